/*
 * Builds and shows a cancelable dialog, either a fixed-size text layout or a screen-sized image
 * loaded from a URL with Glide. The dialog goes into one static field that both show methods
 * overwrite, so cancelDialogForLoading closes only the most recently shown dialog. Tapping the
 * confirm button or the image calls that same cancel method, and back presses and touches outside
 * also close the dialog.
 */
package com.sytavik.bostan.view;

import res.DimenRes;
import res.IdRes;
import res.LayoutRes;
import res.StyleRes;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.Locale;

public class DialogBanned {
    /**
     * Holds only the latest dialog, because each show call replaces it; a dialog shown earlier is
     * no longer reachable through this field.
     */
    private static Dialog bannedTipDialog;
    private static String lauguage;

    /**
     * Does nothing until a show method has run once, because the field is null until then; after
     * that it cancels whichever dialog was stored last.
     */
    public static void cancelDialogForLoading() {
        if (bannedTipDialog != null) {
            bannedTipDialog.cancel();
        }
    }

    public static Dialog showDialogForLoading(Context context) {
        TextView bannedButton;
        TextView bannedTitle;
        lauguage = Locale.getDefault().getLanguage();
        View dialogMessageView = LayoutInflater.from(context).inflate(LayoutRes.dialog_banned_text, null);
        bannedButton = (TextView) dialogMessageView.findViewById(IdRes.banned_confirm_button);
        bannedTitle = (TextView) dialogMessageView.findViewById(IdRes.banned_title);
        bannedTipDialog = new Dialog(context, StyleRes.dialog_theme);
        bannedTipDialog.setCancelable(true);
        bannedTipDialog.setCanceledOnTouchOutside(true);
        // Width and height come from dimension resources in pixels, and the cast cuts off any
        // fraction (for example 300.7 becomes 300).
        bannedTipDialog.setContentView(dialogMessageView, new LinearLayout.LayoutParams(
                (int) context.getResources().getDimension(DimenRes.banned_width),
                (int) context.getResources().getDimension(DimenRes.banned_height)));
        bannedTipDialog.show();
        // The listener is attached after show(), which is fine because clicks can only arrive once
        // the dialog is on screen.
        bannedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogBanned.cancelDialogForLoading();
            }
        });
        return bannedTipDialog;
    }

    public static Dialog showDialogForLoading(Context context, String url) {
        lauguage = Locale.getDefault().getLanguage();
        ImageView bannedImage;

        View dialogMessageView = LayoutInflater.from(context).inflate(LayoutRes.dialog_banned_image, null);
        bannedImage = (ImageView) dialogMessageView.findViewById(IdRes.banned_image);
        // Glide loads the URL asynchronously, so the dialog may appear before the image is drawn.
        Glide.with(context).load(url).into(bannedImage);
        bannedTipDialog = new Dialog(context, StyleRes.dialog_fullscreen);
        bannedTipDialog.setCancelable(true);
        bannedTipDialog.setCanceledOnTouchOutside(true);
        // The cast requires context to be an Activity, otherwise it throws ClassCastException; the
        // display's pixel width and height make the content fill the screen.
        int width = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
        int height = ((Activity) context).getWindowManager().getDefaultDisplay().getHeight();
        ViewGroup.LayoutParams itemPlantParam = new ViewGroup.LayoutParams(width, height);
        bannedTipDialog.setContentView(dialogMessageView, itemPlantParam);
        bannedTipDialog.show();
        bannedImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogBanned.cancelDialogForLoading();
            }
        });

        return bannedTipDialog;
    }
}
