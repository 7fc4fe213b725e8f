/*
 * Shows a two-column grid of short videos for the list kind given by the "tag" argument: 0 is the
 * user's own videos, 1 the logged-in user's likes, 2 the videos of userId and 3 the likes of
 * userId. refreshData runs on every resume, and on event code 35 when tag is 0. It resets to page
 * 1, turns local upload records into placeholder items and asks the presenter for page 1. showData
 * handles each result: on page 1 it replaces the list, putting failed and then uploading
 * placeholders first when tag is 0, and on later pages it appends. Scrolling to the last item
 * loads further pages while page is below totalPage. Tapping a reviewed video opens
 * ShortVideoListActivity.
 */
package com.sytavik.bostan.ui.fragment;

import res.LayoutRes;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import user.UserManager;

import com.google.gson.Gson;
import com.sytavik.bostan.base.BaseFragment;
import com.sytavik.bostan.bean.EventDataBean;
import com.sytavik.bostan.bean.ResultBean;
import com.sytavik.bostan.bean.ShortVideoBean;
import com.sytavik.bostan.bean.ShortVideoListBean;
import com.sytavik.bostan.bean.UploadShortVideoBean;
import com.sytavik.bostan.contract.PersonalCenterFragmentContract;
import com.sytavik.bostan.model.PersonalCenterFragmentModel;
import com.sytavik.bostan.presenter.PersonalCenterFragmentPresenter;
import com.sytavik.bostan.ui.activity.ShortVideoListActivity;
import com.sytavik.bostan.ui.adapter.HeaderFooterRecyclerAdapter;
import com.sytavik.bostan.ui.adapter.HomeHeaderAdapter;
import com.sytavik.bostan.view.SwipeRefreshView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import databinding.PersonalCenterListBinding;

import helper.ShortVideoLocalHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import utils.CacheManager;
import utils.NetworkSpeedCheck;

public class PersonalCenterListFragment extends BaseFragment<PersonalCenterFragmentPresenter, PersonalCenterFragmentModel, PersonalCenterListBinding> implements PersonalCenterFragmentContract.View, SwipeRefreshLayout.OnRefreshListener, SwipeRefreshView.OnLoadMoreListener {

    /**
     * Wraps shortVideoList itself, so the list is changed in place and then announced with
     * notifyDataSetChanged.
     */
    private HomeHeaderAdapter adapter;
    /**
     * page is incremented before each load-more request and reset to 1 by refreshData. totalPage
     * comes from the latest response, and paging stops once page reaches it.
     */
    private int page = 1, totalPage;
    private int limit = 10;
    /**
     * Selects which presenter call feeds the list; see the branches in refreshData and the scroll
     * listener.
     */
    private int tag;
    /**
     * Stays -1 when the fragment was created without a userId argument.
     */
    private int userId;
    private List<ShortVideoBean> shortVideoList = new ArrayList<>();
    /**
     * Raw local records in status 1 (uploading) and status 0 (failed), refilled by each
     * refreshData.
     */
    private List<UploadShortVideoBean> uploadingVideoList = new ArrayList<>();
    private List<UploadShortVideoBean> faildVidoeList = new ArrayList<>();
    private ShortVideoLocalHelper shortVideoHelper;
    /**
     * Placeholder ShortVideoBeans built from the raw records, with review status 4 for uploading
     * and 5 for failed.
     */
    private List<ShortVideoBean> uploadingList = new ArrayList<>();
    private List<ShortVideoBean> uploadFailedList = new ArrayList<>();

    /**
     * Used for lists that need no other user's id; onCreate then falls back to -1 for userId.
     */
    public static PersonalCenterListFragment newInstance(int tag) {
        PersonalCenterListFragment fragment = new PersonalCenterListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tag", tag);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static PersonalCenterListFragment newInstance(int tag, int userId) {
        PersonalCenterListFragment fragment = new PersonalCenterListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tag", tag);
        bundle.putInt("userId", userId);
        fragment.setArguments(bundle);
        return fragment;

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            tag = bundle.getInt("tag");
            userId = bundle.getInt("userId", -1);
        }

