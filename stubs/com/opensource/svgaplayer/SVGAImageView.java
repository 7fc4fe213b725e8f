// Stand-in for the SVGA player library's com.opensource.svgaplayer.SVGAImageView (no registry serves
// the library): an ImageView that "plays" the animation set on it. Each play lasts one second here.
// loops 0 (the default) plays without end and never finishes; loops n > 0 finishes n seconds after the
// start (setLoops may come after startAnimation), firing onRepeat between plays and onFinished at the
// end. Stopping may clear the picture (clearsAfterStop, true by default).
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {

    private int loops;
    private boolean clearsAfterStop = true;
    private boolean animating;
    private long startedAt;
    private int played;
    private SVGACallback callback;
    private final Handler main = new Handler(Looper.getMainLooper());

    private final Runnable loopEnd = new Runnable() {
        @Override
        public void run() {
            if (!animating || loops <= 0) {
                return;
            }
            played++;
            if (played < loops) {
                if (callback != null) {
                    callback.onRepeat();
                }
                schedule();
                return;
            }
            stopAnimation(clearsAfterStop);
            if (callback != null) {
                callback.onFinished();
            }
        }
    };

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setLoops(int loops) {
        this.loops = loops;
        schedule();
    }

    public void setClearsAfterStop(boolean clearsAfterStop) {
        this.clearsAfterStop = clearsAfterStop;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public boolean isAnimating() {
        return animating;
    }

    public void startAnimation() {
        animating = true;
        played = 0;
        startedAt = SystemClock.uptimeMillis();
        schedule();
    }

    /** Posts the end of the current play, when a number of loops is set. */
    private void schedule() {
        main.removeCallbacks(loopEnd);
        if (animating && loops > 0) {
            long end = startedAt + (played + 1) * SVGAVideoEntity.LOOP_MS;
            main.postDelayed(loopEnd, Math.max(0, end - SystemClock.uptimeMillis()));
        }
    }

    public void stopAnimation() {
        stopAnimation(clearsAfterStop);
    }

    public void stopAnimation(boolean clear) {
        animating = false;
        main.removeCallbacks(loopEnd);
        if (clear) {
            setImageDrawable(null);
        }
    }
}
