/*
 * Shows picked media as a grid of thumbnails followed by an add tile while fewer than selectMax
 * items are listed. Binding either wires the add tile to onAddPicClick or shows a thumbnail with a
 * duration label and a delete button. The thumbnail comes from the cut, compressed or original
 * path. Deleting removes the item from the shared list here, refreshes the affected rows and then
 * reports the position to the listener.
 */
package com.sytavik.kcastle.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.sytavik.bostan.R;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DateUtils;
import com.luck.picture.lib.tools.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;
    public LayoutInflater mInflater;
    /**
     * Shared by reference with whoever passes it to setList, so deletes made here also change the
     * caller's list.
     */
    public List<LocalMedia> list = new ArrayList<>();
    public int selectMax = 9;
    public onAddPicClickListener mOnAddPicClickListener;
    public Context context;
    /**
     * Refreshed from the default locale on each bind.
     */
    public String lauguage;

    public interface onAddPicClickListener {
        void onDelClick(int position);

        void onAddPicClick();
    }

    public interface OnItemClickListener {
        /**
         * item click
         */
        void onItemClick(int position, View v);
    }

    public OnItemClickListener mItemClickListener;

    /**
     * The listener is required, since its call sites have no null check.
     */
    public GridImageAdapter(Context context, onAddPicClickListener mOnAddPicClickListener) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    @Override
    public int getItemCount() {
        // Same count rule as the child grid: with 2 items and a cap of 9 there are 3 slots, the
        // last being the add tile.
        if (list.size() < selectMax) {
            return list.size() + 1;
        } else {
            return list.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isShowAddItem(position)) {
            return TYPE_CAMERA;
        } else {
            return TYPE_PICTURE;
        }
    }

    /**
     * 判断是否显示加号（+）
     */
    private boolean isShowAddItem(int position) {
        // Position list.size() is the add tile; when the list is full, no position reaches it.
        int size = list.size() == 0 ? 0 : list.size();
        return position == size;
    }

    /**
     * Stores the reference without notifying the adapter, so the caller must refresh it.
     */
    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        // For Arabic, the delete icon is mirrored horizontally.
        lauguage = Locale.getDefault().getLanguage();
        if (lauguage.equalsIgnoreCase("ar")) {
            viewHolder.iv_del.setScaleX(-1);
        }
        int viewType = getItemViewType(position);
        if (viewType == TYPE_CAMERA) {
            viewHolder.mImg.setVisibility(View.VISIBLE);
            viewHolder.mImg.setImageResource(R.mipmap.lx_icon_upload_images);
            viewHolder.mImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnAddPicClickListener.onAddPicClick();
                }
            });
            // INVISIBLE rather than GONE keeps the space of the delete area on the add tile.
            viewHolder.ll_del.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.ll_del.setVisibility(View.VISIBLE);
            viewHolder.ll_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time; if the holder is no longer bound,
                    // nothing is removed.
                    int adapterPosition = viewHolder.getAdapterPosition();
                    if (adapterPosition != RecyclerView.NO_POSITION) {
                        list.remove(adapterPosition);
                        notifyItemRemoved(adapterPosition);
                        // Rebinds the rows from the removed position onward so their contents
                        // match the shifted indexes.
                        notifyItemRangeChanged(adapterPosition, list.size());
                        // The listener gets the old position after the item is already gone from
                        // list.
                        mOnAddPicClickListener.onDelClick(adapterPosition);
                    }
                }
            });
            LocalMedia media = list.get(position);
            int mimeType = media.getMimeType();
            String path = "";
            // A cut but uncompressed item uses the cut path, any compressed item uses the
            // compressed path, and everything else uses the original path.
            if (media.isCut() && !media.isCompressed()) {
                // 裁剪过
                path = media.getCutPath();
            } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                path = media.getCompressPath();
            } else {
                // 原图
                path = media.getPath();
            }
            if (media.isCompressed()) {
                // The size is logged in whole kilobytes by integer division, so a 2560-byte file
                // shows as 2k.
                Log.i("compress image result:", new File(media.getCompressPath()).length() / 1024 + "k");
                Log.i("压缩地址::", media.getCompressPath());
            }
            Log.i("原图地址::", media.getPath());

            // The int returned by isPictureType decides the duration label. The label is visible
            // only when that value is 2, or for the audio mime type below.
            int pictureType = PictureMimeType.isPictureType(media.getPictureType());
            if (media.isCut()) {
                Log.i("裁剪地址::", media.getCutPath());
            }
            long duration = media.getDuration();
            // Visibility is first set from pictureType, and then forced on for the audio mime
            // type, so that check must come after this line.
            viewHolder.tv_duration.setVisibility(pictureType == 2
                    ? View.VISIBLE : View.GONE);
            // Audio items get the audio icon on the label, and every other type gets the video
            // icon, even when the label is hidden.
            if (mimeType == PictureMimeType.ofAudio()) {
                viewHolder.tv_duration.setVisibility(View.VISIBLE);
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.picture_audio);
                StringUtils.modifyTextViewDrawable(viewHolder.tv_duration, drawable, 0);
            } else {
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.video_icon);
                StringUtils.modifyTextViewDrawable(viewHolder.tv_duration, drawable, 0);
            }
            // The duration text is set on every item, whether or not the label is visible.
            viewHolder.tv_duration.setText(DateUtils.timeParse(duration));
            // Items of the audio mime type show a fixed placeholder and never load the path
            // through Glide.
            if (mimeType == PictureMimeType.ofAudio()) {
                viewHolder.mImg.setImageResource(R.drawable.audio_placeholder);
            } else {
                // Thumbnails are center-cropped with a plain color placeholder, and Glide caches
                // both the source and the resized image on disk.
                RequestOptions options = new RequestOptions()
                        .centerCrop()
                        .placeholder(R.color.color_f6)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                Glide.with(viewHolder.itemView.getContext())
                        .load(path)
                        .apply(options)
                        .into(viewHolder.mImg);
            }
            // The item handler is set only when a listener is present at bind time.
            if (mItemClickListener != null)
                //给每个条目加点击事件,我这里只加了一个点击事件,需要的话，可以加多个
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int adapterPosition = viewHolder.getAdapterPosition();
                        mItemClickListener.onItemClick(adapterPosition, v);
                    }
                });
        }
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Both view types share one layout; binding switches what is visible.
        View view = mInflater.inflate(R.layout.gv_filter_image, viewGroup, false);
        final ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView mImg, iv_del;
        public LinearLayout ll_del;
        public TextView tv_duration;

        public ViewHolder(View view) {
            super(view);
            mImg = view.findViewById(R.id.fiv);
            ll_del = view.findViewById(R.id.ll_del);
            iv_del = view.findViewById(R.id.iv_del);
            tv_duration = view.findViewById(R.id.tv_duration);
        }
    }

}
