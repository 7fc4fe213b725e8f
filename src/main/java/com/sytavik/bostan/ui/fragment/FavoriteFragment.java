/*
 * Shows the signed-in user's favorite episodes in a two-row horizontal grid, with a recommendation
 * grid below it inside a horizontal scroll view. Each onResume calls doneData, which asks the
 * presenter for the collection list or, for a guest, only for recommendations; the presenter
 * answers through the show...Result callbacks, which rebuild the lists and notify the adapters.
 * Deleting goes through deleteVideoItem, reached from an item click or from the dialog after an
 * episode status check. That status check starts from an EventBus event and stores videoEntity and
 * pos for the later callbacks. Arabic layouts mirror the arrow and the scroll-back logic.
 */
package com.sytavik.bostan.ui.fragment;

import resources.ColorRes;
import resources.DimenRes;
import resources.DrawableRes;
import resources.LayoutRes;
import resources.StringRes;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;

import user.UserManager;

import com.facebook.appevents.AppEventsLogger;
import com.google.gson.Gson;
import com.sytavik.bostan.base.BaseFragment;
import com.sytavik.bostan.bean.EventDataBean;
import com.sytavik.bostan.bean.FavoriteBean;
import com.sytavik.bostan.bean.FavoriteListDataBean;
import com.sytavik.bostan.bean.HistoryEditonBean;
import com.sytavik.bostan.bean.RecommendVideoDataBean;
import com.sytavik.bostan.bean.ResultBean;
import com.sytavik.bostan.contract.AlbumListContract;
import com.sytavik.bostan.model.AlbumListModel;
import com.sytavik.bostan.presenter.AlbumListPresenter;
import com.sytavik.bostan.ui.activity.PlayActivity1;
import com.sytavik.bostan.ui.adapter.HomeHeaderAdapter;
import com.sytavik.bostan.view.MyHorizontalScrollView;

import databinding.ActivityFavoriteBinding;

import db.HistoryRecordStore;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import util.CustomDialog;
import util.ImageUtil;
import util.NetworkUtil;
import util.ScreenUtil;
import util.SpUtils;

