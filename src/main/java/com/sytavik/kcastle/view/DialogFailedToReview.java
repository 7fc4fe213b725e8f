/*
 * Static helpers that show one of two popups, either a title-and-message box or a full-screen
 * image loaded with Glide, and close it again. Both show methods store the new dialog in the
 * shared static bannedTipDialog. As a result, cancelDialogForLoading and the close taps always act
 * on the most recently shown dialog, and an earlier one left open can no longer be reached from
 * here.
 */
package com.sytavik.kcastle.view;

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
import com.sytavik.bostan.R;

import java.util.Locale;

public class DialogFailedToReview {
    /**
     * Shared by both overloads, and each show call overwrites it.
     */
    public static Dialog bannedTipDialog;
    public static String lauguage;

    /**
     * Does nothing when no dialog has been shown yet.
     */
    public static void cancelDialogForLoading() {
            if (bannedTipDialog != null) {
                bannedTipDialog.cancel();
        }
    }
    /**
     * Text popup sized dp_300 by dp_200; the dimension resources are converted to pixels and
     * truncated to int. It can be dismissed with back, an outside tap, or the close icon.
     */
    public static Dialog showDialogForLoading(Context context, String title, String massge) {
        lauguage = Locale.getDefault().getLanguage();

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_faild_review, null);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
        ImageView iv_dialog_close = (ImageView) view.findViewById(R.id.iv_dialog_close);
        // Arabic mirrors the close icon.
        if (lauguage.equalsIgnoreCase("ar")){
            iv_dialog_close.setScaleX(-1);
        }
        tv_title.setText(title);
        tv_content.setText(massge);

        bannedTipDialog = new Dialog(context, R.style.CustomProgressDialog);
        bannedTipDialog.setCancelable(true);
        bannedTipDialog.setCanceledOnTouchOutside(true);
        bannedTipDialog.setContentView(view, new LinearLayout.LayoutParams((int)context.getResources().getDimension(R.dimen.dp_300), (int)context.getResources().getDimension(R.dimen.dp_200)));
        bannedTipDialog.show();

        iv_dialog_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelDialogForLoading();
            }
        });
        return bannedTipDialog;
    }
    /**
     * Image popup sized to the full display width and height. The context must be an Activity
     * because of the cast below. Tapping the image closes it.
     */
    public static Dialog showDialogForLoading(Context context,String url) {
        lauguage = Locale.getDefault().getLanguage();
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_big_pic, null);
        ImageView dialog_big = (ImageView) view.findViewById(R.id.iv_big);
        // Glide loads the image asynchronously into the view, so the dialog is shown without
        // waiting for the image.
        Glide.with(context).load(url).into(dialog_big);

        bannedTipDialog = new Dialog(context, R.style.CustomDialog1);
        bannedTipDialog.setCancelable(true);
        bannedTipDialog.setCanceledOnTouchOutside(true);

        Display d = ((Activity) context).getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高;
        int width =  d.getWidth();
        int height = d.getHeight();

        ViewGroup.LayoutParams layoutView = new ViewGroup.LayoutParams(width,height);
        bannedTipDialog.setContentView(view, layoutView);
        bannedTipDialog.show();

        dialog_big.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelDialogForLoading();
            }
        });
        return bannedTipDialog;
    }
}
