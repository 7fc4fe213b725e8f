/*
 * Drives the search landing screen. On start it shows a loading dialog and asks the presenter for
 * a recommended video list and for trending hot words, and the presenter callbacks fill the lists
 * behind the on-screen adapters. A query sent from the keyboard action or the search button goes
 * to the presenter as a keyword search. Its result replaces the recommended grid with a result
 * grid, a no-result layout or an error layout. Tapping the search box, a hot word or the filter
 * icon opens other screens. The hot-word strip and its scroll-back button run right to left when
 * the locale language is Arabic, while hot-word text and the title image follow the stored
 * app_language setting.
 */
package com.sytavik.bostan.ui.activity;

import res.BackgroundRes;
import res.ColorRes;
import res.DimenRes;
import res.DrawableRes;
import res.IdRes;
import res.LayoutRes;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.appevents.AppEventsLogger;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sytavik.bostan.base.BaseActivity;
import com.sytavik.bostan.base.baseadapter.BaseQuickAdapter;
import com.sytavik.bostan.base.baseadapter.BaseViewHolder;
import com.sytavik.bostan.bean.HotKeyDataBean;
import com.sytavik.bostan.bean.RecommendVideoDataBean;
import com.sytavik.bostan.bean.ResultBean;
import com.sytavik.bostan.contract.SearchVideoContract;
import com.sytavik.bostan.model.SearchVideoModel;
import com.sytavik.bostan.presenter.SearchVideoPresenter;
import com.sytavik.bostan.ui.adapter.HomeHeaderAdapter;
import com.sytavik.bostan.view.LoadingSVGADialog;
import com.sytavik.bostan.view.MyHorizontalScrollView;

import databinding.SearchRecommendBinding;

import helper.HistorySearchHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import utils.AppUtils;
import utils.ImageUtil;
import utils.NetworkUtil;
import utils.ScreenUtil;
import utils.SpUtils;

public class SearchRecommendActivity extends BaseActivity<SearchVideoPresenter, SearchVideoModel> implements SearchVideoContract.View {
    private GridLayoutManager gridLayoutManager;
    private HomeHeaderAdapter adapter, adapter1;
    private SearchRecommendBinding binding;
    /**
     * Only the first page of 20 items is ever requested, because no code in this class changes
     * page or limit.
     */
    private int page = 1, limit = 20;
    /**
     * Backs both adapter and adapter1, so a refill here changes whichever grid is visible once it
     * is notified. showRecommendListResult and showSearchKeyResult each clear it before adding, so
     * results replace rather than append.
     */
    private List<RecommendVideoDataBean.ListBean> videoListData = new ArrayList<>();
    private RecyclerView recycleViewHistory;
    private HistorySearchHelper historySearchHelper;
    private List<String> historyList = new ArrayList<>();
    private Intent intent;
    private BaseQuickAdapter<HotKeyDataBean> hotWordsAdapter;
    private List<HotKeyDataBean> hotWordsList = new ArrayList<>();
    private ViewTreeObserver.OnGlobalLayoutListener onOnGlobalLayoutListener;
    /**
     * Scroll offset recorded right after the Arabic strip is scrolled fully right, which is its
     * largest offset. It stays zero for other languages, and only the Arabic branch reads it.
     */
    private int hsListWeight;
    /**
     * Language code taken from the resource configuration in initPresenter, then refreshed from
     * Locale.getDefault on every onResume. It drives the RTL scroll logic and, when app_language
     * is -1, the choice of Arabic hot-word text.
     */
    private String lauguage;
    private RelativeLayout rl_search_suggetion;
    private AppEventsLogger logger;

    /**
     * Sends two independent requests whose replies arrive in showRecommendListResult and
     * showSearchHotWordsResult. The retry button calls this again, and repeated calls replace the
     * shown data because both callbacks clear their lists first.
     */
    private void loadData() {
        // The child birthday, user id and child id are read from shared preferences at call time,
        // so the latest stored values are sent.
        mPresenter.getRecommendListData(page, limit, SpUtils.getString("childBirthday"), SpUtils.getInt("userId"), SpUtils.getInt("childId"));
        mPresenter.getSearchHotWordsData();
    }

