/*
 * Shows the current user's and child's locally stored watch history in a two-row horizontal grid,
 * with a recommended-video grid below it that is filled by the presenter. History rows come from
 * HistoryDaoImpl, keyed by the user id and the "childId" preference. They are reloaded in
 * initPresenter, initView and onResume into the same list object the history adapter holds. A
 * code-5 EventBus event selects an entry and asks the presenter for its episode status;
 * showEpisodeStatusResult then either opens PlayActivity1 at the saved position or offers to
 * remove the entry. Removal deletes the database row, updates the list and switches between the
 * grid and the empty-state view.
 */
package com.sytavik.kcastle.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.sytavik.bostan.R;
import com.sytavik.kcastle.base.BaseApplication;
import com.sytavik.kcastle.base.BaseFragment;
import com.sytavik.kcastle.bean.EventDataBean;
import com.sytavik.kcastle.bean.HistoryEditonBean;
import com.sytavik.kcastle.bean.RecommendVideoDataBean;
import com.sytavik.kcastle.bean.ResultBean;
import com.sytavik.kcastle.contract.AlbumListContract;
import com.sytavik.kcastle.model.AlbumListModel;
import com.sytavik.kcastle.presenter.AlbumListPresenter;
import com.sytavik.kcastle.ui.activity.PlayActivity1;
import com.sytavik.kcastle.ui.adapter.HomeHeaderAdapter;
import com.sytavik.kcastle.view.MyHorizontalScrollView;

