/*
 * Shows a chat list in a RecyclerView, picking one of four row layouts from each message's user
 * type and content type. getItemViewType chooses the layout constant, onCreateViewHolder inflates
 * the matching holder subclass, and onBindViewHolder fills in the time, text, image and avatar.
 * Every Glide load is skipped while the flag set by setScrolling is true. Each holder subclass
 * looks up only the views its layout has, so the other fields of the base ViewHolder stay null for
 * that row kind.
 */
package com.sytavik.bostan.ui.adapter;

import res.BackgroundRes;
import res.DrawableRes;
import res.IdRes;
import res.LayoutRes;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.sytavik.bostan.bean.MessageBean;
import com.sytavik.bostan.view.DialogBanned;

import db.ForbiddenEditionHelper;
import db.HistoryRecordStore;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import utils.CacheKey;
import utils.CustomDialog;
import utils.DensityUtil;
import utils.SpUtils;

/**
 * @Description: 聊天界面适配器
 */

public class ChatItemAdapter extends RecyclerView.Adapter<ChatItemAdapter.ViewHolder> {
    /**
     * Constants 0 to 3 are returned by getItemViewType and switched on in onCreateViewHolder, so
     * the two must stay in step.
     */
    private static final int VIEW_TYPE_RECERVE_TEXT = 0;//接收人文字
    private static final int VIEW_TYPE_RECERVE_IMAGE = 1;//接收人图片
    private static final int VIEW_TYPE_SEND_TEXT = 2;//发送人文字
    private static final int VIEW_TYPE_SEND_IMAGE = 3;//发送人图片
    protected boolean isScrolling = false;
    List<MessageBean> mData;
    private String lauguage;
    private boolean isClose=false;
    private List<String> list=new ArrayList<>();
    private HistoryRecordStore historyVideoImpl;
    private LayoutInflater mInflater;
    int ColumnNum;
    private Activity mContext;
    private final CustomDialog alertDialog;
    private ForbiddenEditionHelper fobidenViewHelper;
    public ChatItemAdapter(Activity context, List<MessageBean> data, int CoulumNum) {
        this.mContext = context;
        this.ColumnNum=CoulumNum;
        this.mData = data;
        this.historyVideoImpl = new HistoryRecordStore(context);
        fobidenViewHelper=new ForbiddenEditionHelper(mContext);
        alertDialog = new CustomDialog(mContext, 0).builder();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        //根据消息的发送方和内容类型返回不同的布局类型
        if (mData.get(position).getUserType()==2&&mData.get(position).getContentType()==1) {
            return VIEW_TYPE_RECERVE_TEXT;
        } else if (mData.get(position).getUserType()==2&&mData.get(position).getContentType()==2) {
            return VIEW_TYPE_RECERVE_IMAGE;
        } else if (mData.get(position).getUserType()==1&&mData.get(position).getContentType()==1) {
            return VIEW_TYPE_SEND_TEXT;
        }
        return VIEW_TYPE_SEND_IMAGE;
    }


    //处理RecyclerView的卡顿情况
    public void setScrolling(boolean b) {
        isScrolling = b;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mInflater = LayoutInflater.from(mContext);
        ViewHolder holder = null;
        switch (viewType) {

            //根据不同的布局来分配不同的holder

            case VIEW_TYPE_RECERVE_TEXT:
                holder = new HolderOne(mInflater.inflate(LayoutRes.item_chat_list_r_text, parent, false));
                break;
            case VIEW_TYPE_RECERVE_IMAGE:
                holder = new HolderTwo(mInflater.inflate(LayoutRes.item_chat_list_r_image, parent, false));
                break;
            case VIEW_TYPE_SEND_TEXT:
                holder = new HolderThree(mInflater.inflate(LayoutRes.item_chat_list_s_text, parent, false));
                break;
            case VIEW_TYPE_SEND_IMAGE:
                holder = new HolderFour(mInflater.inflate(LayoutRes.item_chat_list_s_image, parent, false));
                break;


        }
        return holder;
    }

    /**
     * Reads the holder's current adapter position instead of the position argument. NO_POSITION
     * means the holder is not tied to a data row, and returning early avoids calling
     * mData.get(-1).
     */
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final int pos = holder.getAdapterPosition();
        if (pos == RecyclerView.NO_POSITION) {
            return;
        }
        lauguage = Locale.getDefault().getLanguage();


