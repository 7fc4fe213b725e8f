/*
 * Shows the user's favorite episodes in a two-row horizontal grid, with a recommendation row under
 * it, and lets the user remove favorites or start playing one. Recommendations are requested once
 * in initPresenter, and favorites are requested again on every onResume. Both go through the
 * presenter, which calls back into showRecommendVideoResult and showCollectionListResult to fill
 * the shared lists behind the two adapters. Playing starts from an EventBus event that stores the
 * chosen item, asks for the episode's status, and then either opens PlayActivity1 or offers to
 * remove the entry. Arabic gets mirrored scrolling, mirrored icons and a different label image.
 */
package com.sytavik.kcastle.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.sytavik.bostan.R;
import com.sytavik.kcastle.base.BaseActivity;
import com.sytavik.kcastle.bean.EventDataBean;
import com.sytavik.kcastle.bean.FavoriteBean;
import com.sytavik.kcastle.bean.FavoriteListDataBean;
import com.sytavik.kcastle.bean.HistoryEditonBean;
import com.sytavik.kcastle.bean.RecommendVideoDataBean;
import com.sytavik.kcastle.bean.ResultBean;
import com.sytavik.kcastle.contract.AlbumListContract;
import com.sytavik.kcastle.model.AlbumListModel;
import com.sytavik.kcastle.presenter.AlbumListPresenter;
import com.sytavik.kcastle.ui.adapter.HomeHeaderAdapter;
import com.sytavik.kcastle.view.LoadingSVGADialog;
import com.sytavik.kcastle.view.MyHorizontalScrollView;

import app.network.AppConfig;
import app.storage.HistoryDaoImpl;
import app.util.ClickGuard;
import app.util.CustomAlertDialog;
import app.util.DisplayUtil;
import app.util.NetworkUtils2;
import app.util.PrefUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's view and as the item-click listener for both grid adapters.
 */
public class FavoriteActivity extends BaseActivity<AlbumListPresenter, AlbumListModel> implements AlbumListContract.View, HomeHeaderAdapter.ItemClickListener {

    public RecyclerView recycleview;
    public RecyclerView recycleRecommend;
    public ImageView barIvBack;
    public TextView barTvTitle;
    public ImageView barIvDelete;
    public TextView tvDone;
    public LinearLayout llNotData;
    public TextView tvFail;
    public LinearLayout llFail;
    public LinearLayout llNotNetwork;
    public RelativeLayout llRecycleView;
    public ImageView ivLabel;
    public RelativeLayout rlLayoutBar;
    public RelativeLayout noRelData;
    public TextView tvRetry;
    public RelativeLayout rootView;
    public ImageView ivBackFirst;
    public MyHorizontalScrollView horizontalScrollview;
    /**
     * Draws favoriteEditonBeans, the list it was given in initView, so that list must be changed
     * in place and followed by a notify call.
     */
    public HomeHeaderAdapter adapter;
    public CustomAlertDialog myDialog;
    /**
     * The favorite picked by the last code-4 event; the "not available" dialog reads it later to
     * remove that entry.
     */
    public FavoriteBean videoEntity;
    /**
     * Raw favorites from the server, used only to filter recommendations. It is appended to on
     * every favorites response and never cleared.
     */
    public List<FavoriteListDataBean.ListBean> videoListData = new ArrayList<>();
    public List<FavoriteBean> favoriteEditonBeans = new ArrayList<>();
    public HomeHeaderAdapter recommendAdapter;
    public List<RecommendVideoDataBean.ListBean> recommendViewList = new ArrayList<>();
    /**
     * Adapter position paired with videoEntity, passed to the presenter when that entry is
     * removed.
     */
    public int pos;
    /**
     * Page and limit stay at 1 and 50 here, so at most one request's worth of favorites is loaded.
     */
    public int page = 1;
    public int limit = 50;
    public ClickGuard util = new ClickGuard();
    public FirebaseAnalytics mFirebaseAnalytics;
    public HistoryDaoImpl historyVideoImpl;
    public AppEventsLogger logger;
    /**
     * Device language code; it is refreshed in onResume and compared with "ar" to choose
     * right-to-left behaviour.
     */
    public String lauguage;
    public boolean isOnce = true;
    public int scrollX;
    /**
     * Arabic only: scroll offset recorded after scrolling fully right, which is the start position
     * for right-to-left content.
     */
    public int hsListWeight;
    public ViewTreeObserver.OnGlobalLayoutListener onOnGlobalLayoutListener;
    @Override
    public int getLayoutId() {
        return R.layout.activity_favorite;
    }

