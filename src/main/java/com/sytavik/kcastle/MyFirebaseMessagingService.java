/*
 * Firebase Cloud Messaging service that logs incoming messages and saves each new registration
 * token through PrefUtil.
 */
package com.sytavik.kcastle;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import app.util.PrefUtil;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    public final void noOp() {
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Calls the FirebaseMessagingService implementation first, then logs the sender and
        // whichever payloads the message carries.
        super.onMessageReceived(remoteMessage);
        noOp();
        Log.e(TAG, "收到推送 From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.e(TAG, "收到推送 Message data payload: " + remoteMessage.getData());
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            // getNotification() is checked for null just before this line, so getBody() is called
            // only when a notification part is present.
            Log.e(TAG, "收到通知 Message Notification Body: " + remoteMessage.getNotification().getBody());
        }
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        Log.e(TAG, "Refreshed token");
        // The new token is stored only under the preference key "FCMToken" through PrefUtil, and
        // this class keeps no other copy of it.
        PrefUtil.putString("FCMToken",token);
    }

    private static final String TAG = "MyFirebaseMsgService";


}
