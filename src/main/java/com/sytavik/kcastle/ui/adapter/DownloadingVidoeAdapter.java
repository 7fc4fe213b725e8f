/*
 * Lists videos that are still downloading, each with a cover, title, status icon, progress bar,
 * delete overlay and out-of-space overlay. Callers replace the whole list with setData, push one
 * entry's progress with updateData and drop an entry with deleteData; all three change the
 * inherited mDataList in place and then notify the adapter. Binding reads the entry at the index
 * passed as viewType and fills views only when the holder is a HeaderFooterRecyclerViewHolder. The
 * space value given at construction is checked on each bind: 0 marks the bound entry as stopped
 * and shows the out-of-space overlay unless the entry is ready.
 */
package com.sytavik.kcastle.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.sytavik.bostan.R;
import com.sytavik.kcastle.download.AliyunDownloadMediaInfo;
import com.sytavik.kcastle.view.CornerTransform;

import app.util.DensityUtils;
import app.util.PrefUtil;

import java.util.List;
import java.util.Locale;

public class DownloadingVidoeAdapter extends HeaderFooterRecyclerAdapter {

    public Context context;
    public ItemClickListener mItemClickListener;
    public int oldposition;
    public int space;
    public int selectedPosition;
    public String lauguage;


    /**
     * space is stored as given; a value of 0 switches binding into its out-of-space mode.
     */
    public DownloadingVidoeAdapter(List dataList, RecyclerView recyclerView, int layoutId, int space) {
        super(dataList, recyclerView, layoutId);
        this.context = recyclerView.getContext();
        this.space = space;
    }

    /**
     * Returns the adapter's own list, so edits made by the caller change what the adapter shows.
     */
    public List<AliyunDownloadMediaInfo> getDatas() {
        return mDataList;
    }
    /**
     * Clears first and then refills, so datas must not be mDataList itself, which clear() would
     * empty before the copy; with a null mDataList nothing is copied, but the adapter is still
     * refreshed.
     */
    public void setData(List<AliyunDownloadMediaInfo> datas){
        if (mDataList != null) {
            mDataList.clear();
            mDataList.addAll(datas);
        }
        notifyDataSetChanged();
    }
    public void updateData(AliyunDownloadMediaInfo mediaInfo){
        // indexOf matches by equals, so the incoming object can be a different instance from the
        // stored one; when no entry matches, position is -1 and the update is dropped.
        int position = mDataList.indexOf(mediaInfo);
        if (position >=0 && position< mDataList.size()) {
            // A progress of 100 forces Complete whatever status was reported, so progress 100 with
            // status Start is stored as Complete, while progress 40 with Stop keeps Stop.
            if (mediaInfo.getProgress() ==100){
                ((AliyunDownloadMediaInfo) mDataList.get(position)).setStatus(AliyunDownloadMediaInfo.Status.Complete);
            }else {
                ((AliyunDownloadMediaInfo) mDataList.get(position)).setStatus(mediaInfo.getStatus());
            }
            ((AliyunDownloadMediaInfo) mDataList.get(position)).setProgress(mediaInfo.getProgress());
            // Notifies for this position only and passes the incoming entry as the payload.
            notifyItemChanged(position,  mediaInfo);
        }
    }
    public void deleteData(AliyunDownloadMediaInfo mediaInfo){
        // Removes only the first equal entry and then refreshes the whole list; an entry that is
        // not in the list changes nothing.
        int position = mDataList.indexOf(mediaInfo);
        if (position >=0 && position< mDataList.size()) {
            mDataList.remove(position);
            notifyDataSetChanged();
        }
    }

