/*
 * Runs the daily-task screen: a one-row horizontal list of tasks, the user's point balance, and a
 * check-in button whose state comes from the server. Each onResume calls downData, which asks the
 * presenter for the task list and, for logged-in users, the check-in state and user info; the
 * presenter answers through the show*Result callbacks, which turn the ResultBean payload into
 * beans with Gson and update the views. Task taps arrive over EventBus and either open playback or
 * a share dialog, and a finished share reports the task through getCompleteTaskData, whose success
 * reloads points and tasks. A successful check-in opens a full-screen popup built from the
 * returned sign-in days, and most clicks also log to Firebase, the Facebook app-events logger and
 * Adjust.
 */
package com.sytavik.kcastle.ui.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.sytavik.bostan.R;
import com.sytavik.kcastle.base.BaseActivity;
import com.sytavik.kcastle.bean.DailyTaskDataBean;
import com.sytavik.kcastle.bean.EventDataBean;
import com.sytavik.kcastle.bean.ResultBean;
import com.sytavik.kcastle.bean.SignInListDataBean;
import com.sytavik.kcastle.bean.UserEasyBean;
import com.sytavik.kcastle.bean.UserInfo;
import com.sytavik.kcastle.bean.UserInfoDataBean;
import com.sytavik.kcastle.contract.DailyTaskContract;
import com.sytavik.kcastle.model.DailyTaskModel;
import com.sytavik.kcastle.presenter.DailyTaskPresenter;
import com.sytavik.kcastle.ui.adapter.HomeHeaderAdapter;
import com.sytavik.kcastle.view.DialogActivityRules;
import com.sytavik.kcastle.view.DialogShareApp;
import com.sytavik.kcastle.view.LoadingSVGADialog;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import app.network.AppConfig;
import app.util.ClickGuard;
import app.util.AppHelper;
import app.util.PrefUtil;
import app.loadingtip.ToastUtil2;
import app.util.NetworkUtils2;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import butterknife.BindView;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 每日任务
 */
public class DailyTaskActivity extends BaseActivity<DailyTaskPresenter, DailyTaskModel> implements DailyTaskContract.View {

    @BindView(R.id.tv_stars_record)
    public TextView tvStarsRecord;
    @BindView(R.id.ll_integral_gold)
    public LinearLayout llIntegralGold;
    @BindView(R.id.tv_activity_rules)
    public TextView tvActivityRules;
    @BindView(R.id.recycle_daily_tasks)
    public RecyclerView recycleDailyTasks;
    @BindView(R.id.iv_nav_back)
    public ImageView ivNavBack;
    @BindView(R.id.ll_check_in)
    public LinearLayout llCheckIn;
    @BindView(R.id.tv_integral_gold)
    public TextView tvIntegralGold;
    @BindView(R.id.img_check_in)
    public ImageView imgCheckIn;
    @BindView(R.id.svg_check_in)
    public SVGAImageView svgCheckIn;
    @BindView(R.id.tv_check_in)
    public TextView tvCheckIn;
    @BindView(R.id.ll_root_view)
    public LinearLayout llRootView;
    @BindView(R.id.ll_not_network)
    public RelativeLayout llNotNetwork;
    @BindView(R.id.tv_refresh)
    public TextView tvRefresh;
    @BindView(R.id.ll_unknown_error)
    public RelativeLayout llUnknownError;
    @BindView(R.id.tv_retry)
    public TextView tvRetry;

