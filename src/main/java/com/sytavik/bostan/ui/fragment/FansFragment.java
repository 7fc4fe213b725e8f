/*
 * Shows one paged list of users, either followed users or fans depending on the tag argument, and
 * keeps the host FollowAndFanActivity told of the count. Each load path (first set-up,
 * pull-to-refresh, becoming visible, load more) asks the presenter for a page of limit rows, using
 * getFollowerList for tags 0 and 2 or getFanList for tags 1 and 3. The presenter answers through
 * showData or showErrorTip. The page field is state shared by these paths: each request sets or
 * advances it before the call, and the response uses it to decide whether to clear the list or
 * roll the page back after a failure. Follow and unfollow taps arrive as EventBus events, which
 * adjust the count and call the presenter.
 */
package com.sytavik.bostan.ui.fragment;

import a9.ColorRes;
import a9.LayoutRes;
import a9.StringRes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.sytavik.bostan.base.BaseFragment;
import com.sytavik.bostan.bean.EventDataBean;
import com.sytavik.bostan.bean.FollowedBean;
import com.sytavik.bostan.bean.FollowedUserBean;
import com.sytavik.bostan.bean.ResultBean;
import com.sytavik.bostan.contract.FanFragmentContract;
import com.sytavik.bostan.model.FollowedModel;
import com.sytavik.bostan.presenter.FollowedPresenter;
import com.sytavik.bostan.ui.activity.FollowAndFanActivity;
import com.sytavik.bostan.ui.adapter.HomeHeaderAdapter;
import com.sytavik.bostan.view.SwipeRefreshView;

import dd.EventBus;
import dd.Subscribe;

