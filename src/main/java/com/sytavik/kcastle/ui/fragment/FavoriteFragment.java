/*
 * Shows the current child's favorite episodes in a two-row horizontal grid, with a recommendations
 * grid in the same scroll view, and lets the user delete favorites or open one for playback. On
 * each resume, doneData asks the presenter for favorites if the user is logged in, and otherwise
 * shows the empty state. showCollectionListResult maps the response into FavoriteBean items and
 * then requests recommendations, which showRecommendVideoResult puts into the second adapter. A
 * code-4 event bus message stores pos and videoEntity before the episode status request.
 * showEpisodeStatusResult reads those fields to launch PlayActivity1 with saved history progress,
 * or to offer removal. Deleting calls the presenter, drops the item locally, clears the collect
 * flag in local history and switches between list and empty views.
 */
package com.sytavik.kcastle.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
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
import com.google.gson.Gson;
import com.sytavik.bostan.R;
import com.sytavik.kcastle.base.BaseFragment;
import com.sytavik.kcastle.bean.EventDataBean;
import com.sytavik.kcastle.bean.FavoriteBean;
import com.sytavik.kcastle.bean.FavoriteListDataBean;
import com.sytavik.kcastle.bean.HistoryEditonBean;
import com.sytavik.kcastle.bean.RecommendVideoDataBean;
import com.sytavik.kcastle.bean.ResultBean;
import com.sytavik.kcastle.contract.AlbumListContract;
import com.sytavik.kcastle.model.AlbumListModel;
import com.sytavik.kcastle.presenter.AlbumListPresenter;
import com.sytavik.kcastle.ui.activity.PlayActivity1;
import com.sytavik.kcastle.ui.adapter.HomeHeaderAdapter;
import com.sytavik.kcastle.view.MyHorizontalScrollView;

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

/**
 * Acts as the view for the album-list presenter and receives item clicks from the favorites
 * adapter; the public view fields are filled by FavoriteFragment_ViewBinding.
 */
public class FavoriteFragment extends BaseFragment<AlbumListPresenter, AlbumListModel> implements AlbumListContract.View, HomeHeaderAdapter.ItemClickListener {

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

    /**
     * One dialog is built in initView and reused; dialogPlayVideoTip resets it before setting new
     * text and buttons.
     */
    public CustomAlertDialog myDialog;
    public String language;
    /**
     * Scroll X reached after the Arabic full-right scroll, which is where the list starts in that
     * layout; the scroll listener measures distance from the start against this value.
     */
    public int hsListWeight;

    public FirebaseAnalytics mFirebaseAnalytics;
    public AppEventsLogger logger;

    /**
     * Backing list handed to the favorites adapter, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    public List<FavoriteBean> favoriteEditonBeans = new ArrayList<>();
    public HomeHeaderAdapter adapter, recommendAdapter;
    /**
     * Raw favorite entries appended by showCollectionListResult; listrem takes a list of this
     * type.
     */
    public List<FavoriteListDataBean.ListBean> videoListData = new ArrayList<>();
    public List<RecommendVideoDataBean.ListBean> recommendViewList = new ArrayList<>();
    /**
     * Set by onEven and read later by showEpisodeStatusResult and the dialog's remove button,
     * because the status answer arrives in a separate callback.
     */
    public FavoriteBean videoEntity;
    public HistoryDaoImpl historyVideoImpl;

    /**
     * Favorites are always requested as page 1 with up to 50 entries.
     */
    public int page = 1;
    public int limit = 50;
    /**
     * Kept in a field so the scroll listener can remove the same instance on the first scroll.
     */
    public ViewTreeObserver.OnGlobalLayoutListener onOnGlobalLayoutListener;
    public int pos;

