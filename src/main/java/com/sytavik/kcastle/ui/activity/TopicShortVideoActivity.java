/*
 * Shows one short-video topic: a header with cover, title, description and participant count, and
 * a two-column grid of the topic's videos loaded page by page. The topic id comes from the
 * launching intent, and the presenter delivers results to showSVTopicDetailsResult and
 * showTopicShortVideoList. Those callbacks share page, totalPage and shortVideoList with the
 * scroll listener and the adapter. onResume reloads the header and restarts the grid from page 1.
 * The join button checks login and pending uploads, logs analytics events, then opens the recorder
 * for this topic.
 */
package com.sytavik.kcastle.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.aliyun.recorder.activity.AlivcSvideoRecordActivity;
import com.bumptech.glide.Glide;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.sytavik.bostan.R;
import com.sytavik.kcastle.base.BaseActivity;
import com.sytavik.kcastle.bean.ResultBean;
import com.sytavik.kcastle.bean.SVTopicDetailsDataBean;
import com.sytavik.kcastle.bean.ShortVideoBean;
import com.sytavik.kcastle.bean.ShortVideoListBean;
import com.sytavik.kcastle.contract.ShortVideoTopicContract;
import com.sytavik.kcastle.model.ShortVideoTopicModel;
import com.sytavik.kcastle.presenter.ShortVideoTopicPresenter;
import com.sytavik.kcastle.ui.adapter.HeaderFooterRecyclerAdapter;
import com.sytavik.kcastle.ui.adapter.HomeHeaderAdapter;
import com.sytavik.kcastle.view.PopupWindowTipLogin;

