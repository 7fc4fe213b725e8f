/*
 * Runs a video search screen: a query can arrive through the "search_content" intent extra, be
 * typed, or be picked from the saved history chips or the suggestion list. Each route records the
 * query with HistorySearchHelper and asks the presenter for results using the stored userId and
 * childId. Typing debounces suggestion requests through mhandler and mRunnable, which read
 * tempName when they fire. Presenter callbacks refill the shared videoListData and suggestionList
 * and switch which of the result, empty, error, history and no-network layouts is visible. Queries
 * over 19 characters are shown shortened, and fullSearchContent keeps the full text so
 * resolveSearchContent can restore it on submit.
 */
package com.sytavik.bostan.ui.activity;

import a9.ColorRes;
import a9.IdRes;
import a9.LayoutRes;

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
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cy.cyflowlayoutlibrary.a_2;
import com.facebook.appevents.AppEventsLogger;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sytavik.bostan.base.BaseActivity;
import com.sytavik.bostan.base.baseadapter.BaseQuickAdapter;
import com.sytavik.bostan.base.baseadapter.BaseViewHolder;
import com.sytavik.bostan.bean.RecommendVideoDataBean;
import com.sytavik.bostan.bean.ResultBean;
import com.sytavik.bostan.contract.SearchVideoContract;
import com.sytavik.bostan.model.SearchVideoModel;
import com.sytavik.bostan.presenter.SearchVideoPresenter;
import com.sytavik.bostan.ui.adapter.HomeHeaderAdapter;

import e9.ActivitySearchVideoBinding;

import f9.HistorySearchHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import u9.AppUtils;
import u9.NetworkUtil;
import u9.SpUtils;

public class SearchVideoActivity extends BaseActivity<SearchVideoPresenter, SearchVideoModel> implements SearchVideoContract.View {

    private RecyclerView recycleViewHistory;
    private int page = 1, limit = 20;
    private ActivitySearchVideoBinding binding;
    private HomeHeaderAdapter adapter;
    private HomeHeaderAdapter adapter1;
    /**
     * Backing list shared by adapter and adapter1; it is cleared and refilled on each result, so
     * after notifyDataSetChanged both adapters show the same rows.
     */
    private List<RecommendVideoDataBean.ListBean> videoListData = new ArrayList<>();
    private HistorySearchHelper historySearchHelper;
    /**
     * Loaded once from HistorySearchHelper in initPresenter; the history chips are only built when
     * this list is non-empty at initView time.
     */
    private List<String> historyList=new ArrayList<>();
    private a_2 flowHistoryAdapter;
    private BaseQuickAdapter<String> hotWordsAdapter;
    /**
     * Filled only by showSuggestionSearch and emptied by the clear button; hotWordsAdapter renders
     * this same list instance, so it is changed in place rather than replaced.
     */
    private  ArrayList<String> suggestionList = new ArrayList<>();
    AppUtils util = new AppUtils();
    /**
     * Latest text from the input, set in afterTextChanged and read by mRunnable when it runs
     * rather than when it is posted.
     */
    private String tempName;
    Handler mhandler = new Handler();
    private BaseQuickAdapter<String> historyAdapter;
    private String lauguage;
    private AppEventsLogger logger;
    // Full query behind a shortened text shown in the input.
    private String fullSearchContent;
    /**
     * Sends one suggestion request for whatever tempName holds at run time; if the input was
     * cleared in the meantime, tempName is empty and nothing is sent.
     */
    private Runnable mRunnable =
            new Runnable() {
                @Override
                public void run() {
                    // Request the server
                    // tempName value is the one user inputed
                    if (!TextUtils.isEmpty(tempName)) {
                        mPresenter.getSuggestionDiscovery(tempName);

                    }
                }
            };

