/*
 * Shows the logged-in user's favorite episodes in a two-row horizontal grid, with a
 * recommended-videos grid next to it inside one horizontal scroll view. initPresenter inflates the
 * views and requests recommendations, initView wires the adapters, scroll-arrow logic, network
 * state and event bus, and onResume reloads favorites through doneData. Presenter callbacks fill
 * the lists: showCollectionListResult rebuilds the favorites, and showRecommendVideoResult drops
 * recommendations whose id matches a favorite episode already held in videoListData. A code-4
 * event asks for the episode's status, which either opens PlayActivity1 with saved progress or
 * shows a dialog whose confirm button deletes that favorite.
 */
package com.sytavik.bostan.ui.activity;

import a9.ColorRes;
import a9.DrawableRes;
import a9.IdRes;
import a9.LayoutRes;
import a9.StringRes;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;

import b9.UserManager;

import com.facebook.appevents.AppEventsLogger;
import com.google.gson.Gson;
import com.sytavik.bostan.base.BaseActivity;
import com.sytavik.bostan.bean.EventDataBean;
import com.sytavik.bostan.bean.FavoriteBean;
import com.sytavik.bostan.bean.FavoriteListDataBean;
import com.sytavik.bostan.bean.HistoryEditonBean;
import com.sytavik.bostan.bean.RecommendVideoDataBean;
import com.sytavik.bostan.bean.ResultBean;
import com.sytavik.bostan.contract.AlbumListContract;
import com.sytavik.bostan.model.AlbumListModel;
import com.sytavik.bostan.presenter.AlbumListPresenter;
import com.sytavik.bostan.ui.adapter.HomeHeaderAdapter;
import com.sytavik.bostan.view.LoadingSVGADialog;
import com.sytavik.bostan.view.MyHorizontalScrollView;

import dd.EventBus;
import dd.Subscribe;

import e9.ActivityFavoriteBinding;
import e9.ToolbarBinding;

import f9.HistoryRecordStore;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;

import u9.AppUtils;
import u9.CustomDialog;
import u9.NetworkUtil;
import u9.ScreenUtil;
import u9.SpUtils;

public class FavoriteActivity extends BaseActivity<AlbumListPresenter, AlbumListModel> implements AlbumListContract.View, HomeHeaderAdapter.ItemClickListener {
    private ToolbarBinding barBinding;
    private ActivityFavoriteBinding binding;
    private HomeHeaderAdapter adapter;
    private HomeHeaderAdapter recommendAdapter;
    /**
     * Position carried by the last code-4 event; the dialog's confirm button passes it to
     * deleteVideoItem.
     */
    private int pos;
    /**
     * Favorite from the last code-4 event, kept so showEpisodeStatusResult and the dialog can
     * still use it after the asynchronous status request returns.
     */
    private FavoriteBean videoEntity;
    /**
     * Raw favorite entries, appended on each favorites result; listrem compares recommendation ids
     * against their episode ids.
     */
    private List<FavoriteListDataBean.ListBean> videoListData = new ArrayList<>();
    /**
     * Backing list of the favorites adapter, cleared and rebuilt on every favorites result and
     * edited in place on delete.
     */
    private List<FavoriteBean> favoriteEditonBeans = new ArrayList<>();

    private List<RecommendVideoDataBean.ListBean> recommendViewList = new ArrayList<>();
    /**
     * Favorites are always requested as page 1 with up to 50 entries.
     */
    private int page = 1;
    private int limit = 50;
    private AppEventsLogger logger;
    /**
     * Device language code, refreshed in onResume; the value "ar" switches on right-to-left
     * scrolling and mirrored icons.
     */
    private String lauguage;

    private ViewTreeObserver.OnGlobalLayoutListener onOnGlobalLayoutListener;
    private boolean isOnce = true;
    /**
     * Scroll offset read right after scrolling fully right in Arabic, used as the right-end
     * reference for the arrow threshold.
     */
    private int hsListWeight;
    private int scrollX;
    /**
     * Playback history store, read for resume positions and updated when a favorite is removed.
     */
    private HistoryRecordStore historyVideoImpl;
    private CustomDialog myDialog;
    private final AppUtils util = new AppUtils();

