/*
 * Shows the home screen as a list of topic sections. Each section has a header, an optional cover
 * image, a nested two-span grid of episodes and an optional ad banner. The holder kind comes from
 * each TopicBean's stored type, but onBindViewHolder then overwrites that type from the row
 * position and uses the new value to pick the nested layout manager and adapter. Category taps
 * post EventDataBean code 18 through EventDispatcher; a shown ad posts code 6, and a tapped ad
 * posts code 7 and may open a browser or app store. Closed ad ids are saved as a JSON string list
 * in SpUtils under "deleteADIdList".
 */
package com.sytavik.bostan.ui.adapter;

import res.DimenRes;
import res.DrawableRes;
import res.IdRes;
import res.LayoutRes;
import res.StringRes;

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
import com.google.gson.reflect.TypeToken;
import com.sytavik.bostan.bean.EventDataBean;
import com.sytavik.bostan.bean.TopicBean;
import com.sytavik.bostan.ui.activity.MembersCenterActivity;

import account.UserManager;
import event.EventDispatcher;
import helper.ForbiddenEditionHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import util.CustomDialog;
import util.DensityUtil;
import util.SpUtils;

/**
 * 首页频道粉预览
 */

public class MainAdapter extends RecyclerView.Adapter<MainAdapter.ViewHolder> {

    // ViewType
    public static final int VIEWTYPE_LATEST = 1;
    public static final int VIEWTYPE_IP = 2;
    public static final int VIEWTYPE_ACTIVITY = 3;
    private final CustomDialog alertDialog;
    List<TopicBean> mData;
    private LayoutInflater mInflater;
    /**
     * Nested adapter for latest-reading rows; because it is a field, each bind of a type-1 row
     * replaces it with a new instance.
     */
    private HomeLatestAdapter adapter1;
    private Activity mContext;
    /**
     * A new manager is built on every bind before it is set, since a LayoutManager can be attached
     * to only one RecyclerView at a time.
     */
    private GridLayoutManager gridLayoutManager;
    int ColumnNum;
    /**
     * While true, binding skips the Glide load of the ad image, so the ad view keeps whatever the
     * recycled holder last showed.
     */
    protected boolean isScrolling = false;
    /**
     * The first ad close sets this to true and copies it into the ad bean; nothing here sets it
     * back to false, so later closes also pass true.
     */
    private boolean isClose = false;
    /**
     * Closed ad ids gathered for writing back to SpUtils; each close merges the stored ids into it
     * before adding the new one.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Refreshed from the default locale on every bind; the ad branch reads it later to mirror the
     * close controls for Arabic.
     */
    private String lauguage;
    private ForbiddenEditionHelper fobidenViewHelper;

