/*
 * Callback that receives a single string when a click is reported.
 */
package app.callback;

public interface ClickListener {
    void onClicked(String str);
}
