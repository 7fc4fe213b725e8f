/*
 * Shows one feed of short videos in the Aliyun list player view, chosen by the "tag" argument: 0
 * loads the recommended feed and 1 loads the following feed, which also needs a login. Each load
 * first asks the presenter for STS credentials. showAccessKeyResult hands them to the player and,
 * while needLoadData is still true, requests the first page; refresh and load-more callbacks from
 * the player request pages after that. User actions arrive as EventBus events, mostly filtered by
 * comparing the event's points with this fragment's tag, and they drive follow, like, comment,
 * report and share requests whose results return through the ShortVideoContract.View callbacks.
 * Playback is paused and the network watchdog stopped whenever this tab is not the current one or
 * the fragment leaves the foreground.
 */
package com.sytavik.bostan.ui.fragment;

import a9.ColorRes;
import a9.LayoutRes;
import a9.StringRes;

import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aliyun.player.source.StsInfo;
import com.facebook.FacebookSdk;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sytavik.bostan.base.BaseFragment;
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
import com.sytavik.bostan.ui.activity.LoginActivity;
import com.sytavik.bostan.ui.activity.ParentsOnlyActivity;
import com.sytavik.bostan.ui.activity.PersonalHomepageActivity;
import com.sytavik.bostan.view.DialogReportShortVideo;
import com.sytavik.bostan.view.DialogShareApp;
import com.sytavik.bostan.view.LoadingSVGADialog;
import com.sytavik.bostan.view.PopupWindowTipLogin;

import b9.UserManager;

import dd.EventBus;
import dd.Subscribe;

import e9.FragmentShortVideoListBinding;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.ThreadMode;

import u9.CustomDialog;
import u9.ImageUtil;
import u9.NetWatchdog;
import u9.SpUtils;

import y9.ToastUtils2;

/**
 * 单个视频列表
 */
