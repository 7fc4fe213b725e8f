/*
 * Shows the current user and child's play history, read from local storage, in a two-row
 * horizontal grid, with recommended videos from the presenter below it, minus any edition already
 * in the history. initPresenter starts the recommendation request and loads the history, DAO and
 * `lauguage`; initView and onResume use all three, so it must run first. The list handed to the
 * history adapter is updated in place through clear, addAll and remove rather than replaced.
 * Tapping a history item logs analytics and deletes it. An EventBus event with code 5 asks the
 * presenter whether the edition still plays; showEpisodeStatusResult then either opens
 * PlayActivity1 or offers to remove the entry.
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
import com.sytavik.bostan.R;
import com.sytavik.kcastle.base.BaseActivity;
import com.sytavik.kcastle.bean.EventDataBean;
import com.sytavik.kcastle.bean.HistoryEditonBean;
import com.sytavik.kcastle.bean.RecommendVideoDataBean;
import com.sytavik.kcastle.bean.ResultBean;
import com.sytavik.kcastle.bean.VideoEntity;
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

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Receives presenter callbacks through AlbumListContract.View and item taps from both the history
 * adapter and the recommendation adapter through one listener.
 */
public class HostoryActivity extends BaseActivity<AlbumListPresenter, AlbumListModel> implements AlbumListContract.View,HomeHeaderAdapter.ItemClickListener {

    public RecyclerView recycleview;
    public RecyclerView recycleRecommend;
    public HomeHeaderAdapter adapter;
    public HomeHeaderAdapter recommendAdapter;
    public List<VideoEntity> videoList = new ArrayList<>();
    public ImageView barIvBack;
    public TextView barTvTitle;
    public ImageView barIvDelete;
    public TextView tvDone;
    /**
     * Backs the history adapter, so it is mutated in place and followed by notifyDataSetChanged;
     * each item's isDelete flag carries the edit mode.
     */
    public List<HistoryEditonBean> historyEditonBeans = new ArrayList<>();
    /**
     * Only ever appended to, by showRecommendVideoResult.
     */
    public List<RecommendVideoDataBean.ListBean> recommendViewList = new ArrayList<>();
    public LinearLayout llNotData;
    public LinearLayout llNotNetwork;
    public RelativeLayout llRecycleView;
    public HistoryDaoImpl historyVideoImpl;
    public ImageView ivLabel;
    public RelativeLayout rlLayoutBar;
    public RelativeLayout noRelData;
    public TextView tvFail;
    public LinearLayout llFail;
    public TextView tvRetry;
    public RelativeLayout rootView;
    /**
     * Language code, first from the configuration locale and then from Locale.getDefault in
     * onResume; "ar", compared ignoring case, switches scrolling, mirroring and the back-to-first
     * rule.
     */
    public String lauguage;
    public ClickGuard util=new ClickGuard();
    public MyHorizontalScrollView horizontalScrollview;

    public ImageView ivBackFirst;
    /**
     * The scrollX recorded after scrolling fully right in Arabic; it stays 0 for other languages.
     */
    public int hsListWeight;
    public FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Kept as a field so the scroll listener can remove it after the first scroll change.
     */
    public ViewTreeObserver.OnGlobalLayoutListener onOnGlobalLayoutListener;

    @Override
    public void initPresenter() {
        // Stays up until showRecommendVideoResult, showErrorTip or onDestroy cancels it.
        LoadingSVGADialog.showDialogForLoading(this);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        logger = AppEventsLogger.newLogger(this);
        mPresenter.setVM(this, mModel);
        mPresenter.getRecommendVideoData(1, 20,PrefUtil.getIntOrMinusOne("userId"),PrefUtil.getIntOrMinusOne("childId"));
        historyVideoImpl=new HistoryDaoImpl(this);
        // Initial history for this user and child; onResume reloads it into the same list.
        historyEditonBeans = historyVideoImpl.queryHistory(AppConfig.getUser().getId(),PrefUtil.getIntOrMinusOne("childId"));
        lauguage =getResources().getConfiguration().locale.getLanguage();


    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_favorite;
    }

