/*
 * Shows the videos of one category or album in a two-row, sideways-scrolling grid, loaded in a
 * single request for at most 100 items. initView reads categoryId and entranceType from the
 * launching Intent and shows a loading dialog. It then asks the presenter for either the category
 * list (entranceType 0) or the album list (entranceType 1). The presenter answers through
 * showCategoryListResult, showTopicVideoListResult or showErrorTip, and each of these closes the
 * dialog. Results pass through a Gson round trip into RecommendVideoDataBean and are appended to
 * videoListData, the list given to the adapter. A back-to-first button appears once the grid is
 * scrolled past position 6, and retry recreates the screen.
 */
package com.sytavik.kcastle.ui.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sytavik.bostan.R;
import com.sytavik.kcastle.base.BaseActivity;
import com.sytavik.kcastle.bean.RecommendVideoDataBean;
import com.sytavik.kcastle.bean.ResultBean;
import com.sytavik.kcastle.contract.CategoriesContract;
import com.sytavik.kcastle.model.CategoriesModel;
import com.sytavik.kcastle.presenter.CategoriesPresenter;
import com.sytavik.kcastle.ui.adapter.HomeHeaderAdapter;
import com.sytavik.kcastle.view.LoadingSVGADialog;

import app.util.ClickGuard;
import app.util.NetworkUtils2;
import app.util.PrefUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 目录页
 */
public class CategoriesActivity extends BaseActivity<CategoriesPresenter, CategoriesModel> implements CategoriesContract.View {
    public ImageView toolbarLeft;
    public TextView toolbarTitle;
    public ImageView toolbarSetting;
    public ImageView toolbarWall;
    public TextView toolbarMore;
    public RelativeLayout toolbarLayout;
    public RecyclerView recycleView;
    public TextView tvDone;
    public LinearLayout llNotData;
    public TextView tvFail;
    public LinearLayout llFail;
    public LinearLayout llNotNetwork;
    public TextView tvDefinition;
    public LinearLayout rootView;
    public ImageView ivBackFirst;
    public RelativeLayout relRecycle;
    public TextView tvRetry;

    /**
     * Neither value changes in this class, so every request asks for page 1 with up to 100 items.
     */
    public int page = 1;
    public int limit = 100;
    public List<RecommendVideoDataBean.ListBean> videoListData = new ArrayList<>();
    public String lauguage;
    public HomeHeaderAdapter adapter;
    /**
     * Tracks recent clicks by view id so that onViewClicked can drop rapid repeats.
     */
    public ClickGuard util = new ClickGuard();

    @Override
    public int getLayoutId() {
        return R.layout.activity_categories;
    }

    @Override
    public void initPresenter() {
        // Links the presenter to this view and to the model. initView calls the presenter, so this
        // link must exist by then.
        mPresenter.setVM(this, mModel);
    }

