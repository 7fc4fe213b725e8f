/*
 * Shows a horizontally scrolling search landing screen: a header of trending hot words sits above
 * a two-row recommended video grid, and a second grid shows keyword search results in its place.
 * initPresenter wires the presenter, shows a loading dialog and requests both the recommended list
 * and the hot words. The presenter reports back through the show* callbacks, which turn ResultBean
 * data into typed beans with a Gson round trip, fill the shared lists and notify the adapters.
 * Both video adapters read the same videoListData list, so the last response to arrive decides
 * what both grids hold. Taps on hot words, the search field and the filter open other activities,
 * and most actions also log Firebase, Facebook or Adjust events.
 */
package com.sytavik.kcastle.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sytavik.bostan.R;
import com.sytavik.kcastle.base.BaseActivity;
import com.sytavik.kcastle.base.baseadapter.BaseQuickAdapter;
import com.sytavik.kcastle.base.baseadapter.BaseViewHolder;
import com.sytavik.kcastle.bean.HotKeyDataBean;
import com.sytavik.kcastle.bean.RecommendVideoDataBean;
import com.sytavik.kcastle.bean.ResultBean;
import com.sytavik.kcastle.contract.SearchVideoContract;
import com.sytavik.kcastle.model.SearchVideoModel;
import com.sytavik.kcastle.presenter.SearchVideoPresenter;
import com.sytavik.kcastle.ui.adapter.HomeHeaderAdapter;
import com.sytavik.kcastle.view.LoadingSVGADialog;
import com.sytavik.kcastle.view.MyHorizontalScrollView;

import app.network.AppConfig;
import app.storage.SearchDaoImpl;
import app.util.ClickGuard;
import app.util.DisplayUtil;
import app.util.AppHelper;
import app.util.NetworkUtils2;
import app.util.PrefUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * @desscription: 横向搜索和视频页面
 */
public class SearchRecommendActivity extends BaseActivity<SearchVideoPresenter,SearchVideoModel> implements SearchVideoContract.View {


    @BindView(R.id.iv_back)
    public ImageView barIvBack;
    @BindView(R.id.et)
    public TextView et;
    @BindView(R.id.recycleView)
    public RecyclerView recycleView;
    @BindView(R.id.search)
    public ImageView search;
    @BindView(R.id.recycleview)
    public RecyclerView searchRecycleview;
    @BindView(R.id.appbar_layout)
    public RelativeLayout appbarLayout;
    @BindView(R.id.iv_back_first)
    public ImageView ivBackFirst;
    @BindView(R.id.tv_filter)
    public TextView tvFilter;
    @BindView(R.id.iv_fliter)
    public ImageView ivFliter;

    @BindView(R.id.horizontal_scrollview)
    public MyHorizontalScrollView horizontalScrollview;
    @BindView(R.id.tv_trendingTitle)
    public TextView tvTrendingTitle;
    @BindView(R.id.tv_recommendTitle)
    public TextView tvRecommendTitle;
    @BindView(R.id.ll_notNetwork)
    public LinearLayout llNotNetwork;

    @BindView(R.id.ll_notFound)
    public LinearLayout llNotFound;

    @BindView(R.id.ll_fail)
    public LinearLayout llFail;

    @BindView(R.id.iv_label)
    public ImageView ivLabel;

    @BindView(R.id.iv_editClose)
    public ImageView ivEditClose;

    @BindView(R.id.tv_retry)
    public TextView tvRetry;

    @BindView(R.id.tv_fail)
    public TextView tvFail;

    @BindView(R.id.rootView)
    public RelativeLayout rootView;

    //推荐视频列表适配器
    public HomeHeaderAdapter adapter;
    /**
     * Second adapter over the same videoListData as adapter; initView attaches it to
     * searchRecycleview, and keyword results notify it.
     */
    public HomeHeaderAdapter adapter1;
    //原始数据
    public List<RecommendVideoDataBean.ListBean> videoListData = new ArrayList<>();
    //搜索历史数据
    public List<String> historyList = new ArrayList<>();
    //热门搜索列表
    public List<HotKeyDataBean> hotWordsList = new ArrayList<>();

    //搜索历史数据
    public SearchDaoImpl historySearchHelper;