    public AppEventsLogger logger;
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void initView() {
        // Built once here and reused; dialogPlayVideoTip resets it before each use.
        myDialog = new CustomAlertDialog(this, 0);
        myDialog.build();
        barTvTitle.setText(getResources().getString(R.string.play_history_title));
        // Two rows that scroll horizontally.
        recycleview.setLayoutManager(new GridLayoutManager(this, 2,GridLayoutManager.HORIZONTAL,false));
        adapter = new HomeHeaderAdapter(historyEditonBeans,recycleview, R.layout.item_history_item,3);
        adapter.setItemClickListener(this);
        recycleview.setAdapter(adapter);
        recycleview.setItemAnimator(new DefaultItemAnimator());

        // With no history, the empty view shows and the delete button is hidden.
        if (historyEditonBeans.size() > 0) {
            recycleview.setVisibility(View.VISIBLE);
        }else{
            llNotData.setVisibility(View.VISIBLE);
            recycleview.setVisibility(View.GONE);
            barIvDelete.setVisibility(View.GONE);
        }
        recycleRecommend.setLayoutManager(new GridLayoutManager(this, 2,GridLayoutManager.HORIZONTAL,false));

        recommendAdapter = new HomeHeaderAdapter(recommendViewList,recycleRecommend, R.layout.item_fav_his_recommend,1);
        recommendAdapter.setItemClickListener(this);
        recycleRecommend.setAdapter(recommendAdapter);

        // Runs on every layout pass until removed. In Arabic the start of the content is the right
        // edge, so it scrolls there after layout and records that offset in hsListWeight.
        onOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 阿拉伯语下滚动到最右端，并记录此时的滚动位置
                horizontalScrollview.post(new Runnable() {
                    @Override
                    public void run() {
                        if(lauguage.equalsIgnoreCase("ar")){
                            Log.e("hsList.fullScroll","hsList.fullScroll");
                            horizontalScrollview.fullScroll(horizontalScrollview.FOCUS_RIGHT);
                            hsListWeight = horizontalScrollview.getScrollX();
                        }
                    }
                });
            }
        };
        // No scroll has happened yet, so the listener keeps the Arabic start position current
        // while the content lays out.
        horizontalScrollview.getViewTreeObserver().addOnGlobalLayoutListener(onOnGlobalLayoutListener);
        horizontalScrollview.setHandler(new Handler());
        horizontalScrollview.setOnScrollStateChangedListener(new MyHorizontalScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(MyHorizontalScrollView.ScrollType scrollState) {
                Log.e("hsList.getScrollX",horizontalScrollview.getScrollX()+"hsListWeight="+hsListWeight+"DeviceWidth="+DisplayUtil.getScreenWidth(HostoryActivity.this));
                // The first scroll change removes the layout listener, so later layouts no longer
                // jump back to the right edge.
                horizontalScrollview.getViewTreeObserver().removeOnGlobalLayoutListener(onOnGlobalLayoutListener);
                // Shows the back-to-first button once the user is more than half a screen away
                // from the start. Arabic example: hsListWeight 1500 and screen width 1080 give a
                // limit of 960, so scrollX 900 shows it. Other languages: a limit of 540, so
                // scrollX 600 shows it.
                if(lauguage.equalsIgnoreCase("ar")){
                    if(horizontalScrollview.getScrollX()<(hsListWeight-DisplayUtil.getScreenWidth(HostoryActivity.this)*(0.5))){
                        ivBackFirst.setVisibility(View.VISIBLE);
                    }else{
                        ivBackFirst.setVisibility(View.GONE);
                    }
                }else{
                    if(horizontalScrollview.getScrollX()>(DisplayUtil.getScreenWidth(HostoryActivity.this)*(0.5))){
                        ivBackFirst.setVisibility(View.VISIBLE);
                    }else{
                        ivBackFirst.setVisibility(View.GONE);
                    }
                }
            }
        });
        // When getNetworkType returns 1, the history area, empty view and delete button are hidden
        // and only the no-network view shows.
        if (NetworkUtils2.getNetworkType(this)==1) {
            llNotData.setVisibility(View.GONE);
            llRecycleView.setVisibility(View.GONE);
            barIvDelete.setVisibility(View.GONE);
            llNotNetwork.setVisibility(View.VISIBLE);
        } else {
            Log.e("TAG", "initView: " + NetworkUtils2.getNetworkDescription(this));
        }
        // The guard stops a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Uses the Arabic label when the app_language preference is 1, or when it is -1 and the
        // system language is "ar".
        if (PrefUtil.getIntOrMinusOne("app_language")==1
                || (PrefUtil.getIntOrMinusOne("app_language")==-1 && lauguage.equalsIgnoreCase("ar"))){
            ivLabel.setImageResource(R.mipmap.img_recommend_label_ar);
        }else{
            ivLabel.setImageResource(R.mipmap.img_recommend_label);
        }
    }

    /**
     * Position from the last code-5 event, passed on when the dialog removes that item.
     */
    public int pos;

    public void logHistoryDeleteEvent(){
        logger.logEvent("HistoryDelete");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Also clears the loading dialog if the recommendation response never arrived.
        LoadingSVGADialog.cancelDialogForLoading();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Runs on the main thread and reacts only to code 5. It stores the item and position so the
     * asynchronous status reply and the removal dialog can use them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEven(EventDataBean eventDataBean) {
        if (eventDataBean.getCode() == 5) {
            pos = eventDataBean.getPosition();
            videoEntity = eventDataBean.getHistoryBean();
            int editionId = videoEntity.getEditionId();
            mPresenter.getEpisodeStatusData(editionId);

        }
    }

    /**
     * The history item from the last code-5 event; showEpisodeStatusResult and the dialog's remove
     * button read it.
     */
    public HistoryEditonBean videoEntity;

    @Override
    public void showCollectionListResult(ResultBean data) {

    }


    /**
     * On true, it re-reads the history so the playback position and progress passed on are the
     * stored values, not the ones loaded with the screen. On false, it shows the removal dialog.
     */
    @Override
    public void showEpisodeStatusResult(ResultBean data) {
        // True means the episode can still be played. Only a successful response whose data is a
        // Boolean is acted on.
        if (data.getCode() != 200 || !(data.getData() instanceof Boolean)) {
            return;
        }
        boolean episode = (boolean) data.getData();
        Log.e("TAG", "showEpisodeStatusResult: "+episode);
        if (episode) {
            Intent intent = new Intent(HostoryActivity.this, PlayActivity1.class);
           List<HistoryEditonBean> beans= historyVideoImpl.queryHistory(AppConfig.getUser().getId(),PrefUtil.getIntOrMinusOne("childId"));

            // The loop does not stop at the first match, so if several entries share the
            // editionId, the last one's position and progress are used.
            for (HistoryEditonBean bean : beans) {
                if (bean.getEditionId() == videoEntity.getEditionId()) {
                    intent.putExtra("playPosition",bean.getPlayPosition());
                    intent.putExtra("mCurrentProgress",bean.getPlayProgress());
                }
            }
            intent.putExtra("vid",videoEntity.getEditionId());
            intent.putExtra("name",videoEntity.getTitle());
            intent.putExtra("nameAr",videoEntity.getTitleAr());
            intent.putExtra("prePic",videoEntity.getPrePic());

            startActivity(intent);
        } else {
            dialogPlayVideoTip();
        }
    }

    public CustomAlertDialog myDialog;
    /**
     * 弹出视频不存在提示框
     */
    private void dialogPlayVideoTip() {
        myDialog.reset();

        CustomAlertDialog dialog = myDialog.setTitle(getResources().getString(R.string.the_video_does_not_exist));
        dialog.setNegativeButton(getResources().getString(R.string.cancel),
                        R.color.color_FF8445,new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                myDialog.dismiss();
                            }
                        }
                );
        dialog.setPositiveButton(getResources().getString(R.string.remove),
                        R.color.color_FF8445,new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                deleteHistoryVideoItem(videoEntity,pos);
                                myDialog.dismiss();
                            }
                        }
                );
        dialog.show();
    }

    @Override
    public void showCategoriesVideoResult(ResultBean data) {

    }

    @Override
    public void showRecommendVideoResult(ResultBean data) {
        LoadingSVGADialog.cancelDialogForLoading();
        Gson gson = new Gson();
        String list = gson.toJson(data.getData());
        final RecommendVideoDataBean videoDataBean = gson.fromJson(list, RecommendVideoDataBean.class);
        List<RecommendVideoDataBean.ListBean> list1 = videoDataBean.getList();
        List<RecommendVideoDataBean.ListBean> listBeans = listrem(list1, historyEditonBeans);
        recommendViewList.addAll(listBeans);
        recommendAdapter.notifyDataSetChanged();
    }

    @Override
    public void showErrorTip(String msg) {
        LoadingSVGADialog.cancelDialogForLoading();
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    /**
     * Clicks repeated quickly on the same view id are dropped. The delete button toggles edit mode
     * for every item together, reading the current mode from the first item. The icon becomes done
     * when entering edit mode and nav_delete when leaving it. An empty list only resets the icon.
     */
    public void onViewClicked(View view) {
        if (util.isRapidRepeat(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.bar_iv_delete:
                if (historyEditonBeans.size() == 0) {
                    barIvDelete.setImageResource(R.mipmap.nav_delete);
                    return;
                }
                if (historyEditonBeans.get(0).isDelete()){
                    for (HistoryEditonBean editionBean : historyEditonBeans) {
                        editionBean.setDelete(false);
                    }

                    barIvDelete.setImageResource(R.mipmap.nav_delete);
                }else{
                    for (HistoryEditonBean videoEntity : historyEditonBeans) {
                        videoEntity.setDelete(true);
                    }
                    barIvDelete.setImageResource(R.mipmap.done);
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.tv_done:
                finish();
                break;
            case R.id.bar_iv_back:
                finish();
                break;
            case R.id.iv_back_first:
                // In Arabic the start is the right edge. Otherwise it scrolls back by the current
                // scrollX to reach 0: at scrollX 700 it calls smoothScrollBy(-700, 0).
                if(lauguage.equalsIgnoreCase("ar")){
                    horizontalScrollview.fullScroll(horizontalScrollview.FOCUS_RIGHT);
                    ivBackFirst.setVisibility(View.GONE);
                }else{
                    int scrollX = horizontalScrollview.getScrollX();
                    horizontalScrollview.smoothScrollBy(-scrollX, 0);
                    ivBackFirst.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Logs the deletion to Firebase, Facebook and Adjust, then removes the item from storage and
     * the list. The data is cast to HistoryEditonBean.
     */
    @Override
    public void onItemClick(Object data, int pos) {
        Bundle bundle=new Bundle();
        HistoryEditonBean editionBean= (HistoryEditonBean) data;
        bundle.putString("edition_name",editionBean.getTitle());
        // 将这个Bundle对象传递给Firebase Analytics
        mFirebaseAnalytics.logEvent("history_delete", bundle);
        logHistoryDeleteEvent();//Facebook事件
        adjustHistoryDelete(editionBean.getEditionId()+"");
        deleteHistoryVideoItem(editionBean, pos);

    }
    /**
     * Sends the Adjust event with the Adjust id, user id, child id and edition id as callback
     * parameters.
     */
    private void adjustHistoryDelete(String editionId) {
        AdjustEvent event = new AdjustEvent("xzb4id");
        event.addCallbackParameter("adjustId", AppConfig.refreshAdId());
        event.addCallbackParameter("uid", AppConfig.getUser().getId() +"");
        event.addCallbackParameter("kid", PrefUtil.getIntOrMinusOne("childId") +"");
        event.addCallbackParameter("episodeId",editionId );
        Adjust.trackEvent(event);
    }

    /**
     * Deletes the history row for this user, child and editionId. It then removes the entry from
     * the shared list and switches between the list and the empty view. With no items left, the
     * delete icon is reset to nav_delete and hidden.
     */
    private void deleteHistoryVideoItem(HistoryEditonBean entity, int pos) {
        historyVideoImpl.deleteHistory(AppConfig.getUser().getId(),PrefUtil.getIntOrMinusOne("childId"),entity.getEditionId());
        historyEditonBeans.remove(entity);
        adapter.notifyDataSetChanged();
        if(historyEditonBeans.size()==0){
            llNotData.setVisibility(View.VISIBLE);
            recycleview.setVisibility(View.GONE);
            barIvDelete.setImageResource(R.mipmap.nav_delete);
            barIvDelete.setVisibility(View.GONE);
        }else {
            llNotData.setVisibility(View.GONE);
            recycleview.setVisibility(View.VISIBLE);
            barIvDelete.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void collectResult(ResultBean data) {


    }
    /**
     * Runs on every return to the screen. It reapplies the theme colour from preferences, rereads
     * the language and reloads the history into the same list. Arabic mirrors both back arrows
     * with scaleX -1. An empty reload leaves the views as they were.
     */
    @Override
    public void onResume() {
        super.onResume();
        int themeBg = PrefUtil.getInt("themeColor",R.color.toolbar_color);
        rootView.setBackgroundColor(getResources().getColor(themeBg));
        lauguage = Locale.getDefault().getLanguage();
        historyEditonBeans.clear();
        List<HistoryEditonBean> beans = historyVideoImpl.queryHistory(AppConfig.getUser().getId(),PrefUtil.getIntOrMinusOne("childId"));
        historyEditonBeans.addAll(beans);
        Log.e("historyEditonBeans", historyEditonBeans.size()+"");
        if(historyEditonBeans.size()>0){
            recycleview.setVisibility(View.VISIBLE);
            llNotData.setVisibility(View.GONE);
            barIvDelete.setVisibility(View.VISIBLE);
        }
        if(adapter!=null) {
            adapter.notifyDataSetChanged();
        }

        if(lauguage.equalsIgnoreCase("ar")){
            barIvBack.setScaleX(-1);
            ivBackFirst.setScaleX(-1);
        }

    }

    /**
     * Removes, in place, every recommendation whose id equals the editionId of any history entry,
     * and returns the same list. Example: ids [4, 7, 9] with history editionIds [7] leave [4, 9].
     * A null history leaves the list unchanged.
     */
    public static List<RecommendVideoDataBean.ListBean> listrem(List<RecommendVideoDataBean.ListBean> collectionBeans, List<HistoryEditonBean> entities) {
        Iterator<RecommendVideoDataBean.ListBean> iterator = collectionBeans.iterator();
        while (iterator.hasNext()) {
            RecommendVideoDataBean.ListBean vod = iterator.next();
                int id = vod.getId();
                if(entities != null) {
                    for (int i = 0; i < entities.size(); i++) {
                        if (id == entities.get(i).getEditionId()) {
                            // If two history entries share an editionId, the second remove on the
                            // same element throws IllegalStateException. It is caught here, so the
                            // item is removed only once.
                            try {
                                iterator.remove();
                            } catch (IllegalStateException e) {
                                System.out.print(e.getMessage());
                            }
                        }
                    }
                }

        }
        return collectionBeans;
    }

}
