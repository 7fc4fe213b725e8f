/*
 * Runs the daily task screen. On every resume it reloads the task list through the presenter, and
 * for a logged-in user it also reloads the sign-in state and user info; the presenter's show
 * callbacks then update the bound views. Tapping the sign button asks the presenter to complete
 * sign-in, and a successful reply builds and shows a popup with the sign-in days and reward
 * amounts. Task items report clicks over the event bus with code 15: type 1 opens the player and
 * type 2 opens a share dialog, and some share paths then report the task as complete, which
 * reloads points and tasks. The fields taskId and signInComplete carry state between these
 * callbacks.
 */
package com.sytavik.bostan.ui.activity;

import res.BackgroundRes;
import res.DrawableRes;
import res.IdRes;
import res.LayoutRes;
import res.StringRes;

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
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import account.UserManager;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.sytavik.bostan.base.BaseActivity;
import com.sytavik.bostan.bean.DailyTaskDataBean;
import com.sytavik.bostan.bean.EventDataBean;
import com.sytavik.bostan.bean.ResultBean;
import com.sytavik.bostan.bean.SignInListDataBean;
import com.sytavik.bostan.bean.UserEasyBean;
import com.sytavik.bostan.bean.UserInfo;
import com.sytavik.bostan.bean.UserInfoDataBean;
import com.sytavik.bostan.contract.DailyTaskContract;
import com.sytavik.bostan.model.DailyTaskModel;
import com.sytavik.bostan.presenter.DailyTaskPresenter;
import com.sytavik.bostan.ui.adapter.HomeHeaderAdapter;
import com.sytavik.bostan.view.DialogActivityRules;
import com.sytavik.bostan.view.DialogShareApp;
import com.sytavik.bostan.view.LoadingSVGADialog;
import com.opensource.svgaplayer.SVGAImageView;

import eventbus.EventBus;
import eventbus.Subscribe;

import databinding.ActivityDailyTaskBinding;

import svga.AnimationParser;
import svga.SVGADrawable;
import svga.SVGAVideoEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;

import share.ShareResult;

import utils.AppUtils;
import utils.ImageUtil;
import utils.SpUtils;
import utils.NetworkUtil;

import toast.ToastUtils2;

public class DailyTaskActivity extends BaseActivity<DailyTaskPresenter, DailyTaskModel> implements DailyTaskContract.View {


    private RecyclerView recycle;
    /**
     * This same list instance is handed to the task adapter, so it is cleared and refilled in
     * place rather than reassigned; a new list would leave the adapter showing stale items.
     */
    private List<DailyTaskDataBean> dailyTaskList = new ArrayList<>();
    private HomeHeaderAdapter adapter;
    private HomeHeaderAdapter adapterSign;
    private Intent intent;
    private PopupWindow popupWindowSign;
    private int netWorkStart;
    private DialogActivityRules dialogActivityRules;
    /**
     * Null until a successful sign-in response fills it; initSignPopupWindow and
     * initSignRecycleView read it, so they run only after that response.
     */
    private List<SignInListDataBean> signInList;
    /**
     * Decides whether signClick sends a sign-in request or only shows the already-signed toast. It
     * is set from the sign-in state query and set to true after a successful sign-in.
     */
    private boolean signInComplete = false;
    /**
     * Assigned only when the sign popup is built, so it stays null until the first successful
     * sign-in; the animation callback checks for null.
     */
    private SVGAImageView svgGotIt;
    private int requestCode = 222;
    private int signInPoints;
    private DialogShareApp dialogShareApp;
      /**
       * Used for the fast-click guard on each button, keyed by the clicked view's id.
       */
      AppUtils util = new AppUtils();


    /**
     * Read from the default locale in initView; setSignGold and the popup setup compare it with
     * "ar", so initView has to run before either.
     */
    private String language;

    /**
     * Holds the position of the last task event received. Every completion report from a share
     * path sends this value, so it names the task clicked most recently.
     */
    private int taskId;
    private int shareType = 0;
    private ActivityDailyTaskBinding binding;