    /**
     * The list is kept by reference, so the caller's later changes appear here after a notify
     * call; it must not be null because getItemCount reads its size.
     */
    public MainAdapter(Activity context, List<TopicBean> list, int ColumnNum) {
        this.mContext = context;
        this.ColumnNum = ColumnNum;
        this.mData = list;
        fobidenViewHelper = new ForbiddenEditionHelper(context);
        alertDialog = new CustomDialog(context, 0).create();//初始化

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Maps the stored type to a view type: 1 gives latest, 2 gives IP, and any other value
        // gives activity. Example: a bean with type 5 gets VIEWTYPE_ACTIVITY.
        if (mData.get(position).getType() == VIEWTYPE_LATEST) {
            return VIEWTYPE_LATEST;
        } else if (mData.get(position).getType() == VIEWTYPE_IP) {
            return VIEWTYPE_IP;
        } else {
            return VIEWTYPE_ACTIVITY;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 这个方法是 创建视图的viewholder
        ViewHolder viewHolder = null;
        // getItemViewType only yields 1, 2 or 3, so one case always assigns a holder. Types 1 and
        // 3 share item_layout1 through HolderOne; type 2 uses item_layout_2 through HolderTwo.
        mInflater = LayoutInflater.from(mContext);
        switch (viewType) {
            case VIEWTYPE_LATEST:
                viewHolder = new HolderOne(mInflater.inflate(LayoutRes.item_layout1, parent, false));
                return viewHolder;
            case VIEWTYPE_IP:

                viewHolder = new HolderTwo(mInflater.inflate(LayoutRes.item_layout_2, parent, false));
                break;
            case VIEWTYPE_ACTIVITY:
                viewHolder = new HolderOne(mInflater.inflate(LayoutRes.item_layout1, parent, false));
                break;
        }
        return viewHolder;
    }


    /**
     * 绑定
     *
     * @param holder holder
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The live adapter position is used instead of the position argument, and the click
        // listeners below capture it; a holder with no position is left unbound.
        int adapterPosition = holder.getAdapterPosition();
        if (adapterPosition != RecyclerView.NO_POSITION) {
            // Rewrites the bean's type from its position: row 1 becomes latest (1), row 2 becomes
            // IP (2), and row 0 and rows 3 and up become activity (3). Example: a bean at row 4
            // stored as type 1 is rebound as type 3. The holder kind was already chosen from the
            // old type, but the nested grid below follows the new one.
            mData.get(adapterPosition).setType(adapterPosition == 1 ? MainAdapter.VIEWTYPE_LATEST : adapterPosition == 2 ? MainAdapter.VIEWTYPE_IP : MainAdapter.VIEWTYPE_ACTIVITY);
            // The first three rows hide the cover image; it is shown from row 3 on.
            if (adapterPosition == 0 || adapterPosition == 1 || adapterPosition == 2) {
                holder.mThemeImageView.setVisibility(View.GONE);//预览隐藏顶头图
            } else {
                holder.mThemeImageView.setVisibility(View.VISIBLE);
            }

            // The header is tappable only on row 1, where it opens the category in the same way as
            // the see-more button.
            holder.rlThemeTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (adapterPosition == 1) {
                        EventDataBean eventDataBean = new EventDataBean();
                        eventDataBean.setCode(18);
                        eventDataBean.setCategoryId(mData.get(adapterPosition).getId());
                        eventDataBean.setCategoryName(mData.get(adapterPosition).getTopic());
                        eventDataBean.setCategoryNameAr(mData.get(adapterPosition).getTopicAr());
                        EventDispatcher.getInstance().post(eventDataBean);
                    }
                }
            });
            holder.rl_see_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventDataBean eventDataBean = new EventDataBean();
                    eventDataBean.setCode(18);
                    eventDataBean.setCategoryId(mData.get(adapterPosition).getId());
                    eventDataBean.setCategoryName(mData.get(adapterPosition).getTopic());
                    eventDataBean.setCategoryNameAr(mData.get(adapterPosition).getTopicAr());
                    EventDispatcher.getInstance().post(eventDataBean);
                }
            });
            // Sets the header per row. Row 0 shows the bell icon and the push-message title
            // without the arrow. Row 1 shows the latest-reading icon and title with the arrow. Row
            // 2 hides the header. Other rows hide the header and show see-more instead. INVISIBLE
            // keeps the space in the layout, unlike GONE.
            if (adapterPosition == 0) {
                holder.rlThemeTitle.setVisibility(View.VISIBLE);
                holder.rl_see_more.setVisibility(View.INVISIBLE);
                holder.ivTitleIcon.setImageResource(DrawableRes.icon_lingdang);
                holder.mTitle.setText(mContext.getResources().getString(StringRes.push_message));
                holder.ivIntoIcon.setVisibility(View.GONE);
            } else if (adapterPosition == 1) {//最近阅读
                holder.rlThemeTitle.setVisibility(View.VISIBLE);
                holder.rl_see_more.setVisibility(View.INVISIBLE);
                holder.ivTitleIcon.setImageResource(DrawableRes.icon_latest);
                holder.mTitle.setText(mContext.getResources().getString(StringRes.latest_reading));
                holder.ivIntoIcon.setVisibility(View.VISIBLE);
            } else if (adapterPosition == 2) {//ip
                holder.rlThemeTitle.setVisibility(View.INVISIBLE);
                holder.rl_see_more.setVisibility(View.INVISIBLE);
                holder.ivIntoIcon.setVisibility(View.VISIBLE);
            } else {//不是最新阅读
                holder.rlThemeTitle.setVisibility(View.INVISIBLE);
                holder.rl_see_more.setVisibility(View.VISIBLE);
                holder.ivIntoIcon.setVisibility(View.VISIBLE);
            }
            // For an Arabic locale both arrows are mirrored with a negative X scale; other locales
            // leave the scale as it was.
            lauguage = Locale.getDefault().getLanguage();
            if (lauguage.equalsIgnoreCase("ar")){
                holder.ivIntoIcon.setScaleX(-1);
                holder.ivIntoMore.setScaleX(-1);
            }
            RequestOptions popOptions = new RequestOptions();
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(DensityUtil.dp2px(mContext, 5)));

            // app_language 1 forces the Arabic cover, -1 follows the system locale, and any other
            // value uses the default cover. Example: with the pref at -1 and locale "ar",
            // getPicAr() is loaded; with the pref at 0 and locale "ar", getPic() is loaded.
            if (SpUtils.getInt("app_language") ==1 || (SpUtils.getInt("app_language") ==-1 && lauguage.equalsIgnoreCase("ar"))){
                Glide.with(mContext).load(mData.get(adapterPosition).getPicAr()).apply(options).into(holder.mThemeImageView);
            }else {
                Glide.with(mContext).load(mData.get(adapterPosition).getPic()).apply(options).into(holder.mThemeImageView);
            }

            // Tapping the cover posts the same code-18 event as see-more, carrying the id and both
            // topic names.
            holder.mThemeImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventDataBean eventDataBean = new EventDataBean();
                    eventDataBean.setCode(18);
                    eventDataBean.setCategoryId(mData.get(adapterPosition).getId());
                    eventDataBean.setCategoryName(mData.get(adapterPosition).getTopic());
                    eventDataBean.setCategoryNameAr(mData.get(adapterPosition).getTopicAr());
                    EventDispatcher.getInstance().post(eventDataBean);
                }
            });
            // Latest rows get a vertical two-column grid. All other rows get a horizontal grid,
            // where the span count of 2 means two rows. Both refuse vertical scrolling, so
            // vertical drags go to the outer list.
            if (mData.get(adapterPosition).getType() == VIEWTYPE_LATEST) {
                gridLayoutManager = new GridLayoutManager(mContext, 2) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };
            } else {
                gridLayoutManager = new GridLayoutManager(mContext, 2, GridLayoutManager.HORIZONTAL, false) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };
            }
            holder.recycleview.setLayoutManager(gridLayoutManager);
            HomeHeaderAdapter adapter = null;//预览页子的adapter

            // Only type 1 uses HomeLatestAdapter, with 2. The other types pass their item layout
            // and the numbers 27 or 26 to HomeHeaderAdapter as given.
            if (mData.get(adapterPosition).getType() == VIEWTYPE_LATEST) {
                adapter1 = new HomeLatestAdapter(mContext, mData.get(adapterPosition).getEpisodeList(), 2);
            } else if (mData.get(adapterPosition).getType() == VIEWTYPE_IP) {
                adapter = new HomeHeaderAdapter( mData.get(adapterPosition).getEpisodeList(), holder.recycleview, LayoutRes.item_themechannel_two,27);
            } else {
                adapter = new HomeHeaderAdapter( mData.get(adapterPosition).getEpisodeList(), holder.recycleview, LayoutRes.item_homechannel,26);

            }
            // For a given type only one of the two adapters was just built, and this picks that
            // one.
            if (mData.get(adapterPosition).getType() == VIEWTYPE_LATEST) {
                holder.recycleview.setAdapter(adapter1);
            } else {
                holder.recycleview.setAdapter(adapter);
            }
            // Reads the closed-id JSON written by the close button below; an empty value skips
            // parsing, and the row's ad bean must exist before its id is read.
            String deleteCila = SpUtils.getString("deleteADIdList");
            Type listType2 = new TypeToken<List<String>>() {}.getType();
            if (!TextUtils.isEmpty(deleteCila)) {
                List<String> deleteAdIdList = new Gson().fromJson(deleteCila, listType2);
                if (mData.get(adapterPosition).getAdListDataBean() != null) {
                    for (String prv : deleteAdIdList) {
                        //判断mData-中是否存在点击了关闭对应的adid 进行判断哪个首页需要关闭
                        if (prv == (mData.get(adapterPosition).getAdListDataBean().getAdId())) {
                            holder.rlAd.setVisibility(View.GONE);
                        }
                    }
                }
            }




            // The final banner state is decided here: a missing ad bean or a closed flag hides the
            // banner, otherwise it is shown.
            if (mData.get(adapterPosition).getAdListDataBean() == null) {
                holder.rlAd.setVisibility(View.GONE);
            } else {
                if (mData.get(adapterPosition).getAdListDataBean().isClose()) {
                    holder.rlAd.setVisibility(View.GONE);
                } else {
                    holder.rlAd.setVisibility(View.VISIBLE);
                    // Code 6 with the ad id is posted on every bind of a visible ad, so each
                    // rebind or notifyDataSetChanged posts it again.
                    EventDataBean eventDataBean = new EventDataBean();
                    eventDataBean.setCode(6);
                    String adId = mData.get(adapterPosition).getAdListDataBean().getAdId();
                    eventDataBean.setAdId(adId);
                    EventDispatcher.getInstance().post(eventDataBean);
                    // In Arabic the close controls are mirrored and the VIP badge uses the Arabic
                    // image.
                    if (lauguage.equalsIgnoreCase("ar")){//若为阿拉伯语 关闭按钮反转
                        holder.relClose.setScaleX(-1);
                        holder.tvClose.setScaleX(-1);
                        holder.ivVip1.setImageResource(DrawableRes.icon_vip_ar);
                    }
                    if (!isScrolling) {
                        Glide.with(mContext).load(mData.get(adapterPosition).getAdListDataBean().getSourceLink()).apply(options).into(holder.adImageView);
                    }
                    // The close button appears only for ads that allow closing; otherwise the
                    // close area is removed.
                    if (mData.get(adapterPosition).getAdListDataBean().isAllowClose()) {
                        holder.relClose.setVisibility(View.VISIBLE);
                        holder.tvClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The ids already stored are merged into list first, so each
                                // close rewrites the whole pref without losing earlier ids.
                                isClose = true;
                                String storedIds = SpUtils.getString("deleteADIdList");
                                if (!TextUtils.isEmpty(storedIds)) {
                                    List<String> storedList = new Gson().fromJson(storedIds, listType2);
                                    for (String id : storedList)
                                        if (!list.contains(id)) list.add(id);
                                }
                                // The current id is appended even if the merged list already holds
                                // it.
                                list.add(mData.get(adapterPosition).getAdListDataBean().getAdId());
                                // 把关闭的广告id列表转换成json格式的字符串并存储起来
                                SpUtils.putString("deleteADIdList", new Gson().toJson(list));
                                // Marking the bean closed and then rebinding every row lets the
                                // check above hide this banner.
                                mData.get(adapterPosition).getAdListDataBean().setClose(isClose);
                                notifyDataSetChanged();
                            }
                        });
                    } else {
                        holder.relClose.setVisibility(View.GONE);
                    }
                    // Members do not see the VIP badge; other users see it and can tap it to open
                    // MembersCenterActivity.
                    if (UserManager.getInstance().isMember()) {
                        holder.rlVipIconAd.setVisibility(View.GONE);
                    } else {
                        holder.rlVipIconAd.setVisibility(View.VISIBLE);
                    }
                    holder.rlVipIconAd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mContext.startActivity(new Intent(mContext, MembersCenterActivity.class));
                        }
                    });
                    // setCompoundDrawables draws with the drawable's own bounds, so a
                    // size5-by-size5 box is set first; the icon then sits at the right of the
                    // close text.
                    Drawable drawable = mContext.getResources().getDrawable(DrawableRes.ic_cancel_close);
                    drawable.setBounds(0, 0, (int) (mContext.getResources().getDimension(DimenRes.size5)), (int) (mContext.getResources().getDimension(DimenRes.size5)));
                    holder.tvClose.setCompoundDrawables(null, null, drawable, null);
                    holder.rlAd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            EventDataBean eventDataBean = new EventDataBean();
                            // Code 7 is posted before navigating. A link containing "themeAct"
                            // takes priority over skipType. A null skipLink skips the themeAct
                            // check.
                            eventDataBean.setCode(7);
                            String adId = mData.get(adapterPosition).getAdListDataBean().getAdId();
                            eventDataBean.setAdId(adId);
                            EventDispatcher.getInstance().post(eventDataBean);
                            int skipType = mData.get(adapterPosition).getAdListDataBean().getSkipType();
                            String skipLink = mData.get(adapterPosition).getAdListDataBean().getSkipLink();
                            String skipMarket = mData.get(adapterPosition).getAdListDataBean().getSkipMarket();
                            if (skipLink != null && skipLink.contains("themeAct")) {
                                EventDataBean eventDataBean1 = new EventDataBean();
                                eventDataBean1.setCode(21);
                                EventDispatcher.getInstance().post(eventDataBean1);
                            } else if (skipType == 1) {
                                if (!TextUtils.isEmpty(skipLink)) {
                                    jumpBrowser(skipLink);//跳转到浏览器
                                }
                            } else if (skipType == 2) {
                                jumpAppMarket(skipMarket, skipLink);//跳转到AppMarket
                            }
                        }
                    });
                }

            }

        }
    }

    /**
     * Partial-update payloads are ignored, because both branches do a full rebind at the live
     * position.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
        int adapterPosition = holder.getAdapterPosition();
        if (adapterPosition != RecyclerView.NO_POSITION) {
            if (payloads.isEmpty()) {
                onBindViewHolder(holder, adapterPosition);
            } else {
                onBindViewHolder(holder, adapterPosition);
            }
        }
    }

    private void jumpAppMarket(String skipMarket, String skipLink) {
        Intent goToMarketIntent = new Intent(Intent.ACTION_VIEW);
        goToMarketIntent.setData(Uri.parse("market://details?id=" + skipMarket));
        if (goToMarketIntent.resolveActivity(mContext.getPackageManager()) != null) {
            goToMarketIntent.setPackage("com.android.vending");
            if (goToMarketIntent.resolveActivity(mContext.getPackageManager()) == null) {
                goToMarketIntent.setPackage(null);
            }
            mContext.startActivity(goToMarketIntent);
        } else {
            goToMarketIntent.setData(Uri.parse(skipLink));
            if (goToMarketIntent.resolveActivity(mContext.getPackageManager()) != null) {
                mContext.startActivity(goToMarketIntent);
            }
        }
    }

    //广告链接跳转到浏览器
    private void jumpBrowser(String linkurl) {
        if (!TextUtils.isEmpty(linkurl)) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(linkurl));
            if (intent.resolveActivity(mContext.getPackageManager()) != null) {
                mContext.startActivity(intent);
            }
        }
    }

    /**
     * Base holder with every view the binder touches; the base constructor looks up none, so each
     * subclass must fill the fields.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);

        }

        public RelativeLayout rlThemeTitle, rl_see_more, rlAd, relClose, rlVipIconAd;
        public ImageView ivIntoMore, ivIntoIcon;
        public ImageView mThemeImageView, adImageView, ivVip1, ivTitleIcon;
        public TextView mTitle, tvClose;
        public RecyclerView recycleview;


    }

    // IP
    public class HolderTwo extends ViewHolder {


        /**
         * Same lookups as HolderOne except ivTitleIcon, which stays null in this holder.
         */
        public HolderTwo(View itemView) {
            super(itemView);
            rlThemeTitle = (RelativeLayout) itemView.findViewById(IdRes.rl_theme_title);
            ivIntoMore = itemView.findViewById(IdRes.iv_into_more);
            rl_see_more = itemView.findViewById(IdRes.rl_see_more);
            mTitle = itemView.findViewById(IdRes.theme_title_tv);
            ivIntoIcon = itemView.findViewById(IdRes.iv_into_icon);
            mThemeImageView = itemView.findViewById(IdRes.theme_iv);//预览 里头的图片
            recycleview = itemView.findViewById(IdRes.recycleview);//预览 header 下面的adapter
            rlAd = itemView.findViewById(IdRes.rl_ad);
            relClose = itemView.findViewById(IdRes.rel_close);
            tvClose = itemView.findViewById(IdRes.tv_close);
            adImageView = itemView.findViewById(IdRes.ad_iv);
            rlVipIconAd = itemView.findViewById(IdRes.rl_vip_iconad);
            ivVip1 = itemView.findViewById(IdRes.iv_vip_1);
        }
    }


