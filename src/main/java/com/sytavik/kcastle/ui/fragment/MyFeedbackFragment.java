/*
 * Shows the logged-in user's feedback threads in a paged vertical list and opens a chat screen for
 * the tapped thread. Every resume clears the list and requests page 1 through the presenter, using
 * the fixed page size and the user id from AppConfig. Scrolling to the end requests the next page
 * while curPage is below totalPage. Each response reaches showMyFeedbackListResult, which appends
 * its items to myFeedbackList, records totalPage and switches between the list and the no-data
 * panel. The view fields are filled by MyFeedbackFragment_ViewBinding.
 */
package com.sytavik.kcastle.ui.fragment;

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
import com.sytavik.kcastle.base.BaseFragment;
import com.sytavik.kcastle.bean.MyFeedbackListDataBean;
import com.sytavik.kcastle.bean.ResultBean;
import com.sytavik.kcastle.contract.PersonalFeedbackContract;
import com.sytavik.kcastle.model.PersonalFeedbackModel;
import com.sytavik.kcastle.presenter.PersonalFeedbackPresenter;
import com.sytavik.kcastle.ui.activity.ChatActivity;
import com.sytavik.kcastle.ui.adapter.HeaderFooterRecyclerAdapter;
import com.sytavik.kcastle.ui.adapter.HomeHeaderAdapter;

import app.network.AppConfig;
import app.util.NetworkUtils2;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MyFeedbackFragment extends BaseFragment<PersonalFeedbackPresenter, PersonalFeedbackModel> implements
        PersonalFeedbackContract.View {

    public RecyclerView     recycler;
    public ImageView        ivNoData;
    public RelativeLayout   rlNoData;
    public TextView         tvRetry;
    public LinearLayout     llNotNetwork;
    public TextView         tvRefresh;
    public LinearLayout     llUnknownError;
    public LinearLayout     rootView;
    /**
     * Page size sent with every list request.
     */
    public int                                      limit            = 10;
    /**
     * One-based page counter: reset to 1 on each reload and advanced by the scroll listener before
     * it requests a page.
     */
    public int                                      curPage          = 1;
    /**
     * Taken from the latest successful response; it stays 0 until then, so 1 < 0 fails and no
     * scroll load can start first.
     */
    public int                                      totalPage;
    /**
     * The list handed to the adapter; the fragment changes it in place and calls
     * notifyDataSetChanged after each change.
     */
    public List<MyFeedbackListDataBean.ListBean>    myFeedbackList   = new ArrayList<>();
    public HomeHeaderAdapter adapter;

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_my_feedback;
    }

    @Override
    public void initPresenter() {
        // Connects the presenter to this view and to the model, so its results come back through
        // the show... callbacks below.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        initRecycle();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume also refreshes the list after returning from ChatActivity.
        requestMyFeedbackList();
    }

    private void initRecycle() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recycler.setLayoutManager(linearLayoutManager);

        // Item rows use item_my_feedback and are built from myFeedbackList.
        adapter = new HomeHeaderAdapter(myFeedbackList, recycler, R.layout.item_my_feedback, 19);
        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new HeaderFooterRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position, Object itemData) {
                Intent intent = new Intent(getContext(), ChatActivity.class);
                // The click position is used directly as an index into myFeedbackList to read the
                // id and status that ChatActivity receives.
                intent.putExtra("feedbackId", myFeedbackList.get(position).getId());
                intent.putExtra("feedbackStatus", myFeedbackList.get(position).getStatus());
                startActivity(intent);
            }
        });
        recycler.setItemAnimator(new DefaultItemAnimator());
        recycler.setOnScrollListener(new RecyclerView.OnScrollListener() {
            // Updated in onScrolled and read once scrolling goes idle.
            public int lastVisibleItem;


            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Load the next page once scrolling stops on the last item
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == adapter.getItemCount()) {
                    if (curPage < totalPage) {
                        // Pre-increment advances curPage first, so on page 1 this requests page 2
                        // and curPage then names the page being fetched.
                        mPresenter.getMyFeedbackListData(++curPage, limit, AppConfig.getUser().getId());
                    }
                }
            }


            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast holds because initRecycle installs a LinearLayoutManager.
                lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
            }
        });
    }

    private void requestMyFeedbackList() {
        // When getNetworkState returns 1, only the no-network panel is shown, no request is sent
        // and the current list is left as is.
        if (NetworkUtils2.getNetworkState(getContext()) == 1) {
            llNotNetwork.setVisibility(View.VISIBLE);
        } else {
            llNotNetwork.setVisibility(View.GONE);
            // Clearing first stops the page-1 response, which is appended by addAll, from landing
            // after stale rows.
            if (myFeedbackList != null && myFeedbackList.size() != 0) {
                myFeedbackList.clear();
                adapter.notifyDataSetChanged();
            }
            curPage = 1;
            mPresenter.getMyFeedbackListData(curPage, limit, AppConfig.getUser().getId());
        }
    }

    public void onViewClicked(View view) {
        view.getId();
    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void showLoading(String msg) {

    }

    @Override

    public void stopLoading() {

    }

    @Override
    public void showAccessKeyResult(ResultBean resultBean) {

    }

    @Override
    public void showMyFeedbackListResult(ResultBean resultBean) {
        // Any response hides the no-network panel, whether or not it succeeded.
        llNotNetwork.setVisibility(View.GONE);
        // Only code 200 changes the list; any other code shows the unknown-error panel and keeps
        // the current rows.
        if (resultBean.getCode() == 200) {
            llUnknownError.setVisibility(View.GONE);
            Gson gson = new Gson();
            Type type = new TypeToken<MyFeedbackListDataBean>() {
            }.getType();
            // getData() is turned back into JSON and parsed with the TypeToken type to obtain a
            // typed MyFeedbackListDataBean.
            String json = gson.toJson(resultBean.getData());
            MyFeedbackListDataBean bean = gson.fromJson(json, type);
            // Appends, so page 1 lands in the list cleared by requestMyFeedbackList and later
            // pages follow it.
            myFeedbackList.addAll(bean.getList());
            adapter.notifyDataSetChanged();
            totalPage = bean.getTotalPage();
            // The no-data panel appears only when the whole list, not just this page, is empty.
            if (myFeedbackList.size() == 0) {
                recycler.setVisibility(View.GONE);
                rlNoData.setVisibility(View.VISIBLE);
            } else {
                recycler.setVisibility(View.VISIBLE);
                rlNoData.setVisibility(View.GONE);
            }
        } else {
            llUnknownError.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showFeedbackResult(ResultBean resultBean) {

    }

}
