package common.settings;

/**
 * App-wide settings holder. Nothing in the app reads settings from it, so load has nothing to
 * read in.
 */
public class AppSettings {

    public static AppSettings instance;

    /**
     * Made on the first call. Later calls return the same object.
     */
    public static AppSettings getInstance() {
        if (instance == null) {
            instance = new AppSettings();
        }
        return instance;
    }

    public void load() {
    }
}
