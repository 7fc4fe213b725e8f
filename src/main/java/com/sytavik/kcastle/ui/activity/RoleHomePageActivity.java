/*
 * Hosts four tabs (history, favorite, download and theme color) as radio buttons that swap
 * fragments into one container. Each selection is logged to Firebase Analytics, Facebook app
 * events and Adjust before the swap. The fragments list is built once in initView and indexed by
 * tab order. The tab field remembers the last of the first three tabs shown, so the theme tab can
 * fall back to it when the user is not logged in or has no child stored. The root background
 * follows a theme color read from preferences on every resume and on an EventBus event, and
 * network callbacks show a reusable dialog or a toast.
 */
package com.sytavik.kcastle.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.sytavik.bostan.R;
import com.sytavik.kcastle.base.BaseActivity;
import com.sytavik.kcastle.bean.EventDataBean;
import com.sytavik.kcastle.bean.ResultBean;
import com.sytavik.kcastle.contract.RoleHomeContract;
import com.sytavik.kcastle.model.RoleHomeModel;
import com.sytavik.kcastle.presenter.RoleHomePresenter;
import com.sytavik.kcastle.ui.fragment.ChangeThemeColorFragment;
import com.sytavik.kcastle.ui.fragment.DownloadFragment;
import com.sytavik.kcastle.ui.fragment.FavoriteFragment;
import com.sytavik.kcastle.ui.fragment.HistoryFragment;

import app.network.AppConfig;
import app.util.CustomAlertDialog;
import app.util.PrefUtil;
import app.loadingtip.ToastUtil2;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.verticaltablayout.VerticalTabLayout;

import org.greenrobot.eventbus.EventBus;

public class RoleHomePageActivity extends BaseActivity<RoleHomePresenter, RoleHomeModel> implements RadioGroup.OnCheckedChangeListener, RoleHomeContract.View {

    @BindView(R.id.vertical_tab_layout)
    public VerticalTabLayout verticalTabLayout;
    @BindView(R.id.mRb_history)
    public RadioButton mRbHistory;
    @BindView(R.id.mRb_favorite)
    public RadioButton mRbFavorite;
    @BindView(R.id.mRb_download)
    public RadioButton mRbDownload;
    @BindView(R.id.mRb_theme_color)
    public RadioButton mRbThemeColor;
    @BindView(R.id.mRadioGroup)
    public RadioGroup mRadioGroup;
    @BindView(R.id.fragment_container)
    public FrameLayout fragmentContainer;
    @BindView(R.id.bar_iv_back)
    public ImageView barIvBack;
    @BindView(R.id.bar_iv_delete)
    public ImageView barIvDelete;
    @BindView(R.id.root_view)
    public LinearLayout rootView;
    /**
     * Fragment currently placed in the container.
     */
    public Fragment fragment;
    /**
     * Holds the four tab fragments in the order History, Favorite, Download, ChangeThemeColor; the
     * indices 0 to 3 used in onCheckedChanged depend on this order.
     */
    public List<Fragment> fragments = new ArrayList<>();
    public FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Built once in initView and reused by showNetworkTip, which resets it before each use.
     */
    public CustomAlertDialog networkDialog;
    public Intent intent;

    public boolean mIsNetWorkconnect;
    public String language;
    public AppEventsLogger logger;
    /**
     * Index of the last shown tab among 0 to 2. It stays 0 until another tab is picked, matching
     * the history fragment shown first. It is never set to 3, so the theme branch always has an
     * earlier tab to return to.
     */
    public int tab;

    @Override
    public int getLayoutId() {
        return R.layout.activity_role_home_page;
    }

    @Override
    public void initPresenter() {
        // The analytics clients are created here so the tab listener can log from its first call.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        logger = AppEventsLogger.newLogger(this);
    }

