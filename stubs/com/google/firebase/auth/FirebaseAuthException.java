// Stand-in for Firebase Auth (com.google.firebase.auth.FirebaseAuthException), which no registry here serves.
package com.google.firebase.auth;

import com.google.firebase.FirebaseException;

public class FirebaseAuthException extends FirebaseException {

    public FirebaseAuthException(String errorCode, String message) {
        // The code is joined into the message here, while Firebase keeps it apart for
        // getErrorCode.
        super(errorCode + ": " + message);
    }
}
