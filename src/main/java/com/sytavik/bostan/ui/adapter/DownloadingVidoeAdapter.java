/*
 * Shows the in-progress download queue on top of HeaderFooterRecyclerAdapter, one row per
 * AliyunDownloadMediaInfo in the base class's mDataList. Callers refresh it through setData for a
 * full reload, updateData for one item's progress and status, and deleteData to drop an item; the
 * last two find rows with the list's indexOf. Binding turns an item's status into a state icon,
 * its progress into the progress bar and its cached flag into the delete and complete icons. A
 * space value of 0 switches rows into a mode that stops the item and shows an add-download entry
 * instead of the state icon.
 */
package com.sytavik.bostan.ui.adapter;

import res.DrawableRes;
import res.IdRes;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.sytavik.bostan.download.AliyunDownloadMediaInfo;
import com.sytavik.bostan.view.CornerTransform;

import java.util.List;
import java.util.Locale;

import util.DensityUtil;
import util.SpUtils;

public class DownloadingVidoeAdapter extends HeaderFooterRecyclerAdapter {

    private Context context;
    private ItemClickListener mItemClickListener;
    private int selectedPosition;
    private int space;
    private String lauguage;
    private int oldposition;

    /**
     * space stays fixed for the adapter's lifetime; 0 selects the add-download mode in
     * onBindViewHolderInner.
     */
    public DownloadingVidoeAdapter(List dataList, RecyclerView recyclerView, int type, int space) {
        super(dataList, recyclerView, type);
        this.context = recyclerView.getContext();
        this.space = space;
    }

    public void deleteData(AliyunDownloadMediaInfo mediaInfo) {
        // indexOf finds the first entry equal to mediaInfo under AliyunDownloadMediaInfo's equals
        // and returns -1 when it is absent, which the guard turns into a no-op.
        int pos = mDataList.indexOf(mediaInfo);
        if (pos < 0 || pos >= mDataList.size()) {
            return;
        }
        mDataList.remove(pos);
        // A full refresh redraws every row after the removal.
        notifyDataSetChanged();
    }