    /**
     * Sends an Adjust event tagged with the ad id, user id, stored child id and episode id; called
     * from onItemClick before the delete request.
     */
    private void adjustFavoriteDelete(String episodeId) {
        AdjustEvent adjustEvent = new AdjustEvent("ADJUST_EVENT_TOKEN");
        adjustEvent.addCallbackParameter("adjustId", AppConfig.refreshAdId());
        adjustEvent.addCallbackParameter("uid", "" + AppConfig.getUser().getId());
        adjustEvent.addCallbackParameter("kid", "" + PrefUtil.getIntOrMinusOne( "childId"));
        adjustEvent.addCallbackParameter("episodeId", episodeId);
        Adjust.trackEvent(adjustEvent);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_favorite;
    }

    @Override
    public void initPresenter() {
        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
        logger = AppEventsLogger.newLogger(getContext());
        mPresenter.setVM(this, mModel);
        // Device language is read once here; the Arabic checks in the scroll code and
        // onViewClicked use only this value, not the app_language preference.
        language = Locale.getDefault().getLanguage();
        historyVideoImpl = new HistoryDaoImpl(getContext());
    }

    @Override
    public void initView() {
        AppHelper.setDrawableBounds(tvRecommendTitle,getResources().getDrawable(R.mipmap.collect),(int)getResources().getDimension(R.dimen.dp_15),(int)getResources().getDimension(R.dimen.dp_14));
        // The dialog is built once; later uses call reset instead of creating a new one.
        myDialog = new CustomAlertDialog(getContext(), 0);
        myDialog.build();
        barIvBack.setVisibility(View.GONE);
        initRecycleFavorite();
        initRecycleRecommend();
        //无网络情况下显示界面
        if (NetworkUtils2.getNetworkStatus(getActivity()) == 1) {
            llNotNetwork.setVisibility(View.VISIBLE);
            barIvDelete.setVisibility(View.GONE);
            llRecycleView.setVisibility(View.GONE);
            llNotData.setVisibility(View.GONE);
            llFail.setVisibility(View.GONE);
            ivLabel.setVisibility(View.GONE);
        }
        // Arabic layout is used when app_language is 1, or when it is unset (-1) and the device
        // language is "ar"; the back-to-start arrow is mirrored with scaleX -1 to point the other
        // way.
        if (PrefUtil.getIntOrMinusOne("app_language") == 1 || (PrefUtil.getIntOrMinusOne("app_language") == -1 && language.equalsIgnoreCase("ar"))) {
            ivLabel.setImageResource(R.mipmap.img_recommend_label_ar);
            ivBackFirst.setScaleX(-1);
        } else {
            ivLabel.setImageResource(R.mipmap.img_recommend_label);
        }

        // EventBus throws if the same subscriber registers twice, so the check lets initView run
        // again; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void initRecycleFavorite() {
        // Two rows laid out horizontally, so items fill top then bottom before moving one column
        // right.
        recycleview.setLayoutManager(new GridLayoutManager(getContext(), 2, RecyclerView.HORIZONTAL, false));
        adapter = new HomeHeaderAdapter(favoriteEditonBeans, recycleview, R.layout.item_history_item, 2);
        // Clicks on favorites go to onItemClick, which deletes the item.
        adapter.setItemClickListener(this);
        recycleview.setAdapter(adapter);
        recycleview.setItemAnimator(new DefaultItemAnimator());
    }

