/*
 * Shows the current user's redeem records as a vertical list that loads one page at a time.
 * initPresenter inflates the layout, binds the toolbar and wires the presenter to the model, then
 * requests the first page unless the network check reports state 1. initView builds the list over
 * redeemRecordListData and sets the paging scroll listener and button handlers; it uses the
 * bindings assigned in initPresenter, so it must run after it. The presenter answers through
 * showRedeemListResult, which appends records, updates loadedPage and totalPage, and switches
 * between the list, empty and error layouts. Tapping a record opens OrderDetailActivity with that
 * record's id.
 */
package com.sytavik.bostan.ui.activity;

import res.LayoutRes;
import res.StringRes;
import res.ColorRes;
import res.IdRes;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import user.UserManager;

import com.google.gson.Gson;
import com.sytavik.bostan.base.BaseActivity;
import com.sytavik.bostan.bean.RedeemRecord;
import com.sytavik.bostan.bean.RedeemRecordBean;
import com.sytavik.bostan.bean.ResultBean;
import com.sytavik.bostan.contract.RedeemRecordConstrat;
import com.sytavik.bostan.model.RedeemListModel;
import com.sytavik.bostan.presenter.RedeemListPresenter;
import com.sytavik.bostan.ui.adapter.HeaderFooterRecyclerAdapter;
import com.sytavik.bostan.ui.adapter.HomeHeaderAdapter;

import databinding.ToolbarBinding;
import databinding.RedeemRecordBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import util.SpUtils;
import util.NetworkUtil;

/**
 * 兑换记录
 */
public class RedeemRecordActivity extends BaseActivity<RedeemListPresenter, RedeemListModel> implements RedeemRecordConstrat.View {

    private RedeemRecordBinding binding;
    private ToolbarBinding barBinding;

    private String language;
    /**
     * The adapter is built over this same list, so records appended here show up after
     * notifyDataSetChanged; the list only grows and is never cleared.
     */
    private List<RedeemRecord> redeemRecordListData = new ArrayList<>();
    private HomeHeaderAdapter adapter;
    /**
     * limit is the page size; curPage is the page last requested; loadedPage is the last page
     * whose records were appended; totalPage comes from the server. loadedPage and totalPage both
     * start at 0, so scrolling requests nothing until a response arrives.
     */
    private int limit = 10;
    private int curPage = 1;
    private int loadedPage;
    private int totalPage;

    @Override
    public void initPresenter() {
        binding = RedeemRecordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        View barView = findViewById(IdRes.titleBar);
        barBinding = ToolbarBinding.bind(barView);
        mPresenter.setVM(this, mModel);

        // A network state of 1 shows the no-network layout and skips the first request; the retry
        // button then sends it with curPage 1.
        if (NetworkUtil.getNetworkState(this) == 1) {
            binding.layoutNoNetwork.setVisibility(View.VISIBLE);
        } else {
            binding.layoutNoNetwork.setVisibility(View.GONE);
            mPresenter.getRedeemList(UserManager.getCurrentUser().getId(), curPage, limit);
        }
    }

    @Override
    public void initView() {
        barBinding.tvTitle.setText(StringRes.redeemRecordTitle);
        barBinding.ivRight.setVisibility(View.GONE);
        this.language = Locale.getDefault().getLanguage();
        // For Arabic, the back arrow is mirrored horizontally by scaling x by -1.
        if (this.language.equalsIgnoreCase("ar")) {
            barBinding.ivBack.setScaleX(-1);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);

        adapter = new HomeHeaderAdapter(redeemRecordListData, binding.recyclerView, LayoutRes.itemRedeemRecord, 7);
        binding.recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new HeaderFooterRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, Object o) {
                Intent intent = new Intent(RedeemRecordActivity.this, OrderDetailActivity.class);
                // The clicked position is used as the index into the list and passed as the detail
                // screen's redeemRecordId extra.
                intent.putExtra("redeemRecordId", redeemRecordListData.get(position).getId());
                startActivity(intent);
            }
        });
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());

        binding.recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            // Set by onScrolled below so the idle check can compare it with the item count.
            int lastVisibleItem;
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads the next page only when scrolling stops with the last item fully in view
                // and pages remain. The page after the last one loaded is requested, so a failed
                // request is asked for again on the next scroll to the bottom.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && (lastVisibleItem + 1) == adapter.getItemCount() && loadedPage < totalPage) {
                    // Example: loadedPage 2 and totalPage 5 request page 3 and set curPage to 3,
                    // which is also the page the retry buttons ask for.
                    mPresenter.getRedeemList(UserManager.getCurrentUser().getId(), curPage = loadedPage + 1, limit);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // This cast works because the layout manager set above is a LinearLayoutManager.
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            }
        });

        barBinding.ivBack.setOnClickListener(v -> {
            finish();
        });
        // Both retry buttons request curPage again; on success its records are appended to what is
        // already shown.
        binding.btnNetworkRetry.setOnClickListener(v -> {
            mPresenter.getRedeemList(UserManager.getCurrentUser().getId(), curPage, limit);
        });
        binding.btnErrorRetry.setOnClickListener(v -> {
            mPresenter.getRedeemList(UserManager.getCurrentUser().getId(), curPage, limit);
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // The theme color is read again on each resume, so a change saved elsewhere applies when
        // the user returns here.
        int mThemeColor = SpUtils.getInt("themeColor", ColorRes.defaultThemeColor);
        binding.viewThemeBackground.setBackgroundColor(getResources().getColor(mThemeColor));
    }

    @Override
    public void showErrorTip(String tip) {

    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showRedeemListResult(ResultBean data) {
        binding.layoutNoNetwork.setVisibility(View.GONE);
        // Only code 200 is handled as success; any other code shows the error layout and leaves
        // the list and paging state as they were.
        if (data.getCode() == 200) {
            binding.layoutError.setVisibility(View.GONE);
            Gson gson = new Gson();
            // Serialising getData() back to JSON and parsing it again turns whatever object it
            // holds into a RedeemRecordBean.
            String json = gson.toJson(data.getData());
            RedeemRecordBean bean = gson.fromJson(json, RedeemRecordBean.class);
            redeemRecordListData.addAll(bean.getList());
            // The requested page counts as loaded only here. For example, a successful page 3 sets
            // loadedPage to 3, and the next scroll to the bottom asks for page 4 if totalPage is
            // above 3.
            loadedPage = curPage;
            adapter.notifyDataSetChanged();
            totalPage = bean.getTotalPage();
            // The empty layout depends on the whole accumulated list, not on this page alone.
            if (redeemRecordListData.size() == 0) {
                binding.recyclerView.setVisibility(View.GONE);
                binding.layoutEmpty.setVisibility(View.VISIBLE);
            } else {
                binding.recyclerView.setVisibility(View.VISIBLE);
                binding.layoutEmpty.setVisibility(View.GONE);
            }
        } else {
            binding.layoutError.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showRedeemDetails(ResultBean data) {

    }

    @Override
    public void cancelOrder(ResultBean data) {

    }


}
