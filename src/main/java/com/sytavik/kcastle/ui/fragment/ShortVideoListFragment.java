/*
 * Drives one page of a vertically scrolling short-video feed, plus its comment sheet, sharing,
 * reporting, likes and follows. The argument "tag" picks the feed: 0 asks the presenter for the
 * recommended list and 1 for the following list. Loading runs in a fixed order: an STS access-key
 * request comes first, and its result installs credentials on the player and then asks for page 1.
 * The presenter calls the show* methods with each response. Several instances can be registered on
 * EventBus at once, so each event handler acts only when the event's points or position matches
 * this fragment's tag. Lifecycle callbacks and page-switch events move the player and the
 * NetWatchdog between the foreground and the background.
 */
package com.sytavik.kcastle.ui.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.aliyun.player.source.StsInfo;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sytavik.bostan.R;
import com.sytavik.kcastle.base.BaseApplication;
import com.sytavik.kcastle.base.BaseFragment;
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
import com.sytavik.kcastle.ui.activity.LoginActivity;
import com.sytavik.kcastle.ui.activity.ParentsOnlyActivity;
import com.sytavik.kcastle.ui.activity.PersonalHomepageActivity;
import com.sytavik.kcastle.view.DialogReportShortVideo;
import com.sytavik.kcastle.view.DialogShareApp;
import com.sytavik.kcastle.view.LoadingSVGADialog;
import com.sytavik.kcastle.view.PopupWindowTipLogin;