    private void initRecycleRecommend() {
        recycleRecommend.setLayoutManager(new GridLayoutManager(getContext(), 2, RecyclerView.HORIZONTAL, false));
        // The recommendations adapter gets no click listener here.
        recommendAdapter = new HomeHeaderAdapter(recommendViewList, recycleRecommend, R.layout.item_history_item, 1);
        recycleRecommend.setAdapter(recommendAdapter);
        onOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Posting delays the scroll until the current layout pass has finished, so
                // fullScroll sees the final content width. In Arabic it jumps to the right edge
                // and records that offset as hsListWeight.
                horizontalScrollview.post(new Runnable() {
                    public void run() {
                        if (language.equalsIgnoreCase("ar")) {
                            Log.e("hsList.fullScroll", "hsList.fullScroll");
                            horizontalScrollview.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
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
                Log.e("hsList.getScrollX", horizontalScrollview.getScrollX() + "hsListWeight=" + hsListWeight + "DeviceWidth=" + DisplayUtil.getScreenWidth(getActivity()));
                // The first scroll event removes the layout listener, so later layout passes stop
                // snapping the list back to the right edge.
                horizontalScrollview.getViewTreeObserver()
                        .removeOnGlobalLayoutListener(onOnGlobalLayoutListener);

                if (language.equalsIgnoreCase("ar")) {
                    // In Arabic the start is at hsListWeight, so the arrow shows after moving half
                    // a screen left of it; e.g. hsListWeight 2000 and width 1080 show it below
                    // scroll X 1460.
                    if (horizontalScrollview.getScrollX() < hsListWeight - (DisplayUtil.getScreenWidth(getActivity()) * 0.5)) {
                        ivBackFirst.setVisibility(View.VISIBLE);
                    } else {
                        ivBackFirst.setVisibility(View.GONE);
                    }
                } else {
                    // Left-to-right, the start is 0; e.g. width 1080 shows the arrow once scroll X
                    // passes 540.
                    if (horizontalScrollview.getScrollX() > (DisplayUtil.getScreenWidth(getActivity()) * 0.5)) {
                        ivBackFirst.setVisibility(View.VISIBLE);
                    } else {
                        ivBackFirst.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume picks up favorites changed on other screens.
        doneData();
    }

    private void doneData() {
        // Logged-in users get favorites first, and recommendations follow from that result;
        // logged-out users see the empty state and go straight to recommendations.
        if (AppConfig.isLoggedIn(getContext())) {
            mPresenter.getCollectionListData(page, limit, PrefUtil.getIntOrMinusOne("userId"), PrefUtil.getIntOrMinusOne("childId"));
        } else {
            llNotData.setVisibility(View.VISIBLE);
            recycleview.setVisibility(View.GONE);
            barIvDelete.setVisibility(View.GONE);
            //推荐视频
            mPresenter.getRecommendVideoData(1, 20, PrefUtil.getIntOrMinusOne("userId"), PrefUtil.getIntOrMinusOne("childId"));
        }
    }

    private void dialogPlayVideoTip() {
        // Clears what an earlier use put on the shared dialog before new text and buttons are set.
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
                // Removes the favorite remembered by onEven, using the stored position.
                deleteVideoItem(videoEntity, pos);
                myDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    public void logFavoriteDeleteEvent(Bundle params) {
        logger.logEvent("FavoriteDelete", params);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEven(EventDataBean event) {
        // Only code 4 is handled; the position and bean are stored before the status request so
        // the response callback knows which favorite it concerns.
        if (event.getCode() == 4) {//检测该视频是否存在
            pos = event.getPosition();
            videoEntity = event.getFavoriteBean();
            int episodId = videoEntity.getEpisodeId();
            mPresenter.getEpisodeStatusData(episodId);
        }
    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void showErrorTip(String msg) {
        //无网络情况下显示界面
        llNotNetwork.setVisibility(View.VISIBLE);
        barIvDelete.setVisibility(View.GONE);
        recycleview.setVisibility(View.GONE);
        llNotData.setVisibility(View.GONE);
        llFail.setVisibility(View.GONE);
        ivLabel.setVisibility(View.GONE);
    }

    @Override
    public void showCategoriesVideoResult(ResultBean result) {

    }

    @Override
    public void showCollectionListResult(ResultBean result) {
        // Non-200 responses change nothing and also skip the recommendation request.
        if (result.getCode() == 200) {
            llNotNetwork.setVisibility(View.GONE);
            llRecycleView.setVisibility(View.VISIBLE);
            favoriteEditonBeans.clear();
            Gson jsonUtils = new Gson();
            // Round-tripping through Gson turns the untyped data object into a typed
            // FavoriteListDataBean.
            String gsonStr = jsonUtils.toJson(result.getData());
            FavoriteListDataBean dataBean = jsonUtils.fromJson(gsonStr, FavoriteListDataBean.class);
            if (dataBean.getList().size() > 0) {
                barIvDelete.setVisibility(View.VISIBLE);
                barIvDelete.setImageResource(R.mipmap.nav_delete);
                llNotData.setVisibility(View.GONE);
                recycleview.setVisibility(View.VISIBLE);
                for (FavoriteListDataBean.ListBean listBean : dataBean.getList()) {
                    Log.e("FavoriteListDataBean", listBean.toString());
                    // Copies only the fields the adapter and playback need into a fresh
                    // FavoriteBean.
                    FavoriteBean favoriteBean = new FavoriteBean();
                    favoriteBean.setEpisodeId(listBean.getEpisodeId());
                    favoriteBean.setTitle(listBean.getName());
                    favoriteBean.setTitleAr(listBean.getNameAr());
                    favoriteBean.setCoverurl(listBean.getCoverurl());
                    favoriteBean.setViewCount(listBean.getViewCount());
                    favoriteBean.setMember(listBean.isMember());
                    favoriteEditonBeans.add(favoriteBean);
                }
                videoListData.addAll(dataBean.getList());
                adapter.notifyDataSetChanged();
            } else {
                llNotData.setVisibility(View.VISIBLE);
                recycleview.setVisibility(View.GONE);
                barIvDelete.setVisibility(View.GONE);
            }
            //推荐视频
            mPresenter.getRecommendVideoData(1, 20, PrefUtil.getIntOrMinusOne("userId"), PrefUtil.getIntOrMinusOne("childId"));
        }
    }

    @Override
    public void showRecommendVideoResult(ResultBean result) {
        // Cleared before the code check, so a non-200 response leaves the recommendations grid
        // empty.
        recommendViewList.clear();
        if (result.getCode() == 200) {
            Gson jsonUtils = new Gson();
            String gsonStr = jsonUtils.toJson(result.getData());
            RecommendVideoDataBean dataBean = jsonUtils.fromJson(gsonStr, RecommendVideoDataBean.class);
            List<RecommendVideoDataBean.ListBean> dat = dataBean.getList();
            recommendViewList.addAll(dat);
        }
        recommendAdapter.notifyDataSetChanged();
    }

    @Override
    public void showEpisodeStatusResult(ResultBean result) {
        // Only a successful response whose data is a Boolean is acted on.
        if (result.getCode() != 200 || !(result.getData() instanceof Boolean)) {
            return;
        }
        // The instanceof check above guarantees this unboxing succeeds.
        boolean status = (boolean) result.getData();
        Log.e("TAG", "showEpisodeStatusResult: " + status);
        if (status) {//存在，打开该视频
            Intent intent = new Intent(getContext(), PlayActivity1.class);
            // Loads local history for the current user and child; if several entries match the
            // episode, the last one's position and progress win.
            List<HistoryEditonBean> queryHistory = historyVideoImpl.queryHistory(Integer.valueOf(AppConfig.getUser().getId()), Integer.valueOf(PrefUtil.getIntOrMinusOne( "childId")));
            for (HistoryEditonBean histBean : queryHistory) {
                if (histBean.getEditionId() == videoEntity.getEpisodeId()) {
                    intent.putExtra("playPosition", histBean.getPlayPosition());
                    intent.putExtra("mCurrentProgress", histBean.getPlayProgress());
                }
            }
            // Playback gets the episode id, both titles, the cover URL and the member flag, plus
            // any resume extras set above.
            intent.putExtra("vid", videoEntity.getEpisodeId());
            intent.putExtra("name", videoEntity.getTitle());
            intent.putExtra("nameAr", videoEntity.getTitleAr());
            intent.putExtra("prePic", videoEntity.getCoverurl());
            intent.putExtra("isVip", videoEntity.isMember());
            startActivity(intent);
        } else {
            // A false status means the episode is gone, so the user is offered removal instead of
            // playback.
            dialogPlayVideoTip();
        }
    }

    @Override
    public void collectResult(ResultBean result) {

    }

    @Override
    public void onItemClick(Object model, int pos) {
        Bundle bundle = new Bundle();
        FavoriteBean bean = (FavoriteBean) model;
        bundle.putString("edition_name", bean.getTitle());
        mFirebaseAnalytics.logEvent("favorite_delete", bundle);
        logFavoriteDeleteEvent(bundle);
        adjustFavoriteDelete(bean.getEpisodeId() + "");
        deleteVideoItem(bean, pos);
    }

    private void deleteVideoItem(FavoriteBean bean, int pos) {
        //删除
        mPresenter.collect(bean.getEpisodeId(), AppConfig.getUser().getId(),
                PrefUtil.getIntOrMinusOne( "childId"),
                0, "", pos);
        // Removes by equality with the clicked bean, not by the position argument.
        favoriteEditonBeans.remove(bean);
        adapter.notifyDataSetChanged();
        // 同步历史记录中的收藏状态
        if (historyVideoImpl.existsHistory(AppConfig.getUser().getId(),
                PrefUtil.getIntOrMinusOne( "childId"),
                bean.getEpisodeId())) {
            historyVideoImpl.updateCollectStatus(Integer.valueOf(bean.getEpisodeId()), "0");
        }

        // The last removal switches to the empty state and resets and hides the delete icon;
        // otherwise the list and icon stay visible.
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

    //把收藏里面的去掉
    public static List<RecommendVideoDataBean.ListBean> listrem(List<RecommendVideoDataBean.ListBean> listBeans, List<FavoriteListDataBean.ListBean> videoListData) {
        //得到该遍历器对象
        Iterator<RecommendVideoDataBean.ListBean> iter = listBeans.iterator();
        //循环遍历集合
        while (iter.hasNext()) {
            // Removes, in place, every recommendation whose id matches a favorite episode id and
            // returns the same list; a null favorites list leaves it unchanged. E.g. ids [3,5,7]
            // with favorites [5] give [3,7].
            RecommendVideoDataBean.ListBean section = iter.next();
            int id = section.getId();
            if (videoListData != null) {
                for (int i = 0; i < videoListData.size(); i++) {
                    if (id == (videoListData.get(i).getEpisodeId())) {
                        // If the favorites hold the same episode id twice, the second remove on
                        // the same element throws IllegalStateException, which is caught so the
                        // walk continues.
                        try {
                            iter.remove();
                        } catch (IllegalStateException e) {
                            System.out.print(e.getMessage());
                        }
                    }
                }
            }
        }
        return listBeans;
    }

    public void onViewClicked(View view) {
        // Handles the views that FavoriteFragment_ViewBinding wires to this method.
        switch (view.getId()) {
            case R.id.bar_iv_delete:
                //编辑
                if (favoriteEditonBeans.size() == 0) {
                    barIvDelete.setImageResource(R.mipmap.nav_delete);
                    return;
                }
                // The first item's flag stands for the whole list, and every item is set to its
                // opposite, so edit mode turns on or off for all at once.
                boolean selectedBoolean = favoriteEditonBeans.get(0).isDelete();
                if (selectedBoolean) {
                    for (FavoriteBean bean : favoriteEditonBeans) {
                        bean.setDelete(false);
                    }
                    barIvDelete.setImageResource(R.mipmap.nav_delete);
                } else {
                    //编辑
                    for (FavoriteBean bean : favoriteEditonBeans) {
                        bean.setDelete(true);
                    }
                    // The icon shows whether edit mode is on: done while deleting, the delete icon
                    // otherwise.
                    barIvDelete.setImageResource(R.mipmap.done);
                }
                adapter.notifyDataSetChanged();

                break;
            case R.id.iv_back_first:
                if (language.equalsIgnoreCase("ar")) {
                    // In Arabic the start is the right edge; otherwise scrolling back by the
                    // current offset smoothly returns to 0.
                    horizontalScrollview.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
                    ivBackFirst.setVisibility(View.GONE);
                } else {
                    int newPos = horizontalScrollview.getScrollX();
                    horizontalScrollview.smoothScrollBy(-newPos, 0);
                    ivBackFirst.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_retry:
                // Retry runs the same load as onResume.
                doneData();
                break;
            default:
                break;
        }
    }
}