    @Override
    public void initPresenter() {
        // The loading dialog stays up until the recommendation response or an error callback
        // cancels it.
        LoadingSVGADialog.showDialogForLoading(this);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        logger = AppEventsLogger.newLogger(this);
        // The presenter is wired to this view and the model before the first request is made.
        mPresenter.setVM(this, mModel);
        lauguage = Locale.getDefault().getLanguage();
        historyVideoImpl = new HistoryDaoImpl(this);
        mPresenter.getRecommendVideoData(1, 20, PrefUtil.getIntOrMinusOne("userId"), PrefUtil.getIntOrMinusOne("childId"));

    }
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void initView() {
        // One dialog instance is built here and reused by dialogPlayVideoTip and the back button.
        CustomAlertDialog dialog = new CustomAlertDialog(this, 0);
        dialog.build();
        myDialog = dialog;
        barTvTitle.setText(getResources().getString(R.string.play_favorite_title));
        barIvDelete.setVisibility(View.GONE);
        // A horizontal GridLayoutManager with span 2 lays items out in two rows that scroll
        // sideways.
        recycleview.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.HORIZONTAL, false));
        adapter = new HomeHeaderAdapter(favoriteEditonBeans, recycleview, R.layout.item_history_item, 2);
        adapter.setItemClickListener(this);
        recycleview.setAdapter(adapter);
        recycleview.setItemAnimator(new DefaultItemAnimator());
        recycleRecommend.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.HORIZONTAL, false));
        recommendAdapter = new HomeHeaderAdapter(recommendViewList, recycleRecommend, R.layout.item_fav_his_recommend, 1);
        recommendAdapter.setItemClickListener(this);
        recycleRecommend.setAdapter(recommendAdapter);
        // Runs on every layout pass until the first scroll event removes it. Until then, an Arabic
        // list is pushed back to its right edge each time it is laid out.
        onOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() { // 防止重复执行
            @Override
            public void onGlobalLayout() {
                // Posting delays the scroll until after the current layout, so fullScroll sees the
                // final content width.
                horizontalScrollview.post(new Runnable() {//当RecyclerView绘制完毕后会立刻执行
                    @Override
                    public void run() {
                        if (lauguage.equalsIgnoreCase("ar")) {
                            Log.e("hsList.fullScroll","hsList.fullScroll");
                            horizontalScrollview.fullScroll(View.FOCUS_RIGHT);//自动滚动到最右边
                            // Reading getScrollX right after fullScroll gives the largest offset,
                            // which the scroll listener treats as the right-hand start.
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
            public void onScrollChanged(MyHorizontalScrollView.ScrollType scrollState) {
                Log.e("hsList.getScrollX",horizontalScrollview.getScrollX()+"hsListWeight="+hsListWeight+
                        "DeviceWidth="+DisplayUtil.getScreenWidth(FavoriteActivity.this));
                // Once the user scrolls, the forced scroll to the right must stop, or later
                // layouts would pull the list away from the user's position.
                horizontalScrollview.getViewTreeObserver().removeOnGlobalLayoutListener(onOnGlobalLayoutListener);
                if (lauguage.equalsIgnoreCase("ar")) {
                    // Shows the back-to-start button once the list is more than half a screen from
                    // its start. Example: width 1080 and hsListWeight 2000 give a threshold of
                    // 1460, so scrollX 1400 shows it.
                    if (horizontalScrollview.getScrollX() <
                            hsListWeight - DisplayUtil.getScreenWidth(FavoriteActivity.this) * 0.5) {
                        ivBackFirst.setVisibility(View.VISIBLE);
                    } else {
                        ivBackFirst.setVisibility(View.GONE);
                    }
                } else {
                    // Left-to-right case: with width 1080, scrollX 600 is past 540, so the button
                    // is shown.
                    if (horizontalScrollview.getScrollX() >
                            DisplayUtil.getScreenWidth(FavoriteActivity.this) * 0.5) {
                        ivBackFirst.setVisibility(View.VISIBLE);
                    } else {
                        ivBackFirst.setVisibility(View.GONE);
                    }
                }
            }

        });
        // A network state of 1 shows the no-network panel and hides the list, delete icon, empty,
        // failure and label views.
        if (NetworkUtils2.getNetworkState(this) == 1) {
            llNotNetwork.setVisibility(View.VISIBLE);
            barIvDelete.setVisibility(View.GONE);
            llRecycleView.setVisibility(View.GONE);
            llNotData.setVisibility(View.GONE);
            llFail.setVisibility(View.GONE);
            ivLabel.setVisibility(View.GONE);
        } else {//有网络
            NetworkUtils2.requestNetwork(this);
        }


        // EventBus throws if the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The Arabic label is used when the app_language preference is 1, or when it is -1 and the
        // device language is Arabic.
        if (PrefUtil.getIntOrMinusOne("app_language") == 1 || (PrefUtil.getIntOrMinusOne("app_language") == -1 && lauguage.equalsIgnoreCase("ar"))) {
            ivLabel.setImageResource(R.mipmap.img_recommend_label_ar);
        } else {
            ivLabel.setImageResource(R.mipmap.img_recommend_label);
        }

    }

    @Override
    public void showRecommendVideoResult(ResultBean resultBean) {
        LoadingSVGADialog.cancelDialogForLoading();
        Gson jsonUtils = new Gson();
        // Gson writes the untyped data back to JSON and reads it as RecommendVideoDataBean to get
        // typed list items.
        List<RecommendVideoDataBean.ListBean> list = jsonUtils.fromJson(jsonUtils.toJson(resultBean.getData()), RecommendVideoDataBean.class).getList();
        // Only favorites already in videoListData when this response arrives are filtered out.
        List<RecommendVideoDataBean.ListBean> newList = listrem(list, videoListData);
        // Items are appended rather than replacing the list, so a repeated response adds more
        // rows.
        recommendViewList.addAll(newList);
        recommendAdapter.notifyDataSetChanged();
    }

    //        移除重复item的list
    public static List<RecommendVideoDataBean.ListBean> listrem(List<RecommendVideoDataBean.ListBean> list1, List<FavoriteListDataBean.ListBean> list2) {

        Iterator<RecommendVideoDataBean.ListBean> it = list1.iterator();
        while (it.hasNext()) {
            int cardId = it.next().getId();
            if (list2 != null) {
                for (int i = 0; i < list2.size(); i++) {
                    if (cardId == list2.get(i).getEpisodeId()) {
                        try {
                            // If list2 holds the same episodeId twice, the second remove() on the
                            // same element throws IllegalStateException. It is caught and printed,
                            // so the element is removed once.
                            it.remove();//在迭代器上remove()方法删除元素
                        } catch (IllegalStateException e) {
                            System.out.print(e.getMessage());
                        }
                    }
                }
            }

        }
        return list1;
    }

    @Override
    public void showLoading(String tag) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

        // Any presenter error swaps the content for the no-network panel and ends the loading
        // dialog.
        LoadingSVGADialog.cancelDialogForLoading();
        llNotNetwork.setVisibility(View.VISIBLE);
        barIvDelete.setVisibility(View.GONE);
        recycleview.setVisibility(View.GONE);
        llNotData.setVisibility(View.GONE);
        llFail.setVisibility(View.GONE);
        ivLabel.setVisibility(View.GONE);

    }

    @Override
    public void showCollectionListResult(ResultBean resultBean) {
        favoriteEditonBeans.clear();
        Gson jsonUtils = new Gson();
        // Same Gson round trip as for recommendations, here into FavoriteListDataBean.
        FavoriteListDataBean favoriteListDataBean = jsonUtils.fromJson(jsonUtils.toJson(resultBean.getData()), FavoriteListDataBean.class);

        if (favoriteListDataBean.getList().size() > 0) {
            barIvDelete.setVisibility(View.VISIBLE);
            llNotData.setVisibility(View.GONE);
            recycleview.setVisibility(View.VISIBLE);
            // Each server item becomes a FavoriteBean holding episode id, both titles, cover and
            // view count, which is what the adapter and the play flow read.
            for (FavoriteListDataBean.ListBean listBean : favoriteListDataBean.getList()) {
                Log.e("FavoriteListDataBean", listBean.toString());
                FavoriteBean favoriteBean = new FavoriteBean();
                favoriteBean.setEpisodeId(listBean.getEpisodeId());
                favoriteBean.setTitle(listBean.getName());
                favoriteBean.setTitleAr(listBean.getNameAr());
                favoriteBean.setCoverurl(listBean.getCoverurl());
                favoriteBean.setViewCount(listBean.getViewCount());
                favoriteEditonBeans.add(favoriteBean);
            }
            videoListData.addAll(favoriteListDataBean.getList());
            adapter.notifyDataSetChanged();
        } else {
            // An empty response shows the empty-state panel and hides the delete icon.
            llNotData.setVisibility(View.VISIBLE);
            recycleview.setVisibility(View.GONE);
            barIvDelete.setVisibility(View.GONE);
        }

    }

    @Override
    public void showCategoriesVideoResult(ResultBean resultBean) {


    }

    @Override
    public void collectResult(ResultBean resultBean) {


    }

    @Override
    public void showEpisodeStatusResult(ResultBean resultBean) {
        // Only a successful response whose data is a Boolean is acted on.
        if (resultBean.getCode() != 200 || !(resultBean.getData() instanceof Boolean)) {
            return;
        }
        // true means the episode can be played; false leads to the remove-or-cancel dialog.
        boolean exist = (boolean) resultBean.getData();
        Log.e("TAG", "showEpisodeStatusResult: " + exist);
        if (exist) {
            Intent intent = new Intent(FavoriteActivity.this, PlayActivity1.class);
            // The local history for this user and child supplies the resume point. If several
            // entries match the episode, the last one wins.
            List<HistoryEditonBean> mQueryList = historyVideoImpl.queryHistory(AppConfig.getUser().getId(), PrefUtil.getIntOrMinusOne("childId"));
            for (HistoryEditonBean showVideoHistoryCacheBean : mQueryList) {
                if (showVideoHistoryCacheBean.getEditionId() == videoEntity.getEpisodeId()) {
                    intent.putExtra("playPosition", showVideoHistoryCacheBean.getPlayPosition());
                    intent.putExtra("mCurrentProgress", showVideoHistoryCacheBean.getPlayProgress());
                }
            }
            intent.putExtra("vid", videoEntity.getEpisodeId());
            intent.putExtra("name", videoEntity.getTitle());
            intent.putExtra("nameAr", videoEntity.getTitleAr());
            intent.putExtra("prePic", videoEntity.getCoverurl());
            // isMember is passed under the "isVip" key.
            intent.putExtra("isVip", videoEntity.isMember());
            startActivity(intent);
        } else {
            dialogPlayVideoTip();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEven(EventDataBean eventDataBean) {
        if (eventDataBean.getCode() == 4) {
            pos = eventDataBean.getPosition();
            videoEntity = eventDataBean.getFavoriteBean();
            int vid = videoEntity.getEpisodeId();
            // The answer arrives in showEpisodeStatusResult, which reads videoEntity and pos set
            // just above.
            mPresenter.getEpisodeStatusData(vid);
        }
    }


    @Override
    public void onItemClick(Object data, int position) {
        Bundle bundle = new Bundle();
        // The cast assumes the clicked item is a FavoriteBean.
        FavoriteBean favoriteBean = (FavoriteBean) data;
        bundle.putString("edition_name", favoriteBean.getTitle());
        mFirebaseAnalytics.logEvent("favorite_delete", bundle);
        logFavoriteDeleteEvent(bundle);
        adjustFavoriteDelete(favoriteBean.getEpisodeId()+"");
        deleteVideoItem(favoriteBean, position);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The theme colour preference holds a colour resource id, with toolbar_color as the
        // default.
        int themeColor = PrefUtil.getInt("themeColor",R.color.toolbar_color);
        rootView.setBackgroundColor(getResources().getColor(themeColor));
        // Favorites are reloaded on every resume, so changes made on other screens show up when
        // the user returns.
        doneData();
        lauguage = Locale.getDefault().getLanguage();
        if (lauguage.equalsIgnoreCase("ar")) {
            // A scaleX of -1 mirrors the back arrows for right-to-left layout.
            barIvBack.setScaleX(-1f);
            ivBackFirst.setScaleX(-1f);
        }
    }

    /**
     * Asks for the favorites page only when logged in; otherwise shows the empty state without a
     * request.
     */
    private void doneData() {
        if (AppConfig.isLoggedIn(this)) {
            mPresenter.getCollectionListData(page, limit, PrefUtil.getIntOrMinusOne("userId"), PrefUtil.getIntOrMinusOne("childId"));
        } else {
            llNotData.setVisibility(View.VISIBLE);
            recycleview.setVisibility(View.GONE);
            barIvDelete.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LoadingSVGADialog.cancelDialogForLoading();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * The entry is removed locally at once. The presenter's collect call, given 0 and the
     * position, goes out without waiting for collectResult.
     */
    private void deleteVideoItem(FavoriteBean data, int position) {
        FavoriteBean favoriteBean = data;
        mPresenter.collect(favoriteBean.getEpisodeId(), AppConfig.getUser().getId(), PrefUtil.getIntOrMinusOne("childId"), 0, "", position);
        // List.remove(Object) removes the first element equal to data.
        favoriteEditonBeans.remove(data);
        adapter.notifyDataSetChanged();

        // A matching local history row has its collect status set to "0" so other screens reading
        // history agree.
        if (historyVideoImpl.existsHistory(AppConfig.getUser().getId(), PrefUtil.getIntOrMinusOne("childId"), favoriteBean.getEpisodeId())) {
            historyVideoImpl.updateCollectStatus(favoriteBean.getEpisodeId(), "0");
        }
        // When the last item is removed, the delete icon is reset to its normal image before it is
        // hidden.
        if (favoriteEditonBeans.size() == 0) {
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

    public void onViewClicked(View view) {
        // ClickGuard drops a click that repeats the same view id too quickly.
        if (util.isRapidRepeat(view.getId()))
            return;
        switch (view.getId()) {

            case R.id.bar_iv_delete:
                if (favoriteEditonBeans.size() == 0) {
                    barIvDelete.setImageResource(R.mipmap.nav_delete);
                    return;
                }
                // The first item's delete flag stands for the whole list's mode; toggling sets
                // every item to the opposite and swaps the icon between delete and done.
                if (favoriteEditonBeans.get(0).isDelete()) {
                    for (FavoriteBean historyBean : favoriteEditonBeans) {
                        historyBean.setDelete(false);
                    }
                    barIvDelete.setImageResource(R.mipmap.nav_delete);

                } else {
                    for (FavoriteBean historyBean : favoriteEditonBeans) {
                        historyBean.setDelete(true);
                    }
                    barIvDelete.setImageResource(R.mipmap.done);
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.tv_done:
                finish();
                break;
            case R.id.tv_fail:
                finish();
                break;
            case R.id.bar_iv_back:
                if (myDialog != null) {
                    myDialog.dismiss();
                }
                finish();
                break;
            case R.id.iv_back_first:
                // Arabic content starts at the right edge, so "back to start" scrolls fully right.
                if (lauguage.equalsIgnoreCase("ar")) {
                    horizontalScrollview.fullScroll(View.FOCUS_RIGHT);
                    ivBackFirst.setVisibility(View.GONE);
                }else {
                    int w;
                    int scrollX = horizontalScrollview.getScrollX();
                    // Scrolling by minus the current offset returns to zero. Example: scrollX 700
                    // gives smoothScrollBy(-700, 0).
                    w = -scrollX;
                    horizontalScrollview.smoothScrollBy(w, 0);
                    ivBackFirst.setVisibility(View.GONE);
                }
                break;
        }
    }


    //facebook自定义事件
    public void logFavoriteDeleteEvent(Bundle params) {
        logger.logEvent("FavoriteDelete", params);
    }

    /**
     * Sends an Adjust event with the ad id, user id, child id and episode id as string callback
     * parameters.
     */
    private void adjustFavoriteDelete(String videoId) {
        AdjustEvent adjustEvent = new AdjustEvent("ADJUST_EVENT_TOKEN");
        adjustEvent.addCallbackParameter("adjustId", AppConfig.refreshAdId());
        adjustEvent.addCallbackParameter("uid",AppConfig.getUser().getId()+"");
        adjustEvent.addCallbackParameter("kid",PrefUtil.getIntOrMinusOne("childId")+"");
        adjustEvent.addCallbackParameter("episodeId",videoId);
        Adjust.trackEvent(adjustEvent);
    }

    /**
     * Shown when the chosen episode can no longer be played. Remove deletes the stored videoEntity
     * at pos; Cancel only closes the dialog.
     */
    private void dialogPlayVideoTip() {
        // The shared dialog is reset before its title and buttons are set, because the same
        // instance is reused.
        myDialog.reset();
        CustomAlertDialog alertDialog = myDialog.setTitle(getResources().getString(R.string.the_video_does_not_exist));
        alertDialog.setNegativeButton(getResources().getString(R.string.cancel), R.color.color_FF8445, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });
        alertDialog.setPositiveButton(getResources().getString(R.string.remove), R.color.color_FF8445, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteVideoItem(videoEntity, pos);
                myDialog.dismiss();
            }
        });
        alertDialog.show();
    }
}
