/*
 * Callback receiving a finished file name and an isBaseDownload flag.
 */
package app.callback;

public interface FinishListener {
    void processFinish(String fileName, boolean isBaseDownload);
}
