/*
 * Shows a modal tip that is either a loading indicator or a short message with an icon. The
 * constructor inflates one layout, caches its views, applies the message and type through setState
 * and wraps the layout's root view in a TipDialog. show starts whichever loading text is visible
 * and, for types other than 1 and 5, schedules dismiss2 on a Handler shared by all instances.
 * dismiss2 and the back key both close the dialog and stop text animations, but only dismiss2
 * notifies the DismissListener.
 */
package app.loadingtip;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.core.content.ContextCompat;

import com.sytavik.bostan.R;
import com.sytavik.kcastle.utils.toast.FadeInTextView;
import com.sytavik.kcastle.utils.toast.GraduallyTextView;

import app.util.DensityUtils;

/**
 * 加载提示框
 */
public class LoadingTipDialog {

    // 成功、失败与信息提示icon
    public int doneIconRes = R.mipmap.qmui_icon_notify_done;
    public int errorIconRes = R.mipmap.qmui_icon_notify_error;
    public int infoIconRes = R.mipmap.qmui_icon_notify_info;
    // 类型：1 加载中，2 成功，3 失败，4 信息，5 渐显加载
    public int type;
    public Context context;
    public View contentView;
    public final LinearLayout dialogView;
    public final ImageView tipImage;
    public final TextView tipText;
    public final ProgressBar progressBar;
    public final GraduallyTextView loadingText;
    public FadeInTextView loadingText2;
    /**
     * Milliseconds between show and the automatic dismiss2 for types other than 1 and 5; the
     * default closes a success tip after one second.
     */
    public int dismissDelay = 1000;
    public TipDialog dialog;
    public DismissListener dismissListener;
    /**
     * Static, so the removeCallbacksAndMessages(null) in show also clears an auto-dismiss that
     * another LoadingTipDialog has posted.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    public LoadingTipDialog(Context context) {
        this(context, "", 1);
    }

    public LoadingTipDialog(Context context, String message, int type) {
        this.context = context;
        this.type = type;

        contentView = LayoutInflater.from(context).inflate(R.layout.tip_dialog_view, null);
        dialogView = contentView
                .findViewById(R.id.dialog_view);
        tipImage = contentView.findViewById(R.id.tip_img);
        tipText = contentView.findViewById(R.id.tip_text);
        progressBar = contentView.findViewById(R.id.lv_circularring);
        loadingText = contentView.findViewById(R.id.loading_text);
        loadingText2 = contentView.findViewById(R.id.loading_text2);
        setState(message, type);
        createDialog();
    }

    /**
     * Writes the message to all three text views whatever the type. Types 2 to 4 then show the
     * icon and text, and types 1 and 5 show the progress bar with one of the two loading texts.
     * Any other type changes only the text and keeps the previous visibility.
     */
    public final void setState(String message, int type) {

        loadingText.setText(message);
        // For message "Saving" the fade-in view receives "Saving." and "...".
        loadingText2.setContent(message + ".", "...");
        tipText.setText(message);
        if (type == 2) {
            tipImage.setImageDrawable(ContextCompat.getDrawable(context, doneIconRes));
            tipImage.setVisibility(View.VISIBLE);
            tipText.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            loadingText.setVisibility(View.GONE);
            loadingText2.setVisibility(View.GONE);
        } else if (type == 3) {
            tipImage.setImageDrawable(ContextCompat.getDrawable(context, errorIconRes));
            tipImage.setVisibility(View.VISIBLE);
            tipText.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            loadingText.setVisibility(View.GONE);
            loadingText2.setVisibility(View.GONE);
        } else if (type == 4) {
            tipImage.setImageDrawable(ContextCompat.getDrawable(context, infoIconRes));
            tipImage.setVisibility(View.VISIBLE);
            tipText.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            loadingText.setVisibility(View.GONE);
            loadingText2.setVisibility(View.GONE);
        } else if (type == 1) {
            tipImage.setVisibility(View.GONE);
            tipText.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            loadingText.setVisibility(View.VISIBLE);
            loadingText2.setVisibility(View.GONE);

        } else if (type == 5) {
            tipImage.setVisibility(View.GONE);
            tipText.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            loadingText.setVisibility(View.GONE);
            loadingText2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Updates an already built dialog without showing it and returns this for chaining. For every
     * type but 1, including 5, the width cap is posted to tipImage's queue, so it reads the icon
     * width later on the UI thread rather than during this call.
     */
    public LoadingTipDialog showMessage(String message, int type) {
        this.type = type;
        setState(message, type);
        if (type != 1) {
            tipImage.post(new Runnable() {
                @Override
                public void run() {
                    int defaultMaxWidth = DensityUtils.dp2px(context, 200.0F);
                    int tipImageWidth = tipImage.getWidth();
                    // Takes the wider of the two: if the converted 200 comes to 400 px and the
                    // icon is 96 px wide, the text is capped at 400 px.
                    if (defaultMaxWidth > tipImageWidth) {
                        tipText.setMaxWidth(defaultMaxWidth);
                    } else {
                        tipText.setMaxWidth(tipImageWidth);
                    }
                }
            });
        }
        return this;
    }

    /**
     * On a rebuild, dialogView is first detached from the old dialog's container, which the cast
     * assumes is a FrameLayout. A view that still has a parent cannot be set as the content of the
     * new dialog.
     */
    public LoadingTipDialog createDialog() {

        if (dialog != null) {
            ((FrameLayout) dialogView.getParent()).removeAllViews();
        }
        dialog = new TipDialog(context, R.style.loading_dialog_no_shadow);
        setupDialog();

        return this;
    }

    /**
     * Needs createDialog to have run, because dialog is used without a null check.
     */
    public void show() {
        dialog.show();
        if (loadingText.getVisibility() == View.VISIBLE) {
            loadingText.startLoading();
        }
        if (loadingText2.getVisibility() == View.VISIBLE) {
            loadingText2.startAnimation();
        }

        mainHandler.removeCallbacksAndMessages(null);

        // Loading types 1 and 5 stay open until dismiss2 or the back key; other types stop
        // leftover animations and close after dismissDelay.
        if (type != 1 && type != 5) {
            if (loadingText2.isAnimating()) {
                loadingText2.stopAnimation();
            }
            if (loadingText.isLoading()) {
                loadingText.stopLoading();
            }
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss2();
                }
            }, dismissDelay);
        }
    }

    public final void setupDialog() {
        // The back key can close the dialog, while touches outside it are ignored.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(dialogView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }


    public void dismiss2() {
        dialog.dismiss();
        if (loadingText.isLoading()) {
            loadingText.stopLoading();
        }

        if (loadingText2.isAnimating()) {
            loadingText2.stopAnimation();
        }

        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }


    /**
     * Inner class, so it uses the outer instance's dialog and loading views. The back key closes
     * the dialog and stops animations as dismiss2 does, but it neither calls dismissListener nor
     * removes a pending auto-dismiss.
     */
    public class TipDialog extends Dialog {

        public TipDialog(@NonNull Context context, @StyleRes int themeResId) {
            super(context, themeResId);
        }

        @Override
        public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dialog.dismiss();
                if (loadingText.isLoading()) {
                    loadingText.stopLoading();
                }

                if (loadingText2.isAnimating()) {
                    loadingText2.stopAnimation();
                }
            }
            return super.onKeyDown(keyCode, event);
        }
    }

    public interface DismissListener {
        void onDismiss();
    }

}
