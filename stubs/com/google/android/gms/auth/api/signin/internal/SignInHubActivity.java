// Stand-in for Google Sign-In's sign-in screen (com.google.android.gms.auth.api.signin.internal.SignInHubActivity),
// which no registry here serves: no Google account service can be reached, so it closes at once with
// RESULT_CANCELED. Needs a manifest entry like any activity.
package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;
import android.os.Bundle;

public class SignInHubActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
