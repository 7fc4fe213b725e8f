/*
 * Binds the rows of many different list screens through one adapter. The type given to the
 * constructor picks one branch in onBindViewHolderInner, and that branch casts the data item to
 * its own bean class, fills the views it looks up from the holder, and sets click and long-press
 * listeners. Taps leave the adapter in one of three ways: by starting an activity or service
 * directly, by calling the registered ItemClickListener, or by posting an EventDataBean with a
 * numeric code on the default EventBus. The blocked-episode store in NoViewDaoImpl is state shared
 * across rows: the long-press dialogs write to it, and most video branches read it on every bind
 * to mark items locked.
 */
package com.sytavik.kcastle.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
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

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.aliyun.editor.publish.PublishService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.sytavik.bostan.R;
import com.sytavik.kcastle.bean.Country;
import com.sytavik.kcastle.bean.DailyTaskDataBean;
import com.sytavik.kcastle.bean.EpisodeBeans;
import com.sytavik.kcastle.bean.EventDataBean;
import com.sytavik.kcastle.bean.FavoriteBean;
import com.sytavik.kcastle.bean.FollowedUserBean;
import com.sytavik.kcastle.bean.GamesListDataBean;
import com.sytavik.kcastle.bean.GiftListDataBean;
import com.sytavik.kcastle.bean.Gift;
import com.sytavik.kcastle.bean.HistoryEditonBean;
import com.sytavik.kcastle.bean.IPDetailsDataBean;
import com.sytavik.kcastle.bean.MemberRight;
import com.sytavik.kcastle.bean.MyAddress;
import com.sytavik.kcastle.bean.MyFeedbackListDataBean;
import com.sytavik.kcastle.bean.RecommendEditionBean;
import com.sytavik.kcastle.bean.RecommendVideoDataBean;
import com.sytavik.kcastle.bean.RedeemRecord;
import com.sytavik.kcastle.bean.ReviewBean;
import com.sytavik.kcastle.bean.SVCommentListDataBean;
import com.sytavik.kcastle.bean.SVMessageDataBean;
import com.sytavik.kcastle.bean.ShortVideoBean;
import com.sytavik.kcastle.bean.SignInListDataBean;
import com.sytavik.kcastle.bean.StarsRecordDataBean;
import com.sytavik.kcastle.bean.TagBean;
import com.sytavik.kcastle.bean.UploadShortVideoBean;
import com.sytavik.kcastle.ui.activity.AddAddressActivity;
import com.sytavik.kcastle.ui.activity.IPDetailsActivity;
import com.sytavik.kcastle.ui.activity.LoginActivity;
import com.sytavik.kcastle.ui.activity.PlayActivity1;
import com.sytavik.kcastle.ui.activity.RedeemActivity;
import com.sytavik.kcastle.ui.activity.WebViewHorizontalScreenActivity;
import com.sytavik.kcastle.ui.activity.WebViewVerticalScreenActivity;
import com.sytavik.kcastle.view.CornerTransform;
import com.sytavik.kcastle.view.DialogBanned;
import com.sytavik.kcastle.view.DialogFailedToReview;

import app.network.AppConfig;
import app.storage.HistoryDaoImpl;
import app.storage.NoViewDaoImpl;
import app.storage.ShortVideoHelper;
import app.util.AppHelper;
import app.util.AudioPlayer;
import app.util.ClickGuard;
import app.util.CustomAlertDialog;
import app.util.DateUtil;
import app.util.DensityUtils;
import app.util.NetworkUtils2;
import app.util.PrefUtil;
import app.loadingtip.ToastUtil2;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * Rows are read from mDataList using the dataListPosition that onBindViewHolderInner receives.
 * Each branch reads its item through that index, and the listeners it creates capture the same
 * index.
 */
public class HomeHeaderAdapter extends HeaderFooterRecyclerAdapter {

    /**
     * Must be set through setItemClickListener before anyone taps a delete icon in types 2, 3 or
     * 17 or a gift in type 13. Those listeners call it without checking for null.
     */
    public ItemClickListener mItemClickListener;
    public Context context;
    /**
     * Fixed for the life of the adapter. It decides which class every element of mDataList must
     * be, because each branch casts without checking. For example, type 6 expects Gift items and
     * type 18 expects plain Strings, so a mismatched element throws ClassCastException during
     * binding.
     */
    public int type = 0;
    /**
     * Refreshed from the default Locale at the start of every bind, so it follows a locale change
     * without the adapter being recreated. It holds only the language code, which is compared
     * against "ar" ignoring case.
     */
    public String lauguage;
    /**
     * Only type 25 writes it. Each bind sets it from that row's like status, and each like tap
     * sets it from that row's toggled state, so it reflects whichever row was bound or tapped last
     * rather than any one comment.
     */
    public int isLike;//1：已点赞，-1：未点赞
    /**
     * Created once from the RecyclerView's context and reused by every bind and click. The video
     * branches query it for saved play position and progress before opening the player.
     */
    public final HistoryDaoImpl historyVideoImpl;
    /**
     * Holds the blocked episodes: addFobbiden inserts into it, and the video branches call
     * hasNoView with the row's episode id on each bind to decide whether to lock the item.
     */
    public final NoViewDaoImpl fobidenViewHelper;
    /**
     * Used only by type 23, to look for videos with status 1 before allowing a re-upload and to
     * delete a local video record by its path.
     */
    public final ShortVideoHelper shortVideoHelper;
    /**
     * One dialog shared by every long-press prompt and built once in the constructor. Both
     * showDialogTip overloads call reset before setting the message and buttons, so each prompt
     * starts from a reset dialog.
     */
    public CustomAlertDialog alertDialog;
    /**
     * Working value for type 5 like taps. It holds the comment's like status from before the
     * toggle, and that value is sent as the event's like flag.
     */
    public boolean isFabulous;
    /**
     * Set only by the five-argument constructor and stays 0 with the four-argument one. Type 25
     * shows the delete button on every comment when this id equals the logged-in user's id.
     */
    public int commentAuthorId;

    /**
     * Takes its context from the RecyclerView. All activities, services, Glide loads and resource
     * lookups started from rows use that context. The shared dialog is built here so a long press
     * can show it immediately.
     */
    public HomeHeaderAdapter(List list, RecyclerView recyclerView, int headerLayoutId, int type) {
        super(list, recyclerView, headerLayoutId);
        context = recyclerView.getContext();
        this.type = type;
        historyVideoImpl = new HistoryDaoImpl(context);
        fobidenViewHelper = new NoViewDaoImpl(context);
        shortVideoHelper=new ShortVideoHelper(context);
        alertDialog=new CustomAlertDialog(context,0);
        alertDialog.build();
    }

    /**
     * Same setup as the four-argument constructor, plus the user id whose type 25 comments can all
     * be deleted by that user.
     */
    public HomeHeaderAdapter(List list, RecyclerView recyclerView, int headerLayoutId, int type, int authorId) {
        super(list, recyclerView, headerLayoutId);
        context = recyclerView.getContext();
        this.type = type;
        historyVideoImpl = new HistoryDaoImpl(context);
        fobidenViewHelper = new NoViewDaoImpl(context);
        shortVideoHelper=new ShortVideoHelper(context);
        commentAuthorId = authorId;
        alertDialog=new CustomAlertDialog(context,0);
        alertDialog.build();
    }