import app.network.AppConfig;
import app.storage.ShortVideoHelper;
import app.util.PrefUtil;
import app.util.WeakCache;
import app.loadingtip.ToastUtil2;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TopicShortVideoActivity extends BaseActivity<ShortVideoTopicPresenter, ShortVideoTopicModel> implements ShortVideoTopicContract.View {

    /**
     * View fields are assigned by TopicShortVideoActivity_ViewBinding and set back to null by its
     * unbind.
     */
    public ImageView ivBack;
    public ImageView ivTopicCover;
    public TextView tvTopicTitle;
    public TextView tvTopicJoin;
    public TextView tvTopicIntroduction;
    public RecyclerView recyclerView;
    //无数据
    public RelativeLayout rlNodata;
    public LinearLayout llGoParticipate;
    public RelativeLayout rl_root;


    /**
     * Device locale language code, used to mirror the back arrow and, when no app language is
     * stored, to choose the Arabic topic texts.
     */
    public String language;
    public PopupWindow popupWindow;
    /**
     * Both topic names stay null until the details response arrives; they are passed to the
     * recorder when the user joins.
     */
    public String themeNameAr;
    public String themeName;
    /**
     * Read from the intent extra "themeId", 0 when absent; used for every request and passed on to
     * the player screen.
     */
    public int themeId;
    public AppEventsLogger logger;
    public FirebaseAnalytics mFirebaseAnalytics;
    public ShortVideoHelper shortVideoHelper;
    /**
     * One-based number of the last page requested, shared by the scroll listener, the result
     * callback and the item click handler.
     */
    public int page = 1;
    public int limit = 10;
    public HomeHeaderAdapter adapter;
    /**
     * Backing list handed to the adapter by reference, so it is cleared and filled in place and
     * followed by notifyDataSetChanged.
     */
    public List<ShortVideoBean> shortVideoList = new ArrayList<>();
    /**
     * Stays 0 until a non-empty page arrives, so page < totalPage is false and no further page is
     * requested before then.
     */
    public int totalPage;

    @Override
    public void initPresenter() {
        shortVideoHelper = new ShortVideoHelper(this);
        // Connects presenter, view and model before onResume issues any request through
        // mPresenter.
        mPresenter.setVM(this, mModel);
        language = Locale.getDefault().getLanguage();
        Intent intent = getIntent();
        themeId = intent.getIntExtra("themeId",0);
        logger = AppEventsLogger.newLogger(this);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        page = 1;
        mPresenter.getSVTopicDetailsData(themeId);
        page = 1;
        shortVideoList.clear();
        // Relies on the adapter built in initRecycle; the grid empties at once instead of showing
        // stale items while page 1 loads.
        adapter.notifyDataSetChanged();
        mPresenter.getTopicShortVideoList(page, limit, themeId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_topic_short_video;
    }

    @Override
    public void initView() {
        popupWindow = new PopupWindowTipLogin().PopupTipLogin(this);
        initRecycle();
        if (language.equalsIgnoreCase("ar")) {
            // A horizontal scale of -1 flips the back icon for right-to-left Arabic layouts.
            ivBack.setScaleX(-1);
        }
    }

    @Override
    public void showSVTopicDetailsResult(ResultBean resultBean) {
        Gson jsonUtils = new Gson();
        // The untyped data payload is converted to a JSON tree and back, which maps it onto the
        // bean class.
        JsonElement jsonElement = jsonUtils.toJsonTree(resultBean.getData());
        SVTopicDetailsDataBean svTopicDetailsDataBean = jsonUtils.fromJson(jsonElement, SVTopicDetailsDataBean.class);
        if (svTopicDetailsDataBean == null) {
            return;
        }
        String themePic = svTopicDetailsDataBean.getThemePic();
        if (!TextUtils.isEmpty(themePic)){
            Glide.with(this).load(themePic).into(ivTopicCover);
        }
        themeNameAr = svTopicDetailsDataBean.getThemeNameAr();
        themeName = svTopicDetailsDataBean.getThemeName();
        // Arabic texts are used when the stored "app_language" is 1, or when it is -1 and the
        // device language is "ar"; for example, a stored 2 on an Arabic device shows the
        // non-Arabic fields.
        if (PrefUtil.getIntOrMinusOne("app_language") == 1 || (PrefUtil.getIntOrMinusOne("app_language") == -1 && language.equalsIgnoreCase("ar"))) {
            tvTopicTitle.setText(svTopicDetailsDataBean.getThemeNameAr());
            tvTopicIntroduction.setText(svTopicDetailsDataBean.getDescriptionAr());
        } else {
            tvTopicTitle.setText(svTopicDetailsDataBean.getThemeName());
            tvTopicIntroduction.setText(svTopicDetailsDataBean.getDescription());
        }
        // For a participant count of 12 this reads "12", two spaces, then the localized
        // participation label.
        tvTopicJoin.setText(svTopicDetailsDataBean.getPartNum() + "  " + getResources().getString(R.string.participation));
        // Status 1 shows the join button; any other status hides it.
        if (svTopicDetailsDataBean.getStatus() == 1){
            llGoParticipate.setVisibility(View.VISIBLE);
        }else {
            llGoParticipate.setVisibility(View.GONE);
        }

    }

    @Override
    public void showTopicShortVideoList(ResultBean resultBean) {
        // Page 1 replaces the list and later pages append to it; with a code other than 200
        // nothing further happens.
        if (page == 1) {
            shortVideoList.clear();
        }
        if (resultBean.getCode() == 200){
            Gson jsonUtils = new Gson();
            JsonElement jsonElement = jsonUtils.toJsonTree(resultBean.getData());
            ShortVideoListBean videoList = jsonUtils.fromJson(jsonElement, ShortVideoListBean.class);
            // totalPage is updated only from a non-empty page, and an empty page switches the
            // screen to the no-data view.
            if (videoList != null && videoList.getList().size() != 0) {
                totalPage = videoList.getTotalPage();
                recyclerView.setVisibility(View.VISIBLE);
                rlNodata.setVisibility(View.GONE);
                shortVideoList.addAll(videoList.getList());
                adapter.notifyDataSetChanged();
            } else {
                rlNodata.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        }

    }

    @SuppressLint("NotifyDataSetChanged")
    private void initRecycle() {
        GridLayoutManager linearLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new HomeHeaderAdapter(shortVideoList, recyclerView, R.layout.item_short_video_item, 23);
        adapter.setOnItemClickListener(new HeaderFooterRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position, Object data) {
                logger.logEvent("SvPlayReview");
                Intent intent = new Intent(TopicShortVideoActivity.this, ShortVideoListActivity.class);
                intent.putExtra("position", position);
                intent.putExtra("tag", 4);
                intent.putExtra("page", page);
                intent.putExtra("userId", themeId);
                startActivity(intent);
                WeakCache.getInstance().put("videoList", shortVideoList);
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            public int lastVisibleItem;

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast holds because GridLayoutManager extends LinearLayoutManager; the
                // position is kept for the idle check below.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The next page loads only when scrolling stops with the last adapter position
                    // visible; with page 2 and totalPage 3, ++page sets page to 3 before the
                    // request, and at page 3 nothing more is requested.
                    if (lastVisibleItem + 1 == adapter.getItemCount()) {
                        if (page < totalPage) {
                            mPresenter.getTopicShortVideoList(++page,
                                    limit, themeId);
                        }
                    }
                }
            }
        });
    }

    /**
     * Handles clicks wired by the binding class for the back arrow and the join button.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_go_participate:
                if (AppConfig.isLoggedIn(this)) {
                    // Recording is refused while an upload (status 1) is running.
                    if (shortVideoHelper.getVideosByStatus(1).size() > 0){
                        ToastUtil2.showToast(getString(R.string.try_later_again),0);
                    }else {
                        // The event is sent to the Facebook logger, Firebase and Adjust, and then
                        // the recorder starts with the topic id and both names.
                        logger.logEvent("joinTopicRecord");
                        Bundle params = new Bundle();
                        mFirebaseAnalytics.logEvent("join_topic_record_click", params);
                        adjustSVTopicJoin();
                       AlivcSvideoRecordActivity.startRecord(this,themeId,themeName,themeNameAr);
                    }
                } else {
                    // Users who are not logged in get the login prompt popup anchored to the
                    // bottom of the root layout.
                    popupWindow.showAtLocation(rl_root, Gravity.BOTTOM, 0, 0);
                }
                break;
        }
    }

    /**
     * Loading and error callbacks are empty, so failed requests show nothing on this screen.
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
    private void adjustSVTopicJoin() {
        // The Adjust event carries the Adjust id, the user id and the stored "childId" preference
        // as string callback parameters.
        AdjustEvent adjustEvent = new AdjustEvent("YOUR_ADJUST_EVENT_TOKEN");
        adjustEvent.addCallbackParameter("adjustId", AppConfig.refreshAdId());
        adjustEvent.addCallbackParameter("uid", AppConfig.getUser().getId() + "");
        adjustEvent.addCallbackParameter("kid", PrefUtil.getIntOrMinusOne("childId") + "");
        Adjust.trackEvent(adjustEvent);
    }
}