    /**
     * The entry is fetched before the holder check, and holders of any other class get no views
     * bound at all.
     */
    @Override
    public void onBindViewHolderInner(RecyclerView.ViewHolder holder, int viewType, Object data) {
        lauguage = Locale.getDefault().getLanguage();

        final AliyunDownloadMediaInfo videoEntity = (AliyunDownloadMediaInfo) mDataList.get(viewType);
        if (holder instanceof HeaderFooterRecyclerViewHolder) {
            HeaderFooterRecyclerViewHolder footerRecyclerViewHolder = (HeaderFooterRecyclerViewHolder) holder;
            ImageView itemIv = footerRecyclerViewHolder.onBindView(R.id.item_homevideolist_item_iv);
            TextView itemTv = footerRecyclerViewHolder.onBindView(R.id.item_homevideolist_item_tv);
            ImageView downloadingIv = footerRecyclerViewHolder.onBindView(R.id.iv_downloading);
            ProgressBar memoryProgressBar = footerRecyclerViewHolder.onBindView(R.id.memory_progress_bar);
            ImageView deleteIv = footerRecyclerViewHolder.onBindView(R.id.iv_delete);
            ImageView mantle = footerRecyclerViewHolder.onBindView(R.id.item_mantle);
            ImageView mantle1 = footerRecyclerViewHolder.onBindView(R.id.item_mantle1);
            LinearLayout outMemory = footerRecyclerViewHolder.onBindView(R.id.ll_out_memory);

            CornerTransform transformation=new CornerTransform(context, DensityUtils.dp2px(context,5.0F));
            transformation.setExceptCorner(false,false,true,true);
            RequestOptions options = new RequestOptions().error(R.mipmap.default_video_item).placeholder(R.mipmap.default_video_item).transforms(transformation);
            Glide.with(context).asBitmap().load(videoEntity.getCoverUrl()).apply(options).into(itemIv);
            // Start, Stop, Wait and Error each get their own icon; any other status, such as
            // Complete, leaves the icon the recycled view last showed.
            if (videoEntity.getStatus().equals(AliyunDownloadMediaInfo.Status.Start)) {
                downloadingIv.setImageResource(R.mipmap.item_downloading);
            } else if (videoEntity.getStatus().equals(AliyunDownloadMediaInfo.Status.Stop)){
                downloadingIv.setImageResource(R.mipmap.item_pause);
            } else if (videoEntity.getStatus().equals(AliyunDownloadMediaInfo.Status.Wait)){
                downloadingIv.setImageResource(R.mipmap.item_wait);
            } else if (videoEntity.getStatus().equals(AliyunDownloadMediaInfo.Status.Error)){
                downloadingIv.setImageResource(R.mipmap.item_error);
            }
            // The row view carries its list index as its tag.
            footerRecyclerViewHolder.itemView.setTag(viewType);
            memoryProgressBar.setProgress(videoEntity.getProgress());
            itemIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mItemClickListener.onItemClick(view, videoEntity);
                }
            });
            // When space is 0, the entry's own status is changed to Stop, not just its view, so it
            // stays Stop after this bind; the downloading icon is also hidden.
            if (space == 0){
                videoEntity.setStatus((AliyunDownloadMediaInfo.Status.Stop));
                downloadingIv.setVisibility(View.GONE);
                mantle1.setVisibility(View.VISIBLE);
                outMemory.setVisibility(View.VISIBLE);
            }else {
                mantle1.setVisibility(View.GONE);
                outMemory.setVisibility(View.GONE);
            }
            if (PrefUtil.getIntOrMinusOne("app_language") == 1 || (PrefUtil.getIntOrMinusOne("app_language") == -1 && lauguage.equalsIgnoreCase("ar"))) {
                itemTv.setText(videoEntity.getTitleAr());
            } else {
                itemTv.setText(videoEntity.getTitle());
            }
            // Readiness overrides the out-of-space overlay: with space 0 and a ready entry,
            // mantle1 and outMemory are hidden while deleteIv and mantle are shown, and when the
            // entry is not ready they are shown again.
            if (videoEntity.isReady()){
                if (space == 0){
                    mantle1.setVisibility(View.GONE);
                    outMemory.setVisibility(View.GONE);
                }
                deleteIv.setVisibility(View.VISIBLE);
                mantle.setVisibility(View.VISIBLE);
            }else {
                if (space == 0){
                    mantle1.setVisibility(View.VISIBLE);
                    outMemory.setVisibility(View.VISIBLE);
                }
                deleteIv.setVisibility(View.GONE);
                mantle.setVisibility(View.GONE);

            }
            // The delete icon and the overlay both report onDeleteClick with the same entry, so a
            // tap anywhere on the overlay of a ready card counts as a delete.
            deleteIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mItemClickListener.onDeleteClick(view,videoEntity);
                }
            });
            mantle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mItemClickListener.onDeleteClick(view,videoEntity);
                }
            });
        }
    }

    // 监听的方法
    public interface ItemClickListener {
        void onItemClick(View view, AliyunDownloadMediaInfo itemData);
        void onDeleteClick(View view, AliyunDownloadMediaInfo itemData);
    }


    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;

    }
}
