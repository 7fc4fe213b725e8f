/*
 * Binds a list of ShortVideoBean rows into inflated item views: a Glide cover sized to the screen,
 * the author avatar, like and comment counts, title and theme label, and per-row buttons.
 * onBindViewHolder wires each button to log Facebook, Firebase and Adjust events. Each button then
 * posts an EventDataBean with a numeric code on the default EventBus, opens the delete dialog,
 * shows a toast or starts TopicShortVideoActivity. setVideoList replaces the list and sets
 * pageType, which binds copy into each row's event bean and which the share and topic clicks
 * check; appendVideos adds rows to the end. The like click edits the bean's count and status in
 * place, so later rebinds show the new values.
 */
package app.shortvideo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.aliyun.common.utils.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.sytavik.bostan.R;
import com.sytavik.kcastle.bean.EventDataBean;
import com.sytavik.kcastle.bean.ShortVideoBean;
import com.sytavik.kcastle.ui.activity.TopicShortVideoActivity;

import app.network.AppConfig;
import app.util.AppHelper;
import app.util.ClickGuard;
import app.util.CustomAlertDialog;
import app.util.NetworkUtils2;
import app.util.PrefUtil;
import app.loadingtip.ToastUtil2;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Feed adapter for short videos: binds cover, author, counts and buttons, and sends click actions
 * out as EventDataBean codes on the EventBus.
 */
public class ShortVideoAdapter extends RecyclerView.Adapter<ShortVideoAdapter.ShortVideoViewHolder> {

    /**
     * Device language code, read once at construction. Binding compares it with "ar" to pick the
     * Arabic theme name when the stored app language reads -1.
     */
    public final String language;
    /**
     * Holds the dialog most recently built by showDeleteDialog; both of its button listeners
     * dismiss through this field.
     */
    public CustomAlertDialog deleteDialog;
    /**
     * Shared by every bound row; each bind overwrites it with that row's like status, and a like
     * click reloads it from the clicked row's bean.
     */
    public int likeStatus;


    /**
     * Looks up the row's views once, when the holder is created, from the layout given to the
     * adapter. An id missing from that layout leaves its field null.
     */
    public static class ShortVideoViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbView;
        public ViewGroup rootView;
        public ImageView threePointButton;
        public CircleImageView authorAvatar;
        public ImageView addCareButton;
        public ImageView likeButton;
        public TextView likeCountText;
        public ImageView reviewButton;
        public TextView commentCountText;
        public ImageView shareButton;
        public TextView authorNameText;
        public TextView titleText;
        public TextView activityNameText;
        public ImageView deleteButton;

        public ShortVideoViewHolder(View itemView) {
            super(itemView);
            thumbView = (ImageView) itemView.findViewById(R.id.img_thumb);
            FrameLayout container = (FrameLayout) itemView.findViewById(R.id.list_player_root);
            rootView = (ViewGroup) itemView.findViewById(R.id.root_view);
            threePointButton = (ImageView) itemView.findViewById(R.id.iv_three_point);
            authorAvatar = (CircleImageView) itemView.findViewById(R.id.circle_author_head);
            addCareButton = (ImageView) itemView.findViewById(R.id.iv_add_care);
            likeButton = (ImageView) itemView.findViewById(R.id.iv_short_video_good);
            likeCountText = (TextView) itemView.findViewById(R.id.tv_short_video_good);
            reviewButton = (ImageView) itemView.findViewById(R.id.iv_review_short_video);
            commentCountText = (TextView) itemView.findViewById(R.id.tv_review_short_video);
            shareButton = (ImageView) itemView.findViewById(R.id.iv_share_short_video);
            authorNameText = (TextView) itemView.findViewById(R.id.tv_author_name);
            titleText = (TextView) itemView.findViewById(R.id.tv_short_video_title);
            activityNameText = (TextView) itemView.findViewById(R.id.tv_activity_name);
            deleteButton = (ImageView) itemView.findViewById(R.id.iv_delete);
            TextView tv_short_release_time = (TextView) itemView.findViewById(R.id.tv_release_time);

        }

