/*
 * Shows the signed-in user's points records as a paged list, sending the user id saved in
 * preferences under "userId" with every request. Requests go through the daily-task presenter and
 * replies come back through the view callbacks, of which only showPointsRecordResult and
 * showErrorTip act here; the others are empty. The fields page, loadingNextPage and
 * starsRecordData together decide which page to ask for next, whether from the scroll listener or
 * from the retry and refresh buttons. Separate layouts for no data, no network and unknown errors
 * are shown or hidden by the startup and result paths.
 */
package com.sytavik.kcastle.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sytavik.bostan.R;
import com.sytavik.kcastle.base.BaseActivity;
import com.sytavik.kcastle.bean.ResultBean;
import com.sytavik.kcastle.bean.StarsRecordDataBean;
import com.sytavik.kcastle.contract.DailyTaskContract;
import com.sytavik.kcastle.model.DailyTaskModel;
import com.sytavik.kcastle.presenter.DailyTaskPresenter;
import com.sytavik.kcastle.ui.adapter.HomeHeaderAdapter;
import com.sytavik.kcastle.view.LoadingSVGADialog;

import app.util.NetworkUtils2;
import app.util.PrefUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 积分记录
 * */
public class StarsRecordActivity extends BaseActivity<DailyTaskPresenter, DailyTaskModel> implements DailyTaskContract.View {
    public ImageView toolbarLeft;
    public TextView toolbarTitle;
    public RecyclerView recyclerStarsRecord;
    public LinearLayout llNotData;
    public LinearLayout rootView;
    public TextView tvRetry;
    public LinearLayout llNotNetwork;
    public TextView tvRefresh;
    public LinearLayout llUnknownError;

    public String language;

    /**
     * page is the last page loaded successfully, starting at 1; limit is the page size sent with
     * every request.
     */
    public int limit = 10, page = 1;
    /**
     * True while a next-page request is pending; it blocks further scroll-triggered requests and
     * tells the result handler whether to advance page.
     */
    private boolean loadingNextPage;


    /**
     * The latest parsed response, null until the first success; its totalCount bounds paging.
     */
    public StarsRecordDataBean starsRecordData;
    /**
     * Rows from every loaded page, in order, handed to the adapter; each new page is appended here
     * before the adapter is notified.
     */
    public List<StarsRecordDataBean.ListBean> starsRecordList = new ArrayList<>();
    public HomeHeaderAdapter adapter;


    @Override
    public int getLayoutId() {
        return R.layout.activity_stars_record;
    }

