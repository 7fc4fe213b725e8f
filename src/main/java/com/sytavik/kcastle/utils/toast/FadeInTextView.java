/*
 * Animates a suffix after fixed text by reposting stepRunnable every 300 ms while animating is
 * true. startAnimation and stopAnimation toggle that flag, and stopAnimation or detaching from the
 * window removes the pending step.
 */
package com.sytavik.kcastle.utils.toast;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Shows a fixed text followed by a suffix whose characters appear one by one (for example
 * "Loading." then "Loading.." and so on), starting over after the last one.
 */
public class FadeInTextView extends TextView {
    public static final long STEP_MILLIS = 300;

    public String content = "";
    public String suffix = "";
    public int suffixLength;
    public boolean animating;

    public Runnable stepRunnable = new Runnable() {
        @Override
        public void run() {
            // A step that was already queued when stopAnimation ran ends here.
            if (!animating) {
                return;
            }
            // Cycles 1, 2, up to suffix.length(), then 0: with suffix "..." the steps show one,
            // two, three dots, then none. The >= test also resets the count when setContent
            // shortens the suffix mid-run, which keeps substring in range.
            suffixLength = suffixLength >= suffix.length() ? 0 : suffixLength + 1;
            setText(content + suffix.substring(0, suffixLength));
            postDelayed(this, STEP_MILLIS);
        }
    };

    public FadeInTextView(Context context) {
        super(context);
    }

    public FadeInTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FadeInTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setContent(String content, String suffix) {
        this.content = content == null ? "" : content;
        this.suffix = suffix == null ? "" : suffix;
        // During an animation, the next step replaces this text using the new content and suffix.
        setText(this.content);
    }

    public void startAnimation() {
        if (animating) {
            return;
        }
        animating = true;
        // The first step runs at once and shows one suffix character.
        suffixLength = 0;
        post(stepRunnable);
    }

    public void stopAnimation() {
        animating = false;
        removeCallbacks(stepRunnable);
        setText(content);
    }

    public boolean isAnimating() {
        return animating;
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(stepRunnable);
        super.onDetachedFromWindow();
    }
}
