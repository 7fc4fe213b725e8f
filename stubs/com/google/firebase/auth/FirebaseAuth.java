// Stand-in for Firebase Auth (com.google.firebase.auth.FirebaseAuth), which no registry here serves.
// No Firebase project can be reached, so nobody is signed in and every sign-in fails with a
// FirebaseAuthException (the app then shows its own failure path).
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {

    private static FirebaseAuth instance;

    /**
     * Never throws here, unlike Firebase, which needs an initialized default FirebaseApp.
     */
    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        return Tasks.forException(new FirebaseAuthException("ERROR_INTERNAL_ERROR",
                "Firebase sign-in with " + credential.getProvider() + " is not available"));
    }

    public FirebaseUser getCurrentUser() {
        return null;
    }
}