    /**
     * Created anew for each Facebook share; onActivityResult forwards results to it only once it
     * is non-null.
     */
    private CallbackManager callbackManager;
    private ShareDialog mShareDialog;
    private AppEventsLogger logger;

    /**
     * Logs the share, then opens WhatsApp with a link that carries the video id. Unlike copyLink,
     * it does not report task completion here.
     */
    private void WhatsApp(int episodeId, String videoId) {
      logShareWhatsAppEvent();
      adjustPlayEvent("cgyhql", episodeId+"", videoId);
        ImageUtil.openWhatsApp(this, "https://share.example/share.html?videoId=" + videoId);
    }

    /**
     * Copies the share link and reports completion of the current taskId straight away, without
     * waiting for any confirmation from outside the app.
     */
    private void copyLink(int episodeId, String videoId) {
      logShareCopyLinkEvent();
      adjustPlayEvent("yo8xiq", episodeId+"", videoId);
        ImageUtil.copyText("https://share.example/share.html?videoId=" + videoId, this);
        mPresenter.getCompleteTaskData(SpUtils.getInt("userId"), taskId);
    }

    /**
     * Shows the loading dialog, which showDailyTaskListResult or showErrorTip dismisses. The task
     * list is requested whether or not the user is logged in; sign-in state and user info are
     * requested only for a logged-in user, and otherwise the points read 0. Called from onResume
     * and from both reload views.
     */
    private void downData() {
        LoadingSVGADialog.showDialogForLoading(this);
        mPresenter.getDailyTaskListData(SpUtils.getInt("userId"), 1);
        if (UserManager.isLogin(this)) {
            mPresenter.getSignInStateData(SpUtils.getInt("userId"));
            mPresenter.getUserInfoData(SpUtils.getInt("userId"));
        } else {
            binding.pointsText.setText("0");
        }
    }

   /**
    * Registers a fresh CallbackManager on the shared dialog for each share, so the success
    * callback reports completion for the taskId current at that moment. If the dialog cannot show
    * link content, the callback is still registered but nothing is displayed.
    */
   private void facebookShare(int episodeId, String videoId){
       adjustPlayEvent("kbqi65", episodeId+"", videoId);
       logShareFacebookEvent();
       callbackManager = CallbackManager.Factory.create();
       mShareDialog.registerCallback(callbackManager, new FacebookCallback<ShareResult>() {
           @Override
           public void onSuccess(ShareResult result) {
               Log.e("TAG", "onSuccess: ==================================");
             mPresenter.getCompleteTaskData(SpUtils.getInt("userId"), taskId);
           }

           @Override
           public void onCancel() {
           }

           @Override
           public void onError(FacebookException error) {
               ToastUtils2.showToast(error.getMessage(), 0);
           }
       });
       if (ShareDialog.canShow(ShareLinkContent.class)) {
           ShareLinkContent linkContent = new ShareLinkContent.Builder()
                   .setContentUrl(Uri.parse("https://share.example/share.html?videoId=" + videoId))
                   .build();
           mShareDialog.show(linkContent);
       }
   }

