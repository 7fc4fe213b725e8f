/*
 * Shows one paged list of users: the ones being followed when tag is 0 or 2, or the fans when tag
 * is 1 or 3. It also keeps the hosting FollowAndFanActivity's counts in step with that list. Each
 * fetch goes through the presenter with page, limit and userId, and the answer comes back in
 * showData, which replaces the rows on page 1 and appends them on later pages. Pull-to-refresh and
 * becoming visible start again at page 1, while load-more moves page forward only up to the
 * totalPage from the last answer. Follow and unfollow taps arrive as EventBus events, which call
 * the presenter and change the activity's numbers.
 */
package com.sytavik.kcastle.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.sytavik.bostan.R;
import com.sytavik.kcastle.base.BaseFragment;
import com.sytavik.kcastle.bean.EventDataBean;
import com.sytavik.kcastle.bean.FollowedBean;
import com.sytavik.kcastle.bean.FollowedUserBean;
import com.sytavik.kcastle.bean.ResultBean;
import com.sytavik.kcastle.contract.FanFragmentContract;
import com.sytavik.kcastle.model.FollowedModel;
import com.sytavik.kcastle.presenter.FollowedPresenter;
import com.sytavik.kcastle.ui.activity.FollowAndFanActivity;
import com.sytavik.kcastle.ui.adapter.HomeHeaderAdapter;
import com.sytavik.kcastle.view.SwipeRefreshView;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FansFragment extends BaseFragment<FollowedPresenter, FollowedModel> implements FanFragmentContract.View,
        SwipeRefreshLayout.OnRefreshListener, SwipeRefreshView.OnLoadMoreListener{


    /**
     * page is the last page asked for and starts at 1, limit is the page size, tag picks the list
     * kind, num holds the total count last given to the activity, and totalPage caps load-more.
     */
    public int page=1,limit=10,tag,num,totalPage;
    public HomeHeaderAdapter adapter;
    /**
     * The adapter is given this same list object, so it is changed in place and each change is
     * followed by notifyDataSetChanged instead of replacing the list.
     */
    public List<FollowedUserBean> followedUserList=new ArrayList<>();

    @BindView(R.id.follower_recycleview)
    public RecyclerView followerRecycleview;
    @BindView(R.id.swipe_refresh)
    public SwipeRefreshView swipeRefresh;

    @BindView(R.id.iv_nodata)
    public ImageView ivNodata;
    @BindView(R.id.tv_nodata)
    public TextView tvNodata;
    @BindView(R.id.rl_nodata)
    public RelativeLayout rlNodata;

    /**
     * Whose list is fetched; it is -1 when the arguments carry no userId.
     */
    public int userId;

    /**
     * Stores no userId, so onCreate reads userId as -1.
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
        return R.layout.fragment_fans_follower;
    }

    @Override
    public void initPresenter() {
        // The view and model are attached before any fetch. Tags 0 and 2 both load the followed
        // list, 1 and 3 both load the fans, and any other tag loads nothing here.
        mPresenter.setVM(this,mModel);
        if (tag==0)
            mPresenter.getFollowerList(page,limit,userId);//关注列表
        else if (tag==1)
            mPresenter.getFanList(page,limit,userId);//粉丝列表
        else if (tag==2)
            mPresenter.getFollowerList(page,limit,userId);//关注列表
        else if (tag==3)
            mPresenter.getFanList(page,limit,userId);//粉丝列表
        // The check stops a second call from registering twice; onDestroy removes the
        // registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void initView() {
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setOnLoadMoreListener(this);
        swipeRefresh.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark);
        swipeRefresh.measure(0, 0);
        // Gives the SwipeRefreshView the same page size that every fetch uses.
        swipeRefresh.setItemCount(limit);
        followerRecycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
        if (tag==0||tag==2) {
            //关注列表
            tvNodata.setText(getString(R.string.no_followed_anyone_yet));
            // The adapter gets 21 for the followed list and 22 for the fan list; nothing else
            // differs between the two branches.
            adapter = new HomeHeaderAdapter(followedUserList, followerRecycleview, R.layout.item_follow_item, 21);
        } else {//粉丝列表
            tvNodata.setText(getString(R.string.have_no_followers_yet));
            adapter = new HomeHeaderAdapter(followedUserList, followerRecycleview, R.layout.item_follow_item, 22);
        }
        followerRecycleview.setAdapter(adapter);
        followerRecycleview.setItemAnimator(new DefaultItemAnimator());


    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arg = getArguments();
        if (arg != null) {
            // Without arguments tag stays 0, which is the followed list.
            tag = arg.getInt("tag");
        }
        userId=arg.getInt("userId",-1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
    /**
     * Runs on the main thread because it touches the activity and the list. event.getPosition()
     * indexes the followedUserList of the list that was tapped, which is resumed; a list on an
     * activity further back ignores the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEven(EventDataBean event){
        if (!isResumed()) return;
        switch (event.getCode()) {
            // Codes 25 and 26 act only on followed lists and use the row's followId, 27 and 28 act
            // only on fan lists and use the row's fansId, and other codes do nothing.
            case 25:
                if (tag==0||tag==2) {
                    ((FollowAndFanActivity)mActivity).setResult(tag,++num);
                    mPresenter.followPeople(followedUserList.get(event.getPosition()).getFollowId());

                } break;
            case 26:
                if (tag==0||tag==2) {
                    ((FollowAndFanActivity)mActivity).setResult(tag,--num);
                    mPresenter.cancleFollowPeople(followedUserList.get(event.getPosition()).getFollowId());
                } break;
            case 27:
                if (tag==1||tag==3) {
                    ((FollowAndFanActivity)mActivity).setFollowingNum(1);
                    mPresenter.followPeople(followedUserList.get(event.getPosition()).getFansId());
                } break;
            case 28:
                if (tag==1||tag==3) {
                    ((FollowAndFanActivity)mActivity).setFollowingNum(0);
                    mPresenter.cancleFollowPeople(followedUserList.get(event.getPosition()).getFansId());
                } break;
        }

    }



    @Override
    public void onLoadMore() {
        // page is moved forward first and moved back in the last branch when it would go past
        // totalPage. For example, with totalPage 3 and page 3, page becomes 4, nothing is fetched
        // and page returns to 3. Before the first answer totalPage is 0, so nothing loads.
        page++;
        if (tag==0&&page<=totalPage) {
            mPresenter.getFollowerList(page,limit,userId);//关注列表
        }else  if (tag==1&&page<=totalPage) {
            mPresenter.getFanList(page,limit,userId);//粉丝列表
        } else  if (tag==2&&page<=totalPage) {
            mPresenter.getFollowerList(page,limit,userId);//关注列表
        } else if (tag==3&&page<=totalPage) {
            mPresenter.getFanList(page,limit,userId);//粉丝列表
        }
        else page--;
    }

    @Override
    public void onRefresh() {
        // Only page is reset here; the old rows stay on screen until the page 1 answer clears them
        // in showData.
        page=1;
        if (tag==0) {
            mPresenter.getFollowerList(page,limit,userId);//关注列表
        }else  if (tag==1) {
            mPresenter.getFanList(page,limit,userId);//粉丝列表
        } else if (tag==2) {
            mPresenter.getFollowerList(page,limit,userId);//关注列表
        } else if (tag==3) {
            mPresenter.getFanList(page,limit,userId);//粉丝列表
        }



    }
    /*
     * 定位到这个fragment的时候才会去加载内容
     * */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The null check skips the fetch while there is no presenter; initPresenter makes its own
        // first fetch.
        if (isVisibleToUser &&  mPresenter != null) {
            page=1;
            if (tag==0) {
                mPresenter.getFollowerList(page,limit,userId);//关注列表
            }else  if (tag==1) {
                mPresenter.getFanList(page,limit,userId);//粉丝列表
            }else  if (tag==2) {
                mPresenter.getFollowerList(page,limit,userId);//关注列表
            } else if (tag==3) {
                mPresenter.getFanList(page,limit,userId);//粉丝列表
            }
        }

    }

    @Override
    public void showData(ResultBean resultBean) {
        // Only code 200 counts as success.
        if (resultBean.getCode()== 200){
            // On page 1 the old rows are dropped and the refresh spinner is stopped. Later pages
            // only append. The load-more spinner stops after every page.
            if (page==1) {
                followedUserList.clear();
                adapter.notifyDataSetChanged();
                swipeRefresh.setRefreshing(false);
            }
            swipeRefresh.setLoading(false);
            // 先序列化再反序列化为具体的Bean
            Gson gson = new Gson();
            // The round trip turns getData(), whatever its runtime type, into a FollowedBean; null
            // data gives a null followedBean.
            FollowedBean followedBean = gson.fromJson(
                    gson.toJson(resultBean.getData()), FollowedBean.class);
            // These are read only when followedBean is present. The check below handles a null
            // followedBean.
            if (followedBean != null) {
                // num is reset to the server total, which drops any local +1 or -1 from taps.
                num=followedBean.getTotalCount();
                totalPage=followedBean.getTotalPage();
                ((FollowAndFanActivity) mActivity).setResult(tag,followedBean.getTotalCount());
            }
            // An empty page shows the no-data view only when no rows were loaded before, so an
            // empty later page leaves the earlier rows visible.
            if (followedBean==null||followedBean.getList().size()==0) {
                if (followedUserList.size()==0)
                    rlNodata.setVisibility(View.VISIBLE);
                return;
            }
            rlNodata.setVisibility(View.GONE);
            followedUserList.addAll(followedBean.getList());
            adapter.notifyDataSetChanged();
        } else {
            // Any other code stops both spinners, and a failed later page is asked for again.
            swipeRefresh.setRefreshing(false);
            swipeRefresh.setLoading(false);
            if (page > 1) {
                page--;
            }
        }
    }

    /**
     * The follow and unfollow answers are ignored, because onEven has already changed the counts.
     */
    @Override
    public void ifFollowPeople(ResultBean resultBean) {

    }

    @Override
    public void showLoading(String title) {
    }

    @Override
    public void stopLoading() {
    }

    @Override
    public void showErrorTip(String msg) {

    }

}
