/*
 * Lists downloaded videos behind a leading add-download entry, through the row binding hook of
 * HeaderFooterRecyclerAdapter. The item at data position 0 is always drawn as the add entry:
 * tapping its cover asks for storage write permission and, if granted, opens
 * EditionDownloadActivity1 for that item's episode. Every later position shows a rounded cover, a
 * title chosen by the language setting and, once cached, the complete and delete icons. Taps on
 * covers and delete icons go to the listener from setItemClickListener, which has to be set before
 * such a tap.
 */
package com.sytavik.bostan.ui.adapter;

import res.BackgroundRes;
import res.ColorRes;
import res.DrawableRes;
import res.IdRes;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import disposables.Disposable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.sytavik.bostan.download.AliyunDownloadMediaInfo;
import com.sytavik.bostan.ui.activity.EditionDownloadActivity1;
import com.sytavik.bostan.view.CornerTransform;

import common.MessageRes;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import util.DensityUtil;
import util.SpUtils;

import permission.PermissionRequest;

import observers.ResultObserver;

public class DownloadedVidoeAdapter extends HeaderFooterRecyclerAdapter {

    public static final int TYPE_DOWNLOADED = 2;
    public static final int TYPE_ADD_DOWNLOAD = 1;
    private ItemClickListener mItemClickListener;
    private Context context;
    private String lauguage;
    private int selectMax;
    private int oldposition;
    private int selectedPosition;
    private List<AliyunDownloadMediaInfo> dataList = new ArrayList<>();
    private Activity activity;

    /**
     * Gives the list, RecyclerView and type to the base adapter and keeps the same list in
     * dataList. The context comes from the RecyclerView, while the Activity is kept for starting
     * screens and for the permission request.
     */
    public DownloadedVidoeAdapter(Activity activity, List dataList, RecyclerView recyclerView, int type) {
        super(dataList, recyclerView, type);
        this.activity = activity;
        context = recyclerView.getContext();
        this.dataList = dataList;
    }

    @Override
    public void onBindViewHolderInner(RecyclerView.ViewHolder holder, final int position, Object data) {
        lauguage = Locale.getDefault().getLanguage();
        // Reads the item from the base class's mDataList, so position indexes that list directly.
        final AliyunDownloadMediaInfo videoEntity = (AliyunDownloadMediaInfo) mDataList.get(position);
        ImageView itemIv = holder.itemView.findViewById(IdRes.img_item_download);//视频封面
        TextView itemtv = holder.itemView.findViewById(IdRes.tv_item_name);//视频名
        ImageView itemStatus = holder.itemView.findViewById(IdRes.iv_delete_check);//删除图标
        ImageView ivAddDownload = holder.itemView.findViewById(IdRes.iv_add_download);//添加下载图标
        ImageView downLoadComplete = holder.itemView.findViewById(IdRes.iv_download_complete);//缓存完成
        LinearLayout llAddDownload = holder.itemView.findViewById(IdRes.ll_add_download);//添加视频下载点击事件布局
        // Row 0 is reused as the add-download entry, so the item at that index only supplies the
        // episode id for the download screen.
        if (position == 0) {
            llAddDownload.setVisibility(View.VISIBLE);
            //判断当前主题还是暗夜主题，改变下载添加入口

            if (SpUtils.getInt("themeColor", ColorRes.white) == ColorRes.white) {
                ivAddDownload.setImageResource(BackgroundRes.add_download1);
            } else {
                itemIv.setImageResource(BackgroundRes.add_download);
            }
            // These views are hidden for the add entry and set again in the other branch.
            itemtv.setVisibility(View.GONE);
            itemStatus.setVisibility(View.GONE);
            downLoadComplete.setVisibility(View.GONE);
            // PermissionRequest emits a Boolean for WRITE_EXTERNAL_STORAGE. True opens the
            // download screen with the episode id under "editionId"; false shows the
            // open_permission message.
            itemIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //去添加下载
                    new PermissionRequest(activity)
                            .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe(new ResultObserver<Boolean>() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onNext(Boolean aBoolean) {
                                    if (aBoolean) {
                                        Intent intent = new Intent(activity, EditionDownloadActivity1.class);
                                        intent.putExtra("editionId", videoEntity.getEpisodeId());
                                        activity.startActivity(intent);
                                    } else {
                                        Toast.makeText(activity, activity.getString(MessageRes.open_permission), Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {

                                }

                                @Override
                                public void onComplete() {

                                }
                            });
                }
            });
        } else {
            // The add layout is hidden and the title shown again because the same view may have
            // been bound as row 0 earlier.
            llAddDownload.setVisibility(View.GONE);
            itemtv.setVisibility(View.VISIBLE);
            CornerTransform transformation = new CornerTransform(context, DensityUtil.dp2px(context, 5.0F));
            transformation.setExceptCorner(false, false, true, true);
            RequestOptions options = new RequestOptions()
                    .error(DrawableRes.aliyun_default)
                    .placeholder(DrawableRes.aliyun_default).transforms(transformation);
            Glide.with(context)
                    .asBitmap()
                    .load(videoEntity.getCoverUrl())
                    .apply(options)
                    .into(itemIv);
            // The click passes the position and entity from bind time, so the listener receives
            // the values from this view's last bind.
            itemIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mItemClickListener.onItemClick(view, position, videoEntity);
                }
            });
            // The subtitle serves as the Arabic title under the same rule as the other adapters:
            // app_language 1, or -1 with an "ar" device language, picks getSubtitle.
            if (SpUtils.getInt("app_language") == 1 || (SpUtils.getInt("app_language") == -1 && lauguage.equalsIgnoreCase("ar"))) {
                itemtv.setText(videoEntity.getSubtitle());
            } else {
                itemtv.setText(videoEntity.getTitle());
            }
            //检测是否缓存完成
            if (videoEntity.isCached()) {
                itemStatus.setVisibility(View.VISIBLE);
                downLoadComplete.setVisibility(View.VISIBLE);
            } else {
                itemStatus.setVisibility(View.GONE);
                downLoadComplete.setVisibility(View.GONE);
            }
            // The delete listener is attached even while the icon is hidden. A GONE view takes no
            // taps, so it only fires for cached items.
            itemStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mItemClickListener.onDeleteClick(view, position, videoEntity);
                }
            });
        }

    }

    /**
     * Callback for row taps. Both methods receive the row's data position and its media info.
     */
    public interface ItemClickListener {
        void onItemClick(View v, int pos, AliyunDownloadMediaInfo videoEntity);

        void onDeleteClick(View v, int pos, AliyunDownloadMediaInfo videoEntity);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public void setSelectMax(int max) {
        this.selectMax = max;
    }
}
