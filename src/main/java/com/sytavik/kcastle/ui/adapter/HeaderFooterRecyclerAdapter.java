package com.sytavik.kcastle.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * List adapter with an optional header row before the items and an optional footer row after
 * them. Items are inflated from one layout and held in a HeaderFooterRecyclerViewHolder; the
 * header and footer get a plain holder, so subclasses only bind items. Positions handed to
 * subclasses and to the item click listener are indexes into mDataList, the header excluded.
 */
public abstract class HeaderFooterRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_ITEM = 0;
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_FOOTER = 2;

    /**
     * This is a raw list whose items are passed on as Object. The adapter reads the caller's list
     * directly, so changes to it need a notify call.
     */
    public List mDataList;
    /**
     * Used only as the context and parent when inflating the header and footer.
     */
    public RecyclerView mRecyclerView;
    public int mItemLayoutId;
    public View mHeaderView;
    public View mFooterView;
    public OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position, Object data);
    }

    /**
     * Header and footer rows only show a view; nothing is bound to them.
     */
    public static class HeaderFooterHolder extends RecyclerView.ViewHolder {
        public HeaderFooterHolder(View itemView) {
            super(itemView);
        }
    }

    public HeaderFooterRecyclerAdapter(List list, RecyclerView recyclerView, int itemLayoutId) {
        this.mDataList = list;
        this.mRecyclerView = recyclerView;
        this.mItemLayoutId = itemLayoutId;
    }

    /**
     * Binds one item. dataListPosition indexes mDataList; data is the item at that index.
     */
    public abstract void onBindViewHolderInner(RecyclerView.ViewHolder holder, int dataListPosition, Object data);

    public void setHeaderView(int layoutId) {
        // Inflated with attachToRoot false because RecyclerView adds row views itself.
        setHeaderView(LayoutInflater.from(mRecyclerView.getContext()).inflate(layoutId, mRecyclerView, false));
    }

    public void setHeaderView(View headerView) {
        this.mHeaderView = headerView;
        notifyDataSetChanged();
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    /**
     * There is no View overload for the footer; it is always inflated from a layout here.
     */
    public void setFooterView(int layoutId) {
        this.mFooterView = LayoutInflater.from(mRecyclerView.getContext()).inflate(layoutId, mRecyclerView, false);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Replaces the list the adapter reads and redraws every row.
     */
    public void notifySetListDataChanged(List list) {
        this.mDataList = list;
        notifyDataSetChanged();
    }

    public int getHeaderCount() {
        return mHeaderView == null ? 0 : 1;
    }

    public int getDataCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public int getItemCount() {
        // For example, a header, five items and a footer make seven rows: rows 1 to 5 are
        // mDataList 0 to 4, and row 6 is the footer.
        return getHeaderCount() + getDataCount() + (mFooterView == null ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeaderCount()) {
            return TYPE_HEADER;
        }
        // There is at most one footer, so every position past the data is the footer.
        if (position >= getHeaderCount() + getDataCount()) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return new HeaderFooterHolder(mHeaderView);
        }
        if (viewType == TYPE_FOOTER) {
            return new HeaderFooterHolder(mFooterView);
        }
        return new HeaderFooterRecyclerViewHolder(LayoutInflater.from(parent.getContext()).inflate(mItemLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) != TYPE_ITEM) {
            return;
        }
        // Removes the header offset. With a header, row 3 is mDataList index 2.
        final int dataListPosition = position - getHeaderCount();
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The index is read from mDataList at click time, so the list must still hold
                    // it when the user taps.
                    mOnItemClickListener.onItemClick(v, dataListPosition, mDataList.get(dataListPosition));
                }
            });
        }
        onBindViewHolderInner(holder, dataListPosition, mDataList.get(dataListPosition));
    }

    /**
     * In a grid the header and footer take a whole row (or column) each.
     */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // The span lookup is installed only here. The GridLayoutManager must be set on the
        // RecyclerView before this adapter is.
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // For example, with a span count of 3 the header and footer take 3 spans and
                    // each item takes 1.
                    return getItemViewType(position) == TYPE_ITEM ? 1 : gridLayoutManager.getSpanCount();
                }
            });
        }
    }
}
