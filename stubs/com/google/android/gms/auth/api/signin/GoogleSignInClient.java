// Stand-in for Google Sign-In (com.google.android.gms.auth.api.signin.GoogleSignInClient), which no
// registry here serves. Its sign-in intent opens this stand-in's SignInHubActivity, which answers
// RESULT_CANCELED at once (no Google account service can be reached).
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;

public class GoogleSignInClient {

    private final Context context;

    GoogleSignInClient(Context context) {
        this.context = context;
    }

    public Intent getSignInIntent() {
        return new Intent(context, SignInHubActivity.class);
    }
}
