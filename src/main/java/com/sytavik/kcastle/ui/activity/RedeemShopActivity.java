/*
 * Shows redeemable gifts in a two-column grid loaded ten at a time, the user's point balance, and
 * a row that leads to the redeem record screen. Gift pages arrive in showGiftListResult and are
 * appended. The scroll listener advances currPage and remembers it in pendingPage, and a failure
 * through showErrorTip or a non-200 code moves currPage back so the same page is asked for again.
 * Retry and refresh empty the list and start over from page 1. The point balance is fetched on
 * every resume while logged in, and the loading dialog opened for the first request is closed by
 * any list result, error or destroy.
 */
package com.sytavik.kcastle.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.sytavik.bostan.R;
import com.sytavik.kcastle.base.BaseActivity;
import com.sytavik.kcastle.bean.GiftsBean;
import com.sytavik.kcastle.bean.ResultBean;
import com.sytavik.kcastle.bean.UserInfoDataBean;
import com.sytavik.kcastle.contract.RedeemShopContract;
import com.sytavik.kcastle.model.RedeemShopModel;
import com.sytavik.kcastle.presenter.RedeemShopPresenter;
import com.sytavik.kcastle.ui.adapter.HomeHeaderAdapter;
import com.sytavik.kcastle.view.LoadingSVGADialog;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import app.network.AppConfig;
import app.util.PrefUtil;
import app.util.NetworkUtils2;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class RedeemShopActivity extends BaseActivity<RedeemShopPresenter, RedeemShopModel> implements RedeemShopContract.View {

    public ImageView toolbarLeft;
    public TextView toolbarTitle;
    public TextView tvRedeemRecord;
    public RelativeLayout rlRedeemRecord;
    public TextView tvTotalRedeem;
    public RelativeLayout rlTotalRedeem;
    public LinearLayout llBar;
    public RecyclerView recycleview;
    public ImageView imgComingSoon;
    public TextView tvRetry;
    public RelativeLayout llNotNetwork;
    public TextView tvRefresh;
    public RelativeLayout llUnknownError;

    public FirebaseAnalytics mFirebaseAnalytics;
    public AppEventsLogger logger;

    public HomeHeaderAdapter adapter;

    /**
     * Backing list for the grid; only retry and refresh empty it, and otherwise it is only
     * appended to.
     */
    public List<GiftsBean.Gift> redeemListData = new ArrayList<>();
    public int limit = 10;
    /**
     * Highest page requested so far, 1-based; it moves back by one when the request for it fails.
     */
    public int currPage = 1;
    /** Page number of the next-page request still waiting for a result, or 0 when none is. */
    private int pendingPage;
    /**
     * Total pages from the latest successful list response; 0 means there are no gifts and stops
     * scroll loading.
     */
    public int totalPage;
    public String language;
    public Intent intent;
    /**
     * Latest point balance parsed in showUserInfo.
     */
    public int userPoint;

    @Override
    public int getLayoutId() {
        return R.layout.activity_redeem_shop;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
        // The dialog stays up until showGiftListResult, showErrorTip or onDestroy cancels it.
        LoadingSVGADialog.showDialogForLoading(this);
        // The first page is requested with pendingPage still 0, so a failure here leaves currPage
        // at 1.
        mPresenter.getGiftListData(1, limit);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        logger = AppEventsLogger.newLogger(this);
    }

    @Override
    public void initView() {
        toolbarTitle.setText(R.string.redeem_gifts);
        language = Locale.getDefault().getLanguage();
        // Arabic gets a mirrored back arrow and its own coming-soon image.
        if (language.equalsIgnoreCase("ar")) {
            toolbarLeft.setScaleX(-1);
            imgComingSoon.setImageResource(R.mipmap.img_coming_soon_ar);
        } else {
            imgComingSoon.setImageResource(R.mipmap.img_coming_soon);
        }

        // 1 表示当前没有网络
        if (NetworkUtils2.getNetworkType(this) == 1) {
            llNotNetwork.setVisibility(View.VISIBLE);
        }

        // Two columns. GridLayoutManager extends LinearLayoutManager, which lets the cast in the
        // scroll listener below work.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        recycleview.setLayoutManager(layoutManager);
        adapter = new HomeHeaderAdapter(redeemListData, recycleview, R.layout.item_redeem_gift, 6);
        recycleview.setAdapter(adapter);

        recycleview.setItemAnimator(new DefaultItemAnimator());
        recycleview.setOnScrollListener(new RecyclerView.OnScrollListener() {
            public int lastVisibleItem;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //滚动停止且到达底部时加载下一页
                    if (lastVisibleItem + 1 == adapter.getItemCount() && currPage < totalPage) {
                        // With currPage 1 and totalPage 3, this makes both currPage and
                        // pendingPage 2 and then asks for page 2.
                        pendingPage = ++currPage;
                        mPresenter.getGiftListData(currPage, limit);
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //最后一个可见的item的位置
                lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
            }
        });
    }


    @Override
    public void showLoading(String str) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LoadingSVGADialog.cancelDialogForLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the balance is fetched again each time the screen returns to
        // the front, but only for a logged-in user.
        if (AppConfig.isLoggedIn(RedeemShopActivity.this))
            mPresenter.getUserInfoData(AppConfig.getUser().getId());
    }

    public void logRedeemRecordEvent() {
        logger.logEvent("TaskRedeemShop");
    }

    private void adjustRedeemRecord() {
        AdjustEvent adjustEvent = new AdjustEvent("YOUR_ADJUST_EVENT_TOKEN");
        // Callback parameters attach the ad id, the user id and the childId preference to the
        // tracked event.
        adjustEvent.addCallbackParameter("adjustId", AppConfig.refreshAdId());
        adjustEvent.addCallbackParameter("uid", "" + AppConfig.getUser().getId());
        adjustEvent.addCallbackParameter("kid", "" + PrefUtil.getIntOrMinusOne("childId"));
        Adjust.trackEvent(adjustEvent);
    }

    @Override
    public void stopLoading() {

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left:
                finish();
                break;
            case R.id.rl_redeem_record:
                // The tap is reported to the presenter, Firebase, the Facebook event logger and
                // Adjust before any navigation.
                mPresenter.statisticsIntegral(3);
                Bundle bundle = new Bundle();
                bundle.putInt("user_id", AppConfig.loadUser(this).getId());
                mFirebaseAnalytics.logEvent("to_redeem_record", bundle);
                logRedeemRecordEvent();
                adjustRedeemRecord();
                //兑换记录
                if (AppConfig.isLoggedIn(RedeemShopActivity.this)) {
                    intent = new Intent(RedeemShopActivity.this, RedeemRecordActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.tv_retry:
                // The list is emptied and paging restarts, so page 1 results are not added twice.
                redeemListData.clear();
                adapter.notifyDataSetChanged();
                currPage = 1;
                // pendingPage is reset too, so a late failure from an earlier scroll request
                // cannot move currPage back.
                pendingPage = 0;
                mPresenter.getGiftListData(1, limit);
                if (AppConfig.isLoggedIn(RedeemShopActivity.this))
                    mPresenter.getUserInfoData(AppConfig.getUser().getId());
                break;
            case R.id.tv_refresh:
                // Same reset as retry, but the point balance is not fetched again.
                redeemListData.clear();
                adapter.notifyDataSetChanged();
                currPage = 1;
                pendingPage = 0;
                mPresenter.getGiftListData(1, limit);

                break;
        }
    }

    @Override
    public void showErrorTip(String msg) {
        LoadingSVGADialog.cancelDialogForLoading();
        // Only a next-page request sets pendingPage, so a failed first load leaves currPage alone.
        // With pendingPage 2, currPage goes back to 1, and the next bottom scroll asks for page 2
        // again.
        if (pendingPage > 0) {
            currPage = pendingPage - 1;
            pendingPage = 0;
        }
    }

    @Override
    public void showUserInfo(ResultBean resultBean) {
        llNotNetwork.setVisibility(View.GONE);
        if (resultBean.getCode() == 200) {
            Gson jsonUtils = new Gson();
            String data = jsonUtils.toJson(resultBean.getData());
            // The data is round-tripped through JSON to read it as UserInfoDataBean.
            UserInfoDataBean userInfoDataBean = jsonUtils.fromJson(data, UserInfoDataBean.class);
            userPoint = userInfoDataBean.getPoints();
            tvTotalRedeem.setText(String.valueOf(userPoint));
        }
    }

    @Override
    public void showGiftListResult(ResultBean resultBean) {
        llNotNetwork.setVisibility(View.GONE);
        LoadingSVGADialog.cancelDialogForLoading();
        if (resultBean.getCode() == 200) {
            llUnknownError.setVisibility(View.GONE);
            // Clearing the pending page on success keeps a later error from moving currPage back.
            pendingPage = 0;
            Gson jsonUtils = new Gson();
            String dataJson = jsonUtils.toJson(resultBean.getData());
            GiftsBean giftsBean = jsonUtils.fromJson(dataJson, new TypeToken<GiftsBean>() {
            }.getType());
            totalPage = giftsBean.getTotalPage();
            // A total of 0 pages shows the coming-soon image and leaves the list untouched.
            if (totalPage > 0) {
                imgComingSoon.setVisibility(View.GONE);
                redeemListData.addAll(giftsBean.getList());
                adapter.notifyDataSetChanged();
            } else {
                imgComingSoon.setVisibility(View.VISIBLE);
            }
        } else {
            llUnknownError.setVisibility(View.VISIBLE);
            // Same rollback as showErrorTip, for a response that arrived with a non-200 code.
            if (pendingPage > 0) {
                currPage = pendingPage - 1;
                pendingPage = 0;
            }
        }
    }

    @Override
    public void showIntegralResult(ResultBean resultBean) {

    }

}
