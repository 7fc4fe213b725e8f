/*
 * The RecyclerView is looked up among direct children on each layout until one is found, and a
 * scroll listener is added to it. The caller sets the listener and itemCount, and must call
 * setLoading(false) once a page has been handled, or load-more never fires again.
 */
package com.sytavik.kcastle.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh that also asks for the next page: when its list is scrolled to the end, holds at least one
 * full page (itemCount rows) and no page is loading, it calls the load-more listener once until setLoading(false).
 */
public class SwipeRefreshView extends SwipeRefreshLayout {

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private OnLoadMoreListener loadMoreListener;
    /**
     * Minimum number of rows the adapter must hold; the default 0 lets any count pass, and a
     * shorter final page stops further requests.
     */
    private int itemCount;
    private boolean loading;
    private RecyclerView list;

    public SwipeRefreshView(@NonNull Context context) {
        super(context);
    }

    public SwipeRefreshView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Once list is set, the search and the listener are not repeated; a RecyclerView nested
        // deeper than a direct child is never found.
        if (list == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child instanceof RecyclerView) {
                    list = (RecyclerView) child;
                    list.addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                            RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
                            // Only downward scrolls count, and canScrollVertically(1) being false
                            // means the bottom is reached; with itemCount 20, an adapter of 12
                            // rows never triggers.
                            if (dy > 0 && !loading && loadMoreListener != null && adapter != null
                                    && adapter.getItemCount() >= itemCount && !recyclerView.canScrollVertically(1)) {
                                // Set before the call, so a listener that calls setLoading(false)
                                // at once re-arms the trigger.
                                loading = true;
                                loadMoreListener.onLoadMore();
                            }
                        }
                    });
                }
            }
        }
    }
}
