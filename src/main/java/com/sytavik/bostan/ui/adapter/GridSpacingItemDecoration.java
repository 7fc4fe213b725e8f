/*
 * Sets per-item offsets so a grid of spanCount columns gets even gaps of spacing pixels, with or
 * without an outer margin. Each item's column comes from its adapter position modulo spanCount,
 * and the left and right shares are split so that adjacent items add up to spacing.
 */
package com.sytavik.bostan.ui.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * description: 描绘网格设置间距
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;//列数
    private int spacing;//间距
    private boolean includeEdge;//是否包含边缘间距

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Column assumes each item takes one span and rows fill in order from position 0.
        int position = parent.getChildAdapterPosition(view);

        //列值
        int column = position % spanCount;
        if (includeEdge) {//包含边缘间距
            //left = spacing - column * spacing / spanCount
            //right = (column + 1) * spacing / spanCount
            //top = spacing
            //bottom = spacing
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            if (position < spanCount) {//第一行
                outRect.top = spacing;//头部间距
            }
            outRect.bottom = spacing;
        } else {//不包含边缘间距
            // Same example without the edge: 0/8, 4/4 and 8/0, keeping 12 between columns and none
            // at the sides; integer division truncates when spacing is not a multiple of
            // spanCount.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            if (position >= spanCount) {//后面几行
                outRect.top = spacing;//头部间距
            }
        }
    }
}
