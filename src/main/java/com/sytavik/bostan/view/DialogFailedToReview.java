/*
 * Static helpers that show one of two dialogs and keep the newest one in a single static field, so
 * cancelDialogForLoading can close it from anywhere, including the dialogs' own close views. The
 * three-argument form shows a title and a message at a size taken from dimension resources; the
 * two-argument form loads an image through Glide and sizes the dialog to the whole display.
 */
package com.sytavik.bostan.view;

import a9.LayoutRes;
import a9.StyleRes;
import a9.DimenRes;
import a9.IdRes;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.Locale;

public class DialogFailedToReview {
    /**
     * Holds only the most recent dialog; showing another replaces the reference, so a later cancel
     * closes just the newer one.
     */
    private static Dialog bannedTipDialog;
    private static String lauguage;

    public static void cancelDialogForLoading() {
        if (bannedTipDialog != null) {
            bannedTipDialog.cancel();
        }
    }

    public static Dialog showDialogForLoading(final Context context, String title, String content) {
        lauguage = Locale.getDefault().getLanguage();
        View view = LayoutInflater.from(context).inflate(LayoutRes.dialog_failed_review, null);
        TextView title_dialog = (TextView) view.findViewById(IdRes.tv_title);
        TextView failedContent = view.findViewById(IdRes.tv_content);
        ImageView fail_bottom = (ImageView) view.findViewById(IdRes.iv_close);
        // Mirrors the close icon for Arabic.
        if (lauguage.equalsIgnoreCase("ar")) {
            fail_bottom.setScaleX(-1);
        }

        title_dialog.setText(title);

        failedContent.setText(content);
        bannedTipDialog = new Dialog(context, StyleRes.tip_dialog_style);
        bannedTipDialog.setCancelable(true);
        bannedTipDialog.setCanceledOnTouchOutside(true);

        // Size comes from dialog_width and dialog_height, converted to pixels by getDimension and
        // truncated to int.
        bannedTipDialog.setContentView(view, new LinearLayout.LayoutParams((int) context.getResources().getDimension(DimenRes.dialog_width), (int) context.getResources().getDimension(DimenRes.dialog_height)));
        bannedTipDialog.show();

        fail_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelDialogForLoading();
            }
        });

        return bannedTipDialog;
    }

    public static Dialog showDialogForLoading(final Context context, String content) {
        lauguage = Locale.getDefault().getLanguage();
        View view = LayoutInflater.from(context).inflate(LayoutRes.dialog_certificate, null);
        ImageView img_certificate = (ImageView) view.findViewById(IdRes.iv_certificate);

        // content is passed to Glide as the image source, so it must name an image Glide can load,
        // not text to display.
        Glide.with(context)
                .load(content)
                .into(img_certificate);

        bannedTipDialog = new Dialog(context, StyleRes.fullscreen_dialog_style);
        bannedTipDialog.setCancelable(true);
        bannedTipDialog.setCanceledOnTouchOutside(true);
        int width;
        int height;

        // The cast requires context to be an Activity; any other Context fails here with
        // ClassCastException.
        Display display = ((Activity)context).getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();

        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(width, height);
        bannedTipDialog.setContentView(view, lp);
        bannedTipDialog.show();

        // Tapping the image itself closes the dialog.
        img_certificate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelDialogForLoading();
            }
        });

        return bannedTipDialog;
    }


}
