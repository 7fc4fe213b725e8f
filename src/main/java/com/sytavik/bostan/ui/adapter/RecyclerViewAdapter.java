/*
 * Feeds a grid RecyclerView from a mixed list of recommendation entries, where each entry's type
 * picks the row: 1 is a full-width title banner, 2 is a one-column edition card, and 3 is a
 * full-width ad. Cards show a cover, history, member and lock badges, and a play count. Tapping a
 * card opens the player and passes any saved playback position; a long press offers to add the
 * edition to the forbidden store, after which the card shows as locked. Title taps and ad views
 * and clicks are announced as EventDataBean codes through EventDispatcher, and closing an ad
 * removes it from the shared list and saves its id in preferences. Images load only while
 * setScrolling has not flagged scrolling, and the RecyclerView must use a GridLayoutManager
 * because onAttachedToRecyclerView casts to it.
 */
package com.sytavik.bostan.ui.adapter;

import resources.ColorRes;
import resources.DimenRes;
import resources.DrawableRes;
import resources.IdRes;
import resources.LayoutRes;
import resources.StringRes;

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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.sytavik.bostan.bean.EventDataBean;
import com.sytavik.bostan.bean.HistoryEditonBean;
import com.sytavik.bostan.bean.RecommendEditionBean;
import com.sytavik.bostan.ui.activity.MembersCenterActivity;
import com.sytavik.bostan.ui.activity.PlayActivity1;
import com.sytavik.bostan.view.CornerTransform;
import com.sytavik.bostan.view.DialogBanned;

import storage.ForbiddenEditionHelper;
import storage.HistoryRecordStore;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import util.AppUtils;
import util.CustomDialog;
import util.DensityUtil;
import util.ImageUtil;
import util.NetworkUtil;
import util.SpUtils;

import toast.ToastUtils2;

import user.UserManager;

import events.EventDispatcher;

public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {

    /**
     * Base holder with fields for all three row kinds. Each subclass fills only the fields its own
     * layout has, so the rest stay null, and binding code must touch only the fields of the row
     * type it is handling.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView mItem;
        public TextView mTitle;
        public ImageView mImageView;
        public ImageView iv_history;
        public ImageView iv_member;
        public ImageView item_mantle;//遮罩层
        public TextView tvPlayVolume;
        public ImageView ivPlayVolume;
        public ImageView iv_Lock;

        public RelativeLayout relAdPosition;
        public RelativeLayout relClose;
        public TextView tvClose;
        public RelativeLayout rlVipIconAd;
        public ImageView ivVip1;


        public ViewHolder(View itemView) {
            super(itemView);
        }


    }
    /**
     * Watch history, read when a card is tapped so playback can resume where it stopped.
     */
    private final HistoryRecordStore historyVideoImpl;
    /**
     * Forbidden-edition store, read on every card bind and written when the long-press dialog is
     * confirmed.
     */
    private ForbiddenEditionHelper fobidenViewHelper;
    private Activity mContext;
    private LayoutInflater mInflater;
    /**
     * While true, binding skips every Glide load, so recycled rows keep whatever image they last
     * showed.
     */
    protected boolean isScrolling = false;
    /**
     * The caller's list itself, not a copy, so closing an ad removes the entry from the caller's
     * list as well.
     */
    List<RecommendEditionBean> mData;
    /**
     * Grid span count, used as the span of every row that is not a type 2 card.
     */
    int ColumnNum;//每列显示的数量
    /**
     * Values returned by getItemViewType and switched on in onCreateViewHolder.
     */
    private static final int VIEW_TYPE_TITLE = 0;
    private static final int VIEW_TYPE_ITEM = 1;
    private static final int VIEW_TYPE_AD = 2;
    /**
     * A single dialog is built once and reused for every long press.
     */
    private final CustomDialog alertDialog;

    public RecyclerViewAdapter(Activity context, List<RecommendEditionBean> data, int ColumnNum) {

        mContext = context;
        this.ColumnNum = ColumnNum;
        mData = data;
        historyVideoImpl = new HistoryRecordStore(mContext);
        fobidenViewHelper=new ForbiddenEditionHelper(mContext);
        // Keeps the given list by reference and creates the history store, the forbidden store and
        // the dialog against the same activity.
        alertDialog=new CustomDialog(context, 0).create();
    }

    /**
     * 跳转应用市场,链接跳转到浏览器
     *
     * @param pkg     包名
     * @param url     跳转链接
     */
    private void jumpAppMarket(String pkg, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = Uri.parse("market://details?id=" + pkg);//包名
        intent.setData(uri);
        if (intent.resolveActivity(mContext.getPackageManager()) != null) {
            // The package is set only after resolveActivity succeeds on the unrestricted intent,
            // and kept only when that store app can open it.
            intent.setPackage("com.android.vending");//market
            if (intent.resolveActivity(mContext.getPackageManager()) == null) {
                intent.setPackage(null);
            }
            mContext.startActivity(intent);
        } else {
            intent.setData(Uri.parse(url));
            if (intent.resolveActivity(mContext.getPackageManager()) != null) {
                mContext.startActivity(intent);
            }
        }
    }
    /**
     * 跳进桌面浏览器
     *
     * @param url 链接
     */
    private void jumpBrowser(String url) {
        // An empty url, or a url no app can open, does nothing, so startActivity is never called
        // without a handler.
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            if (intent.resolveActivity(mContext.getPackageManager()) != null) {
                mContext.startActivity(intent);
            }
        }
    }

