/*
 * Binds the rows of many different lists through one RecyclerView adapter: an integer type fixed
 * at construction picks which branch of onBindViewHolderInner runs and which bean class every list
 * element is cast to. Each branch looks up its views through the holder, loads images with Glide,
 * picks Arabic or default text from the stored app_language value and the device locale, and wires
 * up taps. A tap either starts an activity directly, posts an EventDataBean with a numeric code
 * through EventDispatcher for a subscriber to act on, or calls the ItemClickListener or
 * ItemBuyClickListener set from outside. On several video tile types a long press opens one shared
 * confirmation dialog; confirming records the item in the forbidden store, and later binds lock
 * any item that store reports. Listeners capture the position they were bound at, so any change to
 * the list needs a full rebind to keep those positions current.
 */
package com.sytavik.bostan.ui.adapter;

import a9.BackgroundRes;
import a9.ColorRes;
import a9.DimenRes;
import a9.DrawableRes;
import a9.IdRes;
import a9.StringRes;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.common.utils.ToastUtils;
import com.aliyun.editor.publish.PublishService;
import com.android.billingclient.api.SkuDetails;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.sytavik.bostan.bean.Country;
import com.sytavik.bostan.bean.DailyTaskDataBean;
import com.sytavik.bostan.bean.DressClothesDataBean;
import com.sytavik.bostan.bean.DressDiagramDataBean;
import com.sytavik.bostan.bean.EpisodeBeans;
import com.sytavik.bostan.bean.EventDataBean;
import com.sytavik.bostan.bean.FavoriteBean;
import com.sytavik.bostan.bean.FollowedUserBean;
import com.sytavik.bostan.bean.FoodBean;
import com.sytavik.bostan.bean.GamesListDataBean;
import com.sytavik.bostan.bean.GiftListDataBean;
import com.sytavik.bostan.bean.GiftsBean;
import com.sytavik.bostan.bean.HistoryEditonBean;
import com.sytavik.bostan.bean.IPDetailsDataBean;
import com.sytavik.bostan.bean.MemberRight;
import com.sytavik.bostan.bean.MyAddress;
import com.sytavik.bostan.bean.MyFeedbackListDataBean;
import com.sytavik.bostan.bean.RecommendEditionBean;
import com.sytavik.bostan.bean.RecommendVideoDataBean;
import com.sytavik.bostan.bean.RedeemRecord;
import com.sytavik.bostan.bean.ReviewBean;
import com.sytavik.bostan.bean.SVCommentListDataBean;
import com.sytavik.bostan.bean.SVMessageDataBean;
import com.sytavik.bostan.bean.ShortVideoBean;
import com.sytavik.bostan.bean.SignInListDataBean;
import com.sytavik.bostan.bean.StarsRecordDataBean;
import com.sytavik.bostan.bean.TagBean;
import com.sytavik.bostan.ui.activity.AddAddressActivity;
import com.sytavik.bostan.ui.activity.IPDetailsActivity;
import com.sytavik.bostan.ui.activity.LoginActivity;
import com.sytavik.bostan.ui.activity.PlayActivity1;
import com.sytavik.bostan.ui.activity.RedeemActivity;
import com.sytavik.bostan.ui.activity.WebViewHorizontalScreenActivity;
import com.sytavik.bostan.ui.activity.WebViewVerticalScreenActivity;
import com.sytavik.bostan.view.CornerTransform;
import com.sytavik.bostan.view.DialogBanned;
import com.sytavik.bostan.view.DialogFailedToReview;

import de.hdodenhof.circleimageview.CircleImageView;

import b9.UserManager;
import dd.EventDispatcher;
import f9.ForbiddenEditionHelper;
import f9.HistoryRecordStore;
import f9.ShortVideoLocalHelper;

import java.util.List;
import java.util.Locale;

import u9.AppUtils;
import u9.AudioPlayerUtil;
import u9.CustomDialog;
import u9.DensityUtil;
import u9.ImageUtil;
import u9.NetworkUtil;
import u9.SpUtils;
import u9.TimeFormatUtil;

import y9.ToastUtils2;

/**
 * The element list, the holder class and the layout come from HeaderFooterRecyclerAdapter; this
 * subclass only supplies the per-row binding plus the dialog and forbidden-store helpers. The same
 * adapter class serves every list screen, with the type argument choosing the row logic.
 */
public class HomeHeaderAdapter extends HeaderFooterRecyclerAdapter {
    /**
     * Set to 1 or -1 while binding a type 25 row and then copied into that row's own array. Clicks
     * read the array, not this field, so the field only ever holds the value of the row bound most
     * recently.
     */
    private int isLike;
    /**
     * Fixed by the constructor. It selects the branch in onBindViewHolderInner for every row, so
     * the data list must hold only the bean class that branch casts to. Inside the type 16 branch
     * a local variable of the same name hides it.
     */
    private int type;
    /**
     * Taken from the RecyclerView at construction. It is used for Glide requests, resources,
     * dimension conversion, toasts and every startActivity or startService call in the row
     * handlers.
     */
    private Context context;
    /**
     * Holds the review's like state as it was just before a type 5 like tap toggles it. The posted
     * event carries this earlier value, not the new one.
     */
    private boolean isFabulous;
    /**
     * Looked up on video tile taps for a saved play position and progress, keyed by the current
     * user id and the stored "childId".
     */
    private final HistoryRecordStore historyVideoImpl;
    /**
     * Store of forbidden ids. Several bind branches check it and lock matching beans, and both
     * addFobbiden overloads write to it.
     */
    private final ForbiddenEditionHelper fobidenViewHelper;
    /**
     * Used only by the type 23 short-video rows: it counts entries by status before a retry, and
     * it is checked and deleted from when a failed entry is removed.
     */
    private final ShortVideoLocalHelper shortVideoHelper;
    /**
     * Created once per adapter and reused: each showDialogTip call starts a new builder() on it,
     * and both of its buttons dismiss it.
     */
    private CustomDialog alertDialog;
    /**
     * Set only by the five-argument constructor and 0 otherwise. In type 25 rows, if it equals the
     * current user id, the delete control shows on every comment, not only on the user's own.
     */
    private int commentAuthorId;
    /**
     * Refreshed from the default locale's language code at the start of each bind, compared with
     * "ar" ignoring case, and passed to ImageUtil.loadAvatar for review avatars.
     */
    private String lauguage;
    public static final int EDIT_ADDRESS = 2021;
    /**
     * Used as the event code when an address row's delete area is tapped, so the subscriber can
     * tell address deletions apart from the small numeric codes used elsewhere.
     */
    public static final int DELETE_ADDRESS = 2022;

    /**
     * Builds the adapter for every type except the comment list that needs an author id;
     * commentAuthorId is left at 0. All helper stores and the dialog are created from the
     * RecyclerView's context, so the view must already be attached to a context.
     */
    public HomeHeaderAdapter(List data, RecyclerView recyclerView, int layoutId,int type) {
        super(data, recyclerView, layoutId);
        context = recyclerView.getContext();
        this.type=type;
        historyVideoImpl = new HistoryRecordStore(context);
        fobidenViewHelper = new ForbiddenEditionHelper(context);
        shortVideoHelper = new ShortVideoLocalHelper(context);
        // One dialog instance is made up front so both long-press paths can reuse it without
        // building a new CustomDialog each time.
        alertDialog = new CustomDialog(context, 0).create();
    }

    /**
     * Same setup as the four-argument constructor, plus the author id that type 25 compares with
     * the current user to decide whether every comment may be deleted.
     */
    public HomeHeaderAdapter(List data, RecyclerView recyclerView, int layoutId, int type,int commentAuthorId) {
        super(data, recyclerView, layoutId);
        context = recyclerView.getContext();
        this.type=type;
        historyVideoImpl = new HistoryRecordStore(context);
        fobidenViewHelper = new ForbiddenEditionHelper(context);
        shortVideoHelper = new ShortVideoLocalHelper(context);
        this.commentAuthorId=commentAuthorId;
        alertDialog = new CustomDialog(context, 0).create();
    }

    /**
     * Runs for each visible row. It skips position -1, reads the element at position from
     * mDataList, casts it to the class fixed by type, and fills that row's views. An element of
     * any other class throws ClassCastException. Every branch first checks that the holder is a
     * HeaderFooterRecyclerViewHolder, so other holder classes are left untouched.
     */
    @Override
    public void onBindViewHolderInner(RecyclerView.ViewHolder holder, int position, Object data) {
        // A position of -1 cannot index mDataList, so the bind stops before any list access.
        if (position == -1) {
            return;
        }

        // Read again on each bind rather than once at construction, so rows bound after a locale
        // change pick up the new language code.
        lauguage = Locale.getDefault().getLanguage();
        // Type 0: recommended edition tiles with lock and viewed markers. Tapping opens playback
        // directly, with no fast-click guard and no lock check.
        if (type==0){
            RecommendEditionBean videoEntity = (RecommendEditionBean) mDataList.get(position);
            if (holder instanceof HeaderFooterRecyclerViewHolder) {
                HeaderFooterRecyclerViewHolder holder2 = (HeaderFooterRecyclerViewHolder) holder;
                ImageView iv_pic = (ImageView) holder2.onBindView(IdRes.iv_pic);
                TextView tv_title = (TextView) holder2.onBindView(IdRes.tv_title);
                ImageView iv_viewed = (ImageView) holder2.onBindView(IdRes.iv_viewed);
                ImageView iv_lock = (ImageView) holder2.onBindView(IdRes.iv_lock);
                // Both visibility states are set explicitly because RecyclerView reuses row views;
                // setting only the visible case would leave a lock icon left over from an earlier
                // row.
                if (videoEntity.isLock()) {
                    iv_lock.setVisibility(View.VISIBLE);
                } else {
                    iv_lock.setVisibility(View.GONE);
                }


                if (videoEntity.isHistory()) {
                    iv_viewed.setVisibility(View.VISIBLE);
                } else {
                    iv_viewed.setVisibility(View.GONE);
                }
                // Corners are rounded by 10 dp converted to pixels; no placeholder or error image
                // is set in this branch.
                RequestOptions options = new RequestOptions();
                RequestOptions bitmapTransform = options.bitmapTransform(new RoundedCorners(DensityUtil.dp2px(context, 10)));
                Glide.with(context).load(videoEntity.getCoverurl()).apply(bitmapTransform).into(iv_pic);
                // Unlike the other video tile types, this click goes straight to the network check
                // and playback even if the bean reports a lock.
                iv_pic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        adjustItemClick(videoEntity.getId());
                        // A network state of 1 routes to the check-network toast instead of
                        // playback; any other state proceeds.
                        int networkState = NetworkUtil.getNetworkState(context);
                        if (networkState == 1) {
                            showNetworkTip();
                        } else {
                            Intent intent = new Intent(context, PlayActivity1.class);
                            // The saved history for this user and child is scanned for the same
                            // edition id. The loop does not break, so if two entries match, the
                            // later one's position and progress overwrite the earlier extras; if
                            // none match, those two extras are simply absent.
                            List<HistoryEditonBean> historyList = historyVideoImpl.getHistoryList(UserManager.getInstance().getId(), SpUtils.getInt("childId"));
                            for (HistoryEditonBean historyEditonBean : historyList) {
                                if (historyEditonBean.getEditionId() == videoEntity.getId()) {
                                    intent.putExtra("playPosition", historyEditonBean.getPlayPosition());
                                    intent.putExtra("mCurrentProgress", historyEditonBean.getPlayProgress());
                                }
                            }
                            // Names, cover and member flag are passed along with the id so the
                            // player receives this tile's details in the intent itself.
                            intent.putExtra("vid", videoEntity.getId());
                            intent.putExtra("name", videoEntity.getName());
                            intent.putExtra("nameAr", videoEntity.getNameAr());
                            intent.putExtra("prePic", videoEntity.getCoverurl());
                            intent.putExtra("isVip", videoEntity.isMember());
                            context.startActivity(intent);
                        }
                    }
                });


