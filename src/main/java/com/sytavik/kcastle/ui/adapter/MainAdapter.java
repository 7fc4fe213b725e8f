/*
 * Builds the home feed as a vertical list of sections, each row holding a header, a theme banner,
 * a nested grid of episodes and an optional ad. Row position decides most of the header layout
 * and, once a row is bound, its type, which then picks a HomeLatestAdapter or a HomeHeaderAdapter
 * for the nested list. Most taps are posted as EventDataBean codes on the default EventBus: 18 for
 * a category, 6 each time an ad is shown, and 7 and 21 for ad clicks. Closed ad ids persist in
 * PrefUtil under deleteADIdList and are reread on every bind, so a closed ad stays hidden.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sytavik.bostan.R;
import com.sytavik.kcastle.bean.EventDataBean;
import com.sytavik.kcastle.bean.TopicBean;
import com.sytavik.kcastle.ui.activity.MembersCenterActivity;

import app.network.AppConfig;
import app.storage.NoViewDaoImpl;
import app.util.CustomAlertDialog;
import app.util.DensityUtils;
import app.util.PrefUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class MainAdapter extends RecyclerView.Adapter<MainAdapter.ViewHolder> {
    /**
     * View type ids returned by getItemViewType; VIEWTYPE_ACTIVITY rows reuse HolderOne and the
     * item_latest layout, so only VIEWTYPE_IP gets its own holder and layout.
     */
    public final static int VIEWTYPE_LATEST = 1;
    public final static int VIEWTYPE_IP = 2;
    public final static int VIEWTYPE_ACTIVITY = 3;

    /**
     * Row list held by reference from the caller; bind writes the type and the ad close flag back
     * into its items, so the caller's list sees those changes.
     */
    public List<TopicBean> mData;
    public LayoutInflater mInflater;
    public Activity mContext;
    /**
     * Replaced on every bind, so it only holds the manager built for the most recently bound row.
     */
    public GridLayoutManager gridLayoutManager;
    public int ColumnNum;
    public NoViewDaoImpl fobidenViewHelper;
    /**
     * Like gridLayoutManager, overwritten each time a VIEWTYPE_LATEST row is bound.
     */
    public HomeLatestAdapter adapter1;
    /**
     * Device language code, refreshed on each bind and read by the Arabic checks that follow it.
     */
    public String lauguage;
    /**
     * Read only in bind: while true, ad images are not requested from Glide; this class never sets
     * it, so its owner must toggle it.
     */
    public boolean isScrolling = false;
    /**
     * Set true on the first ad close click and never cleared here; its value is copied into the
     * closed ad's flag.
     */
    public boolean isClose = false;
    public final CustomAlertDialog alertDialog;
    /**
     * In-memory closed ad ids, merged with the stored ones and written back to deleteADIdList on
     * each close click.
     */
    public List<String> list = new ArrayList<>();

    /**
     * The activity is kept for inflation, resources, Glide and starting activities; COLUMN_NUMBER
     * is only stored in ColumnNum.
     */
    public MainAdapter(Activity Context, List<TopicBean> mData, int COLUMN_NUMBER) {
        mContext = Context;
        ColumnNum = COLUMN_NUMBER;
        this.mData = mData;
        fobidenViewHelper = new NoViewDaoImpl(mContext);
        CustomAlertDialog dialog = new CustomAlertDialog(Context, 0);
        dialog.build();
        this.alertDialog = dialog;
    }

    @Override
    public int getItemCount() {
        // One row per TopicBean, so mData must not be null.
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Reads the row type as set by the server or by an earlier bind: 1 and 2 map straight
        // through, and any other value becomes VIEWTYPE_ACTIVITY. For example, a type of 0 or 5
        // yields 3.
        if (mData.get(position).getType() == 1)
            return VIEWTYPE_LATEST;
        else if (mData.get(position).getType() == 2)
            return VIEWTYPE_IP;
        else return VIEWTYPE_ACTIVITY;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is recreated from the activity on every call rather than taken from the
        // parent's context.
        mInflater = LayoutInflater.from(mContext);
        ViewHolder mHolder = null;
        switch (viewType) {
            case VIEWTYPE_LATEST:
                mHolder = new HolderOne(mInflater.inflate(R.layout.item_latest, parent, false));
                break;
            case VIEWTYPE_IP:
                mHolder = new HolderTwo(mInflater.inflate(R.layout.item_ip_main, parent, false));
                break;
            case VIEWTYPE_ACTIVITY:
                // VIEWTYPE_ACTIVITY shares item_latest and HolderOne with VIEWTYPE_LATEST; control
                // then reaches default, which only breaks. getItemViewType returns only 1 to 3, so
                // the null start value is always replaced.
                mHolder = new HolderOne(mInflater.inflate(R.layout.item_latest, parent, false));
            default:
                break;
        }
        return mHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // The row's type is reassigned from its position: 1 becomes VIEWTYPE_LATEST, 2 becomes
        // VIEWTYPE_IP, and 0 and 3 onward become VIEWTYPE_ACTIVITY. The grid and child adapter
        // chosen further down read this new value, and so do later getItemViewType calls.
        if (position == 1)
            mData.get(position).setType(VIEWTYPE_LATEST);
        else if (position == 2)
            mData.get(position).setType(VIEWTYPE_IP);
        else
            mData.get(position).setType(VIEWTYPE_ACTIVITY);


        // The theme banner shows only from position 3 on; the first three rows rely on their title
        // bar instead.
        if (position == 0 || position == 1 || position == 2)
            holder.mThemeImageView.setVisibility(View.GONE);
        else
            holder.mThemeImageView.setVisibility(View.VISIBLE);

        // Only position 1, the latest section, reacts to a title tap, posting the same code 18
        // category event that the see-more and banner taps post.
        holder.rlThemeTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position == 1) {
                    if (position == 1) {
                        EventDataBean eventDataBean = new EventDataBean();
                        eventDataBean.setCode(18);
                        eventDataBean.setCategoryId(mData.get(position).getId());
                        eventDataBean.setCategoryName(mData.get(position).getTopic());
                        eventDataBean.setCategoryNameAr(mData.get(position).getTopicAr());
                        EventBus.getDefault().post(eventDataBean);
                    }

                }
            }
        });

        // See-more posts code 18 with this row's id and its topic names in both languages; per the
        // block below it is visible only from position 3.
        holder.rl_see_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventDataBean eventDataBean = new EventDataBean();
                eventDataBean.setCode(18);
                eventDataBean.setCategoryId(mData.get(position).getId());
                eventDataBean.setCategoryName(mData.get(position).getTopic());
                eventDataBean.setCategoryNameAr(mData.get(position).getTopicAr());
                EventBus.getDefault().post(eventDataBean);
            }
        });

        // Header per position: 0 shows the recommend title with no arrow, 1 shows the latest title
        // with an arrow, 2 hides the title bar, and 3 onward hide the title bar and show see-more.
        // INVISIBLE still reserves layout space, unlike GONE.
        if (position == 0) {
            holder.rlThemeTitle.setVisibility(View.VISIBLE);
            holder.rl_see_more.setVisibility(View.INVISIBLE);
            holder.ivTitleIcon.setImageResource(R.mipmap.icon_main_recommend);
            holder.mTitle.setText(mContext.getResources().getString(R.string.recommend));
            holder.ivIntoIcon.setVisibility(View.GONE);
        } else if (position == 1) {
            holder.rlThemeTitle.setVisibility(View.VISIBLE);
            holder.rl_see_more.setVisibility(View.INVISIBLE);
            holder.ivTitleIcon.setImageResource(R.mipmap.icon_main_latest);
            holder.mTitle.setText(mContext.getResources().getString(R.string.latest));
            holder.ivIntoIcon.setVisibility(View.VISIBLE);
        } else if (position == 2) {
            holder.rlThemeTitle.setVisibility(View.INVISIBLE);
            holder.rl_see_more.setVisibility(View.INVISIBLE);
            holder.ivIntoIcon.setVisibility(View.VISIBLE);

        } else {
            holder.rlThemeTitle.setVisibility(View.INVISIBLE);
            holder.rl_see_more.setVisibility(View.VISIBLE);
            holder.ivIntoIcon.setVisibility(View.VISIBLE);
        }

        //阿拉伯的适配
        lauguage = Locale.getDefault().getLanguage();
        // In Arabic the arrow icons are mirrored by a negative horizontal scale so they point the
        // other way for right-to-left reading.
        if (lauguage.equalsIgnoreCase("ar")) {
            holder.ivIntoIcon.setScaleX(-1);
            holder.ivIntoMore.setScaleX(-1);
        }

        // One rounded-corner option set, with 5dp converted to pixels for this screen, is reused
        // for the banner and the ad image.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(DensityUtils.dpToPx(mContext, 5f)));

        // Arabic art is used when the app_language pref is 1, or when it is unset (-1) and the
        // device language is ar; any other stored value, such as 0, picks the default picture.
        if (PrefUtil.getIntOrMinusOne("app_language") == 1 || (PrefUtil.getIntOrMinusOne("app_language") == -1 && lauguage.equalsIgnoreCase("ar")))
            Glide.with(mContext).load(mData.get(position).getPicAr()).apply(options).into(holder.mThemeImageView);
        else
            Glide.with(mContext).load(mData.get(position).getPic()).apply(options).into(holder.mThemeImageView);

        // A banner tap posts the same code 18 category event as see-more.
        holder.mThemeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventDataBean eventDataBean = new EventDataBean();
                eventDataBean.setCode(18);
                eventDataBean.setCategoryId(mData.get(position).getId());
                eventDataBean.setCategoryName(mData.get(position).getTopic());
                eventDataBean.setCategoryNameAr(mData.get(position).getTopicAr());
                EventBus.getDefault().post(eventDataBean);

            }
        });

        // VIEWTYPE_LATEST rows get a vertical two-column grid; other rows get a horizontal grid,
        // where a span of 2 means two rows scrolling sideways. Both turn off vertical scrolling,
        // so vertical drags are left to the outer list.
        if (mData.get(position).getType() == VIEWTYPE_LATEST) {
            gridLayoutManager = new GridLayoutManager(mContext, 2) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
        } else
            gridLayoutManager = new GridLayoutManager(mContext, 2, RecyclerView.HORIZONTAL, false) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
        holder.recycleview.setLayoutManager(gridLayoutManager);
        // Each bind sets only one of adapter1 and adapter, matching the type check below. The last
        // two HomeHeaderAdapter arguments differ between IP rows (item_ip_list, 27) and other rows
        // (item_video_list, 26).
        HomeHeaderAdapter adapter = null;
        if (mData.get(position).getType() == VIEWTYPE_LATEST) {
            adapter1 = new HomeLatestAdapter(mContext, mData.get(position).getEpisodeList(), 2);

        } else {
            if (mData.get(position).getType() == VIEWTYPE_IP) {
                adapter = new HomeHeaderAdapter(mData.get(position).getEpisodeList(), holder.recycleview, R.layout.item_ip_list, 27);
            } else {
                adapter = new HomeHeaderAdapter(mData.get(position).getEpisodeList(), holder.recycleview, R.layout.item_video_list, 26);
            }
        }
        if (mData.get(position).getType() == VIEWTYPE_LATEST)
            holder.recycleview.setAdapter(adapter1);
        else
            holder.recycleview.setAdapter(adapter);

        // deleteADIdList holds a JSON array of ad ids that the user closed. A stored id marks the
        // row's ad as closed, so the isClose check below keeps it hidden.
        String dataDefine = PrefUtil.getStringOrEmpty("deleteADIdList");
        // The TypeToken captures List<String> so Gson can rebuild the stored JSON array; the close
        // listener reuses the same type.
        Type type = new TypeToken<List<String>>() {
        }.getType();
        // An empty pref skips the check. A stored id equal to this row's ad id sets the ad's close
        // flag, and nothing here clears it, so the ad stays closed for the life of the bean.
        if (!TextUtils.isEmpty(dataDefine)) {
            List<String> userTypeBean = new Gson().fromJson(dataDefine, type);
            if (mData.get(position).getAdListDataBean() != null)
                for (String bean : userTypeBean) {
                    if (bean.equals(mData.get(position).getAdListDataBean().getAdId()))
                        mData.get(position).getAdListDataBean().setClose(true);

                }
        }

        // The ad area is hidden when there is no ad or the ad is closed; otherwise it is shown and
        // set up below.
        if (mData.get(position).getAdListDataBean() == null)
            holder.rlAd.setVisibility(View.GONE);
        else {
            if (mData.get(position).getAdListDataBean().isClose()) {
                holder.rlAd.setVisibility(View.GONE);
            } else {
                holder.rlAd.setVisibility(View.VISIBLE);
                // Code 6 with the ad id is posted on every bind that shows the ad, so scrolling
                // back to the row posts it again.
                EventDataBean eventDataBean = new EventDataBean();
                eventDataBean.setCode(6);
                eventDataBean.setAdId(mData.get(position).getAdListDataBean().getAdId());
                EventBus.getDefault().post(eventDataBean);

                // In Arabic the close button and its label are mirrored, and the VIP badge uses
                // the icon_vip_x art.
                if (lauguage.equalsIgnoreCase("ar")) {
                    holder.relClose.setScaleX(-1);
                    holder.tvClose.setScaleX(-1);
                    holder.ivVip1.setImageResource(R.mipmap.icon_vip_x);
                }

                // While isScrolling is true the ad image is not loaded, so a row bound mid-scroll
                // keeps its recycled view's image until it is bound again.
                if (!isScrolling)
                    Glide.with(mContext).load(mData.get(position).getAdListDataBean().getSourceLink()).apply(options).into(holder.adImageView);

                // 判断是否允许广告关闭
                if (mData.get(position).getAdListDataBean().isAllowClose()) {
                    // The close control shows only for ads that allow closing; its listener reuses
                    // the type captured earlier in this bind.
                    holder.relClose.setVisibility(View.VISIBLE);
                    holder.tvClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Closing an ad merges the ids already stored into the in-memory list,
                            // appends its id and rewrites the whole pref from that list. Repeated
                            // clicks can add duplicates.
                            isClose = true;
                            String storedIds = PrefUtil.getStringOrEmpty("deleteADIdList");
                            if (!TextUtils.isEmpty(storedIds)) {
                                List<String> storedList = new Gson().fromJson(storedIds, type);
                                for (String id : storedList)
                                    if (!list.contains(id)) list.add(id);
                            }
                            // The current ad id is appended, and the full list is written back as
                            // JSON. Example: with the pref holding ["a"] and an empty list,
                            // closing ad b makes the list [a, b] and the pref ["a","b"].
                            list.add(mData.get(position).getAdListDataBean().getAdId());
                            PrefUtil.putString("deleteADIdList", new Gson().toJson(list));
                            mData.get(position).getAdListDataBean().setClose(isClose);
                            // Rebinding every row lets the isClose branch hide this ad at once.
                            notifyDataSetChanged();
                        }
                    });
                } else {
                    holder.relClose.setVisibility(View.GONE);
                }

                // AppConfig.getUser() must not be null here; members see no VIP badge on the ad.
                if (AppConfig.getUser().isMember())
                    holder.rlVipIconAd.setVisibility(View.GONE);
                else
                    holder.rlVipIconAd.setVisibility(View.VISIBLE);

                // A tap on the VIP badge opens MembersCenterActivity from this activity.
                holder.rlVipIconAd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mContext.startActivity(new Intent(mContext, MembersCenterActivity.class));
                    }
                });

                // setCompoundDrawables draws with the drawable's current bounds, so they are set
                // to dp_10 square before the icon is attached to the right of the label.
                Drawable drawable = mContext.getResources().getDrawable(R.mipmap.ad_close);
                drawable.setBounds(0, 0,
                        (int) mContext.getResources().getDimension(R.dimen.dp_10),
                        (int) mContext.getResources().getDimension(R.dimen.dp_10));
                holder.tvClose.setCompoundDrawables(null, null, drawable, null);

                holder.rlAd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventDataBean eventDataBean = new EventDataBean();
                        // Event code 7 is posted before the jump on every ad click. A link
                        // containing "themeAct" wins over skipType and posts code 21 instead.
                        // Other skip types do nothing. A null getSkipLink skips the themeAct
                        // check.
                        eventDataBean.setCode(7);
                        eventDataBean.setAdId(mData.get(position).getAdListDataBean().getAdId());
                        EventBus.getDefault().post(eventDataBean);
                        // The skip fields are read from the bean at click time, so changes made to
                        // it after bind take effect.
                        int skipType = mData.get(position).getAdListDataBean().getSkipType();
                        String skipLink = mData.get(position).getAdListDataBean().getSkipLink();
                        String skipMarket = mData.get(position).getAdListDataBean().getSkipMarket();
                        if (skipLink != null && skipLink.contains("themeAct")) {
                            EventDataBean eventDataBean1 = new EventDataBean();
                            eventDataBean1.setCode(21);
                            EventBus.getDefault().post(eventDataBean1);
                        } else if (skipType == 1) {
                            if (!TextUtils.isEmpty(skipLink))
                                jumpBrowser(skipLink);
                        } else if (skipType == 2) {
                            // skipType 2 passes both values, and jumpAppMarket falls back to
                            // skipLink only when the market URI cannot be opened.
                            jumpAppMarket(skipMarket, skipLink);
                        }

                    }
                });
            }
        }
    }


    /**
     * Payloads are ignored: both branches run the full bind, so a partial notification redraws the
     * whole row.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            onBindViewHolder(holder, position);
        }
    }

    /**
     * Holds the view fields for both holders; the base constructor sets none of them, and each
     * subclass fills them from its own layout.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rlThemeTitle;
        public ImageView ivIntoMore;
        public RelativeLayout rl_see_more;
        public TextView mTitle;
        public ImageView mThemeImageView;
        public ImageView ivIntoIcon;
        public RecyclerView recycleview;
        public RelativeLayout rlAd;
        public RelativeLayout relClose;
        public TextView tvClose;
        public ImageView adImageView;
        public RelativeLayout rlVipIconAd;
        public ImageView ivVip1;
        public ImageView ivTitleIcon;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holder for the item_latest layout, used by VIEWTYPE_LATEST and VIEWTYPE_ACTIVITY rows.
     */
    public class HolderOne extends ViewHolder {

        public HolderOne(View itemView) {
            super(itemView);
            rlThemeTitle = (RelativeLayout) itemView.findViewById(R.id.rl_theme_title);
            ivIntoMore = (ImageView) itemView.findViewById(R.id.iv_into_more);
            rl_see_more = (RelativeLayout) itemView.findViewById(R.id.rl_see_more);
            mTitle = (TextView) itemView.findViewById(R.id.tv_title);
            ivIntoIcon = (ImageView) itemView.findViewById(R.id.iv_into_icon);
            mThemeImageView = (ImageView) itemView.findViewById(R.id.iv_theme);
            recycleview = (RecyclerView) itemView.findViewById(R.id.recycleview);
            rlAd = (RelativeLayout) itemView.findViewById(R.id.rl_ad);
            relClose = (RelativeLayout) itemView.findViewById(R.id.rel_close);
            tvClose = itemView.findViewById(R.id.tv_close);
            adImageView = (ImageView) itemView.findViewById(R.id.item_home_ad);
            rlVipIconAd = itemView.findViewById(R.id.rl_vip_icon_ad);
            ivVip1 = itemView.findViewById(R.id.iv_vip1);
            ivTitleIcon = itemView.findViewById(R.id.iv_topic);

        }
    }

    /**
     * Holder for item_ip_main; it looks up the same ids as HolderOne except iv_topic, so
     * ivTitleIcon stays null in this holder.
     */
    public class HolderTwo extends ViewHolder {

        public HolderTwo(View itemView) {
            super(itemView);
            rlThemeTitle = (RelativeLayout) itemView.findViewById(R.id.rl_theme_title);
            ivIntoMore = (ImageView) itemView.findViewById(R.id.iv_into_more);
            rl_see_more = (RelativeLayout) itemView.findViewById(R.id.rl_see_more);
            mTitle = (TextView) itemView.findViewById(R.id.tv_title);
            ivIntoIcon = (ImageView) itemView.findViewById(R.id.iv_into_icon);
            mThemeImageView = (ImageView) itemView.findViewById(R.id.iv_theme);
            recycleview = (RecyclerView) itemView.findViewById(R.id.recycleview);
            rlAd = (RelativeLayout) itemView.findViewById(R.id.rl_ad);
            relClose = (RelativeLayout) itemView.findViewById(R.id.rel_close);
            tvClose = itemView.findViewById(R.id.tv_close);
            adImageView = (ImageView) itemView.findViewById(R.id.item_home_ad);
            rlVipIconAd = itemView.findViewById(R.id.rl_vip_icon_ad);
            ivVip1 = itemView.findViewById(R.id.iv_vip1);
        }
    }

    /**
     * The Play Store package is set after the market URI resolves, and kept only when the Play
     * Store can open it. Otherwise the same intent falls back to skipLink, and nothing happens if
     * neither URI resolves.
     */
    private void jumpAppMarket(String skipMarket, String skipLink) {
        Intent mintent = new Intent(Intent.ACTION_VIEW);
        mintent.setData(Uri.parse("market://details?id=" + skipMarket));
        if (mintent.resolveActivity(mContext.getPackageManager()) != null) {
            mintent.setPackage("com.android.vending");
            if (mintent.resolveActivity(mContext.getPackageManager()) == null) {
                mintent.setPackage(null);
            }
            mContext.startActivity(mintent);
            return;
        }
        mintent.setData(Uri.parse(skipLink));
        if (mintent.resolveActivity(mContext.getPackageManager()) != null) {
            mContext.startActivity(mintent);
            return;
        }

    }

    /**
     * Opens skipLink with ACTION_VIEW only when some activity can handle it; an empty link or a
     * link with no handler does nothing.
     */
    private void jumpBrowser(String skipLink) {
        if (!TextUtils.isEmpty(skipLink)) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri uri = Uri.parse(skipLink);
            intent.setData(uri);
            if (intent.resolveActivity(mContext.getPackageManager()) != null) {
                mContext.startActivity(intent);
            }
        }
    }
}
