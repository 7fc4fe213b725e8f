/*
 * Runs the video search screen. A term can come from the launching intent, the text field, a
 * suggestion row or a history label. Each term is stored in local search history, reported to
 * analytics, and sent to the presenter, which answers through the View callbacks. Those callbacks
 * refill the shared videoListData list and switch between the result grid, not-found, failure and
 * no-network panes. Typing posts a delayed runnable on mhandler that asks for suggestions, and
 * every explicit search path cancels it. Terms longer than 19 characters are shown shortened,
 * while fullSearchContent keeps the whole term for resolveSearchContent.
 */
package com.sytavik.kcastle.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.cy.cyflowlayoutlibrary.FlowLayout;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sytavik.bostan.R;
import com.sytavik.kcastle.base.BaseActivity;
import com.sytavik.kcastle.base.baseadapter.BaseQuickAdapter;
import com.sytavik.kcastle.base.baseadapter.BaseViewHolder;
import com.sytavik.kcastle.bean.RecommendVideoDataBean;
import com.sytavik.kcastle.bean.ResultBean;
import com.sytavik.kcastle.contract.SearchVideoContract;
import com.sytavik.kcastle.model.SearchVideoModel;
import com.sytavik.kcastle.presenter.SearchVideoPresenter;
import com.sytavik.kcastle.ui.adapter.HomeHeaderAdapter;

import com.cy.cyflowlayoutlibrary.FlowLayoutAdapter;
import app.storage.SearchDaoImpl;
import app.util.ClickGuard;
import app.util.PrefUtil;
import app.util.NetworkUtils2;
import app.network.AppConfig;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 搜索页面
 */

public class SearchVideoActivity extends BaseActivity<SearchVideoPresenter, SearchVideoModel> implements SearchVideoContract.View {

    @BindView(R.id.search)
    public ImageView search;
    @BindView(R.id.iv_edit_close)
    public ImageView ivEditClose;
    @BindView(R.id.et)
    public EditText et;

    @BindView(R.id.recycleView)
    public RecyclerView recycleView;

    @BindView(R.id.searchRecycleview)
    public RecyclerView searchRecycleview;
    @BindView(R.id.recycle_view_history)
    public RecyclerView recycleViewHistory;
    @BindView(R.id.recycleview_suggestion)
    public RecyclerView recycleviewSuggestion;

    @BindView(R.id.flow_history_label)
    public FlowLayout flowHistoryLabel;
    @BindView(R.id.no_tv_recentsearches)
    public TextView noTvRecentSearches;
    @BindView(R.id.rel_recentsearches)
    public RelativeLayout relRecentSearches;

    @BindView(R.id.iv_history_clear)
    public ImageView ivHistoryClear;

    @BindView(R.id.rl_suggestion_search)
    public RelativeLayout rlSuggestionSearch;

    @BindView(R.id.appbar_layout)
    public RelativeLayout appbarLayout;

    @BindView(R.id.barIvBack)
    public ImageView barIvBack;

    @BindView(R.id.ll_fail)
    public LinearLayout llFail;
    @BindView(R.id.tv_fail)
    public TextView tvFail;
    @BindView(R.id.tv_retry)
    public TextView tvRetry;
    @BindView(R.id.rootView)
    public RelativeLayout rootView;
    @BindView(R.id.ll_not_found)
    public LinearLayout llNotFound;
    @BindView(R.id.ll_not_network)
    public LinearLayout llNotNetwork;
    @BindView(R.id.ivFliter)
    public ImageView ivFliter;
    @BindView(R.id.tv_filter)
    public TextView tvFilter;

    /**
     * Adapter for recycleView, backed by videoListData.
     */
    public HomeHeaderAdapter adapter;

    /**
     * Built over the same videoListData list as adapter, so both adapters see every clear and
     * addAll on that list.
     */
    public HomeHeaderAdapter adapter1;
    public int page = 1;
    public int limit = 20;
    /**
     * Shared backing list for both adapters. showRecommendListResult and showSearchKeyResult clear
     * and refill it.
     */
    public List<RecommendVideoDataBean.ListBean> videoListData = new ArrayList<>();
    /**
     * Loaded once in initPresenter. initHistoryItems builds the flow layout adapter from this
     * list.
     */
    public List<String> historyList = new ArrayList<>();

