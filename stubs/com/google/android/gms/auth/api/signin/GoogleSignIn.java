// Stand-in for Google Sign-In (com.google.android.gms.auth.api.signin.GoogleSignIn), which no registry
// here serves. The account comes from the stand-in sign-in screen's result: its e-mail address and name;
// the account id is derived from the address (the same address always gives the same id) and the id token
// names the account and the web client it was asked for. No result (cancelled) is a failed task with
// ApiException 12501 (sign-in cancelled).
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class GoogleSignIn {

    static final int SIGN_IN_CANCELLED = 12501;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity, options);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        final String email = data == null ? null : data.getStringExtra(SignInHubActivity.EXTRA_EMAIL);
        if (email == null) {
            return Tasks.forException(new ApiException(SIGN_IN_CANCELLED));
        }
        final String name = data.getStringExtra(SignInHubActivity.EXTRA_DISPLAY_NAME);
        final String id = accountId(email);
        String claims = "{\"iss\":\"accounts.google.com\",\"aud\":\"" + data.getStringExtra(SignInHubActivity.EXTRA_SERVER_CLIENT_ID)
                + "\",\"sub\":\"" + id + "\",\"email\":\"" + email + "\"}";
        // Unsigned (alg none), unlike a real Google ID token, which Google signs.
        final String idToken = base64("{\"alg\":\"none\"}") + "." + base64(claims) + ".";
        return Tasks.<GoogleSignInAccount>forResult(new GoogleSignInAccount() {
            @Override
            public String getId() {
                return id;
            }

            @Override
            public String getDisplayName() {
                return name;
            }

            @Override
            public String getEmail() {
                return email;
            }

            @Override
            public String getIdToken() {
                return idToken;
            }

            @Override
            public Uri getPhotoUrl() {
                // Always null; the library gives the account's photo when it has one.
                return null;
            }
        });
    }

    /** A 21-digit account id, the form Google account ids have, derived from the lower-case address. */
    private static String accountId(String email) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(email.toLowerCase().getBytes(StandardCharsets.UTF_8));
            String digits = new BigInteger(1, digest).toString();
            return "1" + digits.substring(0, 20);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String base64(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }
}
