// Stand-in for Google Sign-In (com.google.android.gms.auth.api.signin.GoogleSignInAccount), which no
// registry here serves: a signed-in Google account. The stand-in signs nobody in, so none is made.
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

public abstract class GoogleSignInAccount {

    public abstract String getId();

    public abstract String getDisplayName();

    public abstract String getEmail();

    public abstract String getIdToken();

    public abstract Uri getPhotoUrl();
}
