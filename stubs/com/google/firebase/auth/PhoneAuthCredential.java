// Stand-in for Firebase Auth (com.google.firebase.auth.PhoneAuthCredential), which no registry here
// serves: a phone verification id with the code the user typed.
package com.google.firebase.auth;

public class PhoneAuthCredential extends AuthCredential {

    PhoneAuthCredential() {
        super("phone");
    }
}