    /**
     * Reused by the click handlers for each screen they open; onEven builds its own local Intent
     * instead.
     */
    public Intent intent;
    /**
     * Backing list handed to the task adapter; showDailyTaskListResult clears and refills this
     * same instance, so the adapter never needs a new list reference.
     */
    public List<DailyTaskDataBean> dailyTaskList = new ArrayList<>();
    /**
     * Today's check-in state, set from showSignInSateResult or set true after a successful
     * check-in; signClick reads it to choose between sending a check-in request and showing the
     * already-checked-in toast.
     */
    public boolean signInComplete = false;
    /**
     * Device locale language read in initView; "ar" mirrors the back arrow, picks the Arabic popup
     * image and animation, and selects Arabic plural wording when no app_language preference is
     * stored.
     */
    public String language;
    /**
     * adapter drives the task list; adapterSign is rebuilt each time the check-in popup is built.
     */
    public HomeHeaderAdapter adapter, adapterSign;
    public ClickGuard util = new ClickGuard();
    public PopupWindow popupWindowSign;
    /**
     * Kept as a field so the asynchronous SVGA parse callback can reach the popup's animation
     * view; it is null until the first popup is built and is replaced by each later one.
     */
    public SVGAImageView svgGotIt;
    public int signInPoints;
    public RecyclerView recycle;
    public List<SignInListDataBean> signInList;
    public DialogActivityRules dialogActivityRules;
    public DialogShareApp dialogShareApp;
    /**
     * Task id from the most recent task event; every share completion reports this id, so tapping
     * another task first changes which task gets credited.
     */
    public int taskId;
    /**
     * Last status from NetworkUtils2; the click handlers treat 1 as no network and show the
     * unavailable toast.
     */
    public int netWorkStart;
    public int requestCode = 222;
    public FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Created anew for each Facebook share; onActivityResult forwards results to it whenever it is
     * non-null so the share callback in facebookShare fires.
     */
    public CallbackManager callbackManager;

    /**
     * Set to 1 just before a Facebook share so onActivityResult does not send a second completion
     * request for it; that branch resets it to 0.
     */
    public int shareType = 0; // 0  都没有点开   1 facebook


    public ShareDialog mShareDialog;
    public AppEventsLogger logger;

    /**
     * Each of these log methods sends one named event through the Facebook app-events logger,
     * which initPresenter creates, so none of them may run before initPresenter.
     */
    public void logStarsRecordEvent() {


        logger.logEvent("StarsRecord");

    }

    public void logActivityRulesEvent() {


        logger.logEvent("ActivityRules");

    }

    public void logCheckInEvent() {


        logger.logEvent("CheckIn");

    }

    public void logTaskRedeemShopEvent() {


        logger.logEvent("TaskRedeemShop");

    }

    public void logShareWhatsAppEvent() {


        logger.logEvent("ShareWhatsApp");

    }


    public void logShareFacebookEvent() {


        logger.logEvent("ShareFacebook");

    }

    public void logShareCopyLinkEvent() {


        logger.logEvent("ShareCopyLink");

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_daily_task;
    }

    @Override
    public void initPresenter() {
        // Wires this view and the model into the presenter, then creates the share dialog and the
        // two analytics loggers that the click and share handlers use later.
        mPresenter.setVM(this, mModel);
        mShareDialog = new ShareDialog(this);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        logger = AppEventsLogger.newLogger(this);
    }