    /**
     * Runs a search for the "search_content" extra if present, otherwise just focuses the input.
     * When called from initView it runs before monitorEdit attaches the text watcher, so the
     * setText below posts no suggestion request.
     */
    private void getResultData() {

        String searchContent = getIntent().getStringExtra("search_content");
        if (!TextUtils.isEmpty(searchContent)) {
            binding.searchLayout.setFocusable(true);
            binding.searchLayout.setFocusableInTouchMode(true);
            String tempSearchContent = searchContent;
            // Shortening rule: text longer than 19 characters shows its first 15 plus "...", so a
            // 30-character query is shown as 18 characters; queries of 16 to 19 characters are
            // shown unchanged.
            if (searchContent.length() > 19) {
                tempSearchContent = searchContent.substring(0, 15).concat("...");
            }
            binding.searchEdit.setText(tempSearchContent);
            // Kept so resolveSearchContent can map the shortened text back to the full query when
            // the user submits it.
            fullSearchContent = searchContent;
            // Removing and then re-inserting keeps a single entry per query instead of adding a
            // duplicate.
            if (historySearchHelper.hasHistory(searchContent)) {
                historySearchHelper.deleteHistory(searchContent);
                historySearchHelper.insertHistory(searchContent);
            } else {
                historySearchHelper.insertHistory(searchContent);
            }

            mPresenter.getSearchKeyData(searchContent, SpUtils.getString("userId"), SpUtils.getString("childId"));
            binding.suggestionLayout.setVisibility(View.GONE);

        } else {
            // Without an extra, the input takes focus so the soft keyboard, forced visible in
            // initPresenter, types into it.
            binding.searchEdit.setFocusable(true);
            binding.searchEdit.setFocusableInTouchMode(true);
            binding.searchEdit.requestFocus();
        }

    }

