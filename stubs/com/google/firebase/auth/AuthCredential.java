// Stand-in for Firebase Auth (com.google.firebase.auth.AuthCredential), which no registry here serves:
// a credential of one sign-in provider.
package com.google.firebase.auth;

public class AuthCredential {

    private final String provider;

    AuthCredential(String provider) {
        this.provider = provider;
    }

    public String getProvider() {
        return provider;
    }
}
