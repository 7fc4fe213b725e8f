/*
 * Shows downloaded videos through a header/footer recycler adapter whose inherited mDataList holds
 * AliyunDownloadMediaInfo entries. The bind step uses its viewType argument as the index into that
 * list: index 0 is drawn as a "more episodes" tile and every other index as a video card. Tapping
 * the tile requests write access to external storage through RxPermissions and, once it is
 * granted, opens EditionDownloadActivity1 with that entry's editionId; a denial shows a toast. On
 * video cards, taps on the cover and on the delete icon go to the registered ItemClickListener
 * together with the index and the entry.
 */
package com.sytavik.kcastle.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.sytavik.bostan.R;
import com.sytavik.kcastle.download.AliyunDownloadMediaInfo;
import com.sytavik.kcastle.ui.activity.EditionDownloadActivity1;
import com.sytavik.kcastle.view.CornerTransform;
import com.tbruyelle.rxpermissions2.RxPermissions;

import app.util.DensityUtils;
import app.util.PrefUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DownloadedVidoeAdapter extends HeaderFooterRecyclerAdapter {

    public Activity activity;
    public List<AliyunDownloadMediaInfo> dataList = new ArrayList<>();
    public Context context;
    public ItemClickListener mItemClickListener;
    public int oldposition;
    public int selectedPosition;
    public int selectMax ;
    public String lauguage;
    public static final int TYPE_ADD_DOWNLOAD = 1;
    public static final int TYPE_DOWNLOADED = 2;

    /**
     * The context is taken from the RecyclerView rather than from the activity, and dataList
     * refers to the same list object that is passed in.
     */
    public DownloadedVidoeAdapter(Activity activity, List data, RecyclerView recyclerView, int layoutId) {
        super(data, recyclerView, layoutId);
        this.activity = activity;
        this.context = recyclerView.getContext();
        dataList = data;

    }

    /**
     * The entry is read from mDataList at the viewType index, and that same index is passed on as
     * the position in both listener calls; the data argument is not read.
     */
    @Override
    public void onBindViewHolderInner(RecyclerView.ViewHolder holder, int viewType, Object data) {
        lauguage = Locale.getDefault().getLanguage();

        final AliyunDownloadMediaInfo videoEntity = (AliyunDownloadMediaInfo) mDataList.get(viewType);
        ImageView itemIv = holder.itemView.findViewById(R.id.item_homevideolist_item_iv);
        TextView itemTv = holder.itemView.findViewById(R.id.item_homevideolist_item_tv);
        ImageView deleteIv = holder.itemView.findViewById(R.id.iv_delete);
        ImageView itemBg  = holder.itemView.findViewById(R.id.iv_item_bg);
        ImageView mantle = holder.itemView.findViewById(R.id.item_mantle);
        LinearLayout llMoreEpisodes = holder.itemView.findViewById(R.id.ll_more_episodes);
        // Only index 0 becomes the tile; every other index is rendered as a normal video card.
        if (viewType == 0){
            llMoreEpisodes.setVisibility(View.VISIBLE);
            // When the stored theme colour equals the toolbar_color resource id, or nothing is
            // stored so that default comes back, the tile background gets the download-more shape;
            // any other stored value paints the cover image white instead.
            if (PrefUtil.getInt("themeColor", R.color.toolbar_color) == (R.color.toolbar_color)){
                itemBg.setImageResource(R.drawable.shape_download_more_bg);
            }else {
                itemIv.setImageResource(R.drawable.rectangle_white_solid);

            }
            // The title, delete icon and overlay are hidden because the tile stands for no single
            // video.
            itemTv.setVisibility(View.GONE);
            deleteIv.setVisibility(View.GONE);
            mantle.setVisibility(View.GONE);
            // The activity is started only when RxPermissions emits true; onError and onComplete
            // do nothing.
            itemIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //判断是否动态获取了SD卡权限
                    new RxPermissions(activity).request("android.permission.WRITE_EXTERNAL_STORAGE")
                            .subscribe(new Observer<Boolean>() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onNext(Boolean value) {
                                    if (value) {
                                        //已获取
                                        Intent intent = new Intent(activity, EditionDownloadActivity1.class);
                                        // The editionId of the entry at index 0 is the only extra
                                        // handed to EditionDownloadActivity1.
                                        intent.putExtra("editionId",videoEntity.getEditionId());
                                        activity.startActivity(intent);

                                    } else {
                                        //未获取
                                        Toast.makeText(activity,activity.getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT).show();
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
            // A recycled holder may have shown the tile before, so these lines undo its settings:
            // the episodes panel is hidden, the background drawable is cleared and the title is
            // shown again.
            llMoreEpisodes.setVisibility(View.GONE);
            itemBg.setImageDrawable(null);
            itemTv.setVisibility(View.VISIBLE);
            CornerTransform transformation=new CornerTransform(context, DensityUtils.dp2px(context,5.0F));
            transformation.setExceptCorner(false,false,true,true);
            RequestOptions options = new RequestOptions().error(R.mipmap.default_video_item).placeholder(R.mipmap.default_video_item).transforms(transformation);
            // The cover is loaded as a bitmap with 5 dp rounding, and the same default image is
            // used both while loading and on failure.
            Glide.with(context).asBitmap().load(videoEntity.getCoverUrl()).apply(options).into(itemIv);
            itemIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A listener must already be set; the index passed here is the viewType value
                    // used for the lookup above.
                    mItemClickListener.onItemClick(view, viewType, videoEntity);
                }
            });
            // The Arabic title is shown when app_language is 1, or when it is unset (-1) and the
            // device language is "ar".
            if (PrefUtil.getIntOrMinusOne("app_language") == 1 || (PrefUtil.getIntOrMinusOne("app_language") == -1 && lauguage.equalsIgnoreCase("ar"))) {
                itemTv.setText(videoEntity.getTitleAr());
            } else {
                itemTv.setText(videoEntity.getTitle());
            }
            // isReady decides whether the delete icon and overlay appear; both branches set both
            // views so a recycled card does not keep the previous state.
            if (videoEntity.isReady()){
                deleteIv.setVisibility(View.VISIBLE);
                mantle.setVisibility(View.VISIBLE);
            }else {
                deleteIv.setVisibility(View.GONE);
                mantle.setVisibility(View.GONE);

            }
            deleteIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mItemClickListener.onDeleteClick(view, viewType,videoEntity);
                }
            });
        }

    }


    // 监听的方法
    public interface ItemClickListener {
        void onItemClick(View view, int postion, AliyunDownloadMediaInfo videoEntity);
        void onDeleteClick(View view, int postion,  AliyunDownloadMediaInfo videoEntity);
    }


    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;

    }

    public void setSelectMax(int max) {
        selectMax = max;
    }

}
