/*
 * Shows the signed-in user's redeem records as a vertical list that loads ten records per page and
 * fetches the next page when scrolling stops on the last item. The presenter is bound to this view
 * and model first. Each list response then reaches showRedeemListResult, which appends the
 * records, marks the page as loaded and stores the total page count. The scroll listener compares
 * those two counters to decide whether another page exists. Tapping a row opens the order detail
 * screen for that record's id, and panels for no network, unknown error and no data are shown or
 * hidden around the list.
 */
package com.sytavik.kcastle.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sytavik.bostan.R;
import com.sytavik.kcastle.base.BaseActivity;
import com.sytavik.kcastle.bean.RedeemRecord;
import com.sytavik.kcastle.bean.RedeemRecordBean;
import com.sytavik.kcastle.bean.ResultBean;
import com.sytavik.kcastle.contract.RedeemRecordConstrat;
import com.sytavik.kcastle.model.RedeemListModel;
import com.sytavik.kcastle.presenter.RedeemListPresenter;
import com.sytavik.kcastle.ui.adapter.HeaderFooterRecyclerAdapter;
import com.sytavik.kcastle.ui.adapter.HomeHeaderAdapter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import app.network.AppConfig;
import app.util.PrefUtil;
import app.util.NetworkUtils2;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class RedeemRecordActivity extends BaseActivity<RedeemListPresenter, RedeemListModel> implements RedeemRecordConstrat.View {
    public ImageView barIvBack;
    public TextView barTvTitle;
    public ImageView barIvDelete;
    public RelativeLayout rlLayoutBar;
    public RecyclerView recycleview;
    public ImageView ivNoData;
    public RelativeLayout rlNoData;
    public TextView tvAddAddress;
    public RelativeLayout rootView;
    public TextView tvRetry;
    public LinearLayout llNotNetwork;
    public TextView tvRefresh;
    public LinearLayout llUnknownError;

    public HomeHeaderAdapter adapter;

    /**
     * Rows are only ever appended here, never removed, and a click position indexes into this list
     * directly.
     */
    public List<RedeemRecord> redeemRecordListData = new ArrayList<>();
    /**
     * Page size passed with every list request.
     */
    public int limit = 10;
    /**
     * Page last requested, 1-based; set by the scroll listener to the page after loadedPage, and
     * only while loadedPage is below totalPage.
     */
    public int curPage = 1;
    /**
     * Number of pages whose records have been appended; set from each successful list response.
     */
    private int loadedPage = 0;
    /**
     * Total pages from the latest successful response; it stays 0 until one arrives, which keeps
     * scroll loading from firing.
     */
    public int totalPage;

    public String language;

    @Override
    public int getLayoutId() {
        return R.layout.activity_redeem_record;
    }

    @Override
    public void initPresenter() {
        // Bound before the first request below, because responses come back through this view's
        // methods.
        mPresenter.setVM(this, mModel);
        // 1 表示当前没有网络
        if (NetworkUtils2.getNetworkType(this) == 1)
            llNotNetwork.setVisibility(View.VISIBLE);
        else {
            llNotNetwork.setVisibility(View.GONE);
            // Without network nothing is requested here, and the list then loads only through the
            // tv_retry or tv_refresh clicks in onViewClicked.
            mPresenter.getRedeemList(AppConfig.getUser().getId(), curPage, limit);
        }
    }

    @Override
    public void initView() {
        barTvTitle.setText(R.string.redeem_record);
        barIvDelete.setVisibility(View.GONE);
        language = Locale.getDefault().getLanguage();
        // Mirrors the back arrow horizontally for Arabic, a right-to-left language.
        if (language.equalsIgnoreCase("ar")) {
            barIvBack.setScaleX(-1);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleview.setLayoutManager(layoutManager);
        adapter = new HomeHeaderAdapter(redeemRecordListData, recycleview, R.layout.item_redeem_record, 7);
        recycleview.setAdapter(adapter);
        adapter.setOnItemClickListener(new HeaderFooterRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, Object data) {
                Intent intent = new Intent(RedeemRecordActivity.this, OrderDetailActivity.class);
                // The click position indexes the backing list directly, and that record's id is
                // passed as the redeemRecordId extra.
                intent.putExtra("redeemRecordId", redeemRecordListData.get(position).getId());
                startActivity(intent);
            }
        });

        recycleview.setItemAnimator(new DefaultItemAnimator());
        recycleview.setOnScrollListener(new RecyclerView.OnScrollListener() {
            // onScrolled keeps this updated and the idle check only reads it; with 20 rows on
            // screen the last index is 19, and 19 + 1 equals the item count, so the bottom has
            // been reached.
            public int lastVisibleItem;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //滚动停止且到达底部时加载下一页
                    if (lastVisibleItem + 1 == adapter.getItemCount() && loadedPage < totalPage) {
                        // The page after the last one actually loaded is requested, so a failed
                        // request is asked for again on the next scroll to the bottom.
                        curPage = loadedPage + 1;
                        mPresenter.getRedeemList(AppConfig.getUser().getId(), curPage, limit);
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
    public void onResume() {
        super.onResume();
        // The stored preference is used as a color resource id and resolved through getResources;
        // toolbar_color is used when nothing is stored.
        int themeColor = PrefUtil.getInt2("themeColor", R.color.toolbar_color);
        rootView.setBackgroundColor(getResources().getColor(themeColor));
    }

    @Override
    public void showLoading(String str) {

    }

    @Override
    public void stopLoading() {

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bar_iv_back:
                finish();
                break;
            case R.id.tv_retry:
                // Asks again for curPage, the page last requested, and the response is appended to
                // the list as usual.
                mPresenter.getRedeemList(AppConfig.getUser().getId(), curPage, limit);
                break;
            case R.id.tv_refresh:
                mPresenter.getRedeemList(AppConfig.getUser().getId(), curPage, limit);
                break;
        }
    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void cancelOrder(ResultBean resultBean) {

    }

    @Override
    public void showRedeemDetails(ResultBean resultBean) {

    }

    @Override
    public void showRedeemListResult(ResultBean resultBean) {
        llNotNetwork.setVisibility(View.GONE);
        if (resultBean.getCode() == 200) {
            llUnknownError.setVisibility(View.GONE);
            Gson jsonUtils = new Gson();
            // The untyped data object is serialized back to JSON and parsed as RedeemRecordBean to
            // get typed fields.
            String dataJson = jsonUtils.toJson(resultBean.getData());
            RedeemRecordBean redeemRecordBean = jsonUtils.fromJson(dataJson, new TypeToken<RedeemRecordBean>() {
            }.getType());
            redeemRecordListData.addAll(redeemRecordBean.getList());
            // A page counts as loaded only on success. After page 2 arrives, loadedPage is 2, and
            // the next bottom scroll asks for page 3 if totalPage is at least 3.
            loadedPage = curPage;
            adapter.notifyDataSetChanged();
            totalPage = redeemRecordBean.getTotalPage();
            // Judged on the whole accumulated list, so an empty later page keeps the earlier rows
            // visible.
            if (redeemRecordListData.size() == 0) {
                recycleview.setVisibility(View.GONE);
                rlNoData.setVisibility(View.VISIBLE);
            } else {
                recycleview.setVisibility(View.VISIBLE);
                rlNoData.setVisibility(View.GONE);
            }
        } else {
            // Rows already loaded stay on screen, and loadedPage is left unchanged so the failed
            // page is asked for again.
            llUnknownError.setVisibility(View.VISIBLE);
        }
    }

}
