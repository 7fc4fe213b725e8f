package com.sytavik.kcastle.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.sytavik.bostan.R;
import com.sytavik.kcastle.ui.activity.LoginActivity;

/**
 * Builds the login prompt that guests see at the bottom of a screen. The caller keeps the window
 * and shows it with showAtLocation; "login" opens LoginActivity, the close icon dismisses it.
 */
public class PopupWindowTipLogin {
    public PopupWindow popupWindow;

    /**
     * Each call builds a new window and replaces popupWindow. Both buttons dismiss whatever window
     * that field holds at click time.
     */
    public PopupWindow PopupTipLogin(final Activity activity) {
        View popupView = View.inflate(activity, R.layout.popwindow_tip_login, null);
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // With a background set, a tap outside or the back key closes the window.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupView.findViewById(R.id.tv_tip_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The prompt is closed before LoginActivity opens, so it is not left on screen
                // when the user comes back.
                popupWindow.dismiss();
                activity.startActivity(new Intent(activity, LoginActivity.class));
            }
        });
        popupView.findViewById(R.id.iv_tip_login_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        return popupWindow;
    }
}