import app.util.AppHelper;
import app.util.CustomAlertDialog;
import app.util.NetWatchdog;
import app.util.PrefUtil;
import app.network.AppConfig;
import app.loadingtip.ToastUtil2;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShortVideoListFragment extends BaseFragment<ShortVideoPresenter, ShortVideoModel> implements ShortVideoContract.View {
    @BindView(R.id.list_player_view)
    public AliyunListPlayerView mListPlayerView;
    @BindView(R.id.rl_root)
    public RelativeLayout rl_root;
    @BindView(R.id.rel_login_tip)
    public RelativeLayout relLoginTip;
    @BindView(R.id.tv_login)
    public TextView tvLogin;
    /**
     * Login-tip popup, built in initView; it is shown at the bottom of rl_root whenever a
     * logged-out user tries an action that needs an account.
     */
    public PopupWindow popupWindow;
    //页码
    public int page = 1;

    //总页数
    public int totalPage;

    public List<ShortVideoBean> svListAliyunSVList = new ArrayList<>();

    /**
     * Id of the last item in the most recent list response, overwritten on every non-empty page.
     */
    public int mLastVideoId = -1;
    /**
     * Chooses how the next list response reaches the player: true appends it with addMoreData,
     * false replaces the list with setData.
     */
    public boolean mIsLoadMore = false;
    /**
     * Kept as a field so showDeleteSVCommentResult can dismiss the confirmation dialog after the
     * server answers.
     */
    public CustomAlertDialog myDialog;
    /**
     * Feed selector read from the arguments in onCreate; it is also compared with event points and
     * positions and with AppConfig.errorCount.
     */
    public int tag;

    /**
     * Soft-keyboard height in pixels, measured by the global-layout listener; while it is above 0,
     * addOnSoftKeyBoardVisibleListener installs nothing.
     */
    public int keyboardHeight;
    public boolean isVisiableForLast;
    /**
     * Stays true until the first pull-to-refresh, so only the early access-key results also
     * request list data; after that, refreshListData requests the list itself.
     */
    public boolean needLoadData = true;

    public NetWatchdog mNetWatchDog;
    /**
     * Comment paging state: commentPage counts from 1, and commentTotalPage comes from the last
     * non-empty comment response.
     */
    public int commentPage = 1;
    public int commentTotalPage;
    public int commentLimit = 10;
    public long commentVideoId;
    public int commentAuthorId;
    /**
     * Comments shown in the sheet: the user's own comments first, then server pages appended in
     * order.
     */
    public List<SVCommentListDataBean.ListBean> svCommentList = new ArrayList<>();
    public List<ShortVideoBean> svList = new ArrayList<>();
    /**
     * The tag goes into the fragment arguments, which the framework restores when it recreates the
     * fragment, so onCreate can read it again.
     */
    public static ShortVideoListFragment newInstance(int i) {
        ShortVideoListFragment fragment = new ShortVideoListFragment();
        Bundle args = new Bundle();
        args.putInt("tag", i);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_short_video_list;
    }

    @Override
    public void initPresenter() {
        // The soft-keyboard listener is attached here, and it needs getActivity() to be non-null
        // at this point.
        mPresenter.setVM(this, mModel);
        addOnSoftKeyBoardVisibleListener();
    }

    @Override
    public void initView() {
        // First access-key request; its result is what triggers the first page of list data while
        // needLoadData is true.
        mPresenter.getAccessKeyData();
        mShareDialog = new ShareDialog(this);
        popupWindow = new PopupWindowTipLogin().PopupTipLogin(getActivity());

        initListener();
        mListPlayerView.setType(0);
        // isVisable may already have been set by setUserVisibleHint before the view was bound, so
        // it is passed on to the player here.
        mListPlayerView.setVisible(isVisable);

    }

    /**
     * Only the login text reacts, opening LoginActivity.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_login:
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                getActivity().startActivity(intent);
                break;
        }


    }

    /**
     * isVisable mirrors the last user-visible hint; isLoaded records whether the delayed first
     * access-key request has been made.
     */
    public boolean isVisable = false;
    public boolean isLoaded = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.e("setUserVisibleHint", "" + isVisibleToUser + tag);
        isVisable = isVisibleToUser;
        if (mListPlayerView != null) {
            mListPlayerView.setVisible(isVisibleToUser);
        }
        // The first time a fragment becomes visible after its view exists, it requests access
        // keys. onCreate marks tag 0 as already loaded, so only the other feeds defer loading
        // until they are shown. If the hint arrives before binding, mListPlayerView is null and
        // isLoaded stays false, so the request waits for a later hint.
        if (mListPlayerView != null && isVisibleToUser && !isLoaded) {
            mPresenter.getAccessKeyData();
            isLoaded = true;
        }
    }

    /**
     * Pull-to-refresh from the player view clears load-more mode, so the next response replaces
     * the list.
     */
    private void onRefresh() {
        mIsLoadMore = false;
        refreshListData();
    }

    private void onLoadMore() {
        mIsLoadMore = true;
        // page is increased before the request, so the second load-more asks for page 3 with 10
        // items. Tags other than 0 and 1 request nothing.
        page++;
        if (tag == 0) {
            mPresenter.getRecommendSVData(page, 10);
        } else if (tag == 1) {
            mPresenter.getSVFollowingListData(page, 10);
        }


    }

    /**
     * Each listener wraps the fragment in a weak reference, so the watchdog and the player view do
     * not keep a destroyed fragment alive. Once the fragment has been collected, its callbacks are
     * dropped silently.
     */
    private void initListener() {
        mNetWatchDog = new NetWatchdog(getContext());
        mNetWatchDog.setNetChangeCallback(new MyNetChangeListener(this));
        mNetWatchDog.setNetConnectedCallback(new MyNetConnectedListener(this));
        mListPlayerView.setOnRefreshDataListener(new MyOnRefreshListener(this));
    }

    /**
     * Forwards network-type changes to the fragment's private handlers while the fragment is still
     * reachable.
     */
    public static class MyNetChangeListener implements NetWatchdog.NetChangeCallback {
        public WeakReference<ShortVideoListFragment> weakReference;

        public MyNetChangeListener(ShortVideoListFragment fragment) {
            weakReference = new WeakReference<ShortVideoListFragment>(fragment);
        }

        @Override
        public void onWifiTo4G() {
            ShortVideoListFragment fragment = weakReference.get();
            if (fragment != null) {
                fragment.onWifiTo4G();
            }
        }

        @Override
        public void on4GToWifi() {
            ShortVideoListFragment fragment = weakReference.get();
            if (fragment != null) {
                fragment.on4GToWifi();
            }
        }

        @Override
        public void onNetDisconnected() {
            ShortVideoListFragment fragment = weakReference.get();
            if (fragment != null) {
                fragment.onNetDisconnected();
            }
        }
    }

    /**
     * Forwards reconnect and lost-connection callbacks; only the lost-connection case shows
     * anything (a toast).
     */
    public static class MyNetConnectedListener implements NetWatchdog.NetConnectedCallback {
        public final WeakReference<ShortVideoListFragment> weakReference;

        public MyNetConnectedListener(ShortVideoListFragment fragment) {
            weakReference = new WeakReference<>(fragment);
        }

        @Override
        public void onReNetConnected(boolean isReconnect) {
            ShortVideoListFragment fragment = weakReference.get();
            if (fragment != null) {
                fragment.onReNetConnected(isReconnect);
            }
        }

        @Override
        public void onNetUnConnected() {
            ShortVideoListFragment fragment = weakReference.get();
            if (fragment != null) {
                fragment.onNetUnConnected();
            }
        }
    }

    /**
     * Switching from Wi-Fi to mobile data only shows a toast; playback itself is not changed here.
     */
    private void onWifiTo4G() {
        ToastUtil2.showToast(getString(R.string.alivc_operator_play), 0);
    }

    private void on4GToWifi() {
    }

    private void onNetDisconnected() {

    }

    private void onReNetConnected(boolean isReconnect) {
    }

    private void onNetUnConnected() {
        ToastUtil2.showToast(getString(R.string.net_error), 0);
    }

    /**
     * Bridges the player view's pull-to-refresh and load-more gestures to the fragment's private
     * onRefresh and onLoadMore.
     */
    public static class MyOnRefreshListener implements AliyunListPlayerView.OnRefreshDataListener {
        public WeakReference<ShortVideoListFragment> weakReference;

        public MyOnRefreshListener(ShortVideoListFragment fragment) {
            weakReference = new WeakReference<>(fragment);
        }

        @Override
        public void onRefresh() {
            ShortVideoListFragment fragment = weakReference.get();
            if (fragment != null) {
                fragment.onRefresh();
            }
        }

        @Override
        public void onLoadMore() {
            ShortVideoListFragment fragment = weakReference.get();
            if (fragment != null) {
                fragment.onLoadMore();
            }
        }
    }

    private void refreshListData() {
        // Turning needLoadData off stops the access-key result from asking for the list a second
        // time, because this method requests page 1 directly after refreshing the keys.
        needLoadData = false;
        mPresenter.getAccessKeyData();
        page = 1;
        if (tag == 0) {
            mPresenter.getRecommendSVData(page, 10);
        } else if (tag == 1) {
            mPresenter.getSVFollowingListData(page, 10);
        }

    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void stopLoading() {

    }

    /**
     * On any presenter error the loading dialog closes and the refresh indicator stops, so the
     * list does not stay in a loading state.
     */
    @Override
    public void showErrorTip(String msg) {
        LoadingSVGADialog.cancelDialogForLoading();
        if (mListPlayerView != null) {
            mListPlayerView.hideRefresh();
        }
    }

    @Override
    public void showAccessKeyResult(ResultBean bean) {
        Gson jsonUtils = new Gson();
        // bean.getData() is serialized back to JSON and parsed again to map it onto
        // AccessKeyDataBean. Credentials are applied only for code 200 while the player view
        // exists.
        AccessKeyDataBean accessKeyDataBean = jsonUtils.fromJson(jsonUtils.toJson(bean.getData()), AccessKeyDataBean.class);
        if (accessKeyDataBean != null && bean.getCode() == 200 && mListPlayerView != null) {
            StsInfo stsInfo = new StsInfo();
            stsInfo.setAccessKeyId(accessKeyDataBean.getAccessKeyId());
            stsInfo.setSecurityToken(accessKeyDataBean.getSecurityToken());
            stsInfo.setAccessKeySecret(accessKeyDataBean.getAccessKeySecret());
            stsInfo.setRegion("ap-southeast-1");
            mListPlayerView.setStsInfo(stsInfo);
            // 设置视频列表
            if (needLoadData) {
                // The recommended feed loads at once. The following feed loads only when the page
                // is visible and the user is logged in, so a hidden or logged-out following page
                // sends no request.
                if (tag == 0) {
                    mPresenter.getRecommendSVData(page, 10);
                } else if (tag == 1) {
                    if (isVisable) {
                        if (AppConfig.isLoggedIn(getContext())) {
                            mPresenter.getSVFollowingListData(page, 10);
                        }
                    }
                }
            }

        }
    }

    @Override
    public void showLikeSVResult(ResultBean bean) {
        bean.getCode();
    }

    @Override
    public void showLikeSVCommentResult(ResultBean bean) {
    }

    /**
     * After a reply is added, comment paging restarts at 1 and the own-comments request runs
     * again. Its result then re-fetches the list, which refreshes the open sheet.
     */
    @Override
    public void showAddSVCommentResult(ResultBean bean) {
        LoadingSVGADialog.cancelDialogForLoading();
        if (bean.getCode() == 200) {
            ToastUtil2.showToast(getResources().getString(R.string.thanks_for_your_comment), 0);
            commentPage = 1;
            mPresenter.getSVMySelfCommentData(commentVideoId);
        } else {
            ToastUtil2.showToast(bean.getMsg(), 0);
        }
    }

    /**
     * A deletion reloads the comments through the same own-comments-then-list chain as adding,
     * whatever the response code.
     */
    @Override
    public void showDeleteSVCommentResult(ResultBean bean) {
        myDialog.dismiss();
        commentPage = 1;
        mPresenter.getSVMySelfCommentData(commentVideoId);
    }

    @Override
    public void showFollowPersonResult(ResultBean bean) {
        bean.getCode();
    }

    @Override
    public void showReportSVResult(ResultBean bean) {
        // Only a successful report closes the report dialog; on failure the dialog stays open.
        if (bean.getCode() == 200) {
            ToastUtil2.showToast(getContext().getResources().getString(R.string.the_report_successfully_sent), 0);
            dialogReportShortVideo.cancel();
        }
    }

    /**
     * Handles a page of feed data. Each video gets a fresh random UUID, which is stored on the
     * bean and registered with the player through addVideo before the list is handed over. A first
     * load or refresh replaces the list; a load-more appends to it.
     */
    @Override
    public void showRecommendSVResult(ResultBean bean) {
        if (bean.getCode() == 200) {
            Gson jsonUtils = new Gson();
            AliyunSVListBean aliyunSVListBean = jsonUtils.fromJson(jsonUtils.toJson(bean.getData()), AliyunSVListBean.class);
            // An empty list on page 1 clears the player, for example when a followed account has
            // no videos. An empty later page changes nothing apart from stopping the refresh
            // indicator.
            if (aliyunSVListBean.getList() != null && aliyunSVListBean.getList().size() != 0) {
                totalPage = aliyunSVListBean.getTotalPage();
                // svList is replaced by the list from the response instead of being merged, so it
                // only ever holds the latest page.
                svList = aliyunSVListBean.getList();
                if (mListPlayerView != null && svList != null) {
                    mListPlayerView.setVisibility(View.VISIBLE);
                    for (int i = 0; i < svList.size(); i++) {
                        if (i == svList.size() - 1) {
                            mLastVideoId = svList.get(i).getId();
                        }
                        String uuid = UUID.randomUUID().toString();
                        svList.get(i).setUuid(uuid);
                        mListPlayerView.addVideo(svList.get(i).getVideoId(), uuid);
                    }
                    if (!mIsLoadMore) {
                        // 需要在下拉刷新提示结束的时候执行
                        mListPlayerView.setData(svList, 0, tag);
                    } else {
                        // 需要在加载更多成功之后执行
                        mListPlayerView.addMoreData(svList);
                    }
                }
            } else if (page == 1) {
                svList.clear();
                mListPlayerView.setData(svList, 0, tag);
            }

        }
        // The refresh indicator is hidden after every response, including responses that are not
        // 200.
        if (mListPlayerView != null) {
            mListPlayerView.hideRefresh();
        }
    }

    /**
     * Comment pages accumulate in svCommentList. The first result after event 33, which nulls the
     * sheet field, creates and shows a new bottom sheet; later results refresh the sheet that is
     * already open.
     */
    @Override
    public void showSVCommentListResult(ResultBean bean) {
        if (bean.getCode() == 200) {

            Gson jsonUtils = new Gson();
            SVCommentListDataBean svCommentListDataBean = jsonUtils.fromJson(jsonUtils.toJson(bean.getData()), SVCommentListDataBean.class);
            // An empty page leaves commentTotalPage at its previous value, so event 36 keeps its
            // paging limit.
            if (svCommentListDataBean.getList() != null && svCommentListDataBean.getList().size() != 0) {
                commentTotalPage = svCommentListDataBean.getTotalPage();
                svCommentList.addAll(svCommentListDataBean.getList());

            }
            if (listBottomSheetDialogFragment == null) {
                listBottomSheetDialogFragment = new ListBottomSheetDialogFragment(getActivity(), svCommentList, commentVideoId, commentAuthorId);
                // The sheet's fragment tag is this fragment's tag as a string; event 44 compares
                // against it to decide which fragment owns the sheet.
                listBottomSheetDialogFragment.show(getChildFragmentManager(), tag + "");
            } else {
                listBottomSheetDialogFragment.refreshData(svCommentList);
            }
        }

    }

    public ListBottomSheetDialogFragment listBottomSheetDialogFragment;

    /**
     * Rebuilds the comment list so the user's own comments come first. The list is cleared only on
     * success, but the first general page is always requested next, even when this call failed.
     */
    @Override
    public void showSVMySelfCommentResult(ResultBean bean) {
        if (bean.getCode() == 200) {
            svCommentList.clear();
            Gson jsonUtils = new Gson();
            myReviews = jsonUtils.fromJson(jsonUtils.toJson(bean.getData()), new TypeToken<List<SVCommentListDataBean.ListBean>>() {
            }.getType());
            if (myReviews.size() > 0) {
                svCommentList.addAll(myReviews);
            }
        }
        mPresenter.getSVCommentListData(commentPage, commentLimit, (int) commentVideoId, -1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 7 comes back from ParentsOnlyActivity, which event 29 started with extra
        // type 7; the report dialog then opens for the video id stored at that time.
        if (resultCode == 7) {
            threePoint(videoIdReport);

        }
    }

    /**
     * Video id saved by event 29 and read in onActivityResult after the ParentsOnlyActivity round
     * trip.
     */
    public long videoIdReport;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            tag = bundle.getInt("tag");
        }
        // Marking tag 0 as loaded means only the other feeds wait for setUserVisibleHint before
        // requesting access keys again.
        if (tag == 0) {
            isLoaded = true;
        } else {
            isLoaded = false;
        }
        //注册事件
        if (!EventBus.getDefault().isRegistered(this)) {
            // EventBus throws if the same subscriber is registered twice, so the check keeps a
            // repeated onCreate from failing.
            EventBus.getDefault().register(this);
        }


    }

    /**
     * Runs on the main thread because most cases touch views or dialogs. Most cases act only when
     * msg.getPoints() equals tag; cases 43, 40 and 44 use position or the sheet's tag instead.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEven(EventDataBean msg) {
        switch (msg.getCode()) {
            case 33:
                if (msg.getPoints() == tag) {
                    // Opening comments for a new video drops the old sheet reference and resets
                    // paging. Logged-in users get their own comments first; logged-out users get
                    // the general list straight away.
                    listBottomSheetDialogFragment=null;
                    commentPage=1;
                    commentVideoId = msg.getVideoId();
                    commentAuthorId = msg.getCategoryId();
                    if (AppConfig.isLoggedIn(getActivity())){
                        mPresenter.getSVMySelfCommentData(commentVideoId);
                    }else {
                        svCommentList.clear();
                        mPresenter.getSVCommentListData(commentPage, commentLimit, (int) commentVideoId, -1);
                    }
                }
                break;
            case 36:
                if (msg.getPoints() == tag) {
                    // Next comment page, requested only while pages remain. For example, with
                    // commentTotalPage 3, pages 2 and 3 are requested and later events do nothing.
                    if (commentPage < commentTotalPage) {
                        commentPage++;
                        mPresenter.getSVCommentListData(commentPage, commentLimit, (int) msg.getVideoId(), -1);
                    }
                }
                break;
            case 37:
                if (msg.getPoints() == tag) {
                    // The event's category id is passed on as the comment id of the reply.
                    requestAddReply(msg.getVideoId(), msg.getReviewContent(), msg.getCategoryId());

                }
                break;
            case 29:
                if (msg.getPoints() == tag) {
                    if (AppConfig.isLoggedIn(getContext())) {
                        // The video id is stored before ParentsOnlyActivity starts, because
                        // onActivityResult only receives the result code.
                        videoIdReport = msg.getVideoId();
                        Intent intentService = new Intent(getActivity(), ParentsOnlyActivity.class);
                        intentService.putExtra("type", 7);
                        startActivityForResult(intentService, 0);

                    } else {
                        popupWindow.showAtLocation(rl_root, Gravity.BOTTOM, 0, 0);
                    }

                }
                break;
            case 38:
                if (msg.getPoints() == tag) {
                    if (AppConfig.isLoggedIn(getContext())) {
                        mPresenter.getLikeSVCommentData(msg.getCommentId(), msg.getCommentType());
                    } else {
                        // Comment likes carry no points, so this can come from a sheet of another
                        // screen while this fragment has none.
                        if (listBottomSheetDialogFragment != null) {
                            listBottomSheetDialogFragment.dismiss();
                        }
                        popupWindow.showAtLocation(rl_root, Gravity.BOTTOM, 0, 0);
                    }

                }
                break;
            case 34:
                if (msg.getPoints() == tag) {
                    shareShortVideo(msg.getVideoId());

                }
                break;
            // Likes a video for logged-in users; logged-out users get the login popup instead.
            case 32:
                if (msg.getPoints() == tag) {
                    if (AppConfig.isLoggedIn(getContext())) {
                        mPresenter.getLikeSVData(msg.getVideoId(), msg.getCommentType());
                    } else {
                        popupWindow.showAtLocation(rl_root, Gravity.BOTTOM, 0, 0);
                    }
                }
                break;
            case 42:
                if (msg.getPoints() == tag) {
                    // Event 42 carries no points either, so the sheet may belong to another
                    // screen.
                    if (listBottomSheetDialogFragment != null) {
                        listBottomSheetDialogFragment.dismiss();
                    }
                    popupWindow.showAtLocation(rl_root, Gravity.BOTTOM, 0, 0);
                }
                break;
            // Follows the user whose id travels in the event's category id, or shows the login
            // popup.
            case 31:
                if (msg.getPoints() == tag) {
                    if (AppConfig.isLoggedIn(getContext())) {
                        mPresenter.getFollowPersonData(msg.getCategoryId());
                    } else {
                        popupWindow.showAtLocation(rl_root, Gravity.BOTTOM, 0, 0);
                    }

                }
                break;
            case 39:
                // Deleting an own video: the server is told and the player drops it.
                if (msg.getPoints() == tag) {
                    mPresenter.deleteVideo((int) msg.getVideoId());
                    mListPlayerView.removeCurrentVideo(tag);
                }
                break;
            // Opens the personal homepage of the user whose id is carried in the event's category
            // id.
            case 30:
                if (msg.getPoints() == tag) {
                    Intent intent = new Intent(getActivity(), PersonalHomepageActivity.class);
                    intent.putExtra("userId", msg.getCategoryId());
                    startActivity(intent);
                }
                break;
            case 43:
                // Only the fragment whose tag equals the event position plays; every other
                // instance sends its player to the background and stops watching the network.
                if (msg.getPosition() != tag) {
                    Log.e("TAG", tag + "---stopPlaySV: =======onEven=====43");

                    stopPlaySV();
                } else {
                    startPlaySV();
                }
                break;
            case 40:
                // Position 0 restarts playback only in the fragment whose tag equals
                // AppConfig.errorCount; any other position stops this fragment.
                if (msg.getPosition() == 0) {
                    if (tag == AppConfig.errorCount) {
                        startPlaySV();
                    }
                } else {
                    Log.e("TAG", tag + "---stopPlaySV: ======onEven======40");
                    stopPlaySV();
                }
                break;
            case 44:
                // Only the fragment whose open sheet was shown with this fragment's tag asks to
                // confirm a comment deletion.
                if (listBottomSheetDialogFragment!=null&&listBottomSheetDialogFragment.getTag().equals(tag+"")){
                    deleteNotice(msg.getVideoId(), msg.getCommentId());
                }
                break;
        }
    }

    /**
     * The user's own comments from the last successful own-comments response; they are copied into
     * svCommentList ahead of the paged comments.
     */
    public List<SVCommentListDataBean.ListBean> myReviews = new ArrayList<>();


    @Override
    public void onPause() {
        super.onPause();
        if (mListPlayerView != null) {
            // Going to the background pauses the player whenever the fragment pauses; onResume
            // decides again whether it should play.
            mListPlayerView.setOnBackground(true);
        }
    }

    /**
     * Each share option closes the dialog after acting. The Facebook link is shown only when
     * ShareDialog reports that link content can be shown, and the dialog closes either way.
     */
    private void shareShortVideo(long videoId) {
        dialogShareApp = new DialogShareApp(getActivity(), 0) {
            @Override
            public void shareFacebook() {
                if (ShareDialog.canShow(ShareLinkContent.class)) {
                    ShareLinkContent content = new ShareLinkContent.Builder()
                            .setContentUrl(Uri.parse("https://videoshare.example/share?videoId=" + videoId)).build();
                    mShareDialog.show(content);
                }
                dismiss();
            }

            @Override
            public void shareCopyLink() {
                AppHelper.copyToClipboard("https://videoshare.example/share?videoId=" + videoId, ShortVideoListFragment.this.getActivity());
                dismiss();
            }

            @Override
            public void shareWhatsApp() {
                AppHelper.shareViaWhatsApp(ShortVideoListFragment.this.getActivity(), "https://videoshare.example/share?videoId=" + videoId);
                dismiss();
            }


        };
        dialogShareApp.show();
    }

    private void threePoint(long videoId) {
        dialogReportShortVideo = new DialogReportShortVideo(getActivity()) {
            @Override
            public void selectReportContent(String type, String details) {
                // Choosing a reason sends the report and refreshes the player list for this tag at
                // once, without waiting for the server's answer.
                mPresenter.getReportSVData(String.valueOf(videoId), type, details);
                mListPlayerView.refreshList(tag);

            }
        };
        dialogReportShortVideo.show();
        // Clearing FLAG_ALT_FOCUSABLE_IM lets text fields in the report dialog bring up the soft
        // keyboard.
        dialogReportShortVideo.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    }

    /**
     * Backgrounds the player and stops the network watchdog; startPlaySV reverses both steps.
     */
    private void stopPlaySV() {
        if (mListPlayerView != null) {
            mListPlayerView.setOnBackground(true);
        }
        if (mNetWatchDog != null) {
            mNetWatchDog.stop();
        }
    }

    private void startPlaySV() {
        if (mListPlayerView != null) {
            mListPlayerView.setOnBackground(false);
        }
        if (mNetWatchDog != null) {
            mNetWatchDog.start();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The following feed (tag 1) shows the login tip instead of the player while nobody is
        // logged in.
        if (tag == 1 && !AppConfig.isLoggedIn(getContext())) {
            relLoginTip.setVisibility(View.VISIBLE);
            mListPlayerView.setVisibility(View.GONE);
        } else {
            relLoginTip.setVisibility(View.GONE);
            mListPlayerView.setVisibility(View.VISIBLE);

        }
        // onStart has just put the player in the foreground, so each fragment whose tag differs
        // from AppConfig.errorCount is sent back to the background here.
        if (tag == AppConfig.errorCount) {
            startPlaySV();
        } else {
            Log.e("TAG", tag + "---stopPlaySV: ============onResume");
            stopPlaySV();
        }
    }

    /**
     * Foregrounds the player and restarts the watchdog on every start; onResume then narrows this
     * to the fragment that should play.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (mListPlayerView != null) {
            mListPlayerView.setOnBackground(false);
        }
        if (mNetWatchDog != null) {
            mNetWatchDog.start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mListPlayerView != null) {
            mListPlayerView.setOnBackground(true);
        }
        if (mNetWatchDog != null) {
            mNetWatchDog.stop();
        }
    }


    /**
     * Releases the player and unregisters from EventBus, so events stop arriving at a destroyed
     * fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mListPlayerView != null) {
            mListPlayerView.destroy();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Installs a global-layout listener on the activity's decor view that measures the soft
     * keyboard and stores its height in PrefUtil under "keyboardChatHeight".
     */
    private void addOnSoftKeyBoardVisibleListener() {
        if (keyboardHeight > 0) {
            return;
        }
        final View decorView = getActivity().getWindow().getDecorView();

        ViewTreeObserver.OnGlobalLayoutListener listener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 获取当前根视图在屏幕上显示的大小
                Rect r = new Rect();
                decorView.getWindowVisibleDisplayFrame(r);
                // The keyboard counts as shown when less than 80% of the decor height is visible.
                // For example, with a total height of 2000 and a visible frame of 1400, 0.7 is
                // below 0.8, so the keyboard is shown and keyboardHeight becomes 600.
                int visibleHeight = r.bottom - r.top;

                int totalHeight = decorView.getHeight();

                // 键盘出现时，键盘的高度=整个屏幕的高度-root在屏幕上显示的高度
                boolean isVisiable = ((double) visibleHeight / totalHeight) < 0.8;

                int statusBarHeight = 0;
                try {
                    Class<?> c = Class.forName("com.android.internal.R$dimen");
                    Object obj = c.newInstance();
                    //获取status_bar_height资源的ID
                    Field field = c.getField("status_bar_height");
                    int id = Integer.parseInt(field.get(obj).toString());
                    statusBarHeight = BaseApplication.getAppContext().getResources().getDimensionPixelSize(id);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (isVisiable) {
                    // The height is stored only on the change from hidden to shown, not on every
                    // layout pass while the keyboard stays open.
                    if (isVisiable != isVisiableForLast) {
                        // 这里使用根视图的高度-键盘出现后的可见的高度=键盘的高度
                        keyboardHeight = totalHeight - visibleHeight;
                        PrefUtil.putInt("keyboardChatHeight", keyboardHeight);
                    }
                }
                isVisiableForLast = isVisiable;
            }
        };
        // The listener is added to the activity's decor view, not to this fragment's own views.
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(listener);
    }

    /**
     * 添加回复
     */
    private void requestAddReply(long videoId, String content, int commentId) {
        // The loading dialog opened here is closed in showAddSVCommentResult or, on error, in
        // showErrorTip.
        LoadingSVGADialog.showDialogForLoading(getActivity());
        mPresenter.getAddSVCommentData(videoId, content, 0, commentId);
    }

    public DialogShareApp dialogShareApp;
    public DialogReportShortVideo dialogReportShortVideo;
    public ShareDialog mShareDialog;

    /**
     * 删除提示
     */
    private void deleteNotice(long videoId, int commentId) {
        // The confirm button only sends the delete request; the dialog stays open until
        // showDeleteSVCommentResult dismisses it through myDialog.
        myDialog = new CustomAlertDialog(getActivity(), 1);
        myDialog.build();
        myDialog.reset();
        CustomAlertDialog titledDialog = myDialog.setTitle(getActivity().getString(R.string.are_you_sure_you_want_to_delete_it));
        titledDialog.setNegativeButton(getActivity().getResources().getString(R.string.cancel), R.color.color_FF8445, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        myDialog.dismiss();

                    }
                });
        titledDialog.setPositiveButton(getActivity().getResources().getString(R.string.confirm), R.color.color_FF8445, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mPresenter.getDeleteSVCommentData(videoId, commentId);
                    }
                });
        titledDialog.show();

    }
}