    @Override
    public void initPresenter() {
        // The binding must exist before the toolbar can be bound from its root view.
        binding = ActivityFavoriteBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        barBinding = ToolbarBinding.bind(findViewById(IdRes.toolbar));
        // The loading dialog stays up until the recommendation result or an error cancels it.
        LoadingSVGADialog.showDialogForLoading(this);
        logger = AppEventsLogger.newLogger(this);
        // Wiring the presenter to this view and model has to happen before the first request
        // below.
        mPresenter.setVM(this, mModel);
        lauguage = Locale.getDefault().getLanguage();
        historyVideoImpl = new HistoryRecordStore(this);
        // Requests the first 20 recommendations for the stored user and child ids.
        mPresenter.getRecommendVideoData(1, 20, SpUtils.getInt("userId"),SpUtils.getInt("childId"));
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void initView() {

        // Built once and reused by dialogPlayVideoTip; the back button dismisses it before
        // finishing.
        myDialog = new CustomDialog(FavoriteActivity.this, 0)
                .build();
        barBinding.titleText.setText(getResources().getString(StringRes.STRING_FAVORITE_TITLE));


        barBinding.editButton.setVisibility(View.GONE);
        // Two rows with horizontal orientation, so items fill columns of two from the start edge.
        binding.favoriteList.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.HORIZONTAL, false));
        adapter = new HomeHeaderAdapter(favoriteEditonBeans, binding.favoriteList, LayoutRes.item_favorite, 2);
        adapter.setItemClickListener(this);
        binding.favoriteList.setAdapter(adapter);
        binding.favoriteList.setItemAnimator(new DefaultItemAnimator());

