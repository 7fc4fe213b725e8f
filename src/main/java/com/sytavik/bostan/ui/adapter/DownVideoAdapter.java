/*
 * Lists video entries through HeaderFooterRecyclerAdapter, showing each one's rounded cover and
 * title, plus a mask over the selected entry. Tapping a cover moves the selection: the old row is
 * refreshed, selectedPosition changes, the listener is told, and the new row is refreshed, so both
 * rows rebind and the mask moves. Titles switch to the Arabic field when the stored app_language
 * is 1, or is -1 and the device language is "ar".
 */
package com.sytavik.bostan.ui.adapter;

import res.IdRes;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.sytavik.bostan.bean.VideoPlayDataBean;

import java.util.List;
import java.util.Locale;

import utils.DensityUtil;
import utils.SpUtils;

public class DownVideoAdapter extends HeaderFooterRecyclerAdapter {
    private Context context;
    private ItemClickListener mItemClickListener;
    private int selectedPosition;
    private int oldposition;
    private String lauguage;
    public DownVideoAdapter(List dataList, RecyclerView rv, int coulumNum) {
        super(dataList, rv, coulumNum);
        context = rv.getContext();

    }
    /**
     * mDataList is indexed by the adapter position as given, and every element is cast to
     * ListBean.
     */
    public void onBindViewHolderInner(RecyclerView.ViewHolder holder, final int position, Object payload) {
        lauguage = Locale.getDefault().getLanguage();
        final VideoPlayDataBean.DataBean.ListBean localVideoEntity = (VideoPlayDataBean.DataBean.ListBean) this.mDataList.get(position);
        if (holder instanceof HeaderFooterRecyclerViewHolder) {
            HeaderFooterRecyclerViewHolder viewHolder = (HeaderFooterRecyclerViewHolder) holder;
            ImageView coverView = (ImageView) viewHolder.onBindView(IdRes.item_iv_cover);
            TextView nameView = (TextView) viewHolder.onBindView(IdRes.item_tv_name);
            RequestOptions options = new RequestOptions();
            RequestOptions options2 = options.bitmapTransform(new RoundedCorners(DensityUtil.dp2px(context, 8f)));
            Glide.with(context).load( localVideoEntity.getCoverurl()).apply(options2).into(coverView);
            // Only the row equal to selectedPosition shows iv_cover_mask. Every other row hides
            // it, so recycled views do not keep a stale mask.
            if (this.selectedPosition == position) {
                viewHolder.onBindView(IdRes.iv_cover_mask).setVisibility(View.VISIBLE);
            } else {
                viewHolder.onBindView(IdRes.iv_cover_mask).setVisibility(View.GONE);
            }
            // The item view is tagged with its position as an Integer.
            viewHolder.itemView.setTag(Integer.valueOf(position));
            coverView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // The old position is saved and refreshed before selectedPosition changes. The
                    // listener runs next, and the new row is refreshed last. The position captured
                    // at bind time is used, and mItemClickListener must be set before any tap.
                    oldposition = selectedPosition;
                    notifyItemChanged(oldposition);
                    selectedPosition = position;
                    mItemClickListener.onItemClick(view, position);
                    notifyItemChanged(selectedPosition);

                }
            });
            // For example, app_language 1 always shows getTitleAr(). A value of -1 shows it only
            // on an "ar" device. Any other value, such as 0, shows getTitle().
            if (SpUtils.getInt("app_language") == 1 || (SpUtils.getInt("app_language") == -1 && lauguage.equalsIgnoreCase("ar"))) {
                nameView.setText(localVideoEntity.getTitleAr());
            } else {
                nameView.setText(localVideoEntity.getTitle());
            }
        }
    }

    /**
     * Only stores the index and triggers no refresh, so the caller must notify the adapter for the
     * mask to appear.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }


    public void setItemClickListener(ItemClickListener iItemClickListener) {
        this.mItemClickListener = iItemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