    private void initRecycle() {
        recyclerStarsRecord.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HomeHeaderAdapter(starsRecordList, recyclerStarsRecord, R.layout.item_stars_record, 9);
        recyclerStarsRecord.setAdapter(adapter);
        adapter.setFooterView(R.layout.footer_stars_record);
        recyclerStarsRecord.setOnScrollListener(new RecyclerView.OnScrollListener() {
            public int lastVisibleItem;
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Loads the next page once scrolling stops with the last adapter item in view.
                // With 10 rows and a footer the count is 11, so position 10 triggers it. The page
                // advances only when that request succeeds; no request is sent while one is pending or
                // after the last page.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == adapter.getItemCount()
                        && !loadingNextPage && starsRecordData != null && page * limit < starsRecordData.getTotalCount()) {
                    loadingNextPage = true;
                    mPresenter.getPointsRecordData(PrefUtil.getIntOrMinusOne("userId"),limit,page + 1);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Recorded on every scroll so the idle check can compare it with the item count;
                // the cast relies on the LinearLayoutManager set in initRecycle.
                lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
            }
        });
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
        // Checked once at startup: when offline the screen shows the no-network view and sends
        // nothing until the user taps retry or refresh.
        int network = NetworkUtils2.getNetworkType(this);
        // 1: no network connection
        if (network == 1) {
            llNotNetwork.setVisibility(View.VISIBLE);
        } else {
            llNotNetwork.setVisibility(View.GONE);
            // The loading dialog stays up until showPointsRecordResult or showErrorTip cancels it.
            LoadingSVGADialog.showDialogForLoading(this);
            mPresenter.getPointsRecordData(PrefUtil.getIntOrMinusOne("userId"),limit,page);
        }

    }

    @Override
    public void initView() {
        toolbarTitle.setText(getResources().getString(R.string.stars_record));

        language = Locale.getDefault().getLanguage();
        if (language.equalsIgnoreCase("ar")) {
            // Mirrors the back arrow horizontally when the device language is Arabic, which reads
            // right to left.
            toolbarLeft.setScaleX(-1);
        }
        initRecycle();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Also cancelled here so a dialog left up by an unanswered request does not outlast the
        // screen.
        LoadingSVGADialog.cancelDialogForLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The stored value is a color resource id, defaulting to toolbar_color; it is read on each
        // resume so a theme chosen elsewhere applies on return.
        int themeColor = PrefUtil.getInt2("themeColor", R.color.toolbar_color);
        rootView.setBackgroundColor(getResources().getColor(themeColor));
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {
        // Clearing the flag lets the next idle scroll at the end try the same page again, since
        // page was not advanced.
        loadingNextPage = false;
        LoadingSVGADialog.cancelDialogForLoading();
    }

    @Override
    public void showDailyTaskListResult(ResultBean result) {

    }

    @Override
    public void showSignInTaskResult(ResultBean result) {

    }

    @Override
    public void showCompleteTaskResult(ResultBean result) {

    }

    @Override
    public void showSignInSateResult(ResultBean result) {

    }

    @Override
    public void showTaskClickResult(ResultBean result) {

    }

    /**
     * Each successful response is appended to the list; a next-page response also advances page.
     */
    @Override
    public void showPointsRecordResult(ResultBean result) {
        llNotNetwork.setVisibility(View.GONE);
        LoadingSVGADialog.cancelDialogForLoading();
        int code = result.getCode();
        // Example: limit 10, total 25. After page 1 the scroll check passes (10 < 25) and asks for
        // page 2; success makes page 2, then 20 < 25 asks for page 3; at page 3 the check 30 < 25
        // fails, so paging stops.
        if (code == 200 && loadingNextPage) {
            page++;
        }
        // Cleared on every reply, including failures, so that a later scroll or tap can ask again.
        loadingNextPage = false;
        if (code == 200) {
            llUnknownError.setVisibility(View.GONE);
            Gson gson = new Gson();
            // Round-trips the data through JSON to turn the form returned by getData into a
            // StarsRecordDataBean.
            String json = gson.toJson(result.getData());
            starsRecordData = (StarsRecordDataBean) gson.fromJson(json,new TypeToken<StarsRecordDataBean>(){}.getType());
            
            // Treated as the total across all pages: the scroll check compares it with page *
            // limit.
            int totalCount = starsRecordData.getTotalCount();
            if (totalCount > 0) {
                recyclerStarsRecord.setVisibility(View.VISIBLE);
                llNotData.setVisibility(View.GONE);
                starsRecordList.addAll(starsRecordData.getList());
                adapter.notifyDataSetChanged();
            } else {
                llNotData.setVisibility(View.VISIBLE);
                recyclerStarsRecord.setVisibility(View.GONE);
            }
        } else {
            // On a non-200 code the list and starsRecordData stay as they were, and the error view
            // offers a retry.
            llUnknownError.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void showUserInfoResult(ResultBean result) {

    }

    @Override
    public void showIntegralResult(ResultBean result) {

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left:
                finish();
                break;
            case R.id.tv_retry:
                // Retry and refresh both request the page after the last one loaded, or the
                // first page while none has loaded.
                loadingNextPage = starsRecordData != null;
                mPresenter.getPointsRecordData(PrefUtil.getIntOrMinusOne("userId"),limit,loadingNextPage ? page + 1 : page);
                break;
            case R.id.tv_refresh:
                loadingNextPage = starsRecordData != null;
                mPresenter.getPointsRecordData(PrefUtil.getIntOrMinusOne("userId"),limit,loadingNextPage ? page + 1 : page);
                break;
        }
    }

}
