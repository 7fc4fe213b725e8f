// Stand-in for Google Sign-In's sign-in screen (com.google.android.gms.auth.api.signin.internal.SignInHubActivity),
// which no registry here serves. No Google account service can be reached, so the person types the Google
// account to use (e-mail address and name) and taps "Sign in"; the account goes back to the caller as the
// result (RESULT_OK), read by GoogleSignIn.getSignedInAccountFromIntent. Back answers RESULT_CANCELED.
// Needs a manifest entry like any activity.
package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class SignInHubActivity extends Activity {

    public static final String EXTRA_EMAIL = "email";
    public static final String EXTRA_DISPLAY_NAME = "displayName";
    public static final String EXTRA_SERVER_CLIENT_ID = "serverClientId";

    public EditText email;
    public EditText name;
    public Button signIn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        email = new EditText(this);
        email.setHint("Email");
        email.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        name = new EditText(this);
        name.setHint("Name");
        signIn = new Button(this);
        signIn.setText("Sign in");
        signIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String address = email.getText().toString().trim();
                if (!address.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                    email.setError("Enter a valid email");
                    return;
                }
                Intent data = new Intent();
                data.putExtra(EXTRA_EMAIL, address);
                data.putExtra(EXTRA_DISPLAY_NAME, name.getText().toString().trim());
                data.putExtra(EXTRA_SERVER_CLIENT_ID, getIntent().getStringExtra(EXTRA_SERVER_CLIENT_ID));
                setResult(RESULT_OK, data);
                finish();
            }
        });
        root.addView(email);
        root.addView(name);
        root.addView(signIn);
        setContentView(root);
    }
}