    public FlowLayoutAdapter<String> flowHistoryAdapter;


    public SearchDaoImpl historySearchHelper;
    public BaseQuickAdapter<String> hotWordsAdapter;
    public BaseQuickAdapter<String> historyAdapter;
    /**
     * Backs hotWordsAdapter. showSuggestionSearch refills it, and the close button empties it.
     */
    public ArrayList<String> suggestionList=new ArrayList<>();
    public FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Latest field text, captured in afterTextChanged and read by mRunnable when it fires.
     */
    public String tempName;
    public String lauguage;
    public AppEventsLogger logger;
    // Full term behind a shortened text shown in the field.
    private String fullSearchContent;

    @Override
    public int getLayoutId() {
        // Asks for the soft keyboard to be visible whenever this window gets input focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        return R.layout.activity_search_video;
    }

    @Override
    public void initPresenter() {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        logger=AppEventsLogger.newLogger(this);
        // initView and the click handlers read and write history through this helper, so it is
        // created here.
        historySearchHelper = new SearchDaoImpl(this);
        mPresenter.setVM(this, mModel);
        historyList = historySearchHelper.querySearches();
        lauguage=getResources().getConfiguration().locale.getLanguage();
    }

    @Override
    public void initView() {
        // Runs first so a term passed in the intent starts a search at once; with no term, the
        // field is focused instead.
        getResultData();
        // Both grids scroll horizontally with two rows.
        recycleView.setLayoutManager(new GridLayoutManager(this,2,GridLayoutManager.HORIZONTAL,false));
        searchRecycleview.setLayoutManager(new GridLayoutManager(this, 2,GridLayoutManager.HORIZONTAL,false));
        adapter = new HomeHeaderAdapter(videoListData,recycleView,R.layout.item_history_item,1);
        adapter1=new HomeHeaderAdapter(videoListData,recycleView,R.layout.item_history_item,1);
        recycleView.setAdapter(adapter);
        searchRecycleview.setAdapter(adapter1);
        monitorEdit();
        // When the network helper reports state 1, every content pane is hidden and only the
        // no-network view is shown.
        if (NetworkUtils2.getNetworkState(SearchVideoActivity.this)==1){
            recycleView.setVisibility(View.GONE);
            searchRecycleview.setVisibility(View.GONE);
            relRecentSearches.setVisibility(View.GONE);
            searchRecycleview.setVisibility(View.GONE);
            llNotFound.setVisibility(View.GONE);
            llFail.setVisibility(View.GONE);
            llNotNetwork.setVisibility(View.VISIBLE);
        }
        // The recent-searches pane is shown only when stored history is not empty.
        if (historyList.size() > 0) {
            initHistoryItems();
            relRecentSearches.setVisibility(View.VISIBLE);
        } else {
            relRecentSearches.setVisibility(View.GONE);
        }

       // Each suggestion row runs a full search for its term, exactly as a typed search does.
       hotWordsAdapter=new BaseQuickAdapter<String>(R.layout.item_history_list,suggestionList) {
           @Override
           public void convert(BaseViewHolder helper, String item,int i) {
               helper.setText(R.id.tv_history,item);
               helper.getView(R.id.tv_history).setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       adjustSearch(item);
                       mPresenter.getSearchKeyData(item, PrefUtil.getIntOrMinusOne("userId"),PrefUtil.getIntOrMinusOne("childId"));
                       String content = item;
                       // A term over 19 characters keeps its first 15 and gains "...". For
                       // example, a 26-character term shows as 18 characters.
                       if (content.length() > 19) {
                           content = content.substring(0, 15).concat("...");
                       }
                       et.setText(content);
                       // Keeps the untruncated term so resolveSearchContent can map the shortened
                       // text back to it.
                       fullSearchContent = item;
                       et.setSelection(content.length());
                       // An existing term is deleted and inserted again rather than inserted a
                       // second time.
                       if (historySearchHelper.existsSearch(item)) {
                           historySearchHelper.deleteSearch(item);
                           historySearchHelper.insertSearch(item);
                       } else {
                           historySearchHelper.insertSearch(item);
                       }
                       // setText above fired afterTextChanged, which posted a new suggestion
                       // runnable. Removing it here stops that runnable from reopening the
                       // suggestion list.
                       if (mRunnable != null) {
                           mhandler.removeCallbacks(mRunnable);
                       }
                       InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                       if (imm != null) {
                           imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                       }
                       ivEditClose.setVisibility(View.INVISIBLE);
                       rlSuggestionSearch.setVisibility(View.GONE);

                   }
               });
           }
       };
        recycleviewSuggestion.setLayoutManager(new LinearLayoutManager(this));
        recycleviewSuggestion.setAdapter(hotWordsAdapter);
    }
    /**
     * Returns fullSearchContent only when the field still shows exactly its shortened form. For
     * example, a full term "abcdefghijklmnopqrstuvwxyz" shows as "abcdefghijklmno...", and that
     * text maps back to the full term. Once the user edits the field, or the stored term is 19
     * characters or fewer, the shown text is returned unchanged.
     */
    private String resolveSearchContent(String shown) {
        if (fullSearchContent != null && fullSearchContent.length() > 19
                && shown.equals(fullSearchContent.substring(0, 15).concat("..."))) {
            return fullSearchContent;
        }
        return shown;
    }

    /**
     * Sends the search event with the ad id, user id, child id and the search text as callback
     * parameters.
     */
    private void adjustSearch(String name){
        AdjustEvent adjustEvent=new AdjustEvent("u2ntnb");
        adjustEvent.addCallbackParameter("adjustId", AppConfig.refreshAdId());
        adjustEvent.addCallbackParameter("uid", AppConfig.getUser().getId()+"");
        adjustEvent.addCallbackParameter("kid", PrefUtil.getIntOrMinusOne("childId")+"");
        adjustEvent.addCallbackParameter("searchContent", name);
        Adjust.trackEvent(adjustEvent);
    }
    /**
     * Same parameters as adjustSearch, but without a search term.
     */
    private void adjustFilter(){
        AdjustEvent adjustEvent=new AdjustEvent("7w8rbb");
        adjustEvent.addCallbackParameter("adjustId", AppConfig.refreshAdId());
        adjustEvent.addCallbackParameter("uid", AppConfig.getUser().getId()+"");
        adjustEvent.addCallbackParameter("kid", PrefUtil.getIntOrMinusOne("childId")+"");
        Adjust.trackEvent(adjustEvent);
    }
    /**
     * onViewClicked asks this guard first and drops a click that repeats too quickly on the same
     * view id.
     */
    public ClickGuard util=new ClickGuard();

    @Override
    public void onResume() {
        super.onResume();
        // The preference stores a color resource id, not a color value, with R.color.toolbar_color
        // as the default. It is resolved through getResources before use.
        int color=app.util.PrefUtil.getInt2("themeColor", R.color.toolbar_color);
        rootView.setBackgroundColor(getResources().getColor(color));
        lauguage= Locale.getDefault().getLanguage();
        // For Arabic, a scale of -1 mirrors the back and filter icons horizontally. Nothing resets
        // the scale for other languages.
        if (lauguage.equalsIgnoreCase("ar")){
            barIvBack.setScaleX(-1);
            ivFliter.setScaleX(-1);
        }
    }

    @OnClick({R.id.iv_back,R.id.search,R.id.tv_retry, R.id.iv_edit_close, R.id.iv_history_clear,R.id.tv_filter})
    public void onViewClicked(View view) {
        // A rapid repeat returns before any case runs, so no search or analytics call happens.
        if (util.isRapidRepeat(view.getId())) {
            return;
        }
        Bundle params;
        switch (view.getId()) {
            case R.id.tv_retry:
                // Re-running getResultData repeats the search for the intent's term, or refocuses
                // the field if there is none.
                getResultData();
                break;
            case R.id.iv_back:
                finish();
                break;

            case R.id.iv_edit_close:
                rlSuggestionSearch.setVisibility(View.GONE);
                suggestionList.clear();
                // Clearing the text fires afterTextChanged with empty text, which also hides the
                // suggestions and the close icon.
                et.setText("");
                break;
            case R.id.iv_history_clear:
                //清空历史记录
                recycleView.setVisibility(View.GONE);
                searchRecycleview.setVisibility(View.GONE);
                relRecentSearches.setVisibility(View.GONE);
                historySearchHelper.clearSearches();

                break;
            case R.id.tv_filter:
                 // The filter tap is logged under the same "search" event name, but with an empty
                 // bundle.
                 params=new Bundle();
                mFirebaseAnalytics.logEvent("search", params);
                logFilterButtonEvent();
                adjustFilter();
                startActivity(new Intent(SearchVideoActivity.this, FilterActivity.class));
                break;
            case R.id.search:
                // The field may hold a shortened term, so it is resolved to the full one first.
                // Analytics are logged even when the result is empty.
                String content = resolveSearchContent(et.getText().toString());
                params=new Bundle();
                params.putString("search_content",content);
                mFirebaseAnalytics.logEvent("search", params);
                logSearchButtonEvent(params);
                rlSuggestionSearch.setVisibility(View.GONE);
                if (mRunnable != null) {
                    mhandler.removeCallbacks(mRunnable);
                }
                // An empty field sends no request and does not touch history.
                if (!TextUtils.isEmpty(content)) {
                    adjustSearch(content);
                    mPresenter.getSearchKeyData(content, PrefUtil.getIntOrMinusOne("userId"),PrefUtil.getIntOrMinusOne("childId"));
                    if (historySearchHelper.existsSearch(content)) {
                        // 更新
                        historySearchHelper.deleteSearch(content);
                        historySearchHelper.insertSearch(content);
                    } else {
                        // 插入
                        historySearchHelper.insertSearch(content);
                    }
                    break;
                } else {
                    break;
                }
        }
    }

    /**
     * 初始化历史搜素词
     */
    private void initHistoryItems() {
        // History labels are bound from historyList as it stood when this adapter was built.
        flowHistoryAdapter = new FlowLayoutAdapter<String>(historyList) {

            @Override
            public void bindDataToView(ViewHolder holder, int position, final String data) {
                holder.setText(R.id.tv_review_labels, data);
            }

            @Override
            public void onItemClick(int position, final String content) {

                // Tapping a label hides the keyboard and suggestions before running the same
                // search steps as a typed term.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(flowHistoryLabel.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                ivEditClose.setVisibility(View.INVISIBLE);
                if (mRunnable != null) {
                    mhandler.removeCallbacks(mRunnable);
                }
                rlSuggestionSearch.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(content)) {
                    // Same truncation as the other paths: over 19 characters shows the first 15
                    // plus "...".
                    String c = content;
                    if (content.length() > 19) {
                        c = content.substring(0, 15).concat("...");
                    }
                    et.setText(c);
                    et.setSelection(c.length());
                    fullSearchContent = content;
                    // setText just posted a suggestion runnable through the text watcher, and this
                    // call cancels it.
                    mhandler.removeCallbacks(mRunnable);

                    if (historySearchHelper.existsSearch(content)) {
                        // 更新
                        historySearchHelper.deleteSearch(content);
                        historySearchHelper.insertSearch(content);
                    } else {
                        // 插入
                        historySearchHelper.insertSearch(content);
                    }
                    adjustSearch(content);
                    mPresenter.getSearchKeyData(content, PrefUtil.getIntOrMinusOne("userId"),PrefUtil.getIntOrMinusOne("childId"));
                    rlSuggestionSearch.setVisibility(View.GONE);
                }
            }

            @Override
            public int getItemLayoutID(int position, String data) {
                // The label layout depends on the stored theme: the default toolbar color gets the
                // normal label, and any other stored value gets the white variant.
                int theme= PrefUtil.getInt2("themeColor", R.color.toolbar_color);
                if (theme==R.color.toolbar_color){
                    return R.layout.item_history_label;
                }else {
                    return R.layout.item_history_label_white;
                }

            }
        };

        flowHistoryLabel.setAdapter(flowHistoryAdapter);
    }

    /**
     * 监听键盘事件及编辑栏的长度变化
     */
    private void monitorEdit() {

        // Runs for any editor action the field reports, not only a search action.
        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                Log.e("TAG", "onEditorAction: " + v.getText().toString());
                // Resolves the field text to the full term before logging and searching.
                String content = resolveSearchContent(et.getText().toString());
                Bundle params = new Bundle();
                params.putString("search_content",content);
                mFirebaseAnalytics.logEvent("search", params);
                logSearchButtonEvent(params);
                rlSuggestionSearch.setVisibility(View.GONE);
                if (mRunnable != null) {
                    mhandler.removeCallbacks(mRunnable);
                }
                if (!TextUtils.isEmpty(content)) {
                    if (historySearchHelper.existsSearch(content)) {
                        // 更新
                        historySearchHelper.deleteSearch(content);
                        historySearchHelper.insertSearch(content);
                    } else {
                        // 插入
                        historySearchHelper.insertSearch(content);
                    }
                    mPresenter.getSearchKeyData(content, PrefUtil.getIntOrMinusOne("userId"),PrefUtil.getIntOrMinusOne("childId"));
                    adjustSearch(content);
                    rlSuggestionSearch.setVisibility(View.GONE);
                }
                // Returning false leaves the action unconsumed, so the default handling still
                // runs.
                return false;
            }
        });

        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Debounce: each change cancels the pending runnable and posts a new one 3000 ms
                // later. For example, typing "cat" quickly posts three times, but only the
                // runnable posted after "t" fires.
                tempName = et.getText().toString();
                if (!TextUtils.isEmpty(tempName)) {
                    if (mRunnable != null) {
                        mhandler.removeCallbacks(mRunnable);
                    }
                    mhandler.postDelayed(mRunnable, 3 * 1000);
                    ivEditClose.setVisibility(View.VISIBLE);
                } else {
                    // Empty text hides the suggestion list at once and sends no request.
                    rlSuggestionSearch.setVisibility(View.GONE);
                    ivEditClose.setVisibility(View.INVISIBLE);
                }
            }

        });
    }

    @Override
    public void showRecommendListResult(ResultBean data) {
        videoListData.clear();
        Gson jsonUtils=new Gson();
        // data.getData() is serialized back to JSON and parsed as RecommendVideoDataBean, which
        // turns the generic payload into the typed bean.
        RecommendVideoDataBean dataBean=jsonUtils.fromJson(jsonUtils.toJson(data.getData()),RecommendVideoDataBean.class);
        videoListData.addAll(dataBean.getList());
        // Both adapters share videoListData, so both are notified.
        adapter.notifyDataSetChanged();
        adapter1.notifyDataSetChanged();
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void stopLoading() {

    }

    public Handler mhandler = new Handler();
    /**
     * Fires on the main-thread handler after the typing pause. It requests suggestions only when
     * tempName is not empty.
     */
    public Runnable mRunnable = new Runnable() {
        @Override
        public void run() {

            if(!TextUtils.isEmpty(tempName)){
                mPresenter.getSuggestionDiscovery(tempName);
            }

        }
    };
    @Override
    public void showErrorTip(String msg) {
        // Any error message leads to the same state: all content panes hidden and the no-network
        // view shown.
        recycleView.setVisibility(View.GONE);
        searchRecycleview.setVisibility(View.GONE);
        relRecentSearches.setVisibility(View.GONE);
        llNotFound.setVisibility(View.GONE);
        llFail.setVisibility(View.GONE);
        llNotNetwork.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSearchKeyResult(ResultBean data) {
        // Only code 200 is treated as success, and the grid that is shown then depends on
        // totalCount. Any other code shows the failure pane.
        if (data.getCode() == 200) {
            recycleView.setVisibility(View.GONE);
            rlSuggestionSearch.setVisibility(View.GONE);
            // The list is cleared before the count check, so a zero-result search also drops the
            // previous results from the list.
            videoListData.clear();
            Gson jsonUtils = new Gson();
            RecommendVideoDataBean dataBean = jsonUtils.fromJson(jsonUtils.toJson(data.getData()), RecommendVideoDataBean.class);
            // A totalCount of 0 shows the not-found pane instead of the result grid.
            if(dataBean.getTotalCount()==0){
                searchRecycleview.setVisibility(View.GONE);
                llFail.setVisibility(View.GONE);
                relRecentSearches.setVisibility(View.GONE);
                llNotFound.setVisibility(View.VISIBLE);
            }else{
                searchRecycleview.setVisibility(View.VISIBLE);
                llNotFound.setVisibility(View.GONE);
                videoListData.addAll(dataBean.getList());
                adapter1.notifyDataSetChanged();
                llFail.setVisibility(View.GONE);
                relRecentSearches.setVisibility(View.GONE);
            }
            // Any successful answer clears the no-network view.
            llNotNetwork.setVisibility(View.GONE);
        } else {
            recycleView.setVisibility(View.GONE);
            searchRecycleview.setVisibility(View.GONE);
            relRecentSearches.setVisibility(View.GONE);
            llNotFound.setVisibility(View.GONE);
            llFail.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showManageSearchBehaviorResult(ResultBean data) {

    }

    @Override
    public void showSuggestionSearch(ResultBean data) {
        // A non-200 code or null data leaves the previous suggestions and their visibility
        // unchanged.
        if (data.getCode()==200){
            if (data.getData()!=null){
                suggestionList.clear();
                Gson jsonUtils=new Gson();
                String s=jsonUtils.toJson(data.getData());
                // TypeToken carries the generic List<String> type, so Gson can parse the JSON
                // array into strings.
                List<String> list=jsonUtils.fromJson(s,new TypeToken<List<String>>(){}.getType());
                Log.e("TAG", list+"showSearchHotWordsResult: "+s);
                // An empty suggestion list hides the pane, and a non-empty one shows it. The
                // adapter is notified in both cases.
                if (list.size()!=0){
                    suggestionList.addAll(list);
                    rlSuggestionSearch.setVisibility(View.VISIBLE);
                }else {
                    rlSuggestionSearch.setVisibility(View.GONE);
                }
                hotWordsAdapter.notifyDataSetChanged();
            }


        }
    }

    @Override
    public void showSearchHotWordsResult(ResultBean data) {

    }

    private void getResultData() {
        // Reads the optional term passed in the launch intent under "search_content".
        String content = getIntent().getStringExtra("search_content");
        if (!TextUtils.isEmpty(content)) {
            // When a term arrives, the app bar becomes focusable; only the else branch requests
            // focus for the field.
            appbarLayout.setFocusable(true);
            appbarLayout.setFocusableInTouchMode(true);
            String c = content;
            if (content.length() > 19) {
                c = content.substring(0, 15).concat("...");
            }
            // The truncated form is shown, and fullSearchContent keeps the full term for later
            // searches from the field.
            et.setText(c);
            fullSearchContent = content;
            // Cancels the suggestion runnable that setText posted through the text watcher.
            mhandler.removeCallbacks(mRunnable);

            if (historySearchHelper.existsSearch(content)) {
                // 更新
                historySearchHelper.deleteSearch(content);
                historySearchHelper.insertSearch(content);
            } else {
                // 插入
                historySearchHelper.insertSearch(content);
            }
            // The search request uses the full term, not the shortened text shown in the field.
            mPresenter.getSearchKeyData(content, PrefUtil.getIntOrMinusOne("userId"),PrefUtil.getIntOrMinusOne("childId"));
            rlSuggestionSearch.setVisibility(View.GONE);
        } else {
            et.setFocusable(true);
            et.setFocusableInTouchMode(true);
            et.requestFocus();
        }

    }
    /**
     * Logs a "SearchButton" app event with the same bundle sent to Firebase Analytics.
     */
    public void logSearchButtonEvent(Bundle bundle){
        logger.logEvent("SearchButton",bundle);
    }
    /**
     * Logs a "SearchDeleteHistory" app event with the given bundle.
     */
    public void logSearchDeleteHistoryEvent(Bundle bundle){
        logger.logEvent("SearchDeleteHistory",bundle);
    }
    /**
     * Logs a "SearchHistory" app event with the given bundle.
     */
    public void logSearchHistoryEvent(Bundle bundle){
        logger.logEvent("SearchHistory",bundle);
    }
    /**
     * Logs a "Filter" app event with no parameters.
     */
    public void logFilterButtonEvent(){
        logger.logEvent("Filter");
    }


}
