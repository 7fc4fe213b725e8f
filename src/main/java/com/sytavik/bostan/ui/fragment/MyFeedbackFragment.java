/*
 * Lists the user's feedback threads page by page in a vertical RecyclerView and opens ChatActivity
 * for a tapped thread. Each onResume clears the list and asks the presenter for page 1 unless the
 * device is offline. showMyFeedbackListResult appends each page's items and records totalPage.
 * Scrolling to the last item while idle requests the next page until curPage reaches totalPage.
 * The list, curPage and totalPage are shared across these paths, so a resume restarts paging from
 * scratch.
 */
package com.sytavik.bostan.ui.fragment;

import a9.LayoutRes;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b9.UserManager;

import com.google.gson.Gson;
import com.sytavik.bostan.base.BaseFragment;
import com.sytavik.bostan.bean.MyFeedbackListDataBean;
import com.sytavik.bostan.bean.ResultBean;
import com.sytavik.bostan.contract.PersonalFeedbackContract;
import com.sytavik.bostan.model.PersonalFeedbackModel;
import com.sytavik.bostan.presenter.PersonalFeedbackPresenter;
import com.sytavik.bostan.ui.activity.ChatActivity;
import com.sytavik.bostan.ui.adapter.HeaderFooterRecyclerAdapter;
import com.sytavik.bostan.ui.adapter.HomeHeaderAdapter;

import e9.MyFeedbackFragmentBinding;

import java.util.ArrayList;
import java.util.List;

import u9.NetworkUtil;

public class MyFeedbackFragment
        extends BaseFragment<PersonalFeedbackPresenter, PersonalFeedbackModel, MyFeedbackFragmentBinding>
        implements PersonalFeedbackContract.View {


    private HomeHeaderAdapter adapter;
    /**
     * Total pages reported by the last successful reply. It is 0 until then, which blocks
     * next-page requests because curPage starts at 1.
     */
    private int totalPage;

    /**
     * Page size and the last requested page; curPage is advanced before each next-page request is
     * sent.
     */
    private int limit = 10, curPage = 1;

    /**
     * Accumulates every loaded page; item clicks index into it by adapter position.
     */
    private List<MyFeedbackListDataBean.ListBean> myFeedbackList = new ArrayList<>();


    private void initRecycle() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.feedbackRecycler.setLayoutManager(linearLayoutManager);
        adapter =
                new HomeHeaderAdapter(myFeedbackList, binding.feedbackRecycler, LayoutRes.item_feedback_layout, 19);
        binding.feedbackRecycler.setAdapter(adapter);

        // The click position indexes myFeedbackList directly, so adapter positions must match list
        // indices.
        adapter.setOnItemClickListener(
                new HeaderFooterRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View itemView, int position, Object data) {
                        Intent intent = new Intent(getContext(), ChatActivity.class);
                        intent.putExtra("feedbackId", myFeedbackList.get(position).getId());
                        intent.putExtra("feedbackStatus", myFeedbackList.get(position).getStatus());
                        startActivity(intent);
                    }
                });

        binding.feedbackRecycler.setItemAnimator(new DefaultItemAnimator());

        binding.feedbackRecycler.setOnScrollListener(
                new RecyclerView.OnScrollListener() {
                    // Position of the last visible item, updated on every scroll and read when
                    // scrolling stops.
                    int lastVisibleItem;

                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        lastVisibleItem =
                                layoutManager
                                        .findLastVisibleItemPosition();

                    }

                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        // 滑到底部时加载下一页
                        if (newState == RecyclerView.SCROLL_STATE_IDLE
                                && lastVisibleItem + 1 == adapter.getItemCount()) {
                            if (curPage < totalPage)
                                mPresenter.getMyFeedbackListData(++curPage, limit, UserManager.getInstance().getId());
                        }
                    }

                });
    }

    public MyFeedbackFragment() {
    }

    @Override
    public int getLayoutResource() {
        return LayoutRes.my_feedback_fragment;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        initRecycle();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including a return from ChatActivity, so the list is reloaded from
        // page 1 each time.
        requestMyFeedbackList();

    }

    // 获取我的反馈列表
    private void requestMyFeedbackList() {

        // A network state of 1 shows the no-network layout and leaves the current list untouched.
        // Otherwise the list is emptied, paging restarts at page 1, and the first page is
        // requested.
        if (NetworkUtil.getNetworkState(getContext()) == 1) {
            binding.noNetworkLayout.setVisibility(View.VISIBLE);
        } else {
            binding.noNetworkLayout.setVisibility(View.GONE);
            myFeedbackList.clear();
            adapter.notifyDataSetChanged();
            curPage = 1;
            mPresenter.getMyFeedbackListData(1, limit, UserManager.getInstance().getId());
        }


    }

    /*************************************************************************************************************
     * MVP
     *************************************************************************************************************/
    @Override
    public void showLoading(String title) {
    }

    @Override
    public void stopLoading() {
    }

    @Override
    public void showErrorTip(String msg) {
    }

    @Override
    public void showFeedbackResult(ResultBean result) {
    }

    @Override
    public void showAccessKeyResult(ResultBean result) {
    }

    @Override
    public void showMyFeedbackListResult(ResultBean result) {
        binding.noNetworkLayout.setVisibility(View.GONE);
        // Code 200 appends this page and updates totalPage; the empty view appears only when no
        // items have been loaded at all. Any other code shows the error layout and keeps the items
        // already loaded.
        if (result.getCode() == 200) {
            binding.errorLayout.setVisibility(View.GONE);
            Gson gson = new Gson();
            MyFeedbackListDataBean myFeedbackListDataBean =
                    gson.fromJson(gson.toJson(result.getData()), MyFeedbackListDataBean.class);

            myFeedbackList.addAll(myFeedbackListDataBean.getList());
            adapter.notifyDataSetChanged();

            totalPage = myFeedbackListDataBean.getTotalPage();
            if (myFeedbackList.size() == 0) {
                binding.feedbackRecycler.setVisibility(View.GONE);//没有我的提问
                binding.emptyLayout.setVisibility(View.VISIBLE);

            } else {
                binding.feedbackRecycler.setVisibility(View.VISIBLE);//有我的提问
                binding.emptyLayout.setVisibility(View.GONE);
            }

        } else {
            binding.errorLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public MyFeedbackFragmentBinding initViewBinding(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup container) {
        return MyFeedbackFragmentBinding.inflate(inflater, container, false);
    }
    /*************************************************************************************************************
     * END
     *************************************************************************************************************/
}
