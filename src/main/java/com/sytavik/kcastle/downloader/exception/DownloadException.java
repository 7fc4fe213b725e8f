package com.sytavik.kcastle.downloader.exception;

/**
 * Why a file download failed; code is the HTTP status when the server answered with an error,
 * else 0.
 */
public class DownloadException extends Exception {

    public int code;

    public DownloadException(String message) {
        super(message);
    }

    public DownloadException(int code, String message) {
        super(message);
        this.code = code;
    }

    /**
     * code stays 0 here; the cause carries the underlying failure.
     */
    public DownloadException(String message, Throwable cause) {
        super(message, cause);
    }

    public int getCode() {
        return code;
    }
}