    @Override
    public void initView() {
        barIvDelete.setVisibility(View.GONE);
        CustomAlertDialog dialog = new CustomAlertDialog(this, 0);
        dialog.build();
        networkDialog = dialog;
        // The listener is set before the first fragment is placed, but normalFragment shows index
        // 0 without checking a button, so no events are logged for the initial tab.
        mRadioGroup.setOnCheckedChangeListener(this);
        fragments = getFragments();
        normalFragment();
        initTabDrawable();
        language = Locale.getDefault().getLanguage();

        // && binds tighter than ||, so this reads as app_language equal to 1, or app_language
        // unset (-1) with Arabic as the system language; either case mirrors the back arrow for
        // right-to-left.
        if (PrefUtil.getIntOrMinusOne("app_language") == 1 || PrefUtil.getIntOrMinusOne("app_language") == -1 && language.equalsIgnoreCase("ar")) {
            barIvBack.setScaleX(-1);
        }
        // EventBus rejects registering the same subscriber twice, so this check keeps a repeated
        // initView from throwing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * setCompoundDrawablesRelative draws each drawable within its existing bounds, so each icon is
     * first given a 20dp square; without setBounds the icons would have empty bounds and not
     * appear. Relative placement puts them on the start side, which flips under right-to-left.
     */
    private void initTabDrawable() {
        final Drawable history = getResources().getDrawable(R.drawable.selector_history_icon);
        history.setBounds(0, 0, (int) getResources().getDimension(R.dimen.dp_20), (int) getResources().getDimension(R.dimen.dp_20));
        mRbHistory.setCompoundDrawablesRelative(history, null, null, null);

        final Drawable favorite = getResources().getDrawable(R.drawable.selector_favorite_icon);
        favorite.setBounds(0, 0, (int) getResources().getDimension(R.dimen.dp_20), (int) getResources().getDimension(R.dimen.dp_20));
        mRbFavorite.setCompoundDrawablesRelative(favorite, null, null, null);

        final Drawable downLoad = getResources().getDrawable(R.drawable.selector_download_icon);
        downLoad.setBounds(0, 0, (int) getResources().getDimension(R.dimen.dp_20), (int) getResources().getDimension(R.dimen.dp_20));
        mRbDownload.setCompoundDrawablesRelative(downLoad, null, null, null);

        final Drawable theme = getResources().getDrawable(R.drawable.selector_theme_icon);
        theme.setBounds(0, 0, (int) getResources().getDimension(R.dimen.dp_20), (int) getResources().getDimension(R.dimen.dp_20));
        mRbThemeColor.setCompoundDrawablesRelative(theme, null, null, null);
    }

    /**
     * Appends the four fragments to the field list and returns that same list, so the assignment
     * in initView leaves the field pointing at it.
     */
    public List<Fragment> getFragments() {
        fragments.add(new HistoryFragment());
        fragments.add(new FavoriteFragment());
        fragments.add(new DownloadFragment());
        fragments.add(new ChangeThemeColorFragment());
        return fragments;
    }

    /**
     * Shows fragment 0 without a radio check, so tab 0 and the history fragment agree from the
     * start.
     */
    private void normalFragment() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragment = fragments.get(0);
        fragmentTransaction.replace(R.id.fragment_container, fragment);
        fragmentTransaction.commit();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // One transaction is used per change and committed at the end, after setTabState. A branch
        // that breaks without calling replace commits an empty transaction.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        switch (checkedId) {
            case R.id.mRb_history:
                Bundle bundle1 = new Bundle();
                // Each case logs the same selection to Firebase, Facebook and Adjust before
                // recording the tab index and replacing the fragment.
                mFirebaseAnalytics.logEvent("main_history", bundle1);
                //facebookAnalytics
                logHistoryEvent();
                adjustMainHistory();
                tab = 0;
                fragment = fragments.get(0);
                fragmentTransaction.replace(R.id.fragment_container, fragment);
                break;
            case R.id.mRb_favorite:
                Bundle bundle2 = new Bundle();
                mFirebaseAnalytics.logEvent("main_favorite", bundle2);
                //facebookAnalytics
                logFavoriteEvent();
                adjustMainFavorite();
                tab = 1;
                fragment = fragments.get(1);
                fragmentTransaction.replace(R.id.fragment_container, fragment);
                break;
            case R.id.mRb_download:
                Bundle bundle3 = new Bundle();
                mFirebaseAnalytics.logEvent("main_download", bundle3);
                //facebookAnalytics
                logDownloadEvent();
                adjustMainDownloads();
                tab = 2;
                fragment = fragments.get(2);
                fragmentTransaction.replace(R.id.fragment_container, fragment);
                break;
            case R.id.mRb_theme_color:
                Bundle bundle4 = new Bundle();
                mFirebaseAnalytics.logEvent("main_favorite", bundle4);
                logChangeThemeColorEvent();
                adjustMainThemeColor();
                // The theme fragment is shown only when the user is logged in and a childId other
                // than -1 is stored. Otherwise the previous tab is re-checked and another screen
                // is opened.
                if (AppConfig.isLoggedIn(this)) {
                    if (PrefUtil.getIntOrMinusOne("childId") == -1) {
                        //若未添加孩子，恢复上一个tab
                        if (tab == 0) {
                            // check() fires this listener again, so the nested call logs that
                            // tab's events, sets tab to the same value and commits its own
                            // replace. For example, with tab 1 the favorite fragment is shown
                            // again.
                            mRadioGroup.check(R.id.mRb_history);
                        } else if (tab == 1) {
                            mRadioGroup.check(R.id.mRb_favorite);
                        } else if (tab == 2) {
                            mRadioGroup.check(R.id.mRb_download);
                        }
                        ToastUtil2.showToast(getResources().getString(R.string.please_add_a_kid_first), 0);
                        intent = new Intent(RoleHomePageActivity.this, PersonalCenterActivity.class);
                        startActivity(intent);
                        break;
                    }
                } else {
                    //若未登录，恢复上一个tab
                    if (tab == 0) {
                        mRadioGroup.check(R.id.mRb_history);
                    } else if (tab == 1) {
                        mRadioGroup.check(R.id.mRb_favorite);
                    } else if (tab == 2) {
                        mRadioGroup.check(R.id.mRb_download);
                    }
                    intent = new Intent(RoleHomePageActivity.this, LoginActivity.class);
                    startActivity(intent);
                    break;
                }
                fragment = fragments.get(3);
                fragmentTransaction.replace(R.id.fragment_container, fragment);
                break;
        }
        // Recolors all four labels from their checked state, so only the selected one turns green.
        setTabState();
        fragmentTransaction.commit();
    }

    /**
     * Each adjust method builds an event with its own fixed token and attaches
     * AppConfig.refreshAdId(), the user's id and the stored childId as string callback parameters;
     * the four methods differ only in the token.
     */
    private void adjustMainHistory() {
        AdjustEvent adjustEvent = new AdjustEvent("slz554");
        adjustEvent.addCallbackParameter("adjustId", AppConfig.refreshAdId());
        adjustEvent.addCallbackParameter("uid", AppConfig.getUser().getId() + "");
        adjustEvent.addCallbackParameter("kid", PrefUtil.getIntOrMinusOne("childId") + "");
        Adjust.trackEvent(adjustEvent);
    }

    private void adjustMainFavorite() {
        AdjustEvent adjustEvent = new AdjustEvent("aoapjf");
        adjustEvent.addCallbackParameter("adjustId", AppConfig.refreshAdId());
        adjustEvent.addCallbackParameter("uid", AppConfig.getUser().getId() + "");
        adjustEvent.addCallbackParameter("kid", PrefUtil.getIntOrMinusOne("childId") + "");
        Adjust.trackEvent(adjustEvent);
    }

    private void adjustMainDownloads() {
        AdjustEvent adjustEvent = new AdjustEvent("n77xtm");
        adjustEvent.addCallbackParameter("adjustId", AppConfig.refreshAdId());
        adjustEvent.addCallbackParameter("uid", AppConfig.getUser().getId() + "");
        adjustEvent.addCallbackParameter("kid", PrefUtil.getIntOrMinusOne("childId") + "");
        Adjust.trackEvent(adjustEvent);
    }

    private void adjustMainThemeColor() {
        AdjustEvent adjustEvent = new AdjustEvent("zezfrt");
        adjustEvent.addCallbackParameter("adjustId", AppConfig.refreshAdId());
        adjustEvent.addCallbackParameter("uid", AppConfig.getUser().getId() + "");
        adjustEvent.addCallbackParameter("kid", PrefUtil.getIntOrMinusOne("childId") + "");
        Adjust.trackEvent(adjustEvent);
    }

    /**
     * Facebook app-event names, one per tab.
     */
    public void logHistoryEvent() {
        logger.logEvent("History");
    }

    public void logFavoriteEvent() {
        logger.logEvent("Favorite");
    }

    public void logDownloadEvent() {
        logger.logEvent("Download");
    }

    public void logChangeThemeColorEvent() {
        logger.logEvent("ChangeThemeColor");
    }

    @OnClick(R.id.bar_iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bar_iv_back:
                finish();
                break;
        }
    }

    private void setTabState() {
        setHistoryState();
        setFavoriteState();
        setDownloadState();
        setThemeColorState();
    }

    private void setHistoryState() {
        if (mRbHistory.isChecked()) {
            mRbHistory.setTextColor(ContextCompat.getColor(this, R.color.color_46D050));
        } else {
            mRbHistory.setTextColor(ContextCompat.getColor(this, R.color._7F482C));
        }
    }

    private void setFavoriteState() {
        if (mRbFavorite.isChecked()) {
            mRbFavorite.setTextColor(ContextCompat.getColor(this, R.color.color_46D050));
        } else {
            mRbFavorite.setTextColor(ContextCompat.getColor(this, R.color._7F482C));
        }
    }

    private void setDownloadState() {
        if (mRbDownload.isChecked()) {
            mRbDownload.setTextColor(ContextCompat.getColor(this, R.color.color_46D050));
        } else {
            mRbDownload.setTextColor(ContextCompat.getColor(this, R.color._7F482C));
        }
    }

    private void setThemeColorState() {
        if (mRbThemeColor.isChecked()) {
            mRbThemeColor.setTextColor(ContextCompat.getColor(this, R.color.color_46D050));
        } else {
            mRbThemeColor.setTextColor(ContextCompat.getColor(this, R.color._7F482C));
        }
    }

    /**
     * Of the three network callbacks, only this one opens the dialog. The switch callbacks update
     * mIsNetWorkconnect, and the switch to mobile data also shows a toast.
     */
    public void onNetDisconnected() {
        showNetworkTip();
    }

    public void on4GToWifi() {
        mIsNetWorkconnect = true;
    }

    public void onWifiTo4G() {
        mIsNetWorkconnect = false;
        Toast.makeText(RoleHomePageActivity.this, getResources().getString(R.string.alivc_player_doawload_operator),
                Toast.LENGTH_SHORT).show();
    }

    /**
     * The shared dialog is reset and refilled on each call rather than rebuilt. "Got it" only
     * dismisses it, while "check it now" opens the system wireless settings and then dismisses it.
     */
    private void showNetworkTip() {
        networkDialog.reset();
        CustomAlertDialog dialog = networkDialog.setTitle(getResources().getString(R.string.the_network_is_unavailable));
        dialog.setNegativeButton(getResources().getString(R.string.got_it), R.color.color_FF8445, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                networkDialog.dismiss();
            }
        });
        dialog.setPositiveButton(getResources().getString(R.string.check_it_now), R.color.color_FF8445, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
                networkDialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * These RoleHomeContract.View callbacks have empty bodies, so presenter results reaching this
     * screen change nothing.
     */
    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void showGamesListResult(ResultBean resultBean) {

    }

    @Override
    public void showIpDetailsResult(ResultBean resultBean) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only if registered, mirroring the guard in initView.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEven(EventDataBean eventDataBean) {
        // Code 16 is the only event handled; it re-applies the stored theme color immediately
        // while the screen is alive.
        if (eventDataBean.getCode() == 16){
            // The stored value is used as a color resource id and resolved with getColor;
            // R.color.toolbar_color is the fallback when none is stored.
            int themeColor = PrefUtil.getInt2("themeColor", R.color.toolbar_color);
            rootView.setBackgroundColor(getResources().getColor(themeColor));
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeated on every resume, so a theme color chosen on another screen applies when the
        // user returns here.
        int themeColor = PrefUtil.getInt2("themeColor", R.color.toolbar_color);
        rootView.setBackgroundColor(getResources().getColor(themeColor));
    }
}
