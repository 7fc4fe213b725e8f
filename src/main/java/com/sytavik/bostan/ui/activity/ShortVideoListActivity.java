/*
 * Shows a pageable, vertically played list of short videos and handles the actions taken on them.
 * initView reads the intent extras and asks for an access key. showAccessKeyResult then gives the
 * player its credentials and loads the first batch from CacheManager. Refresh and load-more
 * requests from the player view pick a list request by tag, and their results go through
 * showRecommendSVResult into dealData. Dispatcher events drive login-gated follow and like
 * actions, the comment bottom sheet, deletion, sharing and reporting. Sharing and reporting first
 * open ParentsOnlyActivity and continue in onActivityResult.
 */
package com.sytavik.bostan.ui.activity;

import a9.StringIds;
import a9.ColorIds;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.annotation.Nullable;

import b9.UserManager;

import com.aliyun.player.source.StsInfo;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sytavik.bostan.base.BaseActivity;
import com.sytavik.bostan.bean.AccessKeyDataBean;
import com.sytavik.bostan.bean.AliyunSVListBean;
import com.sytavik.bostan.bean.EventDataBean;
import com.sytavik.bostan.bean.ResultBean;
import com.sytavik.bostan.bean.SVCommentListDataBean;
import com.sytavik.bostan.bean.ShortVideoBean;
import com.sytavik.bostan.contract.ShortVideoContract;
import com.sytavik.bostan.model.ShortVideoModel;
import com.sytavik.bostan.presenter.ShortVideoPresenter;
import com.sytavik.bostan.shortvideolistplay.view.AliyunListPlayerView;
import com.sytavik.bostan.ui.fragment.ListBottomSheetDialogFragment;
import com.sytavik.bostan.view.DialogReportShortVideo;
import com.sytavik.bostan.view.DialogShareApp;
import com.sytavik.bostan.view.LoadingSVGADialog;
import com.sytavik.bostan.view.PopupWindowTipLogin;

import dd.EventDispatcher;
import dd.EventHandler;

import e9.ShortVideoListBinding;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.greenrobot.eventbus.ThreadMode;

import u9.CustomDialog;
import u9.ImageUtil;
import u9.SpUtils;
import u9.CacheManager;
import u9.NetWatchdog;

import y9.ToastUtils2;

/**
 * Serves as the View of the presenter/model pair. Each network result arrives through one of the
 * show callbacks below, which turn the untyped getData() payload into a bean by serialising it to
 * JSON with Gson and parsing it back.
 */