    private void initClick() {
        binding.backButton.setOnClickListener(v -> finish());
        binding.signButton.setOnClickListener(v -> {
            // Returns early on a repeated tap within the fast-click window, so only one sign-in
            // request is sent per burst of taps.
            if (util.isFastClick(v.getId())) {
                return;
            }

            Bundle bundle = new Bundle();
            bundle.putInt("user_id", UserManager.getUser(this).getId());
            logCheckInEvent();
            adjustCheckIn();
            // A network type of 1 is treated as offline here: a network error toast is shown
            // instead of attempting sign-in.
            netWorkStart = NetworkUtil.getNetworkType(this);
            if (netWorkStart == 1) {
                ToastUtils2.showToast(getResources().getString(StringRes.network_error), 0);
            } else {
                signClick();
            }
        });
        binding.redeemButton.setOnClickListener(v -> {
            if (util.isFastClick(v.getId())) {
                return;
            }
            // Sends the redeem statistic and opens the shop without any login check, unlike the
            // stars record and rules buttons.
            mPresenter.statisticsIntegral(2);
            Bundle bundle = new Bundle();
            logTaskRedeemShopEvent();
            adjustTaskRedeemShop();
            startActivity(new Intent(this, RedeemShopActivity.class));
        });
        binding.starsRecordText.setOnClickListener(v -> {
            if (util.isFastClick(v.getId())) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putInt("user_id", UserManager.getUser(this).getId());
            logStarsRecordEvent();
            adjustStarsRecord();
            // The stars record needs a logged-in user; otherwise the login screen opens instead.
            if (UserManager.isLogin(this)) {
                startActivity(new Intent(this, StarsRecordActivity.class));
            } else {
                startActivity(new Intent(this, LoginActivity.class));
            }
        });
        binding.activityRulesText.setOnClickListener(v -> {
            if (util.isFastClick(v.getId())) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putInt("user_id", UserManager.getUser(this).getId());
            logActivityRulesEvent();
            adjustActivityRules();
            // Same offline check as the sign button; only with a connection does it go on to the
            // login check and the rules dialog.
            netWorkStart = NetworkUtil.getNetworkType(this);
            if (netWorkStart == 1) {
                ToastUtils2.showToast(getResources().getString(StringRes.network_error), 0);
            } else {
                if (UserManager.isLogin(this)) {
                    dialogActivityRules = new DialogActivityRules(DailyTaskActivity.this) {
                    };
                    dialogActivityRules.show();
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
            }
        });

        // The reload button and the reload layout both rerun the full downData sequence, including
        // the loading dialog.
        binding.reloadButton.setOnClickListener(v -> downData());
        binding.reloadLayout.setOnClickListener(v -> downData());
    }

    private void initRecycleView() {
        // A one-row horizontal grid, so the tasks scroll sideways in a single line.
        binding.taskRecycler.setLayoutManager(new GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false));
        adapter = new HomeHeaderAdapter(dailyTaskList, binding.taskRecycler, LayoutRes.item_daily_task, 8);
        // Spacer layouts are added as header and footer, so the adapter holds two items beyond the
        // tasks.
        adapter.setHeaderView(LayoutRes.item_list_spacer);
        adapter.setFooterView(LayoutRes.item_list_spacer);
        binding.taskRecycler.setAdapter(adapter);
    }

