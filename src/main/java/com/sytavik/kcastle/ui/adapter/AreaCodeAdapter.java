/*
 * Backs the area-code list. updateData fills a private copy of the items, each row shows an item's
 * area and code, and tapping a row passes that item's code to the listener set by
 * setItemClickListener. Rows work without a listener; taps are then ignored.
 */
package com.sytavik.kcastle.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sytavik.bostan.R;
import com.sytavik.kcastle.bean.AreaCodeItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the country picker: the area name and its calling code. A tap reports the code.
 */
public class AreaCodeAdapter extends RecyclerView.Adapter<AreaCodeAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(String code);
    }

    private List<AreaCodeItem> data = new ArrayList<>();
    private OnItemClickListener itemClickListener;

    /**
     * Copies the given items, so later changes to the caller's list do not reach the rows until
     * updateData runs again; null empties the list.
     */
    public void updateData(List<AreaCodeItem> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * position must be in 0 to getItemCount() - 1, otherwise the list throws
     * IndexOutOfBoundsException.
     */
    public AreaCodeItem getItem(int position) {
        return data.get(position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_area_code, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final AreaCodeItem item = data.get(position);
        holder.tvArea.setText(item.getAreaCode().getArea());
        holder.tvCode.setText(item.getAreaCode().getCode());
        // A fresh listener is set on every bind so that a recycled row reports the item it shows
        // now, not the one it held before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at tap time, so a listener set after binding still receives
                // taps.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(item.getAreaCode().getCode());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvArea;
        TextView tvCode;

        ViewHolder(View itemView) {
            super(itemView);
            tvArea = itemView.findViewById(R.id.tv_area);
            tvCode = itemView.findViewById(R.id.tv_code);
        }
    }
}
