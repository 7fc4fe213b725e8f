// Stand-in for Firebase Auth (com.google.firebase.auth.FirebaseUser), which no registry here serves:
// a signed-in user. The stand-in signs nobody in, so none is ever made.
package com.google.firebase.auth;

public abstract class FirebaseUser {

    public abstract String getUid();

    public abstract String getEmail();

    public abstract String getTenantId();
}