public class ShortVideoListFragment extends BaseFragment<ShortVideoPresenter, ShortVideoModel, FragmentShortVideoListBinding>
        implements ShortVideoContract.View {
    /**
     * Page size used for both the recommended and the following feed requests.
     */
    private static final int PAGE_LIMIT = 10;
    /**
     * Page numbers start at 1; a refresh resets this to 1, and a load-more increments it before
     * its request.
     */
    private int page = 1;
    private List<ShortVideoBean> svListAliyunSVList = new ArrayList<>();
    private int mLastVideoId = -1;
    private NetWatchdog mNetWatchDog;
    /**
     * Decides whether showRecommendSVResult replaces the player's list with setData or appends to
     * it with addMoreData.
     */
    private boolean mIsLoadMore = false;
    /**
     * True until the first pull-to-refresh. While it is true, every credentials result also
     * requests a page; after a refresh, refreshListData requests the page itself.
     */
    private boolean needLoadData = true;
    /**
     * The comment sheet. While this is null, the next comment-list result creates and shows a new
     * sheet; otherwise the existing sheet is refreshed. Event 33 sets it back to null.
     */
    private ListBottomSheetDialogFragment listBottomSheetDialogFragment;
    private int commentPage = 1;
    private int commentLimit = 10;
    private int commentAuthorId;
    /**
     * Taken from the last non-empty comment page; event 36 asks for another page only while
     * commentPage is below this value.
     */
    private int commentTotalPage;
    private long commentVideoId;
    /**
     * Feed index read from the arguments. It is compared with each event's points and also serves
     * as the fragment tag of the comment sheet.
     */
    private int tag;
    /**
     * Holds only the most recently loaded page of videos, which replaces the previous value rather
     * than merging with it.
     */
    private List<ShortVideoBean> svList = new ArrayList<>();
    /**
     * Comments shown in the sheet: the user's own comments come first, then each fetched page is
     * appended.
     */
    private List<SVCommentListDataBean.ListBean> svCommentList = new ArrayList<>();
    private List<SVCommentListDataBean.ListBean> myReviews = new ArrayList<>();
    private int totalPage;
    private PopupWindow popupWindow;
    /**
     * Last value passed to setUserVisibleHint; the following feed is only requested from
     * showAccessKeyResult while this is true.
     */
    private boolean isVisable = false;
    private DialogReportShortVideo dialogReportShortVideo;
    private ShareDialog mShareDialog;
    private DialogShareApp dialogShareApp;
    private long shareVideoId;
    private CustomDialog myDialog;
    /**
     * Kept across the ParentsOnlyActivity round trip so that result code 7 opens the report dialog
     * for this video.
     */
    private long videoIdReport;
    /**
     * Built once in onCreate and reset for every share event, so only one confirmation dialog
     * instance exists.
     */
    private CustomDialog myDialog1;
    /**
     * Kept across the ParentsOnlyActivity round trip so that result code 15 shares this video.
     */
    private String shortVideoId;

    /**
     * Keyboard visibility seen on the previous layout pass, so the height is recorded only when
     * the keyboard goes from hidden to shown.
     */
    private boolean isVisiableForLast;

    /**
     * Stays 0 until a keyboard opening has been measured; once it is positive, later calls do not
     * register another listener.
     */
    private int keyboardHeight;

    /**
     * Set to true in onCreate for tag 0, because initView's credentials request already loads that
     * feed. Other tags stay false until they first become visible.
     */
    private boolean isLoaded = false;

    /**
     * Watches the decor view's layout and treats the keyboard as open when the visible frame is
     * under 80% of the view height. For example, a view 2000 px high with a 1200 px visible frame
     * gives a ratio of 0.6, so 800 is stored under "keyboardChatHeight".
     */
    private void addOnSoftKeyBoardVisibleListener() {
        if (keyboardHeight > 0) {
            return;
        }
        View decorView = getActivity().getWindow().getDecorView();
        ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                //获取当前界面屏幕的可视区域
                decorView.getWindowVisibleDisplayFrame(rect);
                int visibleHeight = rect.bottom - rect.top;
                //获取屏幕的高度
                int screenHeight = decorView.getHeight();
                //可视区域小于屏幕高度的 80% 时认为键盘已弹出
                boolean isVisible = (double) visibleHeight / screenHeight < 0.8;
                //获取状态栏高度
                try {
                    // Any failure of this reflective lookup is caught and printed, so the keyboard
                    // check below still runs.
                    Class<?> clazz = Class.forName("com.android.internal.R$dimen");
                    Object object = clazz.newInstance();
                    int height = Integer.parseInt(clazz.getField("status_bar_height").get(object).toString());
                    FacebookSdk.getApplicationContext().getResources().getDimensionPixelSize(height);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //键盘弹出时记录键盘高度
                if (isVisible) {
                    // Records the height only on the transition into the open state, so repeated
                    // layout passes while the keyboard is open do not write it again.
                    if (isVisible != isVisiableForLast) {
                        keyboardHeight = screenHeight - visibleHeight;
                        SpUtils.putInt("keyboardChatHeight", keyboardHeight);
                    }
                }
                // Saving the state on every pass means that closing the keyboard lets the next
                // opening be measured again.
                isVisiableForLast = isVisible;

            }
        };
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
    }

    /**
     * On confirm, only the delete request is sent. The dialog is kept in myDialog so that
     * showDeleteSVCommentResult can dismiss it when the response arrives.
     */
    private void deleteNotice(long videoId, int commentId) {
        myDialog = new CustomDialog(getActivity(), 1).builder();
        myDialog.reset()
                .setMessage(getActivity().getString(StringRes.delete_notice))
                .setNegativeButton(getActivity().getResources().getString(StringRes.cancel),
                        ColorRes.colorPrimaryDark,
                        v -> myDialog.dismiss())
                .setPositiveButton(getActivity().getResources().getString(StringRes.confirm),
                        ColorRes.colorPrimaryDark,
                        v -> mPresenter.getDeleteSVCommentData(videoId, commentId))
                .show();
    }

    /**
     * The watchdog and the player get static listeners that hold the fragment only through weak
     * references, so those objects do not keep the fragment reachable.
     */
    private void initListener() {
        mNetWatchDog = new NetWatchdog(getContext());
        mNetWatchDog.setNetChangeListener(new MyNetChangeListener(ShortVideoListFragment.this));
        mNetWatchDog.setNetConnectedListener(new MyNetConnectedListener(ShortVideoListFragment.this));

        binding.listPlayerView.setOnRefreshDataListener(new MyOnRefreshListener(ShortVideoListFragment.this));
    }

    /**
     * The tag travels in the arguments and is read back in onCreate; values other than 0 and 1
     * make every load path request nothing.
     */
    public static ShortVideoListFragment newInstance(int tag) {
        ShortVideoListFragment fragment = new ShortVideoListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tag", tag);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The page number is incremented before the request and the load-more flag is set, so the
     * result is appended. For example, after the first page the request asks for page 2.
     */
    private void onLoadMore() {
        mIsLoadMore = true;
        page++;
        if (tag == 0) {
            mPresenter.getRecommendSVData(page, PAGE_LIMIT);
        } else if (tag == 1) {
            mPresenter.getSVFollowingListData(page, PAGE_LIMIT);
        }
    }

    private void onNetUnConnected() {
        ToastUtils2.show(getString(StringRes.net_discommect),0);
    }

    private void onRefresh() {
        mIsLoadMore = false;
        refreshListData();
    }

    /**
     * needLoadData is cleared before new credentials are requested, so showAccessKeyResult does
     * not issue a second page-1 request alongside the one sent here.
     */
    private void refreshListData() {
        needLoadData = false;
        mPresenter.getAccessKeyData();
        page = 1;
        if (tag == 0) {
            mPresenter.getRecommendSVData(page, PAGE_LIMIT);
        } else if (tag == 1) {
            mPresenter.getSVFollowingListData(page, PAGE_LIMIT);
        }
    }

    /**
     * The loading dialog shown here is closed by showAddSVCommentResult, or by showErrorTip if the
     * request fails.
     */
    private void requestAddReply(long videoId, String content, int toId) {
        LoadingSVGADialog.showDialogForLoading(getActivity());
        mPresenter.getAddSVCommentData(videoId, content, 0, toId);
    }

    /**
     * All three share options build the same share address from videoId. The Facebook option posts
     * only when ShareDialog can show link content, and every option closes the dialog.
     * mShareDialog is created in initView, so this must not run earlier.
     */
    private void shareShortVideo(String videoId) {
        dialogShareApp = new DialogShareApp(getActivity(), 0) {
            @Override
            public void shareCopyLink() {
                String url = "https://share.pandaeducation.ai/share.html?videoId=" + videoId;
                ImageUtil.copyToClipboard(url, ShortVideoListFragment.this.getActivity());
                dismiss();
            }

            @Override
            public void shareFacebook() {
                if (ShareDialog.canShow(ShareLinkContent.class)) {
                    ShareLinkContent linkContent = new ShareLinkContent.Builder()
                            .setContentUrl(Uri.parse("https://share.pandaeducation.ai/share.html?videoId=" + videoId))
                            .build();
                    mShareDialog.show(linkContent);
                }
                dismiss();
            }

            @Override
            public void shareWhatsApp() {
                String url = "https://share.pandaeducation.ai/share.html?videoId=" + videoId;
                ImageUtil.shareWhatsApp(ShortVideoListFragment.this.getActivity(), url);
                dismiss();
            }
        };
        dialogShareApp.show();
    }

    /**
     * Resumes the player from its background state and restarts network watching; stopPlaySV
     * reverses both steps.
     */
    private void startPlaySV() {
        if (binding.listPlayerView != null) {
            binding.listPlayerView.setOnBackground(false);
        }
        if (mNetWatchDog != null) {
            mNetWatchDog.startWatch();
        }
    }

    private void stopPlaySV() {
        if (binding.listPlayerView != null) {
            binding.listPlayerView.setOnBackground(true);
        }
        if (mNetWatchDog != null) {
            mNetWatchDog.stopWatch();
        }
    }

    /**
     * Choosing a report reason sends the report and removes the current video from the player at
     * once, without waiting for the response. showReportSVResult cancels the dialog only on
     * success.
     */
    private void threePoint(long videoId) {
        dialogReportShortVideo = new DialogReportShortVideo(getActivity()) {
            @Override
            public void selectReportContent(String content, String other) {
                mPresenter.getReportSVData(String.valueOf(videoId), content, other);
                binding.listPlayerView.removeCurrentPlayVideo(tag);
            }
        };
        dialogReportShortVideo.show();
        // Clearing FLAG_ALT_FOCUSABLE_IM after show lets the dialog window interact with the soft
        // keyboard.
        dialogReportShortVideo.getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    }

    private void on4GToWifi() {
    }

    private void onNetDisconnected() {
    }

    private void onReNetConnected(boolean isReNetConnected) {
    }

    private void onWifiTo4G() {
        ToastUtils2.show(getString(StringRes.play_by_cellular),0);
    }

    @Override
    public int getLayoutResource() {
        return LayoutRes.short_video_list;
    }

    @Override
    public void initPresenter() {
        // Binds this view and the model to the presenter before anything else uses mPresenter,
        // then starts the keyboard measurement, which needs an attached activity.
        mPresenter.setVM(this, mModel);
        addOnSoftKeyBoardVisibleListener();
    }

    @Override
    public void initView() {
        // The first credentials request comes before the player is configured; its result triggers
        // the first page load for tag 0.
        mPresenter.getAccessKeyData();
        mShareDialog = new ShareDialog(this);
        popupWindow = new PopupWindowTipLogin().PopupTipLogin(getActivity());
        initListener();
        binding.listPlayerView.setType(0);
        // The player stays marked as not visible until setUserVisibleHint reports that this page
        // is visible.
        binding.listPlayerView.setVisible(false);

        // The login button sits in loginLayout, which onResume shows in place of the player for
        // the following feed when no one is logged in.
        binding.loginButton.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            getActivity().startActivity(intent);
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, not the request code. Both flows start
        // ParentsOnlyActivity from onEven with request code 0 and an intent "type" equal to the
        // result code handled here.
        if (resultCode == 15) {
            SpUtils.putBoolean("parentControl", true);
            shareShortVideo(shortVideoId);
        } else if (resultCode == 7) {
            threePoint(videoIdReport);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            tag = bundle.getInt("tag");
            // Tag 0 counts as already loaded; any other tag waits for its first visible call in
            // setUserVisibleHint.
            if (tag == 0) {
                isLoaded = true;
            } else {
                isLoaded = false;
            }
        }
        // EventBus rejects a second registration of the same subscriber, so the registration is
        // checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // getActivity() must already be attached here for the dialog builder.
        myDialog1 = new CustomDialog(getActivity(), 1).builder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player's resources before the subscriber is removed.
        if (binding.listPlayerView != null) {
            binding.listPlayerView.destroy();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);

        }
    }

    /**
     * Every case except 40, 43 and 44 acts only when the event's points equal this fragment's tag,
     * so an event received by both feed fragments is handled by one of them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEven(EventDataBean dataBean) {
        switch (dataBean.getCode()) {
            //视频分享
            case 34:
                // The share waits for confirmation and the ParentsOnlyActivity check;
                // onActivityResult continues it only on result code 15.
                if (dataBean.getPoints() == tag) {
                    Log.d("TAG", "onEven: 分享SV2");
                    Log.d("TAG", "onEven: 分享SV2" + ":" + dataBean.getPoints());
                    Log.d("TAG", "onEven: 分享SV2" + " tag:" + tag);
                    shortVideoId = dataBean.getShortVideoId();
                    myDialog1.reset()
                            .setMessage(getString(StringRes.choose_method))
                            .setNegativeButton(getString(StringRes.cancel),
                                    ColorRes.colorPrimaryDark,
                                    v -> myDialog1.dismiss())
                            .setPositiveButton(getString(StringRes.confirm),
                                    ColorRes.colorPrimaryDark,
                                    v -> {
                                        Intent intent = new Intent(requireContext(), ParentsOnlyActivity.class);
                                        intent.putExtra("type", 15);
                                        startActivityForResult(intent, 0);
                                        myDialog1.dismiss();
                                    })
                            .show();
                }

                break;
            case 30:
                if (dataBean.getPoints() == tag) {
                    // The user id arrives in the event's categoryId field.
                    Intent intent = new Intent(getActivity(), PersonalHomepageActivity.class);
                    intent.putExtra("userId", dataBean.getCategoryId());
                    startActivity(intent);
                }
                break;
            case 31:
                if (dataBean.getPoints() == tag) {
                    //校验是否登录
                    if (UserManager.isLogin(getContext())) {
                        // Following requires a login; otherwise the login tip popup is shown at
                        // the bottom of the root layout.
                        mPresenter.getFollowPersonData(dataBean.getCategoryId());
                    } else {
                        popupWindow.showAtLocation(binding.rootLayout, Gravity.BOTTOM, 0, 0);
                    }

                }
                break;
            case 32:
                if (dataBean.getPoints() == tag) {
                    //校验是否登录
                    if (UserManager.isLogin(getContext())) {
                        mPresenter.getLikeSVData(dataBean.getVideoId(), dataBean.getCommentType());
                    } else {
                        popupWindow.showAtLocation(binding.rootLayout, Gravity.BOTTOM, 0, 0);
                    }

                }
                break;
            case 33:
                if (dataBean.getPoints() == tag) {
                    // Starts a new comment session: dropping the sheet makes the next result show
                    // a fresh one. A logged-in user's own comments are fetched first, and that
                    // result clears the list and then requests page 1. A logged-out user's list is
                    // cleared here and page 1 is requested directly.
                    listBottomSheetDialogFragment = null;
                    commentPage = 1;
                    commentVideoId = dataBean.getVideoId();
                    commentAuthorId = dataBean.getCategoryId();
                    if (UserManager.isLogin(getActivity())) {
                        mPresenter.getSVMySelfCommentData(commentVideoId);
                    } else {
                        svCommentList.clear();
                        mPresenter.getSVCommentListData(commentPage, commentLimit, (int) commentVideoId, -1);

                    }
                }
                break;
            case 36:
                if (dataBean.getPoints() == tag) {
                    // The pre-increment makes the request use the new page number. For example,
                    // with commentPage 1 and commentTotalPage 3, page 2 is requested.
                    if (commentPage < commentTotalPage) {
                        mPresenter.getSVCommentListData(++commentPage, commentLimit, (int) dataBean.getVideoId(), -1);
                    }

                }
                break;
            case 37:
                if (dataBean.getPoints() == tag) {
                    // The reply target id is carried in the event's categoryId.
                    requestAddReply(dataBean.getVideoId(), dataBean.getReviewContent(), dataBean.getCategoryId());
                }
                break;
            case 38:
                if (dataBean.getPoints() == tag) {
                    //校验是否登录
                    if (UserManager.isLogin(getContext())) {
                        mPresenter.getLikeSVCommentData(dataBean.getCommentId(), dataBean.getCommentType());
                    } else {
                        // A logged-out comment like closes the sheet before showing the login tip,
                        // so the popup is not hidden behind the sheet.
                        listBottomSheetDialogFragment.dismiss();
                        popupWindow.showAtLocation(binding.rootLayout, Gravity.BOTTOM, 0, 0);
                    }
                }
                break;
            case 42:
                if (dataBean.getPoints() == tag) {
                    listBottomSheetDialogFragment.dismiss();
                    popupWindow.showAtLocation(binding.rootLayout, Gravity.BOTTOM, 0, 0);
                }
                break;
            case 40:
                // Position 0 resumes playback only in the fragment whose tag is the current tab;
                // any other position pauses every fragment that receives the event.
                if (dataBean.getPosition() == 0) {
                    if (tag == UserManager.currentTab) {
                        startPlaySV();
                    }
                } else {
                    Log.e("TAG", tag + "---stopPlaySV: ======onEven======40");
                    stopPlaySV();
                }
                break;
            case 43:
                // Only the fragment whose tag equals the event position plays; all others stop.
                if (dataBean.getPosition() != tag) {
                    Log.e("TAG", tag + "---stopPlaySV: =======onEven=====43");
                    stopPlaySV();
                } else {
                    startPlaySV();
                }
                break;
            case 44:
                if (listBottomSheetDialogFragment != null) {
                    // Only the fragment whose comment sheet was shown with its own tag string asks
                    // for delete confirmation.
                    if (listBottomSheetDialogFragment.getTag().equals("" + tag)) {
                        deleteNotice(dataBean.getVideoId(), dataBean.getCommentId());
                    }

                }
                break;
            case 29:
                if (dataBean.getPoints() == tag) {
                    // Reporting requires a login and the ParentsOnlyActivity check. The report
                    // dialog itself opens in onActivityResult on result code 7.
                    if (UserManager.isLogin(getContext())) {
                        videoIdReport = dataBean.getVideoId();
                        Intent intent = new Intent(getActivity(), ParentsOnlyActivity.class);
                        intent.putExtra("type", 7);
                        startActivityForResult(intent, 0);
                    } else {
                        popupWindow.showAtLocation(binding.rootLayout, Gravity.BOTTOM, 0, 0);


                    }

                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the player is sent to the background here; the network watchdog keeps running until
        // onStop.
        if (binding.listPlayerView != null) {
            binding.listPlayerView.setOnBackground(true);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The following feed (tag 1) shows the login layout instead of the player while no one is
        // logged in. Every other tag always shows the player.
        if (tag == 1) {
            if (!UserManager.isLogin(getContext())) {
                binding.loginLayout.setVisibility(View.VISIBLE);
                binding.listPlayerView.setVisibility(View.GONE);
            } else {
                binding.loginLayout.setVisibility(View.GONE);
                binding.listPlayerView.setVisibility(View.VISIBLE);

            }
        } else {
            binding.loginLayout.setVisibility(View.GONE);
            binding.listPlayerView.setVisibility(View.VISIBLE);
        }

        // Even a resumed fragment plays only when its tag is the current tab.
        if (tag == UserManager.currentTab) {
            startPlaySV();
        } else {
            Log.e("TAG", tag + "---stopPlaySV: ============onResume");
            stopPlaySV();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Mirrors onStop: resumes the player and restarts network watching when the fragment
        // becomes started.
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

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // This can be called before the view exists, so binding and the player are null-checked.
        super.setUserVisibleHint(isVisibleToUser);

        Log.e("setUserVisibleHint", String.valueOf(isVisibleToUser) + tag);
        isVisable = isVisibleToUser;

        // Only true is passed on to the player; becoming hidden does not call setVisible(false).
        if (isVisibleToUser && binding != null && binding.listPlayerView != null) {
            binding.listPlayerView.setVisible(isVisibleToUser);
        }
        if (binding != null && binding.listPlayerView != null) {
            // 首次可见时加载数据
            if (isVisibleToUser && !isLoaded) {
                mPresenter.getAccessKeyData();
                isLoaded = true;
            }

        }

    }

    /**
     * 网络状态改变监听者 内部类
     */
    public static class MyNetChangeListener implements NetWatchdog.NetChangeListener {
        /**
         * A weak reference, so a collected fragment simply drops the callback.
         */
        private WeakReference<ShortVideoListFragment> weakReference;

        public MyNetChangeListener(ShortVideoListFragment fragment) {
            weakReference = new WeakReference<ShortVideoListFragment>(fragment);

        }

        @Override
        public void onNetDisconnected() {
            // Each callback forwards to the fragment only while it is still reachable.
            ShortVideoListFragment fragment = weakReference.get();
            if (fragment != null) {
                fragment.onNetDisconnected();
            }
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
    }

    /**
     * 网络状态的改变监听
     */
    public static class MyNetConnectedListener implements NetWatchdog.NetConnectedListener {
        private final WeakReference<ShortVideoListFragment> weakReference;

        public MyNetConnectedListener(ShortVideoListFragment fragment) {
            weakReference = new WeakReference<>(fragment);
        }

        @Override
        public void onReNetConnected(boolean isReconnect) {
            // Forwards the reconnect flag unchanged.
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
     * 刷新加载监听
     */
    public static class MyOnRefreshListener implements AliyunListPlayerView.OnRefreshListener {
        private WeakReference<ShortVideoListFragment> weakReference;

        public MyOnRefreshListener(ShortVideoListFragment fragment) {
            weakReference = new WeakReference<ShortVideoListFragment>(fragment);
        }

        @Override
        public void onLoadMore() {
            // Forwards the player's load-more request, which advances the page.
            ShortVideoListFragment fragment = weakReference.get();
            if (fragment != null) {
                fragment.onLoadMore();
            }
        }

        @Override
        public void onRefresh() {
            ShortVideoListFragment fragment = weakReference.get();
            if (fragment != null) {
                // Forwards a pull-to-refresh, which resets paging to page 1.
                fragment.onRefresh();
            }
        }
    }

    @Override
    public FragmentShortVideoListBinding initViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return FragmentShortVideoListBinding.inflate(inflater, container, false);
    }

    @Override
    public void showErrorTip(String msg) {
        // Any failed request closes the loading dialog and stops the player's refresh indicator;
        // the message itself is ignored.
        LoadingSVGADialog.cancelDialogForLoading();
        if (binding.listPlayerView != null) {
            binding.listPlayerView.hideRefresh();
        }
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showAccessKeyResult(ResultBean data) {
        Gson gson = new Gson();
        // The generic payload is written back to JSON and parsed again with Gson to convert it
        // into AccessKeyDataBean.
        AccessKeyDataBean alaistData = gson.fromJson(gson.toJson(data.getData()), AccessKeyDataBean.class);
        // Credentials are applied only on code 200 with a parsed payload and an existing player.
        if (alaistData != null && data.getCode() == 200 && binding.listPlayerView != null) {
            StsInfo stsInfo = new StsInfo();
            stsInfo.setAccessKeyId(alaistData.getAccessKeyId());
            stsInfo.setSecurityToken(alaistData.getSecurityToken());
            stsInfo.setAccessKeySecret(alaistData.getAccessKeySecret());
            stsInfo.setRegion("ap-southeast-1");
            binding.listPlayerView.setStsInfo(stsInfo);
            // After a refresh has cleared needLoadData, this callback only updates the
            // credentials. Before that, tag 0 always loads a page, and tag 1 loads only when it is
            // visible and logged in.
            if (needLoadData) {
                if (tag == 0) {
                    mPresenter.getRecommendSVData(page, PAGE_LIMIT);
                } else if (tag == 1 && isVisable && UserManager.isLogin(getContext())) {
                    mPresenter.getSVFollowingListData(page, PAGE_LIMIT);
                }
            }

        }

    }

    @Override
    public void showRecommendSVResult(ResultBean data) {
        if (data.getCode() == 200) {
            Gson gson = new Gson();
            AliyunSVListBean aliyunSVListBean = gson.fromJson(gson.toJson(data.getData()), AliyunSVListBean.class);
            // An empty page clears the player only on page 1; an empty later page leaves the
            // loaded videos in place.
            if (aliyunSVListBean.getList() == null || aliyunSVListBean.getList().size() == 0) {
                //没有更多数据
                if (page == 1) {
                    svList.clear();
                    binding.listPlayerView.setData(svList, 0, tag);
                }
            } else {
                totalPage = aliyunSVListBean.getTotalPage();
                svList = aliyunSVListBean.getList();
                if (binding.listPlayerView != null && svList != null) {
                    binding.listPlayerView.setVisibility(View.VISIBLE);
                    for (int i = 0; i < svList.size(); i++) {
                        if (i == svList.size() - 1) {
                            mLastVideoId = svList.get(i).getId();
                        }

                        // Each video gets a fresh random id that is stored on the bean and
                        // registered with the player together with its videoId.
                        String uuid = UUID.randomUUID().toString();
                        svList.get(i).setUuid(uuid);
                        binding.listPlayerView.addVid(svList.get(i).getVideoId(), uuid);
                    }

                    // A refresh or the first load replaces the player's list, and a load-more
                    // appends this page.
                    if (!mIsLoadMore) {
                        binding.listPlayerView.setData(svList, 0, tag);
                    } else {
                        binding.listPlayerView.addMoreData(svList);
                    }
                }
            }
        }
        // The refresh indicator is hidden after every response, including non-200 ones.
        if (binding.listPlayerView != null) {
            binding.listPlayerView.hideRefresh();
        }

    }

    @Override
    public void showLikeSVResult(ResultBean data) {
        data.getCode();
    }

    @Override
    public void showFollowPersonResult(ResultBean data) {
        data.getCode();
    }

    @Override
    public void showSVCommentListResult(ResultBean data) {
        if (data.getCode() == 200) {
            Gson gson = new Gson();
            SVCommentListDataBean svCommentListDataBean = gson.fromJson(gson.toJson(data.getData()), SVCommentListDataBean.class);
            // A non-empty page updates the total and is appended; an empty result still creates or
            // refreshes the sheet.
            if (svCommentListDataBean.getList() != null && svCommentListDataBean.getList().size() != 0) {
                commentTotalPage = svCommentListDataBean.getTotalPage();
                svCommentList.addAll(svCommentListDataBean.getList());
            }

            // The first result of a session shows a new sheet under this fragment's tag string,
            // which event 44 later compares; later results refresh it with the same list.
            if (listBottomSheetDialogFragment == null) {
                listBottomSheetDialogFragment = new ListBottomSheetDialogFragment(getActivity(), svCommentList, commentVideoId, commentAuthorId);
                listBottomSheetDialogFragment.show(getChildFragmentManager(), tag + "");
            } else {
                listBottomSheetDialogFragment.refreshData(svCommentList);
            }
        }
    }

    @Override
    public void showLikeSVCommentResult(ResultBean data) {

    }

    @Override
    public void showAddSVCommentResult(ResultBean data) {
        LoadingSVGADialog.cancelDialogForLoading();
        // On success, paging restarts at 1 and the user's own comments are reloaded, which then
        // chains into page 1 so the sheet shows the new reply.
        if (data.getCode() == 200) {
            ToastUtils2.show(getResources().getString(StringRes.send_success),0);
            commentPage = 1;
            mPresenter.getSVMySelfCommentData(commentVideoId);
        } else {
            ToastUtils2.show(data.getMsg(),0);
        }
    }

    @Override
    public void showDeleteSVCommentResult(ResultBean data) {
        // The confirmation closes and the comments reload whatever the response code.
        myDialog.dismiss();
        commentPage = 1;
        mPresenter.getSVMySelfCommentData(commentVideoId);
    }

    @Override
    public void showSVMySelfCommentResult(ResultBean data) {
        // On success, the list is rebuilt with the user's own comments first.
        if (data.getCode() == 200) {
            svCommentList.clear();
            Gson gson = new Gson();
            // A TypeToken is needed so that Gson parses the payload as a typed list of comment
            // beans.
            myReviews = gson.fromJson(gson.toJson(data.getData()), new TypeToken<List<SVCommentListDataBean.ListBean>>() {
            }.getType());
            if (myReviews.size() > 0) {
                svCommentList.addAll(myReviews);
            }
        }
        // Page 1 is requested even when the own-comments call fails, so the sheet still loads.
        mPresenter.getSVCommentListData(commentPage, commentLimit, (int) commentVideoId, -1);
    }

    @Override
    public void showReportSVResult(ResultBean data) {
        // The report dialog stays open unless the server answers with code 200.
        if (data.getCode() == 200) {
            ToastUtils2.show(getContext().getResources().getString(StringRes.report_sent),0);
            dialogReportShortVideo.cancel();
        }
    }
}