    /**
     * Two-row horizontal grid for recycleView; searchRecycleview gets a separate instance with the
     * same settings.
     */
    public GridLayoutManager gridLayoutManager;
    /**
     * List inside the inflated header that shows the hot words; assigned in initView.
     */
    public RecyclerView recycleViewHistory;
    /**
     * Adapter over hotWordsList; showSearchHotWordsResult refills that list and then notifies this
     * adapter.
     */
    public BaseQuickAdapter<HotKeyDataBean> hotWordsAdapter;
    /**
     * 分页加载相关
     */
    public int page = 1;
    /**
     * Page size for the recommended list request; page is never advanced in this class, so every
     * load asks for the first 20 items.
     */
    public int limit = 20;
    /**
     * Reused for every navigation; each tap that starts another activity overwrites it.
     */
    public Intent intent;
    public RelativeLayout rl_search_suggetion;
    /**
     * Language code, such as "ar", read when callbacks run. It is first taken from the resource
     * configuration in initPresenter, then replaced on every onResume by Locale.getDefault().
     */
    public String lauguage;
    /**
     * Debounces taps per view id in onViewClicked.
     */
    public ClickGuard util;
    //阿拉伯语时滚动到最右端后的横向位置
    public int hsListWeight;
    /**
     * Kept in a field so the scroll listener can unregister it after the first scroll change.
     */
    public ViewTreeObserver.OnGlobalLayoutListener onOnGlobalLayoutListener;
    public FirebaseAnalytics mFirebaseAnalytics;
    public AppEventsLogger logger;
    /**
     * Creates the ClickGuard in the constructor, so it already exists before any click reaches
     * onViewClicked.
     */
    public SearchRecommendActivity() {
        util = new ClickGuard();

    }

    /**
     * Left empty, because initPresenter already shows LoadingSVGADialog itself.
     */
    @Override
    public void showLoading(String tag) {

    }

    @Override
    public void stopLoading() {
    }

    /**
     * An error only dismisses the loading dialog; no message appears and the panels keep their
     * current visibility.
     */
    @Override
    public void showErrorTip(String msg) {
        LoadingSVGADialog.cancelDialogForLoading();
    }

    /**
     * Runs without a code check. The untyped data payload is serialized back to JSON and parsed as
     * RecommendVideoDataBean to get typed items. The shared list is cleared first, so each load
     * replaces the items instead of appending. Both adapters are notified because both read that
     * list.
     */
    @Override
    public void showRecommendListResult(ResultBean resultBean) {
        LoadingSVGADialog.cancelDialogForLoading();
        videoListData.clear();
        Gson gson = new Gson();
        String json = gson.toJson(resultBean.getData());

        RecommendVideoDataBean recommendVideoDataBean = gson.fromJson(json, RecommendVideoDataBean.class);
        videoListData.addAll(recommendVideoDataBean.getList());

        adapter.notifyDataSetChanged();
        adapter1.notifyDataSetChanged();
    }

