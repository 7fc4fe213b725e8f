/*
 * Binds episode cards in a list that marks one selected entry, using the data list and
 * HeaderFooterRecyclerViewHolder from HeaderFooterRecyclerAdapter. Each bind loads the cover,
 * shows the lock icon for member items, and shows play_gif only on selectedPosition. A tap on a
 * cover moves the selection: the old row and the new row are both refreshed, and the
 * ItemClickListener is called in between.
 */
package com.sytavik.bostan.ui.adapter;

import res.DrawableRes;
import res.IdRes;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.sytavik.bostan.bean.VideoPlaySecondDataBean;
import com.sytavik.bostan.view.CornerTransform;

import java.util.List;
import java.util.Locale;

import util.DensityUtil;
import util.SpUtils;

public class PlayVidoeAdapter extends HeaderFooterRecyclerAdapter {
    private String lauguage;
    private ItemClickListener mItemClickListener;
    private Context context;
    /**
     * Starts at 0, so the first item shows play_gif until setSelectedPosition or a tap changes it.
     */
    private int selectedPosition;
    private int oldposition;
    public PlayVidoeAdapter(List dataList, RecyclerView recyclerView,int layout) {
        super(dataList, recyclerView, layout);
        context = recyclerView.getContext();
    }


    @Override
    public void onBindViewHolderInner(RecyclerView.ViewHolder holder, int position, Object mObject) {
        // The live position indexes the data list and is also captured by the click listener
        // below.
        int adapterPosition = holder.getAdapterPosition();
        if (adapterPosition != RecyclerView.NO_POSITION) {
            lauguage = Locale.getDefault().getLanguage();
            final VideoPlaySecondDataBean.ListBean bean = mDataList.get(adapterPosition);
            if (holder instanceof HeaderFooterRecyclerViewHolder) {
                HeaderFooterRecyclerViewHolder hfHolder = (HeaderFooterRecyclerViewHolder) holder;
                final ImageView ivPic = (ImageView) hfHolder.onBindView(IdRes.cover_iv);
                final ImageView ivLocking = (ImageView) hfHolder.onBindView(IdRes.iv_locking);
                final TextView ivTitle = (TextView) hfHolder.onBindView(IdRes.title_tv);

                CornerTransform transform = new CornerTransform(context, DensityUtil.dp2px(context, 5));
                transform.setExceptCorner(false, false, true, true);//设置四个角的哪个不进行变换

                // The same default logo is shown while the cover loads and when the load fails.
                RequestOptions requestOptions = new RequestOptions()
                        .error(DrawableRes.ic_default_logo_small)
                        .placeholder(DrawableRes.ic_default_logo_small)
                        .transforms(transform);


                Glide.with(context).asBitmap().load(bean.getCoverurl()).apply(requestOptions).into(ivPic);
                if (bean.isMember()) {
                    hfHolder.onBindView(IdRes.iv_locking).setVisibility(View.VISIBLE);
                } else {
                    hfHolder.onBindView(IdRes.iv_locking).setVisibility(View.GONE);

                }
                if (selectedPosition == adapterPosition) {
                    hfHolder.onBindView(IdRes.play_gif).setVisibility(View.VISIBLE);
                } else {
                    hfHolder.onBindView(IdRes.play_gif).setVisibility(View.GONE);
                }

                hfHolder.itemView.setTag(adapterPosition);
                ivPic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The old row is refreshed so it drops play_gif, and the new row so it
                        // gains it. mItemClickListener must be set before any tap, because it is
                        // called without a null check.
                        oldposition = selectedPosition;
                        notifyItemChanged(oldposition);
                        selectedPosition = adapterPosition;
                        mItemClickListener.onItemClick(view, adapterPosition);
                        notifyItemChanged(selectedPosition);
                    }
                });

                // app_language 1 forces the Arabic title, -1 follows the system locale, and any
                // other value uses the default title.
                if (SpUtils.getInt("app_language") ==1 || (SpUtils.getInt("app_language") ==-1 && lauguage.equalsIgnoreCase("ar"))){
                    ivTitle.setText(bean.getTitleAr());
                }else {
                    ivTitle.setText(bean.getTitle());
                }
            }
        }
    }

    public void setItemClickListener(ItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    /**
     * Only stores the index; the caller must notify the adapter for the highlight to move.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }


}