    @Override
    public void initView() {
        language = Locale.getDefault().getLanguage();
        if (language.equalsIgnoreCase("ar")) {
            // Flips the back arrow horizontally so it points the right way in a right-to-left
            // Arabic layout.
            ivNavBack.setScaleX(-1);
        }
        // Only starts loading the check-in animation; the drawable is attached later in the parser
        // callback.
        startLocalCheckInAnimation();
        // Wrapping the label in u tags makes Html.fromHtml render both text links underlined.
        tvStarsRecord.setText(Html.fromHtml("<u>" + getResources().getString(R.string.stars_record) + "</u>"));
        tvActivityRules.setText(Html.fromHtml("<u>" + getResources().getString(R.string.activity_rules) + "</u>"));
        // An incoming "type" extra of 1 asks for an immediate check-in; this runs before any state
        // reply, so signInComplete is still false and the request is sent, with a non-200 reply
        // shown as a toast by showSignInTaskResult.
        if (getIntent().getIntExtra("type", 0) == 1) {
            signClick();
        }
        initRecycleView();
        // Status 1 counts as offline; the panel is hidden again by the next task list, check-in
        // state or user info reply that reaches the view.
        if (NetworkUtils2.getNetworkStatus(DailyTaskActivity.this) == 1) {
            llNotNetwork.setVisibility(View.VISIBLE);
        }
        // Guarded so a second initView cannot register twice; onDestroy undoes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void initRecycleView() {
        // Span count 1 with horizontal orientation gives a single scrolling row of tasks.
        recycleDailyTasks.setLayoutManager(new GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false));
        // The adapter gets the shared list, its RecyclerView, the item layout and type code 8;
        // header and footer both reuse the item_task layout.
        adapter = new HomeHeaderAdapter(dailyTaskList, recycleDailyTasks, R.layout.item_daily_task, 8);
        adapter.setHeaderView(R.layout.item_task);
        adapter.setFooterView(R.layout.item_task);
        recycleDailyTasks.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the loading dialog so it does not outlive the activity when a request is still
        // pending.
        LoadingSVGADialog.cancelDialogForLoading();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 处理事件
     *
     * @param eventDataBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEven(EventDataBean eventDataBean) {
        // Only events with code 15 are handled; the event's position field carries the task id,
        // and commentType picks playback (1) or sharing (2).
        if (eventDataBean.getCode() == 15) {
            int clickType = eventDataBean.getCommentType();
            int episodeId = eventDataBean.getEpisodeId();
            String videoId = eventDataBean.getAdId();
            taskId = eventDataBean.getPosition();
            if (clickType == 1) {
                // Reports a type 1 task click, then opens PlayActivity1 with the episode, VIP
                // flag, watch time, points and task id, plus type 1.
                mPresenter.statisticsTaskClick(1);
                Intent intent = new Intent(DailyTaskActivity.this, PlayActivity1.class);
                intent.putExtra("vid", episodeId);
                intent.putExtra("isVip", eventDataBean.isVip());
                intent.putExtra("watchTime", eventDataBean.getWatchTime());
                intent.putExtra("obtainPoint", eventDataBean.getPoints());
                intent.putExtra("taskId", taskId);
                intent.putExtra("type", 1);
                startActivity(intent);
            } else if (clickType == 2) {
                // Reports a type 2 task click and opens the share dialog; each option shares with
                // the tapped episode and video ids and then dismisses the dialog.
                mPresenter.statisticsTaskClick(2);

                dialogShareApp = new DialogShareApp(this, 1) {
                    @Override
                    public void shareCopyLink() {
                        copyLink(episodeId, videoId);
                        dismiss();
                    }

                    @Override
                    public void shareFacebook() {
                        shareType = 1;
                        facebookShare(episodeId, videoId);
                        dismiss();
                    }

                    @Override
                    public void shareWhatsApp() {
                        WhatsApp(episodeId, videoId);
                        dismiss();
                    }
                };
                dialogShareApp.show();
            }
        }
    }

    /**
     * This and the next three helpers send one Adjust event each under a fixed token, with the ad
     * id, the current user id and the stored childId preference as callback parameters.
     */
    private void adjustStarsRecord() {

        AdjustEvent adjustEvent = new AdjustEvent("ljqs7w");
        adjustEvent.addCallbackParameter("adjustId", AppConfig.refreshAdId());
        adjustEvent.addCallbackParameter("uid", "" + AppConfig.getUser().getId());
        adjustEvent.addCallbackParameter("kid", "" + PrefUtil.getIntOrMinusOne("childId"));
        Adjust.trackEvent(adjustEvent);
    }

    private void adjustActivityRules() {

        AdjustEvent adjustEvent = new AdjustEvent("v2mw9a");
        adjustEvent.addCallbackParameter("adjustId", AppConfig.refreshAdId());
        adjustEvent.addCallbackParameter("uid", "" + AppConfig.getUser().getId());
        adjustEvent.addCallbackParameter("kid", "" + PrefUtil.getIntOrMinusOne("childId"));
        Adjust.trackEvent(adjustEvent);
    }

    private void adjustCheckIn() {

        AdjustEvent adjustEvent = new AdjustEvent("1azg1g");
        adjustEvent.addCallbackParameter("adjustId", AppConfig.refreshAdId());
        adjustEvent.addCallbackParameter("uid", "" + AppConfig.getUser().getId());
        adjustEvent.addCallbackParameter("kid", "" + PrefUtil.getIntOrMinusOne("childId"));
        Adjust.trackEvent(adjustEvent);
    }

    private void adjustTaskRedeemShop() {

        AdjustEvent adjustEvent = new AdjustEvent("gxrw36");
        adjustEvent.addCallbackParameter("adjustId", AppConfig.refreshAdId());
        adjustEvent.addCallbackParameter("uid", "" + AppConfig.getUser().getId());
        adjustEvent.addCallbackParameter("kid", "" + PrefUtil.getIntOrMinusOne("childId"));
        Adjust.trackEvent(adjustEvent);
    }