    /**
     * Removes the element at an index into mDataList, then signals both the single removal and a
     * full refresh. The full refresh makes every remaining row rebind, so listeners that captured
     * an old dataListPosition are recreated with the shifted index.
     */
    public void removeData(int position) {
        mDataList.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    @Override
    public void onBindViewHolderInner(RecyclerView.ViewHolder holder, int dataListPosition, Object data) {
        lauguage = Locale.getDefault().getLanguage();
        // Type 0 rows are RecommendEditionBean items whose lock and history badges come straight
        // from the bean. Unlike the other video branches, this one does not consult the
        // blocked-episode store.
        if (type == 0) {
            RecommendEditionBean item = (RecommendEditionBean) mDataList.get(dataListPosition);
            if (holder instanceof HeaderFooterRecyclerViewHolder) {
                HeaderFooterRecyclerViewHolder temp = ((HeaderFooterRecyclerViewHolder) holder);
                ImageView homevideolistIv = (ImageView) temp.onBindView(R.id.item_homevideolist_item_iv);
                TextView homevideolistTv = (TextView) temp.onBindView(R.id.item_homevideolist_item_tv);
                ImageView ivHistory = (ImageView) temp.onBindView(R.id.iv_history);
                ImageView ivLock = (ImageView) temp.onBindView(R.id.iv_lock);

                if (item.isLock()) {
                    ivLock.setVisibility(View.VISIBLE);
                } else {
                    ivLock.setVisibility(View.GONE);
                }

                if (item.isHistory()) {
                    ivHistory.setVisibility(View.VISIBLE);
                } else {
                    ivHistory.setVisibility(View.GONE);
                }
                RequestOptions requestOptions = new RequestOptions();
                // Rounds every corner by 10 dp, converted to pixels for the current screen
                // density. The other video branches instead use a 5 dp CornerTransform with corner
                // flags.
                RequestOptions transform = requestOptions.bitmapTransform(new RoundedCorners(DensityUtils.dpToPx(context, 10.0f)));
                Glide.with(context)
                        .load(item.getCoverurl())
                        .apply(transform)
                        .into(homevideolistIv);

                homevideolistIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //点击后上报
                        adjustItemClick(item.getId());

                        // Inside the listener this local type hides the adapter's type field and
                        // holds the network type. When it is 1, the tap shows the
                        // network-unavailable toast instead of opening the player.
                        int type = NetworkUtils2.getNetworkType(context);
                        if (type == 1) {
                            showNetworkTip();
                        } else {
                            Intent intent = new Intent(context, PlayActivity1.class);
                            // Loads saved playback for the current user and the childId profile,
                            // and copies position and progress from every entry whose edition id
                            // matches. If several entries match, the last one in the list wins,
                            // because each later match overwrites the same extras. If none match,
                            // the extras are simply absent.
                            List<HistoryEditonBean> historyEditonBeans = historyVideoImpl.queryHistory(AppConfig.getUser().getId(), PrefUtil.getIntOrMinusOne("childId"));
                            for (HistoryEditonBean historyEditonBean : historyEditonBeans) {
                                if (historyEditonBean.getEditionId() == item.getId()) {
                                    intent.putExtra("playPosition", historyEditonBean.getPlayPosition());
                                    intent.putExtra("mCurrentProgress", historyEditonBean.getPlayProgress());
                                }
                            }
                            // The id, both names, the cover URL and the member flag are always
                            // added, whether or not history was found.
                            intent.putExtra("vid", item.getId());
                            intent.putExtra("name", item.getName());
                            intent.putExtra("nameAr", item.getNameAr());
                            intent.putExtra("prePic", item.getCoverurl());
                            intent.putExtra("isVip", item.isMember());
                            context.startActivity(intent);
                        }
                    }
                });

                //根据语言显示标题
                if (PrefUtil.getIntOrMinusOne("app_language") == 1 || (PrefUtil.getIntOrMinusOne("app_language") == -1 && lauguage.equalsIgnoreCase("ar"))) {
                    homevideolistTv.setText(item.getNameAr());
                } else {
                    homevideolistTv.setText(item.getName());
                }
            }
        } else if (type == 1) {//普通视频
            // Type 1 rows are RecommendVideoDataBean.ListBean items. They get a view count, a
            // member badge, and lock and mantle overlays, and a long press offers to block the
            // episode.
            RecommendVideoDataBean.ListBean item = (RecommendVideoDataBean.ListBean) mDataList.get(dataListPosition);
            if (holder instanceof HeaderFooterRecyclerViewHolder) {
                HeaderFooterRecyclerViewHolder temp = ((HeaderFooterRecyclerViewHolder) holder);
                ImageView homevideolistIv = (ImageView) temp.onBindView(R.id.item_homevideolist_item_iv);
                TextView homevideolistTv = (TextView) temp.onBindView(R.id.item_homevideolist_item_tv);
                ImageView ivVolume = (ImageView) temp.onBindView(R.id.iv_play_volume);
                ivVolume.setVisibility(View.VISIBLE);
                TextView tv_num = (TextView) temp.onBindView(R.id.tv_play_volume);
                ImageView ivMember = (ImageView) temp.onBindView(R.id.iv_member);

                ImageView ivMantle = (ImageView) temp.onBindView(R.id.item_mantle);
                //圆角
                CornerTransform transformation = new CornerTransform(context, DensityUtils.dpToPx(context, 5.0f));
                // Passes four corner flags to CornerTransform with a 5 dp radius. Types 2, 3, 4,
                // 17, 26 and 28 pass the same flags, so covers look alike across these lists.
                transformation.setExceptCorner(false, false, true, true);
                // The error image and the placeholder are the same default drawable, so a row
                // shows it while loading and keeps it if the load fails.
                RequestOptions options = new RequestOptions()
                        .error(R.mipmap.default_video_item)//加载错误之后的错误图
                        .placeholder(R.mipmap.default_video_item)//加载成功之前占位图
                        .transforms(transformation);
                Glide.with(context).asBitmap()
                        .load(item.getCoverurl())
                        .apply(options)
                        .into(homevideolistIv);

                //判断收藏视频Id是否被禁止
                if (fobidenViewHelper.hasNoView(item.getId())) {
                    // The lock is written onto the bean itself, so the click and long-press
                    // listeners read it at tap time. A row blocked through the dialog is therefore
                    // refused once notifyDataSetChanged has rebound it.
                    item.setLock(true);
                }

                ImageView ivLock = (ImageView) temp.onBindView(R.id.iv_lock);
                // Both the padlock and the mantle are set explicitly in both branches, because a
                // recycled holder may still carry the visibility left by a previous row.
                if (item.isLock()) {
                    ivLock.setVisibility(View.VISIBLE);
                    ivMantle.setVisibility(View.VISIBLE);
                } else {
                    ivLock.setVisibility(View.GONE);
                    ivMantle.setVisibility(View.GONE);
                }

                if (item.isMember()) {
                    ivMember.setVisibility(View.VISIBLE);
                } else {
                    ivMember.setVisibility(View.GONE);
                }

                // A new guard is created on each bind and is used only by this row's click
                // listener. isRapidRepeat, keyed by the view id, drops a repeated tap that arrives
                // too soon, so a double tap does not open the player twice.
                ClickGuard guard = new ClickGuard();
                homevideolistIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (guard.isRapidRepeat(view.getId())) {
                            return;
                        }
                        //点击后上报
                        adjustItemClick(item.getId());
                        int type = NetworkUtils2.getNetworkType(context);
                        //判断是否被锁住
                        if (item.isLock()) {
                            // The lock test comes before the network test. A locked row therefore
                            // always opens the DialogBanned prompt and never reaches the player,
                            // whatever the network state.
                            DialogBanned.showDialogForLoading(context);

                        } else if (type == 1) {
                            showNetworkTip();
                        } else {//跳转到播放页面
                            Intent intent = new Intent(context, PlayActivity1.class);
                            List<HistoryEditonBean> historyEditonBeans = historyVideoImpl.queryHistory(AppConfig.getUser().getId(), PrefUtil.getIntOrMinusOne("childId"));
                            for (HistoryEditonBean historyEditonBean : historyEditonBeans) {
                                if (historyEditonBean.getEditionId() == item.getId()) {
                                    intent.putExtra("playPosition", historyEditonBean.getPlayPosition());
                                    intent.putExtra("mCurrentProgress", historyEditonBean.getPlayProgress());
                                }
                            }
                            intent.putExtra("vid", item.getId());
                            intent.putExtra("name", item.getName());
                            intent.putExtra("nameAr", item.getNameAr());
                            intent.putExtra("prePic", item.getCoverurl());
                            intent.putExtra("isVip", item.isMember());
                            context.startActivity(intent);

                        }
                    }
                });


                //图片添加长按监听事件（添加黑名单）
                homevideolistIv.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        // Only unlocked rows offer blocking. The id, cover, both names and member
                        // flag are passed to showDialogTip so they can be stored with the blocked
                        // entry.
                        if (!item.isLock()) {
                            showDialogTip(item.getId(), item.getCoverurl(), item.getName(), item.getNameAr(), item.isMember());
                            return true;
                        }
                        // For a locked item, returning false leaves the long press unconsumed, so
                        // a normal click can still be delivered after release.
                        return false;
                    }
                });

                //根据语言显示标题
                if (PrefUtil.getIntOrMinusOne("app_language") == 1 || (PrefUtil.getIntOrMinusOne("app_language") == -1 && lauguage.equalsIgnoreCase("ar"))) {
                    homevideolistTv.setText(item.getNameAr());
                } else {
                    homevideolistTv.setText(item.getName());
                }
                long viewCount = item.getViewCount();

                // The TextView is handed to AppHelper.formatCount together with the raw count, so
                // the label is filled there rather than built in this adapter.
                AppHelper.formatCount(context, tv_num, viewCount);

            }
        } else if (type == 2) {//我的收藏
            // Type 2 rows are FavoriteBean items. The block check and the block prompt use
            // getEpisodeId, while the tap report is given getId.
            FavoriteBean item = (FavoriteBean) mDataList.get(dataListPosition);
            if (holder instanceof HeaderFooterRecyclerViewHolder) {
                HeaderFooterRecyclerViewHolder temp = ((HeaderFooterRecyclerViewHolder) holder);
                ImageView homevideolistIv = (ImageView) temp.onBindView(R.id.item_homevideolist_item_iv);
                ImageView ivDelete = (ImageView) temp.onBindView(R.id.iv_delete);
                TextView homevideolistTv = (TextView) temp.onBindView(R.id.item_homevideolist_item_tv);
                ImageView ivMantle = (ImageView) temp.onBindView(R.id.item_mantle);
                ImageView ivMantle1 = (ImageView) temp.onBindView(R.id.item_mantle1);

                ImageView ivIcon = (ImageView) temp.onBindView(R.id.iv_icon);
                ivIcon.setVisibility(View.VISIBLE);
                ivIcon.setImageResource(R.mipmap.icon_fav);

                //圆角
                CornerTransform transformation = new CornerTransform(context, DensityUtils.dpToPx(context, 5.0f));
                transformation.setExceptCorner(false, false, true, true);
                RequestOptions options = new RequestOptions()
                        .error(R.mipmap.default_video_item)//加载错误之后的错误图
                        .placeholder(R.mipmap.default_video_item)//加载成功之前占位图
                        .transforms(transformation);
                Glide.with(context).asBitmap()
                        .load(item.getCoverurl())
                        .apply(options)
                        .into(homevideolistIv);

                //判断收藏视频Id是否被禁止
                if (fobidenViewHelper.hasNoView(item.getEpisodeId())) {
                    item.setLock(true);
                }

                ImageView ivMember = (ImageView) temp.onBindView(R.id.iv_member);
                ImageView ivLock = (ImageView) temp.onBindView(R.id.iv_lock);

                if (item.isMember()) {
                    ivMember.setVisibility(View.VISIBLE);
                } else {
                    ivMember.setVisibility(View.GONE);
                }
                if (item.isLock()) {
                    ivLock.setVisibility(View.VISIBLE);
                    ivMantle.setVisibility(View.VISIBLE);
                } else {
                    ivLock.setVisibility(View.GONE);
                    ivMantle.setVisibility(View.GONE);
                }

                // Delete mode overrides lock. When isDelete is set, the padlock and the first
                // mantle are hidden and the delete icon and second mantle are shown. This block
                // must stay after the lock block, or a locked row in delete mode would show the
                // padlock over the delete overlay.
                if (item.isDelete()) {
                    ivLock.setVisibility(View.GONE);
                    ivMantle.setVisibility(View.GONE);
                    ivDelete.setVisibility(View.VISIBLE);
                    ivMantle1.setVisibility(View.VISIBLE);
                } else {
                    ivDelete.setVisibility(View.GONE);
                    ivMantle1.setVisibility(View.GONE);
                }
                ivDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Hands the FavoriteBean and its index into mDataList to the listener. The
                        // adapter does not remove the row itself; removal is left to the
                        // listener's owner, for example through removeData.
                        mItemClickListener.onItemClick(item, dataListPosition);
                    }
                });


                ClickGuard guard = new ClickGuard();
                homevideolistIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (guard.isRapidRepeat(view.getId())) {
                            return;
                        }
                        //点击后上报
                        adjustItemClick(item.getId());
                        int type = NetworkUtils2.getNetworkType(context);
                        //判断是否被锁住
                        if (item.isLock()) {
                            DialogBanned.showDialogForLoading(context);

                        } else if (type == 1) {
                            showNetworkTip();
                        } else {
                            // Instead of starting the player, a favorite posts a code 4 event
                            // carrying the position and the bean, so the event subscriber handles
                            // navigation.
                            EventDataBean bean = new EventDataBean();
                            bean.setCode(4);
                            bean.setPosition(dataListPosition);
                            bean.setFavoriteBean(item);
                            EventBus.getDefault().post(bean);
                        }
                    }
                });

                //图片添加长按监听事件（添加黑名单）
                homevideolistIv.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        if (!item.isLock()) {
                            Log.e("TAG", "onLongClick: " + item.getId());
                            // Blocks by episode id, the same id the bind checks with hasNoView, so
                            // after confirmation and a rebind this row becomes locked.
                            showDialogTip(item.getEpisodeId(), item.getCoverurl(), item.getTitle(), item.getTitleAr(), item.isMember());
                            return true;
                        }
                        return false;
                    }
                });


                //根据语言显示标题
                if (PrefUtil.getIntOrMinusOne("app_language") == 1 || (PrefUtil.getIntOrMinusOne("app_language") == -1 && lauguage.equalsIgnoreCase("ar"))) {
                    homevideolistTv.setText(item.getTitleAr());
                } else {
                    homevideolistTv.setText(item.getTitle());
                }

            }
        } else if (type == 3) {//历史记录
            // History rows use the edition id of HistoryEditonBean for both the block check and
            // the block prompt. A tap posts a code 5 event without the network check or tap report
            // that the other video types run.
            HistoryEditonBean item = (HistoryEditonBean) mDataList.get(dataListPosition);
            if (holder instanceof HeaderFooterRecyclerViewHolder) {
                HeaderFooterRecyclerViewHolder temp = ((HeaderFooterRecyclerViewHolder) holder);
                ImageView ivCover = (ImageView) temp.onBindView(R.id.item_homevideolist_item_iv);
                TextView homevideolistTv = (TextView) temp.onBindView(R.id.item_homevideolist_item_tv);
                ImageView ivDelete = (ImageView) temp.onBindView(R.id.iv_delete);
                ImageView ivMantle = (ImageView) temp.onBindView(R.id.item_mantle);
                ImageView ivMantle1 = (ImageView) temp.onBindView(R.id.item_mantle1);

                ImageView ivIcon = (ImageView) temp.onBindView(R.id.iv_icon);
                ivIcon.setVisibility(View.VISIBLE);
                ivIcon.setImageResource(R.mipmap.icon_time);
                //圆角
                CornerTransform transformation = new CornerTransform(context, DensityUtils.dpToPx(context, 5.0f));
                transformation.setExceptCorner(false, false, true, true);
                RequestOptions options = new RequestOptions().transforms(transformation);
                Glide.with(context).asBitmap()
                        .load(item.getPrePic())
                        .apply(options)
                        .into(ivCover);

                ImageView ivLock = (ImageView) temp.onBindView(R.id.iv_lock);

                //判断收藏视频Id是否被禁止
                if (fobidenViewHelper.hasNoView(item.getEditionId())) {
                    item.setLock(true);
                }

                if (item.isLock()) {
                    ivLock.setVisibility(View.VISIBLE);
                    ivMantle1.setVisibility(View.VISIBLE);
                } else {
                    ivLock.setVisibility(View.GONE);
                    ivMantle1.setVisibility(View.GONE);
                }

                // In delete mode the padlock is hidden, and the delete icon is shown with the
                // second mantle.
                if (item.isDelete()) {
                    ivLock.setVisibility(View.GONE);
                    ivMantle.setVisibility(View.GONE);
                    ivDelete.setVisibility(View.VISIBLE);
                    ivMantle1.setVisibility(View.VISIBLE);
                } else {
                    ivDelete.setVisibility(View.GONE);
                    ivMantle.setVisibility(View.GONE);
                }

                ivDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mItemClickListener.onItemClick(item, dataListPosition);
                    }
                });

                ClickGuard guard = new ClickGuard();
                ivCover.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (guard.isRapidRepeat(view.getId())) {
                            return;
                        }
                        // The lock is read at tap time, so a history row blocked through the
                        // long-press dialog and then rebound opens the DialogBanned prompt instead
                        // of posting the event.
                        if (item.isLock()) {
                            DialogBanned.showDialogForLoading(context);
                        } else {
                            EventDataBean bean = new EventDataBean();
                            bean.setCode(5);
                            bean.setPosition(dataListPosition);
                            bean.setHistoryBean(item);
                            EventBus.getDefault().post(bean);
                        }
                    }
                });

                //添加长按监听事件（添加黑名单）
                ivCover.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        if (!item.isLock()) {
                            // History items carry no member flag here, so the blocked entry is
                            // always stored with member false.
                            showDialogTip(item.getEditionId(), item.getPrePic(), item.getTitle(), item.getTitleAr(), false);
                            return true;
                        }
                        return false;
                    }
                });


                //根据语言显示标题
                if (PrefUtil.getIntOrMinusOne("app_language") == 1 || (PrefUtil.getIntOrMinusOne("app_language") == -1 && lauguage.equalsIgnoreCase("ar"))) {
                    homevideolistTv.setText(item.getTitleAr());
                } else {
                    homevideolistTv.setText(item.getTitle());
                }
            }
        } else if (type == 4) {
            // Type 4 renders the same ListBean class as type 1, but runs the block check before
            // loading the cover. Apart from any saved progress, it sends only vid and isVip to the
            // player.
            RecommendVideoDataBean.ListBean item = (RecommendVideoDataBean.ListBean) mDataList.get(dataListPosition);
            if (holder instanceof HeaderFooterRecyclerViewHolder) {
                HeaderFooterRecyclerViewHolder temp = ((HeaderFooterRecyclerViewHolder) holder);
                ImageView ivCover = (ImageView) temp.onBindView(R.id.item_homevideolist_item_iv);
                TextView homevideolistTv = (TextView) temp.onBindView(R.id.item_homevideolist_item_tv);
                ImageView ivVolume = (ImageView) temp.onBindView(R.id.iv_play_volume);
                ivVolume.setVisibility(View.VISIBLE);
                TextView tv_num = (TextView) temp.onBindView(R.id.tv_play_volume);
                ImageView ivLock = (ImageView) temp.onBindView(R.id.iv_lock);
                ImageView ivMantle = (ImageView) temp.onBindView(R.id.item_mantle);

                //判断收藏视频Id是否被禁止
                if (fobidenViewHelper.hasNoView(item.getId())) {
                    item.setLock(true);
                }
                if (item.isLock()) {
                    ivLock.setVisibility(View.VISIBLE);
                    ivMantle.setVisibility(View.VISIBLE);
                } else {
                    ivLock.setVisibility(View.GONE);
                    ivMantle.setVisibility(View.GONE);
                }

                //圆角
                CornerTransform transformation = new CornerTransform(context, DensityUtils.dpToPx(context, 5.0f));
                transformation.setExceptCorner(false, false, true, true);
                RequestOptions options = new RequestOptions()
                        .error(R.mipmap.default_video_item)//加载错误之后的错误图
                        .placeholder(R.mipmap.default_video_item)//加载成功之前占位图
                        .transforms(transformation);
                Glide.with(context).asBitmap()
                        .load(item.getCoverurl())
                        .apply(options)
                        .into(ivCover);

                ClickGuard guard = new ClickGuard();
                ivCover.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (guard.isRapidRepeat(view.getId())) {
                            return;
                        }
                        //点击后上报
                        adjustItemClick(item.getId());
                        int type = NetworkUtils2.getNetworkType(context);
                        //判断是否被锁住
                        if (item.isLock()) {
                            DialogBanned.showDialogForLoading(context);

                        } else if (type == 1) {
                            showNetworkTip();
                        } else {//跳转到播放页面
                            Intent intent = new Intent(context, PlayActivity1.class);
                            List<HistoryEditonBean> historyEditonBeans = historyVideoImpl.queryHistory(AppConfig.getUser().getId(), PrefUtil.getIntOrMinusOne("childId"));
                            for (HistoryEditonBean historyEditonBean : historyEditonBeans) {
                                if (historyEditonBean.getEditionId() == item.getId()) {
                                    intent.putExtra("playPosition", historyEditonBean.getPlayPosition());
                                    intent.putExtra("mCurrentProgress", historyEditonBean.getPlayProgress());
                                }
                            }
                            intent.putExtra("vid", item.getId());
                            intent.putExtra("isVip", item.isMember());
                            context.startActivity(intent);

                        }
                    }
                });

                //封面添加长按监听事件（添加黑名单）
                ivCover.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        if (!item.isLock()) {
                            showDialogTip(item.getId(), item.getCoverurl(), item.getName(), item.getNameAr(), item.isMember());
                            return true;
                        }
                        return false;
                    }
                });

                //根据语言显示标题
                if (PrefUtil.getIntOrMinusOne("app_language") == 1 || (PrefUtil.getIntOrMinusOne("app_language") == -1 && lauguage.equalsIgnoreCase("ar"))) {
                    homevideolistTv.setText(item.getNameAr());
                } else {
                    homevideolistTv.setText(item.getName());
                }
                long viewCount = item.getViewCount();

                AppHelper.formatCount(context, tv_num, viewCount);

            }
        } else if (type == 5) {
            // Type 5 rows are ReviewBean episode comments. A getType of 1 is a text comment with
            // inline delete or report handling; any other value is a speech comment whose bubble
            // width follows its length.
            ReviewBean item = (ReviewBean) mDataList.get(dataListPosition);
            if (holder instanceof HeaderFooterRecyclerViewHolder) {
                HeaderFooterRecyclerViewHolder temp = ((HeaderFooterRecyclerViewHolder) holder);
                ImageView ivDefaultHead = (ImageView) temp.onBindView(R.id.iv_release_default_head);
                CircleImageView userHead = (CircleImageView) temp.onBindView(R.id.circle_release_user_head);
                ImageView ivCrown = (ImageView) temp.onBindView(R.id.iv_member_icon);

                TextView releaseUserName = (TextView) temp.onBindView(R.id.tv_release_user_name);
                TextView releaseTime = (TextView) temp.onBindView(R.id.tv_release_time);
                ImageView fabulousIcon = (ImageView) temp.onBindView(R.id.iv_release_fabulous);
                TextView fabulousNum = (TextView) temp.onBindView(R.id.tv_release_fabulous_num);
                TextView releaseText = (TextView) temp.onBindView(R.id.tv_release_text);
                TextView releaseTextDelete = (TextView) temp.onBindView(R.id.tv_release_text_others);
                RelativeLayout rl_audio = (RelativeLayout) temp.onBindView(R.id.rl_audio);
                TextView releaseDelete = (TextView) temp.onBindView(R.id.tv_release_delete);
                ImageView ivAudio = (ImageView) temp.onBindView(R.id.ivAudio);
                TextView tvDuration = (TextView) temp.onBindView(R.id.tvDuration);
                RelativeLayout rlReport = (RelativeLayout) temp.onBindView(R.id.rl_report);


                // The playing flag stored on the bean restores the running animation when a
                // recycled row is rebound. Otherwise the static frame is set as background, which
                // replaces any animation left on this view by an earlier row.
                if (item.isPlaying()) {
                    ivAudio.setBackgroundResource(R.drawable.audio_animation_left_list);
                    AnimationDrawable animationDrawable = (AnimationDrawable) ivAudio.getBackground();
                    animationDrawable.start();


                } else {
                    ivAudio.setBackgroundResource(R.mipmap.audio_animation_list_left_3);
                }


                rlReport.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A user's own comments cannot be reported: code 9 is posted only when the
                        // comment's author id differs from the logged-in user's id.
                        if (item.getUserId() != AppConfig.getUser().getId()) {
                            EventDataBean bean = new EventDataBean();
                            bean.setCode(9);
                            bean.setCommentId(item.getId());
                            EventBus.getDefault().post(bean);
                        }
                    }
                });
                rl_audio.setOnClickListener(new View.OnClickListener() {
                    @RequiresApi(api = 21)
                    @Override
                    public void onClick(View view) {
                        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                        int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                        // Playback is refused while the music stream volume is 0; the
                        // turn-up-volume toast is shown instead.
                        if (volume != 0) {

                            // The bean is marked as playing so a rebind keeps the animation
                            // running. The code 19 event carries the row position and the speech
                            // content, and AudioPlayer.stop is called after it is posted.
                            item.setPlaying(true);
                            EventDataBean bean = new EventDataBean();
                            bean.setCode(19);
                            bean.setPosition(dataListPosition);
                            bean.setReviewContent(item.getCommentSpeech());
                            EventBus.getDefault().post(bean);
                            AudioPlayer.stop();
                            ivAudio.setBackgroundResource(R.drawable.audio_animation_left_list);
                            AnimationDrawable animationDrawable = (AnimationDrawable) ivAudio.getBackground();
                            animationDrawable.start();
                        } else {
                            Toast.makeText(context, context.getResources().getString(R.string.turn_up_voice), Toast.LENGTH_LONG).show();
                        }

                    }
                });
                releaseDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Stops the shared AudioPlayer first, then posts the code 8 delete event
                        // with the position, episode id and comment id.
                        AudioPlayer.stop();
                        //删除评论
                        EventDataBean bean = new EventDataBean();
                        bean.setCode(8);
                        bean.setPosition(dataListPosition);
                        bean.setEpisodeId(item.getEpisodeId());
                        bean.setCommentId(item.getId());
                        EventBus.getDefault().post(bean);
                    }
                });

                // An empty kid avatar selects mode 1 with an empty URL; otherwise mode 2 is used
                // with the avatar URL. The member flag and purchase type go to the same call for
                // the crown view.
                String kidAvater = item.getKidAvater();
                if (TextUtils.isEmpty(kidAvater)) {
                    AppHelper.applyPendantAvatar(context, item.isMember(), item.getPurchaseType(), 1, "", lauguage, ivDefaultHead, userHead, ivCrown);
                } else {
                    AppHelper.applyPendantAvatar(context, item.isMember(), item.getPurchaseType(), 2, kidAvater, lauguage, ivDefaultHead, userHead, ivCrown);
                }

                releaseUserName.setText(item.getKidName());
                releaseTime.setText(DateUtil.formatDate(item.getCreateTime()));
                if (item.isLikeStatus()) {
                    fabulousIcon.setImageResource(R.mipmap.review_good);
                } else {
                    fabulousIcon.setImageResource(R.mipmap.review_good_no);
                }
                int likeCount = item.getLikeCount();

                AppHelper.formatCount(context, fabulousNum, likeCount);

                fabulousIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (AppConfig.isLoggedIn(context)) {
                            int parseInt = Integer.parseInt(fabulousNum.getText().toString());
                            // Optimistic update: the icon, count and status change locally before
                            // the code 10 event is posted. The event's like flag is the status
                            // from before the tap, so tapping a liked comment with 12 likes shows
                            // 11, stores false, and sends like=true.
                            isFabulous = item.isLikeStatus();
                            if (isFabulous) {
                                fabulousIcon.setImageResource(R.mipmap.review_good_no);
                                item.setLikeCount(item.getLikeCount() - 1);

                                AppHelper.formatCount(context, fabulousNum, item.getLikeCount());

                            } else {
                                fabulousIcon.setImageResource(R.mipmap.review_good);
                                item.setLikeCount(item.getLikeCount() + 1);
                                AppHelper.formatCount(context, fabulousNum, item.getLikeCount());

                            }
                            item.setLikeStatus(!isFabulous);

                            EventDataBean bean = new EventDataBean();
                            bean.setCode(10);
                            bean.setPosition(dataListPosition);
                            bean.setEpisodeId(item.getEpisodeId());
                            bean.setCommentId(item.getId());
                            bean.setLike(isFabulous);
                            EventBus.getDefault().post(bean);
                        } else {
                            // When the user is not logged in, code 14 is posted and the login
                            // screen opens; the like state and count stay untouched.
                            EventDataBean bean=new EventDataBean();
                            bean.setCode(14);
                            EventBus.getDefault().post(bean);
                            Intent intent = new Intent(context, LoginActivity.class);
                            context.startActivity(intent);
                        }

                    }
                });
                // Text comment: the speech-only delete button and the report row are hidden. Which
                // of the two text views shows the text depends on who wrote the comment.
                if (item.getType() == 1) {
                    releaseDelete.setVisibility(View.GONE);
                    rlReport.setVisibility(View.GONE);
                    releaseTextDelete.setVisibility(View.VISIBLE);
                    // Appends four spaces and the delete label to the comment text. The spans
                    // below treat the last six characters of this string as the delete link.
                    String str = item.getCommentContent() + "    " + context.getResources().getString(R.string.user_cell_delete);
                    SpannableString spannableString = new SpannableString(str);
                    if (item.getUserId() == AppConfig.getUser().getId()) {
                        releaseTextDelete.setVisibility(View.GONE);
                        releaseText.setVisibility(View.VISIBLE);
                        // For the user's own comment, the last six characters become a
                        // ClickableSpan that posts the same code 8 event, with position, episode
                        // id and comment id, as the delete button.
                        spannableString.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View view) {
                                //删除评论
                                EventDataBean bean = new EventDataBean();
                                bean.setCode(8);
                                bean.setPosition(dataListPosition);
                                bean.setEpisodeId(item.getEpisodeId());
                                bean.setCommentId(item.getId());
                                EventBus.getDefault().post(bean);
                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                ds.setUnderlineText(false);//去除下划线
                            }
                        }, str.length() - 6, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // The comment part and the link part get separate foreground colours, and
                        // the link part is drawn at 0.8 size. For a 10-character comment and a
                        // 6-character label the string is 20 characters long, so the split falls
                        // at index 14 and covers exactly the label.
                        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#7F482C")), 0, str.length() - 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFB590")), str.length() - 6, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new RelativeSizeSpan(0.8f), str.length() - 6, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                        releaseText.setText(spannableString);
                        // LinkMovementMethod is what delivers touches to the ClickableSpan;
                        // without it, tapping the delete text would do nothing.
                        releaseText.setMovementMethod(LinkMovementMethod.getInstance());
                    } else {
                        // Other users' text comments use the second text view, and tapping
                        // anywhere on the text posts the same code 9 event that the report row
                        // posts.
                        releaseText.setVisibility(View.GONE);
                        releaseTextDelete.setVisibility(View.VISIBLE);
                        releaseTextDelete.setText(item.getCommentContent());
                        releaseTextDelete.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                EventDataBean bean = new EventDataBean();
                                bean.setCode(9);
                                bean.setCommentId(item.getId());
                                EventBus.getDefault().post(bean);
                            }
                        });
                    }

                } else {
                    rlReport.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams layoutParams = rl_audio.getLayoutParams();
                    // This cast requires rl_audio's parent to be a RelativeLayout; any other
                    // parent type throws ClassCastException here.
                    RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) layoutParams;
                    // Speech time is clamped to 10 on the bean itself, so the duration label also
                    // shows at most 10. For example, a 14-second clip is shown as 10'' with the
                    // widest bubble.
                    if (item.getSpeechTime() > 10) {
                        item.setSpeechTime(10);
                    }
                    // Each second from 1 to 10 selects the next dimension resource, from dp_55 up
                    // to dp_190. A time of 0 or less matches no case and keeps the dp_55 default.
                    int dimenResID = R.dimen.dp_55;
                    switch (item.getSpeechTime()) {
                        case 1:
                            dimenResID = R.dimen.dp_55;
                            break;
                        case 2:
                            dimenResID = R.dimen.dp_70;
                            break;
                        case 3:
                            dimenResID = R.dimen.dp_85;
                            break;
                        case 4:
                            dimenResID = R.dimen.dp_100;
                            break;
                        case 5:
                            dimenResID = R.dimen.dp_115;
                            break;
                        case 6:
                            dimenResID = R.dimen.dp_130;
                            break;
                        case 7:
                            dimenResID = R.dimen.dp_145;
                            break;
                        case 8:
                            dimenResID = R.dimen.dp_160;
                            break;
                        case 9:
                            dimenResID = R.dimen.dp_175;
                            break;
                        case 10:
                            dimenResID = R.dimen.dp_190;
                            break;
                    }
                    // getDimension returns pixels for the current density, and the int cast drops
                    // any fractional part before the width is applied.
                    int widthPX = (int) context.getResources().getDimension(dimenResID);
                    layoutParams1.width = widthPX;
                    rl_audio.setLayoutParams(layoutParams1);
                    releaseText.setVisibility(View.GONE);
                    releaseTextDelete.setVisibility(View.GONE);
                    tvDuration.setText(item.getSpeechTime() + "''");
                    //如果评论是自己的，则可以删除
                    if (item.getUserId() == AppConfig.getUser().getId()) {
                        releaseDelete.setVisibility(View.VISIBLE);
                    } else {
                        releaseDelete.setVisibility(View.GONE);
                    }
                }

            }
        } else if (type == 6) {//Exchange
            // Type 6 rows are Gift products. The benefit type decides which prices are shown and
            // whether the VIP price strip is visible, and the redeem button requires a logged-in
            // user.
            Gift item = (Gift) mDataList.get(dataListPosition);
            if (holder instanceof HeaderFooterRecyclerViewHolder) {
                HeaderFooterRecyclerViewHolder temp = ((HeaderFooterRecyclerViewHolder) holder);
                ImageView ivGiftPic = (ImageView) temp.onBindView(R.id.iv_gift_pic);
                TextView giftName = (TextView) temp.onBindView(R.id.tv_gift_name);
                TextView price = (TextView) temp.onBindView(R.id.tv_price);
                RelativeLayout redeem = (RelativeLayout) temp.onBindView(R.id.rel_redeem);
                ImageView ivGoods = (ImageView) temp.onBindView(R.id.iv_shop_vip_goods);
                ImageView ivGold = (ImageView) temp.onBindView(R.id.iv_vip_price);
                ImageView ivVipGold = (ImageView) temp.onBindView(R.id.iv_vip_gold);
                TextView tvVipPrice = (TextView) temp.onBindView(R.id.tv_vip_price);
                RelativeLayout relVip = (RelativeLayout) temp.onBindView(R.id.rel_vip);
                RelativeLayout rlVipPrice = (RelativeLayout) temp.onBindView(R.id.rl_vip_price);


                // The Arabic goods image and backgrounds are chosen from the device language
                // alone, unlike the gift name below, which follows the app_language preference.
                if (lauguage.equalsIgnoreCase("ar")) {
                    ivGoods.setImageResource(R.mipmap.shop_vip_goods_icon1);
                    rlVipPrice.setBackgroundResource(R.drawable.shape_shop_gift_vip_price_bg_ar);
                    relVip.setBackgroundResource(R.drawable.shape_shop_gift_vip_bg_ar);
                }

                if (PrefUtil.getIntOrMinusOne("app_language") == 1 || (PrefUtil.getIntOrMinusOne("app_language") == -1 && lauguage.equalsIgnoreCase("ar"))) {
                    giftName.setText(item.getNameAr());
                } else {
                    giftName.setText(item.getName());
                }

                RequestOptions options = new RequestOptions();
                options = options.bitmapTransform(new RoundedCorners(DensityUtils.dpToPx(context, 5.0f))).error(R.mipmap.gift_default);
                Glide.with(context).load(item.getPic())
                        .apply(options)
                        .into(ivGiftPic);
                int benefitType = item.getBenefitType();//商品分类 1：Common,2:vip,3:vip goods
                if (benefitType == 1) {//普通商品
                    relVip.setVisibility(View.GONE);
                    rlVipPrice.setVisibility(View.GONE);
                    int promotionType = item.getPromotionType(); //1:Pure Points 2:Points + $
                    if (promotionType == 1) {
                        // A promotion type of 1 shows only the points, so usePoint 300 shows
                        // "300". Any other type appends " + $" and the price, giving "300 + $"
                        // followed by the price.
                        price.setText(item.getUsePoint() + "");
                    } else {
                        price.setText(item.getUsePoint() + " + $" + item.getPrice());
                    }
                } else if (benefitType == 2) {//VIP商品
                    relVip.setVisibility(View.VISIBLE);
                    rlVipPrice.setVisibility(View.VISIBLE);
                    int promotionType = item.getPromotionType(); //1:Pure Points 2:Points + $
                    if (promotionType == 1) {
                        price.setText(item.getUsePoint() + "");
                    } else {
                        price.setText(item.getUsePoint() + " + $" + item.getPrice());
                    }
                    // VIP goods also show a member price in the VIP strip, formatted by
                    // memberPromotionType in the same way as the main price.
                    int memberPromotionType = item.getMemberPromotionType();
                    //vip 价格
                    if (memberPromotionType == 1) {
                        tvVipPrice.setText(item.getMemberPoint() + "");
                    } else {
                        tvVipPrice.setText(item.getMemberPoint() + " + " + "$" + item.getMemberPrice());
                    }

                } else if (benefitType == 3) {//VIP 专享
                    // VIP-only goods hide the VIP strip and the normal price. The member price
                    // goes into the main price view, and the goods badge is shown.
                    relVip.setVisibility(View.GONE);
                    rlVipPrice.setVisibility(View.GONE);
                    ivGoods.setVisibility(View.VISIBLE);
                    //vip 专享价 ，普通价格不显示
                    int memberPromotionType = item.getMemberPromotionType();
                    if (memberPromotionType == 1) {
                        price.setText(item.getMemberPoint() + "");
                    } else {
                        price.setText(item.getMemberPoint() + " + $" + item.getMemberPrice());
                    }

                }
                redeem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Logged-in users go to RedeemActivity with the product id. Everyone else
                        // is sent to login, and the product is not passed along.
                        if (AppConfig.isLoggedIn(context)) {
                            Intent intent = new Intent(context, RedeemActivity.class);
                            intent.putExtra("productId", item.getId());
                            context.startActivity(intent);
                        } else {
                            Intent intent = new Intent(context, LoginActivity.class);
                            context.startActivity(intent);
                        }
                    }
                });

            }
        } else if (type == 7) {//Redeem Record
            // Type 7 rows are RedeemRecord entries showing the product image, localised name,
            // creation time and the total paid beside the points.
            RedeemRecord item = (RedeemRecord) mDataList.get(dataListPosition);
            if (holder instanceof HeaderFooterRecyclerViewHolder) {
                HeaderFooterRecyclerViewHolder temp = ((HeaderFooterRecyclerViewHolder) holder);
                ImageView ivGiftPic = (ImageView) temp.onBindView(R.id.iv_gift_pic);

                RelativeLayout rlRedeemRecord = (RelativeLayout) temp.onBindView(R.id.rl_redeem_record);

                RequestOptions options = new RequestOptions();
                options = options.bitmapTransform(new RoundedCorners(DensityUtils.dpToPx(context, 5.0f))).error(R.mipmap.gift_default);
                Glide.with(context).load(item.getProductPic())
                        .apply(options)
                        .into(ivGiftPic);

                TextView giftName = (TextView) temp.onBindView(R.id.tv_gift_name);
                TextView tvRecordTime = (TextView) temp.onBindView(R.id.tv_record_time);
                tvRecordTime.setText(DateUtil.formatDateTime(item.getCreateTime()));
                if (PrefUtil.getIntOrMinusOne("app_language") == 1 || (PrefUtil.getIntOrMinusOne("app_language") == -1 && lauguage.equalsIgnoreCase("ar"))) {
                    giftName.setText(item.getProductNameAr());
                } else {
                    giftName.setText(item.getProductName());
                }

                TextView price = (TextView) temp.onBindView(R.id.tv_price);
                int usePoints = item.getUsePoints();//积分
                double payPrice = item.getPayPrice();//商品价格
                double shipping = item.getShipping();//运费
                double taxRate = item.getTaxRate();//税
                int promotionType = item.getPromotionType(); //1:Pure Points 2:Points + $
                // With pure points, the dollar part appears only when shipping is nonzero, and it
                // is shipping plus tax. Otherwise it is pay price plus tax, plus shipping when
                // nonzero. For example, promotion 2 with 200 points, pay 10.0, shipping 0 and tax
                // 0.5 shows "200 + $10.5".
                if (promotionType == 1) {
                    if (shipping == 0) {
                        price.setText(usePoints + "");
                    } else {
                        price.setText(usePoints + " + $" + (shipping + taxRate));
                    }
                } else {
                    if (shipping == 0) {
                        price.setText(usePoints + " + $" + (payPrice + taxRate));
                    } else {
                        price.setText(usePoints + " + $" + (payPrice + shipping + taxRate));
                    }

                }

            }
        } else if (type == 8) {//Daily task
            // Type 8 rows are daily tasks with a points reward, an episode cover and a localised
            // title. Completed tasks are greyed; pending ones show the task-type icon and a
            // duration or share label.
            DailyTaskDataBean item = (DailyTaskDataBean) mDataList.get(dataListPosition);
            if (holder instanceof HeaderFooterRecyclerViewHolder) {
                HeaderFooterRecyclerViewHolder temp = ((HeaderFooterRecyclerViewHolder) holder);
                TextView tvGoldNum = (TextView) temp.onBindView(R.id.tv_get_gold);
                ImageView ivTaskCover = (ImageView) temp.onBindView(R.id.iv_task_cover);
                TextView tvTaskName = (TextView) temp.onBindView(R.id.tv_task_video_name);
                ImageView ivTaskType = (ImageView) temp.onBindView(R.id.iv_task_type);
                TextView tvTaskContent = (TextView) temp.onBindView(R.id.tv_task_content);
                LinearLayout llTaskStart = (LinearLayout) temp.onBindView(R.id.ll_task_start);
                RelativeLayout relItemDailyTask = (RelativeLayout) temp.onBindView(R.id.rel_item_daily_task);

                tvGoldNum.setText(String.valueOf(item.getPoints()));
                RequestOptions requestOptions = new RequestOptions();
                RequestOptions transform = requestOptions.bitmapTransform(new RoundedCorners(DensityUtils.dpToPx(context, 5.0f)));
                Glide.with(context)
                        .load(item.getEpisodeCover())
                        .apply(transform)
                        .into(ivTaskCover);

                //根据语言显示标题
                if (PrefUtil.getIntOrMinusOne("app_language") == 1 || (PrefUtil.getIntOrMinusOne("app_language") == -1 && lauguage.equalsIgnoreCase("ar"))) {
                    tvTaskName.setText(item.getEpisodeTitleAr());
                } else {
                    tvTaskName.setText(item.getEpisodeTitle());
                }

                // A completed task hides the type icon, shows the done text and swaps both
                // backgrounds. The pending branch sets all of them back, because holders are
                // recycled.
                if (item.isComplate()) {
                    ivTaskType.setVisibility(View.GONE);
                    tvTaskContent.setText(R.string.done);
                    llTaskStart.setBackgroundResource(R.drawable.shape_grey_check);
                    relItemDailyTask.setBackgroundResource(R.drawable.shape_grey_task_bg);
                } else {
                    ivTaskType.setVisibility(View.VISIBLE);
                    llTaskStart.setBackgroundResource(R.drawable.shape_orange_login_bg);
                    relItemDailyTask.setBackgroundResource(R.drawable.shape_green_task_bg);
                    // Task type 1 shows the play icon and a watch-time label. Every other task
                    // type is shown with the share icon and share text.
                    if (item.getTaskType() == 1) {
                        Glide.with(context).load(R.mipmap.task_play_video)
                                .into(ivTaskType);
                        int watchTime = item.getWatchTime();
                        if (PrefUtil.getIntOrMinusOne("app_language") == 1 || (PrefUtil.getIntOrMinusOne("app_language") == -1 && lauguage.equalsIgnoreCase("ar"))) {//阿拉伯
                            // Arabic wording depends on the count: 1 uses the minute string alone,
                            // 2 a dedicated two-minute string, 3 to 10 the number with the minutes
                            // string, and above 10 the number with the singular minute string. A
                            // value of 0 or less sets no text.
                            if (watchTime == 1) {
                                tvTaskContent.setText(context.getResources().getString(R.string.minute));
                            } else if (watchTime == 2) {
                                tvTaskContent.setText(context.getResources().getString(R.string.two_minute));
                            } else if (3 <= watchTime && watchTime <= 10) {
                                tvTaskContent.setText(watchTime + " " + context.getResources().getString(R.string.minutes));
                            } else if (watchTime > 10) {
                                tvTaskContent.setText(watchTime + " " + context.getResources().getString(R.string.minute));
                            }

                        } else {//其他语言
                            // Other languages use the singular string only for exactly 1 and the
                            // plural string otherwise, so 0 shows as "0" followed by the minutes
                            // string.
                            if (item.getWatchTime() == 1) {
                                int time = item.getWatchTime();
                                tvTaskContent.setText(time + " " + context.getResources().getString(R.string.minute));
                            } else {
                                int time = item.getWatchTime();
                                tvTaskContent.setText(time + " " + context.getResources().getString(R.string.minutes));
                            }
                        }
                    } else {
                        Glide.with(context).load(R.mipmap.task_share)
                                .into(ivTaskType);

                        tvTaskContent.setText(R.string.share);
                    }

                }
                //开始任务
                llTaskStart.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Starting a task needs a network type other than 1 and a login, and
                        // completed tasks ignore the tap. The code 15 event carries the task type
                        // as comment type, the episode, the video id as ad id, the task's own id
                        // in the position field, the watch time and the points.
                        int netWorkType = NetworkUtils2.getNetworkType(context);
                        if (netWorkType == 1) {
                            showNetworkTip();
                        } else {
                            if (AppConfig.isLoggedIn(context)) {
                                if (!item.isComplate()) {
                                    EventDataBean bean = new EventDataBean();
                                    bean.setCode(15);
                                    bean.setCommentType(item.getTaskType());
                                    bean.setEpisodeId(item.getEpisodeId());
                                    bean.setAdId(item.getVideoId());
                                    bean.setPosition(item.getId());
                                    bean.setWatchTime(item.getWatchTime());
                                    bean.setPoints(item.getPoints());
                                    EventBus.getDefault().post(bean);
                                }
                            } else {
                                Intent intent = new Intent(context, LoginActivity.class);
                                context.startActivity(intent);
                            }
                        }
                    }
                });


            }
        } else if (type == 9) {//stars记录
            // Type 9 rows are star records with a localised description, a time, and a signed
            // change count.
            StarsRecordDataBean.ListBean item = (StarsRecordDataBean.ListBean) mDataList.get(dataListPosition);
            if (holder instanceof HeaderFooterRecyclerViewHolder) {
                HeaderFooterRecyclerViewHolder temp = ((HeaderFooterRecyclerViewHolder) holder);
                TextView tvRecordTitle = (TextView) temp.onBindView(R.id.tv_stars_record_title);
                TextView tvRecordTime = (TextView) temp.onBindView(R.id.tv_stars_record_time);
                TextView tvRecordStars2 = (TextView) temp.onBindView(R.id.tv_stars_record_value);
                View view = temp.onBindView(R.id.view_line);//分割线

                //根据语言显示标题
                if (PrefUtil.getIntOrMinusOne("app_language") == 1 || (PrefUtil.getIntOrMinusOne("app_language") == -1 && lauguage.equalsIgnoreCase("ar"))) {
                    tvRecordTitle.setText(item.getDescriptionAr());
                } else {
                    tvRecordTitle.setText(item.getDescription());
                }

                tvRecordTime.setText(DateUtil.formatDateTime(item.getCreateTime()));
                // A change type of 0 is shown with a minus sign and the BF947E colour; every other
                // value gets a plus sign and the FF8445 colour.
                if (item.getChangeType() == 0) {
                    tvRecordStars2.setText("-" + item.getChangeCount());
                    tvRecordStars2.setTextColor(context.getResources().getColor(R.color.color_BF947E));
                } else {
                    tvRecordStars2.setText("+" + item.getChangeCount());
                    tvRecordStars2.setTextColor(context.getResources().getColor(R.color.color_FF8445));
                }

                // Hides the divider only under the last element; for a 5-element list that is
                // dataListPosition 4.
                if (mDataList.size() > 0 && dataListPosition == mDataList.size() - 1) {
                    view.setVisibility(View.GONE);
                } else {
                    view.setVisibility(View.VISIBLE);
                }
            }
        } else if (type == 10) {//签到
            SignInListDataBean item = (SignInListDataBean) mDataList.get(dataListPosition);
            if (holder instanceof HeaderFooterRecyclerViewHolder) {
                HeaderFooterRecyclerViewHolder temp = ((HeaderFooterRecyclerViewHolder) holder);
                TextView tvStarsNum = (TextView) temp.onBindView(R.id.tv_sign_in_num);
                ImageView ivSignGold = (ImageView) temp.onBindView(R.id.iv_sign_in_gold);
                TextView tvSignTitle = (TextView) temp.onBindView(R.id.tv_sign_in_title);
                LinearLayout llSignIn = (LinearLayout) temp.onBindView(R.id.ll_sign_in);

                //根据语言显示标题
                if (PrefUtil.getIntOrMinusOne("app_language") == 1 || (PrefUtil.getIntOrMinusOne("app_language") == -1 && lauguage.equalsIgnoreCase("ar"))) {
                    tvSignTitle.setText(item.getDescriptionAr());
                } else {
                    tvSignTitle.setText(item.getDescription());
                }
                tvStarsNum.setText(String.valueOf(item.getPoints()));
                // Signed entries use the sign icon, the grey background drawable and the 999999
                // text colour. Unsigned ones use the plain icon, the green drawable and white
                // text.
                if (item.isSign()) {
                    Glide.with(context).load(R.mipmap.icon_integral_gold_sign)
                            .into(ivSignGold);
                    llSignIn.setBackgroundResource(R.drawable.shape_grey_5dp_corners);
                    tvStarsNum.setTextColor(context.getResources().getColor(R.color.color_999999));
                } else {
                    Glide.with(context).load(R.mipmap.icon_integral_gold)
                            .into(ivSignGold);
                    llSignIn.setBackgroundResource(R.drawable.shape_green_5dp_corners);
                    tvStarsNum.setTextColor(context.getResources().getColor(R.color.white));
                }

            }
        } else if (type == 12) {//地址管理
            // Type 12 rows are MyAddress entries showing the joined address, receiver and phone, a
            // default marker, and edit and delete actions.
            MyAddress address = (MyAddress) mDataList.get(dataListPosition);
            if (holder instanceof HeaderFooterRecyclerViewHolder) {
                HeaderFooterRecyclerViewHolder temp = ((HeaderFooterRecyclerViewHolder) holder);
                String apt = "";
                String state = "";
                TextView tvLocation = (TextView) temp.onBindView(R.id.tv_location);
                ImageView ivSelectedAddress = (ImageView) temp.onBindView(R.id.iv_selected);

                if (!TextUtils.isEmpty(address.getFloor())) {
                    apt = address.getFloor()+",";
                }

                if (!TextUtils.isEmpty(address.getState())) {
                    state = address.getState()+",";
                }
                // Builds a comma-separated line in which floor and state add their own trailing
                // comma only when non-empty, so there is never a doubled comma. For example, floor
                // F, street S, city C, no state and country N give "F,S,C,N".
                String str = apt + address.getStreet()  + "," + address.getCity() + "," + state + address.getCountry();

                tvLocation.setText(str);

                TextView tvName = (TextView) temp.onBindView(R.id.tv_name);
                TextView tvNumber = (TextView) temp.onBindView(R.id.tv_number);
                tvName.setText(address.getReceiverName());
                // The area code follows a plus sign, and the phone number follows it with no
                // separator, so area code A and number P give "+AP".
                tvNumber.setText("+" + address.getAreaCode() + address.getReceiverPhone());

                //判断默认地址
                if (address.getId() == PrefUtil.getInt2("addressId", -1)) {
                    address.setDefault(true);
                    ivSelectedAddress.setVisibility(View.VISIBLE);
                    if (lauguage.equalsIgnoreCase("ar")) {
                        Glide.with(context).load(R.mipmap.select_address_ar)
                                .into(ivSelectedAddress);
                    } else {
                        Glide.with(context).load(R.mipmap.select_address)
                                .into(ivSelectedAddress);
                    }
                    PrefUtil.putInt("addressId", address.getId());
                    PrefUtil.putString("receiverName", address.getReceiverName());
                    PrefUtil.putString("recerverPhone", address.getReceiverPhone());
                    PrefUtil.putString("Apt", address.getFloor());
                    PrefUtil.putString("street", address.getStreet());
                    PrefUtil.putString("city", address.getCity());
                    PrefUtil.putString("state", address.getState());
                    PrefUtil.putString("country", address.getCountry());
                    PrefUtil.putString("areaCode", address.getAreaCode());
                } else {
                    address.setDefault(false);
                    temp.onBindView(R.id.iv_selected).setVisibility(View.GONE);
                }

                View ivEditAddress = temp.onBindView(R.id.iv_edit_address);
                View ivDeleteAddress = temp.onBindView(R.id.iv_delete_address);
                //编辑地址
                ivEditAddress.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //编辑地址
                        Intent intent = new Intent(context, AddAddressActivity.class);
                        // The whole MyAddress object is put into the Intent, which requires it to
                        // be Serializable or Parcelable for putExtra to accept it.
                        intent.putExtra("editAddress", address);
                        context.startActivity(intent);

                    }
                });
                //删除地址
                ivDeleteAddress.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //删除地址
                        EventDataBean dataBean = new EventDataBean();
                        // Deletion is left to the event subscriber. The event carries
                        // DELETE_ADDRESS as its code, plus the row index and the address id.
                        dataBean.setCode(DELETE_ADDRESS);
                        dataBean.setPosition(dataListPosition);
                        dataBean.setAddressId(address.getId());
                        EventBus.getDefault().post(dataBean);
                    }
                });

            }
        } else if (type == 11) {//区号

            // Type 11 rows show a country name, in Arabic or English according to the language
            // test.
            Country item = (Country) mDataList.get(dataListPosition);
            if (holder instanceof HeaderFooterRecyclerViewHolder) {
                HeaderFooterRecyclerViewHolder temp = ((HeaderFooterRecyclerViewHolder) holder);
                TextView tvCountry = (TextView) temp.onBindView(R.id.tv_country);
                if (PrefUtil.getIntOrMinusOne("app_language") == 1 || (PrefUtil.getIntOrMinusOne("app_language") == -1 && lauguage.equalsIgnoreCase("ar"))) {
                    tvCountry.setText(item.getCountryNameAr());
                } else {
                    tvCountry.setText(item.getCountryNameEn());
                }
            }
        } else if (type == 13) {//Gift
            GiftListDataBean.ListBean item = (GiftListDataBean.ListBean) mDataList.get(dataListPosition);
            if (holder instanceof HeaderFooterRecyclerViewHolder) {
                HeaderFooterRecyclerViewHolder temp = ((HeaderFooterRecyclerViewHolder) holder);
                ImageView ivGiftItem = (ImageView) temp.onBindView(R.id.iv_gift_item);
                //加载图片
                Glide.with(context).load(item.getBarrageUrl()).into(ivGiftItem);
                ivGiftItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The listener's position argument receives the icon's on-screen x
                        // coordinate, read with getLocationOnScreen, rather than a list index.
                        final int[] location = new int[2];
                        ivGiftItem.getLocationOnScreen(location);
                        int x = location[0];
                        int y = location[1];
                        mItemClickListener.onItemClick(item, x);
                    }
                });
            }
        } else if (type == 14) {//right
            MemberRight.Rights item = (MemberRight.Rights) mDataList.get(dataListPosition);
            if (holder instanceof HeaderFooterRecyclerViewHolder) {
                HeaderFooterRecyclerViewHolder temp = ((HeaderFooterRecyclerViewHolder) holder);
                ImageView ivRight = (ImageView) temp.onBindView(R.id.iv_right);
                // Type 14 rows load the right's picture and show its name, in Arabic or not
                // according to the language test.
                Glide.with(context).load(item.getRightsPic()).into(ivRight);
                TextView tvRight = (TextView) temp.onBindView(R.id.tv_right);
                //根据语言显示标题
                if (PrefUtil.getIntOrMinusOne("app_language") == 1 || (PrefUtil.getIntOrMinusOne("app_language") == -1 && lauguage.equalsIgnoreCase("ar"))) {
                    tvRight.setText(item.getRightsNameAr());
                } else {
                    tvRight.setText(item.getRightsName());
                }

            }
        } else if (type == 15) {
            Object item = mDataList.get(dataListPosition);
            if (holder instanceof HeaderFooterRecyclerViewHolder) {
                HeaderFooterRecyclerViewHolder temp = ((HeaderFooterRecyclerViewHolder) holder);

            }
        } else if (type == 16) {//games list
            // Type 16 rows show a game cover chosen by the language test, and a tap opens the game
            // URL in a web view whose orientation depends on the game type.
            GamesListDataBean item = (GamesListDataBean) mDataList.get(dataListPosition);
            if (holder instanceof HeaderFooterRecyclerViewHolder) {
                HeaderFooterRecyclerViewHolder temp = ((HeaderFooterRecyclerViewHolder) holder);
                ImageView ivGameCover = (ImageView) temp.onBindView(R.id.iv_game_cover);
                //加载图片
                if (PrefUtil.getIntOrMinusOne("app_language") == 1 || (PrefUtil.getIntOrMinusOne("app_language") == -1 && lauguage.equalsIgnoreCase("ar"))) {
                    Glide.with(context).load(item.getGamePicAr()).into(ivGameCover);
                } else {
                    Glide.with(context).load(item.getGamePic()).into(ivGameCover);
                }
                int gameType = item.getType();

                ivGameCover.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //点击后上报
                        adjustGamesItem(item.getId());
                        // Game type 1 opens the vertical web view with lickType 0. Every other
                        // type opens the horizontal web view with type 1, and both receive the
                        // game URL.
                        if (gameType == 1) {
                            //竖屏
                            Intent intent = new Intent(context, WebViewVerticalScreenActivity.class);
                            intent.putExtra("lickType", 0);
                            intent.putExtra("url", item.getGameUrl());
                            context.startActivity(intent);
                        } else {
                            //横屏
                            Intent intent = new Intent(context, WebViewHorizontalScreenActivity.class);
                            intent.putExtra("type", 1);
                            intent.putExtra("url", item.getGameUrl());
                            context.startActivity(intent);
                        }

                    }
                });
            }
        } else if (type == 17) {
            // Type 17 is a second history layout, with no block check, no click guard and no long
            // press. A cover tap posts the same code 5 event with position and bean as type 3.
            HistoryEditonBean item = (HistoryEditonBean) mDataList.get(dataListPosition);
            if (holder instanceof HeaderFooterRecyclerViewHolder) {
                HeaderFooterRecyclerViewHolder temp = ((HeaderFooterRecyclerViewHolder) holder);
                ImageView ivCover = (ImageView) temp.onBindView(R.id.item_homevideolist_item_iv);
                TextView homevideolistTv = (TextView) temp.onBindView(R.id.item_homevideolist_item_tv);
                ImageView ivDelete = (ImageView) temp.onBindView(R.id.iv_delete);
                ImageView ivMantle = (ImageView) temp.onBindView(R.id.item_mantle);
                ImageView ivMember = (ImageView) temp.onBindView(R.id.iv_member);
                ImageView ivLock = (ImageView) temp.onBindView(R.id.iv_lock);

                //圆角
                CornerTransform transformation = new CornerTransform(context, DensityUtils.dpToPx(context, 5.0f));
                transformation.setExceptCorner(false, false, true, true);
                RequestOptions options = new RequestOptions()
                        .error(R.mipmap.default_video_item)//加载错误之后的错误图
                        .placeholder(R.mipmap.default_video_item)//加载成功之前占位图
                        .transforms(transformation);
                Glide.with(context).asBitmap()
                        .load(item.getPrePic())
                        .apply(options)
                        .into(ivCover);

                if (item.isLock()) {
                    ivMember.setVisibility(View.VISIBLE);
                } else {
                    ivMember.setVisibility(View.GONE);
                }

                if (item.isDelete()) {
                    ivDelete.setVisibility(View.VISIBLE);
                    ivMantle.setVisibility(View.VISIBLE);
                } else {
                    ivDelete.setVisibility(View.GONE);
                    ivMantle.setVisibility(View.GONE);
                }

                ivDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mItemClickListener.onItemClick(item, dataListPosition);
                    }
                });

                ivCover.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EventDataBean bean = new EventDataBean();
                        bean.setCode(5);
                        bean.setPosition(dataListPosition);
                        bean.setHistoryBean(item);
                        EventBus.getDefault().post(bean);
                    }
                });

                //根据语言显示标题
                if (PrefUtil.getIntOrMinusOne("app_language") == 1 || (PrefUtil.getIntOrMinusOne("app_language") == -1 && lauguage.equalsIgnoreCase("ar"))) {
                    homevideolistTv.setText(item.getTitleAr());
                } else {
                    homevideolistTv.setText(item.getTitle());
                }

            }
        } else if (type == 18) {//图片 picture
            // Type 18 rows are plain Strings used as image sources, and a tap opens DialogBanned
            // with the same String.
            String content = (String) mDataList.get(dataListPosition);
            if (holder instanceof HeaderFooterRecyclerViewHolder) {
                HeaderFooterRecyclerViewHolder temp = ((HeaderFooterRecyclerViewHolder) holder);

                //加载图片
                ImageView imageView = (ImageView) temp.onBindView(R.id.fiv);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DialogBanned.showDialogForLoading(context, content);
                    }
                });
                RequestOptions options = new RequestOptions();
                options.transform(new CenterCrop());
                // After Glide delivers the bitmap, this target's setResource lets the base class
                // set it, then replaces it with a RoundedBitmapDrawable of radius 10 dp built from
                // the same bitmap.
                Glide.with(context).asBitmap().load(content).apply(options).into(new BitmapImageViewTarget(imageView) {
                    @Override
                    public void setResource(Bitmap resource) {
                        super.setResource(resource);
                        RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        circularBitmapDrawable.setCornerRadius(DensityUtils.dpToPx(context, 10f));
                        imageView.setImageDrawable(circularBitmapDrawable);
                    }
                });

            }
        } else if (type == 19) {//意见反馈列表 my feedback list
            // Type 19 rows show feedback text and time. An unread dot appears while the read
            // status is false.
            MyFeedbackListDataBean.ListBean item = (MyFeedbackListDataBean.ListBean) mDataList.get(dataListPosition);
            if (holder instanceof HeaderFooterRecyclerViewHolder) {
                HeaderFooterRecyclerViewHolder temp = ((HeaderFooterRecyclerViewHolder) holder);
                TextView tvFeedbackContent = (TextView) temp.onBindView(R.id.tv_feedback_content);
                TextView tvFeedbackTime = (TextView) temp.onBindView(R.id.tv_feedback_time);
                ImageView ivUnread = (ImageView) temp.onBindView(R.id.iv_unread);
                ImageView ivIgnore = (ImageView) temp.onBindView(R.id.iv_ok);

                tvFeedbackContent.setText(item.getContent());
                tvFeedbackTime.setText(DateUtil.formatDateTime(item.getCreateTimeStamp()));

                if (item.isReadStatus()) {
                    ivUnread.setVisibility(View.GONE);
                } else {
                    ivUnread.setVisibility(View.VISIBLE);
                }

                // Status 1 shows the iv_ok mark; every other status hides it.
                if (item.getStatus() == 1) {
                    ivIgnore.setVisibility(View.VISIBLE);
                } else {
                    ivIgnore.setVisibility(View.GONE);
                }
            }
        } else if (type == 20) {//标签名 tagName
            TagBean item = (TagBean) mDataList.get(dataListPosition);
            if (holder instanceof HeaderFooterRecyclerViewHolder) {
                HeaderFooterRecyclerViewHolder temp = ((HeaderFooterRecyclerViewHolder) holder);
                TextView tag = (TextView) temp.onBindView(R.id.iv_tag_name);
                //根据语言显示标题
                if (PrefUtil.getIntOrMinusOne("app_language") == 1 || (PrefUtil.getIntOrMinusOne("app_language") == -1 && lauguage.equalsIgnoreCase("ar"))) {
                    // Tag names are shown with a leading "# " in either language.
                    tag.setText("# " + item.getThemeNameAr());
                } else {
                    tag.setText("# " + item.getThemeName());
                }
            }
        } else if (type == 21||type == 22) {//关注/粉丝列表
            // Types 21 and 22 share one follow-list layout. The relation value decides the
            // button's label and style, and the type decides which event codes a tap posts.
            FollowedUserBean item = (FollowedUserBean) mDataList.get(dataListPosition);
            if (holder instanceof HeaderFooterRecyclerViewHolder) {
                HeaderFooterRecyclerViewHolder temp = ((HeaderFooterRecyclerViewHolder) holder);
                ImageView ivDefault = (ImageView) temp.onBindView(R.id.iv_user_info);
                ImageView ivAvatar = (CircleImageView) temp.onBindView(R.id.iv_avate);
                TextView tvName = (TextView) temp.onBindView(R.id.tv_name);
                TextView tvFollow = (TextView) temp.onBindView(R.id.tv_follow);

                //获取头像
                String avater = item.getAvater();
                // A non-empty avatar URL shows the circular image and makes the default head
                // INVISIBLE, which keeps its space. An empty URL shows the default head and
                // removes the circle with GONE.
                if (!TextUtils.isEmpty(avater)) {
                    ivAvatar.setVisibility(View.VISIBLE);
                    //加载头像封面
                    Glide.with(context).load(avater).into(ivAvatar);
                    ivDefault.setVisibility(View.INVISIBLE);
                } else {
                    ivDefault.setVisibility(View.VISIBLE);
                    ivDefault.setImageResource(R.mipmap.default_user_head);
                    ivAvatar.setVisibility(View.GONE);

                }
                tvName.setText(item.getUserName());

                // Labels: relation 1 shows follow-back; relation 0 shows following in list 21. In
                // list 22, a 0 is rewritten to 2 during bind and shown as follow. Relations 2 and
                // 3 show follow.
                if (item.getRelation() == 1) {
                    tvFollow.setBackgroundResource(R.drawable.shape_following_green_check);
                    tvFollow.setText(R.string.follow_back);
                    tvFollow.setTextColor(context.getResources().getColor(R.color.color_46D050));
                } else if (item.getRelation() == 0) {
                    if (type==21) {
                        tvFollow.setBackgroundResource(R.drawable.shape_following_green_check);
                        tvFollow.setText(R.string.following_text);
                        tvFollow.setTextColor(context.getResources().getColor(R.color.color_46D050));
                    }else {
                        item.setRelation(2);
                        tvFollow.setBackgroundResource(R.drawable.shape_green_check);
                        tvFollow.setText(R.string.follow);
                        tvFollow.setTextColor(context.getResources().getColor(R.color.white));
                    }

                } else if (item.getRelation() == 2) {
                    if (type==21) {
                        tvFollow.setBackgroundResource(R.drawable.shape_green_check);
                        tvFollow.setText(R.string.follow);
                        tvFollow.setTextColor(context.getResources().getColor(R.color.white));
                    }else {
                        tvFollow.setBackgroundResource(R.drawable.shape_green_check);
                        tvFollow.setText(R.string.follow);
                        tvFollow.setTextColor(context.getResources().getColor(R.color.white));
                    }
                } else if (item.getRelation() == 3) {
                    tvFollow.setBackgroundResource(R.drawable.shape_green_check);
                    tvFollow.setText(R.string.follow);
                    tvFollow.setTextColor(context.getResources().getColor(R.color.white));
                }

                // One event object per bind, shared by every tap on this row. It carries only the
                // position, and each tap sets the code before posting.
                EventDataBean eventDataBean = new EventDataBean();
                eventDataBean.setPosition(dataListPosition);

                tvFollow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // On tap, 1 becomes 2 and 0 becomes 3, posting code 26 for list 21 or 28
                        // for list 22; 2 becomes 1 and 3 becomes 0, posting 25 or 27. Because list
                        // 22 rewrites 0 to 2 on bind, the 0-to-3 step only occurs in list 21.
                        if (item.getRelation() == 1) {
                            if (type==21){
                                eventDataBean.setCode(26);
                            }else {
                                eventDataBean.setCode(28);
                            }

                            EventBus.getDefault().post(eventDataBean);
                            item.setRelation(2);

                        } else if (item.getRelation() == 0) {
                            item.setRelation(3);
                            if (type==21){
                                eventDataBean.setCode(26);
                            }else {
                                eventDataBean.setCode(28);
                            }
                            EventBus.getDefault().post(eventDataBean);
                        } else if (item.getRelation() == 2) {
                            item.setRelation(1);
                            if (type==21){
                                eventDataBean.setCode(25);
                            }else {
                                eventDataBean.setCode(27);
                            }
                            EventBus.getDefault().post(eventDataBean);
                        } else if (item.getRelation() == 3) {
                            item.setRelation(0);
                            if (type==21){
                                eventDataBean.setCode(25);
                            }else {
                                eventDataBean.setCode(27);
                            }
                            EventBus.getDefault().post(eventDataBean);
                        }
                        // Rebinding every row redraws this button from the new relation and, in
                        // list 22, turns a freshly set 0 into 2.
                        notifyDataSetChanged();

                    }
                });
            }
        } else if (type == 23) {//视频状态
            // Type 23 rows are the user's uploaded short videos. Review status decides which
            // overlays are shown, and the failed states offer re-upload, delete and a reason
            // dialog.
            ShortVideoBean item = (ShortVideoBean) mDataList.get(dataListPosition);
            if (holder instanceof HeaderFooterRecyclerViewHolder) {
                HeaderFooterRecyclerViewHolder temp = ((HeaderFooterRecyclerViewHolder) holder);
                TextView tvStarNum = (TextView) temp.onBindView(R.id.tv_star_num);
                ImageView ivStatus = (ImageView) temp.onBindView(R.id.iv_status_icon);
                ImageView ivPic = (ImageView) temp.onBindView(R.id.iv_picture);
                ImageView ivQuestion = (ImageView) temp.onBindView(R.id.iv_question);
                RelativeLayout rlUploadFailed = (RelativeLayout) temp.onBindView(R.id.rl_upload_failed);
                RelativeLayout rlReUpload = (RelativeLayout) temp.onBindView(R.id.rl_re_upload);
                RelativeLayout rlDelete = (RelativeLayout) temp.onBindView(R.id.rl_delete);

                // The Arabic question icon is chosen from the device language alone.
                if (lauguage.equalsIgnoreCase("ar")){
                    ivQuestion.setImageResource(R.mipmap.icon_question_ar);
                }
                ivQuestion.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DialogFailedToReview.showDialogForLoading(context,
                                context.getString(R.string.failed_to_review),
                                TextUtils.isEmpty(item.getReviewContent())?"":item.getReviewContent());
                    }
                });

                //重新上传
                rlReUpload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Re-upload is refused while any stored video has status 1, with a
                        // try-later toast. Otherwise the row switches to status 4 and is redrawn
                        // before PublishService starts with the description, cover, theme, size
                        // and project config.
                        List<UploadShortVideoBean> shortVideoBeans = shortVideoHelper.getVideosByStatus(1);

                        if (shortVideoBeans.size() > 0) {
                            ToastUtil2.showShortToast(context.getString(R.string.try_later_again),0);
                        } else {
                            item.setReviewStatus(4);
                            notifyDataSetChanged();
                            Intent service = new Intent(context, PublishService.class);
                            service.putExtra("desc", item.getDescription());
                            service.putExtra("imagePath", item.getCoverUrl());
                            // The video id value is passed both as videoPath and as mOutputPath.
                            service.putExtra("videoPath", item.getVideoId());
                            service.putExtra("isSave", item.getIsSave());
                            service.putExtra("themeId", item.getThemeId());
                            service.putExtra("key_param_video_width", item.getVideoWidth());
                            service.putExtra("key_param_video_height", item.getVideoHeight());
                            service.putExtra("project_json_path", item.getConfig());
                            service.putExtra("mOutputPath", item.getVideoId());
                            context.startService(service);
                        }

                    }
                });

                //删除视频
                rlDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Deletes only when a local record exists for this video path. The row is
                        // removed by the index captured at bind, and every row is then rebound so
                        // later rows get their new indices.
                        if (shortVideoHelper.existsByVideoPath(item.getVideoId())) {
                            shortVideoHelper.deleteByVideoPath(item.getVideoId());
                            mDataList.remove(dataListPosition);
                            notifyDataSetChanged();
                        }
                    }
                });

                RequestOptions options = new RequestOptions();
                options.transform(new CenterCrop());
                RelativeLayout rl_cover = (RelativeLayout) temp.onBindView(R.id.rl_uploading);
                Glide.with(context).asBitmap().load(item.getCoverUrl()).apply(options).into(new BitmapImageViewTarget(ivPic) {
                    @Override
                    public void setResource(Bitmap resource) {
                        super.setResource(resource);
                        RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        circularBitmapDrawable.setCornerRadius(DensityUtils.dpToPx(context, 10f));
                        ivPic.setImageDrawable(circularBitmapDrawable);
                    }
                });
                // Status 1 shows the star icon with the like count; 2 shows the failed icon, text
                // and question button; 3 shows the checking icon and under-review text; 4 shows
                // only the uploading cover; 5 shows the failed icon with the upload-failed panel.
                if (item.getReviewStatus() == 1) {
                    rl_cover.setVisibility(View.GONE);
                    ivStatus.setImageResource(R.mipmap.icon_star);

                    AppHelper.formatCount(context, tvStarNum, item.getLikeCount());
                    ivStatus.setVisibility(View.VISIBLE);
                    tvStarNum.setVisibility(View.VISIBLE);
                    ivQuestion.setVisibility(View.GONE);
                    rlUploadFailed.setVisibility(View.GONE);
                } else if (item.getReviewStatus() == 2) {
                    rl_cover.setVisibility(View.GONE);
                    ivStatus.setImageResource(R.mipmap.icon_review_failed);
                    tvStarNum.setText(context.getString(R.string.failed_to_review));
                    ivStatus.setVisibility(View.VISIBLE);
                    tvStarNum.setVisibility(View.VISIBLE);
                    ivQuestion.setVisibility(View.VISIBLE);
                    rlUploadFailed.setVisibility(View.GONE);
                } else if (item.getReviewStatus() == 3) {
                    rl_cover.setVisibility(View.GONE);
                    ivStatus.setImageResource(R.mipmap.icon_checking);
                    ivStatus.setVisibility(View.VISIBLE);
                    tvStarNum.setVisibility(View.VISIBLE);
                    tvStarNum.setText(context.getString(R.string.under_review));
                    ivQuestion.setVisibility(View.GONE);
                    rlUploadFailed.setVisibility(View.GONE);
                } else if (item.getReviewStatus() == 4) {
                    rl_cover.setVisibility(View.VISIBLE);
                    ivStatus.setVisibility(View.GONE);
                    tvStarNum.setVisibility(View.GONE);
                    ivQuestion.setVisibility(View.GONE);
                    rlUploadFailed.setVisibility(View.GONE);
                    // For statuses 4 and 5 the cover is loaded a second time with memory and disk
                    // caching turned off, so it is read from its source rather than from Glide's
                    // caches.
                    RequestOptions options1 = new RequestOptions();
                    options1.transform(new CenterCrop()).skipMemoryCache(true)//跳过内存缓存
                            .diskCacheStrategy(DiskCacheStrategy.NONE);//不缓存磁盘

                    Glide.with(context).asBitmap().load(item.getCoverUrl()).apply(options1).into(new BitmapImageViewTarget(ivPic) {
                        @Override
                        public void setResource(Bitmap resource) {
                            super.setResource(resource);
                            RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                            circularBitmapDrawable.setCornerRadius(DensityUtils.dpToPx(context, 10f));
                            ivPic.setImageDrawable(circularBitmapDrawable);
                        }
                    });


                } else if (item.getReviewStatus() == 5) {
                    ivQuestion.setVisibility(View.GONE);
                    rl_cover.setVisibility(View.GONE);
                    ivStatus.setImageResource(R.mipmap.icon_review_failed);
                    ivStatus.setVisibility(View.VISIBLE);
                    tvStarNum.setVisibility(View.VISIBLE);
                    rlUploadFailed.setVisibility(View.VISIBLE);
                    tvStarNum.setText(context.getString(R.string.upload_failed1));
                    RequestOptions options1 = new RequestOptions();
                    options1.transform(new CenterCrop()).skipMemoryCache(true)//跳过内存缓存
                            .diskCacheStrategy(DiskCacheStrategy.NONE);//不缓存磁盘

                    Glide.with(context).asBitmap().load(item.getCoverUrl()).apply(options1).into(new BitmapImageViewTarget(ivPic) {
                        @Override
                        public void setResource(Bitmap resource) {
                            super.setResource(resource);
                            RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                            circularBitmapDrawable.setCornerRadius(DensityUtils.dpToPx(context, 10f));
                            ivPic.setImageDrawable(circularBitmapDrawable);
                        }
                    });
                }

            }
        } else if (type == 24) {//comment
            // Type 24 rows are short-video messages showing the sender, an action text with date,
            // and the comment content or a deleted label, plus a video cover.
            SVMessageDataBean.ListBean item = (SVMessageDataBean.ListBean) mDataList.get(dataListPosition);
            if (holder instanceof HeaderFooterRecyclerViewHolder) {
                HeaderFooterRecyclerViewHolder temp = ((HeaderFooterRecyclerViewHolder) holder);
                ImageView ivDefault = (ImageView) temp.onBindView(R.id.iv_user_info);
                ImageView civHead = (CircleImageView) temp.onBindView(R.id.circle_select_user);
                TextView tvName = (TextView) temp.onBindView(R.id.tv_name);
                TextView tvDescribe = (TextView) temp.onBindView(R.id.tv_describe);
                TextView tvContent = (TextView) temp.onBindView(R.id.tv_content);
                TextView tvDelete = (TextView) temp.onBindView(R.id.tv_comment_delete);
                ImageView ivCover = (ImageView) temp.onBindView(R.id.iv_cover);
                RelativeLayout llUserInfo = (RelativeLayout) temp.onBindView(R.id.ll_user_info);

                //获取头像
                String avater = item.getAvater();
                String coverUrl = item.getCoverUrl();
                if (!TextUtils.isEmpty(avater)) {
                    civHead.setVisibility(View.VISIBLE);
                    //加载头像封面
                    Glide.with(context).load(avater).into(civHead);
                    ivDefault.setVisibility(View.GONE);
                } else {
                    ivDefault.setVisibility(View.VISIBLE);
                    ivDefault.setImageResource(R.mipmap.default_user_head);
                    civHead.setVisibility(View.GONE);
                }
                tvName.setText(item.getUserName2());
                // A level of 1 uses the commented-on-your-post text; any other level uses the
                // replied-to-your-comment text. Either is followed by three spaces and the
                // formatted date.
                String leavel = item.getLeavel() == 1 ? context.getResources().getString(R.string.commented_on_your_post) : context.getResources().getString(R.string.replied_to_your_comment);
                tvDescribe.setText(leavel + "   " + DateUtil.formatDate(item.getCreateTime()));
                tvContent.setText(item.getContent());
                int videoDelStatus = item.getVideoDelStatus();//0:正常，1:删除
                int commentDelStatus = item.getCommentDelStatus();
                int videoReviewStatus = item.getVideoReviewStatus();

                // Checks run in order. A deleted video shows only the deleted label, with no
                // cover. A deleted comment on a live video shows the label and the cover. Review
                // status 2 or 3 shows the content without a cover. Anything else shows the content
                // and the cover, which is loaded only when its URL is non-empty.
                if (videoDelStatus == 1) {
                    tvDelete.setVisibility(View.VISIBLE);
                    tvContent.setVisibility(View.GONE);
                } else if (videoDelStatus == 0 && commentDelStatus == 1) {
                    tvDelete.setVisibility(View.VISIBLE);
                    tvContent.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(coverUrl)) {
                        RequestOptions options = new RequestOptions();
                        options.transform(new CenterCrop());
                        Glide.with(context).asBitmap().load(coverUrl).apply(options).into(new BitmapImageViewTarget(ivCover) {
                            @Override
                            public void setResource(Bitmap resource) {
                                super.setResource(resource);
                                RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                                circularBitmapDrawable.setCornerRadius(DensityUtils.dpToPx(context, 5f));
                                ivCover.setImageDrawable(circularBitmapDrawable);
                            }
                        });
                    }
                } else if (videoReviewStatus == 2 || videoReviewStatus == 3) {
                    tvContent.setVisibility(View.VISIBLE);
                    tvDelete.setVisibility(View.GONE);
                } else {
                    tvContent.setVisibility(View.VISIBLE);
                    tvDelete.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(coverUrl)) {
                        RequestOptions options = new RequestOptions();
                        options.transform(new CenterCrop());
                        Glide.with(context).asBitmap().load(coverUrl).apply(options).into(new BitmapImageViewTarget(ivCover) {
                            @Override
                            public void setResource(Bitmap resource) {
                                super.setResource(resource);
                                RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                                circularBitmapDrawable.setCornerRadius(DensityUtils.dpToPx(context, 5f));
                                ivCover.setImageDrawable(circularBitmapDrawable);
                            }
                        });
                    }
                }

                llUserInfo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A tap on a deleted video shows a toast. Videos in review status 2 or 3
                        // ignore the tap, and all others post code 41 with the video id.
                        if (videoDelStatus == 1) {
                            ToastUtil2.showToast(context.getResources().getString(R.string.video_has_been_disappeared), 0);
                        } else if (videoReviewStatus != 2 && videoReviewStatus != 3) {
                            EventDataBean bean = new EventDataBean();
                            bean.setCode(41);
                            bean.setVideoId(item.getVideoId());
                            EventBus.getDefault().post(bean);
                        }
                    }
                });

            }
        } else if (type == 25) {//short video comment
            // Type 25 rows are short-video comments with avatar, name, author label, like toggle,
            // dated content and a delete action for permitted users.
            SVCommentListDataBean.ListBean item = (SVCommentListDataBean.ListBean) mDataList.get(dataListPosition);
            if (holder instanceof HeaderFooterRecyclerViewHolder) {
                HeaderFooterRecyclerViewHolder temp = ((HeaderFooterRecyclerViewHolder) holder);
                ImageView ivDefaultHead = (ImageView) temp.onBindView(R.id.iv_release_default_head);
                ImageView userHead = (CircleImageView) temp.onBindView(R.id.circle_release_user_head);
                TextView releaseUserName = (TextView) temp.onBindView(R.id.tv_release_user_name);
                TextView tvAuthor = (TextView) temp.onBindView(R.id.tv_author_label);
                ImageView fabulousIcon = (ImageView) temp.onBindView(R.id.iv_release_fabulous);
                TextView fabulousNum = (TextView) temp.onBindView(R.id.tv_release_fabulous_num);
                TextView releaseText = (TextView) temp.onBindView(R.id.tv_release_text);
                TextView tvReply = (TextView) temp.onBindView(R.id.tv_reply);
                TextView tvDelete = (TextView) temp.onBindView(R.id.tv_delete);

                String avater = item.getAvater();
                // An empty avatar hides the circular view and sets the default head. A non-empty
                // one shows the circle and loads the URL into it.
                if (TextUtils.isEmpty(avater)) {
                    userHead.setVisibility(View.GONE);
                    ivDefaultHead.setImageResource(R.mipmap.default_user_head);
                } else {
                    userHead.setVisibility(View.VISIBLE);
                    Glide.with(context).load(avater).into(userHead);
                }
                releaseUserName.setText(item.getUserName2());

                if (item.isLikeStatus()){
                    isLike = 1;
                    fabulousIcon.setImageResource(R.mipmap.review_good);
                }else {
                    isLike = -1;
                    fabulousIcon.setImageResource(R.mipmap.review_good_no);
                }

                // A one-element array lets the anonymous listener change this row's like state,
                // since captured locals must be effectively final. It starts from the bean's
                // status and is not written back to the bean.
                final int[] rowLike = {item.isLikeStatus() ? 1 : -1};
                fabulousIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Liking shows the bean's stored count plus 1, so 7 is displayed as 8. The
                        // code 38 event carries the new state, 1 or -1, as comment type, along
                        // with the comment id.
                        if (rowLike[0] ==1){
                            rowLike[0] = -1;
                            fabulousIcon.setImageResource(R.mipmap.review_good_no);
                        }else {
                            rowLike[0] = 1;
                            fabulousIcon.setImageResource(R.mipmap.review_good);
                            AppHelper.formatCount(context, fabulousNum, item.getLikeCount()+1);
                        }
                        isLike = rowLike[0];

                        EventDataBean bean = new EventDataBean();
                        bean.setCode(38);
                        bean.setCommentType(rowLike[0]);
                        bean.setCommentId(item.getId());
                        EventBus.getDefault().post(bean);

                    }
                });

                AppHelper.formatCount(context, fabulousNum, item.getLikeCount());
                String str = item.getContent();
                if (!TextUtils.isEmpty(str)) {
                    // The date follows two spaces after the content and is drawn in a second
                    // colour at 0.7 size. For a 5-character content, the first colour covers
                    // indices 0 to 5 and the date styling runs from 5 to the end.
                    String str1 = str + "  " + DateUtil.formatDate(item.getCreateTime());
                    SpannableString spannableString = new SpannableString(str1);
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#7F482C")), 0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#D2B592")), str.length(), str1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new RelativeSizeSpan(0.7f), str.length(), str1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    releaseText.setText(spannableString);
                }

                if (item.isAuthor()) {
                    tvAuthor.setVisibility(View.VISIBLE);
                } else {
                    tvAuthor.setVisibility(View.GONE);
                }

                // Delete is shown to the comment's writer and to the user whose id equals
                // commentAuthorId.
                if (AppConfig.getUser().getId()==item.getUserId()||commentAuthorId==AppConfig.getUser().getId()){
                    tvDelete.setVisibility(View.VISIBLE);
                }else {
                    tvDelete.setVisibility(View.GONE);
                }

                //删除评论
                tvDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EventDataBean bean = new EventDataBean();
                        bean.setCode(44);
                        bean.setVideoId(item.getVideoId());
                        bean.setCommentId(item.getId());
                        EventBus.getDefault().post(bean);
                    }
                });


            }

        } else if (type == 26) {
            // Type 26 rows are EpisodeBeans video tiles. The block check runs before the views are
            // filled, the history badge is always hidden, and a long press blocks through the
            // bean-based dialog.
            EpisodeBeans item = (EpisodeBeans) mDataList.get(dataListPosition);
            if (holder instanceof HeaderFooterRecyclerViewHolder) {
                //判断收藏视频Id是否被禁止
                if (fobidenViewHelper.hasNoView(item.getId())) {
                    // Only ever set to true here, from the blocked-episode store, before the lock
                    // overlays are decided below.
                    item.setLock(true);
                }
                HeaderFooterRecyclerViewHolder temp = ((HeaderFooterRecyclerViewHolder) holder);
                ImageView homevideolistIv = (ImageView) temp.onBindView(R.id.item_homevideolist_item_iv);
                TextView homevideolistTv = (TextView) temp.onBindView(R.id.item_homevideolist_item_tv);
                ImageView ivHistory = (ImageView) temp.onBindView(R.id.iv_history);
                ImageView ivMember = (ImageView) temp.onBindView(R.id.iv_member);
                TextView tvPlayVolume = (TextView) temp.onBindView(R.id.tv_play_volume);
                ImageView ivVolume = (ImageView) temp.onBindView(R.id.iv_play_volume);

                ImageView ivLock = (ImageView) temp.onBindView(R.id.iv_lock);
                ImageView ivMantle = (ImageView) temp.onBindView(R.id.item_mantle);

                //圆角
                CornerTransform transformation = new CornerTransform(context, DensityUtils.dpToPx(context, 5.0f));
                transformation.setExceptCorner(false, false, true, true);
                RequestOptions options = new RequestOptions()
                        .error(R.mipmap.default_video_item)//加载错误之后的错误图
                        .placeholder(R.mipmap.default_video_item)//加载成功之前占位图
                        .transforms(transformation);
                Glide.with(context).asBitmap()
                        .load(item.getCoverurl())
                        .apply(options)
                        .into(homevideolistIv);

                ivHistory.setVisibility(View.GONE);

                if (item.isLock()) {
                    ivLock.setVisibility(View.VISIBLE);
                    ivMantle.setVisibility(View.VISIBLE);
                } else {
                    ivLock.setVisibility(View.GONE);
                    ivMantle.setVisibility(View.GONE);
                }

                if (item.isMember()) {
                    ivMember.setVisibility(View.VISIBLE);
                } else {
                    ivMember.setVisibility(View.GONE);
                }

                ClickGuard guard = new ClickGuard();
                homevideolistIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (guard.isRapidRepeat(view.getId())) {
                            return;
                        }
                        int type = NetworkUtils2.getNetworkType(context);
                        //判断是否被锁住
                        if (item.isLock()) {
                            DialogBanned.showDialogForLoading(context);

                        } else if (type == 1) {
                            // Shows the same network-unavailable toast as showNetworkTip, but
                            // calls ToastUtil2 directly.
                            ToastUtil2.showShortToast(context.getResources().getString(R.string.the_network_is_unavailable), 0);
                        } else {//跳转到播放页面
                            Intent intent = new Intent(context, PlayActivity1.class);
                            List<HistoryEditonBean> historyEditonBeans = historyVideoImpl.queryHistory(AppConfig.getUser().getId(), PrefUtil.getIntOrMinusOne("childId"));
                            for (HistoryEditonBean historyEditonBean : historyEditonBeans) {
                                if (historyEditonBean.getEditionId() == item.getId()) {
                                    intent.putExtra("playPosition", historyEditonBean.getPlayPosition());
                                    intent.putExtra("mCurrentProgress", historyEditonBean.getPlayProgress());
                                }
                            }
                            intent.putExtra("vid", item.getId());
                            intent.putExtra("name", item.getName());
                            intent.putExtra("nameAr", item.getNameAr());
                            intent.putExtra("prePic", item.getCoverurl());
                            intent.putExtra("isVip", item.isMember());
                            context.startActivity(intent);

                        }
                    }
                });

                //添加长按监听事件（添加黑名单）
                homevideolistIv.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        if (!item.isLock()) {
                            // Uses the bean overload, which marks this item locked itself before
                            // the refresh instead of relying on the bind's store check.
                            showDialogTip(item, dataListPosition);
                            return true;
                        }
                        return false;
                    }
                });


                //根据语言显示标题
                if (PrefUtil.getIntOrMinusOne("app_language") == 1 || (PrefUtil.getIntOrMinusOne("app_language") == -1 && lauguage.equalsIgnoreCase("ar"))) {
                    homevideolistTv.setText(item.getNameAr());
                } else {
                    homevideolistTv.setText(item.getName());
                }
                long viewCount = item.getViewCount();
                // A view count of -1 hides both the count label and its icon.
                if (viewCount == -1) {
                    tvPlayVolume.setVisibility(View.GONE);
                    ivVolume.setVisibility(View.GONE);
                } else {
                    AppHelper.formatCount(context, tvPlayVolume, viewCount);
                }
            }
        } else if (type == 27) {//ip
            // Type 27 rows are circular IP tiles. A tap opens IPDetailsActivity with the tile's id
            // as ipId, unless network type 1 shows the unavailable toast.
            EpisodeBeans item = (EpisodeBeans) mDataList.get(dataListPosition);
            if (holder instanceof HeaderFooterRecyclerViewHolder) {
                HeaderFooterRecyclerViewHolder temp = ((HeaderFooterRecyclerViewHolder) holder);
                ImageView account_item_civ = (CircleImageView) temp.onBindView(R.id.iv_ip);
                Glide.with(context).load(item.getCoverurl()).into(account_item_civ);
                account_item_civ.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int type = NetworkUtils2.getNetworkType(context);
                        if (type == 1) {
                            ToastUtil2.showShortToast(context.getResources().getString(R.string.the_network_is_unavailable), 0);
                        } else {
                            Intent intent = new Intent(context, IPDetailsActivity.class);
                            intent.putExtra("ipId", item.getId());
                            context.startActivity(intent);
                        }
                    }
                });
            }
        } else if (type == 28) {//ip details page
            // Type 28 rows repeat the type 1 video tile for IPDetailsDataBean.EpisodeListBean
            // items: report on tap, lock and network checks, history-based resume, and long-press
            // blocking.
            IPDetailsDataBean.EpisodeListBean item = (IPDetailsDataBean.EpisodeListBean) mDataList.get(dataListPosition);
            if (holder instanceof HeaderFooterRecyclerViewHolder) {
                HeaderFooterRecyclerViewHolder temp = ((HeaderFooterRecyclerViewHolder) holder);
                ImageView homevideolistIv = (ImageView) temp.onBindView(R.id.item_homevideolist_item_iv);
                TextView homevideolistTv = (TextView) temp.onBindView(R.id.item_homevideolist_item_tv);
                ImageView ivVolume = (ImageView) temp.onBindView(R.id.iv_play_volume);
                ivVolume.setVisibility(View.VISIBLE);
                TextView tv_num = (TextView) temp.onBindView(R.id.tv_play_volume);
                ImageView ivMember = (ImageView) temp.onBindView(R.id.iv_member);

                ImageView ivMantle = (ImageView) temp.onBindView(R.id.item_mantle);
                //圆角
                CornerTransform transformation = new CornerTransform(context, DensityUtils.dpToPx(context, 5.0f));
                transformation.setExceptCorner(false, false, true, true);
                RequestOptions options = new RequestOptions()
                        .error(R.mipmap.default_video_item)//加载错误之后的错误图
                        .placeholder(R.mipmap.default_video_item)//加载成功之前占位图
                        .transforms(transformation);
                Glide.with(context).asBitmap()
                        .load(item.getCoverurl())
                        .apply(options)
                        .into(homevideolistIv);

                //判断收藏视频Id是否被禁止
                if (fobidenViewHelper.hasNoView(item.getId())) {
                    item.setLock(true);
                }

                ImageView ivLock = (ImageView) temp.onBindView(R.id.iv_lock);
                if (item.isLock()) {
                    ivLock.setVisibility(View.VISIBLE);
                    ivMantle.setVisibility(View.VISIBLE);
                } else {
                    ivLock.setVisibility(View.GONE);
                    ivMantle.setVisibility(View.GONE);
                }

                if (item.isMember()) {
                    ivMember.setVisibility(View.VISIBLE);
                } else {
                    ivMember.setVisibility(View.GONE);
                }

                ClickGuard guard = new ClickGuard();
                homevideolistIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (guard.isRapidRepeat(view.getId())) {
                            return;
                        }
                        //点击后上报
                        adjustItemClick(item.getId());
                        int type = NetworkUtils2.getNetworkType(context);
                        //判断是否被锁住

                        if (item.isLock()) {
                            DialogBanned.showDialogForLoading(context);

                        } else if (type == 1) {
                            showNetworkTip();
                        } else {//跳转到播放页面
                            Intent intent = new Intent(context, PlayActivity1.class);
                            List<HistoryEditonBean> historyEditonBeans = historyVideoImpl.queryHistory(AppConfig.getUser().getId(), PrefUtil.getIntOrMinusOne("childId"));
                            for (HistoryEditonBean historyEditonBean : historyEditonBeans) {
                                if (historyEditonBean.getEditionId() == item.getId()) {
                                    intent.putExtra("playPosition", historyEditonBean.getPlayPosition());
                                    intent.putExtra("mCurrentProgress", historyEditonBean.getPlayProgress());
                                }
                            }
                            intent.putExtra("vid", item.getId());
                            intent.putExtra("name", item.getName());
                            intent.putExtra("nameAr", item.getNameAr());
                            intent.putExtra("prePic", item.getCoverurl());
                            intent.putExtra("isVip", item.isMember());
                            context.startActivity(intent);

                        }
                    }
                });


                //图片添加长按监听事件（添加黑名单）
                homevideolistIv.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        if (!item.isLock()) {
                            showDialogTip(item.getId(), item.getCoverurl(), item.getName(), item.getNameAr(), item.isMember());
                            return true;
                        }
                        return false;
                    }
                });


                //根据语言显示标题
                if (PrefUtil.getIntOrMinusOne("app_language") == 1 || (PrefUtil.getIntOrMinusOne("app_language") == -1 && lauguage.equalsIgnoreCase("ar"))) {
                    homevideolistTv.setText(item.getNameAr());
                } else {
                    homevideolistTv.setText(item.getName());
                }
                long viewCount = item.getViewCount();

                AppHelper.formatCount(context, tv_num, viewCount);

            }
        }

    }

    /**
     * Stores a blocked episode unless its id is 0 or it is already present, so repeated
     * confirmations never create duplicates. The member flag is stored as the string "true" or
     * "false".
     */
    public void addFobbiden(int epsodeId, String coursePic, String desc, String titleAr, boolean isMember) {
        if (epsodeId == 0)
            return;
        if (!fobidenViewHelper.hasNoView(epsodeId)) {
            fobidenViewHelper.insertNoView(epsodeId, coursePic, desc, titleAr, isMember ? "true" : "false");
        }
    }

    /**
     * Same checks as the id-based overload, taking the id, cover, both names and member flag from
     * an EpisodeBeans.
     */
    public void addFobbiden(EpisodeBeans bean) {
        if (bean.getId()==0)
            return;
        if (!fobidenViewHelper.hasNoView(bean.getId())) {
            fobidenViewHelper.insertNoView(bean.getId(), bean.getCoverurl(), bean.getName(), bean.getNameAr(), bean.isMember() ? "true" : "false");
        }
    }


    //上报
    private void adjustItemClick(int episodeId) {
        AdjustEvent adjustEvent = new AdjustEvent("YOUR_ADJUST_PLAY_EVENT_TOKEN");
        adjustEvent.addCallbackParameter("adjustId", AppConfig.refreshAdId());
        adjustEvent.addCallbackParameter("uid", AppConfig.getUser().getId() + "");
        adjustEvent.addCallbackParameter("kid", PrefUtil.getIntOrMinusOne("childId") + "");
        adjustEvent.addCallbackParameter("episodeId", episodeId + "");
    }

    //上报games
    private void adjustGamesItem(int gameId) {
        // Sends a games event through Adjust.trackEvent, with the refreshed ad id, user id,
        // childId preference, member flag and game id all converted to strings.
        AdjustEvent adjustEvent = new AdjustEvent("YOUR_ADJUST_GAMES_EVENT_TOKEN");
        adjustEvent.addCallbackParameter("adjustId", AppConfig.refreshAdId());
        adjustEvent.addCallbackParameter("uid", AppConfig.getUser().getId() + "");
        adjustEvent.addCallbackParameter("kid", PrefUtil.getIntOrMinusOne("childId") + "");
        adjustEvent.addCallbackParameter("isMember", AppConfig.getUser().isMember() + "");
        adjustEvent.addCallbackParameter("gameId", gameId + "");

        Adjust.trackEvent(adjustEvent);
    }

    /**
     * Shared by several video branches and the daily-task start button whenever the network type
     * is 1.
     */
    private void showNetworkTip() {
        ToastUtil2.showShortToast(context.getResources().getString(R.string.the_network_is_unavailable), 0);
    }

    public static final int EDIT_ADDRESS = 2021;
    /**
     * Used as the event code for address deletions posted by type 12 rows.
     */
    public static final int DELETE_ADDRESS = 2022;

    /**
     * The position argument is an index into mDataList for the delete icons of types 2, 3 and 17,
     * but a screen x coordinate for gift taps in type 13.
     */
    public interface ItemClickListener {
        void onItemClick(Object object, int position);
    }

    /**
     * Confirming stores the episode, marks the bean locked directly, rebinds every row so the
     * padlock appears at once, and shows the banned toast; cancelling only dismisses the shared
     * dialog.
     */
    private void showDialogTip(EpisodeBeans bean, int position) {
        alertDialog.reset();
        CustomAlertDialog customAlertDialog = alertDialog.setMessage(context.getResources().getString(R.string.add_banned));
        customAlertDialog.setNegativeButton(context.getResources().getString(R.string.cancel), R.color.color_FF8445, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();

            }
        });
        customAlertDialog.setPositiveButton(context.getResources().getString(R.string.confirm), R.color.color_FF8445, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //添加到黑名单
                addFobbiden(bean);
                bean.setLock(true);
                notifyDataSetChanged();
                ToastUtil2.showLongToast(R.string.episode_has_been_banned);
                alertDialog.dismiss();
            }
        });
        customAlertDialog.show();

    }

    /**
     * Id-based variant used by the list types whose beans are not EpisodeBeans. Confirming stores
     * the episode and rebinds without touching any bean.
     */
    private void showDialogTip(int epsodeId, String coursePic, String desc, String titleAr, boolean isMember) {
        alertDialog.reset();
        CustomAlertDialog customAlertDialog = alertDialog.setMessage(context.getResources().getString(R.string.add_banned));
        customAlertDialog.setNegativeButton(context.getResources().getString(R.string.cancel), R.color.color_FF8445, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        customAlertDialog.setPositiveButton(context.getResources().getString(R.string.confirm), R.color.color_FF8445, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("TAG", "onClick: ---------------"+epsodeId);
                //添加到黑名单
                addFobbiden(epsodeId, coursePic, desc, titleAr, isMember);
                // Rebinding re-runs each branch's hasNoView check, which is what sets the lock on
                // the matching bean for this overload.
                notifyDataSetChanged();
                ToastUtil2.showLongToast(R.string.episode_has_been_banned);
                alertDialog.dismiss();
                // After the dialog closes, a code 46 event with no other fields is posted on the
                // default EventBus.
                EventDataBean eventBean = new EventDataBean();
                eventBean.setCode(46);
                EventBus.getDefault().post(eventBean);
            }
        });
        customAlertDialog.show();
    }
}
