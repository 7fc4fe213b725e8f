/*
 * Lists redeemable gifts in a two-column grid that loads one page at a time, and shows the
 * logged-in user's points in the toolbar. initPresenter shows a loading dialog, requests the first
 * page and creates the App Events logger. initView sets the listeners, empty image and grid.
 * onResume asks for user info when a user is logged in. The presenter answers through
 * showGiftListResult, which appends gifts and updates paging state, and showUserInfo, which fills
 * in the points. The record button logs events, then opens the record screen for logged-in users
 * and the login screen for everyone else.
 */
package com.sytavik.bostan.ui.activity;

import res.LayoutRes;
import res.DrawableRes;
import res.StringRes;
import res.IdRes;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import user.UserManager;

import com.facebook.appevents.AppEventsLogger;
import com.google.gson.Gson;
import com.sytavik.bostan.base.BaseActivity;
import com.sytavik.bostan.bean.GiftsBean;
import com.sytavik.bostan.bean.ResultBean;
import com.sytavik.bostan.bean.UserInfoDataBean;
import com.sytavik.bostan.contract.RedeemShopContract;
import com.sytavik.bostan.model.RedeemShopModel;
import com.sytavik.bostan.presenter.RedeemShopPresenter;
import com.sytavik.bostan.ui.adapter.HomeHeaderAdapter;
import com.sytavik.bostan.view.LoadingSVGADialog;

import databinding.ShopToolbarBinding;
import databinding.RedeemShopBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import util.NetworkUtil;

public class RedeemShopActivity extends BaseActivity<RedeemShopPresenter, RedeemShopModel> implements RedeemShopContract.View {

    private RedeemShopBinding binding;
    private ShopToolbarBinding barBinding;

    private String language;
    /**
     * The adapter reads this same list; gifts are appended and never removed.
     */
    private List<GiftsBean.Gift> redeemListData = new ArrayList<>();
    private HomeHeaderAdapter adapter;

    /**
     * Points from the last successful user-info response; showUserInfo displays this value.
     */
    private int userPoint;

    private Intent intent;
    private int limit = 10;
    /**
     * currPage is the page last requested and loadedPage the last page appended. Both loadedPage
     * and totalPage start at 0, so scroll paging stays off until the first response.
     */
    private int currPage = 1;
    private int loadedPage;
    private int totalPage;

    private AppEventsLogger logger;//第三方统计


    @Override
    public void initPresenter() {
        binding = RedeemShopBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        View barView = findViewById(IdRes.shopTitleBar);
        barBinding = ShopToolbarBinding.bind(barView);
        mPresenter.setVM(this, mModel);
        // The dialog is closed in showGiftListResult, in showErrorTip or in onDestroy.
        LoadingSVGADialog.showDialogForLoading(this);
        // Page 1 is passed directly; because currPage also starts at 1, a successful response sets
        // loadedPage to 1.
        mPresenter.getGiftListData(1, limit);

        // logRedeemRecordEvent uses this logger, so that method must not run before initPresenter.
        logger = AppEventsLogger.newLogger(this);
    }


    @Override
    public void initView() {
        // Listeners are set first; they use barBinding and binding from initPresenter.
        initListeners();
        barBinding.tvTitle.setText(StringRes.redeemShopTitle);
        this.language = Locale.getDefault().getLanguage();
        if (this.language.equalsIgnoreCase("ar")) {
            barBinding.ivBack.setScaleX(-1);
            // In Arabic the back arrow is mirrored and the empty-state image is swapped for its
            // Arabic version.
            binding.ivEmpty.setImageResource(DrawableRes.emptyGiftsAr);
        } else {
            binding.ivEmpty.setImageResource(DrawableRes.emptyGifts);
        }

        // This only shows the no-network layout; the first request has already been sent from
        // initPresenter.
        if (NetworkUtil.getNetworkState(this) == 1) {
            binding.layoutNoNetwork.setVisibility(View.VISIBLE);
        }

        // GridLayoutManager extends LinearLayoutManager, so the cast in onScrolled holds.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        binding.recyclerView.setLayoutManager(gridLayoutManager);

        adapter = new HomeHeaderAdapter(redeemListData, binding.recyclerView, LayoutRes.itemRedeemGift, 6);
        binding.recyclerView.setAdapter(adapter);

        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());