    private void initSignPopupWindow() {
        // The popup is sized to the whole display, so it covers the screen.
        int width = getWindowManager().getDefaultDisplay().getWidth();
        int height = getWindowManager().getDefaultDisplay().getHeight();
        View sign = View.inflate(this, LayoutRes.popup_sign_in, null);
        popupWindowSign = new PopupWindow(sign, width, height);
        // A background drawable together with outside-touchable and focusable lets a touch outside
        // the content or the back key dismiss the popup.
        popupWindowSign.setBackgroundDrawable(new BitmapDrawable());
        popupWindowSign.setOutsideTouchable(true);
        popupWindowSign.setFocusable(true);
        TextView title = (TextView) sign.findViewById(IdRes.tv_sign_title);
        TextView signGold = (TextView) sign.findViewById(IdRes.tv_sign_gold);
        TextView signGoldUnit = (TextView) sign.findViewById(IdRes.tv_sign_gold_unit);
        TextView signToday = (TextView) sign.findViewById(IdRes.tv_sign_today);
        TextView nextGold = (TextView) sign.findViewById(IdRes.tv_next_gold);
        TextView nextGoldUnit = (TextView) sign.findViewById(IdRes.tv_next_gold_unit);
        recycle = (RecyclerView) sign.findViewById(IdRes.rv_sign_in);
        Button closeBtn = (Button) sign.findViewById(IdRes.btn_close);
        ImageView closeImg = (ImageView) sign.findViewById(IdRes.iv_close);
        svgGotIt = (SVGAImageView) sign.findViewById(IdRes.svga_got_it);

        title.setText(StringRes.sign_in_title);
        // Finds the first unsigned day. The day before it gives today's reward and the unsigned
        // day gives the next reward. Example: signed flags [true, true, false] with points [1, 2,
        // 3] stop at i = 2, so today shows 2 and next shows 3. When the last day is already
        // signed, its points are shown with the all-done text and no next reward is set.
        for (int i = 0; i < signInList.size(); i++) {
            if (i == signInList.size() - 1 && signInList.get(i).isSign()) {
                setSignGold(signInList.get(i).getPoints(), signGold, signGoldUnit);
                signToday.setText(StringRes.sign_in_all_done);
                break;
            }
            if (!signInList.get(i).isSign()) {
                setSignGold(signInList.get(i - 1).getPoints(), signGold, signGoldUnit);
                signToday.setText(StringRes.sign_in_today);

                setSignGold(signInList.get(i).getPoints(), nextGold, nextGoldUnit);
                break;
            }
        }
        initSignRecycleView();
        // Arabic locales get the mirrored close image and the Arabic flash animation; svgGotIt is
        // already looked up at this point, so the animation has a target.
        if (language.equalsIgnoreCase("ar")) {
            closeImg.setImageResource(DrawableRes.img_sign_ar);
            startLocalGotAnimation("flash_ar.svga");
        } else {
            startLocalGotAnimation("flash.svga");
        }
        // Only the close button has a click listener here; the popup can also be dismissed by
        // touching outside it.
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowSign.dismiss();
            }
        });
    }

    /**
     * Depends on recycle, which initSignPopupWindow looks up just before calling this.
     */
    private void initSignRecycleView() {
        recycle.setLayoutManager(new GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false));
        adapterSign = new HomeHeaderAdapter(signInList, recycle, LayoutRes.item_sign_in_day, 10);
        recycle.setAdapter(adapterSign);
    }

    /**
     * Sets the number and the unit text for a points value. The Arabic rules apply when the stored
     * app_language is 1, or when it is -1 and the locale is Arabic; otherwise the simple singular
     * or plural rule is used.
     */
    private void setSignGold(int points, TextView signGold, TextView signGoldUnit) {
      // Arabic wording of the unit depends on the count
      if (SpUtils.getInt("app_language") == 1 || (SpUtils.getInt("app_language") == -1 && (language.equalsIgnoreCase("ar"))) ) {
            // Examples for the Arabic branch: 1 gives a blank number with star_one, 2 gives
            // star_two, 5 gives " 5 " with star_plural, 11 gives star_singular, and 150 gives
            // star_hundred. A value of 0 or below matches no case and leaves both views unchanged.
            if (points == 1) {
                signGold.setText(" ");
                signGoldUnit.setText(StringRes.star_one);
            } else if (points == 2) {
                signGold.setText(" ");
                signGoldUnit.setText(StringRes.star_two);
            } else if (points >= 3 && points <= 10) {
                signGold.setText(" " + points + " ");
                signGoldUnit.setText(StringRes.star_plural);
            } else if (points > 10 && points < 100) {
                signGold.setText(" " + points + " ");
                signGoldUnit.setText(StringRes.star_singular);
            } else if (points >= 100) {
                signGold.setText(" " + points + " ");
                signGoldUnit.setText(StringRes.star_hundred);
            }
        } else {
            signGold.setText(" " + points + " ");
            // Non-Arabic examples: 1 gives star_singular, while 0, 2 and 40 all give star_plural.
            if (points == 1) {
                signGoldUnit.setText(StringRes.star_singular);
            } else {
                signGoldUnit.setText(StringRes.star_plural);
            }
        }
    }

    /**
     * Sends the sign-in request only for a logged-in user who has not yet signed in; the reply
     * arrives in showSignInTaskResult. A logged-out user goes to the login screen.
     */
    private void signClick() {
        if (UserManager.isLogin(this)) {
            if (!signInComplete) {
                mPresenter.completeSignInTaskData(SpUtils.getInt("userId"));
            } else {
                ToastUtils2.showToast(getResources().getString(StringRes.already_signed_in), 0);
            }
        } else {
            intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void initPresenter() {
        // The binding is created here, and every later view access goes through it.
        binding = ActivityDailyTaskBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mPresenter.setVM(this, mModel);
        // A single share dialog is reused; each Facebook share registers a new callback on it.
        mShareDialog = new ShareDialog(this);
        logger = AppEventsLogger.newLogger(this);
    }

    @Override
    public void initView() {
        // The locale language is read once, so a locale change while this screen stays alive is
        // not picked up.
        language = Locale.getDefault().getLanguage();
        if (language.equalsIgnoreCase("ar")) {
            // Flips the back arrow horizontally for right-to-left Arabic layouts.
            binding.backButton.setScaleX(-1);
        }
        startLocalCheckInAnimation();
        // The labels are wrapped in u tags and passed through Html.fromHtml to draw them
        // underlined.
        binding.starsRecordText.setText(Html.fromHtml("<u>" + getResources().getString(StringRes.stars_record) + "</u>"));
        binding.activityRulesText.setText(Html.fromHtml("<u>" + getResources().getString(StringRes.activity_rules) + "</u>"));
        // A launch extra "type" of 1 triggers sign-in at once. signInComplete is still false here
        // because the state has not loaded yet, so the request always goes to the server.
        if (getIntent().getIntExtra("type", 0) == 1) {
            signClick();
        }
        initRecycleView();
        // When offline the loading view is shown; it is hidden only once a sign-in state or user
        // info result arrives, or a successful task list result.
        if (NetworkUtil.getNetworkType(this) == 1) {
            binding.loadingView.setVisibility(View.VISIBLE);
        }
        // Registration is guarded so that a second initView does not register twice; onDestroy
        // unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        initClick();
    }




    /**
     * These loggers send named app events through the Facebook AppEventsLogger created in
     * initPresenter.
     */
    public void logStarsRecordEvent() {
        logger.logEvent("StarsRecord");
    }

    public void logShareCopyLinkEvent() {
        logger.logEvent("ShareCopyLink");
    }

    public void logShareWhatsAppEvent() {
        logger.logEvent("ShareWhatsApp");
    }

    public void logShareFacebookEvent() {
        logger.logEvent("ShareFacebook");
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding to the callback manager is what fires the Facebook share onSuccess, onCancel
        // and onError callbacks.
        if (this.callbackManager != null) {
            this.callbackManager.onActivityResult(requestCode, resultCode, data);
        }
        // A result for request code 1001 is handled as a share result: RESULT_OK reports
        // completion for the current taskId, and a cancel only logs.
        if (requestCode == 1001) {
            if (resultCode == RESULT_OK) {
                Log.e("TAG", "onActivityResult: 分享成功");
              mPresenter.getCompleteTaskData(SpUtils.getInt("userId"), taskId);
            } else if (resultCode == RESULT_CANCELED) {
                Log.e("TAG", "onActivityResult: 取消分享");
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the loading dialog in case the screen closes while a request is still pending.
        LoadingSVGADialog.cancelDialogForLoading();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEven(EventDataBean eventDataBean) {
        // Only code 15 is handled. The event's ad id is used as the video id and its position
        // becomes taskId, which later completion reports reuse.
        if (eventDataBean.getCode() == 15) {
            int episodeId = eventDataBean.getEpisodeId();
         String videoId = eventDataBean.getAdId();
            taskId = eventDataBean.getPosition();
            // Comment type 1 records a task click and opens PlayActivity1 with the episode id, VIP
            // flag, watch time, points, task id and type 1. Type 2 records a click and opens the
            // share dialog; any other type is ignored.
            if (eventDataBean.getCommentType() == 1) {
                mPresenter.statisticsTaskClick(1);
                Intent intent1 = new Intent(this, PlayActivity1.class);
                intent1.putExtra("vid", episodeId);
                intent1.putExtra("isVip", eventDataBean.isVip());
                intent1.putExtra("watchTime", eventDataBean.getWatchTime());
                intent1.putExtra("obtainPoint", eventDataBean.getPoints());
                intent1.putExtra("taskId", taskId);
                intent1.putExtra("type", 1);
                startActivity(intent1);
            } else if (eventDataBean.getCommentType() == 2) {
                mPresenter.statisticsTaskClick(2);
                // Each share choice runs its action and then dismisses the dialog; the lambdas
                // capture episodeId and videoId from this event.
                dialogShareApp = new DialogShareApp(this, 1) {

                    @Override
                    public void shareWhatsApp() {
                        WhatsApp(episodeId, videoId);
                        dismiss();
                    }

                    @Override
                    public void shareFacebook() {
                        shareType = 1;
                        facebookShare(episodeId, videoId);
                        dismiss();
                    }

                    @Override
                    public void shareCopyLink() {
                        copyLink(episodeId, videoId);
                        dismiss();
                    }
                };
                dialogShareApp.show();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume refreshes points, tasks and sign-in state after the user
        // returns from the player, the shop or the login screen.
        downData();
    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void showErrorTip(String msg) {
        // On error only the loading dialog is closed; the lists and views keep their previous
        // contents.
        LoadingSVGADialog.cancelDialogForLoading();
    }


    /**
     * Replaces the task list only on a 200 response. An empty list from the server clears the
     * items and the adapter is notified. Any other code shows the empty view.
     */
    @Override
    public void showDailyTaskListResult(ResultBean bean) {
        LoadingSVGADialog.cancelDialogForLoading();
        if (bean.getCode() == 200) {
            binding.loadingView.setVisibility(View.GONE);
            binding.emptyView.setVisibility(View.GONE);
            dailyTaskList.clear();
            Gson gson = new Gson();
            // The untyped data is serialized back to JSON and parsed again to get a typed list of
            // tasks.
            List<DailyTaskDataBean> allTaskList = gson.fromJson(gson.toJson(bean.getData()), new TypeToken<List<DailyTaskDataBean>>() {
            }.getType());
            if (allTaskList.size() > 0) {
                dailyTaskList.addAll(allTaskList);
            }
            adapter.notifyDataSetChanged();
        } else {
            binding.emptyView.setVisibility(View.VISIBLE);
        }
    }



    @Override
    public void showIntegralResult(ResultBean bean) {

    }

    @Override
    public void showPointsRecordResult(ResultBean bean) {

    }

    @Override
    public void showTaskClickResult(ResultBean bean) {

    }

    @Override
    public void showCompleteTaskResult(ResultBean bean) {
        // On success, points and the task list are requested again without showing the loading
        // dialog; on failure the server message is shown as a toast.
        if (bean.getCode() == 200) {
            mPresenter.getUserInfoData(SpUtils.getInt("userId"));
            mPresenter.getDailyTaskListData(SpUtils.getInt("userId"), 1);
        } else {
            ToastUtils2.showToast(bean.getMsg(), 0);
        }
    }

    @Override
    public void showSignInSateResult(ResultBean bean) {
        if (bean.getCode() == 200) {
            binding.loadingView.setVisibility(View.GONE);
            // The response data is cast to Boolean, and the sign button switches between its
            // signed and unsigned icon, text and background.
            signInComplete = (Boolean) bean.getData();
            if (signInComplete) {
                binding.signedIcon.setVisibility(View.VISIBLE);
                binding.checkInAnimView.setVisibility(View.GONE);
                binding.signStateText.setText(StringRes.signed_in);
                binding.signButton.setBackgroundResource(BackgroundRes.bg_signed);
            } else {
                binding.signedIcon.setVisibility(View.GONE);
                binding.checkInAnimView.setVisibility(View.VISIBLE);
                binding.signStateText.setText(StringRes.sign_in);
                binding.signButton.setBackgroundResource(BackgroundRes.bg_sign);
            }
        }
    }

    @Override
    public void showSignInTaskResult(ResultBean bean) {
        if (bean.getCode() == 200) {
            Gson gson = new Gson();
            // signInList has to be assigned before initSignPopupWindow, which reads it; the popup
            // is rebuilt from scratch on every successful sign-in.
            signInList = gson.fromJson(gson.toJson(bean.getData()), new TypeToken<List<SignInListDataBean>>() {
            }.getType());
            initSignPopupWindow();
            mPresenter.getUserInfoData(SpUtils.getInt("userId"));
            // Marks the user as signed in locally, so further taps only show the already-signed
            // toast until the next state query.
            signInComplete = true;
            binding.signedIcon.setVisibility(View.VISIBLE);
            binding.checkInAnimView.setVisibility(View.GONE);
            binding.signStateText.setText(StringRes.signed_in);
            binding.signButton.setBackgroundResource(BackgroundRes.bg_signed);
            popupWindowSign.showAtLocation(binding.signAnchorView, Gravity.CENTER, 0, 0);
        } else {
            ToastUtils2.showToast(bean.getMsg(), 0);
        }
    }

    @Override
    public void showUserInfoResult(ResultBean bean) {
        // The loading view is hidden before the data is checked, whatever the response code.
        binding.loadingView.setVisibility(View.GONE);
        Gson gson = new Gson();
        // A null data object leaves the points at 0 and leaves the stored membership unchanged.
        UserInfoDataBean dataBean = gson.fromJson(gson.toJson(bean.getData()), UserInfoDataBean.class);

        if (dataBean != null) {
            // Membership is written to preferences, to the cached user JSON and to UserManager, so
            // the rest of the app sees the same value.
            SpUtils.putBoolean("member", dataBean.isMember());
            UserEasyBean userEasyBean = UserInfo.getUserInfo(this);
            userEasyBean.setMember(dataBean.isMember());
            userEasyBean.setPurchaseType(dataBean.getPurchaseType());
            userEasyBean.setPurchaseTypeAr(dataBean.getPurchaseTypeAr());
            UserInfo.setUserInfo(this, new GsonBuilder().create().toJson(userEasyBean));
            UserManager.saveUser(userEasyBean);
            binding.pointsText.setText(String.valueOf(dataBean.getPoints()));
        } else {
            binding.pointsText.setText("0");
        }
    }

    /**
     * Parses the bundled check_in.svga; onComplete checks the view for null, plays the animation
     * and keeps it from being cleared when it stops. Parse errors are ignored.
     */
    public void startLocalCheckInAnimation() {
        AnimationParser animationParser = new AnimationParser(mContext);
        animationParser.parse("check_in.svga", new AnimationParser.ParseCallback() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.P)
            public void onComplete(SVGAVideoEntity videoItem) {
                if (binding.checkInAnimView != null) {
                    SVGADrawable drawable = new SVGADrawable(videoItem);
                    binding.checkInAnimView.setImageDrawable(drawable);
                    binding.checkInAnimView.startAnimation();
                    binding.checkInAnimView.setClearsAfterStop(false);
                }
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * Same flow as the check-in animation but for the popup's view; svgGotIt must already be set,
     * which initSignPopupWindow does before calling this.
     */
    public void startLocalGotAnimation(String animPath) {
        AnimationParser animationParser = new AnimationParser(mContext);
        animationParser.parse(animPath, new AnimationParser.ParseCallback() {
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

  private void adjustActivityRules() {
  }

  private void adjustCheckIn() {
  }

  private void adjustStarsRecord() {
  }

  private void adjustTaskRedeemShop() {
  }

  private void adjustPlayEvent(String eventToken, String episodeId, String videoId) {
  }
}
