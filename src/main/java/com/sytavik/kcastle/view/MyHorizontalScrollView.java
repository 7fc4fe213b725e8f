/*
 * Reports scroll states by watching touch events and then polling. Each move event sets
 * TOUCH_SCROLL and cancels any poll in progress. On lift or cancel, currentX is reset and the poll
 * starts; its first run therefore reports FLING even if the view is already still, and each later
 * run, 50 ms apart, reports FLING again while scrollX changes and IDLE once two readings match.
 * Without setHandler no poll runs, so only TOUCH_SCROLL is ever reported. The listener is called
 * on every move and every poll run, not only when the state changes.
 */
package com.sytavik.kcastle.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * HorizontalScrollView that reports its scroll state: TOUCH_SCROLL while a finger drags it,
 * FLING while it keeps moving after the finger is lifted, IDLE once scrollX stops changing. The
 * state after the finger is lifted is found by polling scrollX through the handler given with
 * setHandler.
 */
public class MyHorizontalScrollView extends HorizontalScrollView {
    public static final int POLL_DELAY_MILLIS = 50;

    public enum ScrollType {
        IDLE, TOUCH_SCROLL, FLING
    }

    public interface ScrollViewListener {
        void onScrollChanged(ScrollType scrollType);
    }

    public Handler mHandler;
    public ScrollViewListener mScrollViewListener;
    public ScrollType scrollType = ScrollType.IDLE;
    /**
     * Sentinel that no real scroll position matches, forcing the first poll run into the FLING
     * branch.
     */
    public int currentX = Integer.MIN_VALUE;

    public Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            if (getScrollX() == currentX) {
                scrollType = ScrollType.IDLE;
                notifyScrollType();
                // Drops any copy of the runnable still queued, so polling stops at the first IDLE.
                mHandler.removeCallbacks(this);
                return;
            }
            scrollType = ScrollType.FLING;
            notifyScrollType();
            currentX = getScrollX();
            // The reading kept here is what the next run, 50 ms later, compares against.
            mHandler.postDelayed(this, POLL_DELAY_MILLIS);
        }
    };

    public MyHorizontalScrollView(Context context) {
        super(context);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setHandler(Handler handler) {
        this.mHandler = handler;
    }

    public void setOnScrollStateChangedListener(ScrollViewListener listener) {
        this.mScrollViewListener = listener;
    }

    private void notifyScrollType() {
        if (mScrollViewListener != null) {
            mScrollViewListener.onScrollChanged(scrollType);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                scrollType = ScrollType.TOUCH_SCROLL;
                notifyScrollType();
                if (mHandler != null) {
                    mHandler.removeCallbacks(scrollRunnable);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mHandler != null) {
                    currentX = Integer.MIN_VALUE;
                    mHandler.post(scrollRunnable);
                }
                break;
            default:
                break;
        }
        // Events still reach the superclass, so scrolling itself works as usual and its return
        // value is passed on.
        return super.onTouchEvent(ev);
    }
}
