/*
 * Shows episodes to pick for download, each row with a rounded cover, a member badge, a
 * download-state icon and a title chosen by language. Each row's state comes from its bean's tag
 * string: null or "idle" means not downloaded, "Downloading" means in progress, and any other
 * value means finished. Only idle rows pass a cover tap to the registered ItemClickListener; the
 * others show a toast instead. The constructor keeps the caller's list by reference, so callers
 * change rows by editing that list and notifying the adapter.
 */
package com.sytavik.bostan.ui.adapter;

import res.DrawableRes;
import res.IdRes;
import res.LayoutRes;
import res.StringRes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.sytavik.bostan.bean.VideoPlaySecondDataBean;
import com.sytavik.bostan.view.CornerTransform;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import util.DensityUtil;
import util.SpUtils;

public class DownloadVidoeAdapter1 extends RecyclerView.Adapter<DownloadVidoeAdapter1.ViewHolder> {

    private List<VideoPlaySecondDataBean.ListBean> videoBeans = new ArrayList<>();
    private final LayoutInflater mInflater;
    private Context context;
    private ItemClickListener mItemClickListener;
    private String lauguage;

    /**
     * The list is raw-typed, so every element must be a VideoPlaySecondDataBean.ListBean, or
     * binding fails with a ClassCastException.
     */
    public DownloadVidoeAdapter1(Context context, List videoBeans) {
        this.context = context;
        this.videoBeans = videoBeans;
        this.mInflater = LayoutInflater.from(context);
    }

    public interface ItemClickListener {
        void onItemClick(View v, VideoPlaySecondDataBean.ListBean dataBean);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        return videoBeans == null ? 0 : videoBeans.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Maps the tag to 0 for null or "idle", 1 for "Downloading" and 2 for anything else.
        // onCreateViewHolder inflates the same layout for all three types.
        if (videoBeans.get(position).getTags() == null) {
            return 0;
        } else {
            if (videoBeans.get(position).getTags().equals("idle")) {
                return 0;
            } else if (videoBeans.get(position).getTags().equals("Downloading")) {
                return 1;
            } else {
                return 2;
            }
        }
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
        final int adapterPosition = holder.getAdapterPosition();
        // getAdapterPosition returns NO_POSITION when the holder no longer maps to an item, so
        // binding stops here rather than reading index -1.
        if (adapterPosition == RecyclerView.NO_POSITION) {
            return;
        }
        lauguage = Locale.getDefault().getLanguage();
        final VideoPlaySecondDataBean.ListBean videoEntity = videoBeans.get(adapterPosition);
        // Builds a 5 dp corner-rounding transform, converted to pixels for this screen, and passes
        // one flag per corner to setExceptCorner.
        CornerTransform transformation = new CornerTransform(context, DensityUtil.dp2px(context, 5.0F));
        transformation.setExceptCorner(false, false, true, true);
        // The same default image is used while loading and on failure, so a recycled row shows it
        // rather than its previous cover.
        RequestOptions options = new RequestOptions()
                .error(DrawableRes.aliyun_default)
                .placeholder(DrawableRes.aliyun_default)
                .transforms(transformation);
        Glide.with(context)
                .asBitmap()
                .load(videoEntity.getCoverurl())
                .apply(options)
                .into(holder.itemIv);
        if (videoBeans.get(adapterPosition).isMember()) {
            holder.ivMember.setVisibility(View.VISIBLE);
        } else {
            holder.ivMember.setVisibility(View.GONE);
        }
        // As in getItemViewType, an item with a null tag is treated as idle here.
        if (videoBeans.get(adapterPosition).getTags() == null || videoBeans.get(adapterPosition).getTags().equals("idle")) {
            holder.itemStatus.setVisibility(View.GONE);
        } else if (videoBeans.get(adapterPosition).getTags().equals("Downloading")) {
            holder.itemStatus.setVisibility(View.VISIBLE);
            holder.itemStatus.setImageResource(DrawableRes.play_download);
        } else {
            holder.itemStatus.setVisibility(View.VISIBLE);
            holder.itemStatus.setImageResource(DrawableRes.play_download_finished);
        }
        lauguage = Locale.getDefault().getLanguage();
        // Mirrors the state icon horizontally when the device language is Arabic.
        if (lauguage.equalsIgnoreCase("ar")) {
            holder.itemStatus.setScaleX(-1);
        }
        // The listener captures adapterPosition at bind time but rereads the tag when tapped, so
        // the tag as it stands at tap time decides between the callback and the toast.
        holder.itemIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoBeans.get(adapterPosition).getTags() == null || videoBeans.get(adapterPosition).getTags().equals("idle")) {
                    mItemClickListener.onItemClick(v, videoEntity);
                } else {
                    Toast.makeText(context, context.getResources().getString(StringRes.video_downloaded), Toast.LENGTH_SHORT).show();
                }
            }
        });
        // A stored app_language of 1 forces getTitleAr. A value of -1 defers to the device
        // language, so -1 on an "ar" device also gives getTitleAr, while 0 on an "ar" device gives
        // getTitle.
        if (SpUtils.getInt("app_language") == 1 || (SpUtils.getInt("app_language") == -1 && lauguage.equalsIgnoreCase("ar"))) {
            holder.itemtv.setText(videoEntity.getTitleAr());
        } else {
            holder.itemtv.setText(videoEntity.getTitle());
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = mInflater.inflate(LayoutRes.item_download_play1, viewGroup, false);
        return new ViewHolder(view);
    }

    /**
     * Looks up the four row views once per inflated layout, so binding does not search the view
     * tree again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {


        ImageView itemIv, itemStatus, ivMember;
        TextView itemtv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            itemIv = itemView.findViewById(IdRes.img_item_download);
            itemtv = itemView.findViewById(IdRes.tv_item_name);
            itemStatus = itemView.findViewById(IdRes.iv_item_download_stae);
            ivMember = itemView.findViewById(IdRes.iv_member);
        }
    }
}