        binding.recommendList.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.HORIZONTAL, false));
        recommendAdapter = new HomeHeaderAdapter(recommendViewList, binding.recommendList, LayoutRes.item_recommend, 1);
        recommendAdapter.setItemClickListener(this);
        binding.recommendList.setAdapter(recommendAdapter);


        // Runs on every layout pass until the first scroll event removes it; posting defers the
        // scroll until the content has been measured.
        onOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // In Arabic the list starts at its right end
                binding.hsList.post(new Runnable() {
                    @Override
                    public void run() {
                        if (lauguage.equalsIgnoreCase("ar")) {
                            Log.e("hsList.fullScroll", "hsList.fullScroll");
                            binding.hsList.fullScroll(View.FOCUS_RIGHT);
                            // After fullScroll this offset is the largest one the view can reach.
                            hsListWeight = binding.hsList.getScrollX();

                        }
                    }
                });
            }
        };

        binding.hsList.getViewTreeObserver().addOnGlobalLayoutListener(onOnGlobalLayoutListener);

        binding.hsList.setHandler(new Handler());
        binding.hsList.setOnScrollStateChangedListener(new MyHorizontalScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(MyHorizontalScrollView.ScrollType scrollType) {

                Log.e("hsList.getScrollX", binding.hsList.getScrollX() + "hsListWeight=" + hsListWeight + "DeviceWidth=" + ScreenUtil.getScreenWidth(FavoriteActivity.this));
                // Removing the listener here stops later layout passes from jumping the view back
                // to the right end once the user has scrolled.
                binding.hsList.getViewTreeObserver().removeOnGlobalLayoutListener(onOnGlobalLayoutListener);
                if (lauguage.equalsIgnoreCase("ar")) {
                    // Arrow appears once the user is more than half a screen away from the right
                    // end, e.g. hsListWeight 2000 and width 1080 give a threshold of 1460, so
                    // scrollX 1200 shows it and 1500 hides it.
                    if (binding.hsList.getScrollX() < hsListWeight - ScreenUtil.getScreenWidth(FavoriteActivity.this) * 0.5) {
                        binding.scrollArrow.setVisibility(View.VISIBLE);
                    } else {
                        binding.scrollArrow.setVisibility(View.GONE);
                    }
                } else {
                    // Left-to-right: arrow appears when scrollX passes half a screen, e.g. beyond
                    // 540 on a 1080-wide screen.
                    if (binding.hsList.getScrollX() > ScreenUtil.getScreenWidth(FavoriteActivity.this) * 0.5) {
                        binding.scrollArrow.setVisibility(View.VISIBLE);
                    } else {
                        binding.scrollArrow.setVisibility(View.GONE);
                    }
                }


            }
        });

        // When getNetworkType returns 1 the error view replaces all content and the edit button;
        // any other result runs checkNetwork instead.
        if (NetworkUtil.getNetworkType(this) == 1) {
            binding.errorView.setVisibility(View.VISIBLE);
            barBinding.editButton.setVisibility(View.GONE);
            binding.contentView.setVisibility(View.GONE);
            binding.emptyView.setVisibility(View.GONE);
            binding.placeholderView.setVisibility(View.GONE);
            binding.languageIcon.setVisibility(View.GONE);
        } else {
            NetworkUtil.checkNetwork(this);
        }

        // The guard avoids a second registration, which the event bus would reject.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // app_language 1 forces the right-to-left icon, -1 falls back to whether the device
        // language is Arabic, and any other value shows the left-to-right icon.
        if (SpUtils.getInt("app_language") == 1 || (SpUtils.getInt("app_language") == -1 && lauguage.equalsIgnoreCase("ar"))) {
            binding.languageIcon.setImageResource(DrawableRes.icon_rtl);
        } else {
            binding.languageIcon.setImageResource(DrawableRes.icon_ltr);
        }

        initClick();
    }

    /**
     * Sends a FavoriteDelete app event with the given parameters.
     */
    public void logFavoriteDeleteEvent(Bundle params) {

        logger.logEvent("FavoriteDelete", params);
    }

    private void adjustFavoriteDelete(String eventToken) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LoadingSVGADialog.cancelDialogForLoading();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEven(EventDataBean data) {
        if (data.getCode() == 4) {
            pos = data.getPosition();
            videoEntity = data.getFavoriteBean();
            int episodeId = videoEntity.getEpisodeId();
            mPresenter.getEpisodeStatusData(episodeId);
        }

    }

    @Override
    public void onItemClick(Object itemData, int position) {

        FavoriteBean videoEntity = (FavoriteBean) itemData;

        Bundle params = new Bundle();
        params.putString("edition_name", videoEntity.getTitle());
        logFavoriteDeleteEvent(params);

        String vid = videoEntity.getEpisodeId() + "";
        adjustFavoriteDelete(vid);

        deleteVideoItem(videoEntity, position);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The stored value is a color resource id, resolved through getColor, with the default
        // theme color when nothing is stored.
        int colorInt = SpUtils.getInt("themeColor", ColorRes.color_default_theme);
        binding.backgroundView.setBackgroundColor(getResources().getColor(colorInt));
        // Reloading on each resume refreshes the favorites after returning from another screen.
        doneData();
        lauguage = Locale.getDefault().getLanguage();
        if (lauguage.equalsIgnoreCase("ar")) {
            // Mirrors the back button and scroll arrow for Arabic; nothing here resets the scale.
            barBinding.backButton.setScaleX(-1);
            binding.scrollArrow.setScaleX(-1);
        }

    }


    /**
     * Logged-in users get a network request; otherwise the empty state is shown without any call.
     */
    private void doneData() {

        if (UserManager.isLogin(this)) {
            mPresenter.getCollectionListData(page, limit, SpUtils.getInt("userId"),SpUtils.getInt("childId"));
        } else {
            binding.emptyView.setVisibility(View.VISIBLE);
            binding.favoriteList.setVisibility(View.GONE);
            barBinding.editButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {
        LoadingSVGADialog.cancelDialogForLoading();
        binding.errorView.setVisibility(View.VISIBLE);
        barBinding.editButton.setVisibility(View.GONE);
        binding.favoriteList.setVisibility(View.GONE);
        binding.emptyView.setVisibility(View.GONE);
        binding.placeholderView.setVisibility(View.GONE);
        binding.languageIcon.setVisibility(View.GONE);

    }

    @Override
    public void collectResult(ResultBean data) {
    }

    @Override
    public void showRecommendVideoResult(ResultBean data) {
        LoadingSVGADialog.cancelDialogForLoading();
        Gson gson = new Gson();
        String jsonStr = gson.toJson(data.getData());
        RecommendVideoDataBean videoDataBean = gson.fromJson(jsonStr, RecommendVideoDataBean.class);
        List<RecommendVideoDataBean.ListBean> serverData = videoDataBean.getList();
        List<RecommendVideoDataBean.ListBean> localData = listrem(serverData, videoListData);
        recommendViewList.addAll(localData);
        recommendAdapter.notifyDataSetChanged();
    }

    // Removes from the recommended list the videos that are already favorites
    public static List<RecommendVideoDataBean.ListBean> listrem(List<RecommendVideoDataBean.ListBean> serverList, List<FavoriteListDataBean.ListBean> localList) {
        for (Iterator<RecommendVideoDataBean.ListBean> it = serverList.iterator(); it.hasNext(); ) {
            int vid = it.next().getId();
            if (localList != null) {
                for (int j = 0; j < localList.size(); j++) {
                    if (vid == localList.get(j).getEpisodeId()) {
                        try {
                            it.remove();
                        } catch (IllegalStateException e) {
                            System.out.print(e.getMessage());
                        }
                    }
                }
            }

        }
        return serverList;
    }

    @Override
    public void showCategoriesVideoResult(ResultBean data) {

    }

    @Override
    public void showEpisodeStatusResult(ResultBean data) {
        // The status payload is cast straight to boolean; true opens the player, false shows the
        // play-tip dialog.
        boolean isFree = (boolean) data.getData();
        Log.e("TAG", "showEpisodeStatusResult: "+isFree );
        if (isFree) {
            Intent intent = new Intent(FavoriteActivity.this, PlayActivity1.class);

            // History is scoped to the current user and child; when several entries match the
            // episode, the last one's position and progress win.
            List<HistoryEditonBean> historyList = historyVideoImpl.getHistoryList(UserManager.getInstance().getId(), SpUtils.getInt("childId"));

            for (HistoryEditonBean bean : historyList) {
                if (bean.getEditionId() == videoEntity.getEpisodeId()) {
                    intent.putExtra("playPosition", bean.getPlayPosition());
                    intent.putExtra("mCurrentProgress", bean.getPlayProgress());
                }
            }
            // The player receives the episode id, both titles, the cover and the member flag from
            // the favorite stored by the event.
            intent.putExtra("vid", videoEntity.getEpisodeId());
            intent.putExtra("name", videoEntity.getTitle());
            intent.putExtra("nameAr", videoEntity.getTitleAr());
            intent.putExtra("prePic", videoEntity.getCoverurl());
            intent.putExtra("isVip", videoEntity.isMember());
            startActivity(intent);
        } else {
            dialogPlayVideoTip();
        }

    }

    @Override
    public void showCollectionListResult(ResultBean data) {
        favoriteEditonBeans.clear();
        Gson gson = new Gson();
        String json = gson.toJson(data.getData());
        FavoriteListDataBean videoDataBean = gson.fromJson(json, FavoriteListDataBean.class);

        // An empty list shows the empty view and hides the edit button instead of the grid.
        if (videoDataBean.getList().size() > 0) {
            barBinding.editButton.setVisibility(View.VISIBLE);
            binding.emptyView.setVisibility(View.GONE);
            binding.favoriteList.setVisibility(View.VISIBLE);
            for (FavoriteListDataBean.ListBean bean : videoDataBean.getList()) {
                Log.e("FavoriteListDataBean", bean.toString());
                FavoriteBean videoEntity = new FavoriteBean();
                videoEntity.setEpisodeId(bean.getEpisodeId());
                videoEntity.setTitle(bean.getName());
                videoEntity.setTitleAr(bean.getNameAr());
                videoEntity.setCoverurl(bean.getCoverurl());
                videoEntity.setViewCount(bean.getViewCount());

                favoriteEditonBeans.add(videoEntity);
            }
            // Kept for listrem, which filters recommendations arriving after this point.
            videoListData.addAll(videoDataBean.getList());

            adapter.notifyDataSetChanged();

        } else {
            binding.emptyView.setVisibility(View.VISIBLE);
            binding.favoriteList.setVisibility(View.GONE);
            barBinding.editButton.setVisibility(View.GONE);
        }

    }

    private void deleteVideoItem(FavoriteBean videoEntity, int position) {
        // Sends the collect request with flag 0 and an empty string, then removes the item locally
        // without waiting for the result, since collectResult does nothing.
        mPresenter.collect(videoEntity.getEpisodeId(), UserManager.getInstance().getId(), SpUtils.getInt("childId"), 0, "", position);
        favoriteEditonBeans.remove(videoEntity);
        adapter.notifyDataSetChanged();

        // If the episode is in this user's and child's history, its entry is updated with "0" for
        // this episode.
        if (historyVideoImpl.contains(UserManager.getInstance().getId(), SpUtils.getInt("childId"), videoEntity.getEpisodeId())) {
            historyVideoImpl.update(videoEntity.getEpisodeId(), "0");
        }


        // After removal the view state follows the remaining count: zero shows the empty view and
        // resets the edit icon to unchecked.
        if (favoriteEditonBeans.size() == 0) {
            binding.emptyView.setVisibility(View.VISIBLE);
            binding.favoriteList.setVisibility(View.GONE);
            barBinding.editButton.setImageResource(DrawableRes.icon_unchecked);
            barBinding.editButton.setVisibility(View.GONE);

        } else {
            binding.emptyView.setVisibility(View.GONE);
            binding.favoriteList.setVisibility(View.VISIBLE);
            barBinding.editButton.setVisibility(View.VISIBLE);
        }
    }

    private void initClick() {
        // Each handler first skips repeated fast clicks on the same view id.
        barBinding.backButton.setOnClickListener(v -> {
            if (util.isFastClick(v.getId())) return;
            if (myDialog != null) {
                myDialog.dismiss();
            }
            finish();

        });

        barBinding.editButton.setOnClickListener(v -> {
            if (util.isFastClick(v.getId())) return;
            // With no favorites the edit button only resets its icon.
            if (favoriteEditonBeans.size() == 0) {
                barBinding.editButton.setImageResource(DrawableRes.icon_unchecked);
                return;
            }
            // The first item's flag decides the toggle for all items, e.g. if it is false, every
            // item becomes true and the icon turns checked.
            boolean currentState = favoriteEditonBeans.get(0).isDelete();
            for (FavoriteBean videoEntity : favoriteEditonBeans) {
                videoEntity.setDelete(!currentState);
            }
            if (currentState) {
                barBinding.editButton.setImageResource(DrawableRes.icon_unchecked);
            } else {
                barBinding.editButton.setImageResource(DrawableRes.icon_checked);
            }
            adapter.notifyDataSetChanged();

        });

        binding.topBackButton.setOnClickListener(v -> {
            if (util.isFastClick(v.getId())) return;
            finish();

        });
        binding.bottomBackButton.setOnClickListener(v -> {
            if (util.isFastClick(v.getId())) return;
            finish();

        });
        // Arabic jumps back to the right end where the list starts; otherwise smoothScrollBy(-x)
        // scrolls back to offset 0, and the arrow hides in both cases.
        binding.scrollArrow.setOnClickListener(v -> {
            if (util.isFastClick(v.getId())) return;
            if ("ar".equalsIgnoreCase(lauguage)) {
                binding.hsList.fullScroll(View.FOCUS_RIGHT);
                binding.scrollArrow.setVisibility(View.GONE);
            } else {
                int x = binding.hsList.getScrollX();
                binding.hsList.smoothScrollBy(-x, 0);
                binding.scrollArrow.setVisibility(View.GONE);
            }


        });
    }

    /**
     * Cancel only closes the dialog; confirm deletes the favorite and position stored by the last
     * code-4 event, then closes it.
     */
    private void dialogPlayVideoTip() {

        myDialog.getBuilder()
                .setMessage(getResources().getString(StringRes.STRING_PLAY_TIP))
                .setNegativeButton(getResources().getString(StringRes.STRING_CANCEL), ColorRes.color_button, v -> {
                    myDialog.dismiss();

                })
                .setPositiveButton(getResources().getString(StringRes.STRING_CONFIRM), ColorRes.color_button, v -> {

                    deleteVideoItem(videoEntity, pos);

                    myDialog.dismiss();
                })
                .show();

    }
}
