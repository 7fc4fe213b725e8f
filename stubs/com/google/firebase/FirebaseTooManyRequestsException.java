// Stand-in for Firebase (com.google.firebase.FirebaseTooManyRequestsException), which no registry here serves.
package com.google.firebase;

public class FirebaseTooManyRequestsException extends FirebaseException {

    public FirebaseTooManyRequestsException(String message) {
        super(message);
    }
}