        public ImageView getThumbView() {
            return thumbView;
        }

        public ViewGroup getRootView() {
            return rootView;
        }
    }

    /**
     * Used for inflation, Glide, resources, network checks and starting activities; cover images
     * load only when it is an Activity.
     */
    public Context context;

    /**
     * Backing list for the rows. setVideoList and appendVideos copy elements into it rather than
     * keeping the caller's list.
     */
    public List<ShortVideoBean> videos = new ArrayList<>();

    /**
     * Reads the screen's pixel size once for cover sizing and creates the Firebase and Facebook
     * loggers that every click handler uses.
     */
    public ShortVideoAdapter(Context context, int layoutId) {
        this.context = context;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenSize.x = dm.widthPixels;
        screenSize.y = dm.heightPixels;
        layoutResId = layoutId;
        language = Locale.getDefault().getLanguage();
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        facebookLogger = AppEventsLogger.newLogger(context);
    }
    /**
     * Set by setVideoList. Each bind copies it into that row's event bean, and the share (2) and
     * topic (6) clicks check it.
     */
    public int pageType;
    public int layoutResId;

    /**
     * Screen width and height in pixels, taken at construction; loadCoverImage uses them to decide
     * how to size a cover.
     */
    public Point screenSize = new Point();


    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return videos == null ? 0 : videos.size();
    }

    @NonNull
    @Override
    public ShortVideoViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflates the layout id passed to the constructor without attaching it, leaving
        // RecyclerView to add the view itself.
        View view = LayoutInflater.from(context).inflate(layoutResId, viewGroup, false);
        return new ShortVideoViewHolder(view);
    }

    /**
     * Created in the constructor; every click handler logs a named event to this logger and to
     * firebaseAnalytics.
     */
    public final AppEventsLogger facebookLogger;

    public final FirebaseAnalytics firebaseAnalytics;

    /**
     * 删除点击
     */
    public final void trackDeleteClick() {
        // Each track method builds an Adjust event from its own token with the same three callback
        // parameters: the value from AppConfig.refreshAdId, the current user's id as text, and the
        // childId pref read through getIntOrMinusOne. This one is sent from the delete button.
        AdjustEvent adjustEvent = new AdjustEvent("34owoz");
        adjustEvent.addCallbackParameter("adjustId", AppConfig.refreshAdId());
        adjustEvent.addCallbackParameter("uid", AppConfig.getUser().getId() + "");
        adjustEvent.addCallbackParameter("kid", PrefUtil.getIntOrMinusOne("childId") + "");
        Adjust.trackEvent(adjustEvent);
    }

    /**
     * 举报点击
     */
    public final void trackReportClick() {
        // Built like trackDeleteClick with a different token; sent from the three-dot button.
        AdjustEvent adjustEvent = new AdjustEvent("qnhgz5");
        adjustEvent.addCallbackParameter("adjustId", AppConfig.refreshAdId());
        adjustEvent.addCallbackParameter("uid", AppConfig.getUser().getId() + "");
        adjustEvent.addCallbackParameter("kid", PrefUtil.getIntOrMinusOne("childId") + "");
        Adjust.trackEvent(adjustEvent);
    }

    /**
     * 作者头像点击
     */
    public final void trackAvatarClick() {
        // Built like trackDeleteClick with a different token; sent from the avatar click.
        AdjustEvent adjustEvent = new AdjustEvent("xrl8ba");
        adjustEvent.addCallbackParameter("adjustId", AppConfig.refreshAdId());
        adjustEvent.addCallbackParameter("uid", AppConfig.getUser().getId() + "");
        adjustEvent.addCallbackParameter("kid", PrefUtil.getIntOrMinusOne("childId") + "");
        Adjust.trackEvent(adjustEvent);
    }

    /**
     * 关注按钮点击
     */
    public final void trackAddCareClick() {
        // Built like trackDeleteClick with a different token; sent from the follow button, before
        // its network check.
        AdjustEvent adjustEvent = new AdjustEvent("r285fq");
        adjustEvent.addCallbackParameter("adjustId", AppConfig.refreshAdId());
        adjustEvent.addCallbackParameter("uid", AppConfig.getUser().getId() + "");
        adjustEvent.addCallbackParameter("kid", PrefUtil.getIntOrMinusOne("childId") + "");
        Adjust.trackEvent(adjustEvent);
    }

    /**
     * 点赞
     */
    public final void trackGoodClick() {
        // Built like trackDeleteClick with a different token; sent from the like button, before
        // its network check.
        AdjustEvent adjustEvent = new AdjustEvent("ye1m6u");
        adjustEvent.addCallbackParameter("adjustId", AppConfig.refreshAdId());
        adjustEvent.addCallbackParameter("uid", AppConfig.getUser().getId() + "");
        adjustEvent.addCallbackParameter("kid", PrefUtil.getIntOrMinusOne("childId") + "");
        Adjust.trackEvent(adjustEvent);
    }

    /**
     * 评价
     */
    public final void trackReviewClick() {
        // Built like trackDeleteClick with a different token; sent from the review button.
        AdjustEvent adjustEvent = new AdjustEvent("5mwsih");
        adjustEvent.addCallbackParameter("adjustId", AppConfig.refreshAdId());
        adjustEvent.addCallbackParameter("uid", AppConfig.getUser().getId() + "");
        adjustEvent.addCallbackParameter("kid", PrefUtil.getIntOrMinusOne("childId") + "");
        Adjust.trackEvent(adjustEvent);
    }

    /**
     * 分享
     */
    public final void trackShareClick() {
        // Built like trackDeleteClick with a different token; sent from the share button, even
        // when sharing is then refused.
        AdjustEvent adjustEvent = new AdjustEvent("3dlrnw");
        adjustEvent.addCallbackParameter("adjustId", AppConfig.refreshAdId());
        adjustEvent.addCallbackParameter("uid", AppConfig.getUser().getId() + "");
        adjustEvent.addCallbackParameter("kid", PrefUtil.getIntOrMinusOne("childId") + "");
        Adjust.trackEvent(adjustEvent);
    }

    // 话题详情
    public final void trackTopicClick() {
        // Built like trackDeleteClick with a different token; sent from the theme label click.
        AdjustEvent adjustEvent = new AdjustEvent("pt4tus");
        adjustEvent.addCallbackParameter("adjustId", AppConfig.refreshAdId());
        adjustEvent.addCallbackParameter("uid", AppConfig.getUser().getId() + "");
        adjustEvent.addCallbackParameter("kid", PrefUtil.getIntOrMinusOne("childId") + "");
        Adjust.trackEvent(adjustEvent);
    }


    /**
     * Fills the row from the bean at index i, then attaches fresh listeners. The listeners capture
     * this bean, the bind-time position, and one ClickGuard and one EventDataBean per bind, so a
     * recycled view drops the previous row's listeners.
     */
    @Override
    public void onBindViewHolder(@NonNull ShortVideoViewHolder shortVideoViewHolder, int i) {
        ShortVideoBean video = videos.get(i);
        final int position = i;
        String cover = video.getCoverUrl();
        ImageView thumbView = shortVideoViewHolder.getThumbView();
        // Covers load only for an Activity context that is not finishing; otherwise the thumb
        // keeps whatever image the recycled view showed.
        if (null != context && context instanceof Activity) {
            Activity activity = (Activity) context;

            // isDestroyed exists only from API 17, so older devices check isFinishing alone.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                // The load runs only when both checks say the Activity is alive.
                boolean condition = !activity.isFinishing() && !activity.isDestroyed();
                if (condition) {
                    loadCoverImage(shortVideoViewHolder, cover, thumbView);
                }
            } else {
                boolean condition = !activity.isFinishing();
                if (condition) {
                    loadCoverImage(shortVideoViewHolder, cover, thumbView);
                }
            }
        }
        String authorCover = video.getAuthorCoverurl();
        final int follow = video.getFollow();
        likeStatus = video.getLikeStatus();
        String videoDescription = video.getDescription();
        String eventName = "";
        // && binds tighter than ||. So the Arabic theme name is used when app_language is 1, or
        // when it reads -1 and the device language is "ar". Any other value, such as 2, takes
        // getThemeName.
        if (PrefUtil.getIntOrMinusOne("app_language") == 1 ||
                PrefUtil.getIntOrMinusOne("app_language") == -1 && language.equalsIgnoreCase("ar")) {
            eventName = video.getThemeNameAr();
        } else {
            eventName = video.getThemeName();
        }
        // TextUtils.isEmpty already covers null, so an empty or null URL falls through to the
        // default head image.
        if (!TextUtils.isEmpty(authorCover) && null != authorCover) {
            // Glide.with rejects a destroyed Activity, so the load is skipped then, and the avatar
            // keeps its previous image.
            if (!(context instanceof Activity) || !((Activity) context).isDestroyed()) {
                Glide.with(context).load(authorCover).into(shortVideoViewHolder.authorAvatar);
            }
        } else {
            shortVideoViewHolder.authorAvatar.setImageResource(R.mipmap.default_user_head);
        }
        // The current user's own video shows the delete button and hides the avatar, follow and
        // three-dot buttons. For other authors, follow 0 shows the follow button, and follow 1
        // makes it INVISIBLE so its space is kept. Other follow values leave the recycled
        // visibilities as they were.
        if (video.getAuthorId() == AppConfig.getUser().getId()) {
            shortVideoViewHolder.deleteButton.setVisibility(View.VISIBLE);
            shortVideoViewHolder.authorAvatar.setVisibility(View.GONE);
            shortVideoViewHolder.addCareButton.setVisibility(View.GONE);
            shortVideoViewHolder.threePointButton.setVisibility(View.GONE);
        } else {
            if (follow == 0) {
                shortVideoViewHolder.deleteButton.setVisibility(View.GONE);
                shortVideoViewHolder.authorAvatar.setVisibility(View.VISIBLE);
                shortVideoViewHolder.addCareButton.setVisibility(View.VISIBLE);
                shortVideoViewHolder.threePointButton.setVisibility(View.VISIBLE);
            } else if (follow == 1) {
                shortVideoViewHolder.deleteButton.setVisibility(View.GONE);
                shortVideoViewHolder.authorAvatar.setVisibility(View.VISIBLE);
                shortVideoViewHolder.addCareButton.setVisibility(View.INVISIBLE);
                shortVideoViewHolder.threePointButton.setVisibility(View.VISIBLE);
            }
        }

        // Like status values other than 0, -1 or 1 keep whatever icon the recycled view had.
        if (video.getLikeStatus() == 0 || video.getLikeStatus() == -1) {
            shortVideoViewHolder.likeButton.setImageResource(R.mipmap.icon_short_video_good);
        } else if (video.getLikeStatus() == 1) {
            shortVideoViewHolder.likeButton.setImageResource(R.mipmap.review_good);
        }
        AppHelper.formatCount(context, shortVideoViewHolder.likeCountText, video.getLikeCount());
        AppHelper.formatCount(context, shortVideoViewHolder.commentCountText, video.getCommentCount());
        shortVideoViewHolder.authorNameText.setText(video.getAuthor());

        // An empty or null description or theme name hides its TextView, so a recycled row does
        // not show stale text.
        if (!TextUtils.isEmpty(videoDescription)) {
            shortVideoViewHolder.titleText.setVisibility(View.VISIBLE);
            shortVideoViewHolder.titleText.setText(videoDescription);
        } else {
            shortVideoViewHolder.titleText.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(eventName)) {
            shortVideoViewHolder.activityNameText.setVisibility(View.VISIBLE);
            shortVideoViewHolder.activityNameText.setText(eventName);
        } else {
            shortVideoViewHolder.activityNameText.setVisibility(View.GONE);
        }

        // One guard per bind, shared by this row's listeners and keyed by view id; the follow
        // listener does not consult it.
        final ClickGuard clickGuard = new ClickGuard();

        // One event bean per bind, reused by every listener of this row. Position and pageType are
        // fixed here, and each click sets its code and ids before posting. Fields set by an
        // earlier click, such as categoryId or adId, stay on the bean for later posts.
        EventDataBean eventDataBean = new EventDataBean();
        eventDataBean.setPosition(position);
        eventDataBean.setPoints(pageType);

        // Logs the three analytics events, then opens the confirm dialog; nothing is posted until
        // the user confirms.
        shortVideoViewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickGuard.isRapidRepeat(v.getId())) {
                    return;
                }
                facebookLogger.logEvent("SvPlayDelete");
                Bundle bundleFirebaseDelete = new Bundle();
                firebaseAnalytics.logEvent("sv_play_delete", bundleFirebaseDelete);
                trackDeleteClick();
                showDeleteDialog(video, position);
            }
        });

        shortVideoViewHolder.threePointButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickGuard.isRapidRepeat(v.getId())) {
                    return;
                }
                // Code 29 carries the bean's id as videoId and its getVideoId as adId.
                eventDataBean.setCode(29);
                eventDataBean.setVideoId(video.getId());
                eventDataBean.setAdId(video.getVideoId());
                EventBus.getDefault().post(eventDataBean);
                facebookLogger.logEvent("SvPlayReport");
                Bundle bundleFirebaseReport = new Bundle();
                firebaseAnalytics.logEvent("sv_play_report", bundleFirebaseReport);
                trackReportClick();

            }
        });

        shortVideoViewHolder.authorAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickGuard.isRapidRepeat(v.getId())) {
                    return;
                }
                // Code 30 puts the author id into categoryId.
                eventDataBean.setCode(30);
                eventDataBean.setCategoryId(video.getAuthorId());
                EventBus.getDefault().post(eventDataBean);
                facebookLogger.logEvent("SvPlayAvate");
                Bundle bundleFirebaseAvate = new Bundle();
                firebaseAnalytics.logEvent("sv_play_avate", bundleFirebaseAvate);
                trackAvatarClick();
            }
        });

        shortVideoViewHolder.addCareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                facebookLogger.logEvent("SvPlayAddCare");
                Bundle bundleFirebaseAddCare = new Bundle();
                firebaseAnalytics.logEvent("sv_play_add_care", bundleFirebaseAddCare);
                trackAddCareClick();
                // A network state of 1 shows the unavailable toast and posts nothing, but the
                // analytics above are already logged.
                if (NetworkUtils2.getNetworkState(context) == 1) {
                    ToastUtil2.showToast(context.getResources().getString(R.string.the_network_is_unavailable), Toast.LENGTH_SHORT);
                } else {

                    // Only follow 0, captured at bind time, posts code 31. When logged in, the
                    // button is hidden at once without waiting for a reply; when logged out, the
                    // event is still posted but the button stays.
                    if (follow == 0) {
                        eventDataBean.setCode(31);
                        eventDataBean.setCategoryId(video.getAuthorId());
                        EventBus.getDefault().post(eventDataBean);
                        if (AppConfig.isLoggedIn(context)) {
                            if (NetworkUtils2.getNetworkState(context) != 1) {
                                shortVideoViewHolder.addCareButton.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                }
            }
        });


        shortVideoViewHolder.likeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickGuard.isRapidRepeat(v.getId())) {
                    return;
                }
                facebookLogger.logEvent("SvPlayGood");
                Bundle bundleFirebaseGood = new Bundle();
                firebaseAnalytics.logEvent("sv_play_good", bundleFirebaseGood);
                trackGoodClick();
                // State 1 shows the toast only, with no status change and no post.
                if (NetworkUtils2.getNetworkState(context) == 1) {
                    ToastUtil2.showToast(context.getResources().getString(R.string.the_network_is_unavailable), Toast.LENGTH_SHORT);
                } else {
                    // When logged out the status is not toggled, yet code 32 is still posted below
                    // with the likeStatus field as it stands, last set by a bind or a like click.
                    if (AppConfig.isLoggedIn(context)) {
                        if (NetworkUtils2.getNetworkState(context) != 1) {
                            // Toggles this row's state between 1 and -1, so the state sent after
                            // an unlike is -1, not 0. The bean's count follows, so a rebind shows
                            // it too.
                            likeStatus = video.getLikeStatus();
                            // For example, status 1 with count 10 becomes -1 with count 9; status
                            // 0 or -1 with count 10 becomes 1 with count 11.
                            if (likeStatus == 1) {
                                likeStatus = -1;
                                shortVideoViewHolder.likeButton.setImageResource(R.mipmap.icon_short_video_good);
                                video.setLikeCount(video.getLikeCount() - 1);
                            } else {
                                likeStatus = 1;
                                shortVideoViewHolder.likeButton.setImageResource(R.mipmap.review_good_sv);
                                video.setLikeCount(video.getLikeCount() + 1);
                            }
                            AppHelper.formatCount(context, shortVideoViewHolder.likeCountText, video.getLikeCount());
                            video.setLikeStatus(likeStatus);
                        }
                    }

                    // Code 32 sends the status in commentType along with the video id.
                    eventDataBean.setCode(32);
                    eventDataBean.setCommentType(likeStatus);
                    eventDataBean.setVideoId(video.getId());
                    EventBus.getDefault().post(eventDataBean);
                }
            }
        });

        shortVideoViewHolder.reviewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickGuard.isRapidRepeat(v.getId())) {
                    return;
                }
                facebookLogger.logEvent("SvPlayReview");
                Bundle bundleFirebaseReview = new Bundle();
                firebaseAnalytics.logEvent("sv_play_review", bundleFirebaseReview);
                trackReviewClick();
                // Code 33 carries both the video id and the author id.
                eventDataBean.setCode(33);
                eventDataBean.setVideoId(video.getId());
                eventDataBean.setCategoryId(video.getAuthorId());
                EventBus.getDefault().post(eventDataBean);
            }
        });

        shortVideoViewHolder.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickGuard.isRapidRepeat(v.getId())) {
                    return;
                }
                facebookLogger.logEvent("SvPlayShare");
                Bundle bundleFirebaseShare = new Bundle();
                firebaseAnalytics.logEvent("sv_play_share", bundleFirebaseShare);
                trackShareClick();
                // On pageType 2, a video with review status 3 gets only the approval toast; any
                // other case posts code 34 with the video id.
                if (pageType == 2 && video.getReviewStatus() == 3) {
                    ToastUtils.show(context, context.getResources().getString(R.string.the_video_only_can_be_shared_after_approval));
                } else {
                    eventDataBean.setCode(34);
                    eventDataBean.setVideoId(video.getId());
                    EventBus.getDefault().post(eventDataBean);
                }

            }
        });

        shortVideoViewHolder.activityNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickGuard.isRapidRepeat(v.getId())) {
                    return;
                }
                facebookLogger.logEvent("SvTopicDetailClick");
                Bundle bundleFirebaseTopicDetail = new Bundle();
                firebaseAnalytics.logEvent("sv_play_topic_detail", bundleFirebaseTopicDetail);
                trackTopicClick();
                // On pageType 6 the click posts code 45 on the bus instead of opening the topic
                // screen; otherwise TopicShortVideoActivity opens with the bean's themeId.
                if (pageType == 6) {
                    eventDataBean.setCode(45);
                    EventBus.getDefault().post(eventDataBean);
                } else {
                    Intent intent = new Intent(context, TopicShortVideoActivity.class);
                    intent.putExtra("themeId", video.getThemeId());
                    context.startActivity(intent);
                }
            }
        });
    }

    /**
     * Loads the cover as a Bitmap over a black placeholder, with a thumbnail request at a tenth of
     * the size. It resizes thumbView to the decoded bitmap's shape in the listener, before Glide
     * sets the image.
     */
    public final void loadCoverImage(final ShortVideoViewHolder shortVideoViewHolder, String cover, final ImageView thumbView) {
        Glide.with(context).asBitmap().load(cover).placeholder(android.R.color.black).thumbnail(.1f).listener(new RequestListener<Bitmap>() {
            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                // Ratios are width over height, computed in floating point so the integer sizes do
                // not truncate.
                double thumbRatio = (float) resource.getWidth() / resource.getHeight();
                float screenRatio = (float) screenSize.x / screenSize.y;


                // A cover near 9:16 (0.5525 to 0.5725) on a screen narrower than 0.5525 is fitted
                // to the row's height. For example, a 1080x1920 cover in a root 2340 pixels high
                // gets width 2340*1080/1920 = 1316.
                if (thumbRatio <= 0.5725 && thumbRatio >= 0.5525 && screenRatio < .5525) {
                    int rootHeight = shortVideoViewHolder.getRootView().getHeight();
                    float thumbWidth = (float) rootHeight * resource.getWidth() / resource.getHeight();
                    ViewGroup.LayoutParams layoutParams = thumbView.getLayoutParams();
                    layoutParams.width = (int) thumbWidth;
                    layoutParams.height = rootHeight;
                    thumbView.setLayoutParams(layoutParams);
                } else {
                    // Any other cover fills the screen width. For example, a 1280x720 cover on a
                    // 1080-wide screen gets height 1080*720/1280 = 607.5, cast to 607.
                    float thumbWidth = (float) screenSize.x;
                    float thumbHeight = thumbWidth * resource.getHeight() / resource.getWidth();
                    ViewGroup.LayoutParams layoutParams = thumbView.getLayoutParams();
                    layoutParams.width = (int) thumbWidth;
                    layoutParams.height = (int) thumbHeight;
                    thumbView.setLayoutParams(layoutParams);
                }
                // Returning false lets Glide go on to set the bitmap on thumbView.
                return false;
            }

            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                // Returning false leaves failure handling to Glide; the view is not resized.
                return false;
            }
        }).into(thumbView);
    }

    /**
     * Replaces the rows with a copy of videoList, which must not be null because addAll throws on
     * null. It redraws all rows and stores pageType for later binds and clicks.
     */
    public void setVideoList(final List<ShortVideoBean> videoList, int pageType) {
        videos.clear();
        videos.addAll(videoList);
        notifyDataSetChanged();
        this.pageType = pageType;
    }

    public void appendVideos(final List<ShortVideoBean> videoList) {
        videos.addAll(videoList);
        // The inserted range starts at the old size. For example, 10 rows plus 5 new gives start
        // 15 - 5 = 10 and count 5.
        notifyItemRangeInserted(videos.size() - videoList.size(), videoList.size());
    }

    /**
     * Builds a fresh dialog on every call and keeps it in deleteDialog so both button listeners
     * dismiss that instance; cancel only dismisses.
     */
    public final void showDeleteDialog(final ShortVideoBean videoBean, final int position) {
        CustomAlertDialog dialog = new CustomAlertDialog(context, 1);
        dialog.build();
        deleteDialog = dialog;
        deleteDialog.reset();
        CustomAlertDialog titledDialog = deleteDialog.setTitle(context.getString(R.string.are_your_sure_to_delete_this_video));
        titledDialog.setNegativeButton(context.getResources().getString(R.string.cancel), R.color.color_FF8445, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog.dismiss();
            }
        });
        titledDialog.setPositiveButton(context.getResources().getString(R.string.confirm), R.color.color_FF8445, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog.dismiss();
                // Removes by index using the position captured at bind time. It then posts code 39
                // on a new event bean, not the row's shared one, carrying that position, pageType,
                // the bean's id, and its getVideoId as adId.
                videos.remove(position);
                EventDataBean eventDataBean = new EventDataBean();
                eventDataBean.setPosition(position);
                eventDataBean.setPoints(pageType);
                eventDataBean.setCode(39);
                eventDataBean.setVideoId(videoBean.getId());
                eventDataBean.setAdId(videoBean.getVideoId());
                EventBus.getDefault().post(eventDataBean);
            }
        });
        titledDialog.show();
    }
}
