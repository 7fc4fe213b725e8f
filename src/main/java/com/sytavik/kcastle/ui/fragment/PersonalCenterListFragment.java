/*
 * Shows a two-column grid of short videos whose source depends on the tag argument. Tag 0 calls
 * getOwnerShortVideoList, tag 1 calls getLikedShortVideoList with the logged-in user's id, tag 2
 * calls getUserShortVideoList with userId, and tag 3 calls getLikedShortVideoList with userId. For
 * tag 0, local upload records from ShortVideoHelper become ShortVideoBean rows that sit ahead of
 * the server rows. The list reloads from page 1 on every resume and, for tag 0, on an EventBus
 * event with code 35. Scrolling appends later pages, which showData merges into shortVideoList.
 * Tapping a row with review status 1 to 3 opens ShortVideoListActivity and passes the list through
 * WeakCache.
 */
package com.sytavik.kcastle.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sytavik.bostan.R;
import com.sytavik.kcastle.base.BaseFragment;
import com.sytavik.kcastle.bean.EventDataBean;
import com.sytavik.kcastle.bean.ResultBean;
import com.sytavik.kcastle.bean.ShortVideoBean;
import com.sytavik.kcastle.bean.ShortVideoListBean;
import com.sytavik.kcastle.bean.UploadShortVideoBean;
import com.sytavik.kcastle.contract.PersonalCenterFragmentContract;
import com.sytavik.kcastle.model.PersonalCenterFragmentModel;
import com.sytavik.kcastle.presenter.PersonalCenterFragmentPresenter;
import com.sytavik.kcastle.ui.activity.ShortVideoListActivity;
import com.sytavik.kcastle.ui.adapter.HeaderFooterRecyclerAdapter;
import com.sytavik.kcastle.ui.adapter.HomeHeaderAdapter;
import com.sytavik.kcastle.view.SwipeRefreshView;