    public void setData(List<AliyunDownloadMediaInfo> downloadList) {
        // Replaces the contents in place, so the list object shared with the base class and
        // returned by getDatas stays the same. With a null list, only the refresh happens.
        if (mDataList != null) {
            mDataList.clear();
            mDataList.addAll(downloadList);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy. Changes made to it show only after the caller notifies
     * the adapter.
     */
    public List<AliyunDownloadMediaInfo> getDatas() {
        return mDataList;
    }

    public void updateData(AliyunDownloadMediaInfo mediaInfo) {
        int pos = mDataList.indexOf(mediaInfo);
        if (pos < 0 || pos >= mDataList.size()) {
            return;
        }
        // A progress of 100 forces Complete whatever status the event carries. For example,
        // progress 100 with status Start stores Complete, while progress 40 with Start stores
        // Start.
        if (mediaInfo.getProgress() == 100) {
            ((AliyunDownloadMediaInfo) mDataList.get(pos)).setStatus(AliyunDownloadMediaInfo.Status.Complete);
        } else {
            ((AliyunDownloadMediaInfo) mDataList.get(pos)).setStatus(mediaInfo.getStatus());
        }
        ((AliyunDownloadMediaInfo) mDataList.get(pos)).setProgress(mediaInfo.getProgress());
        // Refreshes only this row and passes mediaInfo as the change payload.
        notifyItemChanged(pos, mediaInfo);
    }


    @Override
    public void onBindViewHolderInner(RecyclerView.ViewHolder holder, final int position, Object data) {
        lauguage = Locale.getDefault().getLanguage();
        final AliyunDownloadMediaInfo videoEntity = (AliyunDownloadMediaInfo) mDataList.get(position);
        // Rows are bound only when the holder is a HeaderFooterRecyclerViewHolder; any other
        // holder is left as it is.
        if (holder instanceof HeaderFooterRecyclerViewHolder) {
            HeaderFooterRecyclerViewHolder headerFooterRecyclerViewHolder = (HeaderFooterRecyclerViewHolder) holder;
            ImageView itemIv = (ImageView) headerFooterRecyclerViewHolder.onBindView(IdRes.img_item_download);//视频封面
            TextView itemtv = (TextView) headerFooterRecyclerViewHolder.onBindView(IdRes.tv_item_name);//视频名
            ImageView itemStatus = (ImageView) headerFooterRecyclerViewHolder.onBindView(IdRes.iv_download_status);//缓存状态
            ProgressBar progressBar = (ProgressBar) headerFooterRecyclerViewHolder.onBindView(IdRes.progress_bar);//缓存进度
            ImageView itemDeleteCheck = (ImageView) headerFooterRecyclerViewHolder.onBindView(IdRes.iv_delete_check);//删除图标
            ImageView downLoadComplete = (ImageView) headerFooterRecyclerViewHolder.onBindView(IdRes.iv_download_complete);//缓存完成
            ImageView ivAddDownload = (ImageView) headerFooterRecyclerViewHolder.onBindView(IdRes.iv_downloading_add_download);//添加下载图标
            LinearLayout llAddDownload = (LinearLayout) headerFooterRecyclerViewHolder.onBindView(IdRes.ll_downloading_add_download);//添加视频下载点击事件布局
            CornerTransform transformation = new CornerTransform(context, DensityUtil.dp2px(context, 5.0F));
            transformation.setExceptCorner(false, false, true, true);
            RequestOptions options = new RequestOptions()
                    .error(DrawableRes.aliyun_default)
                    .placeholder(DrawableRes.aliyun_default)
                    .transforms(transformation);
            Glide.with(context)
                    .asBitmap()
                    .load(videoEntity.getCoverUrl())
                    .apply(options)
                    .into(itemIv);
            // Start shows the pause icon, and Stop, Wait and Error each have their own icon. Any
            // other status, such as Complete, sets no image, so the icon from the view's previous
            // bind stays.
            if (videoEntity.getStatus().equals(AliyunDownloadMediaInfo.Status.Start)) {
                itemStatus.setImageResource(DrawableRes.pause_download);
            } else if (videoEntity.getStatus().equals(AliyunDownloadMediaInfo.Status.Stop)) {
                itemStatus.setImageResource(DrawableRes.inused);
            } else if (videoEntity.getStatus().equals(AliyunDownloadMediaInfo.Status.Wait)) {
                itemStatus.setImageResource(DrawableRes.waite_download);
            } else if (videoEntity.getStatus().equals(AliyunDownloadMediaInfo.Status.Error)) {
                itemStatus.setImageResource(DrawableRes.outused);
            }
            // Stores the data position on the row view as its tag.
            holder.itemView.setTag(position);
            progressBar.setProgress(videoEntity.getProgress());

            itemIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mItemClickListener.onItemClick(view, videoEntity);
                }
            });
            // With space 0, the bind itself changes the item's status to Stop, hides the state
            // icon and shows the add entry. The add entry may be hidden again below for cached
            // items.
            if (space == 0) {
                videoEntity.setStatus((AliyunDownloadMediaInfo.Status.Stop));
                itemStatus.setVisibility(View.GONE);
                llAddDownload.setVisibility(View.VISIBLE);
                ivAddDownload.setVisibility(View.VISIBLE);
            } else {
                llAddDownload.setVisibility(View.GONE);
                ivAddDownload.setVisibility(View.GONE);
            }
            if (SpUtils.getInt("app_language") == 1 || (SpUtils.getInt("app_language") == -1 && lauguage.equalsIgnoreCase("ar"))) {
                itemtv.setText(videoEntity.getSubtitle());
            } else {
                itemtv.setText(videoEntity.getTitle());
            }
            // Cached items show the delete and complete icons and, in space-0 mode, drop the add
            // entry set just above; uncached items get the reverse.
            if (videoEntity.isCached()) {
                if (space == 0) {
                    ivAddDownload.setVisibility(View.GONE);
                    llAddDownload.setVisibility(View.GONE);
                }
                itemDeleteCheck.setVisibility(View.VISIBLE);
                downLoadComplete.setVisibility(View.VISIBLE);
            } else {
                if (space == 0) {
                    ivAddDownload.setVisibility(View.VISIBLE);
                    llAddDownload.setVisibility(View.VISIBLE);
                }
                itemDeleteCheck.setVisibility(View.GONE);
                downLoadComplete.setVisibility(View.GONE);
            }
            // The delete icon and the complete badge both report onDeleteClick with this row's
            // item.
            itemDeleteCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mItemClickListener.onDeleteClick(view, videoEntity);
                }
            });
            downLoadComplete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mItemClickListener.onDeleteClick(view, videoEntity);
                }
            });
        }
    }

    /**
     * Callback for cover taps and delete taps, each given the row's media info rather than a
     * position.
     */
    public interface ItemClickListener {
        void onItemClick(View v, AliyunDownloadMediaInfo videoEntity);

        void onDeleteClick(View v, AliyunDownloadMediaInfo videoEntity);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }
}
