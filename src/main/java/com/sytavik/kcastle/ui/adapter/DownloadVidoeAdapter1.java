/*
 * Binds a list of video entries to cards that show a rounded cover image, a member badge, a
 * download-status icon and a title chosen by language. Each entry's tags string drives both its
 * view type and its status icon: null or "idle" means not downloaded, "Downloading" means in
 * progress, and any other value counts as downloaded. Taps on the cover reach the registered
 * ItemClickListener only for entries that are not downloaded; the others show a short toast
 * instead.
 */
package com.sytavik.kcastle.ui.adapter;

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
import com.sytavik.bostan.R;
import com.sytavik.kcastle.bean.VideoPlaySecondDataBean;
import com.sytavik.kcastle.view.CornerTransform;

import app.util.DensityUtils;
import app.util.PrefUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DownloadVidoeAdapter1 extends RecyclerView.Adapter<DownloadVidoeAdapter1.ViewHolder> {

    /**
     * The constructor replaces this with the caller's own list object rather than a copy, so
     * changes the caller makes to that list show up here after a notify call.
     */
    public List<VideoPlaySecondDataBean.ListBean> videoBeans = new ArrayList<>();
    public final LayoutInflater mInflater;

    public ItemClickListener mItemClickListener;
    public Context context;

    public String lauguage;
    //适配器的构造方法
    public DownloadVidoeAdapter1( Context context, List videoBeans) {
        // The list parameter is raw, so its elements are only cast to ListBean when they are read
        // during type lookup and binding.
        this.context = context;
        this.videoBeans =  videoBeans;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty here instead of throwing.
        return videoBeans == null ? 0 : videoBeans.size();
    }

    /**
     * Maps tags to 0 for null or "idle", 1 for "Downloading" and 2 for any other value, so for
     * example a tag of "Done" gives 2.
     */
    @Override
    public int getItemViewType(int position) {
        if(videoBeans.get(position).getTags()==null){
            return 0;
        }else if (videoBeans.get(position).getTags().equals("idle")) {
            return 0;
        } else if (videoBeans.get(position).getTags().equals("Downloading")) {
            return 1;
        } else {
            return 2;
        }
    }

    //创建并传入View并绑定ViewHolder对象
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The same layout is inflated for every view type; rows differ only in what
        // onBindViewHolder sets on them.
        View view = mInflater.inflate(R.layout.item_homevideolist_item1, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        lauguage = Locale.getDefault().getLanguage();
        VideoPlaySecondDataBean.ListBean videoEntity = videoBeans.get(position);


        // A new 5 dp corner transform and new request options are built on every bind, and the
        // same default image serves as both placeholder and error image, so a missing or failed
        // cover looks the same as one still loading.
        CornerTransform transformation=new CornerTransform(context, DensityUtils.dp2px(context,5.0F));
        transformation.setExceptCorner(false,false,true,true);
        RequestOptions options = new RequestOptions().error(R.mipmap.default_video_item).placeholder(R.mipmap.default_video_item).transforms(transformation);


        Glide.with(context).asBitmap().load(videoEntity.getCoverurl()).apply(options).into(holder.itemIv);

        // Visibility is set in both branches because holders are recycled; skipping one branch
        // would let a badge from an earlier row show on this one.
        if (videoBeans.get(position).isMember()){
            holder.ivMember.setVisibility(View.VISIBLE);
        }else {
            holder.ivMember.setVisibility(View.GONE);
        }

        // Uses the same three cases as getItemViewType: no icon when not downloaded,
        // select_download while downloading, select for every other tag.
        if(videoBeans.get(position).getTags()==null || videoBeans.get(position).getTags().equals("idle")){
            holder.itemStatus.setVisibility(View.GONE);
        }else if (videoBeans.get(position).getTags().equals("Downloading")) {
            holder.itemStatus.setVisibility(View.VISIBLE);
            holder.itemStatus.setImageResource(R.mipmap.select_download);
        } else {
            holder.itemStatus.setVisibility(View.VISIBLE);
            holder.itemStatus.setImageResource(R.mipmap.select);
        }
        lauguage = Locale.getDefault().getLanguage();
        // Mirrors the status icon horizontally when the device language is Arabic.
        if (lauguage.equalsIgnoreCase("ar")){
            holder.itemStatus.setScaleX(-1);
        }

        holder.itemIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag of the entry at the bound position is read again at click time, so a tag
                // changed after binding is judged by its current value; the listener must already
                // be set before a not-downloaded entry is tapped.
                if (videoBeans.get(position).getTags()==null || videoBeans.get(position).getTags().equals("idle")){
                    mItemClickListener.onItemClick(view, videoEntity);
                } else {
                    Toast.makeText(context, context.getResources().getString(R.string.downloaded),Toast.LENGTH_SHORT).show();
                }

            }
        });
        // The Arabic title is used when the stored app_language is 1, or when nothing is stored
        // (-1) and the device language is "ar"; a stored value of 2, for example, gives the
        // default title even on an Arabic device.
        if (PrefUtil.getIntOrMinusOne("app_language") == 1 || (PrefUtil.getIntOrMinusOne("app_language") == -1 && lauguage.equalsIgnoreCase("ar"))) {
            holder.itemtv.setText(videoEntity.getTitleAr());
        } else {
            holder.itemtv.setText(videoEntity.getTitle());
        }


    }

    /**
     * Looks up the four child views once per holder so that binding does not repeat findViewById.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        public ImageView itemIv;
        public TextView itemtv;
        public ImageView itemStatus;
        public ImageView ivMember;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            itemIv = itemView.findViewById(R.id.item_homevideolist_item_iv);
            itemtv = itemView.findViewById(R.id.item_homevideolist_item_tv);
            itemStatus = itemView.findViewById(R.id.iv_download_status);
            ivMember = itemView.findViewById(R.id.iv_member);

        }
    }


    // 监听的方法
    public interface ItemClickListener {
        void onItemClick(View view, VideoPlaySecondDataBean.ListBean itemData);
    }

    /**
     * Replaces any earlier listener, so later clicks go only to the new one.
     */
    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;

    }
}