    /**
     * 获取课程列表
     */
    @Override
    public void initView() {
        // The dialog is cancelled by either result callback, by showErrorTip or by onDestroy.
        LoadingSVGADialog.showDialogForLoading(this);
        Intent intent = getIntent();
        int categoryId = intent.getIntExtra("categoryId", 0);
        // entranceType defaults to 0. A value other than 0 or 1 sends no request, so the dialog
        // stays open until onDestroy.
        int entranceValue = intent.getIntExtra("entranceType", 0);
        if (entranceValue == 0) {   //分类入口
            // The category request also sends the saved child birthday, user id and child id. A
            // missing string is sent as an empty string, and a missing id as -1.
            mPresenter.getCategoryListData(page, limit, PrefUtil.getStringOrEmpty("childBirthday"), categoryId, PrefUtil.getIntOrMinusOne("userId"), PrefUtil.getIntOrMinusOne("childId"));
        } else if (entranceValue == 1) {  //专辑入口
            mPresenter.getTopicVideoListData(categoryId, page, limit);
        }
        // Only a stored app_language of exactly 0 uses categoryName. Any other value, including
        // -1, shows categoryNameAr.
        if (PrefUtil.getIntOrMinusOne("app_language") == 0) {
            toolbarTitle.setText(intent.getStringExtra("categoryName"));
        } else {
            toolbarTitle.setText(intent.getStringExtra("categoryNameAr"));
        }

        GridLayoutManager layoutManager =  new GridLayoutManager(this, 2, GridLayoutManager.HORIZONTAL, false);
        recycleView.setLayoutManager(layoutManager);
        // videoListData is the list given to the adapter. Results are appended to it and followed
        // by notifyDataSetChanged.
        adapter = new HomeHeaderAdapter(videoListData, recycleView, R.layout.item_homevideolist_item, 1);
        recycleView.setAdapter(adapter);

        recycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Log.i("TAG","firstCompletelyVisibleItemPosition: "+layoutManager.findFirstCompletelyVisibleItemPosition());
                // Returns -1 when no item is fully visible, and that hides the button below.
                int lastCompletelyVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                Log.i("TAG","lastCompletelyVisibleItemPosition: "+lastCompletelyVisibleItemPosition);
                if (lastCompletelyVisibleItemPosition == layoutManager.getItemCount() - 1) {
                    Log.i("TAG","滑动到底部");
                }
                // Example: a last fully visible position of 7, which sits in the fourth column of
                // this two-row grid, shows the button; position 6 or lower hides it.
                if (lastCompletelyVisibleItemPosition > 6) {
                    ivBackFirst.setVisibility(View.VISIBLE);
                } else{
                    ivBackFirst.setVisibility(View.GONE);
                }
            }
        });

        // When getNetworkState returns 1, the no-network panel replaces the others. The request
        // above has already been sent by this point.
        if (NetworkUtils2.getNetworkState(this) == 1) {
            llNotNetwork.setVisibility(View.VISIBLE);
            relRecycle.setVisibility(View.GONE);
            llNotData.setVisibility(View.GONE);
            llFail.setVisibility(View.GONE);
        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the loading dialog if the screen ends before any result has arrived.
        LoadingSVGADialog.cancelDialogForLoading();
    }

    /**
     * 获取课程列表
     */
    @Override
    public void showCategoryListResult(ResultBean data) {
        LoadingSVGADialog.cancelDialogForLoading();
        Gson jsonUtils = new Gson();
        // Serialising data.getData() and parsing it again turns the untyped payload into
        // RecommendVideoDataBean.
        String s = jsonUtils.toJson(data.getData());
        RecommendVideoDataBean dataBean = jsonUtils.fromJson(s, RecommendVideoDataBean.class);
        if (dataBean.getList().size() > 0) {
            relRecycle.setVisibility(View.VISIBLE);
            llNotData.setVisibility(View.GONE);
            // Items are appended rather than replacing the list. With the page fixed, each screen
            // instance loads only once.
            videoListData.addAll(dataBean.getList());
            adapter.notifyDataSetChanged();
        } else {
            // An empty list shows the no-data panel instead of the grid.
            llNotData.setVisibility(View.VISIBLE);
            relRecycle.setVisibility(View.GONE);
        }

    }

    /**
     * 获取专辑视频列表
     */
    @Override
    public void showTopicVideoListResult(ResultBean data) {
        // Same handling as the category result, but for the album request.
        LoadingSVGADialog.cancelDialogForLoading();
        Gson jsonUtils = new Gson();
        String s = jsonUtils.toJson(data.getData());
        RecommendVideoDataBean dataBean = jsonUtils.fromJson(s, RecommendVideoDataBean.class);
        if (dataBean.getList().size() > 0) {
            relRecycle.setVisibility(View.VISIBLE);
            llNotData.setVisibility(View.GONE);
            videoListData.addAll(dataBean.getList());
            adapter.notifyDataSetChanged();
        } else {
            llNotData.setVisibility(View.VISIBLE);
            relRecycle.setVisibility(View.GONE);
        }
    }

    @Override
    public void showErrorTip(String s) {
        LoadingSVGADialog.cancelDialogForLoading();
        llNotNetwork.setVisibility(View.VISIBLE);
        relRecycle.setVisibility(View.GONE);
        llNotData.setVisibility(View.GONE);
        llFail.setVisibility(View.GONE);
    }

    @Override
    public void showEpisodeStatusResult(ResultBean data) {

    }

    @Override
    public void onResume() {
        super.onResume();
        int skinColor = PrefUtil.getInt2("themeColor",
                R.color.toolbar_color);
        rootView.setBackgroundColor(getResources().getColor(skinColor));
        // Mirroring here follows only the device locale, not the stored app_language that chose
        // the title.
        lauguage = Locale.getDefault().getLanguage();
        if (lauguage.equalsIgnoreCase("ar")) {
            //如果是阿拉伯语
            toolbarLeft.setScaleX(-1);
            ivBackFirst.setScaleX(-1);
        }
    }

    public void onViewClicked(View view) {
        // A repeat that ClickGuard flags is dropped. This check is added on top of the binding's
        // debouncing.
        if (util.isRapidRepeat(view.getId())) {
            return;
        }

        switch (view.getId()) {
            case R.id.toolbar_left:
                finish();
                break;
            // tv_done and tv_fail both close the screen, the same as the toolbar back button.
            case R.id.tv_done:
                finish();
                break;
            case R.id.tv_fail:
                finish();
                break;
            case R.id.iv_back_first:
                // Once the grid scrolls back, onScrolled sees the last visible position at 6 or
                // lower and hides the button.
                recycleView.smoothScrollToPosition(0);
                break;
            case R.id.tv_retry:
                // The screen opens again with the same intent, which sends the request anew.
                recreate();
                break;
        }
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void stopLoading() {

    }
}
