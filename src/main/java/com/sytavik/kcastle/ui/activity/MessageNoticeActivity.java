/*
 * Shows a paged list of short-video messages in a RecyclerView and starts ShortVideoListActivity
 * when an event asks for a message's related videos. initView builds the list, an adapter over
 * messageList and a scroll listener, and registers on EventBus; initPresenter wires the presenter
 * and requests page 1. Scrolling to the bottom requests the next page through the presenter, and
 * the callbacks showSVMessageListResult and showErrorTip move page and loadingPage forward or
 * back. An event with code 41 fetches related videos, and showMessageRelationSVResult passes them
 * on through WeakCache.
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

import app.util.WeakCache;

import com.sytavik.bostan.R;
import com.sytavik.kcastle.base.BaseActivity;
import com.sytavik.kcastle.bean.EventDataBean;
import com.sytavik.kcastle.bean.ResultBean;
import com.sytavik.kcastle.bean.SVMessageDataBean;
import com.sytavik.kcastle.bean.ShortVideoBean;
import com.sytavik.kcastle.bean.ShortVideoListBean;
import com.sytavik.kcastle.contract.ShortVideoPersonalPageContract;
import com.sytavik.kcastle.model.ShortVideoPersonalPageModel;
import com.sytavik.kcastle.presenter.ShortVideoPersonalPagePresenter;
import com.sytavik.kcastle.ui.adapter.HomeHeaderAdapter;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class MessageNoticeActivity extends BaseActivity<ShortVideoPersonalPagePresenter, ShortVideoPersonalPageModel> implements ShortVideoPersonalPageContract.View {
    public RecyclerView recycler;
    public ImageView ivNoData;
    public RelativeLayout rlNoData;
    public TextView tvRetry;
    public LinearLayout llNotNetwork;
    public TextView tvRefresh;
    public LinearLayout llUnknownError;
    public ImageView ivBack;
    public TextView tvTitle;

    public HomeHeaderAdapter adapter;
    /**
     * Pages are 1-based; page is advanced once a follow-up request succeeds, and the next page is
     * requested only while page is below totalPage.
     */
    public int page = 1;
    /**
     * Page of the request in flight, or equal to page when nothing is pending; the scroll listener
     * sends a request only when the two match, and failures set this back to page.
     */
    private int loadingPage = 1;
    /**
     * Page size sent with every list request.
     */
    public int limit = 10;
    /**
     * Page count from the latest successful response; it stays 0 until then, so page < totalPage
     * is false and no follow-up page is requested before page 1 arrives.
     */
    public int totalPage;
    /**
     * Holds every loaded page in order and is only ever appended to here, because it is the list
     * the adapter was built with.
     */
    public List<SVMessageDataBean.ListBean> messageList = new ArrayList<>();
    /**
     * Refilled on each related-videos result, then stored in WeakCache.
     */
    public List<ShortVideoBean> shortVideoList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_notice;
    }

    private void initRecycleMessageList() {
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(linearLayoutManager);
        // The adapter is given messageList itself, so addAll followed by notifyDataSetChanged is
        // how new pages reach the screen.
        adapter = new HomeHeaderAdapter(messageList, recycler, R.layout.item_sv_message, 24);
        recycler.setAdapter(adapter);
        recycler.setItemAnimator(new DefaultItemAnimator());
        recycler.setOnScrollListener(new RecyclerView.OnScrollListener() {
            // Refreshed on every scroll, so the idle check knows the last visible position.
            private int lastVisibleItem;
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Load the next page once scrolling stops at the last item
                if (newState ==RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == adapter.getItemCount() && page < totalPage && loadingPage == page) {
                    // Setting loadingPage before the request makes it differ from page, which
                    // blocks further requests until a result or error arrives. Example: page 1 of
                    // 3 with 10 items and last visible index 9 gives 9 + 1 == 10, so page 2 is
                    // requested; more idle events at the bottom do nothing until page becomes 2.
                    loadingPage = page + 1;
                    mPresenter.getSVMessageListData(loadingPage, limit);
                }
            }
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast holds because the layout manager set above is a LinearLayoutManager.
                lastVisibleItem = ((LinearLayoutManager) (recyclerView.getLayoutManager())).findLastVisibleItemPosition();
            }
        });
    }
    @Override
    public void initPresenter() {
        // The presenter receives this view and the model before the first page request is sent.
        mPresenter.setVM(this, mModel);
        mPresenter.getSVMessageListData(page, limit);
    }

    @Override
    public void initView() {
        initRecycleMessageList();
        // The check prevents a double registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        String systemLanguage = Locale.getDefault().getLanguage();
        // When the system language is Arabic, the back icon is mirrored horizontally for
        // right-to-left reading.
        if (systemLanguage.equalsIgnoreCase("ar")) {
            ivBack.setScaleX(-1);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering on destroy stops EventBus from delivering events to a finished activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void showErrorTip(String msg) {
        // A failed request rolls loadingPage back to page, so the next scroll to the bottom
        // retries the same page.
        loadingPage = page;
    }

    @Override
    public void showPersonalInfoResult(ResultBean data) {
    }

    @Override
    public void showFollowPersonResult(ResultBean data) {
    }

    @Override
    public void showSVMessageListResult(ResultBean data) {
        // Any response, success or not, hides the no-network view.
        llNotNetwork.setVisibility(View.GONE);
        if (data.getCode() == 200) {
            llUnknownError.setVisibility(View.GONE);
            Gson jsonUtils = new Gson();
            // Gson round trip: the payload is serialized back to JSON and parsed as
            // SVMessageDataBean, which turns whatever object getData returns into the typed bean.
            SVMessageDataBean messageDataBean = jsonUtils.fromJson(jsonUtils.toJson(data.getData()), SVMessageDataBean.class);
            messageList.addAll(messageDataBean.getList());
            // page advances only here, after the new items are added; on the first load both
            // values are 1, so page stays 1.
            page = loadingPage;
            adapter.notifyDataSetChanged();
            // totalPage is refreshed from each response, so the scroll check always uses the
            // latest count.
            totalPage =messageDataBean.getTotalPage();
            // An empty list after appending means no page has returned any items, so the no-data
            // view replaces the list.
            if (messageList.size() == 0) {
                recycler.setVisibility(View.GONE);
                rlNoData.setVisibility(View.VISIBLE);
            } else {
                recycler.setVisibility(View.VISIBLE);
                rlNoData.setVisibility(View.GONE);
            }
        } else {
            // A code other than 200 rolls back paging the same way showErrorTip does, and also
            // shows the unknown-error view; items already loaded stay in messageList.
            loadingPage = page;
            llUnknownError.setVisibility(View.VISIBLE);
        }
    }
    /**
     * 事件
     *
     * @param even
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEven(EventDataBean even) {
        // Only code 41 is acted on; any other event code is ignored.
        int eventType = even.getCode();
        switch (eventType) {
            case 41:
                long videoId = even.getVideoId();
                mPresenter.getMessageRelationSVData(videoId);
                break;
        }
    }
    @Override
    public void showMessageRelationSVResult(ResultBean data) {
        if (data.getCode() == 200) {
            // Cleared first, so the cached list holds only this response's videos.
            shortVideoList.clear();
            Gson jsonUtils = new Gson();
            ShortVideoListBean shortVideoListBean = jsonUtils.fromJson(jsonUtils.toJson(data.getData()), ShortVideoListBean.class);
            shortVideoList.addAll(shortVideoListBean.getList());
            Intent intent = new Intent(MessageNoticeActivity.this, ShortVideoListActivity.class);
            // The videos are not put in the intent; they are stored in WeakCache under "videoList"
            // just after startActivity.
            intent.putExtra("position", 0);
            intent.putExtra("tag", 5);
            startActivity(intent);
            WeakCache.getInstance().put("videoList", shortVideoList);
        }
    }
    @Override
    public void showLoading(String title) {
    }

    @Override
    public void stopLoading() {
    }

}
