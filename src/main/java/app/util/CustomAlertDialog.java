/*
 * Wraps a Dialog inflated from view_alert_dialog behind chained setters. Calls must go in order:
 * construct, build(), setters, then show(). build() inflates and hides every part, each setter
 * sets a flag and fills its view, and show() runs applyVisibility so only the parts that were set
 * appear, with fallbacks when none were. Width and the themed background are fixed in build().
 */
package app.util;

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
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.sytavik.bostan.R;

public class CustomAlertDialog {

    public Context context;
    public Display display;
    public Dialog dialog;
    public TextView titleView, messageView;
    public Button negButton, posButton;
    public LinearLayout bgLayout;
    public ImageView lineImage;

    /**
     * Set by the matching setters and cleared by reset(); applyVisibility reads them to decide
     * which views become visible.
     */
    public boolean titleSet = false;
    public boolean messageSet = false;
    public boolean posSet = false;
    public boolean negSet = false;

    /**
     * 1 makes the dialog 80% of the display width; any other value makes it 50%.
     */
    public int dialogType;

    /**
     * Only keeps the display for the width used later; no views or dialog exist until build().
     */
    public CustomAlertDialog(Context context, int type) {
        this.context = context;
        dialogType = type;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public CustomAlertDialog build() {
        View view = LayoutInflater.from(context).inflate(
                R.layout.view_alert_dialog, null);
        bgLayout = view
                .findViewById(R.id.lLayout_bg);


        // The stored theme color resource id picks the rounded background; an id matching no case
        // keeps the layout's own background.
        int id = PrefUtil.getInt2("themeColor", R.color.toolbar_color);
        switch (id) {
            case R.color.theme_green:
                bgLayout.setBackgroundResource(R.drawable.bg_round_green);
                break;
            case R.color.theme_blue:
                bgLayout.setBackgroundResource(R.drawable.bg_round_blue);
                break;
            case R.color.theme_purple:
                bgLayout.setBackgroundResource(R.drawable.bg_round_purple);
                break;
            case R.color.theme_red:
                bgLayout.setBackgroundResource(R.drawable.bg_round_red);
                break;
            case R.color.toolbar_color:
                bgLayout.setBackgroundResource(R.drawable.child_add_info_bg);
                break;
        }
        titleView = view.findViewById(R.id.txt_title);
        messageView = view.findViewById(R.id.txt_msg);
        negButton = view.findViewById(R.id.btn_neg);
        posButton = view.findViewById(R.id.btn_pos);
        lineImage = view.findViewById(R.id.img_line);

        // Hides every part and clears the flags, so a part shows only if its setter runs before
        // show().
        reset();

        dialog = new Dialog(this.context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        if (dialogType == 1) {
            bgLayout.setLayoutParams(new FrameLayout.LayoutParams(
                    (int) (display.getWidth() * 0.8), FrameLayout.LayoutParams.WRAP_CONTENT));
        } else {
            bgLayout.setLayoutParams(new FrameLayout.LayoutParams(
                    (int) (display.getWidth() * 0.5), FrameLayout.LayoutParams.WRAP_CONTENT));
        }
        return this;
    }

    /**
     * applyVisibility must run first because build() left every part hidden; exceptions from
     * dialog.show() are ignored, and then the dialog does not appear.
     */
    public void show() {
        applyVisibility();
        if (dialog != null) {
            try {
                dialog.show();
            } catch (Exception e) {
            }
        }

    }

    /**
     * An empty title shows the default 提示 text. Before build() this returns null, so a chain must
     * begin after build().
     */
    public CustomAlertDialog setTitle(String title) {
        titleSet = true;
        if (dialog != null && titleView != null) {
            if (TextUtils.isEmpty(title)) {
                titleView.setText("提示");
            } else
                titleView.setText(title);
        } else
            return null;

        return this;
    }

    public boolean isShowing() {
        if (dialog != null)
            return dialog.isShowing();
        else
            return false;
    }

    /**
     * Views are touched only once build() has set bgLayout; the flags are cleared either way.
     */
    public CustomAlertDialog reset() {
        if (bgLayout != null) {
            titleView.setVisibility(View.GONE);
            messageView.setVisibility(View.GONE);
            negButton.setVisibility(View.GONE);
            posButton.setVisibility(View.GONE);
            lineImage.setVisibility(View.GONE);
        }

        titleSet = false;
        messageSet = false;
        posSet = false;
        negSet = false;
        return this;
    }

    /**
     * Only makes views visible, relying on reset() having hidden them. With neither title nor
     * message set, a blank title shows. With no button set, a blank positive button appears that
     * just dismisses. With both buttons set, both show along with the divider line; with one set,
     * only that one shows.
     */
    public final void applyVisibility() {
        // Title
        if (!titleSet && !messageSet) {
            if (titleView != null) {
                titleView.setText("");
                titleView.setVisibility(View.VISIBLE);
            }
        }
        if (titleSet && titleView != null)
            titleView.setVisibility(View.VISIBLE);
        if (messageSet && messageView != null)
            messageView.setVisibility(View.VISIBLE);


        if (!posSet && !negSet && posButton != null) {
            posButton.setText("");
            posButton.setVisibility(View.VISIBLE);
            posButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
        }
        if (posSet && negSet) {
            if (posButton != null) {
                posButton.setVisibility(View.VISIBLE);
                negButton.setVisibility(View.VISIBLE);
                lineImage.setVisibility(View.VISIBLE);
            }
        }
        if (posSet && !negSet && posButton != null) {
            posButton.setVisibility(View.VISIBLE);
        }
        if (!posSet && negSet) {
            if (negButton != null) {
                negButton.setVisibility(View.VISIBLE);
            }
        }
    }

    public void dismiss() {
        if (dialog != null)
            dialog.dismiss();
    }

    /**
     * Same contract as setTitle, except an empty message shows as empty text.
     */
    public CustomAlertDialog setMessage(String msg) {
        messageSet = true;
        if (dialog != null && messageView != null) {
            if (TextUtils.isEmpty(msg)) {
                messageView.setText("");
            } else
                messageView.setText(msg);
        } else
            return null;
        return this;
    }

    /**
     * Calls dialog directly, so build() must already have run.
     */
    public CustomAlertDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    /**
     * color is a color resource id, and -1 means color_037BFF. A click runs the listener, if any,
     * and then dismisses. negSet is set even when the button does not exist yet.
     */
    public CustomAlertDialog setNegativeButton(String text,
                                               int color, final View.OnClickListener listener) {
        negSet = true;
        if (negButton != null) {

            if (TextUtils.isEmpty(text)) {
                negButton.setText("");
            } else
                negButton.setText(text);
            negButton.setTextColor(ContextCompat.getColor(context, color == -1 ? R.color.color_037BFF : color));
            negButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null)
                        listener.onClick(view);
                    dismiss();
                }
            });
        }
        return this;
    }

    /**
     * Same as setNegativeButton, except only text equal to the empty string is special-cased.
     */
    public CustomAlertDialog setPositiveButton(String text,
                                               int color, final View.OnClickListener listener) {
        posSet = true;
        if (posButton != null) {

            if ("".equals(text)) {
                posButton.setText("");
            } else
                posButton.setText(text);
            posButton.setTextColor(ContextCompat.getColor(context, color == -1 ? R.color.color_037BFF : color));
            posButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null)
                        listener.onClick(view);
                    dismiss();
                }
            });
        }
        return this;
    }
}