    /**
     * 搜索框输入监听
     */
    private void monitorEdit() {
        binding.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                Log.e("TAG", "onEditorAction: " + v.getText().toString());
                String key = binding.etSearch.getText().toString();
                Bundle params = new Bundle();
                params.putString("search_content", key);
                // The event is logged before the empty check, so an empty submit is still
                // reported.
                logSearchButtonEvent(params);

                if (!TextUtils.isEmpty(key)) {
                    // Deleting before re-inserting keeps a single history entry per key. An empty
                    // key is never stored or searched.
                    if (historySearchHelper.hasHistory(key)) {
                        historySearchHelper.deleteHistory(key);
                        historySearchHelper.insertHistory(key);
                    } else {
                        historySearchHelper.insertHistory(key);
                    }
                    mPresenter.getSearchKeyData(key, SpUtils.getInt("userId"), SpUtils.getInt("childId"));
                }
                // Returning false lets the system's default editor-action handling run as well.
                return false;
            }
        });
        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                binding.etSearch.getText().toString();
            }
        });
    }

    /**
     * Each log method uses the logger created in initPresenter, so none of them may run before it.
     */
    public void logFilterButtonEvent(){
        logger.logEvent("Filter");
    }

    public void logSearchButtonEvent(Bundle params){
        logger.logEvent("SearchButton", params);
    }

    public void logSearchHistoryEvent(Bundle params){
        logger.logEvent("SearchHistory", params);
    }

    public void logSearchDeleteHistoryEvent(Bundle params){
        logger.logEvent("SearchDeleteHistory", params);
    }

    @Override
    public void initPresenter() {
        // The binding is created here because initView and every presenter callback read it. The
        // dialog shown here stays up until showRecommendListResult, showErrorTip or onDestroy
        // cancels it; the hot-word reply does not close it.
        binding = SearchRecommendBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        LoadingSVGADialog.showDialogForLoading(this);
        logger = AppEventsLogger.newLogger(this);
        historySearchHelper = new HistorySearchHelper(this);
        mPresenter.setVM(this, mModel);
        loadData();
        lauguage = getResources().getConfiguration().locale.getLanguage();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void initView() {
        ImageUtil.loadDrawable(binding.ivRecommendBackground, getResources().getDrawable(DrawableRes.search_background),
                (int) getResources().getDimension(DimenRes.search_background_width),
                (int) getResources().getDimension(DimenRes.search_background_height));

        ImageUtil.loadDrawable(binding.ivResultBackground, getResources().getDrawable(DrawableRes.search_background),
                (int) getResources().getDimension(DimenRes.search_background_width),
                (int) getResources().getDimension(DimenRes.search_background_height));
        // Two rows laid out horizontally make the grid scroll sideways, and the result grid uses
        // the same shape.
        gridLayoutManager = new GridLayoutManager(this, 2, GridLayoutManager.HORIZONTAL, false);
        binding.rvRecommend.setLayoutManager(gridLayoutManager);
        binding.rvSearchResult.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.HORIZONTAL, false));
        // Both adapters wrap the same videoListData list, so the two grids always hold the same
        // items.
        adapter = new HomeHeaderAdapter(videoListData, binding.rvRecommend, LayoutRes.item_home_video, 1);
        adapter1 = new HomeHeaderAdapter(videoListData, binding.rvRecommend, LayoutRes.item_home_video, 1);
        // The header holding the hot-word list and the suggestion panel is attached to the
        // recommended grid. It scrolls with the recommendations and is hidden along with
        // rvRecommend after a keyword search.
        View headerView = View.inflate(this, LayoutRes.header_search_recommend, null);
        recycleViewHistory = headerView.findViewById(IdRes.recycle_view_history);
        rl_search_suggetion = headerView.findViewById(IdRes.rl_search_suggetion);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleViewHistory.setLayoutManager(mLinearLayoutManager);
        hotWordsAdapter = new BaseQuickAdapter<HotKeyDataBean>(LayoutRes.item_hot_word, hotWordsList) {
            @Override
            public void convert(BaseViewHolder helper, HotKeyDataBean item, int position) {
                // Arabic text is shown when app_language is 1, or when it is -1 and the locale
                // language is ar. For example, app_language 0 always shows getHotKey. The click
                // handler and the title image below use the same rule.
                if (SpUtils.getInt("app_language") == 1 ||
                        (SpUtils.getInt("app_language") == -1) && lauguage.equalsIgnoreCase("ar")) {
                    helper.setText(IdRes.tv_hot_word, item.getHotKeyAr());
                } else {
                    helper.setText(IdRes.tv_hot_word, item.getHotKey());
                }
                helper.getView(IdRes.tv_hot_word).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        adjustTrendingSearch(item);
                        // The hot word travels as search_content, chosen by the same language rule
                        // as the label, so the next screen searches for the text the user saw.
                        intent = new Intent(SearchRecommendActivity.this, SearchVideoActivity.class);
                        if (SpUtils.getInt("app_language") == 1 ||
                                (SpUtils.getInt("app_language") == -1) && lauguage.equalsIgnoreCase("ar")) {
                            intent.putExtra("search_content", item.getHotKeyAr());
                        } else {
                            intent.putExtra("search_content", item.getHotKey());
                        }
                        startActivity(intent);
                    }
                });
            }
        };
        recycleViewHistory.setAdapter(hotWordsAdapter);
        adapter.setHeaderView(headerView);
        binding.rvRecommend.setAdapter(adapter);

        // Runs on every layout pass of the strip until the first scroll removes it, so an Arabic
        // strip keeps starting at its right-hand end while content loads in.
        onOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Posting moves the scroll to after the current layout pass, so fullScroll works
                // against the strip's laid-out width.
                binding.hsList.post(new Runnable() {
                    @Override
                    public void run() {
                        if (lauguage.equalsIgnoreCase("ar")) {
                            Log.e("hsList.fullScroll", "hsList.fullScroll");
                            binding.hsList.fullScroll(View.FOCUS_RIGHT);
                            // Reading scrollX right after a full right scroll stores the largest
                            // offset, which the scroll listener uses as the Arabic start position.
                            hsListWeight = binding.hsList.getScrollX();
                        }
                    }
                });
            }
        };
        binding.hsList.getViewTreeObserver().addOnGlobalLayoutListener(onOnGlobalLayoutListener);
        binding.hsList.setHandler(new Handler());
        binding.hsList.setOnScrollStateChangedListener(new MyHorizontalScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(MyHorizontalScrollView.ScrollType scrollType) {
                //滚动时一般回调
                Log.e("hsList.getScrollX", binding.hsList.getScrollX() + "hsListWeight=" + hsListWeight + "DeviceWidth=" + ScreenUtil.getScreenWidth(SearchRecommendActivity.this));
                // The first scroll callback detaches the layout listener, so later layout passes
                // no longer snap the Arabic strip back to its start.
                binding.hsList.getViewTreeObserver().removeOnGlobalLayoutListener(onOnGlobalLayoutListener);
                if (lauguage.equalsIgnoreCase("ar")) {
                    // The button shows once the strip is more than half a screen away from its
                    // right-hand start. With hsListWeight 1200 and a 1080-pixel screen, the
                    // threshold is 1200 - 540 = 660, so scrollX 500 shows it and scrollX 700 hides
                    // it.
                    if (binding.hsList.getScrollX() < hsListWeight - ScreenUtil.getScreenWidth(SearchRecommendActivity.this) * 0.5) {
                        binding.ivScrollStart.setVisibility(View.VISIBLE);
                    } else {
                        binding.ivScrollStart.setVisibility(View.GONE);
                    }
                } else {
                    // For left-to-right, the button shows past half a screen. On a 1080-pixel
                    // screen, scrollX 600 exceeds 540 and shows it, while 400 hides it.
                    if (binding.hsList.getScrollX() > ScreenUtil.getScreenWidth(SearchRecommendActivity.this) * 0.5) {
                        binding.ivScrollStart.setVisibility(View.VISIBLE);
                    } else {
                        binding.ivScrollStart.setVisibility(View.GONE);
                    }
                }
            }
        });
        binding.rvSearchResult.setAdapter(adapter1);
        monitorEdit();

        // A network type of 1 swaps the strip, no-result and error layouts for the no-network
        // layout. A successful hot-word reply later hides it and shows the strip again.
        if (NetworkUtil.getNetworkType(this) == 1) {
            binding.hsList.setVisibility(View.GONE);
            binding.layoutNoResult.setVisibility(View.GONE);
            binding.layoutError.setVisibility(View.GONE);
            binding.layoutNoNetwork.setVisibility(View.VISIBLE);
        }
        // The title image follows the same app_language rule as the hot-word labels.
        if (SpUtils.getInt("app_language") == 1 ||
                (SpUtils.getInt("app_language") == -1) && lauguage.equalsIgnoreCase("ar")) {
            binding.ivSearchTitle.setImageResource(DrawableRes.search_title_ar);
        } else {
            binding.ivSearchTitle.setImageResource(DrawableRes.search_title_en);
        }
        binding.ivBack.setOnClickListener(v -> {
            finish();
        });
        // Unlike the keyboard action, this button searches without adding the key to history. An
        // empty key is logged but not searched.
        binding.tvSearch.setOnClickListener(v -> {
            String key = binding.etSearch.getText().toString();
            Bundle params = new Bundle();
            params.putString("search_content", key);
            logSearchButtonEvent(params);

            if (!TextUtils.isEmpty(key)) {
                mPresenter.getSearchKeyData(key, SpUtils.getInt("userId"), SpUtils.getInt("childId"));
            }
        });
        // Reports behavior type 2 for the stored user id, then opens SearchVideoActivity without a
        // search_content extra.
        binding.etSearch.setOnClickListener(v -> {
            mPresenter.manageSearchBehaviorData(2, String.valueOf(SpUtils.getInt("userId")));

            adjustSearchEditText();

            intent = new Intent(this, SearchVideoActivity.class);
            startActivity(intent);
        });
        binding.ivFilter.setOnClickListener(v -> {
            Bundle params = new Bundle();
            logFilterButtonEvent();

            adjustFilter();

            intent = new Intent(this, FilterActivity.class);
            startActivity(intent);
        });

        // Returns the strip to its start. For Arabic that is the right end. Otherwise, scrolling
        // by minus the current offset brings scrollX back to 0; for example, x = 800 scrolls by
        // -800.
        binding.ivScrollStart.setOnClickListener(v -> {
            if (lauguage.equalsIgnoreCase("ar")) {
                binding.hsList.fullScroll(View.FOCUS_RIGHT);
                binding.ivScrollStart.setVisibility(View.GONE);
            } else {
                int x = binding.hsList.getScrollX();
                binding.hsList.smoothScrollBy(-x, 0);
                binding.ivScrollStart.setVisibility(View.GONE);
            }
        });
        // Retry repeats both start-up requests. The no-network layout is cleared only if the
        // hot-word reply succeeds.
        binding.tvRetry.setOnClickListener(v -> {
            loadData();
        });
    }

    private void adjustFilter() {
    }

    private void adjustTrendingSearch(HotKeyDataBean item) {
    }

    private void adjustSearchEditText() {
    }

    @Override
    public void showLoading(String msg) {
    }

    @Override
    public void stopLoading() {
    }

    @Override
    public void showErrorTip(String msg) {
        // An error only dismisses the loading dialog, leaving whatever layout is already visible.
        LoadingSVGADialog.cancelDialogForLoading();
    }

    @Override
    public void showRecommendListResult(ResultBean resultBean) {
        LoadingSVGADialog.cancelDialogForLoading();
        // This reply is used without checking its code. The dialog is dismissed first and the
        // shared list is emptied before the new items are added.
        videoListData.clear();

        Gson gson = new Gson();
        // Serialising getData back to JSON and parsing it as RecommendVideoDataBean maps whatever
        // object the response holds onto the typed bean by field name.
        RecommendVideoDataBean recommendVideoDataBean = gson.fromJson(gson.toJson(resultBean.getData()), RecommendVideoDataBean.class);
        videoListData.addAll(recommendVideoDataBean.getList());
        adapter.notifyDataSetChanged();
        adapter1.notifyDataSetChanged();
    }

    @Override
    public void showSearchHotWordsResult(ResultBean resultBean) {
        if (resultBean.getCode() == 200) {
            binding.layoutNoNetwork.setVisibility(View.GONE);
            binding.hsList.setVisibility(View.VISIBLE);
            Gson gson = new Gson();
            String jsonData = gson.toJson(resultBean.getData());
            // The TypeToken supplies the HotKeyDataBean element type that a plain List class
            // cannot carry, so Gson builds typed items instead of generic maps.
            List<HotKeyDataBean> hotKeyDataBeans = gson.fromJson(jsonData, TypeToken.getParameterized(List.class, HotKeyDataBean.class).getType());
            Log.e("TAG", hotKeyDataBeans + "showSearchHotWordsResult: " + jsonData);
            // The list is cleared before the new items are added, so each successful call, including
            // a retry, replaces the hot words.
            hotWordsList.clear();
            hotWordsList.addAll(hotKeyDataBeans);
            hotWordsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showSearchKeyResult(ResultBean resultBean) {
        // Only code 200 changes the result area. The recommended grid is hidden and the shared
        // list cleared before the result is read.
        if (resultBean.getCode() == 200) {
            binding.rvRecommend.setVisibility(View.GONE);
            videoListData.clear();
            Gson gson = new Gson();
            RecommendVideoDataBean recommendVideoDataBean = gson.fromJson(gson.toJson(resultBean.getData()), RecommendVideoDataBean.class);
            // A total count of zero shows the no-result layout and hides both the result grid and
            // the title image.
            if (recommendVideoDataBean.getTotalCount() == 0) {
                binding.rvSearchResult.setVisibility(View.GONE);
                binding.layoutError.setVisibility(View.GONE);
                binding.layoutNoResult.setVisibility(View.VISIBLE);
                binding.ivSearchTitle.setVisibility(View.GONE);
            } else {
                binding.rvSearchResult.setVisibility(View.VISIBLE);
                binding.layoutNoResult.setVisibility(View.GONE);
                videoListData.addAll(recommendVideoDataBean.getList());
                adapter1.notifyDataSetChanged();
                binding.layoutError.setVisibility(View.GONE);
            }

        } else {
            // Any other code hides the hot-word strip and shows the error layout, which holds the
            // retry button.
            binding.hsList.setVisibility(View.GONE);
            binding.layoutNoResult.setVisibility(View.GONE);
            binding.layoutError.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showManageSearchBehaviorResult(ResultBean resultBean) {

    }

    @Override
    public void showSuggestionSearch(ResultBean resultBean) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling here closes the dialog if the screen is destroyed before a reply arrives.
        LoadingSVGADialog.cancelDialogForLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The stored theme colour id falls back to ColorRes.default_theme. Only that exact default
        // selects the default suggestion background; any other stored id uses the alternative one.
        int colorId = SpUtils.getIntWithDefault("themeColor", ColorRes.default_theme);
        binding.layoutSearchBar.setBackgroundColor(getResources().getColor(colorId));
        if (colorId == ColorRes.default_theme) {
            rl_search_suggetion.setBackground(getResources().getDrawable(BackgroundRes.bg_search_suggestion_default));
        } else {
            rl_search_suggetion.setBackground(getResources().getDrawable(BackgroundRes.bg_search_suggestion));
        }

        // Rereading the default locale on each resume picks up a language change made while the
        // screen was in the background.
        lauguage = Locale.getDefault().getLanguage();
        if (lauguage.equalsIgnoreCase("ar")) {
            // A horizontal scale of -1 mirrors the back, scroll-start and search icons for the
            // right-to-left layout.
            binding.ivBack.setScaleX(-1.0f);
            binding.ivScrollStart.setScaleX(-1.0f);
            binding.ivSearchIcon.setScaleX(-1.0f);
        }
    }

    AppUtils util = new AppUtils();
}
