/*
 * Vertical, non-reversed LinearLayoutManager whose smoothScrollToPosition starts a new
 * SpeedSmoothScroller aimed at the requested position on each call. The scroller puts the target
 * item at the top of the list and moves at a fixed speed scaled by screen density. It asks the
 * enclosing layout manager which way to scroll.
 */
package com.sytavik.kcastle.utils.letternavigation;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 使用LinearLayoutManagerWithSmoothScroller可以使recyclerview平滑滚动到指定位置
 */

public class LinearLayoutManagerWithSmoothScroller extends LinearLayoutManager {

    public LinearLayoutManagerWithSmoothScroller(Context context) {
        super(context, LinearLayoutManager.VERTICAL, false);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // A fresh scroller per call, since a RecyclerView smooth scroller is started for a single
        // target.
        RecyclerView.SmoothScroller smoothScroller = new SpeedSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    @Override
    public void scrollToPosition(int position) {

    }

    public class SpeedSmoothScroller extends LinearSmoothScroller{

        @Override
        public int getVerticalSnapPreference() {
            // Aligns the target item's top edge with the top of the RecyclerView rather than
            // scrolling the minimum distance.
            return SNAP_TO_START;
        }

        @Override
        public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // Milliseconds per pixel: at 480 dpi this is 2/480 ≈ 0.0042 ms, so 1000 px take about
            // 4 ms, far quicker than the default.
            return 2f/displayMetrics.densityDpi;

        }

        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            // Delegates to the outer LinearLayoutManager, which gives the direction toward
            // targetPosition from the current first child.
            return LinearLayoutManagerWithSmoothScroller.this
                    .computeScrollVectorForPosition(targetPosition);
        }

        public SpeedSmoothScroller(Context context) {
            super(context);
        }
    }

}
