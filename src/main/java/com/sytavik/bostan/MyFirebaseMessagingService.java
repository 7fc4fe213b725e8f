/*
 * Handles Firebase Cloud Messaging callbacks. Incoming messages are only logged: the sender, any
 * data payload and any notification body. Each refreshed registration token is saved through
 * SpUtils under the key FCMToken.
 */
package com.sytavik.bostan;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import u9.SpUtils;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        markMessageReceived();

        Log.e("MyFirebaseMsgService", "收到推送 From: " + remoteMessage.getFrom());

        // 检查消息是否包含数据负载
        if (remoteMessage.getData().size() > 0) {
            Log.e("MyFirebaseMsgService", "收到推送 Message data payload: " + remoteMessage.getData());
        }

        // 检查消息是否包含通知负载
        if (remoteMessage.getNotification() != null) {
            // getNotification() returns null for data-only messages, so the body is read only
            // after the null check.
            Log.e("MyFirebaseMsgService", "收到通知 Message Notification Body: " + remoteMessage.getNotification().getBody());
        }
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);

        // 当FCM令牌更新时，此方法会被调用
        Log.e("MyFirebaseMsgService", "Refreshed token");
        // Code that reads the token must use this same FCMToken key.
        SpUtils.putString("FCMToken",token);
    }

    public final void markMessageReceived() {
    }
}