import com.google.gson.Gson;
import app.network.AppConfig;
import app.storage.ShortVideoHelper;
import app.util.NetworkUtils2;
import app.util.WeakCache;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class PersonalCenterListFragment extends BaseFragment<PersonalCenterFragmentPresenter, PersonalCenterFragmentModel> implements
        PersonalCenterFragmentContract.View, SwipeRefreshLayout.OnRefreshListener,
        SwipeRefreshView.OnLoadMoreListener {
    /**
     * Read from the arguments in onCreate; Bundle.getInt returns 0 when the key is absent.
     */
    public int tag;
    /**
     * Set to -1 when the arguments carry no userId, as with the one-argument newInstance.
     */
    public int userId;
    /**
     * One-based page counter shared by refreshData, the scroll listener and showData; showData
     * uses page == 1 to replace the list instead of appending to it.
     */
    public int page = 1;
    public int limit = 10;
    /**
     * Rows shown by the adapter; for tag 0, page 1 starts with the failed rows, then the uploading
     * rows, then server videos.
     */
    public List<ShortVideoBean> shortVideoList = new ArrayList<ShortVideoBean>();
    /**
     * Raw local records from ShortVideoHelper with status 1 and status 0; refreshData rebuilds
     * both on every call.
     */
    public List<UploadShortVideoBean> uploadingVideoList = new ArrayList<>();
    public List<UploadShortVideoBean> faildVidoeList = new ArrayList<>();
    /**
     * ShortVideoBean rows converted from the two record lists above, marked with review status 4
     * and 5.
     */
    public List<ShortVideoBean> uploadingList = new ArrayList<>();
    public List<ShortVideoBean> uploadFailedList = new ArrayList<>();
    /**
     * Set from each parsed response and compared with page before the scroll listener requests
     * more.
     */
    public int totalPage;
    public HomeHeaderAdapter adapter;
    public ImageView ivNodata;
    public TextView tvNodata;
    public RelativeLayout rlNodata;
    public RecyclerView recycleview;
    public ShortVideoHelper shortVideoHelper;

    public static PersonalCenterListFragment newInstance(int tag) {
        PersonalCenterListFragment instance = new PersonalCenterListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tag", tag);
        instance.setArguments(bundle);
        return instance;
    }

    /**
     * Same as the one-argument form but also stores userId, which tags 2 and 3 send with their
     * requests.
     */
    public static PersonalCenterListFragment newInstance(int tag, int userId) {
        PersonalCenterListFragment instance = new PersonalCenterListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tag", tag);
        bundle.putInt("userId", userId);
        instance.setArguments(bundle);
        return instance;
    }


    @Override
    public int getLayoutResource() {
        return R.layout.fragment_personal_center_video_list;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        shortVideoHelper = new ShortVideoHelper(getContext());
        // GridLayoutManager extends LinearLayoutManager, so the cast in onScrolled holds.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        recycleview.setLayoutManager(gridLayoutManager);
        adapter = new HomeHeaderAdapter(shortVideoList, recycleview, R.layout.item_short_video_item, 23);
        adapter.setOnItemClickListener(new HeaderFooterRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position, Object itemData) {
                // Local rows carry status 4 or 5, so tapping them does nothing.
                if (shortVideoList.get(position).getReviewStatus() == 1 || shortVideoList.get(position).getReviewStatus() == 2 || shortVideoList.get(position).getReviewStatus() == 3) {
                    Intent intent = new Intent(getContext(), ShortVideoListActivity.class);
                    // For tag 0 the local rows come first, so they are subtracted. Example: with 2
                    // failed and 1 uploading row, tapping position 5 sends 2.
                    intent.putExtra("position", tag == 0 ? position - uploadFailedList.size() - uploadingList.size() : position);
                    intent.putExtra("page", page);
                    intent.putExtra("tag", tag);
                    intent.putExtra("userId", userId);
                    getContext().startActivity(intent);
                    // Local rows are taken out of shortVideoList before caching it, so the cached
                    // list holds only server rows and matches the adjusted position.
                    if (uploadFailedList != null && uploadFailedList.size() != 0) {
                        shortVideoList.removeAll(uploadFailedList);
                    }
                    if (uploadingList != null && uploadingList.size() != 0) {
                        shortVideoList.removeAll(uploadingList);
                    }
                    shortVideoList.removeAll(uploadingList);
                    // Handed over under the key "videoList" instead of as an Intent extra.
                    WeakCache.getInstance().put("videoList", shortVideoList);
                }
            }
        });
        recycleview.setAdapter(adapter);
        recycleview.setItemAnimator(new DefaultItemAnimator());
        recycleview.setOnScrollListener(new RecyclerView.OnScrollListener() {
            public int lastVisibleItem;


            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Load the next page once scrolling stops on the last item
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == adapter.getItemCount()) {
                    // Uses the same tag-to-request mapping as refreshData, and page is advanced
                    // before the call, so it names the page being fetched.
                    if (tag==0&&page < totalPage) {
                        mPresenter.getOwnerShortVideoList(++page, limit);
                    } else if (tag==1&&page < totalPage) {
                        mPresenter.getLikedShortVideoList(++page, limit, AppConfig.getUser().getId());
                    } else if (tag==2&&page < totalPage) {
                        mPresenter.getUserShortVideoList(++page, limit, userId);
                    } else if (tag==3&&page < totalPage){
                        mPresenter.getLikedShortVideoList(++page, limit, userId);
                    }
                }
            }


            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Position of the last visible cell, compared with getItemCount when scrolling
                // goes idle.
                lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            tag = args.getInt("tag");
            userId = args.getInt("userId", -1);
        }
        // EventBus fails on a second register of the same subscriber, so the check guards repeat
        // onCreate calls.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so no events reach the fragment after it is
        // destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * MAIN thread mode delivers the event on the main thread, so refreshData can update views
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEven(EventDataBean event) {
        // Only the tag-0 list reloads on this event; other tags and codes are ignored.
        if (event.getCode() == 35&&tag==0) {
            refreshData();
        }
    }

    @Override
    public void showLoading(String loadTip) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume rebuilds the local rows and reloads page 1.
        refreshData();
    }

    /**
     * Clearing all four local lists first keeps rows from piling up across repeated refreshes.
     */
    private void refreshData() {
        Log.e("onResume","refreshData");
        page=1;
        if (uploadingVideoList!=null&&uploadingVideoList.size()!=0){
            uploadingVideoList.clear();
        }
        if (faildVidoeList!=null&&faildVidoeList.size()!=0){
            faildVidoeList.clear();
        }
        if (uploadingList!=null&&uploadingList.size()!=0){
            uploadingList.clear();
        }
        if (uploadFailedList!=null&&uploadFailedList.size()!=0){
            uploadFailedList.clear();
        }
        // Local uploads are listed with review status 4 (uploading) or 5 (failed)
        List<UploadShortVideoBean> all = shortVideoHelper.getAllVideos();
        // With no stored uploads, the local row lists stay empty and only server rows appear.
        if (all == null || all.size() == 0) {

        } else {
            // Helper status 1 becomes uploading rows with review status 4; status 0 becomes failed
            // rows with review status 5.
            uploadingVideoList.addAll(shortVideoHelper.getVideosByStatus(1));
            faildVidoeList.addAll(shortVideoHelper.getVideosByStatus(0));
            if (uploadingVideoList != null && uploadingVideoList.size() != 0) {
                for (UploadShortVideoBean bean : uploadingVideoList) {
                    ShortVideoBean uploadingBean = new ShortVideoBean();
                    uploadingBean.setCoverUrl(bean.getCoverPath());
                    // The local video path is stored in the videoId field of the converted row.
                    uploadingBean.setVideoId(bean.getVideoPath());
                    uploadingBean.setDescription(bean.getDesc());
                    uploadingBean.setThemeId(bean.getThemeId());
                    uploadingBean.setReviewStatus(4);
                    uploadingBean.setIsSave(bean.getIsSave());
                    uploadingBean.setVideoWidth(bean.getVideoWidth());
                    uploadingBean.setVideoHeight(bean.getVideoHeight());
                    uploadingBean.setConfig(bean.getConfig());
                    uploadingList.add(uploadingBean);
                }
            }
            if (faildVidoeList != null && faildVidoeList.size() != 0) {
                for (UploadShortVideoBean bean : faildVidoeList) {
                    ShortVideoBean faildBean = new ShortVideoBean();
                    faildBean.setCoverUrl(bean.getCoverPath());
                    faildBean.setVideoId(bean.getVideoPath());
                    faildBean.setDescription(bean.getDesc());
                    faildBean.setThemeId(bean.getThemeId());
                    faildBean.setReviewStatus(5);
                    faildBean.setIsSave(bean.getIsSave());
                    faildBean.setVideoWidth(bean.getVideoWidth());
                    faildBean.setVideoHeight(bean.getVideoHeight());
                    faildBean.setConfig(bean.getConfig());
                    uploadFailedList.add(faildBean);
                }
            }
        }

        // Only tag 0 checks connectivity. When offline, it shows just the local rows. The other
        // tags send their request directly.
        if (tag==0) {
        if (NetworkUtils2.isConnected(getActivity())){
            mPresenter.getOwnerShortVideoList(page, limit);
        } else {
            // Offline, the list is replaced with failed rows first, then uploading rows, matching
            // the order showData uses.
            if (shortVideoList != null && shortVideoList.size() != 0) {
                shortVideoList.clear();
            }
                if (tag==0) {
                    shortVideoList.addAll(uploadFailedList);
                shortVideoList.addAll(uploadingList);
                    adapter.notifyDataSetChanged();
                }
            }
        } else if (tag==1){
            mPresenter.getLikedShortVideoList(page, limit, AppConfig.getUser().getId());
        }else if (tag==2){
            mPresenter.getUserShortVideoList(page, limit, userId);
        } else if (tag==3){
            mPresenter.getLikedShortVideoList(page, limit, userId);
        }
    }

    @Override
    public void showData(ResultBean resultBean) {
        // Any other code leaves the list and the no-data panel as they were.
        if (resultBean.getCode() == 200) {
            // Page 1 replaces the list, with tag 0 putting its local rows back in front; later
            // pages only append.
            if (page == 1) {
                if (shortVideoList != null && shortVideoList.size() != 0) {
                    shortVideoList.clear();
                }
                if (tag==0) {
                    shortVideoList.addAll(uploadFailedList);
                    shortVideoList.addAll(uploadingList);
                }
            }
            Gson gson = new Gson();
            // getData() is turned back into JSON and parsed as ShortVideoListBean.
            String json = gson.toJson(resultBean.getData());
            ShortVideoListBean shortVideoInfoBean = gson.fromJson(json, ShortVideoListBean.class);
            if (shortVideoInfoBean != null) {
                // If parsing yields null, the previous totalPage is kept.
                totalPage = shortVideoInfoBean.getTotalPage();
            }
            // The no-data panel depends on the whole list. Example: tag 0 with one failed upload
            // and an empty server page keeps the panel hidden.
            if (shortVideoInfoBean == null || shortVideoInfoBean.getList().size() == 0) {
                if (shortVideoList.size() == 0) {
                    rlNodata.setVisibility(View.VISIBLE);
                } else {
                    rlNodata.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
            } else {
                rlNodata.setVisibility(View.GONE);
                // Server rows are appended after any local rows already in the list.
                shortVideoList.addAll(shortVideoInfoBean.getList());
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }
}
