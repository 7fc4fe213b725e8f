/*
 * Static helpers show one of two dialogs: a fixed-size tip with a confirm button, or a
 * display-sized picture loaded through Glide. Both overloads store their dialog in one shared
 * static field, and cancelDialogForLoading cancels whatever that field holds. Because each show
 * overwrites the field, only the most recently shown dialog can be cancelled through it.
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

public class DialogBanned {
	/**
	 * Holds only the last dialog created by either overload.
	 */
	public static Dialog bannedTipDialog;
	public static String lauguage;

	/**
	 * Does nothing before any dialog has been shown.
	 */
	public static void cancelDialogForLoading() {
		if (bannedTipDialog != null) {
			bannedTipDialog.cancel();
		}
	}

	public static Dialog showDialogForLoading(Context context) {
		lauguage = Locale.getDefault().getLanguage();
		LayoutInflater inflater = LayoutInflater.from(context);
		View v = inflater.inflate(R.layout.dialog_tip_banned, null);
		TextView tvConfirm = (TextView) v.findViewById(R.id.tv_confirm);
		TextView tvTipContent = (TextView) v.findViewById(R.id.tv_tip_content);
		bannedTipDialog = new Dialog(context, R.style.CustomProgressDialog);
		bannedTipDialog.setCancelable(true);
		bannedTipDialog.setCanceledOnTouchOutside(true);
		// The content is sized from the dp_345 and dp_170 dimension resources, converted to pixels
		// and truncated to int.
		bannedTipDialog.setContentView(v, new LinearLayout.LayoutParams(
				((int) context.getResources().getDimension(R.dimen.dp_345)),
				((int) context.getResources().getDimension(R.dimen.dp_170))));
		bannedTipDialog.show();
		tvConfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view){
				// Cancels the dialog the static field holds at click time, which is this one
				// unless another was shown since.
				cancelDialogForLoading();
			}
		});

		return bannedTipDialog;
	}
	/**
	 * The context must be an Activity, because it is cast to one to read the display size.
	 */
	public static Dialog showDialogForLoading(Context context,String bigImage) {
		lauguage = Locale.getDefault().getLanguage();
		LayoutInflater inflater = LayoutInflater.from(context);
		View v = inflater.inflate(R.layout.dialog_big_pic, null);
		ImageView ImgagePic = (ImageView) v.findViewById(R.id.iv_big);
		Glide.with(context)
				.load(bigImage)
				.into(ImgagePic);
		bannedTipDialog = new Dialog(context, R.style.CustomDialog1);
		bannedTipDialog.setCancelable(true);
		bannedTipDialog.setCanceledOnTouchOutside(true);
		Display d = ((Activity) context).getWindowManager().getDefaultDisplay();
		int mWidth= d.getWidth();
		int mHeight=d.getHeight();
		// The content takes the full display width and height in pixels.
		bannedTipDialog .setContentView(v ,new ViewGroup.LayoutParams(mWidth,mHeight));
		bannedTipDialog.show();
		// Tapping the picture itself closes the dialog.
		ImgagePic.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v){
				cancelDialogForLoading();
			}
		});

		return bannedTipDialog;
	}
}
