/*
 * Plays a list of short videos opened from another screen, and handles the likes, follows,
 * comments, reports, shares and deletions raised while it plays. Start-up reads the position,
 * page, tag and user id from the intent, then asks the presenter for access keys. Their result
 * configures the player and loads a list taken from a shared cache. Refresh and load-more pick a
 * presenter call by tag, and each page they return reaches the player through dealData. Player and
 * comment-sheet actions arrive as EventBus events, many filtered by comparing their points with
 * tag+2, and presenter results come back through the View callbacks.
 */
package com.sytavik.kcastle.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.player.source.StsInfo;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sytavik.bostan.R;
import com.sytavik.kcastle.base.BaseActivity;
import com.sytavik.kcastle.bean.AccessKeyDataBean;
import com.sytavik.kcastle.bean.AliyunSVListBean;
import com.sytavik.kcastle.bean.EventDataBean;
import com.sytavik.kcastle.bean.ResultBean;
import com.sytavik.kcastle.bean.SVCommentListDataBean;
import com.sytavik.kcastle.bean.ShortVideoBean;
import com.sytavik.kcastle.contract.ShortVideoContract;
import com.sytavik.kcastle.model.ShortVideoModel;
import com.sytavik.kcastle.presenter.ShortVideoPresenter;
import com.sytavik.kcastle.shortvideolistplay.view.AliyunListPlayerView;
import com.sytavik.kcastle.ui.fragment.ListBottomSheetDialogFragment;
import com.sytavik.kcastle.view.DialogReportShortVideo;
import com.sytavik.kcastle.view.DialogShareApp;
import com.sytavik.kcastle.view.LoadingSVGADialog;
import com.sytavik.kcastle.view.PopupWindowTipLogin;