    /**
     * On code 200 the recommended grid is hidden and the shared list is cleared before parsing.
     * Any other code hides the scroll area and shows the failure panel instead.
     */
    @Override
    public void showSearchKeyResult(ResultBean resultBean) {

        if (resultBean.getCode() == 200) {

            recycleView.setVisibility(View.GONE);
            /**
             * 关键字搜索
             */
            videoListData.clear();
            Gson gson = new Gson();
            String json = gson.toJson(resultBean.getData());
            RecommendVideoDataBean recommendVideoDataBean = gson.fromJson(json, RecommendVideoDataBean.class);
            // A total count of 0 hides the search grid and the label image and shows the not-found
            // panel; the cleared list is not refilled.
            if (recommendVideoDataBean.getTotalCount() == 0) {
                searchRecycleview.setVisibility(View.GONE);
                llFail.setVisibility(View.GONE);
                llNotFound.setVisibility(View.VISIBLE);
                ivLabel.setVisibility(View.GONE);
            } else {
                searchRecycleview.setVisibility(View.VISIBLE);
                llNotFound.setVisibility(View.GONE);
                // This list also backs adapter, so the keyword results replace the recommended
                // items as well.
                videoListData.addAll(recommendVideoDataBean.getList());
                adapter1.notifyDataSetChanged();
                llFail.setVisibility(View.GONE);
            }

        } else {
            horizontalScrollview.setVisibility(View.GONE);
            llNotFound.setVisibility(View.GONE);
            llFail.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only code 200 changes anything; other codes leave the hot words and panels as they were. A
     * successful load also hides the no-network panel that initView may show, so a retry that
     * succeeds brings the scroll area back.
     */
    @Override
    public void showSearchHotWordsResult(ResultBean resultBean) {

        if (resultBean.getCode() == 200) {
            llNotNetwork.setVisibility(View.GONE);
            horizontalScrollview.setVisibility(View.VISIBLE);
            Gson gson = new Gson();
            String json = gson.toJson(resultBean.getData());
            // The TypeToken keeps the List element type, which a plain Class argument loses to
            // erasure.
            List<HotKeyDataBean> hotKeyDataBeans = gson.fromJson(json, new TypeToken<List<HotKeyDataBean>>() {
            }.getType());
            Log.e("TAG", hotKeyDataBeans + "showSearchHotWordsResult: " + json);
            // The list is cleared first, so each successful load, including a retry, replaces the
            // hot words.
            hotWordsList.clear();
            hotWordsList.addAll(hotKeyDataBeans);
            hotWordsAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void showSuggestionSearch(ResultBean resultBean) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_recommend;
    }

    /**
     * Steps run in a fixed order. The dialog, the analytics loggers and the history DAO are set up
     * first. setVM then hands this view and the model to the presenter. Only after that does
     * loadData send requests. monitorEdit and the click handlers later use these fields.
     */
    @Override
    public void initPresenter() {

        // Closed by showRecommendListResult, showErrorTip or onDestroy; the hot words response
        // does not close it.
        LoadingSVGADialog.showDialogForLoading(this);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        logger = AppEventsLogger.newLogger(this);
        historySearchHelper = new SearchDaoImpl(SearchRecommendActivity.this);

        mPresenter.setVM(this, mModel);

        loadData();
        lauguage = getResources().getConfiguration().locale.getLanguage();
    }

    /**
     * Requests the recommended list with page, limit and the stored child birthday, user id and
     * child id (an empty string or -1 when a value is missing), then the hot words. The retry
     * button calls it again.
     */
    private void loadData() {
        mPresenter.getRecommendListData(page, limit, PrefUtil.getStringOrEmpty("childBirthday"), PrefUtil.getIntOrMinusOne("userId"), PrefUtil.getIntOrMinusOne("childId"));

        mPresenter.getSearchHotWordsData();

    }

    /**
     * Builds both grids, the hot word header, the scroll listeners and the language-specific
     * label; the last step may switch to the no-network panel.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void initView() {
        // Gives both section titles the collect icon with the dp_15 and dp_14 dimensions.
        AppHelper.setDrawableBounds(tvTrendingTitle, getResources().getDrawable(R.mipmap.collect), (int) getResources().getDimension(R.dimen.dp_15)
                , (int) getResources().getDimension(R.dimen.dp_14));
        AppHelper.setDrawableBounds(tvRecommendTitle, getResources().getDrawable(R.mipmap.collect), (int) getResources().getDimension(R.dimen.dp_15)
                , (int) getResources().getDimension(R.dimen.dp_14));


        // Two rows laid out horizontally, so items fill columns of two and the grid scrolls
        // sideways.
        gridLayoutManager = new GridLayoutManager(SearchRecommendActivity.this, 2, GridLayoutManager.HORIZONTAL, false);
        recycleView.setLayoutManager(gridLayoutManager);
        searchRecycleview.setLayoutManager(new GridLayoutManager(SearchRecommendActivity.this, 2, GridLayoutManager.HORIZONTAL, false));

        adapter = new HomeHeaderAdapter(videoListData, recycleView, R.layout.item_history_item, 1);
        adapter1 = new HomeHeaderAdapter(videoListData, recycleView, R.layout.item_history_item, 1);

        /*****************************************************************************首次加载头***********************************************************************************************/
        //添加header
        //历史搜索头部布局

        View headerHistory = View.inflate(SearchRecommendActivity.this, R.layout.item_search_header, null);
        // These views belong to the header layout, not the activity layout, so they exist only
        // after the inflate above.
        recycleViewHistory = headerHistory.findViewById(R.id.recycleview_history);
        rl_search_suggetion = headerHistory.findViewById(R.id.rl_search_suggetion);


        LinearLayoutManager recyclerHistoryLinearLayout = new LinearLayoutManager(SearchRecommendActivity.this);
        recyclerHistoryLinearLayout.setOrientation(LinearLayoutManager.VERTICAL);
        recycleViewHistory.setLayoutManager(recyclerHistoryLinearLayout);

        hotWordsAdapter = new BaseQuickAdapter<HotKeyDataBean>(R.layout.item_history_list, hotWordsList) {
            @Override
            public void convert(BaseViewHolder baseViewHolder, HotKeyDataBean data, int posi) {


                 // && binds tighter than ||, so Arabic text is used when app_language is 1, or
                 // when it is -1 (unset) and the locale language is "ar". For example,
                 // app_language 2 on an Arabic device still shows getHotKey.
                 if (PrefUtil.getIntOrMinusOne("app_language") == 1 ||
                        PrefUtil.getIntOrMinusOne("app_language")==-1 &&lauguage.equalsIgnoreCase("ar")
                )
                {
                    baseViewHolder.setText(R.id.tv_history, data.getHotKeyAr());
                }else{
                    baseViewHolder.setText(R.id.tv_history, data.getHotKey());
                }

                // The listener is set on every bind. It sends the Adjust event first, then opens
                // SearchVideoActivity with the same language-chosen text as search_content.
                baseViewHolder.getView(R.id.tv_history).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        adjustTrendingSearch(data);

                        intent = new Intent(SearchRecommendActivity.this, SearchVideoActivity.class);
                        if (PrefUtil.getIntOrMinusOne("app_language") == 1 ||
                                PrefUtil.getIntOrMinusOne("app_language")==-1 &&lauguage.equalsIgnoreCase("ar") )
                        {
                            intent.putExtra("search_content", data.getHotKeyAr());
                        }else{
                            intent.putExtra("search_content", data.getHotKey());
                        }


                        startActivity(intent);
                    }
                });
            }
        };