import e9.FansFragmentBinding;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class FansFragment extends BaseFragment<FollowedPresenter, FollowedModel, FansFragmentBinding>
        implements FanFragmentContract.View, SwipeRefreshLayout.OnRefreshListener, SwipeRefreshView.OnLoadMoreListener {
    private int tag;    // tag是用来判断当前所显示的fragment是粉丝列表还是关注列表
    /**
     * Passed unchanged to every list request; it is -1 when the arguments carry no userId.
     */
    private int userId;

    /**
     * Page last requested, counting from 1; showData clears the list only while it is 1.
     */
    private int page = 1;
    /**
     * Page size sent with every request and also given to the refresh view as its item count.
     */
    private int limit = 10;
    /**
     * Page count from the last successful response; onLoadMore stops requesting once page would
     * pass it.
     */
    private int totalPage;
    /**
     * Total count from the last response, moved by one on follow and unfollow events and reported
     * to the activity.
     */
    private int num;

    /**
     * Backing list handed to the adapter, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<FollowedUserBean> followedUserList = new ArrayList<>();

    private HomeHeaderAdapter adapter;

    /**
     * The arguments carry only the tag, so onCreate reads userId as -1.
     */
    public static FansFragment newInstance(int tag) {
        FansFragment fragment = new FansFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tag", tag);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static FansFragment newInstance(int tag, int userId) {
        FansFragment fragment = new FansFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tag", tag);
        bundle.putInt("userId", userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutResource() {
        return LayoutRes.fragment_fans;
    }

    @Override
    public void initPresenter() {
        // The view and model are bound before the first request below so its response can reach
        // showData.
        mPresenter.setVM(this, mModel);
        switch (tag) {
            case 0:
                mPresenter.getFollowerList(page, limit, userId);
                break;
            case 1:
                mPresenter.getFanList(page, limit, userId);
                break;
            case 2:
                mPresenter.getFollowerList(page, limit, userId);
                break;
            case 3:
                mPresenter.getFanList(page, limit, userId);
                break;
        }
        // The isRegistered check keeps a repeat call from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void initView() {
        binding.srlFollowedRefresh.setOnRefreshListener(this);
        binding.srlFollowedRefresh.setOnLoadMoreListener(this);
        binding.srlFollowedRefresh.setColorSchemeResources(ColorRes.deep_sky_blue,
                ColorRes.lime, ColorRes.orangered);
        binding.srlFollowedRefresh.measure(0, 0);
        binding.srlFollowedRefresh.setItemCount(limit);
        binding.rvShowFollowList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Tags 0 and 2 show followed users and tags 1 and 3 show fans; this picks the empty-list
        // text and the adapter's last argument, which differ only between those two groups.
        if (tag == 0 || tag == 2) {
            binding.tvNoData.setText(getString(StringRes.followerIsEmpty));
            adapter = new HomeHeaderAdapter(followedUserList, binding.rvShowFollowList, LayoutRes.item_followed_user, 21);
        } else {
            binding.tvNoData.setText(getString(StringRes.fansIsEmpty));
            adapter = new HomeHeaderAdapter(followedUserList, binding.rvShowFollowList, LayoutRes.item_followed_user, 22);
        }
        binding.rvShowFollowList.setAdapter(adapter);
        binding.rvShowFollowList.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public FansFragmentBinding initViewBinding(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup container) {
        return FansFragmentBinding.inflate(inflater, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            tag = bundle.getInt("tag");
            // An absent userId defaults to -1; with no arguments at all, both tag and userId keep
            // 0.
            userId = bundle.getInt("userId", -1);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initPresenter so a destroyed fragment receives no more
        // events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Runs on the main thread, so num and followedUserList are only touched from the UI thread.
     * Every registered instance gets each event; one that is not resumed (on an activity further
     * back) ignores it, and the tag checks make only the matching list react, so
     * event.getPosition() indexes the tapped list's followedUserList.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEven(EventDataBean event) {
        if (!isResumed()) return;
        FollowedUserBean followedUserBean;
        switch (event.getCode()) {
            case 25:  // 关注数目+1,收到eventbus通知后分别处理，4个fragment只管储存自身件数
                if (tag == 0 || tag == 2) {
                    ((FollowAndFanActivity) mActivity).setResult(tag, ++num);
                    // Rows in the followed list use getFollowId, while rows in the fan list below
                    // use getFansId, as the user to follow or unfollow.
                    followedUserBean = followedUserList.get(event.getPosition());
                    mPresenter.followPeople(followedUserBean.getFollowId());
                }
                break;
            case 26:  // 关注数目-1,收到eventbus通知后分别处理
                if (tag == 0 || tag == 2) {
                    ((FollowAndFanActivity) mActivity).setResult(tag, --num);
                    followedUserBean = followedUserList.get(event.getPosition());
                    mPresenter.cancleFollowPeople(followedUserBean.getFollowId());
                }
                break;
            case 27:  // 在粉丝列表中关注该粉丝,收到eventbus通知后分别处理
                if (tag == 1 || tag == 3) {
                    ((FollowAndFanActivity) mActivity).setFollowingNum(1);
                    followedUserBean = followedUserList.get(event.getPosition());
                    mPresenter.followPeople(followedUserBean.getFansId());
                }
                break;
            case 28:  // 在粉丝列表中取消关注该粉丝,收到eventbus通知后分别处理
                if (tag == 1 || tag == 3) {
                    ((FollowAndFanActivity) mActivity).setFollowingNum(0);
                    followedUserBean = followedUserList.get(event.getPosition());
                    mPresenter.cancleFollowPeople(followedUserBean.getFansId());
                }
                break;
        }
    }

    /**
     * 上拉加载更多，获取关注或粉丝列表
     */
    @Override
    public void onLoadMore() {
        // page is advanced first and stepped back if no request goes out; for example, with
        // totalPage 3 and page 3, page becomes 4, fails the check and returns to 3.
        page++;
        if (tag == 0 && page <= totalPage) {
            mPresenter.getFollowerList(page, limit, userId);
        } else if (tag == 1 && page <= totalPage) {
            mPresenter.getFanList(page, limit, userId);
        } else if (tag == 2 && page <= totalPage) {
            mPresenter.getFollowerList(page, limit, userId);
        } else if (tag == 3 && page <= totalPage) {
            mPresenter.getFanList(page, limit, userId);
        } else {
            // Also reached for a tag outside 0 to 3, so page is left where it was.
            page--;
        }
    }

    /**
     * 下拉刷新，获取关注或粉丝列表
     */
    @Override
    public void onRefresh() {
        // Resetting page to 1 makes showData clear the old rows when the response arrives.
        page = 1;
        switch (tag) {
            case 0:
                mPresenter.getFollowerList(page, limit, userId);
                break;
            case 1:
                mPresenter.getFanList(page, limit, userId);
                break;
            case 2:
                mPresenter.getFollowerList(page, limit, userId);
                break;
            case 3:
                mPresenter.getFanList(page, limit, userId);
                break;
        }
    }

    @Override
    public void showData(ResultBean result) {
        // Only code 200 is handled. Any other code leaves the list as it was and stops the refresh
        // indicators.
        if (result.getCode() == 200) {
            // Only a first-page response clears the list. Every response stops both the refresh and
            // load-more indicators.
            if (page == 1) {
                followedUserList.clear();
                adapter.notifyDataSetChanged();
            }
            binding.srlFollowedRefresh.setRefreshing(false);
            binding.srlFollowedRefresh.setLoading(false);
            Gson gson = new Gson();
            // Round-trips getData through JSON so that whatever object the result holds is rebuilt
            // as a FollowedBean.
            FollowedBean followedBean = gson.fromJson(gson.toJson(result.getData()), FollowedBean.class);
            if (followedBean != null) {
                num = followedBean.getTotalCount(); // 获取到总数量
                totalPage = followedBean.getTotalPage();
                ((FollowAndFanActivity) mActivity).setResult(tag, num);
            }
            // An empty or missing page adds nothing. The no-data view is shown only when the whole
            // list is still empty, so an empty later page keeps earlier rows visible.
            if (followedBean != null && followedBean.getList().size() != 0) {
                binding.noDataView.setVisibility(View.GONE);
                followedUserList.addAll(followedBean.getList());
                adapter.notifyDataSetChanged();
            } else {
                if (followedUserList.size() == 0) {
                    binding.noDataView.setVisibility(View.VISIBLE);
                }
            }
        } else {
            endFailedRequest();
        }
    }

    /**
     * Stops both indicators and undoes the page advance of a failed load more, so the next load
     * more asks for the same page again; for example, a failure on page 3 sets page back to 2,
     * while page 1 stays at 1.
     */
    private void endFailedRequest() {
        binding.srlFollowedRefresh.setRefreshing(false);
        binding.srlFollowedRefresh.setLoading(false);
        if (page > 1) {
            page--;
        }
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {
        endFailedRequest();
        // The toast needs an attached activity; a null or empty message only ends the request.
        if (getActivity() != null && msg != null && !msg.isEmpty()) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void ifFollowPeople(ResultBean result) {

    }

    /**
     * 切换ViewPager的fragment时会调用，第一次进入时，也会被调用,第一次进入被是优先于initView()调用的
     * 所以要对mPresenter进行判空
     *
     * @param isVisibleToUser 当前页面是否对用户可见
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {  // 说明该页面可见，即第|tag|个fragment
            if (mPresenter != null) {
                // Reset to 1 so the reload replaces the list instead of appending to it.
                page = 1;
                switch (tag) {
                    case 0:
                        mPresenter.getFollowerList(page, limit, userId);
                        break;
                    case 1:
                        mPresenter.getFanList(page, limit, userId);
                        break;
                    case 2:
                        mPresenter.getFollowerList(page, limit, userId);
                        break;
                    case 3:
                        mPresenter.getFanList(page, limit, userId);
                        break;
                }
            }
        }
    }
}