import app.network.AppConfig;
import app.util.NetWatchdog;
import app.util.CustomAlertDialog;
import app.util.AppHelper;
import app.util.WeakCache;
import app.loadingtip.ToastUtil2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShortVideoListActivity extends BaseActivity<ShortVideoPresenter, ShortVideoModel> implements ShortVideoContract.View {

    /**
     * Id of the last item in the latest page that passed through dealData.
     */
    public int mLastVideoId;
    /**
     * Created in initListener, started in onStart and stopped in onStop; the lifecycle methods
     * null-check it for calls made before initView.
     */
    public NetWatchdog mNetWatchDog;
    /**
     * Current list page: taken from the intent, reset to 1 on refresh and raised by one before
     * each load-more request.
     */
    public int page = 1;
    /**
     * dealData reads this flag to choose between replacing the player's list and appending to it.
     */
    public boolean mIsLoadMore ; //标记是否是加载更多的操作，true或false
    public boolean needLoadData;
    public List<ShortVideoBean> moreDate; // 对外公开的列表对象
    public int totalPage;
    /**
     * Index of the video to start on, read from the intent; setData receives it both for the
     * cached list and for a refreshed first page.
     */
    public int playPosition;
    /**
     * Chooses which list refresh and load-more request (0 to 4). tag+2 is the points value this
     * screen matches in events and the fragment tag of its comment sheet, so tag 1 gives 3.
     */
    public int tag;
    /**
     * List taken from the cache in showAccessKeyResult; each item receives a new uuid there.
     */
    public List<ShortVideoBean> orgernationData;
    /**
     * uuid given to the item at playPosition when the cached list is loaded.
     */
    public String moveRandomUUID;
    /**
     * Comment paging for the video whose comments are open: commentPage grows by one per load-more
     * event until it reaches commentTotalPage, and svCommentList collects every page shown in the
     * sheet.
     */
    public int commentPage = 1;
    public int commentLimit = 10;
    public long commentVideoId;
    public List<SVCommentListDataBean.ListBean> svCommentList = new ArrayList<>();
    public int commentTotalPage;
    /**
     * Profile owner whose list tags 2 to 4 request; -1 when the intent has no such extra.
     */
    public int userId;
    /**
     * The signed-in user's own comments, put at the head of svCommentList before the first page of
     * other comments.
     */
    public List<SVCommentListDataBean.ListBean> myReviews = new ArrayList<>();

    /**
     * Forwards network-change callbacks through a weak reference so the watchdog does not keep the
     * activity alive; once the activity is collected, each callback does nothing.
     */
    public static class MyNetChangeListener implements NetWatchdog.NetChangeCallback {

        public WeakReference<ShortVideoListActivity> weakReference;

        public MyNetChangeListener(ShortVideoListActivity activity) {
            this.weakReference = new WeakReference<>(activity);
        }

        @Override
        public void onWifiTo4G() {
            ShortVideoListActivity activity = weakReference.get();
            if (activity != null) {
                activity.onWifiTo4G();
            }
        }

        @Override
        public void on4GToWifi() {
            ShortVideoListActivity activity = weakReference.get();
            if (activity != null) {
                activity.on4GToWifi();
            }
        }

        @Override
        public void onNetDisconnected() {
            ShortVideoListActivity activity = weakReference.get();
            if (activity != null) {
                activity.onNetDisconnected();
            }
        }
    }

    /**
     * Same weak forwarding for connect and disconnect callbacks.
     */
    public static class MyNetConnectedListener implements NetWatchdog.NetConnectedCallback {

        public final WeakReference<ShortVideoListActivity> weakReference;

        public MyNetConnectedListener(ShortVideoListActivity activity) {
            this.weakReference = new WeakReference<>(activity);
        }

        @Override
        public void onNetUnConnected() {
            ShortVideoListActivity activity = weakReference.get();
            if (activity != null) {
                activity.onNetUnConnected();
            }
        }

        @Override
        public void onReNetConnected(boolean isReconnect) {
            ShortVideoListActivity activity = weakReference.get();
            if (activity != null) {
                activity.onReNetConnected(isReconnect);
            }
        }
    }

    /**
     * Forwards pull-to-refresh and load-more from the player view weakly to onRefresh and
     * onLoadMore.
     */
    public static class MyOnRefreshListener implements AliyunListPlayerView.OnRefreshDataListener {

        public WeakReference<ShortVideoListActivity> weakReference;

        public MyOnRefreshListener(ShortVideoListActivity activity) {
            this.weakReference = new WeakReference<>(activity);
        }

        @Override
        public void onLoadMore() {
            ShortVideoListActivity activity = weakReference.get();
            if (activity != null) {
                activity.onLoadMore();
            }
        }

        @Override
        public void onRefresh() {
            ShortVideoListActivity activity = weakReference.get();
            if (activity != null) {
                activity.onRefresh();
            }
        }
    }

    private void onWifiTo4G() {
        ToastUtil2.showToast(getString(R.string.alivc_operator_play),0);
    }

    private void on4GToWifi() {
    }

    private void onNetUnConnected() {
        ToastUtil2.showToast(getString(R.string.net_error),0);
    }

    private void onReNetConnected(boolean connected) {
    }

    private void onNetDisconnected() {
    }

    /**
     * Clearing mIsLoadMore makes dealData replace the player's list instead of appending to it.
     */
    private void onRefresh() {
        mIsLoadMore = false;
        refreshListData();
    }

    /**
     * Reloads page 1 of the list chosen by tag, with 10 items per page. Tag 1 uses the signed-in
     * user's id, while tags 2 to 4 use the userId extra.
     */
    private void refreshListData() {
        needLoadData=false;
        page = 1;

        //刷新到第一页
        if (tag == 0) {
            mPresenter.getOwnerShortVideoList(page,10);
        }else if (tag == 1) {
            mPresenter.getLikedShortVideoList(page,10,AppConfig.getUser().getId());
        }else if (tag == 2) {
            mPresenter.getUserShortVideoList(page,10,userId);
        }else if (tag == 3) {
            mPresenter.getLikedShortVideoList(page,10,userId);
        }else if(tag == 4){
            mPresenter.getThemeShortVideoList(page,10,userId);
        }else if (mListPlayerView != null) {
            // Other tags have no list to load again, so the refresh ends at once.
            mListPlayerView.hideRefresh();
        }
    }

    /**
     * Asks for the next page of the same list. Because page rises before the request, a list on
     * page 1 asks for page 2. An unknown tag still raises page but sends nothing.
     */
    private void onLoadMore() {
        mIsLoadMore = true;
        page++;
        //加载更多的操作
        if (tag == 0) {
            mPresenter.getOwnerShortVideoList(page,10);
        }else if (tag == 1) {
            mPresenter.getLikedShortVideoList(page,10,AppConfig.getUser().getId());
        }else if (tag == 2) {
            mPresenter.getUserShortVideoList(page,10,userId);
        }else if (tag == 3) {
            mPresenter.getLikedShortVideoList(page,10,userId);
        }else if(tag == 4){
            mPresenter.getThemeShortVideoList(page,10,userId);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_short_video_play;
    }

    public AliyunListPlayerView mListPlayerView;
    @BindView(R.id.iv_back_white)
    public ImageView ivBackWhite;
    @BindView(R.id.tab_item_for_you)
    public TextView tabItemForYou;
    @BindView(R.id.tab_item_following)
    public TextView tabItemFollowing;
    @BindView(R.id.iv_three_point)
    public ImageView ivThreePoint;
    @BindView(R.id.rl_root)
    public RelativeLayout rlRoot;

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
        // The check avoids registering the same subscriber twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void initView() {
        mShareDialog = new ShareDialog(this);
        tabItemForYou.setVisibility(View.GONE);
        tabItemFollowing.setVisibility(View.GONE);
        // Defaults when an extra is absent: position 0, page 1, tag 0, userId -1.
        playPosition = getIntent().getIntExtra("position", 0);
        page = getIntent().getIntExtra("page", 1);
        tag = getIntent().getIntExtra("tag", 0);
        userId = getIntent().getIntExtra("userId", -1);
        // The video list is loaded only after this request returns, in showAccessKeyResult.
        mPresenter.getAccessKeyData();
        popupWindow = new PopupWindowTipLogin().PopupTipLogin(ShortVideoListActivity.this);
        // Creates the network watchdog and connects the player's refresh and load-more to
        // onRefresh and onLoadMore.
        initListener();
        mListPlayerView.setType(1);
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        // For an Arabic locale, a negative horizontal scale mirrors the back arrow.
        if (language.equalsIgnoreCase("ar")){
            ivBackWhite.setScaleX(-1f);
        }
    }

    /**
     * Comment sheet for the current video. Event 33 sets it to null so that the next comment-list
     * result creates a new sheet.
     */
    public ListBottomSheetDialogFragment listBottomSheetDialogFragment;
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEven(EventDataBean eventDataBean){
        switch (eventDataBean.getCode()) {
            case 30:
                if (eventDataBean.getPoints()==tag+2) {//判断是点击的页码才去接收
                    // Tag 0 or 2 (points 2 or 4) closes the screen; tag 1, 3 or 4 opens the
                    // profile whose id is carried in categoryId.
                    if (tag+2==2 || tag+2==4) {
                        finish();
                    }else {
                        //个人主页
                        Intent intent = new Intent(this, PersonalHomepageActivity.class);
                        intent.putExtra("userId",eventDataBean.getCategoryId());
                        startActivity(intent);
                    }
                }
                break;
            case 33:
                // Opens comments for a video. Signed-in users first fetch their own comments, and
                // that result clears the list and then requests the page. Otherwise the list is
                // cleared here and page 1 is requested directly.
                listBottomSheetDialogFragment = null;
                commentPage = 1;
                commentVideoId = eventDataBean.getVideoId();
                commentAuthorId = eventDataBean.getCategoryId();
                if (AppConfig.isLoggedIn(ShortVideoListActivity.this)) {
                    mPresenter.getSVMySelfCommentData(commentVideoId);
                }else {
                    svCommentList.clear();
                    mPresenter.getSVCommentListData(commentPage, commentLimit, (int) commentVideoId,-1);
                }

                break;
            case 36:
                // Loads the next comment page only while pages remain: with commentPage 2 and
                // commentTotalPage 3 it requests page 3, and after that it stops.
                if (commentPage < commentTotalPage) {
                    commentPage ++;
                    mPresenter.getSVCommentListData(commentPage, commentLimit, (int) eventDataBean.getVideoId(),-1);
                }
                break;
            case 31:
                // Following needs sign-in; without it the login prompt opens at the bottom of the
                // root layout.
                if (AppConfig.isLoggedIn(ShortVideoListActivity.this)) {
                    mPresenter.getFollowPersonData(eventDataBean.getCategoryId());
                }else {
                    popupWindow.showAtLocation(rlRoot, Gravity.BOTTOM, 0, 0);
                }
                break;
            case 32:
                if (AppConfig.isLoggedIn(ShortVideoListActivity.this)) {
                    mPresenter.getLikeSVData(eventDataBean.getVideoId(),eventDataBean.getCommentType());
                }else {
                    popupWindow.showAtLocation(rlRoot, Gravity.BOTTOM, 0, 0);
                }
                break;
            case 29:
                // Reporting first passes through ParentsOnlyActivity. The video id is kept in
                // videoIdReport, and onActivityResult opens the report dialog when that screen
                // returns result code 7.
                if (AppConfig.isLoggedIn(ShortVideoListActivity.this)) {
                    videoIdReport = eventDataBean.getVideoId();
                    Intent intent = new Intent(ShortVideoListActivity.this, ParentsOnlyActivity.class);
                    intent.putExtra("type", 7);
                    startActivityForResult(intent, 0);
                }else {
                    popupWindow.showAtLocation(rlRoot,Gravity.BOTTOM,0,0);
                }
                break;
            case 39:
                // Only the screen whose adapter sent the delete (points tag+2) acts on it.
                if (eventDataBean.getPoints()==tag+2) {
                    // The video leaves the player at once, without waiting for the delete result.
                    mPresenter.deleteVideo((int) eventDataBean.getVideoId());
                    mListPlayerView.removeCurrentVideo(tag+2);
                }
                break;
            case 37:
                if (eventDataBean.getPoints()==tag+2) {
                    // Sends a reply only when the open sheet carries this screen's tag; the sheet
                    // must already exist at this point.
                    if (listBottomSheetDialogFragment.getTag().equals(String.valueOf(tag+2))) {
                        requestAddReply(eventDataBean.getVideoId(), eventDataBean.getReviewContent(),eventDataBean.getCategoryId());
                    }
                }
                break;
            case 38:
                // Liking a comment needs sign-in; otherwise the sheet closes first so that the
                // login prompt is visible.
                if (eventDataBean.getPoints()==tag+2) {
                    if (AppConfig.isLoggedIn(ShortVideoListActivity.this)) {
                        mPresenter.getLikeSVCommentData(eventDataBean.getCommentId(), eventDataBean.getCommentType());
                    }else {
                        if (listBottomSheetDialogFragment != null) {
                            listBottomSheetDialogFragment.dismiss();
                        }
                        popupWindow.showAtLocation(rlRoot, Gravity.BOTTOM, 0, 0);
                    }
                }
                break;
            case 42:
                // Event 42 carries no points: a screen without a comment sheet has none to close.
                if (listBottomSheetDialogFragment != null) {
                    listBottomSheetDialogFragment.dismiss();
                }
                popupWindow.showAtLocation(rlRoot, Gravity.BOTTOM, 0, 0);
                break;
            case 44:
                // Asks for confirmation before deleting a comment, but only from this screen's own
                // sheet.
                if (listBottomSheetDialogFragment != null && listBottomSheetDialogFragment.getTag().equals(String.valueOf(tag+2))) {
                    deleteNotice(eventDataBean.getVideoId(), eventDataBean.getCommentId());
                }
                break;
            case 45:
                finish();
                break;
            case 34:
                shareShortVideo(eventDataBean.getVideoId());
                break;
        }
    }

    public CustomAlertDialog myDialog;
    /**
     * Builds a two-button confirmation. Cancel closes it, while confirm sends the delete and
     * leaves the dialog open until showDeleteSVCommentResult dismisses it through this field.
     */
    private void deleteNotice(long videoId,int commentId) {
        myDialog = new CustomAlertDialog(mContext, 1);
        myDialog.build();
        myDialog.reset();
        // 提示内容
        CustomAlertDialog myDialog1 = myDialog.setMessage(mContext.getString(R.string.are_you_sure_you_want_to_delete_it));

        // 左右按钮
        myDialog1.setNegativeButton(mContext.getResources().getString(R.string.cancel), R.color.color_FF8445, new View.OnClickListener() { // 取消
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });
        myDialog1.setPositiveButton(mContext.getResources().getString(R.string.confirm), R.color.color_FF8445, new View.OnClickListener() { // 确定

            @Override
            public void onClick(View v) {
                mPresenter.getDeleteSVCommentData(videoId,commentId);
            }
        });

        myDialog1.show();
    }

    public DialogShareApp dialogShareApp;
    public ShareDialog mShareDialog;
    /**
     * Every share option builds the same link from the video id and then closes the dialog. The
     * Facebook option posts only when the share dialog can show link content.
     */
    private void shareShortVideo(final long videoId) {
        dialogShareApp = new DialogShareApp(ShortVideoListActivity.this,0) {
            @Override
            public void shareFacebook() {
                if (ShareDialog.canShow(ShareLinkContent.class)) {
                    ShareLinkContent content = new ShareLinkContent.Builder()
                            .setContentUrl(Uri.parse("https://video.share-app.example/share?videoId=" + videoId))
                            .build();
                    mShareDialog.show(content);
                }
                dismiss();
            }

            @Override
            public void shareCopyLink() {
                AppHelper.copyToClipboard("https://video.share-app.example/share?videoId=" + videoId, ShortVideoListActivity.this);
                dismiss();
            }

            @Override
            public void shareWhatsApp() {
                AppHelper.shareViaWhatsApp(ShortVideoListActivity.this,"https://video.share-app.example/share?videoId=" + videoId);
                dismiss();
            }
        };
        dialogShareApp.show();
    }

    @OnClick(R.id.iv_back_white)
    public void onClick() {
        finish();
    }

    @Override
    public void onDestroy() {
        // Releases the player and unregisters from EventBus; the check mirrors the one in
        // initPresenter.
        super.onDestroy();
        if (mListPlayerView != null) {
            mListPlayerView.destroy();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public int commentAuthorId;

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {
        // The error path also ends any refresh or load-more spinner, so the list does not stay
        // stuck loading.
        ToastUtil2.showToast(msg,0);
        if(mListPlayerView!=null){
            mListPlayerView.hideRefresh();
        }
    }

    @Override
    public void showReportSVResult(ResultBean resultBean) {
        // Only a 200 code closes the report dialog; any other code leaves it open and shows
        // nothing.
        if (resultBean.getCode() == 200) {
            ToastUtil2.showToast(getResources().getString(R.string.the_report_successfully_sent), 0);
            dialogReportShortVideo.cancel();
        }
    }

    @Override
    public void showLikeSVResult(ResultBean resultBean) {
        if (resultBean.getCode() == 200) {

        }
    }

    @Override
    public void onStart() {
        // Marks the player as foreground and starts the network watchdog; onStop reverses both.
        // onPause and onResume set the same player flag, so a pause without a stop also counts as
        // background.
        super.onStart();
        if (mListPlayerView != null) {
            mListPlayerView.setOnBackground(false);
        }
        // 启动网络监听
        if (mNetWatchDog != null) {
            mNetWatchDog.startWatch();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mListPlayerView != null) {
            mListPlayerView.setOnBackground(true);
        }
        // 取消网络监听
        if (mNetWatchDog != null) {
            mNetWatchDog.stopWatch();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mListPlayerView != null) {
            mListPlayerView.setOnBackground(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mListPlayerView != null) {
            mListPlayerView.setOnBackground(false);
        }
    }

    public long videoIdReport;
    @Override
    public void showAccessKeyResult(ResultBean resultBean) {
        // Turning the data object back into JSON and parsing it again yields a typed bean.
        Gson jsonUtils = new Gson();
        String data = jsonUtils.toJson(resultBean.getData());
        AccessKeyDataBean bean = jsonUtils.fromJson(data, AccessKeyDataBean.class);
        if (null != bean && resultBean.getCode() == 200) {
            if (mListPlayerView != null) {
                // On code 200 the credentials go into an StsInfo with a fixed region, and the
                // player receives it before any video is added.
                StsInfo info = new StsInfo();
                info.setAccessKeyId(bean.getAccessKeyId());
                info.setSecurityToken(bean.getSecurityToken());
                info.setAccessKeySecret(bean.getAccessKeySecret());
                info.setRegion("ap-southeast-1");
                mListPlayerView.setStsInfo(info);
                // The first list is not fetched but read from the shared weak cache under
                // videoList; if that entry is gone, nothing is loaded.
                Object objectVideoList = WeakCache.getInstance().get("videoList");
                if(objectVideoList!=null){
                    orgernationData= (List<ShortVideoBean>) objectVideoList;
                    if (mListPlayerView != null) {
                        if (orgernationData != null) {
                            // Each video gets a fresh uuid, stored on the bean and registered with
                            // the player under the same value, and the uuid at playPosition is
                            // kept. With three items and playPosition 1, the second uuid becomes
                            // moveRandomUUID.
                            for (int i=0;i<orgernationData.size();i++) {
                                String uuid =                             UUID.randomUUID().toString();
                                mListPlayerView.addVideo(orgernationData.get(i).getVideoId(), uuid);
                                orgernationData.get(i).setUuid(uuid);
                                if (i==playPosition) {
                                    moveRandomUUID = uuid;
                                }
                            }
                            mListPlayerView.setData(orgernationData,playPosition,tag+2);

                        }
                    }

                }
            }
        }
        // Runs whatever the outcome, including a failed key request.
        if(mListPlayerView!=null){
            mListPlayerView.hideRefresh();
        }
    }

    @Override
    public void showRecommendSVResult(ResultBean resultBean) {
        if (resultBean.getCode() == 200) {
            Gson jsonUtils = new Gson();
            String list = jsonUtils.toJson(resultBean.getData());
            AliyunSVListBean moreVideoList = jsonUtils.fromJson(list, AliyunSVListBean.class);
            // An empty or null page leaves the current list untouched.
            if (moreVideoList.getList() != null && moreVideoList.getList().size() != 0) {
                // totalPage and moreDate change only for a non-empty page.
                totalPage = moreVideoList.getTotalPage();
                moreDate = moreVideoList.getList();
                dealData();
            }
        }
        // Ends the refresh or load-more also for an empty or failed page.
        if(mListPlayerView!=null){
            mListPlayerView.hideRefresh();
        }
    }

    /**
     * Registers each video of the page with the player under a new uuid and keeps the last item's
     * id. It then either replaces the list starting at playPosition or appends after it, depending
     * on mIsLoadMore.
     */
    private void dealData() {
        if (mListPlayerView != null) {
            if (moreDate != null) {
                for (int i = 0; i < moreDate.size(); i++) {
                    if (i == moreDate.size() - 1) {
                        mLastVideoId = moreDate.get(i).getId();
                    }
                    String uuid = UUID.randomUUID().toString();
                    moreDate.get(i).setUuid(uuid);
                    mListPlayerView.addVideo(moreDate.get(i).getVideoId(), uuid);
                }
                if (!mIsLoadMore) {
                    mListPlayerView.setData(moreDate, playPosition, tag + 2);
                } else {
                    mListPlayerView.addMoreData(moreDate);
                }

            }
        }
        if(mListPlayerView!=null){
            mListPlayerView.hideRefresh();
        }
    }


    private void initListener() {
        //初始化监听 网络监听器
        mNetWatchDog = new NetWatchdog(this);
        // The listeners hold the activity weakly; the watchdog begins watching only in onStart.
        mNetWatchDog.setNetChangeListener(new MyNetChangeListener(this));
        mNetWatchDog.setNetConnectedListener(new MyNetConnectedListener(this));
        mListPlayerView.setOnRefreshDataListener(new MyOnRefreshListener(this));
    }

    public PopupWindow popupWindow;



    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 7, returned by the screen opened for event 29, opens the report dialog for
        // the stored video id.
        if (resultCode== 7) {
            threePoint(videoIdReport);
        }
    }

    private void threePoint(long videoId) {
        // Choosing a reason sends the report and removes the current video from the player at
        // once, and a 200 result then closes the dialog.
        dialogReportShortVideo = new DialogReportShortVideo(ShortVideoListActivity.this) {
            @Override
            public void selectReportContent(String text, String reportName) {
                mPresenter.getReportSVData(String.valueOf(videoId),text,reportName);

                mListPlayerView.removeCurrentVideo(tag+2);
            }
        };
        dialogReportShortVideo.show();
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the dialog's window take keyboard input.
        dialogReportShortVideo.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    }
    public DialogReportShortVideo dialogReportShortVideo;

    @Override
    public void showFollowPersonResult(ResultBean resultBean) {
        int code = resultBean.getCode();
    }

    @Override
    public void showAddSVCommentResult(ResultBean resultBean) {
        // Ends the loading dialog shown by requestAddReply. On success, comments reload from page
        // 1 through the own-comments request, which refreshes the open sheet.
        LoadingSVGADialog.cancelDialogForLoading();
        if (resultBean.getCode() == 200) {
            ToastUtil2.showToast(getResources().getString(R.string.thanks_for_your_comment), 0);
            commentPage = 1;
            mPresenter.getSVMySelfCommentData(commentVideoId);
        }else {
            ToastUtil2.showToast(resultBean.getMsg(),0);
        }

    }

    @Override
    public void showSVCommentListResult(ResultBean resultBean) {
        // Appends one page to svCommentList; an empty page adds nothing and keeps the old
        // commentTotalPage.
        if (resultBean.getCode() == 200) {
            Gson jsonUtils = new Gson();
            String list = jsonUtils.toJson(resultBean.getData());
            SVCommentListDataBean commentListDataBean = jsonUtils.fromJson(list, SVCommentListDataBean.class);
            if (commentListDataBean.getList() != null && commentListDataBean.getList().size() != 0) {
                commentTotalPage = commentListDataBean.getTotalPage();
                svCommentList.addAll(commentListDataBean.getList());
            }
            // The first result after event 33 creates the sheet and shows it tagged tag+2; later
            // results refresh the same sheet.
            if (listBottomSheetDialogFragment == null) {
                listBottomSheetDialogFragment = new ListBottomSheetDialogFragment(ShortVideoListActivity.this, svCommentList,commentVideoId, commentAuthorId);
                listBottomSheetDialogFragment.show(getSupportFragmentManager(),String.valueOf(tag+2));
            }else {
                listBottomSheetDialogFragment.refreshData(svCommentList);
            }
        }
    }

    @Override
    public void showSVMySelfCommentResult(ResultBean resultBean) {
        // Clears the list and puts the user's own comments first.
        if (resultBean.getCode() == 200) {
            svCommentList.clear();
            Gson jsonUtils = new Gson();
            String list = jsonUtils.toJson(resultBean.getData());
            myReviews = (List<SVCommentListDataBean.ListBean>) jsonUtils.fromJson(list, new TypeToken<List<SVCommentListDataBean.ListBean>>() {
            }.getType());
            if (myReviews.size() > 0) {
                svCommentList.addAll(myReviews);
            }
        }
        // The page request follows even when the own-comments call failed, so the sheet still
        // loads.
        mPresenter.getSVCommentListData(commentPage, commentLimit, (int) commentVideoId,-1);
    }

    @Override
    public void showLikeSVCommentResult(ResultBean resultBean) {

    }

    private void requestAddReply(long videoId,String context,int commentId) {
        // The loading dialog stays up until showAddSVCommentResult cancels it.
        LoadingSVGADialog.showDialogForLoading(ShortVideoListActivity.this);
        mPresenter.getAddSVCommentData(videoId,context,0,commentId
        );

    }

    public int currentPage;

    @Override
    public void showDeleteSVCommentResult(ResultBean resultBean) {
        // Closes the confirmation from deleteNotice and reloads comments from page 1, whatever the
        // result code.
        myDialog.dismiss();
        commentPage = 1;
        mPresenter.getSVMySelfCommentData(commentVideoId);
    }
}
