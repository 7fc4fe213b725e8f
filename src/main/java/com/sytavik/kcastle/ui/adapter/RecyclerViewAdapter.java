/*
 * Feeds a grid RecyclerView from a mixed list of RecommendEditionBean rows, where the row's type
 * picks the layout: 1 is a full-width topic banner, 2 a one-column video card, and 3 a full-width
 * ad. Binding reads the row, the noview table (NoViewDaoImpl) and preferences, then wires up
 * clicks. A video tap opens PlayActivity1 with resume data from HistoryDaoImpl, and a long press
 * opens the shared dialog that bans the video. Banners and ads post EventDataBean records on
 * EventBus or open links. The list passed in is held, not copied; closing an ad removes its row
 * from that list, and both closing and banning redraw every row.
 */
package com.sytavik.kcastle.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.sytavik.bostan.R;
import com.sytavik.kcastle.bean.EventDataBean;
import com.sytavik.kcastle.bean.HistoryEditonBean;
import com.sytavik.kcastle.bean.RecommendEditionBean;
import com.sytavik.kcastle.ui.activity.MembersCenterActivity;
import com.sytavik.kcastle.ui.activity.PlayActivity1;
import com.sytavik.kcastle.view.CornerTransform;
import com.sytavik.kcastle.view.DialogBanned;

import app.network.AppConfig;
import app.storage.HistoryDaoImpl;
import app.storage.NoViewDaoImpl;
import app.util.AppHelper;
import app.util.ClickGuard;
import app.util.CustomAlertDialog;
import app.util.DensityUtils;
import app.util.NetworkUtils2;
import app.util.PrefUtil;
import app.loadingtip.ToastUtil2;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * Needs a GridLayoutManager on the RecyclerView, because onAttachedToRecyclerView casts to it to
 * install the span lookup.
 */