        recycleViewHistory.setAdapter(hotWordsAdapter);
        // The header goes only on adapter, so hot words appear above the recommended grid and not
        // above the search results.
        adapter.setHeaderView(headerHistory);

        recycleView.setAdapter(adapter);
        //监听进度
        onOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //这个方法会在信息填充完成后调用
                horizontalScrollview.post(new Runnable() {
                    @Override
                    public void run() {
                        if (lauguage.equalsIgnoreCase("ar")){
                            Log.e("hsList.fullScroll", "hsList.fullScroll");
                            horizontalScrollview.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
                            hsListWeight = horizontalScrollview.getScrollX();
                        }
                    }
                });
            }
        };

        horizontalScrollview.getViewTreeObserver().addOnGlobalLayoutListener(onOnGlobalLayoutListener);
        horizontalScrollview.setHandler(new Handler());
        // The first scroll change removes the layout listener, so later layouts stop forcing a
        // jump to the right. After that, the back-to-first button shows once the view is more than
        // half a screen away from its start side.
        horizontalScrollview.setOnScrollStateChangedListener(new MyHorizontalScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(MyHorizontalScrollView.ScrollType scrollType) {
                Log.e("hsList.getScrollX", horizontalScrollview.getScrollX() + "hsListWeight=" + hsListWeight + "DeviceWidth=" + DisplayUtil.getScreenWidth(SearchRecommendActivity.this));
                horizontalScrollview.getViewTreeObserver().removeOnGlobalLayoutListener(onOnGlobalLayoutListener);
                if (lauguage.equalsIgnoreCase("ar")) {

                    //阿拉伯

                    if ((horizontalScrollview.getScrollX()) < (hsListWeight - DisplayUtil.getScreenWidth(SearchRecommendActivity.this)*0.5)) {
                        ivBackFirst.setVisibility(View.VISIBLE);
                    } else {
                        ivBackFirst.setVisibility(View.GONE);
                    }
                } else {
                    //英文

                    if ((horizontalScrollview.getScrollX()) > (DisplayUtil.getScreenWidth(SearchRecommendActivity.this) *0.5)) {
                        ivBackFirst.setVisibility(View.VISIBLE);
                    } else {
                        ivBackFirst.setVisibility(View.GONE);
                    }
                }
            }

        });


        searchRecycleview.setAdapter(adapter1);
        monitorEdit();
        // When getNetworkType returns 1, only the no-network panel stays visible; a successful hot
        // words response reverses this.
        if (NetworkUtils2.getNetworkType(SearchRecommendActivity.this) == 1) {
            horizontalScrollview.setVisibility(View.GONE);
            llNotFound.setVisibility(View.GONE);
            llFail.setVisibility(View.GONE);
            llNotNetwork.setVisibility(View.VISIBLE);
        }


        // Uses the same language rule as the hot word text to pick the label image.
        if (PrefUtil.getIntOrMinusOne("app_language") == 1 ||
                PrefUtil.getIntOrMinusOne("app_language")==-1 && lauguage.equalsIgnoreCase("ar")
                ) {

            ivLabel.setImageResource(R.mipmap.img_recommend_label_ar);

        }else {

            ivLabel.setImageResource(R.mipmap.img_recommend_label);
        }

    }

    /**
     * 输入框回车时记录搜索并按关键字搜索
     */
    private void monitorEdit() {
        // Each editor action logs "search" to Firebase and Facebook, even when the text is empty.
        // Non-empty text is then written to history and searched. Returning false also leaves the
        // action to the default handling.
        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                Log.e("TAG", "onEditorAction: " + v.getText().toString());

                String searchContent = et.getText().toString();
                 Bundle bundle = new Bundle();
                bundle.putString("search_content", searchContent);
                mFirebaseAnalytics.logEvent("search", bundle);
                logSearchButtonEvent(bundle);
                if (!TextUtils.isEmpty(searchContent)) {
                    //历史数据搜索
                    if (historySearchHelper.existsSearch(searchContent)) {//存在同名的item
                        historySearchHelper.deleteSearch(searchContent);
                        historySearchHelper.insertSearch(searchContent);
                    }else  {
                        historySearchHelper.insertSearch(searchContent);

                    }
                    mPresenter.getSearchKeyData(searchContent, PrefUtil.getIntOrMinusOne("userId"), PrefUtil.getIntOrMinusOne("childId"));
                }
                return false;
            }
        });
        //实时监听输入框内容的变化
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                et.getText().toString();
            }
        });
    }

    @Override
    public void showManageSearchBehaviorResult(ResultBean resultBean) {

    }

    /**
     * Closes the loading dialog in case no response arrived before the activity ended.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        LoadingSVGADialog.cancelDialogForLoading();
    }


    /**
     * Reapplies theme and language each time the screen returns to the foreground;
     * rl_search_suggetion must already be set, which initView does.
     */
    @Override
    public void onResume() {
        super.onResume();

        // The stored theme is a color resource id, with toolbar_color as the default. That default
        // selects child_add_bg for the search header; any other color selects the white rounded
        // background.
        int id=  PrefUtil.getInt("themeColor",  R.color.toolbar_color);
        rootView.setBackgroundColor(getResources().getColor(id));
        if (id==R.color.toolbar_color ){
            rl_search_suggetion.setBackground(getResources().getDrawable(R.drawable.child_add_bg));
        }else{
            rl_search_suggetion.setBackground(getResources().getDrawable(R.drawable.bg_round_white));
        }
        // Overwrites the value from initPresenter; callbacks that run later use this one.
        lauguage = Locale.getDefault().getLanguage();

        if (lauguage.equalsIgnoreCase("ar")){
            // scaleX -1 mirrors the arrow icons for right-to-left layout; this is only set when
            // the language is Arabic.
            barIvBack.setScaleX(-1);
            ivBackFirst.setScaleX(-1);
            ivFliter.setScaleX(-1);
        }
    }
    /**
     * These Facebook App Events helpers use logger, which is assigned in initPresenter.
     */
    public  void logFilterButtonEvent() {
        logger.logEvent("Filter");

    }
    public  void logSearchButtonEvent(Bundle bundle) {
        logger.logEvent("SearchButton",bundle);

    }

    public  void logSearchDeleteHistoryEvent(Bundle bundle) {
        logger.logEvent("SearchDeleteHistory",bundle);
    }
    public  void logSearchHistoryEvent(Bundle bundle) {
        logger.logEvent("SearchHistory",bundle);
    }

    /**
     * One handler serves all bound views; ClickGuard drops a repeated tap on the same id that
     * comes in quick succession.
     */
    @OnClick({R.id.et, R.id.iv_back, R.id.search,  R.id.tv_filter, R.id.iv_back_first, R.id.tv_retry})
    public void onViewClicked(View view) {
        // 防止快速点击
        if (!util.isRapidRepeat(view.getId())) {
            switch (view.getId()) {

                case R.id.iv_back:
                    finish();
                    break;
                // In Arabic the list starts at the right end, so the view jumps there. Otherwise
                // it scrolls back by the current offset: a scrollX of 700 gives
                // smoothScrollBy(-700, 0), which ends at 0.
                case R.id.iv_back_first:

                    if (lauguage.equalsIgnoreCase("ar")){
                        horizontalScrollview.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
                        ivBackFirst.setVisibility(View.GONE);

                    }
                    else {
                        //Ltr
                        int startX= horizontalScrollview.getScrollX();
                        horizontalScrollview.smoothScrollBy(-startX,0);
                        ivBackFirst.setVisibility(View.GONE);

                    }


                    break;

                // Unlike the keyboard action, the search button writes no history; it still logs
                // empty text but only searches non-empty text.
                case R.id.search:
                    //搜索按钮点击

                    String searchContent = et.getText().toString();
                    Bundle bundle = new Bundle();
                    bundle.putString("search_content", searchContent);

                    mFirebaseAnalytics.logEvent("search", bundle);
                    logSearchButtonEvent(bundle);

                    if (!TextUtils.isEmpty(searchContent)) {

                        mPresenter.getSearchKeyData(searchContent, PrefUtil.getIntOrMinusOne("userId"), PrefUtil.getIntOrMinusOne("childId"));
                    }

                    break;

                // Logs "search" with an empty bundle, then the Facebook Filter event and the
                // Adjust event, before opening FilterActivity.
                case R.id.tv_filter:

                    Bundle bundleFilter = new Bundle();
                     mFirebaseAnalytics.logEvent("search", bundleFilter);
                    logFilterButtonEvent();

                    adjustFilter();

                    intent = new Intent(SearchRecommendActivity.this, FilterActivity.class);
                    startActivity(intent);
                    break;
                // Tapping the field reports behavior type 2 for the user id (-1 if missing), then
                // opens SearchVideoActivity with no search_content extra.
                case R.id.et:
                    mPresenter.manageSearchBehaviorData(2, String.valueOf(PrefUtil.getIntOrMinusOne("userId")));

                    adjustSearchEditText();

                    intent = new Intent(SearchRecommendActivity.this, SearchVideoActivity.class);
                    startActivity(intent);
                    break;
                // Reloads the recommended list and the hot words without showing the loading
                // dialog again.
                case R.id.tv_retry:
                    loadData();
                    break;
            }
        }

    }

    /**
     * Each Adjust event sends the id from AppConfig.refreshAdId, the user id and the child id (-1
     * if missing). The trending event adds both language variants, whichever one is displayed.
     */
    private void adjustTrendingSearch(HotKeyDataBean data) {

        AdjustEvent adjustEvent= new AdjustEvent("TRENDING_SEARCH_EVENT_TOKEN");
        adjustEvent.addCallbackParameter("adjustId",AppConfig.refreshAdId());
        // AppConfig.getUser() is read directly here; a guest is sent as uid -1.
        adjustEvent.addCallbackParameter("uid", String.valueOf(AppConfig.getUser().getId()));
        adjustEvent.addCallbackParameter("kid", String.valueOf(PrefUtil.getIntOrMinusOne("childId")));
        adjustEvent.addCallbackParameter("trendingSearch", data.getHotKey());
        adjustEvent.addCallbackParameter("trendingSearchAr", data.getHotKeyAr());
        com.adjust.sdk.Adjust.trackEvent(adjustEvent);
    }


    /**
     * Same parameters as the trending event, without hot word values, under the search edit token.
     */
    private void adjustSearchEditText() {

        AdjustEvent adjustEvent= new AdjustEvent("SEARCH_EDIT_EVENT_TOKEN");
        adjustEvent.addCallbackParameter("adjustId",AppConfig.refreshAdId());
        adjustEvent.addCallbackParameter("uid", String.valueOf(AppConfig.getUser().getId()));
        adjustEvent.addCallbackParameter("kid", String.valueOf(PrefUtil.getIntOrMinusOne("childId")));
        com.adjust.sdk.Adjust.trackEvent(adjustEvent);

    }
    /**
     * Same parameters as the search edit event, under the filter token.
     */
    private void adjustFilter() {
        AdjustEvent adjustEvent= new AdjustEvent("FILTER_EVENT_TOKEN");
        adjustEvent.addCallbackParameter("adjustId",AppConfig.refreshAdId());
        adjustEvent.addCallbackParameter("uid", String.valueOf(AppConfig.getUser().getId()));
        adjustEvent.addCallbackParameter("kid", String.valueOf(PrefUtil.getIntOrMinusOne("childId")));
        com.adjust.sdk.Adjust.trackEvent(adjustEvent);

    }

}