                // Arabic text is used when app_language is 1, or when it is -1 and the device
                // language is "ar". For example, with app_language -1 and locale "ar" the row
                // shows getNameAr(); with app_language 0 and locale "ar" it shows getName(). The
                // same rule repeats in every branch that chooses text.
                if (SpUtils.getInt("app_language") == 1 ||
                        (SpUtils.getInt("app_language") == -1 && lauguage.equalsIgnoreCase("ar"))) {
                    tv_title.setText(videoEntity.getNameAr());
                } else {
                    tv_title.setText(videoEntity.getName());
                }

            }

        }else if (type==1){
            // Type 1: recommended video tiles with a view count, a member badge and lock markers.
            // Taps are debounced, locked items show the banned dialog, and a long press offers to
            // forbid the item.
            RecommendVideoDataBean.ListBean videoEntity = (RecommendVideoDataBean.ListBean) mDataList.get(position);
            if (holder instanceof HeaderFooterRecyclerViewHolder) {
                HeaderFooterRecyclerViewHolder holder2 = (HeaderFooterRecyclerViewHolder) holder;
                ImageView iv_pic = (ImageView) holder2.onBindView(IdRes.iv_pic);
                TextView tv_title = (TextView) holder2.onBindView(IdRes.tv_title);
                ImageView iv_views = (ImageView) holder2.onBindView(IdRes.iv_views);
                iv_views.setVisibility(View.VISIBLE);
                TextView tv_viewNum = (TextView) holder2.onBindView(IdRes.tv_viewNum);
                ImageView iv_vip = (ImageView) holder2.onBindView(IdRes.iv_vip);
                ImageView iv_note = (ImageView) holder2.onBindView(IdRes.iv_note);
                // A 5 dp corner transform with four corner flags, plus shape_null as both
                // placeholder and error image, so a failed or pending load shows that shape
                // instead of a previous row's cover.
                CornerTransform transformation = new CornerTransform(context, DensityUtil.dp2px(context, 5));
                transformation.setExceptCorner(false, false, true, true);
                RequestOptions mRequestOptions = new RequestOptions()
                        .error(DrawableRes.shape_null)
                        .placeholder(DrawableRes.shape_null)
                        .transforms(transformation);
                Glide.with(context).asBitmap().load(videoEntity.getCoverurl()).apply(mRequestOptions).into(iv_pic);

                // The lock is written onto the bean itself, so once the forbidden store reports
                // this id the item stays locked in the list. This branch never clears the flag.
                if (fobidenViewHelper.isForbidden(videoEntity.getId())) {
                    videoEntity.setLock(true);
                }
                ImageView iv_lock = (ImageView) holder2.onBindView(IdRes.iv_lock);
                // A lock shows both the lock and note icons; they are always toggled together
                // here.
                if (videoEntity.isLock()) {
                    iv_lock.setVisibility(View.VISIBLE);
                    iv_note.setVisibility(View.VISIBLE);
                } else {
                    iv_lock.setVisibility(View.GONE);
                    iv_note.setVisibility(View.GONE);
                }

                if (videoEntity.isMember()) {
                    iv_vip.setVisibility(View.VISIBLE);
                } else {
                    iv_vip.setVisibility(View.GONE);
                }

                // A fresh AppUtils is created for each bound row and captured by the click
                // listener, so its fast-click tracking belongs to this row's binding only.
                AppUtils appUtils = new AppUtils();
                iv_pic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // When isFastClick reports true for this view's id, the tap is dropped
                        // before any navigation, which stops a double tap from starting the player
                        // twice.
                        if (appUtils.isFastClick(view.getId())) return;
                        adjustItemClick(videoEntity.getId());
                        int networkState = NetworkUtil.getNetworkState(context);
                        // The lock is checked before the network, so a locked item shows the
                        // banned dialog even when the network tip would otherwise apply.
                        if (videoEntity.isLock()) {
                            DialogBanned.showDialogForLoading(context);
                        } else if (networkState == 1) {
                            showNetworkTip();
                        } else {
                            Intent intent = new Intent(context, PlayActivity1.class);
                            List<HistoryEditonBean> historyList = historyVideoImpl.getHistoryList(UserManager.getInstance().getId(), SpUtils.getInt("childId"));
                            for (HistoryEditonBean historyEditonBean : historyList) {
                                if (historyEditonBean.getEditionId() == videoEntity.getId()) {
                                    intent.putExtra("playPosition", historyEditonBean.getPlayPosition());
                                    intent.putExtra("mCurrentProgress", historyEditonBean.getPlayProgress());
                                }
                            }
                            intent.putExtra("vid", videoEntity.getId());
                            intent.putExtra("name", videoEntity.getName());
                            intent.putExtra("nameAr", videoEntity.getNameAr());
                            intent.putExtra("prePic", videoEntity.getCoverurl());
                            intent.putExtra("isVip", videoEntity.isMember());
                            context.startActivity(intent);

                        }
                    }
                });
                // Only unlocked items can be long-pressed into the forbid dialog; after a confirm,
                // the rebind sees the id in the forbidden store and locks the tile.
                iv_pic.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        if (!videoEntity.isLock()) {
                            // The id passed here is the same id the bind step checks in the
                            // forbidden store, so a confirm makes this tile show as locked on the
                            // next bind.
                            showDialogTip(videoEntity.getId(),videoEntity.getCoverurl(),videoEntity.getName(),videoEntity.getNameAr(),videoEntity.isMember());
                            return true;
                        }
                        // For a locked item, returning false lets the normal click handling carry
                        // on after the long press.
                        return false;
                    }
                });


                if (SpUtils.getInt("app_language") == 1 ||
                        (SpUtils.getInt("app_language") == -1 && lauguage.equalsIgnoreCase("ar"))) {
                    tv_title.setText(videoEntity.getNameAr());
                } else {
                    tv_title.setText(videoEntity.getName());
                }

                // The raw view count is handed to ImageUtil for display formatting instead of
                // being written into the text view as a plain number.
                long num = videoEntity.getViewCount();
                ImageUtil.setFormattedCount(context,tv_viewNum, num);
            }

        }else if (type==2){
            // Type 2: favorite tiles with a selection marker and a delete mode. A tap posts event
            // code 4 carrying the bean and its position, instead of opening the player here.
            FavoriteBean videoEntity = (FavoriteBean) mDataList.get(position);
            if (holder instanceof HeaderFooterRecyclerViewHolder) {
                HeaderFooterRecyclerViewHolder holder2 = (HeaderFooterRecyclerViewHolder) holder;
                ImageView iv_pic = (ImageView) holder2.onBindView(IdRes.iv_pic);
                ImageView iv_carel = (ImageView) holder2.onBindView(IdRes.iv_carel);
                TextView tv_title = (TextView) holder2.onBindView(IdRes.tv_title);
                ImageView iv_note = (ImageView) holder2.onBindView(IdRes.iv_note);
                ImageView iv_circle = (ImageView) holder2.onBindView(IdRes.iv_circle);
                ImageView iv_carel_select = (ImageView) holder2.onBindView(IdRes.iv_carel_select);
                // The selection marker is always visible in this type and starts with the
                // unselected image; type 3 shows the selected image instead.
                iv_carel_select.setVisibility(View.VISIBLE);
                iv_carel_select.setImageResource(DrawableRes.shap_carel_unselect);

                CornerTransform transformation = new CornerTransform(context, DensityUtil.dp2px(context, 5));
                transformation.setExceptCorner(false, false, true, true);
                RequestOptions mRequestOptions = new RequestOptions()
                        .error(DrawableRes.shape_null)
                        .placeholder(DrawableRes.shape_null)
                        .transforms(transformation);
                Glide.with(context).asBitmap().load(videoEntity.getCoverurl()).apply(mRequestOptions).into(iv_pic);

                // Favorites are checked in the forbidden store by episode id rather than by their
                // own id, matching the id this type later passes to the forbid dialog.
                if (fobidenViewHelper.isForbidden(videoEntity.getEpisodeId())) {
                    videoEntity.setLock(true);
                }
                ImageView iv_vip = (ImageView) holder2.onBindView(IdRes.iv_vip);
                ImageView iv_lock = (ImageView) holder2.onBindView(IdRes.iv_lock);
                if (videoEntity.isMember()) {
                    iv_vip.setVisibility(View.VISIBLE);
                } else {
                    iv_vip.setVisibility(View.GONE);
                }

                if (videoEntity.isLock()) {
                    iv_lock.setVisibility(View.VISIBLE);
                    iv_note.setVisibility(View.VISIBLE);
                } else {
                    iv_lock.setVisibility(View.GONE);
                    iv_note.setVisibility(View.GONE);
                }

                // This block runs after the lock block, so delete mode wins. For example, with
                // isLock true and isDelete true the lock and note icons end up hidden and the
                // delete and circle views shown.
                if (videoEntity.isDelete()) {
                    iv_lock.setVisibility(View.GONE);
                    iv_note.setVisibility(View.GONE);
                    iv_carel.setVisibility(View.VISIBLE);
                    iv_circle.setVisibility(View.VISIBLE);
                } else {
                    iv_carel.setVisibility(View.GONE);
                    iv_circle.setVisibility(View.GONE);
                }

                // Forwards the bean and the position captured at bind time to the item listener;
                // the listener must have been set before a row in delete mode can be tapped, as it
                // is called without a null check.
                iv_carel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mItemClickListener.onItemClick(videoEntity, position);
                    }
                });

                AppUtils appUtils = new AppUtils();
                iv_pic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (appUtils.isFastClick(view.getId())) return;
                        adjustItemClick(videoEntity.getId());
                        int networkState = NetworkUtil.getNetworkState(context);
                        // Order of checks: a locked item shows the banned dialog, network state 1
                        // shows the tip, and only otherwise is event code 4 posted for a
                        // subscriber to handle.
                        if (videoEntity.isLock()) {
                            DialogBanned.showDialogForLoading(context);
                        } else if (networkState == 1) {
                            showNetworkTip();
                        } else {
                            //添加的收藏
                            EventDataBean eventBean = new EventDataBean();
                            eventBean.setCode(4);
                            eventBean.setPosition(position);
                            eventBean.setFavoriteBean(videoEntity);
                            EventDispatcher.getInstance().post(eventBean);

                        }

                    }
                });

                iv_pic.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        if (!videoEntity.isLock()) {

                            Log.e("TAG", "onLongClick: "+videoEntity.getId() );
                            // The forbid dialog gets the episode id, cover, both titles and the
                            // member flag, so a confirm stores the same id that the bind step
                            // checks.
                            showDialogTip(videoEntity.getEpisodeId(),videoEntity.getCoverurl(),videoEntity.getTitle(),videoEntity.getTitleAr(),videoEntity.isMember());
                            return true;
                        }
                        return false;
                    }
                });


                if (SpUtils.getInt("app_language") == 1 ||
                        (SpUtils.getInt("app_language") == -1 && lauguage.equalsIgnoreCase("ar"))) {
                    tv_title.setText(videoEntity.getTitleAr());
                } else {
                    tv_title.setText(videoEntity.getTitle());
                }

            }

        }else if (type==3){
            // Type 3: watch-history tiles with the same delete mode as favorites. A tap posts
            // event code 5 with the history bean; there is no network check in this branch.
            HistoryEditonBean videoEntity = (HistoryEditonBean) mDataList.get(position);
            if (holder instanceof HeaderFooterRecyclerViewHolder) {
                HeaderFooterRecyclerViewHolder holder2 = (HeaderFooterRecyclerViewHolder) holder;
                ImageView iv_pic = (ImageView) holder2.onBindView(IdRes.iv_pic);
                TextView tv_title = (TextView) holder2.onBindView(IdRes.tv_title);
                ImageView iv_carel = (ImageView) holder2.onBindView(IdRes.iv_carel);
                ImageView iv_note = (ImageView) holder2.onBindView(IdRes.iv_note);
                ImageView iv_circle = (ImageView) holder2.onBindView(IdRes.iv_circle);
                ImageView iv_carel_select = (ImageView) holder2.onBindView(IdRes.iv_carel_select);
                iv_carel_select.setVisibility(View.VISIBLE);
                // History rows always show the selection marker with its selected image, unlike
                // favorites.
                iv_carel_select.setImageResource(DrawableRes.shap_carel_select);

                CornerTransform transformation = new CornerTransform(context, DensityUtil.dp2px(context, 5));
                transformation.setExceptCorner(false, false, true, true);
                // Only the corner transform is applied here, with no placeholder or error image,
                // unlike the other tile types.
                RequestOptions mRequestOptions = new RequestOptions()
                        .transforms(transformation);
                Glide.with(context).asBitmap().load(videoEntity.getPrePic()).apply(mRequestOptions).into(iv_pic);

                ImageView iv_lock = (ImageView) holder2.onBindView(IdRes.iv_lock);
                // History entries are checked in the forbidden store by edition id, the same id
                // that a long press later passes to the dialog.
                if(fobidenViewHelper.isForbidden(videoEntity.getEditionId())){
                    videoEntity.setLock(true);
                }
                // In this type a lock shows the lock icon and the circle view, not the note icon.
                if (videoEntity.isLock()) {
                    iv_lock.setVisibility(View.VISIBLE);
                    iv_circle.setVisibility(View.VISIBLE);
                } else {
                    iv_lock.setVisibility(View.GONE);
                    iv_circle.setVisibility(View.GONE);
                }

                // Delete mode again overrides the lock icons. In both branches the note icon ends
                // up hidden in this type.
                if (videoEntity.isDelete()) {
                    iv_lock.setVisibility(View.GONE);
                    iv_note.setVisibility(View.GONE);
                    iv_carel.setVisibility(View.VISIBLE);
                    iv_circle.setVisibility(View.VISIBLE);
                } else {
                    iv_carel.setVisibility(View.GONE);
                    iv_note.setVisibility(View.GONE);
                }

                iv_carel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mItemClickListener.onItemClick(videoEntity, position);
                    }
                });

                AppUtils appUtils = new AppUtils();
                // Locked entries show the banned dialog; all others post event code 5 with the
                // position and bean.
                iv_pic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (appUtils.isFastClick(view.getId())) return;
                        if (videoEntity.isLock()) {
                            DialogBanned.showDialogForLoading(context);
                        } else {
                            //添加的历史纪录
                            EventDataBean eventBean = new EventDataBean();
                            eventBean.setCode(5);
                            eventBean.setPosition(position);
                            eventBean.setHistoryBean(videoEntity);
                            EventDispatcher.getInstance().post(eventBean);

                        }

                    }
                });

                iv_pic.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        if (!videoEntity.isLock()) {
                            // The member flag is always false here, so a history item forbidden
                            // from this list is stored as "false" whatever its original status.
                            showDialogTip(videoEntity.getEditionId(),videoEntity.getPrePic(),videoEntity.getTitle(),videoEntity.getTitleAr(),false);
                            return true;
                        }
                        return false;
                    }
                });


                if (SpUtils.getInt("app_language") == 1 ||
                        (SpUtils.getInt("app_language") == -1 && lauguage.equalsIgnoreCase("ar"))) {
                    tv_title.setText(videoEntity.getTitleAr());
                } else {
                    tv_title.setText(videoEntity.getTitle());
                }

            }

        }else if (type==4){
            // Type 4: a video tile like type 1 but without the member badge. The tap sends only
            // the id and member flag to the player, not the names or cover.
            RecommendVideoDataBean.ListBean videoEntity = (RecommendVideoDataBean.ListBean) mDataList.get(position);
            if (holder instanceof HeaderFooterRecyclerViewHolder) {
                HeaderFooterRecyclerViewHolder holder2 = (HeaderFooterRecyclerViewHolder) holder;
                ImageView iv_pic = (ImageView) holder2.onBindView(IdRes.iv_pic);
                TextView tv_title = (TextView) holder2.onBindView(IdRes.tv_title);
                ImageView iv_views = (ImageView) holder2.onBindView(IdRes.iv_views);
                iv_views.setVisibility(View.VISIBLE);
                TextView tv_viewNum = (TextView) holder2.onBindView(IdRes.tv_viewNum);
                ImageView iv_lock = (ImageView) holder2.onBindView(IdRes.iv_lock);
                ImageView iv_note = (ImageView) holder2.onBindView(IdRes.iv_note);

                // The forbidden check runs before the lock icons are set, so an id already in the
                // store shows as locked on its first bind.
                if (fobidenViewHelper.isForbidden(videoEntity.getId())) {
                    videoEntity.setLock(true);
                }

                if (videoEntity.isLock()) {
                    iv_lock.setVisibility(View.VISIBLE);
                    iv_note.setVisibility(View.VISIBLE);
                } else {
                    iv_lock.setVisibility(View.GONE);
                    iv_note.setVisibility(View.GONE);
                }

                CornerTransform transformation = new CornerTransform(context, DensityUtil.dp2px(context, 5));
                transformation.setExceptCorner(false, false, true, true);
                RequestOptions mRequestOptions = new RequestOptions()
                        .error(DrawableRes.shape_null)
                        .placeholder(DrawableRes.shape_null)
                        .transforms(transformation);
                Glide.with(context).asBitmap().load(videoEntity.getCoverurl()).apply(mRequestOptions).into(iv_pic);

                // The click follows the type 1 order: debounce, lock, network state 1, then resume
                // extras from history and playback.
                AppUtils appUtils = new AppUtils();
                iv_pic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (appUtils.isFastClick(view.getId())) return;
                        adjustItemClick(videoEntity.getId());
                        int networkState = NetworkUtil.getNetworkState(context);
                        if (videoEntity.isLock()) {
                            DialogBanned.showDialogForLoading(context);
                        } else if (networkState == 1) {
                            showNetworkTip();
                        } else {
                            Intent intent = new Intent(context, PlayActivity1.class);
                            List<HistoryEditonBean> historyList = historyVideoImpl.getHistoryList(UserManager.getInstance().getId(), SpUtils.getInt("childId"));
                            for (HistoryEditonBean historyEditonBean : historyList) {
                                if (historyEditonBean.getEditionId() == videoEntity.getId()) {
                                    intent.putExtra("playPosition", historyEditonBean.getPlayPosition());
                                    intent.putExtra("mCurrentProgress", historyEditonBean.getPlayProgress());
                                }
                            }
                            // Only vid and isVip are set here, so the player gets no name, Arabic
                            // name or cover from this list.
                            intent.putExtra("vid", videoEntity.getId());
                            intent.putExtra("isVip", videoEntity.isMember());
                            context.startActivity(intent);

                        }
                    }
                });

                // A long press follows the type 1 rule: locked tiles return false, unlocked ones
                // open the forbid dialog with their id and names.
                iv_pic.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        if (!videoEntity.isLock()) {
                            showDialogTip(videoEntity.getId(),videoEntity.getCoverurl(),videoEntity.getName(),videoEntity.getNameAr(),videoEntity.isMember());
                            return true;
                        }
                        return false;
                    }
                });


                if (SpUtils.getInt("app_language") == 1 ||
                        (SpUtils.getInt("app_language") == -1 && lauguage.equalsIgnoreCase("ar"))) {
                    tv_title.setText(videoEntity.getNameAr());
                } else {
                    tv_title.setText(videoEntity.getName());
                }

                long num = videoEntity.getViewCount();
                ImageUtil.setFormattedCount(context,tv_viewNum, num);
            }

        }else if (type==5){
            // Type 5: episode reviews that are either text replies or timed audio clips, with
            // avatar, like toggle, delete, and a playback animation driven by the bean's playing
            // flag.
            ReviewBean reviewEntity = (ReviewBean) mDataList.get(position);
            if (holder instanceof HeaderFooterRecyclerViewHolder) {
                HeaderFooterRecyclerViewHolder holder2 = (HeaderFooterRecyclerViewHolder) holder;
                ImageView iv_vipIcon = (ImageView) holder2.onBindView(IdRes.iv_vipIcon);
                CircleImageView iv_picIcon = (CircleImageView) holder2.onBindView(IdRes.iv_picIcon);
                ImageView iv_circleIcon = (ImageView) holder2.onBindView(IdRes.iv_circleIcon);
                TextView tv_username = (TextView) holder2.onBindView(IdRes.tv_username);
                TextView tv_time = (TextView) holder2.onBindView(IdRes.tv_time);
                ImageView iv_select = (ImageView) holder2.onBindView(IdRes.iv_select);
                TextView tv_favorNum = (TextView) holder2.onBindView(IdRes.tv_favorNum);
                TextView tv_review = (TextView) holder2.onBindView(IdRes.tv_review);
                TextView tv_reply = (TextView) holder2.onBindView(IdRes.tv_reply);
                RelativeLayout layout = (RelativeLayout) holder2.onBindView(IdRes.layout);
                TextView tv_delete = (TextView) holder2.onBindView(IdRes.tv_delete);
                ImageView ivPlayBack = (ImageView) holder2.onBindView(IdRes.iv_playStatus);
                TextView tvTimeLen = (TextView) holder2.onBindView(IdRes.tv_audio_time);
                RelativeLayout rlPlay = (RelativeLayout) holder2.onBindView(IdRes.rl_play);
                // The background must be set to the animation resource before getBackground() is
                // cast to AnimationDrawable; the cast only holds for that animation-list resource.
                if (reviewEntity.isPlaying()) {
                    ivPlayBack.setBackgroundResource(BackgroundRes.play_back_review_anim);
                    AnimationDrawable animationDrawable = (AnimationDrawable) ivPlayBack.getBackground();
                    animationDrawable.start();
                } else {
                    // A bean that is not playing gets the static icon as its background, which
                    // also replaces any animation left on a reused view.
                    ivPlayBack.setBackgroundResource(DrawableRes.icon_read);
                }
                // Tapping the play area posts event code 9 with the comment id, but only for
                // reviews written by someone other than the current user.
                rlPlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (reviewEntity.getUserId()!=UserManager.getInstance().getId()) {
                            EventDataBean eventDataBean = new EventDataBean();
                            eventDataBean.setCode(9);
                            eventDataBean.setCommentId(reviewEntity.getId());
                            EventDispatcher.getInstance().post(eventDataBean);
                        }
                    }
                });

                // Playback starts only if the music stream volume is above zero; with the volume
                // at zero the user gets a toast asking them to turn the sound on and nothing is
                // posted.
                layout.setOnClickListener(new View.OnClickListener() {
                    @RequiresApi(api = 21)
                    @Override
                    public void onClick(View view) {
                        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                        if (currentVolume!=0) {
                            // Marking the bean as playing makes the next bind of this row show the
                            // animation as well, not only the view updated a few steps below.
                            reviewEntity.setPlaying(true);
                            EventDataBean eventDataBean = new EventDataBean();
                            eventDataBean.setCode(19);
                            eventDataBean.setPosition(position);
                            eventDataBean.setReviewContent(reviewEntity.getCommentSpeech());
                            EventDispatcher.getInstance().post(eventDataBean);

                            // Other audio players are stopped before this row's animation starts,
                            // and the animation is started directly on the view so it shows
                            // without waiting for a rebind.
                            AudioPlayerUtil.stopAll();
                            ivPlayBack.setBackgroundResource(BackgroundRes.play_back_review_anim);
                            AnimationDrawable animationDrawable = (AnimationDrawable) ivPlayBack.getBackground();
                            animationDrawable.start();
                        }else {
                            Toast.makeText(context,context.getResources().getString(StringRes.turn_on_the_sound_switch),Toast.LENGTH_LONG).show();
                        }
                    }
                });
                tv_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Audio is stopped before the delete event is posted, then code 8 carries
                        // the position, episode id and comment id.
                        AudioPlayerUtil.stopAll();
                        EventDataBean eventDataBean = new EventDataBean();
                        eventDataBean.setCode(8);
                        eventDataBean.setPosition(position);
                        eventDataBean.setEpisodeId(reviewEntity.getEpisodeId());
                        eventDataBean.setCommentId(reviewEntity.getId());
                        EventDispatcher.getInstance().post(eventDataBean);
                    }
                });

                // An empty kid avatar selects mode 1 with an empty URL; otherwise mode 2 with the
                // avatar URL. The member flag, purchase type and language go along in both cases.
                String kidAvater = reviewEntity.getKidAvater();
                if(TextUtils.isEmpty(kidAvater)){
                    ImageUtil.loadAvatar(context,reviewEntity.isMember(),reviewEntity.getPurchaseType(),1,"",lauguage,iv_vipIcon,iv_picIcon,iv_circleIcon);
                }else {
                    ImageUtil.loadAvatar(context,reviewEntity.isMember(),reviewEntity.getPurchaseType(),2,kidAvater,lauguage,iv_vipIcon,iv_picIcon,iv_circleIcon);
                }

                tv_username.setText(reviewEntity.getKidName());
                tv_time.setText(TimeFormatUtil.formatTime(reviewEntity.getCreateTime()));
                if (reviewEntity.isLikeStatus()) {
                    iv_select.setImageResource(DrawableRes.shap_favorite_select);
                } else {
                    iv_select.setImageResource(DrawableRes.shap_favorite_unselect);
                }

                // The like count is formatted by ImageUtil from the bean's value, and that bean
                // value is also what the like tap adjusts.
                int favorNum = reviewEntity.getLikeCount();
                ImageUtil.setFormattedCount(context,tv_favorNum, favorNum);

                // Liking requires login; a logged-out tap posts event code 14 and opens
                // LoginActivity instead.
                iv_select.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (UserManager.isLogin(context)) {
                            int totalLike = Integer.parseInt(tv_favorNum.getText().toString());
                            // Worked trace: a liked review with 5 likes turns unselected, the
                            // bean's count becomes 4, its like status becomes false, and the event
                            // is posted with like set to true, the state before the tap.
                            isFabulous = reviewEntity.isLikeStatus();
                            if (isFabulous) {
                                iv_select.setImageResource(DrawableRes.shap_favorite_unselect);
                                reviewEntity.setLikeCount(reviewEntity.getLikeCount() - 1);
                                ImageUtil.setFormattedCount(context,tv_favorNum,reviewEntity.getLikeCount());
                            } else {
                                iv_select.setImageResource(DrawableRes.shap_favorite_select);
                                reviewEntity.setLikeCount(reviewEntity.getLikeCount() + 1);
                                ImageUtil.setFormattedCount(context,tv_favorNum,reviewEntity.getLikeCount());
                            }
                            // The bean's state is flipped after the count change so the next tap
                            // and the next bind both see the new state.
                            reviewEntity.setLikeStatus(!isFabulous);

                            EventDataBean eventDataBean = new EventDataBean();
                            eventDataBean.setCode(10);
                            eventDataBean.setPosition(position);
                            eventDataBean.setEpisodeId(reviewEntity.getEpisodeId());
                            eventDataBean.setCommentId(reviewEntity.getId());
                            eventDataBean.setLike(isFabulous);
                            EventDispatcher.getInstance().post(eventDataBean);
                        } else {
                            EventDataBean eventDataBean = new EventDataBean();
                            eventDataBean.setCode(14);
                            EventDispatcher.getInstance().post(eventDataBean);
                            Intent intent = new Intent(context, LoginActivity.class);
                            context.startActivity(intent);
                        }

                    }
                });

                // Type 1 reviews are text replies: the play area and delete label are hidden, and
                // the text goes either into a styled own-reply view or a plain reply view.
                if (reviewEntity.getType() ==1) {
                    tv_delete.setVisibility(View.GONE);
                    rlPlay.setVisibility(View.GONE);
                    tv_reply.setVisibility(View.VISIBLE);
                    String replyContent = reviewEntity.getCommentContent();
                    // The reply label is added after four spaces, so the last characters of
                    // finalString are the gap followed by the label.
                    String replace = "    " + context.getResources().getString(StringRes.reply);
                    String finalString = replyContent + replace;
                    SpannableString string = new SpannableString(finalString);

                    // The current user's own text review is shown in tv_review with a tappable
                    // tail; reviews by others use tv_reply instead.
                    if (reviewEntity.getUserId() == UserManager.getInstance().getId()) {
                        tv_reply.setVisibility(View.GONE);
                        tv_review.setVisibility(View.VISIBLE);

                        // Tapping the styled tail posts event code 8 with the same position,
                        // episode id and comment id as the delete label.
                        ClickableSpan span = new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View view) {
                                EventDataBean eventDataBean = new EventDataBean();
                                eventDataBean.setCode(8);
                                eventDataBean.setPosition(position);
                                eventDataBean.setEpisodeId(reviewEntity.getEpisodeId());
                                eventDataBean.setCommentId(reviewEntity.getId());
                                EventDispatcher.getInstance().post(eventDataBean);
                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                ds.setUnderlineText(false);
                            }
                        };
                        // The click, color and size spans all cover exactly the last six
                        // characters of finalString. With a two-character label, for instance,
                        // that is two spaces plus the label.
                        string.setSpan(span, finalString.length() - 6, finalString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        // Everything before the six-character tail gets one fixed color and the
                        // tail another, so the content and the reply action look different.
                        string.setSpan(new ForegroundColorSpan(Color.parseColor("#7F482C")), 0, finalString.length() - 6,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        string.setSpan(new ForegroundColorSpan(Color.parseColor("#FFB590")),
                                finalString.length() - 6, finalString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // The tail is drawn at 80% of the text size.
                        string.setSpan(new RelativeSizeSpan(0.8f), finalString.length() - 6, finalString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tv_review.setText(string);
                        // LinkMovementMethod is what routes touches on the text to the
                        // ClickableSpan; without it the tail would not respond.
                        tv_review.setMovementMethod(LinkMovementMethod.getInstance());
                    } else {
                        // Other users' text replies show as plain text, and tapping them posts
                        // event code 9 with the comment id, the same as tapping the play area.
                        tv_review.setVisibility(View.GONE);
                        tv_reply.setVisibility(View.VISIBLE);
                        tv_reply.setText(replyContent);
                        tv_reply.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                EventDataBean eventDataBean = new EventDataBean();
                                eventDataBean.setCode(9);
                                eventDataBean.setCommentId(reviewEntity.getId());
                                EventDispatcher.getInstance().post(eventDataBean);
                            }
                        });
                    }
                } else {
                    // Any type other than 1 is laid out as an audio clip: the bubble width grows
                    // with the clip length, and the duration label shows the seconds.
                    rlPlay.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams LayoutParams = (RelativeLayout.LayoutParams) layout.getLayoutParams();
                    int speechTime = reviewEntity.getSpeechTime();
                    // Lengths over 10 are clamped to 10 and written back to the bean, so the label
                    // below shows at most 10. For example, a speechTime of 14 becomes 10, uses
                    // audio_10_width, and shows "10''".
                    if (speechTime > 10) {
                        speechTime = 10;
                        reviewEntity.setSpeechTime(speechTime);
                    }

                    // Lengths 2 to 10 each have their own width resource; 0, 1 or any other value
                    // outside the cases keeps audio_out_width.
                    int width = DimenRes.audio_out_width;
                    switch (speechTime) {
                        case 2:
                            width = DimenRes.audio_2_width;
                            break;
                        case 3:
                            width = DimenRes.audio_3_width;
                            break;
                        case 4:
                            width = DimenRes.audio_4_width;
                            break;
                        case 5:
                            width = DimenRes.audio_5_width;
                            break;
                        case 6:
                            width = DimenRes.audio_6_width;
                            break;
                        case 7:
                            width = DimenRes.audio_7_width;
                            break;
                        case 8:
                            width = DimenRes.audio_8_width;
                            break;
                        case 9:
                            width = DimenRes.audio_9_width;
                            break;
                        case 10:
                            width = DimenRes.audio_10_width;
                            break;
                        default:
                    }
                    // getDimension returns pixels as a float; it is truncated to an int before
                    // being written into the layout params.
                    float dimension = context.getResources().getDimension(width);
                    LayoutParams.width = (int) dimension;
                    layout.setLayoutParams(LayoutParams);
                    tv_review.setVisibility(View.GONE);
                    tv_reply.setVisibility(View.GONE);
                    // The duration is followed by two apostrophes, giving for example "7''" for a
                    // seven-second clip.
                    tvTimeLen.setText(reviewEntity.getSpeechTime() + "''");
                    // Only the author of an audio review sees the delete label.
                    if (reviewEntity.getUserId() == UserManager.getInstance().getId()) {
                        tv_delete.setVisibility(View.VISIBLE);
                    } else {
                        tv_delete.setVisibility(View.GONE);
                    }
                }

            }

        }else if (type==6){
            // Type 6: redeemable gifts. Which price lines appear depends on benefitType, and
            // tapping the card opens the redeem screen, or the login screen when logged out.
            GiftsBean.Gift giftsBean = (GiftsBean.Gift) mDataList.get(position);
            if (holder instanceof HeaderFooterRecyclerViewHolder) {
                HeaderFooterRecyclerViewHolder holder2 = (HeaderFooterRecyclerViewHolder) holder;
                ImageView iv_gift = (ImageView) holder2.onBindView(IdRes.iv_gift);
                TextView tv_giftName = (TextView) holder2.onBindView(IdRes.tv_giftName);
                TextView tv_integral = (TextView) holder2.onBindView(IdRes.tv_integral);
                RelativeLayout layout = (RelativeLayout) holder2.onBindView(IdRes.layout_gift);
                ImageView iv_vipIcon = (ImageView) holder2.onBindView(IdRes.iv_member_icon);
                ImageView iv_integrals = (ImageView) holder2.onBindView(IdRes.iv_integrals);
                ImageView iv_cash = (ImageView) holder2.onBindView(IdRes.iv_cash);
                TextView tv_cash = (TextView) holder2.onBindView(IdRes.tv_cash);
                RelativeLayout layout_ip = (RelativeLayout) holder2.onBindView(IdRes.layout_ip);
                RelativeLayout layout_new = (RelativeLayout) holder2.onBindView(IdRes.layout_new);
                // These Arabic images and backgrounds depend only on the device locale, not on the
                // stored app_language value used for the gift name.
                if (lauguage.equalsIgnoreCase("ar")){
                    iv_vipIcon.setImageResource(DrawableRes.icon_right_member_ar);
                    layout_new.setBackgroundResource(BackgroundRes.shape_give_new_ar);
                    layout_ip.setBackgroundResource(BackgroundRes.shape_give_ip_ar);
                }

                if (SpUtils.getInt("app_language") == 1 ||
                        (SpUtils.getInt("app_language") == -1 && lauguage.equalsIgnoreCase("ar"))) {
                    tv_giftName.setText(giftsBean.getNameAr());
                } else {
                    tv_giftName.setText(giftsBean.getName());
                }

                // Gift images get 5 dp rounded corners, with shape_give_bg shown if the load
                // fails.
                RequestOptions options = new RequestOptions();
                RequestOptions bitmapTransform = options.bitmapTransform(new RoundedCorners(
                        DensityUtil.dp2px(context, 5))).error(DrawableRes.shape_give_bg);
                Glide.with(context).load(giftsBean.getPic()).apply(bitmapTransform).into(iv_gift);

                // benefitType 1 shows the normal price only, 2 shows the normal price and the
                // member price, 3 shows only the member price with the member icon. Any other
                // value leaves the price texts unset.
                int benefitType = giftsBean.getBenefitType();
                if (benefitType==1){
                    layout_new.setVisibility(View.GONE);
                    layout_ip.setVisibility(View.GONE);
                    // promotionType 1 means points only; any other value shows points plus a
                    // dollar price. For example, 200 points with a price of 1.5 shows "200 +
                    // $1.5".
                    if (giftsBean.getPromotionType()==1){
                        //积分兑换
                        tv_integral.setText(""+giftsBean.getUsePoint());
                    }else {
                        //积分+现金兑换
                        tv_integral.setText(giftsBean.getUsePoint()+" + $"+giftsBean.getPrice());
                    }
                }else if (benefitType==2){
                    layout_new.setVisibility(View.VISIBLE);
                    layout_ip.setVisibility(View.VISIBLE);
                    if (giftsBean.getPromotionType()==1){
                        //积分兑换
                        tv_integral.setText(""+giftsBean.getUsePoint());
                    }else {
                        //积分+现金兑换
                        tv_integral.setText(giftsBean.getUsePoint()+" + $"+giftsBean.getPrice());
                    }

                    // The member price line follows the same rule using the member promotion type,
                    // points and price.
                    if (giftsBean.getMemberPromotionType()==1){
                        //积分兑换
                        tv_cash.setText(""+giftsBean.getMemberPoint());
                    }else {
                        //积分+现金兑换
                        tv_cash.setText(giftsBean.getMemberPoint()+" + $"+giftsBean.getMemberPrice());
                    }
                }else if (benefitType==3){
                    // For member-only gifts the member price goes into the main price view, and
                    // the separate member line stays hidden.
                    layout_new.setVisibility(View.GONE);
                    layout_ip.setVisibility(View.GONE);
                    iv_vipIcon.setVisibility(View.VISIBLE);

                    if (giftsBean.getMemberPromotionType()==1){
                        //积分兑换
                        tv_integral.setText(""+giftsBean.getMemberPoint());
                    }else {
                        //积分+现金兑换
                        tv_integral.setText(giftsBean.getMemberPoint()+" + $"+giftsBean.getMemberPrice());
                    }
                }


                // The product id is all RedeemActivity receives; logged-out users go to
                // LoginActivity with no extras.
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (UserManager.isLogin(context)) {
                            Intent intent = new Intent(context, RedeemActivity.class);
                            intent.putExtra("productId", giftsBean.getId());
                            context.startActivity(intent);

                        } else {
                            Intent intent = new Intent(context, LoginActivity.class);
                            context.startActivity(intent);
                        }
                    }
                });

            }

        }else if (type==7){
            // Type 7: redemption history showing the product image, date, name, and the points
            // plus cash that were paid.
            RedeemRecord redeemRecord = (RedeemRecord) mDataList.get(position);
            if (holder instanceof HeaderFooterRecyclerViewHolder) {
                HeaderFooterRecyclerViewHolder holder2 = (HeaderFooterRecyclerViewHolder) holder;
                ImageView iv_pic = (ImageView) holder2.onBindView(IdRes.iv_gift);
                RelativeLayout relativeLayout = (RelativeLayout) holder2.onBindView(IdRes.layout_record);
                RequestOptions options = new RequestOptions();
                RequestOptions bitmapTransform = options.bitmapTransform(new RoundedCorners(
                        DensityUtil.dp2px(context, 5))).error(DrawableRes.shape_give_bg);
                Glide.with(context).load(redeemRecord.getProductPic()).apply(bitmapTransform).into(iv_pic);

                TextView tv_title = (TextView) holder2.onBindView(IdRes.tv_giftName);
                TextView tv_time = (TextView) holder2.onBindView(IdRes.tv_redeem_time);
                tv_time.setText(TimeFormatUtil.formatDate(redeemRecord.getCreateTime()));
                if (SpUtils.getInt("app_language") == 1 ||
                        (SpUtils.getInt("app_language") == -1 && lauguage.equalsIgnoreCase("ar"))) {
                    tv_title.setText(redeemRecord.getProductNameAr());
                } else {
                    tv_title.setText(redeemRecord.getProductName());
                }
                TextView integral = (TextView) holder2.onBindView(IdRes.tv_integral);

                int usepoint = redeemRecord.getUsePoints();//需要积分情况
                double payPrice = redeemRecord.getPayPrice();
                double shipping = redeemRecord.getShipping();
                double tax = redeemRecord.getTaxRate();

                // With promotionType 1 the cash part is shipping plus tax and appears only when
                // shipping is non-zero. Otherwise it is payPrice plus tax, with shipping added
                // when non-zero. For example, 300 points, payPrice 2.0, shipping 1.5 and taxRate
                // 0.5 give "300 + $4.0".
                if (redeemRecord.getPromotionType()==1){
                    if (shipping==0){
                        integral.setText(String.valueOf(usepoint));
                    }else {
                        integral.setText(usepoint+" + "+"$"+(shipping+tax));
                    }
                }else {
                    if (shipping==0){
                        integral.setText(usepoint+" + "+"$"+(payPrice+tax));
                    }else {
                        integral.setText(usepoint+" + "+"$"+(payPrice+shipping+tax));
                    }
                }
            }

        }else if (type==8){
            // Type 8: daily point tasks. The row shows points, episode cover and title, and either
            // a completed label or what the task asks for. Tapping an unfinished task posts event
            // code 15.
            DailyTaskDataBean videoEntity = (DailyTaskDataBean) mDataList.get(position);
            if (holder instanceof HeaderFooterRecyclerViewHolder) {
                HeaderFooterRecyclerViewHolder holder2 = (HeaderFooterRecyclerViewHolder) holder;
                TextView tv_pointsNum = (TextView) holder2.onBindView(IdRes.tv_pointsNum);
                ImageView iv_pic = (ImageView) holder2.onBindView(IdRes.iv_task_pic);
                TextView tv_title = (TextView) holder2.onBindView(IdRes.tv_task_title);
                ImageView iv_status = (ImageView) holder2.onBindView(IdRes.iv_status);
                TextView tv_role = (TextView) holder2.onBindView(IdRes.tv_role);
                LinearLayout layout = (LinearLayout) holder2.onBindView(IdRes.layout_task);
                RelativeLayout layout_bg = (RelativeLayout) holder2.onBindView(IdRes.layout_bg);
                tv_pointsNum.setText(String.valueOf(videoEntity.getPoints()));

                RequestOptions options = new RequestOptions();
                RequestOptions bitmapTransform = options.bitmapTransform(new RoundedCorners(DensityUtil.dp2px(context, 5)));
                Glide.with(context).load(videoEntity.getEpisodeCover()).apply(bitmapTransform).into(iv_pic);

                if (SpUtils.getInt("app_language") == 1 ||
                        (SpUtils.getInt("app_language") == -1 && lauguage.equalsIgnoreCase("ar"))) {
                    tv_title.setText(videoEntity.getEpisodeTitleAr());
                } else {
                    tv_title.setText(videoEntity.getEpisodeTitle());
                }


                // Completed tasks hide the status icon and switch both backgrounds to their
                // completed variants; unfinished ones show the icon with the normal backgrounds.
                if (videoEntity.isComplate()) {
                    iv_status.setVisibility(View.GONE);
                    tv_role.setText(StringRes.completed);
                    layout.setBackgroundResource(BackgroundRes.shape_completed_task_bg);
                    layout_bg.setBackgroundResource(BackgroundRes.shape_completed_task_rightbg);
                } else {
                    iv_status.setVisibility(View.VISIBLE);
                    layout.setBackgroundResource(BackgroundRes.shape_task_bg);
                    layout_bg.setBackgroundResource(BackgroundRes.shape_task_rightbg);
                    // Task type 1 is a watch task showing a watch-count phrase; any other task
                    // type shows the share icon and text.
                    if (videoEntity.getTaskType() == 1) {
                        Glide.with(context).load(DrawableRes.task_wath_ad).into(iv_status);
                        int watchTime = videoEntity.getWatchTime();
                        // Arabic phrasing: 1 shows the view word alone, 2 the twice word, 3 to 10
                        // "n" plus the times word, over 10 "n" plus the view word. A watch time of
                        // 0 or less sets no text, so tv_role keeps whatever it showed before.
                        if (SpUtils.getInt("app_language") == 1 ||
                                (SpUtils.getInt("app_language") == -1 && lauguage.equalsIgnoreCase("ar"))) {
                            if (watchTime == 1) {
                                tv_role.setText(context.getResources().getString(StringRes.view));
                            } else if (watchTime == 2) {
                                tv_role.setText(context.getResources().getString(StringRes.twice));
                            } else if (3 <= watchTime && watchTime <= 10) {
                                tv_role.setText(watchTime + " " + context.getResources().getString(StringRes.times));
                            } else if (10 < watchTime) {
                                tv_role.setText(watchTime + " " + context.getResources().getString(StringRes.view));
                            }

                        } else {
                            // Other languages: exactly 1 gives "1" plus the view word; anything
                            // else gives the count plus the times word, for example "3" plus
                            // times.
                            if (videoEntity.getWatchTime() == 1) {
                                tv_role.setText(watchTime + " " + context.getResources().getString(StringRes.view));
                            } else {
                                tv_role.setText(watchTime + " " + context.getResources().getString(StringRes.times));
                            }
                        }

                    } else {
                        Glide.with(context).load(DrawableRes.task_share).into(iv_status);
                        tv_role.setText(StringRes.share);
                    }
                }

                // The network check comes before the login check. A logged-in tap on a finished
                // task does nothing, and a logged-out tap opens LoginActivity.
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int networkState = NetworkUtil.getNetworkState(context);
                        if (networkState == 1) {
                            showNetworkTip();
                        } else {
                            if (UserManager.isLogin(context)) {
                                if (!videoEntity.isComplate()) {//是否完成
                                    //添加的任务
                                    EventDataBean eventBean = new EventDataBean();
                                    // Fields are reused for this task event: the task type goes
                                    // into commentType, the video id into adId and the task id
                                    // into position, so the subscriber must read them from those
                                    // fields.
                                    eventBean.setCode(15);
                                    eventBean.setCommentType(videoEntity.getTaskType());
                                    eventBean.setEpisodeId(videoEntity.getEpisodeId());
                                    eventBean.setAdId(videoEntity.getVideoId());
                                    eventBean.setPosition(videoEntity.getId());
                                    eventBean.setWatchTime(videoEntity.getWatchTime());
                                    eventBean.setPoints(videoEntity.getPoints());
                                    EventDispatcher.getInstance().post(eventBean);
                                }
                            } else {
                                Intent intent = new Intent(context, LoginActivity.class);
                                context.startActivity(intent);
                            }
                        }
                    }
                });

            }

        }else if (type==9){
            // Type 9: points history lines with a description, date and signed change amount, and
            // a divider hidden under the last line.
            StarsRecordDataBean.ListBean listBean = (StarsRecordDataBean.ListBean) mDataList.get(position);
            if (holder instanceof HeaderFooterRecyclerViewHolder) {
                HeaderFooterRecyclerViewHolder holder2 = (HeaderFooterRecyclerViewHolder) holder;
                TextView tv_title = (TextView) holder2.onBindView(IdRes.tv_stars_title);
                TextView tv_time = (TextView) holder2.onBindView(IdRes.tv_stars_time);
                TextView tv_integral = (TextView) holder2.onBindView(IdRes.tv_stars_change);
                View view_line = (View) holder2.onBindView(IdRes.view_line);

                if (SpUtils.getInt("app_language") == 1 ||
                        (SpUtils.getInt("app_language") == -1 && lauguage.equalsIgnoreCase("ar"))) {
                    tv_title.setText(listBean.getDescriptionAr());
                } else {
                    tv_title.setText(listBean.getDescription());
                }

                tv_time.setText(TimeFormatUtil.formatDate(listBean.getCreateTime()));

                // changeType 0 is shown as a minus amount in one color; any other value as a plus
                // amount in another. For example, changeType 0 with count 20 shows "-20".
                if (listBean.getChangeType() == 0) {//0标示负数 1 标示正数
                    tv_integral.setText("-" + listBean.getChangeCount());
                    tv_integral.setTextColor(context.getResources().getColor(ColorRes.c_ff5656));
                } else {
                    tv_integral.setText("+" + listBean.getChangeCount());
                    tv_integral.setTextColor(context.getResources().getColor(ColorRes.c_ff98B4));
                }

                // Only the final row hides its divider: in a list of 3, position 2 hides it and
                // positions 0 and 1 show it.
                if (mDataList.size() > 0 && position == mDataList.size() - 1) {
                    view_line.setVisibility(View.GONE);
                } else {
                    view_line.setVisibility(View.VISIBLE);
                }
            }

        }else if (type==10){
            // Type 10: sign-in days showing description and points, styled by whether that day is
            // signed.
            SignInListDataBean signInListDataBean = (SignInListDataBean) mDataList.get(position);
            if (holder instanceof HeaderFooterRecyclerViewHolder) {
                HeaderFooterRecyclerViewHolder holder2 = (HeaderFooterRecyclerViewHolder) holder;
                TextView tv_points = (TextView) holder2.onBindView(IdRes.tv_points);
                ImageView iv_signStatus = (ImageView) holder2.onBindView(IdRes.iv_signStatus);
                TextView tv_day = (TextView) holder2.onBindView(IdRes.tv_day);
                LinearLayout layout = (LinearLayout) holder2.onBindView(IdRes.layout_sign);

                if (SpUtils.getInt("app_language") == 1 ||
                        (SpUtils.getInt("app_language") == -1 && lauguage.equalsIgnoreCase("ar"))) {
                    tv_day.setText(signInListDataBean.getDescriptionAr());
                } else {
                    tv_day.setText(signInListDataBean.getDescription());
                }

                tv_points.setText(String.valueOf(signInListDataBean.getPoints()));

                // A signed day gets the check image, the signed background and one text color; an
                // unsigned day gets the number background, the unsigned background and another
                // color.
                if (signInListDataBean.isSign()) {//是否签到
                    Glide.with(context).load(DrawableRes.duigou_sign_points).into(iv_signStatus);
                    layout.setBackgroundResource(BackgroundRes.shape_sign_bg);
                    tv_points.setTextColor(context.getResources().getColor(ColorRes.c_018a07));
                } else {
                    Glide.with(context).load(DrawableRes.num_bg_sign_points).into(iv_signStatus);
                    layout.setBackgroundResource(BackgroundRes.shape_unsign_bg);
                    tv_points.setTextColor(context.getResources().getColor(ColorRes.c_ffe021));
                }

            }

        }else if (type == 12) {
            // Type 12: saved addresses. The row composes the address and phone, marks the stored
            // default, and offers edit and delete.
            MyAddress myAddress = (MyAddress) mDataList.get(position);
            if (holder instanceof HeaderFooterRecyclerViewHolder) {
                HeaderFooterRecyclerViewHolder holder2 = (HeaderFooterRecyclerViewHolder) holder;
                TextView tv_adress = (TextView) holder2.onBindView(IdRes.tv_adress);
                ImageView iv_default = (ImageView) holder2.onBindView(IdRes.iv_default);
                // Floor and state each carry their own trailing comma and are dropped entirely
                // when empty. For example, no floor, street S, city C, state T and country N give
                // "S,C,T,N".
                String floor = "";
                if (!TextUtils.isEmpty(myAddress.getFloor())) {
                    floor = myAddress.getFloor() + ",";
                }
                String state = "";
                if (!TextUtils.isEmpty(myAddress.getState())) {
                    state = myAddress.getState() + ",";
                }
                tv_adress.setText(floor + myAddress.getStreet() + "," + myAddress.getCity() + "," + state + myAddress.getCountry());
                TextView tv_name = (TextView) holder2.onBindView(IdRes.tv_name);
                tv_name.setText(myAddress.getReceiverName());
                TextView tv_phone = (TextView) holder2.onBindView(IdRes.tv_phone);
                // The phone number is the area code and the receiver number joined behind a plus
                // sign with no separator.
                tv_phone.setText("+" + myAddress.getAreaCode() + myAddress.getReceiverPhone());

                // The stored default address id falls back to -1 when nothing is saved, so no row
                // matches until one is chosen.
                int addressId = SpUtils.getInt("addressId", -1);
                // The matching row marks its bean as the default, shows the marker, and writes all
                // of its fields back to the stored keys, so the stored default always reflects the
                // latest data bound for that id.
                if (myAddress.getId() == addressId) {
                    myAddress.setDefault(true);
                    holder2.onBindView(IdRes.iv_default).setVisibility(View.VISIBLE);
                    // The marker image depends on the device locale only, not on the stored
                    // app_language value.
                    if (lauguage.equalsIgnoreCase("ar")){
                        Glide.with(context).load(DrawableRes.select_address).into(iv_default);
                    }else {
                        Glide.with(context).load(DrawableRes.default_address).into(iv_default);
                    }

                    SpUtils.putInt("addressId",myAddress.getId());
                    SpUtils.putString("receiverName",myAddress.getReceiverName());
                    SpUtils.putString("recerverPhone",myAddress.getReceiverPhone());
                    SpUtils.putString("Apt",myAddress.getFloor());
                    SpUtils.putString("street",myAddress.getStreet());
                    SpUtils.putString("city",myAddress.getCity());
                    SpUtils.putString("state",myAddress.getState());
                    SpUtils.putString("country",myAddress.getCountry());
                    SpUtils.putString("areaCode",myAddress.getAreaCode());
                } else {
                    // All other rows are explicitly marked not default, so a bean flagged earlier
                    // loses the flag once the stored id changes.
                    myAddress.setDefault(false);
                    holder2.onBindView(IdRes.iv_default).setVisibility(View.GONE);
                }

                View tv_edit = holder2.onBindView(IdRes.tv_edit);
                // The whole bean goes into the intent as "editAddress", which requires MyAddress
                // to be Serializable or Parcelable for this putExtra overload.
                tv_edit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, AddAddressActivity.class);
                        intent.putExtra("editAddress", myAddress);
                        context.startActivity(intent);
                    }
                });

                View layout = holder2.onBindView(IdRes.layout_delete);
                // Deletion is handed to a subscriber with the DELETE_ADDRESS code, the bound
                // position and the address id; the list itself is not changed here.
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EventDataBean eventBean = new EventDataBean();
                        eventBean.setCode(DELETE_ADDRESS);
                        eventBean.setPosition(position);
                        eventBean.setAddressId(myAddress.getId());
                        EventDispatcher.getInstance().post(eventBean);
                    }
                });
            }


        }
        else if (type==11){
            // Type 11: country names in Arabic or English under the shared language rule.
            Country country = (Country) mDataList.get(position);
            if (holder instanceof HeaderFooterRecyclerViewHolder) {
                HeaderFooterRecyclerViewHolder holder2 = (HeaderFooterRecyclerViewHolder) holder;
                TextView text = (TextView) holder2.onBindView(IdRes.tv);
                if (SpUtils.getInt("app_language") == 1 ||
                        (SpUtils.getInt("app_language") == -1 && lauguage.equalsIgnoreCase("ar"))) {
                    text.setText(country.getCountryNameAr());
                }else {
                    text.setText(country.getCountryNameEn());
                }

            }

        }else if (type==13){
            // Type 13: gift images. A tap reports the item together with its on-screen x
            // coordinate.
            GiftListDataBean.ListBean listBean = (GiftListDataBean.ListBean) mDataList.get(position);
            if (holder instanceof HeaderFooterRecyclerViewHolder) {
                HeaderFooterRecyclerViewHolder holder2 = (HeaderFooterRecyclerViewHolder) holder;
                ImageView iv_give = (ImageView) holder2.onBindView(IdRes.iv_give);
                Glide.with(context).load(listBean.getBarrageUrl()).into(iv_give);
                iv_give.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The second listener argument here is the image's on-screen x position in
                        // pixels, not a list position, so the listener for this type must read it
                        // as a coordinate.
                        int[] location = new int[2];
                        iv_give.getLocationOnScreen(location);
                        int x = location[0];
                        mItemClickListener.onItemClick(listBean,x);
                    }
                });
            }

        }else if (type==14){
            // Type 14: member rights showing a picture and a name.
            MemberRight.Rights rights = (MemberRight.Rights) mDataList.get(position);
            if (holder instanceof HeaderFooterRecyclerViewHolder) {
                HeaderFooterRecyclerViewHolder holder2 = (HeaderFooterRecyclerViewHolder) holder;
                ImageView iv_pic = (ImageView) holder2.onBindView(IdRes.iv_rights);
                Glide.with(context).load(rights.getRightsPic()).into(iv_pic);
                TextView tv_name = (TextView) holder2.onBindView(IdRes.tv_rights_name);
                if (SpUtils.getInt("app_language") == 1 ||
                        (SpUtils.getInt("app_language") == -1 && lauguage.equalsIgnoreCase("ar"))) {
                    tv_name.setText(rights.getRightsNameAr());
                }else {
                    tv_name.setText(rights.getRightsName());
                }
            }

        }else if (type==15){
            SkuDetails skuDetails = (SkuDetails) mDataList.get(position);
            if (holder instanceof HeaderFooterRecyclerViewHolder) {
                HeaderFooterRecyclerViewHolder holder2 = (HeaderFooterRecyclerViewHolder) holder;

            }
        }else if (type==16){
            // Type 16: game tiles. The cover is chosen by language, and a tap opens the game URL
            // in a vertical or horizontal web view.
            GamesListDataBean gamesListDataBean = (GamesListDataBean) mDataList.get(position);
            if (holder instanceof HeaderFooterRecyclerViewHolder) {
                HeaderFooterRecyclerViewHolder holder2 = (HeaderFooterRecyclerViewHolder) holder;
                ImageView iv_game = (ImageView) holder2.onBindView(IdRes.iv_game);

                if (SpUtils.getInt("app_language") == 1 ||
                        (SpUtils.getInt("app_language") == -1 && lauguage.equalsIgnoreCase("ar"))) {
                    Glide.with(context).load(gamesListDataBean.getGamePicAr()).into(iv_game);
                }else {
                    Glide.with(context).load(gamesListDataBean.getGamePic()).into(iv_game);
                }

                // Inside this branch this local hides the adapter's type field, so the click tests
                // the game's own type: 1 opens the vertical screen, any other value the horizontal
                // one.
                int type = gamesListDataBean.getType();//1详情小游戏。2:详情大游戏横 默认是大游戏横，小游戏竖屏
                iv_game.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        adjustGamesItem(gamesListDataBean.getId());
                        if (type==1){
                            Intent intent = new Intent(context, WebViewVerticalScreenActivity.class);
                            // The two screens get different extra keys: the vertical one gets
                            // "lickType" 0, the horizontal one "type" 1, each with the game URL.
                            intent.putExtra("lickType",0);
                            intent.putExtra("url",gamesListDataBean.getGameUrl());
                            context.startActivity(intent);
                        }else {
                            Intent intent = new Intent(context, WebViewHorizontalScreenActivity.class);
                            intent.putExtra("type",1);
                            intent.putExtra("url",gamesListDataBean.getGameUrl());
                            context.startActivity(intent);
                        }
                    }
                });
            }

        }else if (type==17){
            // Type 17: history tiles with a delete mode but no lock icons or forbidden check. A
            // tap always posts event code 5.
            HistoryEditonBean videoEntity = (HistoryEditonBean) mDataList.get(position);
            if (holder instanceof HeaderFooterRecyclerViewHolder) {
                HeaderFooterRecyclerViewHolder holder2 = (HeaderFooterRecyclerViewHolder) holder;
                ImageView iv_pic = (ImageView) holder2.onBindView(IdRes.iv_pic);
                TextView tv_title = (TextView) holder2.onBindView(IdRes.tv_title);
                ImageView iv_carel = (ImageView) holder2.onBindView(IdRes.iv_carel);
                ImageView iv_note = (ImageView) holder2.onBindView(IdRes.iv_note);
                ImageView iv_vip = (ImageView) holder2.onBindView(IdRes.iv_vip);
                ImageView iv_lock = (ImageView) holder2.onBindView(IdRes.iv_lock);

                CornerTransform transformation = new CornerTransform(context, DensityUtil.dp2px(context, 5));
                transformation.setExceptCorner(false, false, true, true);
                RequestOptions mRequestOptions = new RequestOptions()
                        .error(DrawableRes.shape_null)
                        .placeholder(DrawableRes.shape_null)
                        .transforms(transformation);
                Glide.with(context).asBitmap().load(videoEntity.getPrePic()).apply(mRequestOptions).into(iv_pic);

                if (videoEntity.isLock()) {
                    iv_vip.setVisibility(View.VISIBLE);
                } else {
                    iv_vip.setVisibility(View.GONE);
                }

                // In delete mode this type shows both the delete control and the note icon
                // together.
                if (videoEntity.isDelete()) {
                    iv_carel.setVisibility(View.VISIBLE);
                    iv_note.setVisibility(View.VISIBLE);
                } else {
                    iv_carel.setVisibility(View.GONE);
                    iv_note.setVisibility(View.GONE);
                }

                iv_carel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mItemClickListener.onItemClick(videoEntity, position);
                    }
                });

                // No fast-click guard, lock check or network check is done before the event is
                // posted, unlike type 3.
                iv_pic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //添加的历史纪录
                        EventDataBean eventBean = new EventDataBean();
                        eventBean.setCode(5);
                        eventBean.setPosition(position);
                        eventBean.setHistoryBean(videoEntity);
                        EventDispatcher.getInstance().post(eventBean);
                    }
                });



                if (SpUtils.getInt("app_language") == 1 ||
                        (SpUtils.getInt("app_language") == -1 && lauguage.equalsIgnoreCase("ar"))) {
                    tv_title.setText(videoEntity.getTitleAr());
                } else {
                    tv_title.setText(videoEntity.getTitle());
                }

            }

        }else if (type==18){
            // Type 18: the list holds plain image URLs. Each image is center-cropped with rounded
            // corners, and tapping passes its URL to DialogBanned.
            String url = (String) mDataList.get(position);
            if (holder instanceof HeaderFooterRecyclerViewHolder) {
                HeaderFooterRecyclerViewHolder holder2 = (HeaderFooterRecyclerViewHolder) holder;
                ImageView imageView = (ImageView) holder2.onBindView(IdRes.iv_image);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DialogBanned.showDialogForLoading(context,url);
                    }
                });
                RequestOptions options = new RequestOptions()
                        .transform(new CenterCrop());

                // The custom target lets Glide set the bitmap, then replaces it with a rounded
                // drawable made from the same bitmap, with a 10 dp radius converted to pixels.
                Glide.with(context).asBitmap().load(url).apply(options).into(new BitmapImageViewTarget(imageView) {
                    @Override
                    public void setResource(Bitmap resource) {
                        super.setResource(resource);
                        RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        circularBitmapDrawable.setCornerRadius(DensityUtil.dp2px(context, 10));
                        imageView.setImageDrawable(circularBitmapDrawable);
                    }
                });

            }

        }else if (type==19){
            // Type 19: feedback entries showing content, date, an unread dot and a status icon.
            MyFeedbackListDataBean.ListBean listBean = (MyFeedbackListDataBean.ListBean) mDataList.get(position);
            if (holder instanceof HeaderFooterRecyclerViewHolder) {
                HeaderFooterRecyclerViewHolder holder2 = (HeaderFooterRecyclerViewHolder) holder;
                TextView tv_content = (TextView) holder2.onBindView(IdRes.tv_content);
                TextView tv_time = (TextView) holder2.onBindView(IdRes.tv_feedback_time);
                ImageView iv_point = (ImageView) holder2.onBindView(IdRes.iv_point);
                ImageView iv_status = (ImageView) holder2.onBindView(IdRes.iv_feedback_status);
                tv_content.setText(listBean.getContent());
                tv_time.setText(TimeFormatUtil.formatDate(listBean.getCreateTimeStamp()));
                // The dot shows only while the entry is unread; the status icon shows only when
                // status is 1.
                if (listBean.isReadStatus()){
                    iv_point.setVisibility(View.GONE);
                }else {
                    iv_point.setVisibility(View.VISIBLE);
                }
                if (listBean.getStatus()==1){
                    iv_status.setVisibility(View.VISIBLE);
                }else {
                    iv_status.setVisibility(View.GONE);
                }
            }

        }else if (type==20){
            // Type 20: topic tags prefixed with "# " and a space, shown in Arabic or default text.
            TagBean tagBean = (TagBean) mDataList.get(position);
            if (holder instanceof HeaderFooterRecyclerViewHolder) {
                HeaderFooterRecyclerViewHolder holder2 = (HeaderFooterRecyclerViewHolder) holder;
                TextView tv_tag = (TextView) holder2.onBindView(IdRes.tv_tag);
                if (SpUtils.getInt("app_language") == 1 ||
                        (SpUtils.getInt("app_language") == -1 && lauguage.equalsIgnoreCase("ar"))) {
                    tv_tag.setText("# "+tagBean.getThemeNameAr());
                }else {
                    tv_tag.setText("# "+tagBean.getThemeName());
                }



            }

        }else if (type==21||type==22){
            // Types 21 and 22: user lists with a follow button whose label follows the relation
            // value. Each tap moves the relation to a new value, posts an event and rebinds the
            // list.
            FollowedUserBean followedUserBean = (FollowedUserBean) mDataList.get(position);
            if (holder instanceof HeaderFooterRecyclerViewHolder) {
                HeaderFooterRecyclerViewHolder holder2 = (HeaderFooterRecyclerViewHolder) holder;
                ImageView imageView = (ImageView) holder2.onBindView(IdRes.iv_icon);
                CircleImageView circleImageView = (CircleImageView) holder2.onBindView(IdRes.iv_avatar);
                TextView tv_name = (TextView) holder2.onBindView(IdRes.tv_name);
                TextView tv_follower = (TextView) holder2.onBindView(IdRes.tv_follower);

                // A non-empty avatar shows the circular image and makes the plain icon INVISIBLE,
                // keeping its space; an empty one shows the default head image and removes the
                // circular view.
                String avater = followedUserBean.getAvater();
                if (!TextUtils.isEmpty(avater)){
                    circleImageView.setVisibility(View.VISIBLE);
                    Glide.with(context).load(avater).into(circleImageView);
                    imageView.setVisibility(View.INVISIBLE);
                }else {
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setImageResource(DrawableRes.user_head);
                    circleImageView.setVisibility(View.GONE);
                }

                tv_name.setText(followedUserBean.getUserName());
                // Relation 1 shows the followed style. Relation 0 shows follow-back in type 21,
                // but in type 22 it is rewritten to 2 and shown as follow. Relations 2 and 3 show
                // follow in both types.
                if (followedUserBean.getRelation()==1){
                    tv_follower.setBackgroundResource(BackgroundRes.followerme_icon);
                    tv_follower.setText(StringRes.followed);
                    tv_follower.setTextColor(context.getResources().getColor(ColorRes.white));
                }else if (followedUserBean.getRelation()==0){
                    if (type==21){
                        tv_follower.setBackgroundResource(BackgroundRes.followerme_icon);
                        tv_follower.setText(StringRes.follow_back);
                        tv_follower.setTextColor(context.getResources().getColor(ColorRes.white));
                    }else {
                        // Because type 22 turns 0 into 2 at bind time, a tap on such a row sees
                        // relation 2, moves it to 1 and posts code 27, not the 0 path.
                        followedUserBean.setRelation(2);
                        tv_follower.setBackgroundResource(BackgroundRes.follow_me_icon);
                        tv_follower.setText(StringRes.follow);
                        tv_follower.setTextColor(context.getResources().getColor(ColorRes.c_ffe021));
                    }

                }else if (followedUserBean.getRelation()==2){
                    if (type==21){
                        tv_follower.setBackgroundResource(BackgroundRes.follow_me_icon);
                        tv_follower.setText(StringRes.follow);
                        tv_follower.setTextColor(context.getResources().getColor(ColorRes.c_ffe021));
                    }else {
                        tv_follower.setBackgroundResource(BackgroundRes.follow_me_icon);
                        tv_follower.setText(StringRes.follow);
                        tv_follower.setTextColor(context.getResources().getColor(ColorRes.c_ffe021));
                    }
                }else if (followedUserBean.getRelation()==3){
                    tv_follower.setBackgroundResource(BackgroundRes.follow_me_icon);
                    tv_follower.setText(StringRes.follow);
                    tv_follower.setTextColor(context.getResources().getColor(ColorRes.c_ffe021));
                }

                // One event object is made per bind and reused by every tap on this row. It keeps
                // the bound position, and each tap only overwrites its code before posting.
                EventDataBean eventDataBean = new EventDataBean();
                eventDataBean.setPosition(position);
                tv_follower.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Transitions: 1 goes to 2 and 0 goes to 3, posting 26 in type 21 or 28 in
                        // type 22; 2 goes to 1 and 3 goes to 0, posting 25 or 27. For example,
                        // relation 3 tapped in type 21 becomes 0 and then rebinds as follow-back.
                        if (followedUserBean.getRelation()==1){
                            if (type==21){
                                eventDataBean.setCode(26);
                            }else {
                                eventDataBean.setCode(28);
                            }
                            EventDispatcher.getInstance().post(eventDataBean);
                            followedUserBean.setRelation(2);
                        }else if (followedUserBean.getRelation()==0){
                            followedUserBean.setRelation(3);
                            if (type==21){
                                eventDataBean.setCode(26);
                            }else {
                                eventDataBean.setCode(28);
                            }
                            EventDispatcher.getInstance().post(eventDataBean);
                        }else if (followedUserBean.getRelation()==2){
                            followedUserBean.setRelation(1);
                            if (type==21){
                                eventDataBean.setCode(25);
                            }else {
                                eventDataBean.setCode(27);
                            }
                            EventDispatcher.getInstance().post(eventDataBean);
                        }else if (followedUserBean.getRelation()==3){
                            followedUserBean.setRelation(0);
                            if (type==21){
                                eventDataBean.setCode(25);
                            }else {
                                eventDataBean.setCode(27);
                            }
                            EventDispatcher.getInstance().post(eventDataBean);
                        }
                        // A full rebind redraws the button from the new relation value without
                        // waiting for the subscriber to respond.
                        notifyDataSetChanged();
                    }
                });
            }

        }else if (type == 23) {//短视频
            // Type 23: the user's own short videos with a review status of 1 to 5 that controls
            // the overlay, the status line and the edit controls, plus retry and delete for failed
            // uploads.
            ShortVideoBean shortVideoBean = (ShortVideoBean) mDataList.get(position);
            if (holder instanceof HeaderFooterRecyclerViewHolder) {
                HeaderFooterRecyclerViewHolder holder2 = (HeaderFooterRecyclerViewHolder) holder;
                TextView status = (TextView) holder2.onBindView(IdRes.status);
                ImageView iv_status = (ImageView) holder2.onBindView(IdRes.iv_review_status);
                ImageView iv_pic = (ImageView) holder2.onBindView(IdRes.iv_cover);
                ImageView iv_edit = (ImageView) holder2.onBindView(IdRes.iv_edit);

                RelativeLayout rl_edit = (RelativeLayout) holder2.onBindView(IdRes.rl_edit);
                RelativeLayout rl_failed_retry = (RelativeLayout) holder2.onBindView(IdRes.rl_failed_retry);
                RelativeLayout rl_failed_delete = (RelativeLayout) holder2.onBindView(IdRes.rl_failed_delete);

                // The edit icon image changes only for the device locale "ar"; the stored
                // app_language value is not consulted.
                if (lauguage.equalsIgnoreCase("ar")){
                    iv_edit.setImageResource(DrawableRes.icon_edit_audit);
                }

                // Shows the review reason dialog, passing an empty string in place of a missing
                // review content.
                iv_edit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DialogFailedToReview.showDialogForLoading(context,context.getString(StringRes.reason),TextUtils.isEmpty(shortVideoBean.getReviewContent()) ? ""
                                : shortVideoBean.getReviewContent());
                    }
                });

                // Only one video may be publishing at a time: if the local store holds any entry
                // with status 1, a toast is shown and nothing else happens.
                rl_failed_retry.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (shortVideoHelper.getListByStatus(1).size()>0){
                            ToastUtils2.show(context.getString(StringRes.can_only_publish_one_video),0);
                        }else {
                            // The status is set to 4 and the list rebound before the service
                            // starts, so the row switches to the publishing overlay at once.
                            shortVideoBean.setReviewStatus(4);
                            notifyDataSetChanged();

                            // The upload service gets the description, cover, dimensions, project
                            // config and save flag. The video id is sent as both "videoPath" and
                            // "mOutputPath".
                            Intent uploadService = new Intent(context, PublishService.class);
                            uploadService.putExtra("desc",shortVideoBean.getDescription());
                            uploadService.putExtra("imagePath",shortVideoBean.getCoverUrl());
                            uploadService.putExtra("videoPath",shortVideoBean.getVideoId());
                            uploadService.putExtra("isSave",shortVideoBean.getIsSave());
                            uploadService.putExtra("themeId",shortVideoBean.getThemeId());
                            uploadService.putExtra("key_param_video_width", shortVideoBean.getVideoWidth());
                            uploadService.putExtra("key_param_video_height", shortVideoBean.getVideoHeight());
                            uploadService.putExtra("project_json_path", shortVideoBean.getConfig());
                            uploadService.putExtra("mOutputPath", shortVideoBean.getVideoId());

                            context.startService(uploadService);

                        }
                    }
                });

                // Only an entry the local store knows about is deleted; otherwise the tap does
                // nothing.
                rl_failed_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (shortVideoHelper.exists(shortVideoBean.getVideoId())) {
                            shortVideoHelper.delete(shortVideoBean.getVideoId());
                            // The element is removed by the position captured at bind time, and
                            // the full rebind then gives the remaining rows fresh positions for
                            // their listeners.
                            mDataList.remove(position);
                            notifyDataSetChanged();
                        }
                    }
                });

                // The cover is always loaded once with normal caching; statuses 4 and 5 start a
                // second uncached load into the same view, and Glide cancels the earlier request
                // on that view when the new one starts.
                RequestOptions options2 = new RequestOptions().transform(new CenterCrop());
                RelativeLayout rl_publishing = (RelativeLayout) holder2.onBindView(IdRes.rl_publishing);
                Glide.with(context).asBitmap().load(shortVideoBean.getCoverUrl()).apply(options2).into(new BitmapImageViewTarget(iv_pic) {
                    @Override
                    public void setResource(Bitmap resource) {
                        super.setResource(resource);
                        RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        circularBitmapDrawable.setCornerRadius(DensityUtil.dp2px(context, 10));
                        iv_pic.setImageDrawable(circularBitmapDrawable);
                    }
                });

                // Status 1 shows the like icon and count; 2 the revise icon, the reason text and
                // the edit icon; 3 the failed icon and the publishing-failed text. Any value
                // outside 1 to 5 leaves the views as the previous binding set them.
                if (shortVideoBean.getReviewStatus() == 1) {
                    rl_publishing.setVisibility(View.GONE);
                    iv_status.setImageResource(DrawableRes.icon_like_short_video);
                    ImageUtil.setFormattedCount(context,status, shortVideoBean.getLikeCount());
                    iv_status.setVisibility(View.VISIBLE);
                    status.setVisibility(View.VISIBLE);
                    iv_edit.setVisibility(View.GONE);
                    rl_edit.setVisibility(View.GONE);
                } else if (shortVideoBean.getReviewStatus() == 2) {
                    rl_publishing.setVisibility(View.GONE);
                    iv_status.setImageResource(DrawableRes.icon_revise);
                    status.setText(context.getString(StringRes.reason));
                    iv_status.setVisibility(View.VISIBLE);
                    status.setVisibility(View.VISIBLE);
                    iv_edit.setVisibility(View.VISIBLE);
                    rl_edit.setVisibility(View.GONE);
                } else if (shortVideoBean.getReviewStatus() == 3) {
                    rl_publishing.setVisibility(View.GONE);
                    iv_status.setImageResource(DrawableRes.icon_service_failed);
                    iv_status.setVisibility(View.VISIBLE);
                    status.setVisibility(View.VISIBLE);
                    status.setText(context.getString(StringRes.publishing_failed));
                    iv_edit.setVisibility(View.GONE);
                    rl_edit.setVisibility(View.GONE);
                } else if (shortVideoBean.getReviewStatus() == 4) {
                    rl_publishing.setVisibility(View.VISIBLE);
                    iv_status.setVisibility(View.GONE);
                    status.setVisibility(View.GONE);
                    iv_edit.setVisibility(View.GONE);
                    rl_edit.setVisibility(View.GONE);

                    RequestOptions options = new RequestOptions().transform(new CenterCrop())
                            .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
                    Glide.with(context).asBitmap().load(shortVideoBean.getCoverUrl()).apply(options).into(new BitmapImageViewTarget(iv_pic) {
                        @Override
                        public void setResource(Bitmap resource) {
                            super.setResource(resource);
                            RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                            circularBitmapDrawable.setCornerRadius(DensityUtil.dp2px(context, 10));
                            iv_pic.setImageDrawable(circularBitmapDrawable);
                        }
                    });
                } else if (shortVideoBean.getReviewStatus() == 5) {
                    iv_edit.setVisibility(View.GONE);
                    rl_publishing.setVisibility(View.GONE);
                    iv_status.setImageResource(DrawableRes.icon_revise);
                    iv_status.setVisibility(View.VISIBLE);
                    status.setVisibility(View.VISIBLE);
                    rl_edit.setVisibility(View.VISIBLE);
                    status.setText(context.getString(StringRes.span_failed));
                    RequestOptions options = new RequestOptions().transform(new CenterCrop())
                            .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
                    Glide.with(context).asBitmap().load(shortVideoBean.getCoverUrl()).apply(options).into(new BitmapImageViewTarget(iv_pic) {
                        @Override
                        public void setResource(Bitmap resource) {
                            super.setResource(resource);
                            RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                            circularBitmapDrawable.setCornerRadius(DensityUtil.dp2px(context, 10));
                            iv_pic.setImageDrawable(circularBitmapDrawable);
                        }
                    });
                }

            }

        }else if (type == 24) {//我的动态/系统消息
            // Type 24: messages about the user's short videos showing who replied or liked, when,
            // and what, with deleted-content labels and a video cover where the video is still
            // present.
            SVMessageDataBean.ListBean svMessageData = (SVMessageDataBean.ListBean) mDataList.get(position);
            if (holder instanceof HeaderFooterRecyclerViewHolder) {
                HeaderFooterRecyclerViewHolder holder2 = (HeaderFooterRecyclerViewHolder) holder;
                ImageView iv_icon = (ImageView) holder2.onBindView(IdRes.iv_icon);
                CircleImageView iv_pic = (CircleImageView) holder2.onBindView(IdRes.iv_message_avatar);
                TextView tv_name = (TextView) holder2.onBindView(IdRes.tv_name);
                TextView tv_time = (TextView) holder2.onBindView(IdRes.tv_message_time);
                TextView tv_content = (TextView) holder2.onBindView(IdRes.tv_message_content);
                TextView tv_delete = (TextView) holder2.onBindView(IdRes.tv_message_delete);
                ImageView iv_viewedPic = (ImageView) holder2.onBindView(IdRes.iv_viewedPic);
                RelativeLayout layout = (RelativeLayout) holder2.onBindView(IdRes.layout_message);
                String avater = svMessageData.getAvater();
                // This cover is shown only when the video is present and its review status is
                // neither 2 nor 3.
                String coverUrl = svMessageData.getCoverUrl();//短视频原封面
                if (!TextUtils.isEmpty(avater)) {
                    iv_pic.setVisibility(View.VISIBLE);
                    Glide.with(context).load(avater).into(iv_pic);
                    iv_icon.setVisibility(View.GONE);
                } else {
                    iv_icon.setVisibility(View.VISIBLE);
                    iv_icon.setImageResource(DrawableRes.user_head);
                    iv_pic.setVisibility(View.GONE);
                }

                tv_name.setText(svMessageData.getUserName2());
                String string = "";
                // Level 1 uses the replied word; any other level uses the like word. The chosen
                // word is placed before the formatted time, separated by three spaces.
                if (svMessageData.getLeavel()==1){
                    string = context.getResources().getString(StringRes.replied);
                }else {
                    string = context.getResources().getString(StringRes.like);
                }

                tv_time.setText(string+"   "+TimeFormatUtil.formatTime(svMessageData.getCreateTime()));
                tv_content.setText(svMessageData.getContent());

                int videoDelStatus = svMessageData.getVideoDelStatus();
                int commentDelStatus = svMessageData.getCommentDelStatus();
                int videoReviewStatus = svMessageData.getVideoReviewStatus();

                // A deleted video shows only the deleted label and loads no cover. A present video
                // with a deleted comment shows the label plus the cover. Otherwise the content
                // shows, and the cover too unless the review status is 2 or 3. For example, video
                // status 0, comment status 0, review status 2 shows content without a cover.
                if (videoDelStatus==1){
                    tv_delete.setVisibility(View.VISIBLE);
                    tv_content.setVisibility(View.GONE);
                }else {
                    if (videoDelStatus==0&&commentDelStatus==1){
                        tv_delete.setVisibility(View.VISIBLE);
                        tv_content.setVisibility(View.GONE);
                        if (!TextUtils.isEmpty(coverUrl)){
                            RequestOptions options = new RequestOptions().transform(new CenterCrop());
                            Glide.with(context).asBitmap().load(coverUrl).apply(options).into(new BitmapImageViewTarget(iv_viewedPic) {
                                @Override
                                public void setResource(Bitmap resource) {
                                    super.setResource(resource);
                                    RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                                    circularBitmapDrawable.setCornerRadius(DensityUtil.dp2px(context, 5));
                                    iv_viewedPic.setImageDrawable(circularBitmapDrawable);
                                }
                            });
                        }
                    }else {
                        if (videoReviewStatus==2||videoReviewStatus==3){
                            tv_delete.setVisibility(View.GONE);
                            tv_content.setVisibility(View.VISIBLE);
                        }else {
                            tv_content.setVisibility(View.VISIBLE);
                            tv_delete.setVisibility(View.GONE);
                            if (!TextUtils.isEmpty(coverUrl)){
                                RequestOptions options = new RequestOptions().transform(new CenterCrop());
                                Glide.with(context).asBitmap().load(coverUrl).apply(options).into(new BitmapImageViewTarget(iv_viewedPic) {
                                    @Override
                                    public void setResource(Bitmap resource) {
                                        super.setResource(resource);
                                        RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                                        circularBitmapDrawable.setCornerRadius(DensityUtil.dp2px(context, 5));
                                        iv_viewedPic.setImageDrawable(circularBitmapDrawable);
                                    }
                                });
                            }
                        }

                    }
                }

                // Tapping a deleted video gives a toast, a review status of 2 or 3 does nothing,
                // and any other tap posts event code 41 with the video id.
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (videoDelStatus==1){
                            ToastUtils.show(context,context.getResources().getString(StringRes.short_video_does_not_exist),Toast.LENGTH_SHORT);
                        }else {
                            if (videoReviewStatus==2||videoReviewStatus==3){
                            }else {
                                EventDataBean eventDataBean = new EventDataBean();
                                eventDataBean.setCode(41);
                                eventDataBean.setVideoId(svMessageData.getVideoId());
                                EventDispatcher.getInstance().post(eventDataBean);
                            }
                        }
                    }
                });

            }

        }else if (type == 25) {//评论
            // Type 25: comments on a short video with avatar, author badge, like toggle, content
            // followed by a time stamp, and delete rights for the comment's writer or the video's
            // author.
            SVCommentListDataBean.ListBean listBean = (SVCommentListDataBean.ListBean) mDataList.get(position);

            if (holder instanceof HeaderFooterRecyclerViewHolder) {
                HeaderFooterRecyclerViewHolder holder2 = (HeaderFooterRecyclerViewHolder) holder;
                ImageView iv_portrat = (ImageView) holder2.onBindView(IdRes.iv_vipIcon);
                CircleImageView iv_pic = (CircleImageView) holder2.onBindView(IdRes.iv_picIcon);
                TextView tv_userName = (TextView) holder2.onBindView(IdRes.tv_username);
                TextView tv_author = (TextView) holder2.onBindView(IdRes.tv_author);
                ImageView iv_favorite = (ImageView) holder2.onBindView(IdRes.iv_select);
                TextView favoriteNum = (TextView) holder2.onBindView(IdRes.tv_favorNum);
                TextView tv_content = (TextView) holder2.onBindView(IdRes.tv_review);
                TextView tv_time = (TextView) holder2.onBindView(IdRes.tv_comment_time);
                TextView tv_delete = (TextView) holder2.onBindView(IdRes.tv_comment_delete);

                String avater = listBean.getAvater();
                // With no avatar URL, the circular view is hidden and the default head image goes
                // into the plain icon view.
                if (TextUtils.isEmpty(avater)) {
                    iv_pic.setVisibility(View.GONE);
                    iv_portrat.setImageResource(DrawableRes.user_head);
                } else {
                    iv_pic.setVisibility(View.VISIBLE);
                    Glide.with(context).load(avater).into(iv_pic);
                }

                tv_userName.setText(listBean.getUserName2());

                if (listBean.isLikeStatus()) {
                    isLike = 1;
                    iv_favorite.setImageResource(DrawableRes.shap_favorite_select);
                } else {
                    isLike = -1;
                    iv_favorite.setImageResource(DrawableRes.shap_favorite_unselect);
                }
                // A one-element array lets the anonymous click listener change this row's like
                // state, since it can only capture effectively final locals; each bound row gets
                // its own array.
                final int[] rowLike = {isLike};

                iv_favorite.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // This reads the row's own like state, captured at bind time. Only liking
                        // updates the visible count, to likeCount + 1.
                        if (rowLike[0] == 1) {//喜欢
                            rowLike[0] = -1;
                            iv_favorite.setImageResource(DrawableRes.shap_favorite_unselect);
                        } else {
                            rowLike[0] = 1;
                            iv_favorite.setImageResource(DrawableRes.shap_favorite_select);
                            ImageUtil.setFormattedCount(context,favoriteNum,listBean.getLikeCount() + 1);
                        }
                        // Event code 38 carries the new state in commentType, 1 for liked and -1
                        // for unliked, with the comment id.
                        EventDataBean eventDataBean= new EventDataBean();
                        eventDataBean.setCode(38);
                        eventDataBean.setCommentType(rowLike[0]);
                        eventDataBean.setCommentId(listBean.getId());
                        EventDispatcher.getInstance().post(eventDataBean);
                    }
                });
                // The count is drawn from the bean's value on every bind, so a count changed by a
                // like tap goes back to the bean value when the row is rebound.
                ImageUtil.setFormattedCount(context,favoriteNum,listBean.getLikeCount());
                String content = listBean.getContent();

                // The time stamp is added after two spaces and styled apart from the content. For
                // example, content "Nice" colors its first 4 characters one way, and the rest gets
                // a second color at 70% size. Empty content leaves tv_content as it was.
                if (!TextUtils.isEmpty(content)) {
                    String content1 = content + "  " + TimeFormatUtil.formatTime(listBean.getCreateTime());
                    SpannableString ss = new SpannableString(content1);
                    ss.setSpan(new ForegroundColorSpan(Color.parseColor("#7F482C")), 0, content.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ss.setSpan(new ForegroundColorSpan(Color.parseColor("#D2B592")),
                            content.length(), content1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ss.setSpan(new RelativeSizeSpan(0.7f), content.length(), content1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tv_content.setText(ss);
                }

                if (listBean.isAuthor()){
                    tv_author.setVisibility(View.VISIBLE);
                }else {
                    tv_author.setVisibility(View.GONE);
                }

                // Delete shows when the current user wrote the comment or owns the commented
                // video. For example, user 7, comment writer 9 and commentAuthorId 7 shows delete.
                if (UserManager.getInstance().getId()==listBean.getUserId()||commentAuthorId==UserManager.getInstance().getId()){
                    tv_delete.setVisibility(View.VISIBLE);
                }else {
                    tv_delete.setVisibility(View.GONE);
                }

                // Event code 44 carries both the video id and the comment id; the list is not
                // changed here.
                tv_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EventDataBean eventDataBean= new EventDataBean();
                        eventDataBean.setCode(44);
                        eventDataBean.setVideoId(listBean.getVideoId());
                        eventDataBean.setCommentId(listBean.getId());
                        EventDispatcher.getInstance().post(eventDataBean);
                    }
                });
            }

        }else if (type==26){
            // Type 26: episode tiles with member badge, lock, and a view count that can be hidden.
            // A long press uses the bean-based forbid dialog, which also locks the bean directly.
            EpisodeBeans episodeBean = (EpisodeBeans) mDataList.get(position);
            if (holder instanceof HeaderFooterRecyclerViewHolder) {
                // Forbidden episodes are locked before any view is filled, so the lock icons below
                // already reflect the store.
                if (fobidenViewHelper.isForbidden(episodeBean.getId())){
                    episodeBean.setLock(true);
                }
                HeaderFooterRecyclerViewHolder holder2 = (HeaderFooterRecyclerViewHolder) holder;
                ImageView iv_pic = (ImageView) holder2.onBindView(IdRes.iv_pic);
                TextView tv_title = (TextView) holder2.onBindView(IdRes.tv_title);
                ImageView iv_viewed = (ImageView) holder2.onBindView(IdRes.iv_viewed);
                ImageView iv_vip = (ImageView) holder2.onBindView(IdRes.iv_vip);
                TextView tv_viewNum = (TextView) holder2.onBindView(IdRes.tv_viewNum);
                ImageView iv_views = (ImageView) holder2.onBindView(IdRes.iv_views);
                ImageView iv_lock = (ImageView) holder2.onBindView(IdRes.iv_lock);
                ImageView iv_note = (ImageView) holder2.onBindView(IdRes.iv_note);
                CornerTransform transformation = new CornerTransform(context, DensityUtil.dp2px(context, 5));
                transformation.setExceptCorner(false, false, true, true);
                RequestOptions mRequestOptions = new RequestOptions()
                        .error(DrawableRes.shape_null)
                        .placeholder(DrawableRes.shape_null)
                        .transforms(transformation);
                Glide.with(context).asBitmap().load(episodeBean.getCoverurl()).apply(mRequestOptions).into(iv_pic);

                // The viewed marker is always hidden in this type.
                iv_viewed.setVisibility(View.GONE);

                if (episodeBean.isLock()) {
                    iv_lock.setVisibility(View.VISIBLE);
                    iv_note.setVisibility(View.VISIBLE);
                } else {
                    iv_lock.setVisibility(View.GONE);
                    iv_note.setVisibility(View.GONE);
                }

                if (episodeBean.isMember()) {
                    iv_vip.setVisibility(View.VISIBLE);
                } else {
                    iv_vip.setVisibility(View.GONE);
                }

                AppUtils appUtils = new AppUtils();
                iv_pic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (appUtils.isFastClick(view.getId())) return;
                        int networkState = NetworkUtil.getNetworkState(context);
                        if (episodeBean.isLock()) {
                            DialogBanned.showDialogForLoading(context);
                        } else if (networkState == 1) {
                            // Shows the same check-network text as showNetworkTip, called inline
                            // instead of through the helper.
                            ToastUtils2.show(context.getResources().getString(StringRes.check_network_settings), Toast.LENGTH_SHORT);
                        } else {
                            Intent intent = new Intent(context, PlayActivity1.class);
                            List<HistoryEditonBean> historyList = historyVideoImpl.getHistoryList(UserManager.getInstance().getId(), SpUtils.getInt("childId"));
                            for (HistoryEditonBean historyEditonBean : historyList) {
                                if (historyEditonBean.getEditionId() == episodeBean.getId()) {
                                    intent.putExtra("playPosition", historyEditonBean.getPlayPosition());
                                    intent.putExtra("mCurrentProgress", historyEditonBean.getPlayProgress());
                                }
                            }
                            intent.putExtra("vid", episodeBean.getId());
                            intent.putExtra("name", episodeBean.getName());
                            intent.putExtra("nameAr", episodeBean.getNameAr());
                            intent.putExtra("prePic", episodeBean.getCoverurl());
                            intent.putExtra("isVip", episodeBean.isMember());
                            context.startActivity(intent);
                        }
                    }
                });
                iv_pic.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        if (!episodeBean.isLock()) {
                            // This overload receives the bean itself, so a confirm can set its
                            // lock flag before the rebind instead of waiting for the store check.
                            showDialogTip(episodeBean,position);
                            return true;
                        }
                        return false;
                    }
                });

                if (SpUtils.getInt("app_language") == 1 ||
                        (SpUtils.getInt("app_language") == -1 && lauguage.equalsIgnoreCase("ar"))) {
                    tv_title.setText(episodeBean.getNameAr());
                } else {
                    tv_title.setText(episodeBean.getName());
                }

                // A view count of -1 hides both the view icon and the count; any other value is
                // formatted as usual, and the views keep the visibility the layout or earlier
                // binding gave them.
                long num = episodeBean.getViewCount();
                if(num==-1){
                    iv_views.setVisibility(View.GONE);
                    tv_viewNum.setVisibility(View.GONE);
                }else {
                    ImageUtil.setFormattedCount(context,tv_viewNum, num);
                }
            }

        }else if (type == 27) {//ip
            // Type 27: round IP covers that open IPDetailsActivity with the id, unless network
            // state 1 shows the network toast.
            EpisodeBeans episodeBean = (EpisodeBeans) mDataList.get(position);
            if (holder instanceof HeaderFooterRecyclerViewHolder) {
                HeaderFooterRecyclerViewHolder holder2 = (HeaderFooterRecyclerViewHolder) holder;
                CircleImageView circleImageView = (CircleImageView) holder2.onBindView(IdRes.iv_ip);
                Glide.with(context).load(episodeBean.getCoverurl()).into(circleImageView);

                circleImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int networkState = NetworkUtil.getNetworkState(context);
                        if (networkState == 1) {
                            ToastUtils2.show(context.getResources().getString(StringRes.check_network_settings), Toast.LENGTH_SHORT);
                        } else {
                            Intent intent = new Intent(context, IPDetailsActivity.class);
                            intent.putExtra("ipId", episodeBean.getId());
                            context.startActivity(intent);
                        }
                    }
                });

            }

        }else if (type == 28) {
            // Type 28: episode tiles from IP details, bound and handled like type 1 tiles with the
            // IP details bean.
            IPDetailsDataBean.EpisodeListBean videoEntity = (IPDetailsDataBean.EpisodeListBean) mDataList.get(position);
            if (holder instanceof HeaderFooterRecyclerViewHolder) {
                HeaderFooterRecyclerViewHolder holder2 = (HeaderFooterRecyclerViewHolder) holder;
                ImageView iv_pic = (ImageView) holder2.onBindView(IdRes.iv_pic);
                TextView tv_title = (TextView) holder2.onBindView(IdRes.tv_title);
                ImageView iv_views = (ImageView) holder2.onBindView(IdRes.iv_views);
                iv_views.setVisibility(View.VISIBLE);
                TextView tv_viewNum = (TextView) holder2.onBindView(IdRes.tv_viewNum);
                ImageView iv_vip = (ImageView) holder2.onBindView(IdRes.iv_vip);
                ImageView iv_note = (ImageView) holder2.onBindView(IdRes.iv_note);
                CornerTransform transformation = new CornerTransform(context, DensityUtil.dp2px(context, 5));
                transformation.setExceptCorner(false, false, true, true);
                RequestOptions mRequestOptions = new RequestOptions()
                        .error(DrawableRes.shape_null)
                        .placeholder(DrawableRes.shape_null)
                        .transforms(transformation);
                Glide.with(context).asBitmap().load(videoEntity.getCoverurl()).apply(mRequestOptions).into(iv_pic);

                // As in type 1, a forbidden id locks the bean, and the click and long press then
                // use that lock.
                if (fobidenViewHelper.isForbidden(videoEntity.getId())) {
                    videoEntity.setLock(true);
                }
                ImageView iv_lock = (ImageView) holder2.onBindView(IdRes.iv_lock);
                if (videoEntity.isLock()) {
                    iv_lock.setVisibility(View.VISIBLE);
                    iv_note.setVisibility(View.VISIBLE);
                } else {
                    iv_lock.setVisibility(View.GONE);
                    iv_note.setVisibility(View.GONE);
                }

                if (videoEntity.isMember()) {
                    iv_vip.setVisibility(View.VISIBLE);
                } else {
                    iv_vip.setVisibility(View.GONE);
                }

                AppUtils appUtils = new AppUtils();
                // The click uses the same order as type 1: debounce, lock, network state 1, then
                // resume extras and playback.
                iv_pic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (appUtils.isFastClick(view.getId())) return;
                        adjustItemClick(videoEntity.getId());
                        int networkState = NetworkUtil.getNetworkState(context);
                        if (videoEntity.isLock()) {
                            DialogBanned.showDialogForLoading(context);
                        } else if (networkState == 1) {
                            showNetworkTip();
                        } else {
                            Intent intent = new Intent(context, PlayActivity1.class);
                            List<HistoryEditonBean> historyList = historyVideoImpl.getHistoryList(UserManager.getInstance().getId(), SpUtils.getInt("childId"));
                            for (HistoryEditonBean historyEditonBean : historyList) {
                                if (historyEditonBean.getEditionId() == videoEntity.getId()) {
                                    intent.putExtra("playPosition", historyEditonBean.getPlayPosition());
                                    intent.putExtra("mCurrentProgress", historyEditonBean.getPlayProgress());
                                }
                            }
                            intent.putExtra("vid", videoEntity.getId());
                            intent.putExtra("name", videoEntity.getName());
                            intent.putExtra("nameAr", videoEntity.getNameAr());
                            intent.putExtra("prePic", videoEntity.getCoverurl());
                            intent.putExtra("isVip", videoEntity.isMember());
                            context.startActivity(intent);
                        }
                    }
                });

                iv_pic.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        if (!videoEntity.isLock()) {
                            showDialogTip(videoEntity.getId(),videoEntity.getCoverurl(),videoEntity.getName(),videoEntity.getNameAr(),videoEntity.isMember());
                            return true;
                        }
                        return false;
                    }
                });

                if (SpUtils.getInt("app_language") == 1 ||
                        (SpUtils.getInt("app_language") == -1 && lauguage.equalsIgnoreCase("ar"))) {
                    tv_title.setText(videoEntity.getNameAr());
                } else {
                    tv_title.setText(videoEntity.getName());
                }
                long num = videoEntity.getViewCount();
                ImageUtil.setFormattedCount(context,tv_viewNum, num);
            }

        }else if (type==29){
            // Type 29: dress diagrams showing the dynamic image once the bean is marked clicked
            // and the static one otherwise; a tap goes to the item listener.
            DressDiagramDataBean dressDiagramDataBean = (DressDiagramDataBean) mDataList.get(position);
            if (holder instanceof HeaderFooterRecyclerViewHolder) {
                HeaderFooterRecyclerViewHolder holder2 = (HeaderFooterRecyclerViewHolder) holder;
                ImageView imageView = (ImageView) holder2.onBindView(IdRes.iv_doll);
                if (dressDiagramDataBean.isClick()){
                    Glide.with(context).load(dressDiagramDataBean.getDiagramDynamic()).into(imageView);
                }else {
                    Glide.with(context).load(dressDiagramDataBean.getDiagram()).into(imageView);
                }
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mItemClickListener.onItemClick(dressDiagramDataBean,position);
                    }
                });
            }

        }else if (type==30){
            // Type 30: clothing items with member-only, member-price or plain-price layouts, a
            // buy, VIP or use button, and a selection tick.
            DressClothesDataBean dressClothesDataBean = (DressClothesDataBean) mDataList.get(position);
            if (holder instanceof HeaderFooterRecyclerViewHolder) {
                HeaderFooterRecyclerViewHolder holder2 = (HeaderFooterRecyclerViewHolder) holder;
                ImageView iv_pic = (ImageView) holder2.onBindView(IdRes.iv_clothes);
                TextView tv_emprempted = (TextView) holder2.onBindView(IdRes.tv_emprempted);
                TextView tv_tables = (TextView) holder2.onBindView(IdRes.tv_cash);
                TextView tv_money = (TextView) holder2.onBindView(IdRes.tv_money);
                LinearLayout layout = (LinearLayout) holder2.onBindView(IdRes.layout_vip_price);
                TextView tv_realMoney = (TextView) holder2.onBindView(IdRes.tv_realMoney);
                ImageView iv_selected = (ImageView) holder2.onBindView(IdRes.iv_selected);
                RelativeLayout relativeLayout = (RelativeLayout) holder2.onBindView(IdRes.layout2);
                TextView tv_status = (TextView) holder2.onBindView(IdRes.tv_status);

                RequestOptions options = new RequestOptions();
                options.placeholder(DrawableRes.img_null);
                options.error(DrawableRes.img_null);
                Glide.with(context).load(dressClothesDataBean.getCommodityPicture()).apply(options).into(iv_pic);

                // setCompoundDrawables draws with the bounds already set on the drawable, so the
                // size must be set first; without bounds the icon would have no size.
                Drawable drawable = context.getResources().getDrawable(DrawableRes.num_bg_sign_points);
                drawable.setBounds(0, 0, (int) context.getResources().getDimension(DimenRes.size_price),
                        (int) context.getResources().getDimension(DimenRes.size_price));
                tv_tables.setCompoundDrawables(drawable, null, null, null);

                // One drawable instance with the base price size is shared by both price views, so
                // both draw it at the same bounds.
                Drawable drawable2 = context.getResources().getDrawable(DrawableRes.num_bg_sign_points);
                drawable2.setBounds(0, 0, (int) context.getResources().getDimension(DimenRes.size_baseProce),
                        (int) context.getResources().getDimension(DimenRes.size_baseProce));
                tv_money.setCompoundDrawables(drawable2, null, null, null);
                tv_realMoney.setCompoundDrawables(drawable2, null, null, null);

                int memberExclusive = dressClothesDataBean.getMemberExclusive();//会员专属 1 是 0 否
                double vipPrize = dressClothesDataBean.getVipPrize();//会员价格
                int buyStatus = dressClothesDataBean.getBuyStatus();// 0未购买，1已购买

                // memberExclusive 1 shows only the member-only label. Otherwise a positive
                // vipPrize shows the member and regular prices side by side, and a vipPrize of 0
                // or less shows the regular price alone.
                if (memberExclusive==1){
                    //会员专属
                    tv_emprempted.setVisibility(View.VISIBLE);
                    tv_money.setVisibility(View.GONE);
                    layout.setVisibility(View.GONE);
                    tv_realMoney.setVisibility(View.GONE);
                }else {
                    if (vipPrize>0){
                        //需要会员价格购买
                        tv_emprempted.setVisibility(View.GONE);
                        tv_money.setVisibility(View.GONE);
                        layout.setVisibility(View.VISIBLE);
                        tv_realMoney.setVisibility(View.VISIBLE);
                        tv_tables.setText(String.valueOf(dressClothesDataBean.getVipPrize()));
                        tv_realMoney.setText(String.valueOf(dressClothesDataBean.getPrize()));
                    }else {
                        tv_emprempted.setVisibility(View.GONE);
                        tv_money.setVisibility(View.VISIBLE);
                        layout.setVisibility(View.GONE);
                        tv_realMoney.setVisibility(View.GONE);
                        tv_money.setText(String.valueOf(dressClothesDataBean.getPrize()));
                    }
                }

                // buyStatus 0 shows VIP for member-only items and buy for others; 1 shows use with
                // its own color and background. Any other value leaves the button as the previous
                // binding set it.
                if (buyStatus==0){
                    tv_status.setTextColor(context.getResources().getColor(ColorRes.c_8e4100));
                    if (memberExclusive==1){
                        //会员专属，未购买按钮字样VIP
                        tv_status.setText(StringRes.VIP);
                        tv_status.setBackgroundResource(BackgroundRes.shape_buy_bg);
                    }else {
                        //未购买字样为buy
                        tv_status.setText(StringRes.buy);
                        tv_status.setBackgroundResource(BackgroundRes.shape_buy_bg);
                    }
                }else if (buyStatus==1){
                    //已经购买字样 USE
                    tv_status.setText(StringRes.use);
                    tv_status.setTextColor(context.getResources().getColor(ColorRes.c_ffe021));
                    tv_status.setBackgroundResource(BackgroundRes.shape_used_bg);
                }

                // Only an unbought item forwards to the buy listener, judged by the buyStatus
                // captured at bind; the buy listener must be set before such a tap, as it is
                // called without a null check.
                tv_status.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (buyStatus==0){
                            mItemBuyClickListener.onItemBuyClick(dressClothesDataBean,position);
                        }
                    }
                });

                // The tick follows the bean's selected flag on each bind; taps on the item area
                // are sent to the item listener for it to change the selection.
                if (dressClothesDataBean.isSelect()) {//是否选择
                    iv_selected.setVisibility(View.VISIBLE);
                } else {
                    iv_selected.setVisibility(View.GONE);
                }

                relativeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mItemClickListener.onItemClick(dressClothesDataBean,position);
                    }
                });


            }

        }else if (type==31){
            // Type 31: food items showing a picture and a price with an icon; a tap on the picture
            // goes to the item listener.
            FoodBean foodBean = (FoodBean) mDataList.get(position);
            if (holder instanceof HeaderFooterRecyclerViewHolder) {
                HeaderFooterRecyclerViewHolder holder2 = (HeaderFooterRecyclerViewHolder) holder;
                ImageView iv_pic = (ImageView) holder2.onBindView(IdRes.iv_food);
                TextView tv_waty = (TextView) holder2.onBindView(IdRes.tv_money);

                RequestOptions options = new RequestOptions();
                options.placeholder(DrawableRes.img_null);
                options.error(DrawableRes.img_null);
                Glide.with(context).load(foodBean.getFoodPicture()).apply(options).into(iv_pic);

                Drawable drawable1 = context.getResources().getDrawable(DrawableRes.num_bg_sign_points);
                drawable1.setBounds(0, 0, (int) context.getResources().getDimension(DimenRes.size_price),
                        (int) context.getResources().getDimension(DimenRes.size_price));

                // The icon is sized to the base price dimension before being attached, since
                // setCompoundDrawables uses the drawable's current bounds.
                Drawable drawable = context.getResources().getDrawable(DrawableRes.num_bg_sign_points);
                drawable.setBounds(0, 0, (int) context.getResources().getDimension(DimenRes.size_baseProce),
                        (int) context.getResources().getDimension(DimenRes.size_baseProce));
                tv_waty.setCompoundDrawables(drawable, null, null, null);
                tv_waty.setText(""+foodBean.getFoodPrize());

                iv_pic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mItemClickListener.onItemClick(foodBean,position);
                    }
                });


            }

        }
    }

    /**
     * Removes the element and notifies the removal, then a full data change. The full rebind
     * refreshes the positions captured by every row's listeners, which the removal notice alone
     * would leave stale.
     */
    public void removeData(int position) {
        mDataList.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }

    /**
     * The shared check-network toast used by the video and task taps when the network state is 1.
     */
    private void showNetworkTip() {
        ToastUtils2.show(context.getResources().getString(StringRes.check_network_settings), Toast.LENGTH_SHORT);
    }


    private void adjustItemClick(int videoId) {

    }

    private void adjustGamesItem(int videoId) {//游戏项点击

    }


    /**
     * Callback for row taps in types 2, 3, 13, 17, 29, 30 and 31. The second argument is the bound
     * position, except in type 13, where it is an on-screen x coordinate.
     */
    public interface ItemClickListener {
        void onItemClick(Object data, int position);
    }

    /**
     * Must be set before the user can tap any row type that calls it, since those calls do not
     * check for null.
     */
    private ItemClickListener mItemClickListener;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }


    /**
     * Callback used only by the buy button of type 30 rows, with the clothing bean and its
     * position.
     */
    public interface ItemBuyClickListener {
        void onItemBuyClick(Object data, int position);
    }

    private ItemBuyClickListener mItemBuyClickListener;

    public void setItemBuyClickListener(ItemBuyClickListener itemClickListener) {
        mItemBuyClickListener = itemClickListener;
    }

    /**
     * Opens the shared dialog for an episode bean. Confirming stores the episode as forbidden,
     * locks the bean, rebinds every row, shows a success toast and dismisses; cancel only
     * dismisses.
     */
    private void showDialogTip(EpisodeBeans episodeBean,int adapterPosition) {
        alertDialog.builder().setTitle(context.getResources().getString(StringRes.tips))
                .setNegativeButton(context.getResources().getString(StringRes.cancel), ColorRes.c_ff98B4,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alertDialog.dismiss();
                            }
                        }).setPositiveButton(context.getResources().getString(StringRes.confirmation), ColorRes.c_ff98B4,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Storing the episode first and then setting its lock means both the store
                        // and the in-memory bean agree before notifyDataSetChanged redraws the
                        // tiles.
                        addFobbiden(episodeBean);
                        episodeBean.setLock(true);
                        notifyDataSetChanged();
                        ToastUtils2.showRes(StringRes.limit_content_success);
                        alertDialog.dismiss();
                    }
                }).show();
    }

    /**
     * Adds the episode to the forbidden store unless its id is 0 or the store already has it, so
     * repeated confirms add no duplicates. The member flag is stored as the string "true" or
     * "false".
     */
    public void addFobbiden(EpisodeBeans episodeBean) {
        if (episodeBean.getId()==0||fobidenViewHelper.isForbidden(episodeBean.getId())){
        }else {
            fobidenViewHelper.add(episodeBean.getId(),episodeBean.getCoverurl(),episodeBean.getName(),episodeBean.getNameAr(),episodeBean.isMember() ? "true" : "false");
        }
    }

    /**
     * Opens the shared dialog for an item given by its parts. Confirming stores the item, rebinds,
     * shows the success toast, dismisses, and posts event code 46; cancel only dismisses.
     */
    private void showDialogTip(int channelId,String coverUrl,String title,String titleAr,boolean isMember) {
        alertDialog.builder().setTitle(context.getResources().getString(StringRes.tips))
                .setNegativeButton(context.getResources().getString(StringRes.cancel), ColorRes.c_ff98B4,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alertDialog.dismiss();
                            }
                        }).setPositiveButton(context.getResources().getString(StringRes.confirmation), ColorRes.c_ff98B4,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.e("TAG", "onClick: ---------------"+channelId );
                        // This path does not set the lock on any bean. The rebind relies on each
                        // bind branch's forbidden check to lock the tile whose id was just stored.
                        addFobbiden(channelId,coverUrl,title,titleAr,isMember);
                        notifyDataSetChanged();
                        ToastUtils2.showRes(StringRes.limit_content_success);
                        alertDialog.dismiss();
                        // Code 46 is posted after the dialog is dismissed, so subscribers learn
                        // that an item was forbidden from a list using the id-based dialog.
                        EventDataBean eventDataBean = new EventDataBean();
                        eventDataBean.setCode(46);
                        EventDispatcher.getInstance().post(eventDataBean);
                    }
                }).show();
    }

    /**
     * Same guard as the bean overload: an id of 0, or one already stored, is skipped, and anything
     * else is added with the member flag stored as a "true" or "false" string.
     */
    public void addFobbiden(int id,String coverUrl,String title,String titleAr,boolean isMember) {
        if (id==0||fobidenViewHelper.isForbidden(id)){
        }else {
            fobidenViewHelper.add(id,coverUrl,title,titleAr,isMember ? "true" : "false");
        }
    }
}
