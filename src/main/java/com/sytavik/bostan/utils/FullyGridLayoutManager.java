/*
 * Sizes a grid RecyclerView from its items instead of from the parent. onMeasure measures each
 * adapter item through measureItem with unspecified specs, adds one item extent per row or column,
 * and applies the result with setMeasuredDimension. The public itemSize array is the shared buffer
 * that measureItem writes into and onMeasure reads after each call.
 */
package com.sytavik.bostan.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Description：按子项尺寸测量自身宽高的GridLayoutManager<br>
 */
public class FullyGridLayoutManager extends GridLayoutManager {
    public int[] itemSize = new int[2];
    public final RecyclerView.State recyclerState = new RecyclerView.State();

    /**
     * 构造FullyGridLayoutManager
     *
     * @param context   上下文
     * @param spanCount 列数
     */
    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }


    /**
     * Writes the child's measured size plus margins into size. If position is beyond the item
     * count of this layout manager, or measuring throws, size keeps its previous values.
     */
    public final void measureItem(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] size) {
        if (position >= getItemCount()) {
            return;
        }
        try {
            // The recycler creates or binds a view for this position, and recycleView below
            // returns it to the pool so a later layout pass can reuse it.
            View scrap = recycler.getViewForPosition(position);
            if (scrap != null) {
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) scrap.getLayoutParams();
                // This manager's own padding is subtracted from the parent spec, and the child's
                // LayoutParams width decides the mode of the child's spec.
                int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, getPaddingLeft() + getPaddingRight(),
                        lp.width);
                int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, getPaddingTop() + getPaddingBottom(),
                        lp.height);
                scrap.measure(childWidthSpec, childHeightSpec);
                size[0] = scrap.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
                size[1] = scrap.getMeasuredHeight() + lp.bottomMargin + lp.topMargin;
                recycler.recycleView(scrap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        final int widthMode = View.MeasureSpec.getMode(widthSpec);
        final int heightMode = View.MeasureSpec.getMode(heightSpec);
        final int widthSize = View.MeasureSpec.getSize(widthSpec);
        final int heightSize = View.MeasureSpec.getSize(heightSpec);
        int width = 0;
        int height = 0;

        int count = getItemCount();
        int span = getSpanCount();
        // If measureItem leaves itemSize untouched, the item takes on the size of the item
        // measured before it.
        for (int i = 0; i < count; i++) {
            measureItem(recycler, i,
                    View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), itemSize);

            if (getOrientation() == RecyclerView.HORIZONTAL) {
                if (i % span == 0) {
                    width = width + itemSize[0];
                }
                // The cross-axis size is taken from item 0 only, so the other items never make it
                // larger.
                if (i == 0) {
                    height = itemSize[1];
                }
            } else {
                // One extent is added per group of span items, using the group's first item:
                // vertical with span 2 and five items each 100 pixels tall gives rows at i = 0, 2
                // and 4, so height is 300.
                if (i % span == 0) {
                    height = height + itemSize[1];
                }
                if (i == 0) {
                    width = itemSize[0];
                }
            }
        }

        // EXACTLY replaces the computed size with the spec size and then falls through to empty
        // cases; AT_MOST and UNSPECIFIED keep the summed size even when it is larger than the
        // AT_MOST limit.
        switch (widthMode) {
            case View.MeasureSpec.EXACTLY:
                width = widthSize;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:

        }

        switch (heightMode) {
            case View.MeasureSpec.EXACTLY:
                height = heightSize;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:

        }

        setMeasuredDimension(width, height);
    }

}
