/*
 * Reveals its own text one more character every 150 ms while loading. The overridden setText
 * records every caller's text in fullText, and the steps write prefixes through super.setText so
 * they never overwrite it.
 */
package com.sytavik.kcastle.utils.toast;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Loading label that writes its text out one character at a time, over and over, while loading.
 * stopLoading puts the whole text back.
 */
public class GraduallyTextView extends TextView {
    public static final long STEP_MILLIS = 150;

    public CharSequence fullText;
    public int shownLength;
    public boolean loading;

    public Runnable stepRunnable = new Runnable() {
        @Override
        public void run() {
            if (!loading) {
                return;
            }
            // Cycles 1 to length: text "Load" shows L, Lo, Loa, Load, then L again. If the text is
            // shortened mid-run, the count resets to 1 here.
            shownLength = shownLength >= fullText.length() ? 1 : shownLength + 1;
            // Math.min keeps the slice in range when the text became empty during loading.
            GraduallyTextView.super.setText(fullText.subSequence(0, Math.min(shownLength, fullText.length())), BufferType.NORMAL);
            postDelayed(this, STEP_MILLIS);
        }
    };

    public GraduallyTextView(Context context) {
        super(context);
    }

    public GraduallyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GraduallyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // A new text set during loading shows in full until the next step, which carries on the
        // count against the new text.
        fullText = text;
        super.setText(text, type);
    }

    public void startLoading() {
        // Empty or missing text has nothing to reveal, so loading does not start.
        if (loading || fullText == null || fullText.length() == 0) {
            return;
        }
        loading = true;
        shownLength = 0;
        post(stepRunnable);
    }

    public void stopLoading() {
        loading = false;
        removeCallbacks(stepRunnable);
        super.setText(fullText, BufferType.NORMAL);
    }

    public boolean isLoading() {
        return loading;
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(stepRunnable);
        super.onDetachedFromWindow();
    }
}
