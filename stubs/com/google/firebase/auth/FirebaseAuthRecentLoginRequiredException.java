// Stand-in for Firebase Auth (com.google.firebase.auth.FirebaseAuthRecentLoginRequiredException), which
// no registry here serves.
package com.google.firebase.auth;

public class FirebaseAuthRecentLoginRequiredException extends FirebaseAuthException {

    public FirebaseAuthRecentLoginRequiredException(String errorCode, String message) {
        super(errorCode, message);
    }
}
