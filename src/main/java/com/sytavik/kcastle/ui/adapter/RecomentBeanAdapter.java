/*
 * Shows recommendation rows from RecommendEditionBean items in one of two layouts, chosen by each
 * item's type. Type 1 rows get a video cover card showing the name and a cover with 10dp rounded
 * corners. Every other type gets the item_download_episode_item layout, and nothing is bound into
 * it.
 */
package com.sytavik.kcastle.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.sytavik.bostan.R;
import com.sytavik.kcastle.bean.RecommendEditionBean;

import app.util.DensityUtils;

import java.util.List;

public class RecomentBeanAdapter extends RecyclerView.Adapter {

    public static final int VIEW_TYPE_ONE = 1;
    public static final int VIEW_TYPE_TWO = 2;
    public static final int VIEW_TYPE_THREE = 3;
    public List<RecommendEditionBean> mDataList;
    public Context mContext;
    public LayoutInflater inflater;

    public RecomentBeanAdapter(List<RecommendEditionBean> list, Context context) {
        mDataList = list;
        mContext = context;
        // The inflater is made once here and reused for every holder.
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 maps to VIEW_TYPE_ONE, while 2 and any other value fall to VIEW_TYPE_TWO, so
        // VIEW_TYPE_THREE is never returned; a type of 3 gets the second layout.
        if (mDataList.get(position).getType() == 1)
            return VIEW_TYPE_ONE;
        else if (mDataList.get(position).getType() == 2)
            return VIEW_TYPE_TWO;
        return VIEW_TYPE_TWO;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Only VIEW_TYPE_ONE rows are filled; the cast holds because onCreateViewHolder pairs that
        // type with ViewHolderOne.
        if (getItemViewType(position) == VIEW_TYPE_ONE) {
            ViewHolderOne viewHolderOne = (ViewHolderOne) holder;
            viewHolderOne.title.setText(mDataList.get(position).getName());

            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(DensityUtils.dpToPx(mContext, 10f)));
            Glide.with(mContext).load(mDataList.get(position).getCoverurl()).apply(options).into(viewHolderOne.prePic);

        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case VIEW_TYPE_ONE:
                viewHolder = new ViewHolderOne(inflater.inflate(R.layout.item_homevideolist_item, parent, false));
                break;
            case VIEW_TYPE_TWO:
                // Control runs on into default, which only breaks, so this holder is the one
                // returned.
                viewHolder = new ViewHolderTwo(inflater.inflate(R.layout.item_download_episode_item, parent, false));
                default:
                    break;

                }
            return viewHolder;
        }


    public static class ViewHolderOne extends RecyclerView.ViewHolder {
        public ImageView prePic;
        public TextView title;

        public ViewHolderOne(View itemView) {
            super(itemView);
            prePic = itemView.findViewById(R.id.item_homevideolist_item_iv);
            title = itemView.findViewById(R.id.item_homevideolist_item_tv);
        }
    }

    /**
     * Its fields are never assigned, so second-layout rows show the layout exactly as inflated.
     */
    public static class ViewHolderTwo extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView title;
        public TextView information;

        public ViewHolderTwo(View itemView) {
            super(itemView);
        }
    }
}