        binding.recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            int lastVisibleItem;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Same paging rule as the record screen: the page after loadedPage is requested
                // only when scrolling stops on the last item and loadedPage is below totalPage.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && (lastVisibleItem + 1) == adapter.getItemCount() && loadedPage < totalPage) {
                    // Example: loadedPage 1 and totalPage 3 request page 2 and set currPage to 2,
                    // the page the retry buttons then resend.
                    mPresenter.getGiftListData(currPage = loadedPage + 1, limit);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            }
        });
    }

    private void initListeners() {
        barBinding.ivBack.setOnClickListener(v -> {
            finish();
        });
        barBinding.btnRecord.setOnClickListener(v -> {
            mPresenter.statisticsIntegral(3);

            Bundle bundle = new Bundle();
            bundle.putInt("user_id", UserManager.getUser(this).getId());
            logRedeemRecordEvent();
            adjustRedeemRecord();

            // The event logging above runs whether or not the user is logged in; login only
            // decides which screen opens.
            boolean isLogin = UserManager.isLogin(this);
            Intent intent;
            if (isLogin) {
                intent = new Intent(this, RedeemRecordActivity.class);
            } else {
                intent = new Intent(this, LoginActivity.class);
            }
            startActivity(intent);
        });
        barBinding.layoutPoints.setOnClickListener(v -> {
        });
        binding.btnNetworkRetry.setOnClickListener(v -> {
            // Retry reloads the current page and appends its records to the list.
            mPresenter.getGiftListData(currPage, limit);
            // User info is requested only for a logged-in user, because it needs the current
            // user's id.
            if (UserManager.isLogin(this)) {
                mPresenter.getUserInfoData(UserManager.getCurrentUser().getId());
            }
        });
        binding.btnErrorRetry.setOnClickListener(v -> {
            mPresenter.getGiftListData(currPage, limit);
        });
    }

    // Logs the redeem shop event to Facebook App Events
    public void logRedeemRecordEvent() {
        logger.logEvent("TaskRedeemShop");
    }

    private void adjustRedeemRecord() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the loading dialog if the screen is destroyed before a response comes back.
        LoadingSVGADialog.cancelDialogForLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
        //获取积分
        boolean isLogin = UserManager.isLogin(this);
        if (isLogin) {
            // Points are fetched on every resume, so a balance changed on another screen shows
            // when the user returns.
            mPresenter.getUserInfoData(UserManager.getCurrentUser().getId());
        }

    }

    @Override
    public void showErrorTip(String tip) {
        // A failed request only dismisses the loading dialog; the error layout is shown by
        // showGiftListResult for non-200 codes.
        LoadingSVGADialog.cancelDialogForLoading();
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showGiftListResult(ResultBean data) {
        binding.layoutNoNetwork.setVisibility(View.GONE);
        LoadingSVGADialog.cancelDialogForLoading();
        if (data.getCode() == 200) {
            binding.layoutError.setVisibility(View.GONE);
            Gson gson = new Gson();
            String json = gson.toJson(data.getData());
            GiftsBean bean = gson.fromJson(json, GiftsBean.class);
            // totalPage is saved before the empty check. A value of 0 shows the empty image and
            // appends nothing, but loadedPage is still set to currPage.
            totalPage = bean.getTotalPage();
            loadedPage = currPage;
            if (totalPage > 0) {
                binding.ivEmpty.setVisibility(View.GONE);
                redeemListData.addAll(bean.getList());
                adapter.notifyDataSetChanged();
            } else {
                binding.ivEmpty.setVisibility(View.VISIBLE);
            }
        } else {
            binding.layoutError.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showIntegralResult(ResultBean data) {

    }

    @Override
    public void showUserInfo(ResultBean data) {
        binding.layoutNoNetwork.setVisibility(View.GONE);
        // A non-200 response leaves the previously shown points unchanged.
        if (data.getCode() == 200) {
            Gson gson = new Gson();
            String json = gson.toJson(data.getData());
            UserInfoDataBean infoData = gson.fromJson(json, UserInfoDataBean.class);
            userPoint = infoData.getPoints();
            barBinding.tvPoints.setText(String.valueOf(userPoint));
        }
    }
}