public class ShortVideoListActivity extends BaseActivity<ShortVideoPresenter, ShortVideoModel>
        implements ShortVideoContract.View {

    private static final String TAG = "ShortVideoListActivity";
    private int tag; //0:自己主页；1：自己点赞页；2：通用页面；3：用户Like页面；4：通用主题性视频页
    private int userId; //tag=2,tag=3，点击用户跳转传递userId
    private CustomDialog myDialog;
    private PopupWindow popupWindow;
    private String shortVideoId;
    private int playPosition;//用于记录位置
    /**
     * Holds the id of the last item in the most recent batch passed to dealData.
     */
    private int mLastVideoId = 0;
    /**
     * refreshListData resets this to 1, and onLoadMore increments it before each request, so two
     * load-mores after a refresh ask for pages 2 and 3.
     */
    private int page = 1;//接口传递的页面index
    /**
     * Set in showAccessKeyResult to the UUID given to the item at playPosition in the first batch.
     */
    private String moveRandomUUID; //用于记录当前UUID
    private NetWatchdog mNetWatchDog;
    private ShareDialog mShareDialog;
    /**
     * First batch, read from CacheManager under the key videoList once credentials are set.
     */
    private List<ShortVideoBean> orgernationData;
    /**
     * Latest non-empty page from a list request, consumed by dealData.
     */
    private List<ShortVideoBean> moreDate;
    private int currentPage; //用于记录分页后的当前页
    /**
     * Stored from each non-empty page response.
     */
    private int totalPage;
    /**
     * Chooses, in dealData, between replacing the player's list and appending to it.
     */
    private boolean mIsLoadMore;
    private boolean needLoadData; //是否需要加载数据
    private ShortVideoListBinding binding;

    //填充数据
    private void dealData() {
        // For each entry, the bean and the player's addVid call get the same fresh UUID, and every
        // entry is registered before the list itself is handed over.
        if (binding.listPlayerView != null && moreDate != null) {
            for (int i = 0; i < moreDate.size(); i++) {
                if (i == moreDate.size() - 1) {
                    mLastVideoId = moreDate.get(i).getId();
                }
                String uuid = UUID.randomUUID().toString();
                moreDate.get(i).setUuid(uuid);
                binding.listPlayerView.addVid(moreDate.get(i).getVideoId(), uuid);
            }
            // A refresh replaces the list and restarts it at playPosition with type tag + 2 (tag 1
            // gives type 3). A load-more appends the batch instead.
            if (!mIsLoadMore) {
                binding.listPlayerView.setData(moreDate, playPosition, tag + 2);
            } else {
                binding.listPlayerView.addMoreData(moreDate);
            }
        }
        // Runs even when there is no data, so the pull indicator always stops.
        if (binding.listPlayerView != null) {
            binding.listPlayerView.finishRefresh();
        }
    }

    /**
     * Only the positive button sends the delete request, and it leaves the dialog open.
     * showDeleteSVCommentResult dismisses it and then reloads the comments from page 1. Each call
     * replaces the shared myDialog with a new instance.
     */
    private void deleteNotice(long videoId, int commentId){
        myDialog = new CustomDialog(mContext, 1).builder();
        myDialog.init().setMessage(mContext.getString(StringIds.string_193))
                .setNegativeButton(mContext.getResources().getString(StringIds.string_61), ColorIds.txt_black_24, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    myDialog.dismiss();
                                }
                            }
                )
                .setPositiveButton(mContext.getResources().getString(StringIds.string_115), ColorIds.txt_black_24, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPresenter.getDeleteSVCommentData(videoId, commentId);
                    }
                }).show();
    }

    //评论弹窗
    private ListBottomSheetDialogFragment listBottomSheetDialogFragment;
    /**
     * 1-based comment page. It is reset to 1 whenever a video's comments are loaded anew, and
     * event 36 advances it only while it is below commentTotalPage.
     */
    private int commentPage = 1;
    /**
     * Page size sent with every comment list request.
     */
    private int commentLimit = 10;
    /**
     * The list shared with the bottom sheet: a logged-in user's own comments come first, then each
     * fetched page is appended after them.
     */
    private List<SVCommentListDataBean.ListBean> svCommentList = new ArrayList<>();
    /**
     * Kept as a long, but cast to int for getSVCommentListData.
     */
    private long commentVideoId;
    /**
     * Taken from the last non-empty comment page; an empty page leaves it unchanged.
     */
    private int commentTotalPage;
    /**
     * Author id taken from event 33's categoryId and passed to a newly created sheet.
     */
    private int commentAuthorId;
    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
        if (!EventDispatcher.getInstance().isRegistered(this)) {
            EventDispatcher.getInstance().register(this);
        }
    }

    @Override
    public void initView() {
        binding = ShortVideoListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mShareDialog = new ShareDialog(this);
        binding.topView.setVisibility(View.GONE);
        //nodata 视图不可见
        binding.noDataView.setVisibility(View.GONE);
        //从前一个页面获取传递过来的值
        playPosition = getIntent().getIntExtra("position", 0);
        page = getIntent().getIntExtra("page", 1);
        tag = getIntent().getIntExtra("tag", 0);
        userId = getIntent().getIntExtra("userId", -1);
        //调用接口获取STS，获取后加载视频列表
        mPresenter.getAccessKeyData();
        //已登录，执行点赞收藏操作；否则弹窗请求登录
        popupWindow = new PopupWindowTipLogin().PopupTipLogin(this);
        //初始化一些监听事件，网络相关的用的多
        initListener();
        binding.listPlayerView.setType(1);
        // For an Arabic locale the back arrow is mirrored with scaleX -1 so it points the other
        // way.
        boolean isArabic = Locale.getDefault().getLanguage().equalsIgnoreCase("ar");
        if(isArabic) {
            binding.ivBack.setScaleX(-1);
        }
        binding.ivBack.setOnClickListener(v -> finish());
    }

    /**
     * Video id saved by event 29 while ParentsOnlyActivity is open and read back when result code
     * 7 arrives.
     */
    private long videoIdReport;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case 7:
                threePoint(videoIdReport);
                break;
            case 15:
                SpUtils.putBoolean("parentControl", true);
                shareShortVideo(shortVideoId);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (binding.listPlayerView != null) {
            binding.listPlayerView.destroy();
        }
        if (EventDispatcher.getInstance().isRegistered(this)) {
            EventDispatcher.getInstance().unregister(this);
        }
    }


    @EventHandler(threadMode = ThreadMode.MAIN)
    public void onEven(EventDataBean eventDataBean) {
        switch (eventDataBean.getCode()) {
            case 29:
                if (UserManager.isLogin(this)) {
                    // Saved now because the report dialog opens only later, from onActivityResult.
                    videoIdReport = eventDataBean.getVideoId();
                    Intent intentPM = new Intent(this, ParentsOnlyActivity.class);
                    intentPM.putExtra("type", 7);
                    startActivityForResult(intentPM,0);
                } else {
                    popupWindow.showAtLocation(binding.layoutContent, Gravity.BOTTOM, 0, 0);
                }
                break;
            case 30:
                // Example: tag 0 or 2 gives type 2 or 4, and the activity closes. Tag 1, 3 or 4
                // gives type 3, 5 or 6, and PersonalHomepageActivity opens with categoryId as its
                // userId.
                if (eventDataBean.getPoints() == tag + 2) {
                    if (tag + 2 == 2 || tag + 2 == 4) {
                        finish();
                    } else {
                        Intent intent2 = new Intent(ShortVideoListActivity.this, PersonalHomepageActivity.class);
                        intent2.putExtra("userId", eventDataBean.getCategoryId());
                        startActivity(intent2);
                    }
                }
                break;
            case 31://关注或取消关注
                if (UserManager.isLogin(this)) {
                    mPresenter.getFollowPersonData(eventDataBean.getCategoryId());
                } else {
                    popupWindow.showAtLocation(binding.layoutContent, Gravity.BOTTOM, 0, 0);
                }
                break;
            case 32://点赞、取消点赞
                if (UserManager.isLogin(this)) {
                    mPresenter.getLikeSVData(eventDataBean.getVideoId(), eventDataBean.getCommentType());
                } else {
                    popupWindow.showAtLocation(binding.layoutContent, Gravity.BOTTOM, 0, 0);
                }
                break;
            case 33://获取评论数据
                // Clearing the reference makes the next comment result create and show a new sheet
                // instead of refreshing an old one. A logged-in user's own comments are fetched
                // first, and that callback then requests page 1. A guest's list is emptied and
                // page 1 is requested directly.
                listBottomSheetDialogFragment = null;
                commentPage = 1;
                commentVideoId = eventDataBean.getVideoId();
                commentAuthorId = eventDataBean.getCategoryId();
                if (UserManager.isLogin(this)) {
                    mPresenter.getSVMySelfCommentData(commentVideoId);//获取我的所有评论
                } else {
                    svCommentList.clear();
                    mPresenter.getSVCommentListData(commentPage, commentLimit, (int) commentVideoId, -1);
                }
                break;
            case 34://分享按钮
                Log.d(TAG, "onEven: 分享SV1");
                // Kept for the share sheet that opens when result code 15 arrives.
                shortVideoId = eventDataBean.getShortVideoId();
                // The confirmation dialog is built only when absent and is otherwise reused; its
                // positive button leads to ParentsOnlyActivity with type 15.
                if (myDialog == null) {
                    myDialog = new CustomDialog(mContext, 1).builder();
                }
                myDialog.init().setMessage(getString(StringIds.string_197))
                        .setNegativeButton(getString(StringIds.string_61), ColorIds.txt_black_24,
                                v -> myDialog.dismiss()).setPositiveButton(getString(StringIds.string_115), ColorIds.txt_black_24,
                        v -> {
                            Intent parentControl = new Intent(this, ParentsOnlyActivity.class);
                            parentControl.putExtra("type", 15);
                            startActivityForResult(parentControl,0);
                            myDialog.dismiss();
                        }).show();
                break;
            case 36:
                //请求下一页评论数据
                if (commentPage < commentTotalPage) {
                    commentPage++;
                    mPresenter.getSVCommentListData(commentPage, commentLimit, (int) eventDataBean.getVideoId(), -1);
                }
                break;
            case 37:
                if (eventDataBean.getPoints() == tag + 2) {
                    // The sheet was shown with tag + 2 as its fragment tag, so this matches
                    // replies to this activity's own sheet.
                    if (listBottomSheetDialogFragment.getTag().equals(String.valueOf(tag + 2))) {
                        requestAddReply(eventDataBean.getVideoId(), eventDataBean.getReviewContent(), eventDataBean.getCategoryId());
                    }
                }
                break;
            case 38:
                if (eventDataBean.getPoints() == tag + 2) {
                    if (UserManager.isLogin(this)) {
                        mPresenter.getLikeSVCommentData(eventDataBean.getCommentId(), eventDataBean.getCommentType());
                    } else {
                        listBottomSheetDialogFragment.dismiss();
                        popupWindow.showAtLocation(binding.layoutContent, Gravity.BOTTOM, 0, 0);

                    }
                }
                break;
            case 39:
                //删除
                mPresenter.deleteVideo((int) eventDataBean.getVideoId());
                binding.listPlayerView.removeCurrentPlayVideo(tag + 2);
                break;
            case 42:
                listBottomSheetDialogFragment.dismiss();
                popupWindow.showAtLocation(binding.layoutContent, Gravity.BOTTOM, 0, 0);
                break;
            case 44://删除回复
                // Same fragment-tag match as for replies before asking for confirmation.
                if (listBottomSheetDialogFragment.getTag().equals(String.valueOf(tag + 2))) {
                    deleteNotice(eventDataBean.getVideoId(),eventDataBean.getCommentId());
                }
                break;
            case 45:
                finish();
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (binding.listPlayerView != null) {
            binding.listPlayerView.setOnBackground(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (binding.listPlayerView != null) {
            binding.listPlayerView.setOnBackground(false);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (binding.listPlayerView != null) {
            binding.listPlayerView.setOnBackground(false);
        }
        if (mNetWatchDog != null) {
            mNetWatchDog.startWatch();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (binding.listPlayerView != null) {
            binding.listPlayerView.setOnBackground(true);
        }
        if (mNetWatchDog != null) {
            mNetWatchDog.stopWatch();
        }
    }

    /**
     * Each listener is a static wrapper that holds only a weak reference to the activity. Watching
     * itself starts in onStart, not here.
     */
    private void initListener() {
        mNetWatchDog = new NetWatchdog(this);
        mNetWatchDog.setNetChangeListener(new MyNetChangeListener(this));
        mNetWatchDog.setNetConnectedListener(new MyNetConnectedListener(this));
        binding.listPlayerView.setOnRefreshDataListener(new MyOnRefreshListener(this));
    }

    //----------------------------------------------------
    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {
        ToastUtils2.show(msg, 0);
        if (binding.listPlayerView != null) {
            binding.listPlayerView.finishRefresh();
        }
    }

    @Override
    public void showAccessKeyResult(ResultBean resultBean) {
        Gson gson = new Gson();
        String json = gson.toJson(resultBean.getData());
        AccessKeyDataBean accessKeyDataBean = gson.fromJson(json, AccessKeyDataBean.class);
        if (accessKeyDataBean != null && resultBean.getCode() == 200 && binding.listPlayerView != null) {
            StsInfo mStsInfo = new StsInfo();
            mStsInfo.setAccessKeyId(accessKeyDataBean.getAccessKeyId());
            mStsInfo.setSecurityToken(accessKeyDataBean.getSecurityToken());
            mStsInfo.setAccessKeySecret(accessKeyDataBean.getAccessKeySecret());
            mStsInfo.setRegion("ap-southeast-1");
            binding.listPlayerView.setStsInfo(mStsInfo);
            //鉴权成功之后注入首批Data
            Object moreData = CacheManager.getInstance().get("videoList");
            if (moreData != null) {
                orgernationData = (List<ShortVideoBean>) moreData;
                if (binding.listPlayerView != null) {
                    for (int i = 0; i < orgernationData.size(); i++) {
                        String uuid = UUID.randomUUID().toString();
                        binding.listPlayerView.addVid(orgernationData.get(i).getVideoId(), uuid);
                        orgernationData.get(i).setUuid(uuid);
                        if (i == playPosition) {
                            moveRandomUUID = uuid;
                        }
                    }
                    //注入播放列表的First Data
                    binding.listPlayerView.setData(orgernationData, playPosition, tag + 2);
                }
            }
        }
        // Stops the indicator whatever the result code was.
        if (binding.listPlayerView != null) {
            binding.listPlayerView.finishRefresh();
        }
    }

    @Override
    public void showRecommendSVResult(ResultBean resultBean) {
        if (resultBean.getCode() == 200) {
            Gson gson = new Gson();
            String json = gson.toJson(resultBean.getData());
            AliyunSVListBean aliyunSvListBean = gson.fromJson(json, AliyunSVListBean.class);
            // An empty or missing page returns early, so totalPage and the shown list stay as they
            // were; only the refresh indicator is stopped.
            if (aliyunSvListBean.getList() == null || aliyunSvListBean.getList().size() == 0) {
                if (binding.listPlayerView != null) {
                    binding.listPlayerView.finishRefresh();
                }
                return;
            }
            // A non-empty page becomes moreDate; dealData then replaces or appends it according to
            // mIsLoadMore.
            totalPage = aliyunSvListBean.getTotalPage();
            moreDate = aliyunSvListBean.getList();
            dealData();
        }
    }

    @Override
    public void showFollowPersonResult(ResultBean resultBean) {
        resultBean.getCode();
    }

    @Override
    public void showLikeSVResult(ResultBean resultBean) {
        resultBean.getCode();
    }

    @Override
    public void showLikeSVCommentResult(ResultBean resultBean) {

    }

    @Override
    public void showDeleteSVCommentResult(ResultBean resultBean) {
        myDialog.dismiss();
        commentPage = 1;
        mPresenter.getSVMySelfCommentData(commentVideoId);
    }

    @Override
    public void showSVCommentListResult(ResultBean resultBean) {
        if (resultBean.getCode() == 200) {
            Gson gson = new Gson();
            String json = gson.toJson(resultBean.getData());
            SVCommentListDataBean svCommentListDataBean = gson.fromJson(json, SVCommentListDataBean.class);
            if (svCommentListDataBean.getList() == null || svCommentListDataBean.getList().size() == 0) {
            } else {
                commentTotalPage = svCommentListDataBean.getTotalPage();
                // Pages are appended; svCommentList is only cleared when a video's comments are
                // loaded anew.
                svCommentList.addAll(svCommentListDataBean.getList());
            }
            if (listBottomSheetDialogFragment == null) {
                listBottomSheetDialogFragment = new ListBottomSheetDialogFragment(this, svCommentList, commentVideoId, commentAuthorId);
                listBottomSheetDialogFragment.show(getSupportFragmentManager(), String.valueOf(tag + 2));
            } else {
                listBottomSheetDialogFragment.refreshData(svCommentList);
            }
        }
    }

    private List<SVCommentListDataBean.ListBean> myReviews = new ArrayList<>();
    @Override
    public void showSVMySelfCommentResult(ResultBean resultBean) {
        if (resultBean.getCode() == 200) {
            svCommentList.clear();
            Gson gson = new Gson();
            // The parameterised type makes Gson build ListBean objects from the JSON array instead
            // of generic maps.
            Type type = TypeToken.getParameterized(List.class, SVCommentListDataBean.ListBean.class).getType();
            myReviews = gson.fromJson(gson.toJson(resultBean.getData()), type);
            if (myReviews.size() > 0) {
                svCommentList.addAll(myReviews);
            }
        }
        mPresenter.getSVCommentListData(commentPage, commentLimit, (int) commentVideoId, -1);
    }

    @Override
    public void showAddSVCommentResult(ResultBean resultBean) {
        LoadingSVGADialog.cancelDialogForLoading();
        if (resultBean.getCode() == 200) {
            ToastUtils2.show(getResources().getString(StringIds.string_276), 0);
            commentPage = 1;
            mPresenter.getSVMySelfCommentData(commentVideoId);
        } else {
            ToastUtils2.show(resultBean.getMsg(), 0);
        }
    }

    @Override
    public void showReportSVResult(ResultBean resultBean) {
        if (resultBean.getCode() == 200) {
            ToastUtils2.show(getResources().getString(StringIds.string_278), 0);
            dialogReportShortVideo.cancel();
        }
    }


    private void onNetDisconnected() {
        //网络断开
    }

    private void on4GToWifi() {
        //切换到WIFI
    }

    private void onWifiTo4G() {
        //切换到4G提示
        ToastUtils2.show(getString(StringIds.string_463), Toast.LENGTH_SHORT);
    }

    private void onReNetConnected(boolean isReconnect) {
        //网络重连接
    }

    private void onNetUnConnected() {
        //没有网络提示
        ToastUtils2.show(getString(StringIds.string_459), Toast.LENGTH_SHORT);
    }

    /**
     * Every callback becomes a no-op once the referenced activity has been collected.
     */
    public static class MyNetChangeListener implements NetWatchdog.NetChangeListener {
        private WeakReference<ShortVideoListActivity> weakReference;

        public MyNetChangeListener(ShortVideoListActivity view) {
            this.weakReference = new WeakReference<ShortVideoListActivity>(view);
        }
        @Override
        public void onWifiTo4G() {
            ShortVideoListActivity activity = this.weakReference.get();
            if (activity != null) {
                activity.onWifiTo4G();
            }
        }

        @Override
        public void on4GToWifi() {
            ShortVideoListActivity activity = this.weakReference.get();
            if (activity != null) {
                activity.on4GToWifi();
            }
        }

        @Override
        public void onNetDisconnected() {
            ShortVideoListActivity activity = this.weakReference.get();
            if (activity != null) {
                activity.onNetDisconnected();
            }
        }
    }

    public static class MyNetConnectedListener implements NetWatchdog.NetConnectedListener {
        /**
         * Final reference, with the same weak forwarding as the network-change listener.
         */
        private final WeakReference<ShortVideoListActivity> weakReference;

        public MyNetConnectedListener(ShortVideoListActivity view) {
            this.weakReference = new WeakReference<>(view);
        }

        @Override
        public void onReNetConnected(boolean isReconnect) {
            ShortVideoListActivity activity = this.weakReference.get();
            if (activity != null) {
                activity.onReNetConnected(isReconnect);
            }
        }


        @Override
        public void onNetUnConnected() {
            ShortVideoListActivity activity = this.weakReference.get();
            if (activity != null) {
                activity.onNetUnConnected();
            }
        }
    }


    public static class MyOnRefreshListener implements AliyunListPlayerView.OnRefreshListener {

        private WeakReference<ShortVideoListActivity> weakReference;

        public MyOnRefreshListener(ShortVideoListActivity view) {
            this.weakReference = new WeakReference<ShortVideoListActivity>(view);
        }

        @Override
        public void onRefresh() {
            ShortVideoListActivity activity = this.weakReference.get();
            if (activity != null) {
                activity.onRefresh();
            }
        }

        @Override
        public void onLoadMore() {
            ShortVideoListActivity activity = this.weakReference.get();
            if (activity != null) {
                activity.onLoadMore();
            }
        }
    }

    private void onRefresh() {
        // Cleared before the request so that dealData replaces the list rather than appending to
        // it.
        mIsLoadMore = false;
        refreshListData();
    }

    private void refreshListData() {
        // Always requests page 1 with size 10. Tag 0 asks for own videos, 1 for videos liked by
        // the logged-in user, 2 for userId's videos, 3 for videos liked by userId, and 4 for the
        // theme list with userId as its id. A tag outside 0 to 4 sends no request.
        needLoadData = false;
        page = 1;
        if (tag == 0) {
            mPresenter.getOwnerShortVideoList(1, 10);
        } else if (tag == 1) {
            mPresenter.getLikedShortVideoList(1, 10, UserManager.getUserInfo().getId());
        } else if (tag == 2) {
            mPresenter.getUserShortVideoList(1, 10, userId);
        } else if (tag == 3) {
            mPresenter.getLikedShortVideoList(1, 10, userId);
        } else if (tag == 4) {
            mPresenter.getThemeShortVideoList(1, 10, userId);
        }
    }


    private void onLoadMore() {
        // Uses the same tag mapping as refreshListData, but page is incremented first and
        // mIsLoadMore set, so the result is appended.
        mIsLoadMore = true;
        page++;
        if (tag == 0) {
            mPresenter.getOwnerShortVideoList(page, 10);
        } else if (tag == 1) {
            mPresenter.getLikedShortVideoList(page, 10, UserManager.getUserInfo().getId());
        } else if (tag == 2) {
            mPresenter.getUserShortVideoList(page, 10, userId);
        } else if (tag == 3) {
            mPresenter.getLikedShortVideoList(page, 10, userId);
        } else if (tag == 4) {
            mPresenter.getThemeShortVideoList(page, 10, userId);
        }
    }

    /**
     * The loading dialog stays up until showAddSVCommentResult cancels it.
     */
    private void requestAddReply(long videoId, String reviewContent, int authorId) {
        //显示请求弹窗
        LoadingSVGADialog.showDialogForLoading(this);
        //请求接口后，弹窗取消，结果中若有数据，则UI变化
        mPresenter.getAddSVCommentData(videoId, reviewContent, 0, authorId);
    }

    //分享视频
    private DialogShareApp dialogShareApp;

    /**
     * All three share options use the same share address with svID appended as the videoId query
     * parameter: copy to the clipboard, a Facebook link share, or WhatsApp. Each option dismisses
     * the sheet, and the Facebook option does so even when ShareDialog cannot show link content.
     */
    private void shareShortVideo(String svID) {
        dialogShareApp = new DialogShareApp(this, 0) {
            @Override
            public void shareCopyLink() {
                ImageUtil.copyText("https://share.shortvideo.example/share.html?videoId=" + svID, ShortVideoListActivity.this);
                this.dismiss();
            }

            @Override
            public void shareFacebook() {
                if (ShareDialog.canShow(ShareLinkContent.class)) {
                    ShareLinkContent linkContent = new ShareLinkContent.Builder()
                            .setContentUrl(Uri.parse("https://share.shortvideo.example/share.html?videoId=" + svID))
                            .build();
                    mShareDialog.show(linkContent);
                }
                this.dismiss();
            }

            @Override
            public void shareWhatsApp() {
                ImageUtil.shareWhatsApp(ShortVideoListActivity.this, "https://share.shortvideo.example/share.html?videoId=" + svID);
                this.dismiss();
            }
        };
        dialogShareApp.show();
    }

    //视频举报
    private DialogReportShortVideo dialogReportShortVideo;

    /**
     * Choosing a reason sends the report and removes the current video at once; the dialog stays
     * until a successful result cancels it. Clearing FLAG_ALT_FOCUSABLE_IM lets the dialog's
     * window interact with the soft keyboard.
     */
    private void threePoint(long svId) {
        dialogReportShortVideo = new DialogReportShortVideo(this) {
            @Override
            public void selectReportContent(String reasonKey, String reasonContent) {
                //提交给后台
                mPresenter.getReportSVData(String.valueOf(svId), reasonKey, reasonContent);
                binding.listPlayerView.removeCurrentPlayVideo(tag + 2);
            }
        };
        dialogReportShortVideo.show();
        dialogReportShortVideo.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    }

}
