// Stand-in for Google Sign-In (com.google.android.gms.auth.api.signin.GoogleSignInClient), which no
// registry here serves. Its sign-in intent opens this stand-in's SignInHubActivity, where the person
// enters the Google account to sign in with.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;

/**
 * Unlike the library, this has no signOut or silentSignIn.
 */
public class GoogleSignInClient {

    private final Context context;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Context context, GoogleSignInOptions options) {
        this.context = context;
        this.options = options;
    }

    public Intent getSignInIntent() {
        return new Intent(context, SignInHubActivity.class)
                .putExtra(SignInHubActivity.EXTRA_SERVER_CLIENT_ID, options.serverClientId);
    }
}
