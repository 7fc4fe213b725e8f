/*
 * Shows a chat conversation in a RecyclerView with four row layouts: received text, received
 * image, sent text and sent image. getItemViewType maps each MessageBean's user type and content
 * type to one of the four constants. onCreateViewHolder inflates the matching layout into a
 * ViewHolder subclass. onBindViewHolder fills in the time, the text or message image and, for sent
 * rows, an avatar whose URL is read from preferences. Glide loads are skipped while the
 * isScrolling flag is true, and tapping a message image opens DialogBanned with that image's URL.
 */
package com.sytavik.kcastle.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.sytavik.bostan.R;
import com.sytavik.kcastle.bean.MessageBean;
import com.sytavik.kcastle.view.DialogBanned;

import app.storage.HistoryDaoImpl;
import app.storage.NoViewDaoImpl;
import app.util.CalendarUtil;
import app.util.CustomAlertDialog;
import app.util.DensityUtils;
import app.util.PrefUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public  class ChatItemAdapter extends RecyclerView.Adapter<ChatItemAdapter.ViewHolder> {


    public Activity mContext;
    public int ColumnNum;
    /**
     * While true, onBindViewHolder starts no Glide loads for avatars or message images; time and
     * text are still bound.
     */
    public boolean isScrolling = false;
    public boolean isClose = false;
    public List<String> list = new ArrayList<>();
    public List<MessageBean> mData;
    /**
     * getItemViewType returns these values and onCreateViewHolder matches on them, so the four
     * must stay distinct.
     */
    public static final int VIEW_TYPE_RECERVE_TEXT = 0,
            VIEW_TYPE_RECERVE_IMAGE = 1 , VIEW_TYPE_SEND_TEXT = 2 , VIEW_TYPE_SEND_IMAGE=3;
    public LayoutInflater mInflater;
    public NoViewDaoImpl fobidenViewHelper;
    public final HistoryDaoImpl historyVideoImpl;
    public final CustomAlertDialog alertDialog;

    public String lauguage;

    public ChatItemAdapter(Activity context, List<MessageBean> mData, int columnNum) {
        this.mContext = context;
        this.ColumnNum = columnNum;
        this.mData = mData;
        historyVideoImpl = new HistoryDaoImpl(mContext);
        fobidenViewHelper =  new NoViewDaoImpl(mContext);
        alertDialog = new CustomAlertDialog(context, 0);
        alertDialog.build();
    }

    @Override
    public int getItemCount()
    {
        // mData is held by reference, so whoever changes that list must notify the adapter
        // afterwards.
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // User type 2 maps to the RECERVE constants and 1 to the SEND ones; content type 1 is text
        // and 2 is an image. Any pair the first three tests miss falls to VIEW_TYPE_SEND_IMAGE:
        // user type 1 with content type 2 gives 3, and so does user type 3 with content type 1.
        if (mData.get(position).getUserType() == 2 && mData.get(position).getContentType() == 1) {
            return VIEW_TYPE_RECERVE_TEXT;
        } else if (mData.get(position).getUserType() == 2 && mData.get(position).getContentType() == 2) {
            return VIEW_TYPE_RECERVE_IMAGE;
        } else if (mData.get(position).getUserType() == 1 && mData.get(position).getContentType() == 1) {
            return VIEW_TYPE_SEND_TEXT;
        }else {
            return VIEW_TYPE_SEND_IMAGE;
        }
    }

    /**
     * Only binds made after this call read the new value; rows already on screen are not reloaded
     * here.
     */
    public void setScrolling(boolean scrolling) {
        isScrolling = scrolling;
    }




    @NonNull
    @Override
    public ChatItemAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is taken from the activity, not from the parent view.
        mInflater = LayoutInflater.from(mContext);
        ChatItemAdapter.ViewHolder viewHolder = null;
        // viewType always comes from getItemViewType, so exactly one branch matches and the
        // returned holder is non-null.
        if (viewType == VIEW_TYPE_RECERVE_TEXT){
            viewHolder = new HolderOne(mInflater.inflate(R.layout.item_chat_recerve_text,parent,false));
        }else if (viewType == VIEW_TYPE_RECERVE_IMAGE){
            viewHolder = new HolderTwo(mInflater.inflate(R.layout.item_chat_recerve_image, parent,false));
        }else if (viewType == VIEW_TYPE_SEND_TEXT){
            viewHolder = new HolderThree(mInflater.inflate(R.layout.item_chat_send_text, parent,false));
        }else if (viewType == VIEW_TYPE_SEND_IMAGE){
            viewHolder = new HolderFour(mInflater.inflate(R.layout.item_chat_send_image, parent,false));
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ChatItemAdapter.ViewHolder holder,final int position) {

        lauguage = Locale.getDefault().getLanguage();
        // Every holder subclass looks up tv_time, so the time is set for all four row kinds.
        holder.tvTime.setText(CalendarUtil.formatDateMinutes(mData.get(position).getCreateTime()));
        String mageUrl = PrefUtil.getStringOrEmpty("childHeadUrl");
        // Text rows use tvContent, which HolderOne and HolderThree both find. The avatar is loaded
        // only for user type 1, because only the sent holders find iv_custom_avate; on received
        // rows ivAvate is null.
        if (mData.get(position).getContentType() == 1){
            holder.tvContent.setText(mData.get(position).getContent());
            if (mData.get(position).getUserType() == 1){
                RequestOptions options = new RequestOptions();
                // The 30 dp corner radius is converted to pixels, and a failed load shows
                // default_user_head. The avatar URL comes from the imageUrlParent preference, not
                // from the message.
                options = RequestOptions.bitmapTransform(new RoundedCorners(DensityUtils.dpToPx(mContext, 30.0F))).error(R.mipmap.default_user_head);
                if (!isScrolling) {
                    Glide.with(mContext).load(PrefUtil.getStringOrEmpty("imageUrlParent")).apply(options).into(holder.ivAvate);
                }
            }
        }else  if(mData.get(position).getContentType() == 2) {
            RequestOptions options = new RequestOptions();
            // Message images get a 5 dp radius and show loading_anim until the bitmap arrives; the
            // message content is used as the image URL.
            options = RequestOptions.bitmapTransform(new RoundedCorners(DensityUtils.dpToPx(mContext, 5.0F))).placeholder(R.drawable.loading_anim);
            if (!isScrolling) {
                Glide.with(mContext).asBitmap().apply(options).load(mData.get(position).getContent()).into(holder.ivImage);
            }
            holder.ivImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The URL is read again at click time using the holder's current adapter
                    // position, so items inserted or removed without a rebind do not shift it.
                    int currentPosition = holder.getAdapterPosition();
                    if (currentPosition == RecyclerView.NO_POSITION) {
                        return;
                    }
                    String url =  mData.get(currentPosition).getContent();
                    DialogBanned.showDialogForLoading(mContext,url);
                }
            });
            // This is the same avatar load as for text rows; among image rows, only HolderFour has
            // ivAvate.
            if (mData.get(position).getUserType() == 1){
                RequestOptions options1 = new RequestOptions();
                options1 = RequestOptions.bitmapTransform(new RoundedCorners(DensityUtils.dpToPx(mContext, 30.0F))).error(R.mipmap.default_user_head);
                if (!isScrolling) {
                    Glide.with(mContext).load(PrefUtil.getStringOrEmpty("imageUrlParent")).apply(options1).into(holder.ivAvate);
                }
            }
        }




    }

    @Override
    public void onBindViewHolder(ChatItemAdapter.ViewHolder holder, int position, List<Object> payloads) {

        // Both branches do a full rebind, so an update with a payload redraws the whole row.
        if (!payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            onBindViewHolder(holder, position);
        }
    }



    /**
     * Base holder for all four view fields. Each subclass fills only the fields its layout has and
     * leaves the rest null.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        //时间
        public TextView tvTime;
        //内容
        public TextView tvContent;
        //消息图片
        public ImageView ivImage;
        //头像
        public ImageView ivAvate;


        public ViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Received text row: time and content, no avatar.
     */
    public class HolderOne extends ViewHolder {
         public HolderOne(View view) {
            super(view);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
            tvContent = (TextView) view.findViewById(R.id.tv_content);
        }
    }
    /**
     * Received image row: time and image, no avatar.
     */
    public class HolderTwo extends ViewHolder {
        public HolderTwo(View view) {
            super(view);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
            ivImage = (ImageView) view.findViewById(R.id.iv_image);
        }
    }
    /**
     * Sent text row: time, content and avatar.
     */
    public class HolderThree extends ViewHolder {
        public HolderThree(View view) {
            super(view);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
            tvContent = (TextView) view.findViewById(R.id.tv_content);
            ivAvate = (ImageView) view.findViewById(R.id.iv_custom_avate);
        }
    }
    /**
     * Sent image row: time, image and avatar.
     */
    public class HolderFour extends ViewHolder {
        public HolderFour(View view) {
            super(view);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
            ivImage = (ImageView) view.findViewById(R.id.iv_image);
            ivAvate = (ImageView) view.findViewById(R.id.iv_custom_avate);
        }
    }
}
