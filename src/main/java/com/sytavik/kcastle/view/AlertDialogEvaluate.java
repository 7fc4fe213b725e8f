/*
 * Builds a dialog holding a title, a five-star RatingBar with whole-star steps, and up to two
 * buttons. The constructor only reads the default display. builder() inflates the layout, fills
 * the view fields and creates the Dialog, so setTitle, the button setters, getCount and show all
 * need builder() to have run first. The rating starts at five stars, and a listener keeps it from
 * dropping below one.
 */
package com.sytavik.kcastle.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.sytavik.bostan.R;

/**
 * Rating dialog: a title, a row of five stars and two buttons. Built like CustomAlertDialog:
 * construct, builder(), setGone(), set title and buttons, then show(). getCount() is the number
 * of stars chosen, 1 to 5.
 */
public class AlertDialogEvaluate {
    public static final int MAX_STARS = 5;

    public Context context;
    public Display display;
    public Dialog dialog;
    public LinearLayout bgLayout;
    public TextView titleView;
    public RatingBar ratingBar;
    public Button negButton, posButton;
    public ImageView lineImage;

    public AlertDialogEvaluate(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Kept for its width, which builder() uses to size the dialog.
        display = windowManager.getDefaultDisplay();
    }

    public AlertDialogEvaluate builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_alert_dialog_evaluate, null);
        bgLayout = view.findViewById(R.id.lLayout_bg);
        titleView = view.findViewById(R.id.txt_title);
        ratingBar = view.findViewById(R.id.rating_bar);
        negButton = view.findViewById(R.id.btn_neg);
        posButton = view.findViewById(R.id.btn_pos);
        lineImage = view.findViewById(R.id.img_line);
        ratingBar.setNumStars(MAX_STARS);
        ratingBar.setStepSize(1);
        // Starting full means getCount() returns 5 if the user never touches the stars.
        ratingBar.setRating(MAX_STARS);
        // At least one star stays chosen.
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar bar, float rating, boolean fromUser) {
                if (rating < 1) {
                    // Setting 1 calls this listener again with rating 1, which passes the check,
                    // so there is no loop.
                    bar.setRating(1);
                }
            }
        });

        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        // The card is half the display width, for example 540 px on a 1080 px wide screen, and as
        // tall as its content.
        bgLayout.setLayoutParams(new FrameLayout.LayoutParams(
                (int) (display.getWidth() * 0.5), FrameLayout.LayoutParams.WRAP_CONTENT));
        return this;
    }

    /**
     * Hides the title, buttons and divider; the setters show again the ones they fill.
     */
    public AlertDialogEvaluate setGone() {
        // Before builder() the views do not exist, so the call does nothing.
        if (bgLayout != null) {
            titleView.setVisibility(View.GONE);
            negButton.setVisibility(View.GONE);
            posButton.setVisibility(View.GONE);
            lineImage.setVisibility(View.GONE);
        }
        return this;
    }

    public AlertDialogEvaluate setTitle(String title) {
        // A null or empty title shows as an empty but visible line.
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(TextUtils.isEmpty(title) ? "" : title);
        return this;
    }

    /**
     * color is a colour resource id. The listener is called on a click; the dialog stays open
     * unless the listener dismisses it.
     */
    public AlertDialogEvaluate setNegativeButton(String text, int color, final View.OnClickListener listener) {
        setButton(negButton, text, color, listener);
        return this;
    }

    public AlertDialogEvaluate setPositiveButton(String text, int color, final View.OnClickListener listener) {
        setButton(posButton, text, color, listener);
        return this;
    }

    private void setButton(Button button, String text, int color, final View.OnClickListener listener) {
        button.setVisibility(View.VISIBLE);
        button.setText(TextUtils.isEmpty(text) ? "" : text);
        // color must be a colour resource id; ContextCompat.getColor throws
        // Resources.NotFoundException for an id with no colour.
        button.setTextColor(ContextCompat.getColor(context, color));
        // The wrapper lets listener be null: the button then shows but does nothing, and nothing
        // here dismisses the dialog.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onClick(view);
                }
            }
        });
        // The divider shows only between two buttons.
        if (negButton.getVisibility() == View.VISIBLE && posButton.getVisibility() == View.VISIBLE) {
            // Once shown, the divider stays visible until setGone runs.
            lineImage.setVisibility(View.VISIBLE);
        }
    }

    public int getCount() {
        // Ratings move in whole stars, so the cast loses nothing: 3.0 gives 3.
        return (int) ratingBar.getRating();
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        // Does nothing if builder() never ran.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }
}
