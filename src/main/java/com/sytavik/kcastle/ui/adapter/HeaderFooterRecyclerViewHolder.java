/*
 * Holds a RecyclerView row view and caches its child views by id; onBindView searches the row with
 * findViewById on first request, then returns the cached view.
 */
package com.sytavik.kcastle.ui.adapter;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class HeaderFooterRecyclerViewHolder extends RecyclerView.ViewHolder {

    public View mItemView;
    public SparseArray<View> mViewSparseArray = new SparseArray<>();

    public HeaderFooterRecyclerViewHolder(View itemView) {
        super(itemView);
        mItemView = itemView;

    }

    @SuppressWarnings("unchecked")
    public <T extends View> T onBindView(int viewId) {
        View view = mViewSparseArray.get(viewId);
        if (view == null) {
            view = mItemView.findViewById(viewId);
            mViewSparseArray.put(viewId, view);

        }
        // Unchecked cast: asking for the wrong T fails at the caller's assignment.
        return (T) view;
    }

}