    /**
     * Same as the fixed-token helpers, but the token comes from the caller and the episode and
     * video ids are added; the share methods pass their name argument here as the video id.
     */
    private void adjustPlayEvent(String be, String id, String name) {

        AdjustEvent adjustEvent = new AdjustEvent(be);
        adjustEvent.addCallbackParameter("adjustId", AppConfig.refreshAdId());
        adjustEvent.addCallbackParameter("uid", "" + AppConfig.getUser().getId());
        adjustEvent.addCallbackParameter("kid", "" + PrefUtil.getIntOrMinusOne("childId"));
        adjustEvent.addCallbackParameter("episodeId", id);
        adjustEvent.addCallbackParameter("videoId", name);
        Adjust.trackEvent(adjustEvent);
    }

    /**
     * Logs the share to Adjust and the app-events logger, registers a fresh callback that credits
     * taskId on success and toasts the message on error, then shows the link only if the dialog
     * supports link content.
     */
    private void facebookShare(int id, String name) {

        adjustPlayEvent("kbqi65", id + "", name);
        logShareFacebookEvent();
        callbackManager = CallbackManager.Factory.create();
        mShareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                Log.e("TAG", "onSuccess: ==================================");
                mPresenter.getCompleteTaskData(PrefUtil.getIntOrMinusOne("userId"), taskId);
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException exception) {
                ToastUtil2.showToast(exception.getMessage(), 0);
            }
        });

        // When link content cannot be shown, nothing opens and no completion is sent for this
        // share.
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            // The link starts from the api.webUrl system property, or the built-in base when it is
            // unset, adds the share page path and fixed query values, and ends with the video id.
            ShareLinkContent linkContent = new ShareLinkContent.Builder()
                    .setContentUrl(Uri.parse(System.getProperty("api.webUrl", "http://203.0.113.10:8015/") + "index.html#/shareApp?" + "lauguage=ar" + "&phone=" + "android" + "&videoId=" + name))
                    .build();
            mShareDialog.show(linkContent);
        }
    }

    /**
     * Logs the share and passes the same share link to AppHelper; no completion request is sent
     * from this method.
     */
    private void WhatsApp(int id, String name) {
        logShareWhatsAppEvent();
        adjustPlayEvent("cgyhql", id + "", name);
        AppHelper.shareViaWhatsApp(this, System.getProperty("api.webUrl", "http://203.0.113.10:8015/") + "index.html#/shareApp?" + "lauguage=ar" + "&phone=" + "android" + "&videoId=" + name);
    }

    /**
     * Unlike the other two share paths, copying credits the task right away, without waiting for
     * any result.
     */
    private void copyLink(int id, String name) {
        logShareCopyLinkEvent();
        adjustPlayEvent("yo8xiq", id + "", name);
        AppHelper.copyToClipboard(System.getProperty("api.webUrl", "http://203.0.113.10:8015/") + "index.html#/shareApp?" + "lauguage=ar" + "&phone=" + "android" + "&videoId=" + name, this);
        mPresenter.getCompleteTaskData(PrefUtil.getIntOrMinusOne("userId"), taskId);
    }

    @Override
    public void onResume() {
        // Runs on every return to the screen, for example after PlayActivity1 closes, so task
        // progress, check-in state and points are reloaded each time.
        super.onResume();
        downData();
    }

    private void downData() {
        // The loading dialog opened here is closed by showDailyTaskListResult or showErrorTip.
        LoadingSVGADialog.showDialogForLoading(this);
        // The task list is requested even when logged out, using whatever userId preference value
        // is stored.
        mPresenter.getDailyTaskListData(PrefUtil.getIntOrMinusOne("userId"), 1);
        if (AppConfig.isLoggedIn(this)) {
            mPresenter.getSignInStateData(PrefUtil.getIntOrMinusOne("userId"));
            mPresenter.getUserInfoData(PrefUtil.getIntOrMinusOne("userId"));
        } else {
            // Logged-out users get no user-info request, so the balance is set to 0 directly.
            tvIntegralGold.setText("0");
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded first so the Facebook share callback can run before the result code is
        // examined.
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
        switch (resultCode) {
            case RESULT_OK:
                Log.e("TAG", "onActivityResult: Success");
                // With shareType 0 an OK result credits the current task; after a Facebook share
                // shareType is 1, so an OK result only resets it to 0 and the Facebook onSuccess
                // path sends the completion instead.
                if (shareType == 0) {
                    mPresenter.getCompleteTaskData(PrefUtil.getIntOrMinusOne("userId"), taskId);
                } else {
                    shareType = 0;
                }
                break;
            case RESULT_CANCELED:
                Log.e("TAG", "onActivityResult: Cancel");
                break;
        }
    }

    //签到完成
    @Override
    public void showSignInTaskResult(ResultBean resultBean) {
        // On 200 the payload is the list of sign-in days; writing it back to JSON and reading it
        // with a TypeToken turns the generic data into typed SignInListDataBean items.
        if (resultBean.getCode() == 200) {
            Gson jsonUtils = new Gson();
            String json = jsonUtils.toJson(resultBean.getData());
            Type type = new TypeToken<List<SignInListDataBean>>() {
            }.getType();
            signInList = (List<SignInListDataBean>) jsonUtils.fromJson(json, type);
            // Must run before showAtLocation below, since it creates popupWindowSign and fills its
            // texts from signInList.
            initSignPopupWindow();
            // Points change after a check-in, so the balance is requested again.
            mPresenter.getUserInfoData(PrefUtil.getIntOrMinusOne("userId"));
            signInComplete = true;
            imgCheckIn.setVisibility(View.VISIBLE);
            svgCheckIn.setVisibility(View.GONE);
            tvCheckIn.setText(R.string.checked_in);
            llCheckIn.setBackgroundResource(R.drawable.shape_grey_check);
            popupWindowSign.showAtLocation(llRootView, Gravity.CENTER, 0, 0);
        } else {
            ToastUtil2.showToast(resultBean.getMsg(), 0);
        }
    }

    //签到状态
    @Override
    public void showSignInSateResult(ResultBean resultBean) {
        // Any other code leaves the button exactly as it was.
        if (resultBean.getCode() == 200) {
            llNotNetwork.setVisibility(View.GONE);
            // The payload here is a boolean for today; true shows the grey checked-in state, false
            // shows the animated green check-in button.
            signInComplete = (boolean) resultBean.getData();
            if (signInComplete) {
                imgCheckIn.setVisibility(View.VISIBLE);
                svgCheckIn.setVisibility(View.GONE);
                tvCheckIn.setText(R.string.checked_in);
                llCheckIn.setBackgroundResource(R.drawable.shape_grey_check);
            } else {
                imgCheckIn.setVisibility(View.GONE);
                svgCheckIn.setVisibility(View.VISIBLE);
                tvCheckIn.setText(R.string.check_in);
                llCheckIn.setBackgroundResource(R.drawable.shape_green_check);
            }
        }
    }

    //完成任务
    @Override
    public void showCompleteTaskResult(ResultBean resultBean) {
        // A completed task changes both points and task progress, so both are reloaded; this path
        // opens no loading dialog.
        if (resultBean.getCode() == 200) {
            mPresenter.getUserInfoData(PrefUtil.getIntOrMinusOne("userId"));
            mPresenter.getDailyTaskListData(PrefUtil.getIntOrMinusOne("userId"), 1);
        } else {
            ToastUtil2.showToast(resultBean.getMsg(), 0);
        }
    }

    //每日任务列表
    @Override
    public void showDailyTaskListResult(ResultBean resultBean) {
        // Closed before the code is checked, so the dialog also goes away on a failed reply.
        LoadingSVGADialog.cancelDialogForLoading();
        if (resultBean.getCode() == 200) {
            llNotNetwork.setVisibility(View.GONE);
            llUnknownError.setVisibility(View.GONE);
            // Cleared before parsing so entries from the last load never remain.
            dailyTaskList.clear();
            Gson jsonUtils = new Gson();
            String json = jsonUtils.toJson(resultBean.getData());
            Type type = new TypeToken<List<DailyTaskDataBean>>() {
            }.getType();
            List<DailyTaskDataBean> taskList = (List<DailyTaskDataBean>) jsonUtils.fromJson(json, type);
            // An empty reply clears the list and the adapter is notified.
            if (taskList.size() > 0) {
                dailyTaskList.addAll(taskList);
            }
            adapter.notifyDataSetChanged();
        } else {
            // The error panel's retry button calls downData to try again.
            llUnknownError.setVisibility(View.VISIBLE);
        }

    }


    @Override
    public void showErrorTip(String msg) {
        // Only closes the loading dialog; the message is not shown.
        LoadingSVGADialog.cancelDialogForLoading();
    }

    @Override
    public void showLoading(String message) {

    }

    @Override
    public void stopLoading() {

    }

    @OnClick({R.id.iv_nav_back, R.id.tv_stars_record, R.id.ll_check_in, R.id.ll_integral_gold, R.id.tv_activity_rules, R.id.tv_refresh, R.id.tv_retry})
    public void onViewClicked(View view) {
        // ClickGuard drops a rapid repeat tap on the same view id, so one double tap cannot send
        // two requests or open two screens.
        if (util.isRapidRepeat(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_nav_back:
                finish();
                break;
            case R.id.tv_stars_record:

                Bundle bundle = new Bundle();
                // The Firebase event carries the user id from AppConfig.loadUser.
                bundle.putInt("user_id", AppConfig.loadUser(this).getId());
                mFirebaseAnalytics.logEvent("to_stars_record", bundle);
                logStarsRecordEvent();

                adjustStarsRecord();

                // Logged-out users are sent to login instead of the stars record.
                if (AppConfig.isLoggedIn(this)) {
                    intent = new Intent(DailyTaskActivity.this, StarsRecordActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(DailyTaskActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.ll_check_in:
                Bundle bundleCheckIn = new Bundle();
                bundleCheckIn.putInt("user_id", AppConfig.loadUser(this).getId());
                mFirebaseAnalytics.logEvent("to_check_in", bundleCheckIn);
                logCheckInEvent();
                adjustCheckIn();
                // The network is checked first so an offline tap only shows a toast and never
                // reaches signClick.
                netWorkStart = NetworkUtils2.getNetworkStatus(DailyTaskActivity.this);
                if (netWorkStart == 1) {
                    ToastUtil2.showToast(getResources().getString(R.string.the_network_is_unavailable), 0);
                } else {
                    signClick();
                }
                break;
            case R.id.ll_integral_gold:
                // Reports integral statistic 2 and opens the redeem shop; unlike the other entries
                // this one has no login check.
                mPresenter.statisticsIntegral(2);
                Bundle bundleIntegral = new Bundle();
                mFirebaseAnalytics.logEvent("task_redeem_shop", bundleIntegral);
                logTaskRedeemShopEvent();
                adjustTaskRedeemShop();
                intent = new Intent(DailyTaskActivity.this, RedeemShopActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_activity_rules:
                Bundle bundleActivityRules = new Bundle();
                bundleActivityRules.putInt("user_id", AppConfig.loadUser(this).getId());
                mFirebaseAnalytics.logEvent("to_activity_rules", bundleActivityRules);
                logActivityRulesEvent();
                adjustActivityRules();
                netWorkStart = NetworkUtils2.getNetworkStatus(DailyTaskActivity.this);
                if (netWorkStart == 1) {
                    ToastUtil2.showToast(getResources().getString(R.string.the_network_is_unavailable), 0);
                } else {
                    // The rules dialog is only for logged-in users; others go to login.
                    if (AppConfig.isLoggedIn(DailyTaskActivity.this)) {

                        // An empty anonymous subclass, so the dialog keeps all of its default
                        // behavior.
                        dialogActivityRules = new DialogActivityRules(DailyTaskActivity.this) {
                        };
                        dialogActivityRules.show();
                    } else {
                        intent = new Intent(DailyTaskActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.tv_refresh:
                // Refresh on the offline panel and retry on the error panel both reload through
                // downData.
                downData();
                break;
            case R.id.tv_retry:
                downData();
                break;
        }
    }

    /**
     * Requires login; a check-in request is sent only while signInComplete is false, otherwise a
     * toast says today's check-in is done.
     */
    private void signClick() {
        if (AppConfig.isLoggedIn(this)) {
            if (!signInComplete) {
                mPresenter.completeSignInTaskData(PrefUtil.getIntOrMinusOne("userId"));
            } else {
                ToastUtil2.showToast(getResources().getString(R.string.you_checked_in_today), 0);
            }
        } else {
            intent = new Intent(DailyTaskActivity.this, LoginActivity.class);
            startActivity(intent);
        }
    }

    //    签到
    private void initSignPopupWindow() {
        // The popup is sized to the full display so its layout covers the whole screen.
        int width = getWindowManager().getDefaultDisplay().getWidth();
        int height = getWindowManager().getDefaultDisplay().getHeight();
        View view = View.inflate(this, R.layout.dialog_continuous_check_in, null);
        popupWindowSign = new PopupWindow(view, width, height);
        //声明一个弹框布局
        popupWindowSign.setBackgroundDrawable(new BitmapDrawable());
        popupWindowSign.setOutsideTouchable(true);
        popupWindowSign.setFocusable(true);
        TextView tvYouGet = (TextView) view.findViewById(R.id.tv_you_get);
        TextView tvGold = (TextView) view.findViewById(R.id.tv_gold);
        TextView tvStars = (TextView) view.findViewById(R.id.tv_stars);
        TextView tvYouWillGet = (TextView) view.findViewById(R.id.tv_you_will_get);
        TextView tvWillGold = (TextView) view.findViewById(R.id.tv_will_gold);
        TextView tvWillStars = (TextView) view.findViewById(R.id.tv_will_stars);
        recycle = (RecyclerView) view.findViewById(R.id.recycle);
        Button btnGotIt = (Button) view.findViewById(R.id.btn_got_it);
        ImageView ivGotIt = (ImageView) view.findViewById(R.id.iv_got_it);
        svgGotIt = (SVGAImageView) view.findViewById(R.id.svg_got_it);
        tvYouGet.setText(R.string.you_got);
        // Finds the current spot in the streak: if the last day is signed, its points are shown as
        // earned and a new round is announced; otherwise the first unsigned day shows the previous
        // day's points as earned and its own as tomorrow's. Example: days signed 5, signed 10,
        // unsigned 15 stop at index 2, showing 10 now and 15 tomorrow.
        for (int index = 0; index < signInList.size(); index++) {
            if (index == signInList.size() - 1 && signInList.get(index).isSign()) {
                setSignGold(signInList.get(index).getPoints(), tvGold, tvStars);
                tvYouWillGet.setText(R.string.a_new_round_of_check_ins_will_start_tomorrow);
                break;
            } else {
                if (!signInList.get(index).isSign()) {
                    setSignGold(signInList.get(index - 1).getPoints(), tvGold, tvStars);
                    tvYouWillGet.setText(R.string.tomorrow_will_be_available);
                    setSignGold(signInList.get(index).getPoints(), tvWillGold, tvWillStars);
                    break;
                }
            }
        }
        // Builds the day list only after signInList has been read for the texts above.
        initSignRecycleView();
        // Arabic swaps in the Arabic image and animation file; every other language uses the
        // default flash animation.
        if (language.equalsIgnoreCase("ar")) {
            ivGotIt.setImageResource(R.mipmap.check_in_ar);
            startLocalGotAnimation("flash_ar.svga");
        } else {
            startLocalGotAnimation("flash.svga");
        }
        btnGotIt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The Got it button is the popup's own way to close.
                popupWindowSign.dismiss();
            }
        });
    }

    public void startLocalCheckInAnimation() {
        // Parses the bundled check-in animation asynchronously; the callback checks the view for
        // null and keeps the last frame on screen once the animation stops.
        SVGAParser parser = new SVGAParser(mContext);
        parser.parse("check_in.svga", new SVGAParser.ParseCompletion() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.P)
            public void onComplete(SVGAVideoEntity videoItem) {
                if (svgCheckIn != null) {
                    SVGADrawable drawable = new SVGADrawable(videoItem);
                    svgCheckIn.setImageDrawable(drawable);
                    svgCheckIn.startAnimation();
                    svgCheckIn.setClearsAfterStop(false);
                }
            }

            @Override
            public void onError() {
            }
        });
    }

    public void startLocalGotAnimation(String assetsName) {
        // Same as the check-in animation, but the asset name is chosen by the caller and the
        // popup's current svgGotIt view receives the drawable.
        SVGAParser parser = new SVGAParser(mContext);
        parser.parse(assetsName, new SVGAParser.ParseCompletion() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.P)
            public void onComplete(SVGAVideoEntity videoItem) {
                if (svgGotIt != null) {
                    SVGADrawable drawable = new SVGADrawable(videoItem);
                    svgGotIt.setImageDrawable(drawable);
                    svgGotIt.startAnimation();
                    svgGotIt.setClearsAfterStop(false);
                }
            }

            @Override
            public void onError() {
            }
        });
    }

    // Arabic uses separate plural forms for 1, 2, 3-10, 11-99 and 100+
    private void setSignGold(int points, TextView tvGold, TextView tvStars) {
        // Arabic wording applies when app_language is 1, or when it is -1 and the device language
        // is ar. Example: 7 points set " 7 " with stars_title, while 1 or 2 points blank the
        // number and use the singular or dual string.
        if ((PrefUtil.getIntOrMinusOne("app_language") == 1) || (PrefUtil.getIntOrMinusOne("app_language") == -1 && language.equalsIgnoreCase("ar"))) {
            if (points == 1) {
                tvGold.setText(" ");
                tvStars.setText(R.string.one_stars);
            } else if (points == 2) {
                tvGold.setText(" ");
                tvStars.setText(R.string.two_stars);
            } else if (3 <= points && points <= 10) {
                tvGold.setText(" " + points + " ");
                tvStars.setText(R.string.stars_title);
            } else if (10 < points && points < 100) {
                tvGold.setText(" " + points + " ");
                tvStars.setText(R.string.star);
            } else if (100 <= points) {
                tvGold.setText(" " + points + " ");
                tvStars.setText(R.string.hundred_stars);
            }
        } else {
            // Other languages always show the number, using the singular star text only for
            // exactly 1 point.
            tvGold.setText(" " + points + " ");
            if (points == 1) {
                tvStars.setText(R.string.star);
            } else {
                tvStars.setText(R.string.stars_title);
            }
        }
    }

    private void initSignRecycleView() {
        // One-row horizontal list of sign-in days, built with type code 10 and no header or
        // footer.
        recycle.setLayoutManager(new GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false));
        adapterSign = new HomeHeaderAdapter(signInList, recycle, R.layout.item_sign_in, 10);
        recycle.setAdapter(adapterSign);
    }

    @Override
    public void showIntegralResult(ResultBean resultBean) {

    }

    @Override
    public void showPointsRecordResult(ResultBean resultBean) {

    }

    @Override
    public void showTaskClickResult(ResultBean resultBean) {

    }

    @Override
    public void showUserInfoResult(ResultBean resultBean) {
        // The offline panel is hidden without checking the reply code, and the payload goes
        // through a Gson round trip to become UserInfoDataBean.
        llNotNetwork.setVisibility(View.GONE);
        Gson jsonUtils = new Gson();
        String json = jsonUtils.toJson(resultBean.getData());
        UserInfoDataBean userInfoDataBean = jsonUtils.fromJson(json, UserInfoDataBean.class);
        if (userInfoDataBean != null) {

            // The membership flag is saved to preferences and to the cached user, which is then
            // written back as JSON and set on AppConfig so later reads see it.
            PrefUtil.putBoolean("member", userInfoDataBean.isMember());

            final UserEasyBean userInfo = UserInfo.getUserInfo(this);
            userInfo.setMember(userInfoDataBean.isMember());
            userInfo.setPurchaseType(userInfoDataBean.getPurchaseType());
            userInfo.setPurchaseTypeAr(userInfoDataBean.getPurchaseTypeAr());

            json = new GsonBuilder().create().toJson(userInfo);
            UserInfo.setUserInfo(DailyTaskActivity.this, json);
            AppConfig.setUser(userInfo);

            tvIntegralGold.setText(String.valueOf(userInfoDataBean.getPoints()));
        } else {
            // When the payload gives no bean, the balance falls back to 0.
            tvIntegralGold.setText("0");
        }

    }
}
