// Stand-in for Google Sign-In (com.google.android.gms.auth.api.signin.GoogleSignInAccount), which no
// registry here serves: a signed-in Google account (GoogleSignIn makes it from the sign-in screen's result).
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

/**
 * Fewer getters than the library's.
 */
public abstract class GoogleSignInAccount {

    public abstract String getId();

    public abstract String getDisplayName();

    public abstract String getEmail();

    public abstract String getIdToken();

    public abstract Uri getPhotoUrl();
}