//  添加黑名单弹窗提示添加
    private void showDialogTip(int position) {
        // The positive button carries the cancel label and only dismisses. The negative button
        // carries the confirm label: it stores the edition, marks the bean locked, and refreshes
        // every row so the lock icon and mask appear. The position is the one captured when the
        // press happened.
        alertDialog.setNoTitle()
                .title(mContext.getResources().getString(StringRes.forbid_dialog_message))
                .positiveButton(mContext.getResources().getString(StringRes.dialog_cancel), ColorRes.dialog_button_text, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                })
                .negativeButton(mContext.getResources().getString(StringRes.dialog_confirm), ColorRes.dialog_button_text, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        addFobbiden(mData.get(position));
                        mData.get(position).setLock(true);
                        notifyDataSetChanged();
                        ToastUtils2.showRes(StringRes.forbid_success);
                        alertDialog.dismiss();
                    }
                })
                .show();
    }

    //添加黑名单数据
    public void addFobbiden(RecommendEditionBean editionBean) {
        // Id 0 is treated as no edition and is never stored.
        if (editionBean.getId() == 0) {
            return;
        }
        // Ids that are already forbidden are not added a second time. The member flag is stored as
        // the string "true" or "false".
        if (!fobidenViewHelper.isForbidden(editionBean.getId())) {
            fobidenViewHelper.addEdition(editionBean.getId(),
                    editionBean.getCoverurl(),
                    editionBean.getName(),
                    editionBean.getNameAr(),
                    editionBean.isMember()?"true":"false");
        }
    }


    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 maps to the title layout and type 3 to the ad layout. Every other type, including
        // 2, uses the card layout.
        if (mData.get(position).getType() == 1) {
            return VIEW_TYPE_TITLE;
        } else if (mData.get(position).getType() == 3) {
            return VIEW_TYPE_AD;
        }
        return VIEW_TYPE_ITEM;
    }

    /**
     * Ad ids closed through this adapter. The whole list is serialized to JSON under
     * "deleteADIdList" on each close, so the stored value holds only the closures made since this
     * adapter was created.
     */
    private List<String> list = new ArrayList<>();
    private boolean isClose = false;
    /**
     * Refreshed from the default locale at the start of every bind, then used for Arabic text,
     * covers and mirroring.
     */
    private String lauguage;

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // The cast requires a GridLayoutManager. Type 2 cards take one column and every other row
        // takes ColumnNum, so with ColumnNum 3 the cards sit three per row while titles and ads
        // fill a row alone.
        GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (mData.get(position).getType() == 2) {
                    return 1;
                } else {
                    return ColumnNum;
                }
            }
        });
    }

    /**
     * Only updates the flag; rows already on screen are not rebound, so their images load only
     * when the rows are bound again.
     */
    public void setScrolling(boolean scrolling) {
        isScrolling = scrolling;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
        // The int parameter is the view type from getItemViewType, not a position. Each type
        // inflates its own layout and holder subclass.
        ViewHolder Holder = null;

        mInflater = LayoutInflater.from(mContext);
        switch (position) {
            case VIEW_TYPE_ITEM:
                View view = mInflater.inflate(LayoutRes.item_recommend_edition, viewGroup, false);
                Holder = new HolderTwo(view);
                break;

            case VIEW_TYPE_TITLE:

                View view_ = mInflater.inflate(LayoutRes.item_recommend_title, viewGroup, false);
                Holder = new HolderOne(view_);
                break;

            case VIEW_TYPE_AD:

                View view_ad = mInflater.inflate(LayoutRes.item_recommend_ad, viewGroup, false);
                Holder = new HolderThree(view_ad);
                break;


        }

        return Holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // Uses the holder's own adapter position rather than the argument. It returns without
        // binding when the holder has none, and every listener below captures this value.
        final int adapterPosition = holder.getAdapterPosition();
        if (adapterPosition == RecyclerView.NO_POSITION)
        {
            return;
        }
        lauguage = Locale.getDefault().getLanguage();
        if (mData.get(adapterPosition).getType() == 2) {
            //初始化后，判断是否已经被禁用
            if (fobidenViewHelper.isForbidden(mData.get(adapterPosition).getId())){
                // The lock is only ever set to true in this adapter and never cleared, so a
                // forbidden card stays locked.
                mData.get(adapterPosition).setLock(true);
            }
            //当recyclerView不再滚动的时候，给view设置背景图
            if (!isScrolling) {
                // Rounded-corner transform with a 5 dp radius and a placeholder that shows both
                // while loading and on failure, loaded as a bitmap into the cover.
                int radius = DensityUtil.dp2px(mContext, 5);
                CornerTransform transformation = new CornerTransform(mContext, radius);
                transformation.setExceptCorner(false, false,true,true);
                RequestOptions options = new RequestOptions()
                        .error(DrawableRes.cover_placeholder)
                        .placeholder(DrawableRes.cover_placeholder)
                        .transforms(transformation);
                Glide.with(mContext).asBitmap().load(mData.get(adapterPosition).getCoverurl())
                        .apply(options).into(holder.mImageView);
            }

            if (mData.get(adapterPosition).isHistory()) {
                holder.iv_history.setVisibility(View.VISIBLE);
            } else {
                holder.iv_history.setVisibility(View.GONE);
            }

            if (mData.get(adapterPosition).isLock()) {
                //加密状态
                holder.iv_Lock.setVisibility(View.VISIBLE);
                //禁用状态增加遮罩层
                holder.item_mantle.setVisibility(View.VISIBLE);
            } else {
                //未加密状态
                holder.iv_Lock.setVisibility(View.GONE);
                //移除遮罩层
                holder.item_mantle.setVisibility(View.GONE);
            }

            if (mData.get(adapterPosition).isMember()) {
                holder.iv_member.setVisibility(View.VISIBLE);
            } else {
                holder.iv_member.setVisibility(View.GONE);
            }
            // One AppUtils per bind, shared by the click listener. isFastClick, keyed by view id,
            // ends a repeated tap early.
            AppUtils appUtils=new AppUtils();
            holder.mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (appUtils.isFastClick(v.getId())){
                        return;
                    }
                    int netWorkType = NetworkUtil.getNetworkType(mContext);
                    // Checks run in order: a locked card shows the banned dialog, then a network
                    // type of 1 shows the unavailable toast, and only after both does the player
                    // open.
                    if (mData.get(adapterPosition).isLock()) {
                        DialogBanned.showDialogForLoading(mContext);
                    }
                    else if (netWorkType == 1) {
                        ToastUtils2.show(mContext.getResources().getString(StringRes.network_unavailable), Toast.LENGTH_SHORT);
                    } else {
                        Intent intent = new Intent(mContext, PlayActivity1.class);
                        // History is looked up by the current user id and the stored "childId".
                        // When several entries match, the last one wins because its extras
                        // overwrite the earlier ones.
                        List<HistoryEditonBean> userLoginLogs = historyVideoImpl.
                                getHistoryList(UserManager.getUser().getId(), SpUtils.getInt("childId"));
                        for (HistoryEditonBean editonBean:userLoginLogs){
                            if (editonBean.getEditionId()==mData.get(adapterPosition).getId()){
                                intent.putExtra("playPosition",editonBean.getPlayPosition());
                                intent.putExtra("mCurrentProgress",editonBean.getPlayProgress());
                            }
                        }
                        intent.putExtra("vid", mData.get(adapterPosition).getId());
                        intent.putExtra("name", mData.get(adapterPosition).getName());
                        intent.putExtra("nameAr", mData.get(adapterPosition).getNameAr());
                        intent.putExtra("prePic", mData.get(adapterPosition).getCoverurl());
                        intent.putExtra("isVip", mData.get(adapterPosition).isMember());
                        mContext.startActivity(intent);
                    }
                }
            });
            // A long press on an unlocked card opens the forbid dialog and consumes the press.
            holder.mImageView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (!mData.get(adapterPosition).isLock()){
                        showDialogTip(adapterPosition);
                        return true;
                    }
                    // Returns false for a locked card, so the long press is not marked as handled.
                    return false;
                }
            });

            // Arabic is chosen when the stored app_language is 1, or when it is -1 and the system
            // language is "ar". For example, -1 on an Arabic device shows getNameAr.
            if (SpUtils.getInt("app_language") == 1||(SpUtils.getInt("app_language") == -1&&lauguage.equalsIgnoreCase("ar"))){
                holder.mTitle.setText(mData.get(adapterPosition).getNameAr());
            }else {
                holder.mTitle.setText(mData.get(adapterPosition).getName());
            }
            long mViewCount = mData.get(adapterPosition).getViewCount();
            if (mViewCount == -1) {//如果播放量为-1就不显示该数量
                holder.tvPlayVolume.setVisibility(View.GONE);
                holder.ivPlayVolume.setVisibility(View.GONE);
            } else {
                // Any count other than -1 is formatted into the text view by ImageUtil.
                ImageUtil.setPlayCount(mContext, holder.tvPlayVolume, mViewCount);

            }
        }else if (mData.get(adapterPosition).getType() == 1) {
            // Title banners use 10 dp rounded corners, and the cover follows the same language
            // rule as card names. The image and the click listener are both set only when not
            // scrolling. A tap posts code 18 with the category id and both names.
            RequestOptions options = new RequestOptions();
            options = RequestOptions.bitmapTransform(new RoundedCorners(DensityUtil.dp2px(mContext, 10)));
            if (!isScrolling) {
                if (SpUtils.getInt("app_language") == 1||(SpUtils.getInt("app_language") == -1   && lauguage.equalsIgnoreCase("ar"))){
                    Glide.with(mContext).load(mData.get(adapterPosition).getCoverurlAr()).apply(options).into(holder.mImageView);
                }else {
                    Glide.with(mContext).load(mData.get(adapterPosition).getCoverurl()).apply(options).into(holder.mImageView);
                }
                holder.mImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventDataBean eventDataBean = new EventDataBean();
                        eventDataBean.setCode(18);
                        eventDataBean.setCategoryId(mData.get(adapterPosition).getId());
                        eventDataBean.setCategoryName(mData.get(adapterPosition).getName());
                        eventDataBean.setCategoryNameAr(mData.get(adapterPosition).getNameAr());
                        EventDispatcher.getDefault().post(eventDataBean);
                    }
                });
            }
        }
        else if (mData.get(adapterPosition).getType() == 3) {
            RequestOptions options = new RequestOptions();
            options = RequestOptions.bitmapTransform(new RoundedCorners(DensityUtil.dp2px(mContext, 10)));
            // Code 6 with the ad id is posted on every bind, so binding the same ad again posts it
            // again.
            EventDataBean eventDataBean = new EventDataBean();
            eventDataBean.setCode(6);
            eventDataBean.setAdId(mData.get(adapterPosition).getAdId());
            EventDispatcher.getDefault().post(eventDataBean);
            // Mirroring depends only on the system language, not on app_language. It flips the
            // close area and its text horizontally and swaps in the Arabic VIP badge.
            if (lauguage.equalsIgnoreCase("ar")){
                holder.relClose.setScaleX(-1);
                holder.tvClose.setScaleX(-1);
                holder.ivVip1.setImageResource(DrawableRes.vip_badge_ar);
            }
            if (!isScrolling) {
                Glide.with(mContext).load(mData.get(adapterPosition).getSourceLink()).apply(options).into(holder.mImageView);
            }
            if (mData.get(adapterPosition).isAllowClose()) {
                holder.relClose.setVisibility(View.VISIBLE);
                holder.tvClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closing marks the bean closed, records and persists its ad id, removes
                        // the entry from the shared list, and refreshes every row.
                        mData.get(adapterPosition).setClose(true);
                        isClose = true;
                        list.add(mData.get(adapterPosition).getAdId());
                        SpUtils.putString("deleteADIdList", new Gson().toJson(list));
                        mData.remove(adapterPosition);
                        notifyDataSetChanged();
                    }
                });
            } else {
                holder.relClose.setVisibility(View.GONE);
            }

            // The VIP ad icon is hidden for members. Its listener opens MembersCenterActivity.
            if (UserManager.getUser().isMember()) {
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


            // The close icon is sized as a square of close_icon_size and placed at the end
            // position of the close text.
            Drawable drawable = mContext.getResources().getDrawable(DrawableRes.ic_close_ad);
            drawable.setBounds(0, 0, (int) mContext.getResources().getDimension(DimenRes.close_icon_size), (int) mContext.getResources().getDimension(DimenRes.close_icon_size));
            holder.tvClose.setCompoundDrawables(null, null, drawable, null);  //设置图片
            holder.relAdPosition.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every tap posts code 7 with the ad id before any navigation happens.
                    EventDataBean eventDataBean = new EventDataBean();
                    eventDataBean.setCode(7);
                    eventDataBean.setAdId(mData.get(adapterPosition).getAdId());
                    EventDispatcher.getDefault().post(eventDataBean);
                    int skipType = mData.get(adapterPosition).getSkipType();
                    String skipLink = mData.get(adapterPosition).getSkipLink();
                    String pkg = mData.get(adapterPosition).getSkipMarket();
                    // A link containing "themeAct" wins over skipType and posts event code 21. A
                    // null skipLink falls through to the skipType checks.
                    if (skipLink != null && skipLink.contains("themeAct")) {
                        EventDataBean eventDataBeanAd = new EventDataBean();
                        eventDataBeanAd.setCode(21);
                        EventDispatcher.getDefault().post(eventDataBeanAd);
                    } else if (skipType == 1) {
                        if (!TextUtils.isEmpty(skipLink)) {
                            jumpBrowser(skipLink);
                        }
                    } else if (skipType == 2) {
                        jumpAppMarket(pkg, skipLink);
                    }
                }
            });

        }
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Both branches run the full bind, so a payload update rebinds the whole row.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);

        } else {
            onBindViewHolder(holder, position);
        }
    }


    //Item
    public class HolderOne extends ViewHolder {
        /**
         * Title row: fills only mTitle and mImageView.
         */
        public HolderOne(View itemView) {
            super(itemView);
            mTitle = (TextView) itemView.findViewById(IdRes.tv_title);
            mImageView = itemView.findViewById(IdRes.iv_title_cover);
        }
    }

    //Item
    public class HolderTwo extends ViewHolder {
        /**
         * Card row: fills the cover, name, history, member, play-count, lock and mask views.
         */
        public HolderTwo(View itemView) {
            super(itemView);
            mImageView = itemView.findViewById(IdRes.iv_edition_cover);
            mTitle = (TextView) itemView.findViewById(IdRes.tv_edition_name);
            iv_history = itemView.findViewById(IdRes.iv_history);//历史记录
            iv_member = itemView.findViewById(IdRes.iv_member);//会员标识
            tvPlayVolume = itemView.findViewById(IdRes.tv_play_volume);
            ivPlayVolume = itemView.findViewById(IdRes.iv_play_volume);
            iv_Lock = itemView.findViewById(IdRes.iv_lock);//禁用标识
            item_mantle = itemView.findViewById(IdRes.item_mantle);//遮罩层
        }
    }

    //Item
    public class HolderThree extends ViewHolder {
        /**
         * Ad row: fills the click area, close area, close text, ad image and VIP icon views.
         */
        public HolderThree(View itemView) {
            super(itemView);
            relAdPosition = (RelativeLayout) itemView.findViewById(IdRes.rel_ad_position);
            relClose = (RelativeLayout) itemView.findViewById(IdRes.rel_close);
            tvClose = (TextView) itemView.findViewById(IdRes.tv_close);
            mImageView = itemView.findViewById(IdRes.iv_ad_image);
            rlVipIconAd = itemView.findViewById(IdRes.rl_vip_icon_ad);//会员广告位
            ivVip1 = itemView.findViewById(IdRes.iv_vip1);
        }
    }


}