public class FavoriteFragment extends BaseFragment<AlbumListPresenter, AlbumListModel, ActivityFavoriteBinding>
        implements AlbumListContract.View, HomeHeaderAdapter.ItemClickListener {

    /**
     * Local history store, read for resume positions and updated when a favorite is removed.
     */
    private HistoryRecordStore historyVideoImpl;
    /**
     * Set by onEven and read later by showEpisodeStatusResult and the dialog's delete button, so
     * those callbacks act on the most recent event's item.
     */
    private FavoriteBean videoEntity;
    private int pos;
    private String language;

    private AppEventsLogger logger;
    private CustomDialog myDialog;

    /**
     * ScrollX of the recommendation scroller after scrolling fully right in Arabic, used as the
     * start position when measuring scroll distance there.
     */
    private int hsListWeight;

    /*分页*/
    private int page = 1;
    /**
     * Page size for the collection request; page stays 1 in this file, so only the first 50
     * favorites are requested.
     */
    private int limit = 50;

    private HomeHeaderAdapter adapter;
    /**
     * Backing list handed to the favorite adapter; the code below edits it in place and then
     * notifies the adapter.
     */
    private List<FavoriteBean> favoriteEditonBeans = new ArrayList<>();
    private List<FavoriteListDataBean.ListBean> videoListData = new ArrayList<>();


    /**
     * Kept in a field so the scroll callback can remove the same listener instance.
     */
    private ViewTreeObserver.OnGlobalLayoutListener onOnGlobalLayoutListener;

    private HomeHeaderAdapter recommendAdapter;
    private List<RecommendVideoDataBean.ListBean> recommendViewList = new ArrayList<>();

    @Override
    public int getLayoutResource() {
        return LayoutRes.fragment_favorite;
    }

    @Override
    public void initPresenter() {
        logger = AppEventsLogger.newLogger(getContext());
        mPresenter.setVM(this, mModel);
        // Captured once here; later Arabic checks use this value, not a live lookup.
        language = Locale.getDefault().getLanguage();
        historyVideoImpl = new HistoryRecordStore(getContext());
    }

    @Override
    public void initView() {
        ImageUtil.setImageDrawableSize(binding.titleImage, getResources().getDrawable(DrawableRes.title_image),
                (int) getResources().getDimension(DimenRes.title_image_width),
                (int) getResources().getDimension(DimenRes.title_image_height));
        // One dialog instance is built here and reused by every dialogPlayVideoTip call.
        myDialog = new CustomDialog(getContext(), 0).create();
        binding.titleBar.backButton.setVisibility(View.GONE);
        initRecycleFavorite();
        initRecycleRecommend();
        // When NetworkUtil reports state 1, the error layout replaces the content and edit
        // controls; the retry button leads back to doneData.
        if (NetworkUtil.getNetworkState(getActivity()) == 1) {
            binding.errorLayout.setVisibility(View.VISIBLE);
            binding.titleBar.editButton.setVisibility(View.GONE);
            binding.contentLayout.setVisibility(View.GONE);
            binding.emptyView.setVisibility(View.GONE);
            binding.recommendTitle.setVisibility(View.GONE);
            binding.arrowImage.setVisibility(View.GONE);
        }
        // && binds tighter than ||, so the Arabic arrow is used when app_language is 1, or when it
        // is -1 and the device language is "ar"; for example app_language 0 on an Arabic device
        // still gets the left-to-right arrow.
        if (SpUtils.getInt("app_language") == 1 || SpUtils.getInt("app_language") == -1 && language.equalsIgnoreCase("ar")) {
            binding.arrowImage.setImageResource(DrawableRes.ic_arrow_rtl);
            binding.scrollBackButton.setScaleX(-1f);
        } else {
            binding.arrowImage.setImageResource(DrawableRes.ic_arrow_ltr);
        }

        // The check keeps a repeated initView from registering this subscriber twice; onDestroy
        // unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        //编辑
        binding.titleBar.editButton.setOnClickListener(view -> {
            // The first item's flag decides the direction for all items: if it is not in delete
            // mode, every item is switched on and the icon becomes edit_done, otherwise all are
            // switched off. An empty list only resets the icon.
            if (favoriteEditonBeans.size() == 0) {
                binding.titleBar.editButton.setImageResource(DrawableRes.ic_edit);
                return;
            }
            if (favoriteEditonBeans.get(0).isDelete()) {
                for (FavoriteBean historyEdition : favoriteEditonBeans) {
                    historyEdition.setDelete(false);
                }
                binding.titleBar.editButton.setImageResource(DrawableRes.ic_edit);
            } else {
                for (FavoriteBean historyEdition : favoriteEditonBeans) {
                    historyEdition.setDelete(true);
                }
                binding.titleBar.editButton.setImageResource(DrawableRes.ic_edit_done);
            }
            adapter.notifyDataSetChanged();
        });

        // The empty listener makes the blocker clickable, so it consumes taps instead of letting
        // them reach the views beneath it.
        binding.clickBlocker.setOnClickListener(view -> {

        });

        binding.retryButton.setOnClickListener(view -> {
            doneData();
        });


        binding.scrollBackButton.setOnClickListener(view -> {
            // In Arabic the content starts at the right edge, so going back means a full scroll
            // right; otherwise scrolling by minus the current offset returns to 0, e.g. scrollX
            // 600 scrolls by -600.
            if ("ar".equalsIgnoreCase(language)) {
                binding.hsList.fullScroll(View.FOCUS_RIGHT);
                binding.scrollBackButton.setVisibility(View.GONE);
            } else {
                int scrollX = binding.hsList.getScrollX();
                binding.hsList.smoothScrollBy(-scrollX, 0);
                binding.scrollBackButton.setVisibility(View.GONE);
            }

        });


    }


    /**
     * Both paths end up requesting recommendations: a guest requests them directly, while a
     * signed-in user's request happens in showCollectionListResult.
     */
    private void doneData() {
        if (UserManager.isLoggedIn(getContext())) {
            mPresenter.getCollectionListData(page, limit, SpUtils.getInt("userId"),
                    SpUtils.getInt("childId"));
        } else {
            binding.emptyView.setVisibility(View.VISIBLE);
            binding.favoriteList.setVisibility(View.GONE);
            binding.titleBar.editButton.setVisibility(View.GONE);
            /*推荐数据*/
            mPresenter.getRecommendVideoData(1, 20, SpUtils.getInt("userId"),
                    SpUtils.getInt("childId"));
        }
    }

    private void initRecycleFavorite() {
        // With HORIZONTAL orientation the span count of 2 means two rows that scroll sideways.
        binding.favoriteList.setLayoutManager(new GridLayoutManager(getContext(),2,
                GridLayoutManager.HORIZONTAL, false));
        adapter = new HomeHeaderAdapter(favoriteEditonBeans, binding.favoriteList,
                LayoutRes.item_home_header, 2);
        // Only the favorite grid reports clicks to this fragment, and onItemClick deletes the
        // clicked favorite.
        adapter.setItemClickListener(this);
        binding.favoriteList.setAdapter(adapter);
        binding.favoriteList.setItemAnimator(new DefaultItemAnimator());
    }


    private void initRecycleRecommend() {
        binding.recommendList.setLayoutManager(new GridLayoutManager(getContext(),2,
                GridLayoutManager.HORIZONTAL, false));
        recommendAdapter = new HomeHeaderAdapter(recommendViewList,
                binding.recommendList, LayoutRes.item_home_header, 1);
        binding.recommendList.setAdapter(recommendAdapter);

        // Runs after each layout pass until the first scroll; the fullScroll is posted so it
        // happens once the scroller has its measured width, and the resulting scrollX becomes the
        // reference offset for the Arabic threshold.
        onOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                binding.hsList.post(new Runnable() {
                    @Override
                    public void run() {
                        if (language.equalsIgnoreCase("ar")) {
                            Log.e("hsList.fullScroll", "hsList.fullScroll");
                            binding.hsList.fullScroll(View.FOCUS_RIGHT);
                            hsListWeight = binding.hsList.getScrollX();
                        }
                    }
                });

            }
        };

        binding.hsList.getViewTreeObserver().addOnGlobalLayoutListener(
                onOnGlobalLayoutListener
        );

        binding.hsList.setHandler(new Handler());
        binding.hsList.setOnScrollStateChangedListener(new MyHorizontalScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(MyHorizontalScrollView.ScrollType scrollType) {
                Log.e("hsList.getScrollX", binding.hsList.getScrollX() + "hsListWeight=" + hsListWeight +
                        "DeviceWidth=" + ScreenUtil.getScreenWidth(getActivity()));
                // Removing the layout listener on the first scroll stops later layouts from
                // snapping the list back and from overwriting hsListWeight.
                binding.hsList.getViewTreeObserver().removeOnGlobalLayoutListener(
                        onOnGlobalLayoutListener);

                if (language.equalsIgnoreCase("ar")) {
                    // The button appears once the user has scrolled more than half a screen from
                    // the start. Example: hsListWeight 1500 and screen width 1080 give a threshold
                    // of 960, so scrollX 900 shows it; left-to-right, scrollX above 540 shows it.
                    if (binding.hsList.getScrollX() < (hsListWeight
                            - ScreenUtil.getScreenWidth(getActivity()) * 0.5)
                    ) {
                        binding.scrollBackButton.setVisibility(View.VISIBLE);
                    } else {
                        binding.scrollBackButton.setVisibility(View.GONE);
                    }
                } else {
                    if (binding.hsList.getScrollX() > ScreenUtil.getScreenWidth(getActivity()) * 0.5) {
                        binding.scrollBackButton.setVisibility(View.VISIBLE);
                    } else {
                        binding.scrollBackButton.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Removes, in place, every recommendation whose id equals an episodeId in removelst, and
     * returns the same list; a null removelst leaves it unchanged.
     */
    public static List<RecommendVideoDataBean.ListBean> listrem(List<RecommendVideoDataBean.ListBean> lst,
                                                                List<FavoriteListDataBean.ListBean> removelst) {
        Iterator<RecommendVideoDataBean.ListBean> sListIterator = lst.iterator();
        while (sListIterator.hasNext()) {

            RecommendVideoDataBean.ListBean e = sListIterator.next();
            int ss = e.getId();
            if (removelst != null) {

                // The inner loop keeps going after a match, so if removelst holds the same episode
                // id twice, the second remove() on an already removed element throws
                // IllegalStateException; the catch prints it and the element stays removed once.
                for (int i = 0; i < removelst.size(); i++) {

                    if (ss == removelst.get(i).getEpisodeId()) {
                        try {
                            sListIterator.remove();
                        } catch (IllegalStateException es) {
                            System.out.print(es.getMessage());
                        }

                    }
                }

            }


        }
        return lst;
    }


    @Override
    public void showCategoriesVideoResult(ResultBean rb) {

    }

    @Override
    public void showCollectionListResult(ResultBean rb) {
        // Anything other than code 200 leaves the current list and visibility untouched.
        if (rb.getCode() == 200) {
            binding.errorLayout.setVisibility(View.GONE);
            binding.contentLayout.setVisibility(View.VISIBLE);
            favoriteEditonBeans.clear();
            Gson gson = new Gson();
            // getData is re-serialized to JSON and parsed again to turn the untyped data into a
            // FavoriteListDataBean.
            FavoriteListDataBean favoriteListDataBean = gson
                    .fromJson(gson.toJson(rb.getData()), FavoriteListDataBean.class);
            if (favoriteListDataBean.getList().size() > 0) {
                binding.titleBar.editButton.setVisibility(View.VISIBLE);
                binding.titleBar.editButton.setImageResource(DrawableRes.ic_edit);
                binding.emptyView.setVisibility(View.GONE);
                binding.favoriteList.setVisibility(View.VISIBLE);
                // Each server bean is copied into a FavoriteBean, mapping name to title and nameAr
                // to titleAr, because the adapter is built on FavoriteBean items.
                for (FavoriteListDataBean.ListBean listBean : favoriteListDataBean.getList()
                ) {
                    Log.e("FavoriteListDataBean", listBean.toString());
                    FavoriteBean favoriteBean1 = new FavoriteBean();
                    favoriteBean1.setEpisodeId(listBean.getEpisodeId());
                    favoriteBean1.setTitle(listBean.getName());
                    favoriteBean1.setTitleAr(listBean.getNameAr());
                    favoriteBean1.setCoverurl(listBean.getCoverurl());
                    favoriteBean1.setViewCount(listBean.getViewCount());
                    favoriteBean1.setMember(listBean.isMember());
                    favoriteEditonBeans.add(favoriteBean1);
                }
                videoListData.addAll(favoriteListDataBean.getList());
                adapter.notifyDataSetChanged();
            } else {
                binding.emptyView.setVisibility(View.VISIBLE);
                binding.favoriteList.setVisibility(View.GONE);
                binding.titleBar.editButton.setVisibility(View.GONE);
            }
            /*推荐数据*/
            mPresenter.getRecommendVideoData(1, 20, SpUtils.getInt("userId"),
                    SpUtils.getInt("childId"));
        }
    }

    @Override
    public void showEpisodeStatusResult(ResultBean rb) {
        // Only a successful response whose data is a Boolean is acted on.
        if (rb.getCode() != 200 || !(rb.getData() instanceof Boolean)) {
            return;
        }
        boolean isVip = (boolean) rb.getData();
        Log.e("TAG", "showEpisodeStatusResult: " + isVip);
        if (isVip) {
            Intent intentDetail = new Intent(getContext(), PlayActivity1.class);
            // History lookup is scoped to the current user and child; if several records match the
            // episode, the last one's position and progress win.
            List<HistoryEditonBean> listHistory = historyVideoImpl.
                    getHistoryList(UserManager.getUser().getId(),
                            SpUtils.getInt("childId"));
            for (HistoryEditonBean bean : listHistory
            ) {
                // videoEntity comes from the onEven call that started this status request.
                if (bean.getEditionId() == videoEntity.getEpisodeId()) {
                    intentDetail.putExtra("playPosition", bean.getPlayPosition());
                    intentDetail.putExtra("mCurrentProgress", bean.getPlayProgress());
                }
            }

            intentDetail.putExtra("vid", videoEntity.getEpisodeId());
            intentDetail.putExtra("name", videoEntity.getTitle());
            intentDetail.putExtra("nameAr", videoEntity.getTitleAr());
            intentDetail.putExtra("prePic", videoEntity.getCoverurl());
            intentDetail.putExtra("isVip", videoEntity.isMember());
            startActivity(intentDetail);
        } else {
            // When the status is false, the dialog offers to delete the favorite instead of
            // playing it.
            dialogPlayVideoTip();
        }
    }

    @Override
    public void showLoading(String var) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String var) {
        // Unlike the offline branch in initView, this hides favoriteList but leaves contentLayout
        // as it is.
        binding.errorLayout.setVisibility(View.VISIBLE);
        binding.titleBar.editButton.setVisibility(View.GONE);
        binding.favoriteList.setVisibility(View.GONE);
        binding.emptyView.setVisibility(View.GONE);
        binding.recommendTitle.setVisibility(View.GONE);
        binding.arrowImage.setVisibility(View.GONE);
    }


    /**
     * 弹出提示框
     */
    private void dialogPlayVideoTip() {
        // The negative button only dismisses; the positive one, labelled with the delete string,
        // removes the item stored by onEven.
        myDialog.builder().setMessage(getResources().getString(StringRes.play_video_tip))
                .setNegativeButton(getResources().getString(StringRes.cancel), ColorRes.dialog_button,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                myDialog.dismiss();
                            }
                        }).setPositiveButton(getResources().getString(StringRes.delete),
                ColorRes.dialog_button, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        deleteVideoItem(videoEntity, pos);
                        myDialog.dismiss();
                    }
                }).show();
    }


    private void adjustFavoriteDelete(String vid) {

    }

    public void logFavoriteDeleteEvent(Bundle params) {
        // Sends the given params to the app events logger under the FavoriteDelete event name.
        logger.logEvent("FavoriteDelete", params);
    }

    @Override
    public void collectResult(ResultBean rb) {

    }

    /**
     * Delivered on the main thread; only code 4 is handled, which stores the position and item and
     * starts the episode status request answered by showEpisodeStatusResult.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEven(EventDataBean dataBean) {
        if (dataBean.getCode() == 4) {
            pos = dataBean.getPosition();
            videoEntity = dataBean.getFavoriteBean();
            int id = videoEntity.getEpisodeId();
            mPresenter.getEpisodeStatusData(id);
        }
    }

    @Override
    public void onItemClick(Object v, int pos) {
        Bundle bundle = new Bundle();
        FavoriteBean videoEntity = (FavoriteBean) v;
        bundle.putString("edition_name", videoEntity.getTitle());
        logFavoriteDeleteEvent(bundle);
        adjustFavoriteDelete(videoEntity.getEpisodeId() + "");
        deleteVideoItem((FavoriteBean) v, pos);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so favorites changed elsewhere show up when the user returns.
        doneData();
    }

    /**
     * 删除收藏视频
     */
    private void deleteVideoItem(FavoriteBean videoEntity, int pos) {
        // The collect request is sent and the item is removed locally right away, without waiting
        // for collectResult, which does nothing here.
        mPresenter.collect(videoEntity.getEpisodeId(), UserManager.getUser().getId(),
                SpUtils.getInt("childId"), 0, "", pos);
        favoriteEditonBeans.remove(videoEntity);
        adapter.notifyDataSetChanged();
        // Keeps the local history record in step by setting its collect status to "0" when one
        // exists for this user, child and episode.
        if (historyVideoImpl
                .hasRecord(UserManager.getUser().getId(), SpUtils.getInt("childId"),
                        videoEntity.getEpisodeId())) {
            historyVideoImpl.updateCollectStatus(videoEntity.getEpisodeId(), "0");
        }
        /**
         * 清除完全部数据之后数据布局展示
         */
        if (favoriteEditonBeans.size() == 0) {
            binding.emptyView.setVisibility(View.VISIBLE);
            binding.favoriteList.setVisibility(View.GONE);
            binding.titleBar.editButton.setImageResource(DrawableRes.ic_edit);
            binding.titleBar.editButton.setVisibility(View.GONE);
        } else {
            binding.emptyView.setVisibility(View.GONE);
            binding.favoriteList.setVisibility(View.VISIBLE);
            binding.titleBar.editButton.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void showRecommendVideoResult(ResultBean rb) {
        // Cleared before the code check, so a failed response leaves the recommendation list
        // empty. The adapter is notified in either case.
        recommendViewList.clear();
        if (rb.getCode() == 200) {
            Gson gson = new Gson();
            RecommendVideoDataBean recommendVideoDataBean = gson
                    .fromJson(gson.toJson(rb.getData()), RecommendVideoDataBean.class);
            List<RecommendVideoDataBean.ListBean> recommendViewListOld = recommendVideoDataBean.getList();
            recommendViewList.addAll(recommendViewListOld);
        }
        // Notified on every response so a failed one clears the visible row as well.
        recommendAdapter.notifyDataSetChanged();
    }

    @Override
    public ActivityFavoriteBinding initViewBinding(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup container) {
        // attachToParent is false because the fragment returns the root view and the framework
        // attaches it.
        return ActivityFavoriteBinding.inflate(inflater, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Mirrors the registration in initView so the destroyed fragment no longer receives
        // events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