public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {
    //定义标头和项目布局类型
    public static final int VIEW_TYPE_TITLE = 0;
    /**
     * These are view types returned by getItemViewType, not bean types: bean type 1 maps to TITLE
     * (0), 3 maps to AD (2), and everything else maps to ITEM (1).
     */
    public static final int VIEW_TYPE_ITEM = 1;
    public static final int VIEW_TYPE_AD = 2;
    /**
     * Same list object the caller passed to the constructor, so closing an ad removes the row from
     * the caller's list too.
     */
    public List<RecommendEditionBean> mData;
    public Activity mContext;
    public LayoutInflater mInflater;
    /**
     * While true, binding skips image loading, and for banners it also skips the tap listener, so
     * those rows keep what their holder showed before until a later bind runs with it false.
     */
    public boolean isScrolling = false;
    /**
     * Set to true once any ad is closed through this adapter; nothing in this class sets it back
     * to false.
     */
    public boolean isClose = false;
    /**
     * Span size returned for title and ad rows; when it equals the GridLayoutManager's span count,
     * those rows fill a whole line.
     */
    public int ColumnNum;
    /**
     * Device language code, read again at the start of every bind.
     */
    public String lauguage;
    /**
     * Built once in the constructor, so the same dialog instance serves every long press.
     */
    public final CustomAlertDialog alertDialog;
    public final HistoryDaoImpl historyVideoImpl;
    /**
     * Ad ids closed through this adapter instance. It starts empty, so the JSON saved under
     * deleteADIdList holds only ids closed since this adapter was created.
     */
    public List<String> list=new ArrayList<>();

    /**
     * noView表
     */
    public NoViewDaoImpl fobidenViewHelper;

    /**
     * 不感兴趣弹窗提示
     */
    private void showDialogTip(int position) {
        alertDialog.reset();
        CustomAlertDialog builder = alertDialog.setMessage(mContext.getResources().getString(R.string.add_banned));
        builder.setNegativeButton(mContext.getResources().getString(R.string.cancel), R.color.color_FF8445, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        builder.setPositiveButton(mContext.getResources().getString(R.string.confirm), R.color.color_FF8445, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id goes into the noview table first, then the bean is locked so the redraw
                // shows the lock overlay; later binds also re-lock the row from that table.
                addFobbiden(mData.get(position));
                mData.get(position).setLock(true);
                notifyDataSetChanged();
                ToastUtil2.showLongToast(R.string.episode_has_been_banned);
                alertDialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * 添加不感兴趣
     */
    public void addFobbiden(RecommendEditionBean bean) {
        // Id 0 is skipped, and an id already in the table is not inserted again; isMember is
        // stored as the string "true" or "false".
        if (bean.getId() != 0) {
            //判断当前的noview中是否有了，有了就不保存了
            if (!fobidenViewHelper.hasNoView(bean.getId())) {
                fobidenViewHelper.insertNoView(bean.getId(), bean.getCoverurl(), bean.getName(),bean.getNameAr(), "" + bean.isMember() + "");
            }
        }
    }

    private void jumpAppMarket(String skipMarket, String skipLink) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=" + skipMarket));

        if (intent.resolveActivity(mContext.getPackageManager()) != null) {
            intent.setPackage("com.android.vending");
            if (intent.resolveActivity(mContext.getPackageManager()) == null) {
                intent.setPackage(null);
            }
            mContext.startActivity(intent);
        } else {
            intent.setData(Uri.parse(skipLink));
            if (intent.resolveActivity(mContext.getPackageManager()) != null) {
                mContext.startActivity(intent);
            }
        }
    }

    /**
     * A null or empty url, or a url no installed app can view, is ignored without any message.
     */
    private void jumpBrowser(String url) {
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            if (intent.resolveActivity(mContext.getPackageManager()) != null) {
                mContext.startActivity(intent);
            }
        }
    }

    /**
     * Both DAOs and the dialog are created here, once per adapter. mData must be non-null because
     * getItemCount reads its size directly.
     */
    public RecyclerViewAdapter(Activity context, List<RecommendEditionBean> mData,  int ColumnNum) {
        this.mContext = context;
        this.ColumnNum = ColumnNum;
        this.mData = mData;
        historyVideoImpl = new HistoryDaoImpl(mContext);
        fobidenViewHelper = new NoViewDaoImpl(mContext);
        alertDialog = new CustomAlertDialog(context, 0);
        alertDialog.build();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {

        // Bean type 1 gives the title layout and 3 gives the ad layout; every other value,
        // including 2, gives the video card layout. onBindViewHolder only fills rows of types 1, 2
        // and 3.
        if (mData.get(position).getType() == 1) {
            return VIEW_TYPE_TITLE;
        } else if (mData.get(position).getType() == 3) {
            return VIEW_TYPE_AD;
        } else {
            return VIEW_TYPE_ITEM;
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // The cast requires a GridLayoutManager to be set on the RecyclerView before this adapter
        // is attached.
        GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Compares the raw bean type with 2: type-2 video rows take one column, and title
                // and ad rows take ColumnNum columns. With ColumnNum 3, a banner fills one line
                // and three videos share the next.
                return mData.get(position).getType() == VIEW_TYPE_AD ? 1 : ColumnNum;
            }
        });
    }

    public void setScrolling(boolean scrolling) {
        isScrolling = scrolling;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mInflater = LayoutInflater.from(mContext);
        switch (viewType) {
            case VIEW_TYPE_TITLE:
                return new HolderOne(mInflater.inflate(R.layout.item_topic_item, parent, false));
            case VIEW_TYPE_ITEM:
                return new HolderTwo(mInflater.inflate(R.layout.item_homevideolist_item, parent, false));
            case VIEW_TYPE_AD:
                return new HolderThree(mInflater.inflate(R.layout.item_home_ad, parent, false));
        }
        // getItemViewType only returns the three constants above, so this is reached only for a
        // viewType that does not come from this adapter.
        return null;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {

        // Payloads are not read; both branches run the full bind, so a partial update redraws the
        // whole row.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            onBindViewHolder(holder, position);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Read on each bind, so a change of device language shows up the next time a row is bound.
        lauguage = Locale.getDefault().getLanguage();

        if (mData.get(position).getType() == 2) {
            //当前视频如果定在了noview表中，就强制给锁
            if (fobidenViewHelper.hasNoView(mData.get(position).getId())) {
                // The lock is only ever set here, never cleared, so a bean stays locked once its
                // id is found in the noview table.
                mData.get(position).setLock(true);
            }

            // The cover loads only when not scrolling; while scrolling, the recycled ImageView
            // keeps whatever image it last had.
            if (!isScrolling) {
                CornerTransform transformation = new CornerTransform(mContext, DensityUtils.dip2px(mContext, 5));
                transformation.setExceptCorner(false, false, true, true);
                RequestOptions options = new RequestOptions()
                        .error(R.mipmap.default_video_item)
                        .placeholder(R.mipmap.default_video_item)
                        .transforms(transformation);

                Glide.with(mContext)
                        .asBitmap()
                        .load(mData.get(position).getCoverurl())
                        .apply(options)
                        .into(holder.mImageView);
            }

            if (mData.get(position).isHistory()) {
                holder.iv_history.setVisibility(View.VISIBLE);
            } else {
                holder.iv_history.setVisibility(View.GONE);
            }

            if (mData.get(position).isLock()) {
                holder.iv_Lock.setVisibility(View.VISIBLE);
                holder.item_mantle.setVisibility(View.VISIBLE);
            } else {
                holder.iv_Lock.setVisibility(View.GONE);
                holder.item_mantle.setVisibility(View.GONE);
            }

            if (mData.get(position).isMember()) {
                holder.iv_member.setVisibility(View.VISIBLE);
            } else {
                holder.iv_member.setVisibility(View.GONE);
            }

            // A fresh guard is created on every bind and captured only by this row's tap listener.
            ClickGuard util = new ClickGuard();
            holder.mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //防止暴击
                    if (util.isRapidRepeat(v.getId())) {
                        return;
                    }
                    int netType = NetworkUtils2.getNetworkType(mContext);
                    if (mData.get(position).isLock()) {
                        DialogBanned.showDialogForLoading(mContext);
                    } else {

                        // A network type of 1 is treated as no connection: only the toast is shown
                        // and the player does not open.
                        if (netType == 1) {
                            ToastUtil2.showToast(mContext.getResources().getString(R.string.the_network_is_unavailable), 0);
                        } else {
                            Intent intent = new Intent(mContext, PlayActivity1.class);

                            // Looks up history for the current user and the stored childId. The
                            // loop has no break, so if several entries share this edition id, the
                            // last entry's position and progress win; with no match, those two
                            // extras are left out.
                            List<HistoryEditonBean> historyList = historyVideoImpl.queryHistory(AppConfig.getUser().getId(), PrefUtil.getIntOrMinusOne("childId"));
                            for (HistoryEditonBean bean : historyList) {
                                if (bean.getEditionId() == (mData.get(position).getId())) {
                                    intent.putExtra("playPosition", bean.getPlayPosition());
                                    intent.putExtra("mCurrentProgress", bean.getPlayProgress());
                                }
                            }

                            intent.putExtra("vid", mData.get(position).getId());
                            intent.putExtra("name", mData.get(position).getName());
                            intent.putExtra("nameAr", mData.get(position).getNameAr());
                            intent.putExtra("prePic", mData.get(position).getCoverurl());
                            intent.putExtra("isVip", mData.get(position).isMember());
                            mContext.startActivity(intent);
                        }
                    }
                }
            });

            holder.mImageView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Only unlocked items offer the "not interested" prompt. For a locked item,
                    // returning false lets the event continue to other handlers.
                    if (!mData.get(position).isLock()) {
                        //无屏蔽项才弹出提示
                        showDialogTip(position);
                        return true;
                    }
                    return false;
                }
            });

            // An app_language of 1 forces Arabic names, and -1 follows the device language, using
            // Arabic only when that is "ar"; any other value uses the default name. For example, a
            // stored -1 on an "ar" device shows getNameAr().
            if (PrefUtil.getIntOrMinusOne("app_language") == 1 ||
                    (PrefUtil.getIntOrMinusOne("app_language") == -1 && lauguage.equalsIgnoreCase("ar"))) {
                holder.mTitle.setText(mData.get(position).getNameAr());
            } else {
                holder.mTitle.setText(mData.get(position).getName());
            }

            //设置播放量
            long viewCount = mData.get(position).getViewCount();
            // A count of -1 hides both the count text and its icon; any other value, including 0,
            // is formatted into tvPlayVolume by AppHelper.
            if (viewCount == -1) {
                holder.tvPlayVolume.setVisibility(View.GONE);
                holder.ivPlayVolume.setVisibility(View.GONE);
            } else {
                AppHelper.formatCount(mContext, holder.tvPlayVolume, viewCount);
            }
        } else if (mData.get(position).getType() == 1) {
            RequestOptions options = new RequestOptions();
            options = RequestOptions.bitmapTransform(new RoundedCorners(DensityUtils.dip2px(mContext, 10)));

            if (!isScrolling) {
                // Uses the same language rule as video titles to pick the Arabic or the default
                // banner cover.
                if (PrefUtil.getIntOrMinusOne("app_language") == 1 ||
                        (PrefUtil.getIntOrMinusOne("app_language") == -1 && lauguage.equalsIgnoreCase("ar"))) {
                    Glide.with(mContext)
                            .load(mData.get(position).getCoverurlAr())
                            .apply(options)
                            .into(holder.mImageView);
                } else {
                    Glide.with(mContext)
                            .load(mData.get(position).getCoverurl())
                            .apply(options)
                            .into(holder.mImageView);
                }

                // The tap listener is set only inside the not-scrolling branch, so a banner bound
                // while scrolling keeps whatever listener its holder had from an earlier bind, or
                // none.
                holder.mImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Posts code 18 with the banner's id and both names for EventBus
                        // subscribers; the adapter does nothing else on this tap.
                        EventDataBean record = new EventDataBean();
                        record.setCode(18);
                        record.setCategoryId(mData.get(position).getId());
                        record.setCategoryName(mData.get(position).getName());
                        record.setCategoryNameAr(mData.get(position).getNameAr());
                        EventBus.getDefault().post(record);
                    }
                });
            }
        } else if (mData.get(position).getType() == 3) {
            RequestOptions options = new RequestOptions();
            options = RequestOptions.bitmapTransform(new RoundedCorners(DensityUtils.dip2px(mContext, 10)));

            // Code 6 with the ad id is posted on every bind of an ad row, so each full redraw or
            // scroll back into view posts it again.
            EventDataBean record = new EventDataBean();
            record.setCode(6);
            record.setAdId(mData.get(position).getAdId());
            EventBus.getDefault().post(record);

            // In Arabic, the close row and its text are mirrored with scaleX -1 and the VIP icon
            // is swapped; no branch here sets them back.
            if (lauguage.equalsIgnoreCase("ar")) {
                holder.relClose.setScaleX(-1);
                holder.tvClose.setScaleX(-1);
                holder.ivVip1.setImageResource(R.mipmap.icon_vip_x);
            }

            if (!isScrolling) {
                Glide.with(mContext)
                        .load(mData.get(position).getSourceLink())
                        .apply(options)
                        .into(holder.mImageView);
            }

            if (mData.get(position).isAllowClose()) {
                holder.relClose.setVisibility(View.VISIBLE);
                holder.tvClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Marks the bean as closed, records the id, saves the whole id list as
                        // JSON under deleteADIdList, then removes the row from the shared mData
                        // and redraws every row. After closing ads "a" and "b", the saved value is
                        // ["a","b"].
                        mData.get(position).setClose(true);
                        isClose=true;
                        list.add(mData.get(position).getAdId());
                        PrefUtil.putString("deleteADIdList",new Gson().toJson(list));
                        mData.remove(position);
                        notifyDataSetChanged();

                    }
                });
            } else {
                holder.relClose.setVisibility(View.GONE);
            }

            // Members do not see the VIP badge on ads; for everyone else, tapping it opens
            // MembersCenterActivity.
            if (AppConfig.getUser().isMember()) {
                holder.rlVipIconAd.setVisibility(View.GONE);
            } else {
                holder.rlVipIconAd.setVisibility(View.VISIBLE);
            }

            holder.rlVipIconAd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(new Intent(mContext, MembersCenterActivity.class));
                }
            });

            // setCompoundDrawables draws with the drawable's current bounds, so they are set to a
            // dp_10 square first; otherwise the close icon would have no size to draw at.
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.ad_close);
            drawable.setBounds(0,
                    0,
                    (int) mContext.getResources().getDimension(R.dimen.dp_10),
                    (int) mContext.getResources().getDimension(R.dimen.dp_10));
            holder.tvClose.setCompoundDrawables(null, null, drawable, null);

            holder.relAdPosition.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Code 7 with the ad id is posted on every tap, before any target is chosen.
                    EventDataBean record2 = new EventDataBean();
                    record2.setCode(7);
                    record2.setAdId(mData.get(position).getAdId());
                    EventBus.getDefault().post(record2);

                    int skipType = mData.get(position).getSkipType();
                    String skipLink = mData.get(position).getSkipLink();
                    String skipMarket = mData.get(position).getSkipMarket();
                    // A skipLink containing "themeAct" takes priority over skipType and only posts
                    // code 21. Otherwise, type 1 opens skipLink in a browser, type 2 tries the
                    // market and then skipLink, and any other type does nothing beyond the code 7
                    // event.
                    if (skipLink != null && skipLink.contains("themeAct")) {
                        EventDataBean record21 = new EventDataBean();
                        record21.setCode(21);
                        EventBus.getDefault().post(record21);
                    } else if (skipType == 1) {
                        if (!TextUtils.isEmpty(skipLink)) {
                            jumpBrowser(skipLink);
                        }
                    } else if (skipType == 2) {
                        jumpAppMarket(skipMarket, skipLink);
                    }
                }
            });
        }
    }

    /**
     * A single holder type carries the fields of all three layouts. Each subclass fills only the
     * fields its layout has and the rest stay null, so binding code reads only the fields that
     * match the row's type.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivVip1;
        public RelativeLayout rlVipIconAd;
        public RelativeLayout relClose;
        public TextView tvClose;
        public RelativeLayout relAdPosition;
        public TextView mTitle;
        public ImageView mImageView;
        public TextView mItem;
        public ImageView iv_history, iv_Lock, iv_member;
        public TextView tvPlayVolume;
        public ImageView ivPlayVolume, item_mantle;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holder for topic banners; only mTitle and mImageView are looked up.
     */
    public class HolderOne extends ViewHolder {

        public HolderOne(View itemView) {
            super(itemView);
            this.mTitle = (TextView) itemView.findViewById(R.id.tv_title);
            this.mImageView = (ImageView) itemView.findViewById(R.id.iv_topic);
        }
    }

    /**
     * Holder for video cards, with every field the type-2 bind branch touches, including the
     * badges, lock overlay and play count.
     */
    public class HolderTwo extends ViewHolder {
        public HolderTwo(View itemView) {
            super(itemView);

            this.mImageView = (ImageView) itemView.findViewById(R.id.item_homevideolist_item_iv);
            this.mTitle = (TextView) itemView.findViewById(R.id.item_homevideolist_item_tv);
            this.iv_history = (ImageView) itemView.findViewById(R.id.iv_history);
            this.iv_member = (ImageView) itemView.findViewById(R.id.iv_member);
            this.tvPlayVolume = (TextView) itemView.findViewById(R.id.tv_play_volume);
            this.ivPlayVolume = (ImageView) itemView.findViewById(R.id.iv_play_volume);
            this.iv_Lock = (ImageView) itemView.findViewById(R.id.iv_lock);
            this.item_mantle = (ImageView) itemView.findViewById(R.id.item_mantle);
        }
    }

    /**
     * Holder for ads: relAdPosition takes the ad tap, tvClose inside relClose takes the close tap,
     * and rlVipIconAd holds the VIP badge.
     */
    public class HolderThree extends ViewHolder {

        public HolderThree(View itemView) {
            super(itemView);
            this.relAdPosition = (RelativeLayout) itemView.findViewById(R.id.rel_ad_position);
            this.relClose = (RelativeLayout) itemView.findViewById(R.id.rel_close);
            this.tvClose = (TextView) itemView.findViewById(R.id.tv_close);
            this.mImageView = (ImageView) itemView.findViewById(R.id.item_home_ad);

            this.rlVipIconAd = (RelativeLayout) itemView.findViewById(R.id.rl_vip_icon_ad);
            this.ivVip1 = (ImageView) itemView.findViewById(R.id.iv_vip1);
        }
    }
}
