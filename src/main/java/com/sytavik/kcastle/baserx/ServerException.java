/*
 * Checked exception that carries only a message string, which it passes unchanged to Exception.
 */
package com.sytavik.kcastle.baserx;

public class ServerException extends Exception {

    public ServerException(String message) {
        super(message);
    }
}