import com.google.gson.Gson;
import app.network.AppConfig;
import app.storage.HistoryDaoImpl;
import app.util.CustomAlertDialog;
import app.util.AppHelper;
import app.util.PrefUtil;
import app.util.DisplayUtil;
import app.util.NetworkUtils2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HistoryFragment extends BaseFragment<AlbumListPresenter, AlbumListModel> implements AlbumListContract.View, HomeHeaderAdapter.ItemClickListener {
    public ImageView barIvBack;
    public TextView barTvTitle;
    public ImageView barIvDelete;
    public TextView tvAddAddress;
    public RelativeLayout rlLayoutBar;
    public RecyclerView recycleview;
    public TextView tvDone;
    public LinearLayout llNotData;
    public RelativeLayout noRelData;
    public RecyclerView recycleRecommend;
    public ImageView ivLabel;
    public RelativeLayout llRecycleView;
    public MyHorizontalScrollView horizontalScrollview;
    public TextView tvFail;
    public LinearLayout llFail;
    public TextView tvRetry;
    public LinearLayout llNotNetwork;
    public ImageView ivBackFirst;
    public RelativeLayout rootView;
    public TextView tvRecommendTitle;
    public HomeHeaderAdapter adapter;
    /**
     * Backing list of the history adapter; after initView it is only cleared and refilled in
     * place, so the adapter keeps seeing the same object.
     */
    public List<HistoryEditonBean> historyEditonBeans = new ArrayList<>();
    public HistoryDaoImpl historyVideoImpl;
    public HomeHeaderAdapter recommendAdapter;
    public List<RecommendVideoDataBean.ListBean> recommendViewList = new ArrayList<>();
    public FirebaseAnalytics mFirebaseAnalytics;
    public CustomAlertDialog myDialog;
    /**
     * Position and entry chosen by the last code-5 event; they are read again when the status
     * reply arrives and when the dialog's remove button is pressed.
     */
    public int pos;
    public HistoryEditonBean videoEntity;
    /**
     * Scroll offset recorded after an automatic scroll to the right end in Arabic, used as the
     * reference point for showing the back-to-first arrow.
     */
    public int hsListWeight;
    /**
     * Kept in a field so the scroll listener can detach it once the user first scrolls.
     */
    public ViewTreeObserver.OnGlobalLayoutListener onOnGlobalLayoutListener;
    public String language;
    public AppEventsLogger logger;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_favorite;
    }

    /**
     * setVM must run before obtainShowData, because the recommendation request goes through the
     * presenter and reports back to this view.
     */
    @Override
    public void initPresenter() {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
        logger = AppEventsLogger.newLogger(getContext());
        mPresenter.setVM(this, mModel);
        historyVideoImpl = new HistoryDaoImpl(getContext());
        obtainShowData();
        historyEditonBeans = historyVideoImpl.queryHistory(AppConfig.getUser().getId(), PrefUtil.getIntOrMinusOne("childId"));
    }

    /**
     * Runs after initPresenter, so historyVideoImpl already exists when the history is queried
     * again here.
     */
    @Override
    public void initView() {
        AppHelper.setDrawableBounds(tvRecommendTitle, getResources().getDrawable(R.mipmap.collect), (int) getResources().getDimension(R.dimen.dp_15), (int) getResources().getDimension(R.dimen.dp_14));
        CustomAlertDialog dialog = new CustomAlertDialog(getContext(), 0);
        dialog.build();
        myDialog = dialog;
        barIvBack.setVisibility(View.GONE);
        language = Locale.getDefault().getLanguage();
        // Refills the list in place before initRecycleHistory hands it to the adapter, so later
        // refreshes reach the adapter through this same object.
        historyEditonBeans.clear();
        historyEditonBeans.addAll(historyVideoImpl.queryHistory(AppConfig.getUser().getId(), PrefUtil.getIntOrMinusOne("childId")));
        initRecycleHistory();
        initRecycleRecommend();
        // && binds tighter than ||, so the Arabic label is used when app_language is 1, or when it
        // is unset (-1) and the device language is "ar"; with app_language 2 on an Arabic device
        // the default label is shown.
        if (PrefUtil.getIntOrMinusOne("app_language") == 1 || PrefUtil.getIntOrMinusOne("app_language") == -1 && language.equalsIgnoreCase("ar")) {
            ivLabel.setImageResource(R.mipmap.img_recommend_label_ar);
            // Mirrors the back-to-first arrow horizontally for right-to-left layout.
            ivBackFirst.setScaleX(-1);
        } else {
            ivLabel.setImageResource(R.mipmap.img_recommend_label);
        }
        // When getNetworkType returns 1, the history panel, recommendation panel and delete button
        // are hidden and the no-network panel is shown; a code-200 recommendation reply hides that
        // panel again.
        if (NetworkUtils2.getNetworkType(getActivity()) == 1) {
            llNotData.setVisibility(View.GONE);
            llRecycleView.setVisibility(View.GONE);
            barIvDelete.setVisibility(View.GONE);
            llNotNetwork.setVisibility(View.VISIBLE);
        }
        // The registration check avoids registering twice if the view is initialised again;
        // onDestroy undoes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void initRecycleHistory() {
        // Two rows laid out horizontally, so items fill column by column and the grid scrolls
        // sideways.
        recycleview.setLayoutManager(new GridLayoutManager(getContext(), 2, GridLayoutManager.HORIZONTAL, false));
        // The history grid passes mode 3 and registers this fragment for item clicks; the
        // recommendation grid passes mode 1 and registers no listener.
        adapter = new HomeHeaderAdapter(historyEditonBeans, recycleview, R.layout.item_history_item, 3);
        adapter.setItemClickListener(this);
        recycleview.setAdapter(adapter);
        recycleview.setItemAnimator(new DefaultItemAnimator());
        // The delete button is shown only when there is something to delete.
        if (historyEditonBeans.size() > 0) {
            recycleview.setVisibility(View.VISIBLE);
            llNotData.setVisibility(View.GONE);
            barIvDelete.setVisibility(View.VISIBLE);
        } else {
            llNotData.setVisibility(View.VISIBLE);
            recycleview.setVisibility(View.GONE);
            barIvDelete.setVisibility(View.GONE);
        }
    }

    private void initRecycleRecommend() {
        recycleRecommend.setLayoutManager(new GridLayoutManager(getContext(), 2, GridLayoutManager.HORIZONTAL, false));
        recommendAdapter = new HomeHeaderAdapter(recommendViewList, recycleRecommend, R.layout.item_history_item, 1);
        recycleRecommend.setAdapter(recommendAdapter);
        // After every layout pass in Arabic, this posts a scroll to the right end and records the
        // resulting offset. Posting lets the scroll run after the current layout finishes, when
        // the content width is known.
        onOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                horizontalScrollview.post(new Runnable() {
                    @Override
                    public void run() {
                        if (language.equalsIgnoreCase("ar")) {
                            Log.e("hsList.fullScroll", "hsList.fullScroll");
                            horizontalScrollview.fullScroll(View.FOCUS_RIGHT);
                            hsListWeight = horizontalScrollview.getScrollX();
                        }
                    }
                });
            }
        };
        horizontalScrollview.getViewTreeObserver().addOnGlobalLayoutListener(onOnGlobalLayoutListener);
        horizontalScrollview.setHandler(new Handler());
        horizontalScrollview.setOnScrollStateChangedListener(new MyHorizontalScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(MyHorizontalScrollView.ScrollType scrollType) {
                Log.e("hsList.getScrollX", horizontalScrollview.getScrollX() + "hsListWeight=" + hsListWeight + "DeviceWidth=" + DisplayUtil.getScreenWidth(getActivity()));
                // The first scroll detaches the layout listener, so later layout passes no longer
                // jump back to the right end.
                horizontalScrollview.getViewTreeObserver()
                        .removeOnGlobalLayoutListener(onOnGlobalLayoutListener);
                if (language.equalsIgnoreCase("ar")) {
                    // In Arabic, the start is at the right. With a screen width of 1080 and
                    // hsListWeight of 2000, the arrow appears once scrollX drops below 2000 - 540
                    // = 1460.
                    if (horizontalScrollview.getScrollX() < hsListWeight - DisplayUtil.getScreenWidth(getActivity()) * 0.5) {
                        ivBackFirst.setVisibility(View.VISIBLE);
                    } else {
                        ivBackFirst.setVisibility(View.GONE);
                    }
                } else {
                    // In left-to-right layout, the arrow appears once the view has scrolled more
                    // than half a screen; for example, beyond 540 on a 1080-wide screen.
                    if (horizontalScrollview.getScrollX() > DisplayUtil.getScreenWidth(getActivity()) * 0.5) {
                        ivBackFirst.setVisibility(View.VISIBLE);
                    } else {
                        ivBackFirst.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    public void showLoading(String msg) {
    }

    @Override
    public void stopLoading() {
    }

    @Override
    public void showErrorTip(String msg) {
    }


    /**
     * Only code 200 changes the views; with any other code the list is emptied but nothing else
     * changes.
     */
    @Override
    public void showRecommendVideoResult(ResultBean bean) {
        recommendViewList.clear();
        if (bean.getCode() == 200) {
            llNotNetwork.setVisibility(View.GONE);
            llRecycleView.setVisibility(View.VISIBLE);
            // The generic data object is converted to JSON and parsed back to turn it into a typed
            // RecommendVideoDataBean.
            Gson gson = new Gson();
            String json = gson.toJson(bean.getData());
            RecommendVideoDataBean translation1s = gson.fromJson(json, RecommendVideoDataBean.class);
            List<RecommendVideoDataBean.ListBean> list = translation1s.getList();
            recommendViewList.addAll(list);
            recommendAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showEpisodeStatusResult(ResultBean bean) {
        // The reply's data is expected to be a Boolean; any other type fails this cast.
        boolean isPaid = (boolean) bean.getData();
        Log.e("TAG", "showEpisodeStatusResult: " + isPaid);
        if (isPaid) {
            Intent intent = new Intent(getContext(), PlayActivity1.class);
            // Reads the history from the database again rather than using the field, so the
            // position saved by the player is current. If several rows share the edition id, the
            // last match sets the extras.
            List<HistoryEditonBean> historyEditonBeans = historyVideoImpl.queryHistory(AppConfig.getUser().getId(), PrefUtil.getIntOrMinusOne("childId"));
            for (HistoryEditonBean historyEditonBean : historyEditonBeans) {
                if (historyEditonBean.getEditionId() == videoEntity.getEditionId()) {
                    intent.putExtra("playPosition", historyEditonBean.getPlayPosition());
                    intent.putExtra("mCurrentProgress", historyEditonBean.getPlayProgress());
                }
            }
            intent.putExtra("vid", videoEntity.getEditionId());
            intent.putExtra("name", videoEntity.getTitle());
            intent.putExtra("nameAr", videoEntity.getTitleAr());
            intent.putExtra("prePic", videoEntity.getPrePic());
            startActivity(intent);
        } else {
            // When the status is false, the user is offered removal of the entry instead of
            // playback.
            dialogPlayVideoTip();
        }
    }

    @Override
    public void showCategoriesVideoResult(ResultBean bean) {

    }

    @Override
    public void showCollectionListResult(ResultBean bean) {

    }


    /**
     * Delivered on the main thread. Only code 5 is acted on: it stores the entry and position for
     * the reply and dialog, then requests the episode status.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEven(EventDataBean even) {
        if (even.getCode() == 5) {
            pos = even.getPosition();
            videoEntity = even.getHistoryBean();
            int id = videoEntity.getEditionId();
            mPresenter.getEpisodeStatusData(id);
        }
    }

    /**
     * The dialog is built once and reused, so reset clears its previous content before a new title
     * and buttons are set.
     */
    private void dialogPlayVideoTip() {
        myDialog.reset();
        CustomAlertDialog dialog = myDialog.setTitle(BaseApplication.getAppContext().getResources().getString(R.string.the_video_does_not_exist));
        dialog.setNegativeButton(BaseApplication.getAppContext().getResources().getString(R.string.cancel), R.color.color_FF8445, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });
        dialog.setPositiveButton(BaseApplication.getAppContext().getResources().getString(R.string.remove), R.color.color_FF8445, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the entry stored by the last code-5 event, not necessarily the item the
                // dialog was first shown for.
                deleteHistoryVideoItem(videoEntity, pos);
                myDialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 删除指定集数视频(本地)
     *
     * @param video
     */
    private void deleteHistoryVideoItem(HistoryEditonBean video, int position) {
        // 删除本地指定视频，播放记录
        historyVideoImpl.deleteHistory(AppConfig.getUser().getId(), PrefUtil.getIntOrMinusOne("childId"), video.getEditionId());
        // Removes the entry by equals on the list. The database row was already deleted by user
        // id, child id and edition id.
        historyEditonBeans.remove(video);
        adapter.notifyDataSetChanged();
        // When the last entry goes, the empty-state view replaces the grid and the delete button
        // is reset to its normal icon and hidden.
        if (historyEditonBeans.size() == 0) {
            llNotData.setVisibility(View.VISIBLE);
            recycleview.setVisibility(View.GONE);
            barIvDelete.setImageResource(R.mipmap.nav_delete);
            barIvDelete.setVisibility(View.GONE);
        } else {
            llNotData.setVisibility(View.GONE);
            recycleview.setVisibility(View.VISIBLE);
            barIvDelete.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Bound to four views by the view binding; the fail text has no case here, so clicks on it
     * change nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bar_iv_delete:
                // With no history there is nothing to toggle; only the icon is reset.
                if (historyEditonBeans.size() == 0) {
                    barIvDelete.setImageResource(R.mipmap.nav_delete);
                    return;
                }
                // 切换编辑状态
                if (historyEditonBeans.get(0).isDelete()) {
                    // Edit mode is read from the first item and then applied to all items, so the
                    // items always end up in the same state after a toggle.
                    for (HistoryEditonBean item : historyEditonBeans) {
                        item.setDelete(false);
                    }
                    barIvDelete.setImageResource(R.mipmap.nav_delete);
                } else {
                    for (HistoryEditonBean item : historyEditonBeans) {
                        item.setDelete(true);
                    }
                    barIvDelete.setImageResource(R.mipmap.done);
                }
                adapter.notifyDataSetChanged();
                break;
            // Retry only re-requests the recommendations; the history comes from the database and
            // needs no request.
            case R.id.tv_retry:
                obtainShowData();
                break;
            case R.id.iv_back_first:
                // In Arabic, the start is the right end, so this jumps there. Otherwise it
                // smooth-scrolls left by the current offset to reach 0.
                if (language.equalsIgnoreCase("ar")) {
                    horizontalScrollview.fullScroll(View.FOCUS_RIGHT);
                    ivBackFirst.setVisibility(View.GONE);
                } else {
                    int x = horizontalScrollview.getScrollX();
                    horizontalScrollview.smoothScrollBy(-x, 0);
                    ivBackFirst.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void collectResult(ResultBean bean) {

    }

    /**
     * get show data
     */
    private void obtainShowData() {
        //获取推荐视频列表
        mPresenter.getRecommendVideoData(1, 20, PrefUtil.getIntOrMinusOne("userId"), PrefUtil.getIntOrMinusOne("childId"));
    }

    /**
     * Called from the history adapter only. It logs the title to Firebase and sends Facebook and
     * Adjust events before the entry is deleted.
     */
    @Override
    public void onItemClick(Object bean, int position) {
        Bundle bundle = new Bundle();
        bundle.putString("edition_name", (((HistoryEditonBean) bean).getTitle()));
        mFirebaseAnalytics.logEvent("history_delete", bundle);
        logHistoryDeleteEvent();
        adjustHistoryDelete(((HistoryEditonBean) bean).getEditionId() + "");
        deleteHistoryVideoItem((HistoryEditonBean) bean, position);
    }

    /**
     * Callback parameters carry the ad id, user id, child id (-1 when unset) and the edition id as
     * strings.
     */
    private void adjustHistoryDelete(String episodeId) {
        AdjustEvent adjustEvent = new AdjustEvent("ADJUST_EVENT_TOKEN");
        adjustEvent.addCallbackParameter("adjustId", AppConfig.refreshAdId());
        adjustEvent.addCallbackParameter("uid", AppConfig.getUser().getId() + "");
        adjustEvent.addCallbackParameter("kid", PrefUtil.getIntOrMinusOne("childId") + "");
        adjustEvent.addCallbackParameter("episodeId", episodeId);
        Adjust.trackEvent(adjustEvent);
    }

    public void logHistoryDeleteEvent() {
        logger.logEvent("HistoryDelete");
    }
    /**
     * Re-reads the history every time the fragment becomes visible, so entries added during
     * playback appear.
     */
    @Override
    public void onResume() {
        super.onResume();
        historyEditonBeans.clear();
        historyEditonBeans.addAll(historyVideoImpl.queryHistory(AppConfig.getUser().getId(), PrefUtil.getIntOrMinusOne("childId")));
        Log.e("historyEditonBeans", historyEditonBeans.size() + "");
        // Only the non-empty case updates visibility here; when the list is empty, the views keep
        // their previous state.
        if (historyEditonBeans.size() > 0) {
            recycleview.setVisibility(View.VISIBLE);
            llNotData.setVisibility(View.GONE);
            barIvDelete.setVisibility(View.VISIBLE);
            barIvDelete.setImageResource(R.mipmap.nav_delete);
        }
        // adapter is null if onResume runs before initView has created it.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Removes, in place, every recommended item whose id matches an edition id in fateList2, and
     * returns the same list. For example, ids [4, 7, 9] against history [7] leave [4, 9]. A null
     * fateList2 leaves the list unchanged.
     */
    public static List<RecommendVideoDataBean.ListBean> listrem(List<RecommendVideoDataBean.ListBean> list, List<HistoryEditonBean> fateList2) {
        // 去重后的列表
        Iterator<RecommendVideoDataBean.ListBean> it = list.iterator();
        while (it.hasNext()) {
            int editionId = it.next().getId();
            if (fateList2 != null) {
                for (int i = 0; i < fateList2.size(); i++) {
                    if (editionId == fateList2.get(i).getEditionId()) {
                        // If fateList2 holds the same edition id twice, the second remove on one
                        // element throws IllegalStateException, which is caught and printed so the
                        // loop continues.
                        try {
                            it.remove();
                        } catch (IllegalStateException e) {
                            System.out.print(e.getMessage());
                        }
                    }
                }
            }
        }
        return list;
    }

}
