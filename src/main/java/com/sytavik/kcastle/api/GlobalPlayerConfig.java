package com.sytavik.kcastle.api;

/**
 * Player-wide settings shared by the player, the downloader and the start-up code. The folder
 * names are relative to PathUtils.getStoragePath.
 */
public class GlobalPlayerConfig {

    /**
     * Folder of downloaded episodes.
     */
    public static String a = "download";

    /**
     * Folder the encrypted player key file is copied to; ends with a separator because file names
     * are appended directly.
     */
    public static String b = "encrypt/";

    /**
     * Folder of temporary voice-comment files; empty, so they sit in the storage folder itself,
     * which always exists.
     */
    public static String subDir = "";

    /**
     * Copies subDir's value once, when the class is initialised; assigning subDir later does not
     * change audioDir.
     */
    public static String audioDir = subDir;

    /**
     * The latest play authorisation received from the server, used to start downloads.
     */
    public static String playAuth;
}
