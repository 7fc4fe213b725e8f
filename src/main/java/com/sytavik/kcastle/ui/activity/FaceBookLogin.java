/*
 * Wraps Facebook login for an activity. The constructor creates a callback manager, registers a
 * success callback on the shared LoginManager and sets the read permissions; login() then asks for
 * them. The host activity is expected to pass its activity results to the manager from
 * getCallbackManager for the callback to fire. On success, the access token drives an asynchronous
 * Graph "me" request, and the returned JSON is shown as a toast.
 */
package com.sytavik.kcastle.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public class FaceBookLogin {
    private LoginManager loginManager;
    private CallbackManager callbackManager;
    /**
     * Empty until the constructor replaces it with the fixed permission list that login()
     * requests.
     */
    private List<String> permissions = Collections.emptyList();
    private Activity activity;

    public void setFacebookListener(FacebookListener listener) {
        this.facebookListener = listener;
    }

    private FacebookListener facebookListener;

    public FaceBookLogin(Activity activity) {
        this.activity = activity;
        callbackManager = CallbackManager.Factory.create();
        // Registered on the shared LoginManager; errors and cancellations are ignored, and only
        // success leads to the profile request.
        getLoginManager().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        AccessToken accessToken = loginResult.getAccessToken();
                        getLoginInfo(accessToken);
                    }

                    @Override
                    public void onError(FacebookException e) {
                    }

                    @Override
                    public void onCancel() {
                    }
                });
        permissions = Arrays.asList("email", "user_likes", "user_status", "user_photos", "user_birthday",
                "public_profile", "user_friends");

    }

    /**
     * Fetches the LoginManager singleton the first time it is needed and reuses it afterwards.
     */
    private LoginManager getLoginManager() {
        if (loginManager == null) {
            loginManager = LoginManager.getInstance();
        }
        return loginManager;
    }

    public CallbackManager getCallbackManager() {
        return callbackManager;
    }


    /**
     * Builds a Graph "me" request for the token; the "fields" parameter limits which profile
     * fields are returned. executeAsync means the callback runs later, after this method has
     * returned.
     */
    public void getLoginInfo(AccessToken loginResult) {
        GraphRequest request = GraphRequest.newMeRequest(loginResult, new GraphRequest.GraphJSONObjectCallback() {
            @Override
            public void onCompleted(JSONObject object, GraphResponse response) {

                if (null != object) {                                           //假如物件值不為null則取出使用者相關資訊
                    String id = object.optString("id");
                    String name = object.optString("name");
                    String gender = object.optString("gender");
                    String email = object.optString("email");
                    String pictureUrl = object.optJSONObject("picture").optJSONObject("data").optString("url");
                    String locale = object.optString("locale");

                    // The toast shows the whole response object; the values extracted above are
                    // not passed on.
                    Toast.makeText(activity,object.toString()+"", Toast.LENGTH_SHORT).show();
                }

            }
        });

        Bundle params = new Bundle();

        params.putString("fields", "id,name,link,gender,birthday,email,picture,locale,updated_time,timezone,age_range,first_name,last_name");
        request.setParameters(params);
        request.executeAsync();
    }

    public void login() {
        getLoginManager().logInWithReadPermissions(activity, permissions);
    }

    /**
     * Callbacks a caller can register through setFacebookListener.
     */
    public interface FacebookListener {
        void facebookLoginSuccess();

        void facebookLoginFail();

    }

}