    /**
     * Builds the history chips over historyList; clicking a chip replays its text as a new search,
     * following the same steps as the search button.
     */
    private void initHistoryItems() {

        flowHistoryAdapter = new a_2<String>(historyList) {

            @Override
            public void bindDataToView(d_2 holder, int pos, String hotText) {
                holder.c(IdRes.tvKeyword, hotText);
            }

            @Override
            public int getItemLayoutID(int position, String hotText) {
                // The layout depends only on whether the saved theme color equals the default;
                // every other theme gets the themed chip layout.
                int themeColor = SpUtils.getInt("themeColor", ColorRes.theme_default);
                if (themeColor == ColorRes.theme_default) {
                    return LayoutRes.item_search_history;
                } else {
                    return LayoutRes.item_search_history_themed;
                }

            }

            @Override
            public void onItemClick(int pos, String hotText) {
                InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(binding.historyFlowLayout.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                binding.clearButton.setVisibility(View.INVISIBLE);
                // Cancels any pending suggestion request. Setting the edit text below fires
                // afterTextChanged, which posts a new one; that one is removed again once the
                // text is set.
                if (mRunnable != null) {
                    mhandler.removeCallbacks(mRunnable);
                }
                binding.suggestionLayout.setVisibility(View.GONE);
                String searchContent = hotText;
                if (!TextUtils.isEmpty(searchContent)) {
                    String tempSearchContent=searchContent;
                    if (searchContent.length() > 19) {
                        tempSearchContent = searchContent.substring(0, 15).concat("...");
                    }
                    binding.searchEdit.setText(tempSearchContent);
                    // Puts the cursor at the end of the shown, possibly shortened, text.
                    binding.searchEdit.setSelection(tempSearchContent.length());
                    fullSearchContent = searchContent;
                    mhandler.removeCallbacks(mRunnable);
                    if (historySearchHelper.hasHistory(searchContent)) {
                        historySearchHelper.deleteHistory(searchContent);
                        historySearchHelper.insertHistory(searchContent);
                    } else {
                        historySearchHelper.insertHistory(searchContent);
                    }
                    adjustSearch(searchContent);
                    mPresenter.getSearchKeyData(searchContent, SpUtils.getString("userId"), SpUtils.getString("childId"));
                    binding.suggestionLayout.setVisibility(View.GONE);
                }
            }
        };
        binding.historyFlowLayout.setAdapter(flowHistoryAdapter);
    }

    /**
     * Wires the keyboard action key to submit a search and the text watcher to debounce suggestion
     * requests.
     */
    private void monitorEdit() {

        binding.searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                Log.e("TAG", "onEditorAction: " + v.getText().toString());
                // The input may hold a shortened query, so resolveSearchContent swaps in
                // fullSearchContent before the query is logged and searched.
                String searchContent = resolveSearchContent(binding.searchEdit.getText().toString());
                Bundle bundle=new Bundle();
                bundle.putString("search_content",searchContent);
                logSearchButtonEvent(bundle);
                binding.suggestionLayout.setVisibility(View.GONE);

                // A submitted search cancels any suggestion request still waiting, so the
                // suggestion list does not reappear over the results.
                if (mRunnable != null) {
                    mhandler.removeCallbacks(mRunnable);
                }

                if (!TextUtils.isEmpty(searchContent)) {
                    if (historySearchHelper.hasHistory(searchContent)) {
                        historySearchHelper.deleteHistory(searchContent);
                        historySearchHelper.insertHistory(searchContent);
                    } else {
                        historySearchHelper.insertHistory(searchContent);
                    }
                    mPresenter.getSearchKeyData(searchContent, SpUtils.getString("userId"), SpUtils.getString("childId"));
                    adjustSearch(searchContent);
                    binding.suggestionLayout.setVisibility(View.GONE);

                }

                // Returning false leaves the action unconsumed, so the platform's default handling
                // for the key still runs.
                return false;
            }

        });

        binding.searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                tempName = binding.searchEdit.getText().toString();
                // Each change removes the pending runnable and re-posts it, so a request goes out
                // only 3000 ms after the last change; typing "cat" quickly yields one request, for
                // "cat".
                if (!TextUtils.isEmpty(tempName)) {
                    if (mRunnable != null) {
                        mhandler.removeCallbacks(mRunnable);
                    }
                    mhandler.postDelayed(mRunnable, 3000);
                    binding.clearButton.setVisibility(View.VISIBLE);
                } else {
                    binding.suggestionLayout.setVisibility(View.GONE);
                    binding.clearButton.setVisibility(View.INVISIBLE);
                }
            }
        });

    }

    @Override
    public void initPresenter() {
        // The binding is inflated and set first because every later step, including initView,
        // reaches views through it.
        binding = ActivitySearchVideoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        logger= AppEventsLogger.newLogger(this);
        historySearchHelper = new HistorySearchHelper(this);
        // Connects the presenter to this view and model before initView can trigger
        // getSearchKeyData.
        mPresenter.setVM(this, mModel);
        historyList = historySearchHelper.getHistoryList();
        // This value is replaced with Locale.getDefault's language in onResume.
        lauguage = getResources().getConfiguration().locale.getLanguage();

    }


    @Override
    public void initView() {

        getResultData();

        // A two-span grid in horizontal orientation lays items out in two rows that scroll
        // sideways.
        binding.recommendRecyclerView.setLayoutManager(new GridLayoutManager(this, 2,RecyclerView.HORIZONTAL,false));
        binding.resultRecyclerView.setLayoutManager(new GridLayoutManager(this, 2,RecyclerView.HORIZONTAL,false));
        // Both adapters wrap videoListData, so each result updates the data behind both lists.
        adapter = new HomeHeaderAdapter(videoListData,binding.recommendRecyclerView, LayoutRes.item_home_header, 1);
        adapter1 = new HomeHeaderAdapter(videoListData, binding.recommendRecyclerView, LayoutRes.item_home_header, 1);
        binding.recommendRecyclerView.setAdapter(adapter);
        binding.resultRecyclerView.setAdapter(adapter1);
        monitorEdit();

        // When NetworkUtil reports type 1, every content layout is hidden and only noNetworkLayout
        // is shown.
        if (NetworkUtil.getNetworkType(SearchVideoActivity.this) == 1) {
            binding.recommendRecyclerView.setVisibility(View.GONE);
            binding.resultRecyclerView.setVisibility(View.GONE);
            binding.historyLayout.setVisibility(View.GONE);
            binding.resultRecyclerView.setVisibility(View.GONE);
            binding.emptyLayout.setVisibility(View.GONE);
            binding.errorLayout.setVisibility(View.GONE);
            binding.noNetworkLayout.setVisibility(View.VISIBLE);
        }

        if (historyList.size() > 0) {
            initHistoryItems();
            binding.historyLayout.setVisibility(View.VISIBLE);

        } else {
            binding.historyLayout.setVisibility(View.GONE);
        }

        // Each suggestion row searches its text on click, fills the input with the possibly
        // shortened text, records it in history and dismisses the keyboard and suggestion list.
        hotWordsAdapter = new BaseQuickAdapter<String>(LayoutRes.item_search_suggestion,suggestionList) {
            @Override
            public void convert(BaseViewHolder helper, String item, int position) {
                helper.setText(IdRes.name, item);
                helper.getView(IdRes.name).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        adjustSearch(item);

                        mPresenter.getSearchKeyData(item, SpUtils.getString("userId"), SpUtils.getString("childId"));
                        String tempSearchContent = item;


                        if (item.length() > 19) {
                            tempSearchContent = item.substring(0, 15).concat("...");
                        }
                        binding.searchEdit.setText(tempSearchContent);
                        fullSearchContent = item;
                        binding.searchEdit.setSelection(tempSearchContent.length());
                        if (historySearchHelper.hasHistory(item)) {
                            historySearchHelper.deleteHistory(item);
                            historySearchHelper.insertHistory(item);
                        } else {
                            historySearchHelper.insertHistory(item);
                        }
                        // setText above fired afterTextChanged, which posted a new request;
                        // removing it here keeps the suggestions from reopening 3000 ms later.
                        if (mRunnable != null) {
                            mhandler.removeCallbacks(mRunnable);
                        }

                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        if (imm != null) {
                            imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        }
                        binding.clearButton.setVisibility(View.INVISIBLE);
                        binding.suggestionLayout.setVisibility(View.GONE);

                    }
                });
            }
        };

        binding.suggestionRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.suggestionRecyclerView.setAdapter(hotWordsAdapter);

        // Clearing the text fires afterTextChanged with empty input, which also hides the clear
        // button; any pending request then finds tempName empty and sends nothing.
        binding.clearButton.setOnClickListener(v -> {
            binding.suggestionLayout.setVisibility(View.GONE);
            suggestionList.clear();
            binding.searchEdit.setText("");
        });
        binding.backButton.setOnClickListener(v -> {
            finish();
        });
        // Same submit path as the keyboard action: restore the full query, log it, cancel pending
        // suggestions, then search and record history when the query is non-empty.
        binding.searchButton.setOnClickListener(v -> {
            String searchContent = resolveSearchContent(binding.searchEdit.getText().toString());
            Bundle bundle=new Bundle();
            bundle.putString("search_content",searchContent);
            logSearchButtonEvent(bundle);
            binding.suggestionLayout.setVisibility(View.GONE);

            if (mRunnable != null) {
                mhandler.removeCallbacks(mRunnable);
            }
            if (!TextUtils.isEmpty(searchContent)) {
                adjustSearch(searchContent);
                mPresenter.getSearchKeyData(searchContent, SpUtils.getString("userId"), SpUtils.getString("childId"));
                if (historySearchHelper.hasHistory(searchContent)) {
                    historySearchHelper.deleteHistory(searchContent);
                    historySearchHelper.insertHistory(searchContent);
                } else {
                    historySearchHelper.insertHistory(searchContent);
                }


            }
        });
        // Clears the stored history and hides the history section and both result lists.
        binding.deleteHistoryButton.setOnClickListener(v -> {
            binding.recommendRecyclerView.setVisibility(View.GONE);
            binding.resultRecyclerView.setVisibility(View.GONE);
            binding.historyLayout.setVisibility(View.GONE);

            historySearchHelper.clearHistory();

        });
        // Logs the tap, then opens FilterActivity without waiting for a result.
        binding.filterButton.setOnClickListener(v -> {
            Bundle bundle=new Bundle();
           logFilterButtonEvent();
            adjustFilter();
            startActivity(new Intent(SearchVideoActivity.this, FilterActivity.class));
        });
        // Re-runs the intent-extra search; with no extra it only refocuses the input.
        binding.retryButton.setOnClickListener(v -> {
            getResultData();
        });

    }

    private void adjustFilter() {
    }

    private void adjustSearch(String searchString) {

    }

    /**
     * Returns fullSearchContent only when the shown text is exactly its shortened form: a
     * 25-character query shown as 15 characters plus "..." and submitted unchanged yields all 25
     * characters. Any edit to the shown text, or a stored query of 19 characters or fewer, returns
     * the shown text as is.
     */
    private String resolveSearchContent(String shown) {
        if (fullSearchContent != null && fullSearchContent.length() > 19
                && shown.equals(fullSearchContent.substring(0, 15).concat("..."))) {
            return fullSearchContent;
        }
        return shown;
    }

    public void logFilterButtonEvent(){
        logger.logEvent("Filter");
    }
    public void logSearchButtonEvent(Bundle bundle){
        logger.logEvent("SearchButton",bundle);
    }

    public void logSearchDeleteHistoryEvent(Bundle bundle){
        logger.logEvent("SearchDeleteHistory",bundle);
    }
    public void logSearchHistoryEvent(Bundle bundle){
        logger.logEvent("SearchHistory",bundle);
    }


    @Override
    public void onResume() {
        super.onResume();
        // The header color is read from preferences on every resume, so a theme changed on another
        // screen applies on return.
        int themeColor = SpUtils.getInt("themeColor", ColorRes.theme_default);
        binding.headerLayout.setBackgroundColor(getResources().getColor(themeColor));
        lauguage = Locale.getDefault().getLanguage();
        // For Arabic the back button and search icon are mirrored horizontally.
        if (lauguage.equalsIgnoreCase("ar")) {
            binding.backButton.setScaleX(-1);
            binding.searchIcon.setScaleX(-1);
        }

    }

    @Override
    public void showLoading(String errMsg) {

    }

    @Override
    public void stopLoading() {

    }

    /**
     * Any presenter error hides every content layout and shows noNetworkLayout, not errorLayout.
     */
    @Override
    public void showErrorTip(String msg) {
        binding.recommendRecyclerView.setVisibility(View.GONE);
        binding.resultRecyclerView.setVisibility(View.GONE);
        binding.historyLayout.setVisibility(View.GONE);
        binding.emptyLayout.setVisibility(View.GONE);
        binding.errorLayout.setVisibility(View.GONE);
        binding.noNetworkLayout.setVisibility(View.VISIBLE);


    }

    @Override
    public void showRecommendListResult(ResultBean result) {

        videoListData.clear();
        Gson gson = new Gson();
        // Gson round-trip: getData is serialized back to JSON and parsed as
        // RecommendVideoDataBean, turning the untyped payload into the typed bean.
        String s = gson.toJson(result.getData());
        RecommendVideoDataBean resultBean = gson.fromJson(s, RecommendVideoDataBean.class);
        videoListData.addAll(resultBean.getList());
        adapter.notifyDataSetChanged();
        adapter1.notifyDataSetChanged();

    }

    @Override
    public void showSearchKeyResult(ResultBean realTimeResultBean) {
        // Only code 200 counts as success; any other code shows errorLayout with both lists and
        // the history hidden.
        if (realTimeResultBean.getCode() == 200) {

            binding.recommendRecyclerView.setVisibility(View.GONE);
            binding.suggestionLayout.setVisibility(View.GONE);

            videoListData.clear();
            Gson gson = new Gson();
            String s = gson.toJson(realTimeResultBean.getData());
            RecommendVideoDataBean resultBean = gson.fromJson(s, RecommendVideoDataBean.class);
            // totalCount, not the list size, decides the empty state; zero shows emptyLayout and
            // leaves videoListData empty.
            if (resultBean.getTotalCount() == 0) {
                binding.resultRecyclerView.setVisibility(View.GONE);
                binding.errorLayout.setVisibility(View.GONE);
                binding.historyLayout.setVisibility(View.GONE);
                binding.emptyLayout.setVisibility(View.VISIBLE);
            } else {
                binding.resultRecyclerView.setVisibility(View.VISIBLE);
                binding.emptyLayout.setVisibility(View.GONE);
                videoListData.addAll(resultBean.getList());
                adapter1.notifyDataSetChanged();
                binding.errorLayout.setVisibility(View.GONE);
                binding.historyLayout.setVisibility(View.GONE);
            }
            binding.noNetworkLayout.setVisibility(View.GONE);
        } else {

            binding.recommendRecyclerView.setVisibility(View.GONE);
            binding.resultRecyclerView.setVisibility(View.GONE);
            binding.historyLayout.setVisibility(View.GONE);
            binding.emptyLayout.setVisibility(View.GONE);
            binding.errorLayout.setVisibility(View.VISIBLE);
        }

    }
    @Override
    public void showSearchHotWordsResult(ResultBean hotWordBean) {


    }

    @Override
    public void showSuggestionSearch(ResultBean hotWordBean) {
        // A non-200 code or null data leaves the previous suggestions and their visibility
        // untouched.
        if (hotWordBean.getCode() == 200) {
            if (hotWordBean.getData() != null) {
                suggestionList.clear();

                Gson gson = new Gson();
                String s = gson.toJson(hotWordBean.getData());

                // TypeToken supplies the List<String> type, so Gson builds a list of strings
                // rather than a raw list.
                List<String> suggestionBeanList = gson.fromJson(s, TypeToken.getParameterized(List.class, String.class).getType());

                Log.e("TAG", suggestionBeanList+"showSearchHotWordsResult: " + s);

                // The suggestion panel is shown only when at least one suggestion arrived.
                if (suggestionBeanList.size() != 0) {
                    suggestionList.addAll(suggestionBeanList);
                    binding.suggestionLayout.setVisibility(View.VISIBLE);
                } else {
                    binding.suggestionLayout.setVisibility(View.GONE);
                }

                hotWordsAdapter.notifyDataSetChanged();


            }
        }

    }



    @Override
    public void showManageSearchBehaviorResult(ResultBean hotWordBean) {

    }

}
