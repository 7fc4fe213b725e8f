/*
 * Binds video covers into a HeaderFooterRecyclerAdapter list, reading each row's ListBean from the
 * base class's mDataList and reaching its views through onBindView. Each row gets a rounded cover
 * with a placeholder, a member badge, a highlight when it matches selectedPosition, and an Arabic
 * or default title. A cover tap moves the highlight and reports the position to
 * mItemClickListener.
 */
package com.sytavik.kcastle.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.sytavik.bostan.R;
import com.sytavik.kcastle.bean.VideoPlaySecondDataBean;
import com.sytavik.kcastle.view.CornerTransform;

import app.util.DensityUtils;
import app.util.PrefUtil;

import java.util.List;
import java.util.Locale;

public class PlayVidoeAdapter extends HeaderFooterRecyclerAdapter {
    public Context context;
    public   int oldposition;
    /**
     * Index of the highlighted row; an int starts at 0, so row 0 is highlighted until
     * setSelectedPosition or a tap changes it.
     */
    public   int selectedPosition;
    public String lauguage;


    public PlayVidoeAdapter(List datas, RecyclerView recyclerView, int layoutId) {
        super(datas, recyclerView, layoutId);
        context = recyclerView.getContext();

    }

    @Override
    public void onBindViewHolderInner(RecyclerView.ViewHolder holder, final int position, Object item) {
        lauguage = Locale.getDefault().getLanguage();

        // The item argument is not used; the bean is read from mDataList by position and cast, so
        // that list must hold ListBean values.
        VideoPlaySecondDataBean.ListBean mData = (VideoPlaySecondDataBean.ListBean) mDataList.get(position);
        if (holder instanceof HeaderFooterRecyclerViewHolder) {
            HeaderFooterRecyclerViewHolder footerRecyclerViewHolder = (HeaderFooterRecyclerViewHolder) holder;
            ImageView videoItem = (ImageView)footerRecyclerViewHolder.onBindView(R.id.item_homevideolist_item_iv);
            final ImageView ivMember = (ImageView)footerRecyclerViewHolder.onBindView(R.id.iv_member);
            TextView videoTitle = (TextView)footerRecyclerViewHolder.onBindView(R.id.item_homevideolist_item_tv);

            CornerTransform cornerTransform = new CornerTransform(context, DensityUtils.dpToPx(context, 5f));
            cornerTransform.setExceptCorner(false, false, true, true);
            RequestOptions option = new RequestOptions()
                    .error(R.mipmap.default_video_item)
                    .placeholder(R.mipmap.default_video_item)
                    .transforms(cornerTransform);
            Glide.with(context).asBitmap().load( mData.getCoverurl()).apply(option).into(videoItem);

            if (  mData.isMember()) {
                footerRecyclerViewHolder.onBindView(R.id.iv_member).setVisibility(View.VISIBLE);
            } else {
                footerRecyclerViewHolder.onBindView(R.id.iv_member).setVisibility(View.GONE);
            }

            if (selectedPosition == position){
                footerRecyclerViewHolder.onBindView(R.id.item_selector).setVisibility(View.VISIBLE);

            }else {
                footerRecyclerViewHolder.onBindView(R.id.item_selector).setVisibility(View.GONE);
            }
            ((HeaderFooterRecyclerViewHolder) holder).itemView.setTag(position);
            videoItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Example: with row 2 selected and a tap on row 5, row 2 is refreshed without
                    // its highlight, selectedPosition becomes 5, the listener gets 5, and row 5 is
                    // refreshed with the highlight. The listener is called without a null check,
                    // so it must be set before any tap.
                    oldposition = selectedPosition;
                    notifyItemChanged(oldposition);
                    selectedPosition = position;
                    mItemClickListener.onItemClick(v, position);
                    notifyItemChanged(selectedPosition);

                }
            });

            // 适配阿拉伯
            if (PrefUtil.getIntOrMinusOne("app_language") == 1 || (PrefUtil.getIntOrMinusOne("app_language") == -1 && lauguage.equalsIgnoreCase("ar")))
                videoTitle.setText(mData.getTitleAr());
            else
                videoTitle.setText(mData.getTitle());
        }
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    public ItemClickListener mItemClickListener;

    public void setItemClickListener(ItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    /**
     * Only stores the index; the caller must notify the affected rows for the highlight to redraw.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
