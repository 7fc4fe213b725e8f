/*
 * Shows a two-row, horizontally scrolling grid of videos whose header holds three tag groups for
 * filtering by category, age range and sort order. A tag tap or an "all" button updates one of
 * categoryId, ageStart/ageEnd or sortDesc, then asks the presenter to query again with every
 * current filter, the user id and the stored childId. The presenter answers through
 * showQueryLibraries, which refills videoListData in place and refreshes the adapter, and through
 * showCategoriesVideoResult, which builds the category tags. initPresenter shows a loading dialog
 * and sends the first requests; showQueryLibraries and showErrorTip close that dialog.
 */
package com.sytavik.kcastle.ui.activity;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.sytavik.bostan.R;
import com.sytavik.kcastle.base.BaseActivity;
import com.sytavik.kcastle.bean.CategoriesListDataBean;
import com.sytavik.kcastle.bean.RecommendVideoDataBean;
import com.sytavik.kcastle.bean.ResultBean;
import com.sytavik.kcastle.contract.FilterContract;
import com.sytavik.kcastle.model.FilterModel;
import com.sytavik.kcastle.presenter.FilterPresenter;
import com.sytavik.kcastle.ui.adapter.CategoriesTagAdapter;
import com.sytavik.kcastle.ui.adapter.HomeHeaderAdapter;
import com.sytavik.kcastle.ui.adapter.StringTagAdapter;
import com.sytavik.kcastle.view.LoadingSVGADialog;
import com.sytavik.kcastle.view.TagFlowLayout;