        //设置时间戳
        holder.tvTime.setText(CacheKey.formatTime(mData.get(pos).getCreateTime()));
        //文字
        SpUtils.getString("childHeadUrl");
        // contentType 1 is text. Only userType 1 (sent) rows load the avatar, matching the fact
        // that only HolderThree and HolderFour look up iv_avate.
        if (mData.get(pos).getContentType()==1) {
            holder.tvContent.setText(mData.get(pos).getContent());
            if (mData.get(pos).getUserType()==1) {
            RequestOptions options = new RequestOptions();
            // A 30dp corner radius rounds the stored parent image.
            // BackgroundRes.button_age_nomal_m1 is shown if the load fails.
            RequestOptions options2 = options.bitmapTransform(new RoundedCorners(DensityUtil.dp2px(mContext, 30.0f))).error(BackgroundRes.button_age_nomal_m1);
            if (!isScrolling) {
                Glide.with(mContext).load(SpUtils.getString("imageUrlParent")).apply(options2).into(holder.ivAvate);
            }
            }

            //图片
        } else if(mData.get(pos).getContentType()==2) {
            RequestOptions options = new RequestOptions();
            // Chat images get a smaller 5dp radius and show image_load_failed_d while loading.
            RequestOptions options2 = options.bitmapTransform(new RoundedCorners(DensityUtil.dp2px(mContext, 5f))).placeholder(DrawableRes.image_load_failed_d);

            if (!isScrolling) {
                Glide.with(mContext).asBitmap().apply(options2).load(mData.get(pos).getContent()).into(holder.ivImage);
            }
            // The listener reads the holder's adapter position at click time, so items inserted
            // or removed without a rebind do not shift it.
            holder.ivImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int currentPosition = holder.getAdapterPosition();
                    if (currentPosition == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // The message content is the image address, passed to the dialog for display.
                    DialogBanned.showDialogForLoading(mContext,mData.get(currentPosition).getContent());
                }
            });
            // Same avatar load as for sent text rows, done after the image and its click listener
            // are set.
            if (mData.get(pos).getUserType()==1) {
                RequestOptions options1 = new RequestOptions();
                RequestOptions options3 = options1.bitmapTransform(new RoundedCorners(DensityUtil.dp2px(mContext, 30.0f))).error(BackgroundRes.button_age_nomal_m1);
                if (!isScrolling) {
                    Glide.with(mContext).load(SpUtils.getString("imageUrlParent")).apply(options3).into(holder.ivAvate);
                }
            }
        }
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            //有效负载 局部刷新。
           onBindViewHolder(holder, position);
        }

    }

    /**
     * Holds all four view fields. Each subclass constructor fills in only those present in its
     * layout.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTime, tvContent;
        public ImageView ivImage;
        public ImageView ivAvate;

        public ViewHolder(View itemView) {
            super(itemView);

        }


    }

    /*文本*/
    public class HolderOne extends ViewHolder {
        public HolderOne(View view) {
            super(view);
            tvTime = view.findViewById(IdRes.tvTime);
            tvContent = view.findViewById(IdRes.tvContent);
        }
    }

    /*图片*/
    public class HolderTwo extends ViewHolder {
        public HolderTwo(View view) {
            super(view);
            tvTime = view.findViewById(IdRes.tvTime);
            ivImage = view.findViewById(IdRes.ivImage);
        }
    }

    /*发出去文字*/
    public class HolderThree extends ViewHolder {
        public HolderThree(View view) {
            super(view);
            tvTime = view.findViewById(IdRes.tvTime);
            tvContent = view.findViewById(IdRes.tvContent);
            ivAvate = view.findViewById(IdRes.iv_avate);
        }
    }

    /*发出去图片*/
    public class HolderFour extends ViewHolder {
        public HolderFour(View view) {
            super(view);
            tvTime = view.findViewById(IdRes.tvTime);
            ivImage = view.findViewById(IdRes.ivImage);
            ivAvate = view.findViewById(IdRes.iv_avate);
        }
    }


}