    // MESSAGE LATEST
    public class HolderOne extends ViewHolder {

        /**
         * Looks up all views, including the header icon ivTitleIcon that rows 0 and 1 set.
         */
        public HolderOne(View itemView) {
            super(itemView);
            rlThemeTitle = (RelativeLayout) itemView.findViewById(IdRes.rl_theme_title);
            ivIntoMore = itemView.findViewById(IdRes.iv_into_more);
            rl_see_more = itemView.findViewById(IdRes.rl_see_more);
            mTitle = itemView.findViewById(IdRes.theme_title_tv);
            ivIntoIcon = itemView.findViewById(IdRes.iv_into_icon);
            mThemeImageView = itemView.findViewById(IdRes.theme_iv);//预览 里头的图片
            recycleview = itemView.findViewById(IdRes.recycleview);//预览 header 下面的adapter
            rlAd = itemView.findViewById(IdRes.rl_ad);
            relClose = itemView.findViewById(IdRes.rel_close);
            tvClose = itemView.findViewById(IdRes.tv_close);
            adImageView = itemView.findViewById(IdRes.ad_iv);
            rlVipIconAd = itemView.findViewById(IdRes.rl_vip_iconad);
            ivVip1 = itemView.findViewById(IdRes.iv_vip_1);
            ivTitleIcon = itemView.findViewById(IdRes.iv_title_icon);
        }
    }
}
