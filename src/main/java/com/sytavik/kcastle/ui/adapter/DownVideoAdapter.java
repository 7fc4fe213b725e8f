/*
 * Lists video episodes with a cover and a localized title and marks one row as selected. Tapping a
 * cover moves the selection, redraws the old and new rows, and reports the position to the
 * ItemClickListener. setSelectedPosition sets the selection without a redraw.
 */
package com.sytavik.kcastle.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.sytavik.bostan.R;
import com.sytavik.kcastle.bean.VideoPlayDataBean;

import app.util.DensityUtils;
import app.util.PrefUtil;

import java.util.List;
import java.util.Locale;

public class DownVideoAdapter extends HeaderFooterRecyclerAdapter {

    /**
     * Index into mDataList of the one row whose item_selector is visible.
     */
    public int selectedPosition;
    public int oldposition;//上次选择的位置

    // 选项卡点击事件接口
    public ItemClickListener mItemClickListener;
    public String lauguage;
    public Context context;

    public DownVideoAdapter(List dataList, RecyclerView recyclerView,
                                  int layoutResId) {
        super(dataList, recyclerView, layoutResId);
        context = recyclerView.getContext();
    }

    @Override
    public void onBindViewHolderInner(final RecyclerView.ViewHolder holder, final int position, Object item) {

        lauguage = Locale.getDefault().getLanguage();
        // The item at this position is cast to ListBean, so every entry in the list must be one.
        final VideoPlayDataBean.DataBean.ListBean bean = (VideoPlayDataBean.DataBean.ListBean) mDataList.get(position);
        if (holder instanceof HeaderFooterRecyclerViewHolder) {
            final HeaderFooterRecyclerViewHolder holder1 = (HeaderFooterRecyclerViewHolder) holder;
            final ImageView ivCover = (ImageView) holder1.onBindView(R.id.item_homevideolist_item_iv);
            final TextView tvTitle = (TextView) holder1.onBindView(R.id.item_homevideolist_item_tv);

            RequestOptions options = new RequestOptions();
            options = RequestOptions.bitmapTransform(new RoundedCorners(DensityUtils.dpToPx(context,8.0F)));
            Glide.with(context).load(bean.getCoverurl()).apply(options).into(ivCover);

            // 设置点击选中的选项卡框是否显示
            if (selectedPosition == position) {
                holder1.onBindView(R.id.item_selector).setVisibility(View.VISIBLE);
            } else {
                holder1.onBindView(R.id.item_selector).setVisibility(View.GONE);
            }

            holder1.itemView.setTag(position);

            ivCover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // notifyItemChanged only schedules a rebind, and the rebind runs after
                    // selectedPosition has changed, so the old row comes back unselected. For
                    // example, with selection 2 and a tap on row 5, row 2 hides its selector and
                    // row 5 shows it. mItemClickListener must be set before any tap.
                    oldposition = selectedPosition;
                    notifyItemChanged(oldposition);
                    selectedPosition = position;
                    mItemClickListener.onItemClick(v, position);
                    notifyItemChanged(selectedPosition);
                }
            });

            // The Arabic title is used when app_language is 1, or when it is -1 and the device
            // language is ar; any other stored value uses the default title.
            if (PrefUtil.getIntOrMinusOne("app_language") == 1 ||( PrefUtil.getIntOrMinusOne("app_language")==-1 && lauguage.equalsIgnoreCase("ar"))) {
                tvTitle.setText(bean.getTitleAr());
            } else {
                tvTitle.setText(bean.getTitle());

            }

        }

    }

    // 选项卡点击按钮接口
    public interface ItemClickListener  {

        void onItemClick(View view, int position);
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.mItemClickListener = listener;
    }
    // 选择的集数
    public void setSelectedPosition(int selectedPosition) {
        // No notify is made here, so the caller must refresh the list before the selector moves.
        this.selectedPosition = selectedPosition;
    }


}
