/*
 * Caches child-view lookups for a RecyclerView row, so repeated requests for the same view id
 * search the row's view tree only once.
 */
package com.sytavik.bostan.ui.adapter;

import android.util.SparseArray;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class HeaderFooterRecyclerViewHolder extends RecyclerView.ViewHolder {
    private SparseArray<View> mViewSparseArray = new SparseArray<>();
    private View mItemView;

    public HeaderFooterRecyclerViewHolder(@NonNull View itemView) {
        super(itemView);
        mItemView = itemView;
    }

    /**
     * T is inferred from the caller's assignment, so a wrong view type fails with
     * ClassCastException at the call site.
     */
    public <T extends View> T onBindView(@IdRes int id) {
        View findViewById = mViewSparseArray.get(id);
        if (null == findViewById) {
            findViewById = mItemView.findViewById(id);
            mViewSparseArray.put(id, findViewById);
        }
        return (T) findViewById;
    }
}