import app.network.AppConfig;
import app.util.NetworkUtils2;
import app.util.PrefUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FilterActivity extends BaseActivity<FilterPresenter, FilterModel> implements FilterContract.View {


    public ImageView ivBackFirst;
    public TextView tvDone;
    public HomeHeaderAdapter adapter;
    public ImageView toolbarLeft;
    public TextView toolbarTitle;
    public ImageView toolbarSetting;
    public ImageView toolbarWall;
    public TextView toolbarMore;
    public TextView tvDefinition;
    public RelativeLayout toolbarLayout;
    public RecyclerView recycleview;
    public TextView tvRetry;
    public CategoriesTagAdapter mStringTagAdapter1;
    public TextView bt_categray;
    public TextView bt_categray1;
    public TextView bt_categray2;
    /**
     * The backing list given to the adapter in initView. showQueryLibraries clears and refills
     * this same list object rather than assigning a new one.
     */
    public List<RecommendVideoDataBean.ListBean> videoListData = new ArrayList<>();
    /**
     * categoryId, ageStart, ageEnd and sortDesc hold the active filters as strings. Null means
     * that filter is unset, and each is passed as is to getQueryLibraties.
     */
    public String categoryId;
    public LinearLayout llNotNetwork;
    public LinearLayout llNotData;
    public String ageStart;
    public String ageEnd;
    public String sortDesc;
    /**
     * Language code of the default locale, refreshed in onResume and checked there for "ar".
     */
    public String lauguage;
    public StringTagAdapter mStringTagAdapter2;
    public StringTagAdapter mStringTagAdapter3;
    public RelativeLayout rootView;
    public TagFlowLayout flowLayout1;
    public TagFlowLayout flowLayout2;
    public TagFlowLayout flowLayout;
    public String userId;
    public String kidId;

    /**
     * Labels for the age and sort tag groups, filled from string resources in initPresenter. The
     * click handlers compare tapped text against these same strings to choose a filter value.
     */
    public List<String> list1 = new ArrayList<>();
    public List<String> list2 = new ArrayList<>();

    /**
     * Handles three view ids and ignores any other: scroll the grid back to its first item, rerun
     * the initial load, or close the screen.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_first:
                recycleview.smoothScrollToPosition(0);
                break;
            case R.id.tv_retry:
                loadData();
                break;

            case R.id.toolbar_left:
                finish();
                break;
        }
    }

    /**
     * 加载网络请求
     */

    private void loadData() {
        // Requests the category list and a video query that keeps only the current sort. The
        // category, age, user and child arguments are null here, so a retry drops any selected
        // category or age filter while sortDesc survives.
        mPresenter.getCategoriesVideoData();
        mPresenter.getQueryLibraties(null, null, null, null, null, sortDesc, 1, 100);
    }


    @Override
    public void showLoading(String msg) {


    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {


        // Only closes the loading dialog opened in initPresenter, so a failed request does not
        // leave it on screen. The list and the empty-state views stay as they were.
        LoadingSVGADialog.cancelDialogForLoading();

    }

    @Override
    public void showQueryLibraries(ResultBean stringResultBeanStringDataBean) {

        // The dialog closes for any result code, but the list changes only on 200; any other code
        // keeps the previous rows.
        LoadingSVGADialog.cancelDialogForLoading();
        if (stringResultBeanStringDataBean.getCode() == 200) {

            // Hides the no-network view that onResume may have shown. recycleview itself becomes
            // visible again only in the branch below, where results are present.
            llNotNetwork.setVisibility(View.GONE);
            videoListData.clear();
            Gson gson = new Gson();
            // Converts whatever getData returns into a RecommendVideoDataBean by serializing it to
            // JSON and parsing that JSON back with the target class.
            String json = gson.toJson(stringResultBeanStringDataBean.getData());
            RecommendVideoDataBean recommendVideoDataBean = gson.fromJson(json, RecommendVideoDataBean.class);
            // When the bean exists but its list is empty, videoListData has already been cleared,
            // so the adapter is notified and the empty-state view is shown.
            if (recommendVideoDataBean == null || recommendVideoDataBean.getList().size() == 0) {
                adapter.notifyDataSetChanged();
                llNotData.setVisibility(View.VISIBLE);
            } else {
                recycleview.setVisibility(View.VISIBLE);
                llNotData.setVisibility(View.GONE);
                videoListData.addAll(recommendVideoDataBean.getList());
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void showCategoriesVideoResult(ResultBean stringResultBeanCategoriesListDataBean) {
        // A non-200 code leaves the category tags untouched. On 200, a new CategoriesTagAdapter
        // replaces any earlier one; mStringTagAdapter1 stays null until this first succeeds.
        if (stringResultBeanCategoriesListDataBean.getCode() == 200) {

            Gson gson = new Gson();
            String json = gson.toJson(stringResultBeanCategoriesListDataBean.getData());
            CategoriesListDataBean categoriesListDataBean = gson.fromJson(json, CategoriesListDataBean.class);
            mStringTagAdapter1 =new CategoriesTagAdapter(this,categoriesListDataBean.getList()) {
                @Override
                public void isItemClick(CategoriesListDataBean.ListBean listBean) {

                    // Prefixing an empty string turns the numeric id into the String the query
                    // takes; for example, id 7 becomes "7".
                    categoryId = "" + listBean.getId();

                    // Removing the background and using the unselected text color deselects the
                    // "all categories" button now that a specific category is chosen.
                    bt_categray.setBackgroundResource(0);
                    bt_categray.setTextColor(getResources().getColor(R.color.color_682600));
                    // Sends the new category together with the current age and sort filters, the
                    // user id from AppConfig and the stored childId, with both ids converted to
                    // strings.
                    mPresenter.getQueryLibraties(ageStart, ageEnd, categoryId, "" + AppConfig.getUser().getId(), "" + PrefUtil.getIntOrMinusOne("childId"), sortDesc, 1, 100);
                }
            };
            flowLayout.setAdapter(mStringTagAdapter1);


        }
    }

    @Override
    public void showADStatisticsResult(ResultBean stringResultBean) {


    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_filter;
    }


    @Override
    public void initView() {

        //横向

        GridLayoutManager layoutManager = new GridLayoutManager(this, 2, RecyclerView.HORIZONTAL, false);
        recycleview.setLayoutManager(layoutManager);


        adapter = new HomeHeaderAdapter(videoListData, recycleview, R.layout.item_homevideolist_item, 4);
        // The header must be set before its views are looked up, because the flow layouts and the
        // three "all" buttons live inside that header view, not in the activity layout.
        adapter.setHeaderView(R.layout.header_filter);
        View headerView = adapter.getHeaderView();
        flowLayout = headerView.findViewById(R.id.single_flow_layout);
        flowLayout1 = headerView.findViewById(R.id.single_flow_layout1);
        flowLayout2 = headerView.findViewById(R.id.single_flow_layout2);
        bt_categray = headerView.findViewById(R.id.bt_categray);

        bt_categray.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Choosing "all categories" sets categoryId to null, so the next query has no
                // category filter. The null check is needed because mStringTagAdapter1 exists only
                // after the category list has loaded.
                categoryId = null;
                if (mStringTagAdapter1 != null) {
                    mStringTagAdapter1.setSelectNull();
                }

                bt_categray.setBackgroundResource(R.drawable.bg_flow_selected);
                bt_categray.setTextColor(getResources().getColor(R.color.white));
                mPresenter.getQueryLibraties(ageStart, ageEnd, categoryId, "" + AppConfig.getUser().getId(), "" + PrefUtil.getIntOrMinusOne("childId"), sortDesc, 1, 100);

            }
        });
        bt_categray1 = headerView.findViewById(R.id.bt_categray1);
        bt_categray2 = headerView.findViewById(R.id.bt_categray2);


        mStringTagAdapter2 = new StringTagAdapter(this, list1) {
            @Override
            public void isItemClick(String s) {
                // Maps the tapped label to an age range by comparing it with the year strings. For
                // example, tapping the year2 label sends ageStart "3" and ageEnd "6". Any label
                // other than the first three, such as year4, sends ageStart "12" with ageEnd null.
                if (s.equals(getResources().getString(R.string.year1))){
                    ageStart="0";
                    ageEnd="2";
                }else if(s.equals(getResources().getString(R.string.year2))){
                    ageStart="3";
                    ageEnd="6";

                }else if(s.equals(getResources().getString(R.string.year3))){
                    ageStart="7";
                    ageEnd="11";
                }else{
                    ageStart="12";
                    ageEnd=null;
                }
                // Deselects the "all ages" button, since a specific range is now active.
                bt_categray1.setBackgroundResource(0);
                bt_categray1.setTextColor(getResources().getColor(R.color.color_682600));
                mPresenter.getQueryLibraties(ageStart, ageEnd, categoryId, "" + AppConfig.getUser().getId(), "" + PrefUtil.getIntOrMinusOne("childId"), sortDesc, 1, 100);
            }
        };
        mStringTagAdapter3 = new StringTagAdapter(this, list2) {
            @Override
            public void isItemClick(String s) {
                // Only the mostrecent label gives sortDesc "1"; every other label, including
                // mostcollected, gives "2".
                if (s.equals(getResources().getString(R.string.mostrecent))){
                    sortDesc="1";
                }else{
                    sortDesc="2";

                }
                mPresenter.getQueryLibraties(ageStart, ageEnd, categoryId, "" + AppConfig.getUser().getId(), "" + PrefUtil.getIntOrMinusOne("childId"), sortDesc, 1, 100);
                bt_categray2.setBackgroundResource(0);
                bt_categray2.setTextColor(getResources().getColor(R.color.color_682600));
            }
        };
        bt_categray1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing both bounds removes the age filter. The query goes out with the other
                // filters unchanged, then the age tag selection is cleared and this button is
                // highlighted.
                ageEnd = null;
                ageStart = null;
                mPresenter.getQueryLibraties(ageStart, ageEnd, categoryId, "" + AppConfig.getUser().getId(), "" + PrefUtil.getIntOrMinusOne("childId"), sortDesc, 1, 100);
                mStringTagAdapter2.setSelectNull();
                bt_categray1.setBackgroundResource(R.drawable.bg_flow_selected);
                bt_categray1.setTextColor(getResources().getColor(R.color.white));

            }
        });
        bt_categray2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null sortDesc sends no sort choice. The sort tag selection is cleared before
                // the query, and then this button is highlighted.
                sortDesc = null;
                mStringTagAdapter3.setSelectNull();
                mPresenter.getQueryLibraties(ageStart, ageEnd, categoryId, "" + AppConfig.getUser().getId(), "" + PrefUtil.getIntOrMinusOne("childId"), sortDesc, 1, 100);
                bt_categray2.setBackgroundResource(R.drawable.bg_flow_selected);
                bt_categray2.setTextColor(getResources().getColor(R.color.white));
            }
        });
        flowLayout1.setAdapter(mStringTagAdapter2);
        flowLayout2.setAdapter(mStringTagAdapter3);
        recycleview.setAdapter(adapter);
        recycleview.setItemAnimator(new DefaultItemAnimator());
        recycleview.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Both positions come from the layout manager captured above. Either may be -1
                // when no item is completely visible, which falls into the hide branch below.
                int firstCompletelyVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();

                Log.i("TAG", "firstCompletelyVisibleItemPosition: " + firstCompletelyVisibleItemPosition);
                int lastCompletelyVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                Log.i("TAG", "lastCompletelyVisibleItemPosition: " + lastCompletelyVisibleItemPosition);
                //判断是否滑动到底部
                if (lastCompletelyVisibleItemPosition == layoutManager.getItemCount() - 1) {
                    Log.i("TAG", "滑动到底部");

                }

                // The back-to-first button appears once an item past position 4 is fully visible.
                // For example, a last fully visible position of 5 shows it, while 4 hides it.
                if (lastCompletelyVisibleItemPosition > 4){
                    ivBackFirst.setVisibility(View.VISIBLE);
                }else{
                    ivBackFirst.setVisibility(View.GONE);
                }

            }
        });


    }


    @Override
    public void initPresenter() {
        // The dialog is shown before loadData so it covers the first requests.
        LoadingSVGADialog.showDialogForLoading(this);
        toolbarTitle.setText(R.string.filter);
        // Hands the presenter this view and the model before loadData issues the first calls
        // through mPresenter.
        mPresenter.setVM(this, mModel);
        loadData();
        // Fills list1 with four age labels and list2 with two sort labels, in the order they are
        // added.
        list1.add(getResources().getString(R.string.year1));
        list1.add(getResources().getString(R.string.year2));
        list1.add(getResources().getString(R.string.year3));
        list1.add(getResources().getString(R.string.year4));
        list2.add(getResources().getString(R.string.mostrecent));
        list2.add(getResources().getString(R.string.mostcollected));

    }

    @Override
    public void onResume() {
        super.onResume();
        //皮肤颜色
        int themeColor = PrefUtil.getInt("themeColor", R.color.toolbar_color);
        rootView.setBackgroundColor(getResources().getColor(themeColor));
        lauguage = Locale.getDefault().getLanguage();
        // Mirroring flips the back arrow and the back-to-first button so they point the right way
        // for right-to-left Arabic text.
        if (lauguage.equalsIgnoreCase("ar")) {
            //横向反转
            toolbarLeft.setScaleX(-1);
            ivBackFirst.setScaleX(-1);

        }

        // Checked only on resume. With no connection the grid is hidden and the no-network view is
        // shown. Nothing here reverses that when the connection returns, though a later successful
        // query hides llNotNetwork.
        if (!NetworkUtils2.isNetworkAvailable(this)) {
            recycleview.setVisibility(View.GONE);
            llNotNetwork.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the loading dialog in case no result or error arrived before the screen was
        // destroyed.
        LoadingSVGADialog.cancelDialogForLoading();
    }

}
