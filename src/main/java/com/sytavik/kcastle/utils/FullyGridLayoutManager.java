/*
 * A grid layout manager that measures itself from its items. onMeasure measures every item with
 * margins and sums one item per row or column group along the scroll axis. It takes the cross-axis
 * size from item 0. An EXACTLY spec on either axis replaces the computed size.
 */
package com.sytavik.kcastle.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class FullyGridLayoutManager extends GridLayoutManager {
    /**
     * Scratch buffer shared by every measureItem call, holding [0] the width and [1] the height,
     * margins included. It is overwritten per item.
     */
    public int[] childSize = new int[2];

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    // Measures the item at viewIndex, margins included, into calculatedDimens
    public final void measureItem(RecyclerView.Recycler recycle, int viewIndex, int widthSpec, int heightSpec, int[] calculatedDimens) {
        // When viewIndex is past the item count, or when an exception is caught below,
        // calculatedDimens keeps its previous values.
        if (viewIndex < getItemCount()) {
            try {
                View child = recycle.getViewForPosition(viewIndex);
                if (child != null) {
                    RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
                    // getChildMeasureSpec removes this layout's padding from the parent spec and
                    // combines it with the child's width or height layout parameter.
                    child.measure(ViewGroup.getChildMeasureSpec(widthSpec, getPaddingLeft() + getPaddingRight(), lp.width), ViewGroup.getChildMeasureSpec(heightSpec, getPaddingTop() + getPaddingBottom(), lp.height));
                    calculatedDimens[0] = (child.getMeasuredWidth() + lp.leftMargin) + lp.rightMargin;
                    calculatedDimens[1] = (lp.bottomMargin + child.getMeasuredHeight()) + lp.topMargin;
                    // The measured view goes back to the recycler so normal layout can reuse it.
                    recycle.recycleView(child);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycle, RecyclerView.State state, int widthSpec, int heightSpec) {
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);
        int itemCount = getItemCount();
        int spanCount = getSpanCount();
        int horizontalPixels = 0;
        int itemIndex = 0;
        int verticalPixels = 0;
        while (itemIndex < itemCount) {
            // Mode 0 is MeasureSpec.UNSPECIFIED, so each item measures at its wanted size.
            measureItem(recycle, itemIndex, View.MeasureSpec.makeMeasureSpec(itemIndex, 0), View.MeasureSpec.makeMeasureSpec(itemIndex, 0), this.childSize);
            // Orientation 0 is horizontal. Only items at index multiples of spanCount add to the
            // scrolling axis. For example, with 5 vertical items and spanCount 2, the height is
            // the sum of the heights of items 0, 2 and 4, and the width is item 0's width.
            if (getOrientation() == 0) {
                if (itemIndex % spanCount == 0) {
                    horizontalPixels += this.childSize[0];
                }
                if (itemIndex == 0) {
                    verticalPixels = this.childSize[1];
                }
            } else {
                if (itemIndex % spanCount == 0) {
                    verticalPixels += this.childSize[1];
                }
                if (itemIndex == 0) {
                    horizontalPixels = this.childSize[0];
                }
            }
            itemIndex++;
        }
        // 1073741824 is MeasureSpec.EXACTLY. An exact parent size overrides the summed size; with
        // no items, both sizes stay 0 unless exact.
        if (widthMode == 1073741824) {
            horizontalPixels = widthSize;
        }
        if (heightMode == 1073741824) {
            verticalPixels = heightSize;
        }
        setMeasuredDimension(horizontalPixels, verticalPixels);
    }
}