        // Guarded because EventBus rejects registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the registration in onCreate so events stop reaching a destroyed fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public PersonalCenterListBinding initViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return PersonalCenterListBinding.inflate(inflater, container, false);
    }

    @Override
    public int getLayoutResource() {
        return LayoutRes.fragmentPersonalCenterList;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        // Must exist before onResume calls refreshData, which reads local upload records through
        // it.
        shortVideoHelper = new ShortVideoLocalHelper(getContext());
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        binding.recyclerView.setLayoutManager(layoutManager);
        adapter = new HomeHeaderAdapter(shortVideoList, binding.recyclerView, LayoutRes.itemShortVideo, 23);
        adapter.setOnItemClickListener(new HeaderFooterRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, Object baseBean) {
                // Only server videos in review status 1, 2 or 3 open the player; the uploading (4)
                // and failed (5) placeholders ignore taps.
                if (shortVideoList.get(position).getReviewStatus() == 1 || shortVideoList.get(position).getReviewStatus() == 2 || shortVideoList.get(position).getReviewStatus() == 3) {
                    Intent intent = new Intent(getContext(), ShortVideoListActivity.class);
                    // Tag 0 puts the local placeholders first, so they are subtracted to turn the
                    // tap position into an index among the server videos. For example, 1 failed
                    // and 2 uploading items with a tap at position 5 give index 2.
                    intent.putExtra("position", tag == 0 ? position - uploadFailedList.size() - uploadingList.size() : position);
                    intent.putExtra("page", page);
                    intent.putExtra("tag", tag);
                    intent.putExtra("userId", userId);
                    getContext().startActivity(intent);

                    // Placeholders are stripped before the list is cached under "videoList", so
                    // the cached list and the adjusted position both count server videos only.
                    if (uploadFailedList != null && uploadFailedList.size() != 0) {
                        shortVideoList.removeAll(uploadFailedList);
                    }
                    if (uploadingList != null && uploadingList.size() != 0) {
                        shortVideoList.removeAll(uploadingList);
                    }
                    shortVideoList.removeAll(uploadingList);

                    CacheManager.getInstance().put("videoList", shortVideoList);
                }
            }
        });
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        // onScrolled keeps lastVisibleItem current, and the next page is requested only when
        // scrolling stops on the adapter's last item. For example, with 10 items and item 9
        // visible, 9 + 1 == 10 triggers the request.
        binding.recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            private int lastVisibleItem;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == adapter.getItemCount()) {
                    // Tag 1 uses the logged-in user's id and tag 3 uses the userId argument; page
                    // is incremented before the call so showData appends rather than replaces.
                    if (tag == 0 && page < totalPage) {
                        mPresenter.getOwnerShortVideoList(++page, limit);
                    } else if (tag == 1 && page < totalPage) {
                        mPresenter.getLikedShortVideoList(++page, limit, UserManager.getInstance().getId());
                    } else if (tag == 2 && page < totalPage) {
                        mPresenter.getUserShortVideoList(++page, limit, userId);
                    } else if (tag == 3 && page < totalPage) {
                        mPresenter.getLikedShortVideoList(++page, limit, userId);
                    }

                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast holds because GridLayoutManager extends LinearLayoutManager.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();

            }
        });


    }

    /**
     * Delivered on the main thread because refreshData may touch the adapter directly; only the
     * own-videos list reacts to code 35.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEven(EventDataBean event) {
        if (event.getCode() == 35 && tag == 0) {
            refreshData();
        }

    }


    /**
     * Paging is driven by the scroll listener in initView instead.
     */
    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void showLoading(String message) {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 on every resume, so returning from the player or an upload shows
        // fresh data.
        refreshData();
    }

    private void refreshData() {
        Log.e("onResume", "refreshData");
        // Clearing all four lists first keeps repeated refreshes from stacking duplicate
        // placeholders.
        page = 1;
        uploadingVideoList.clear();
        faildVidoeList.clear();
        uploadingList.clear();
        uploadFailedList.clear();

        // The full list is only checked for emptiness; the status queries below fill the two
        // lists.
        List<UploadShortVideoBean> uploadShortVideoBeans = shortVideoHelper.getAll();

        if (uploadShortVideoBeans == null || uploadShortVideoBeans.size() == 0) {

        } else {
            uploadingVideoList.addAll(shortVideoHelper.getByStatus(1));
            faildVidoeList.addAll(shortVideoHelper.getByStatus(0));
            if (uploadingVideoList != null && uploadingVideoList.size() != 0) {
                for (UploadShortVideoBean uploadingVideo : uploadingVideoList) {
                    ShortVideoBean shortVideoBean = new ShortVideoBean();
                    shortVideoBean.setCoverUrl(uploadingVideo.getCoverPath());
                    // The local video path is stored in the videoId field of the placeholder.
                    shortVideoBean.setVideoId(uploadingVideo.getVideoPath());
                    shortVideoBean.setDescription(uploadingVideo.getDesc());
                    shortVideoBean.setThemeId(uploadingVideo.getThemeId());
                    // Review status 4 marks an uploading placeholder, which the click handler will
                    // not open.
                    shortVideoBean.setReviewStatus(4);
                    shortVideoBean.setIsSave(uploadingVideo.getIsSave());
                    shortVideoBean.setVideoWidth(uploadingVideo.getVideoWidth());
                    shortVideoBean.setVideoHeight(uploadingVideo.getVideoHeight());
                    shortVideoBean.setConfig(uploadingVideo.getConfig());
                    uploadingList.add(shortVideoBean);
                }
            }
            if (faildVidoeList != null && faildVidoeList.size() != 0) {
                for (UploadShortVideoBean faildVido : faildVidoeList) {
                    ShortVideoBean shortVideoBean = new ShortVideoBean();
                    shortVideoBean.setCoverUrl(faildVido.getCoverPath());
                    shortVideoBean.setVideoId(faildVido.getVideoPath());
                    shortVideoBean.setDescription(faildVido.getDesc());
                    shortVideoBean.setThemeId(faildVido.getThemeId());
                    // Review status 5 marks a failed placeholder.
                    shortVideoBean.setReviewStatus(5);
                    shortVideoBean.setIsSave(faildVido.getIsSave());
                    shortVideoBean.setVideoWidth(faildVido.getVideoWidth());
                    shortVideoBean.setVideoHeight(faildVido.getVideoHeight());
                    shortVideoBean.setConfig(faildVido.getConfig());
                    uploadFailedList.add(shortVideoBean);
                }
            }
        }
        // Only the own-videos list has an offline branch; the other tags request from the
        // presenter regardless of network state.
        if (tag == 0) {
            if (NetworkSpeedCheck.isNetworkAvailable(getActivity())) {
                mPresenter.getOwnerShortVideoList(page, limit);
            } else {
                // offline: show only the local uploading and failed videos
                shortVideoList.clear();
                if (tag == 0) {
                    shortVideoList.addAll(uploadFailedList);
                    shortVideoList.addAll(uploadingList);
                }
                adapter.notifyDataSetChanged();
            }
        } else if (tag == 1) {
            mPresenter.getLikedShortVideoList(page, limit, UserManager.getInstance().getId());
        } else if (tag == 2) {
            mPresenter.getUserShortVideoList(page, limit, userId);
        } else if (tag == 3) {
            mPresenter.getLikedShortVideoList(page, limit, userId);
        }

    }

    /**
     * Results with a code other than 200 are ignored and leave the list as it was.
     */
    @Override
    public void showData(ResultBean resultBean) {
        if (resultBean.getCode() == 200) {
            // A page-1 result replaces everything, with failed placeholders, then uploading ones,
            // then server videos.
            if (page == 1) {
                shortVideoList.clear();
                if (tag == 0) {
                    shortVideoList.addAll(uploadFailedList);
                    shortVideoList.addAll(uploadingList);
                }

            }
            Gson gson = new Gson();
            // The untyped data is round-tripped through JSON to map it onto ShortVideoListBean.
            ShortVideoListBean shortVideoListBean = gson.fromJson(gson.toJson(resultBean.getData()), ShortVideoListBean.class);
            totalPage = shortVideoListBean.getTotalPage();
            if (shortVideoListBean.getList().size() != 0) {//list有数据
                binding.emptyView.setVisibility(View.GONE);
                shortVideoList.addAll(shortVideoListBean.getList());
                adapter.notifyDataSetChanged();
            } else {//list为空
                // The empty view appears only when nothing at all is listed. For example, an empty
                // server page alongside two local placeholders keeps it hidden.
                if (shortVideoList.size() == 0) {
                    binding.emptyView.setVisibility(View.VISIBLE);
                } else {
                    binding.emptyView.setVisibility(View.GONE);

                }
                adapter.notifyDataSetChanged();
            }

        }
    }
}
