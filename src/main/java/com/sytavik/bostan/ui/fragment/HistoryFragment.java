/*
 * Shows the user's local watch history for the current child as a two-row horizontal grid, and a
 * horizontally scrolling strip of recommended videos fetched through the presenter. History is
 * read from HistoryRecordStore by user id and the stored childId, and is reloaded into the same
 * list in initView and onResume. Deletions go to the store and the in-memory list together. An
 * EventBus event with code 5 records which history entry was chosen and asks the presenter for its
 * episode status. showEpisodeStatusResult then either starts PlayActivity1 with the saved play
 * position or opens a dialog offering to delete the entry.
 */
package com.sytavik.bostan.ui.fragment;

import a9.ColorRes;
import a9.DimenRes;
import a9.DrawableRes;
import a9.LayoutRes;
import a9.StringRes;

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

import com.facebook.appevents.AppEventsLogger;
import com.google.gson.Gson;
import com.sytavik.bostan.base.BaseApplication;
import com.sytavik.bostan.base.BaseFragment;
import com.sytavik.bostan.bean.EventDataBean;
import com.sytavik.bostan.bean.HistoryEditonBean;
import com.sytavik.bostan.bean.RecommendVideoDataBean;
import com.sytavik.bostan.bean.ResultBean;
import com.sytavik.bostan.contract.AlbumListContract;
import com.sytavik.bostan.model.AlbumListModel;
import com.sytavik.bostan.presenter.AlbumListPresenter;
import com.sytavik.bostan.ui.activity.PlayActivity1;
import com.sytavik.bostan.ui.adapter.HomeHeaderAdapter;

import e9.ActivityFavoriteBinding;

import f9.HistoryRecordStore;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;

import u9.CustomDialog;
import u9.ImageUtil;
import u9.NetworkUtil;
import u9.ScreenUtil;
import u9.SpUtils;

import dd.EventBus;
import dd.Subscribe;

import b9.UserManager;

/**
 * Serves as the presenter's view for album-list results, and as the history adapter's item-click
 * listener. Of the result callbacks, only showRecommendVideoResult and showEpisodeStatusResult do
 * any work here.
 */
public class HistoryFragment extends BaseFragment<AlbumListPresenter, AlbumListModel, ActivityFavoriteBinding>
        implements AlbumListContract.View, HomeHeaderAdapter.ItemClickListener {


    /**
     * Drives historyRecycler over historyEditonBeans. It is only created in initRecycleHistory, so
     * onResume checks it for null before use.
     */
    private HomeHeaderAdapter adapter;
    private HomeHeaderAdapter recommendAdapter;
    /**
     * Backing list for recommendAdapter; showRecommendVideoResult clears and refills it in place.
     */
    private List<RecommendVideoDataBean.ListBean> recommendViewList = new ArrayList<>();

    /**
     * In-memory copy of the stored history. initView, onResume and deleteHistoryVideoItem change
     * this list in place, so it stays the same object the history adapter was built with.
     */
    private List<HistoryEditonBean> historyEditonBeans = new ArrayList<>();
    private CustomDialog myDialog;
    /**
     * Position and entry of the history item named by the last code-5 event. They are read back
     * when the status reply arrives and when the delete dialog is confirmed.
     */
    private int pos;
    private HistoryRecordStore historyVideoImpl;
    private HistoryEditonBean videoEntity;
    private String language;
    /**
     * Scroll offset of hsList just after it was scrolled fully right for "ar". The Arabic
     * scroll-back threshold is measured from this value.
     */
    private int hsListWeight;
    /**
     * Kept in a field so the scroll-state listener can remove this exact listener after the first
     * scroll.
     */
    private ViewTreeObserver.OnGlobalLayoutListener onOnGlobalLayoutListener;
    private AppEventsLogger logger;
    public HistoryFragment() {
    }


    @Override
    public int getLayoutResource() {
        return LayoutRes.activity_favorite;
    }
    public void logHistoryDeleteEvent() {
        logger.logEvent("HistoryDelete");
    }
    @Override
    public void initPresenter() {
        // Created here because logHistoryDeleteEvent dereferences it on every history item tap.
        logger = AppEventsLogger.newLogger(getContext());
        mPresenter.setVM(this, mModel);
        historyVideoImpl = new HistoryRecordStore(getContext());
        // Sends the recommendation request; the reply is handled in showRecommendVideoResult.
        obtainShowData();
        historyEditonBeans = historyVideoImpl.queryHistory(UserManager.getInstance().getId(), SpUtils.getInt("childId"));

    }

    @Override
    public void initView() {
        ImageUtil.setDrawable(binding.titleView,
                getResources().getDrawable(DrawableRes.ic_launcher_round),
                (int) getResources().getDimension(DimenRes.Width56),
                (int) getResources().getDimension(DimenRes.icon_height));
        // builder() returns the dialog instance that is kept. dialogPlayVideoTip reuses it through
        // reset() each time it is shown.
        myDialog = new CustomDialog(getContext(), 0);
        myDialog = myDialog.builder();
        binding.layoutHead.headBack.setVisibility(View.GONE);
        // Device language code, compared with "ar" (Arabic) to choose right-to-left scrolling for
        // the recommendation strip.
        language = Locale.getDefault().getLanguage();

        // Cleared and refilled rather than reassigned, so initRecycleHistory hands the adapter the
        // list object that later refreshes also modify.
        historyEditonBeans.clear();
        historyEditonBeans.addAll(historyVideoImpl.queryHistory(Integer.valueOf(UserManager.getInstance().getId()),
                Integer.valueOf(SpUtils.getInt("childId"))));
        initRecycleHistory();

        initRecycleRecommend();

        // The scroll-back arrow uses search_icon and is mirrored with scaleX -1 when app_language
        // is 1, or when it is -1 and the device language is "ar". Every other case keeps
        // right_icon unmirrored.
        if (SpUtils.getInt("app_language") == 1
                || (SpUtils.getInt("app_language") == -1 && language.equalsIgnoreCase("ar"))) {
            binding.scrollBackIcon.setImageResource(DrawableRes.search_icon);
            binding.scrollBackLayout.setScaleX(-1);
        } else {
            binding.scrollBackIcon.setImageResource(DrawableRes.right_icon);
        }
        // A network state of 1 switches to the no-network screen, hiding history, recommendations
        // and the edit button. The reconnect button below requests the data again.
        if (NetworkUtil.getNetworkState(getActivity()) == 1) {
            binding.noHistoryLayout.setVisibility(View.GONE);
            binding.recommendLayout.setVisibility(View.GONE);
            binding.layoutHead.editButton.setVisibility(View.GONE);
            binding.noNetworkLayout.setVisibility(View.VISIBLE);//没有网络
        }

        // The isRegistered check prevents double registration if initView runs again; onDestroy
        // unregisters. Registration is what lets onEven receive events.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        //点击列表编辑按钮
        binding.layoutHead.editButton.setOnClickListener(view -> {
            // With nothing to edit, only the icon is reset.
            if (historyEditonBeans.size() == 0) {
                binding.layoutHead.editButton.setImageResource(DrawableRes.edit_icon);
                return;
            }
            // The first item's delete flag stands for the whole list. If it is set, every flag is
            // cleared and the edit icon returns; otherwise every flag is set and the delete icon
            // is shown.
            if (historyEditonBeans.get(0).isDelete()) {
                for (HistoryEditonBean bean : historyEditonBeans) {
                    bean.setDelete(false);
                }
                binding.layoutHead.editButton.setImageResource(DrawableRes.edit_icon);
            } else {
                for (HistoryEditonBean bean : historyEditonBeans) {
                    bean.setDelete(true);
                }
                binding.layoutHead.editButton.setImageResource(DrawableRes.delete_pre_icon);
            }
            adapter.notifyDataSetChanged();
        });
        //底下小图标按钮
        binding.bottomIcon.setOnClickListener(view -> {
        });
        //重新连接
        binding.reconnectButton.setOnClickListener(
                view -> {
                    // Asks for recommendations again; a 200 reply hides the no-network layout in
                    // showRecommendVideoResult.
                    obtainShowData();
                });
        //小箭头按钮
        binding.scrollBackLayout.setOnClickListener(view -> {
            // Returns the strip to its start: the right end for "ar", otherwise offset 0 by
            // scrolling by -scrollX (for example, from 900 by -900). The arrow hides itself either
            // way, and the scroll-state listener can show it again.
            if ("ar".equalsIgnoreCase(language)) {
                binding.hsList.fullScroll(View.FOCUS_RIGHT);
                binding.scrollBackLayout.setVisibility(View.GONE);
            } else {
                int scrollX = binding.hsList.getScrollX();
                binding.hsList.smoothScrollBy(-scrollX, 0);
                binding.scrollBackLayout.setVisibility(View.GONE);
            }
        });
    }

    private void dialogPlayVideoTip() {
        // Offers to delete an entry that could not be played. The positive button deletes
        // videoEntity at pos, both stored by onEven before the status request, so this dialog
        // depends on that event having come first.
        myDialog.reset()
                .setMessage(BaseApplication.getAppContext().getResources().getString(StringRes.play_video_tips))
                .setNegativeButton(BaseApplication.getAppContext().getResources().getString(StringRes.cancel), ColorRes.blue,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                myDialog.dismiss();
                            }
                        })
                .setPositiveButton(BaseApplication.getAppContext().getResources().getString(StringRes.delete_btn), ColorRes.blue,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                deleteHistoryVideoItem(videoEntity, pos);
                                myDialog.dismiss();
                            }
                        })
                .show();
    }

    //删除指定位置的视频
    private void deleteHistoryVideoItem(HistoryEditonBean videoEntity, int pos) {
        // 删除视频;
        historyVideoImpl.deleteHistory(UserManager.getInstance().getId(), SpUtils.getInt("childId"),
                videoEntity.getEditionId());
        // 在本地的Arraylist删除该视频实体
        historyEditonBeans.remove(videoEntity);
        // 刷新adapter
        adapter.notifyDataSetChanged();

        // 无本地历史
        if (historyEditonBeans.size() == 0) {
            // Once the last entry is gone, the empty-history view replaces the grid and the edit
            // button is reset and hidden, so edit mode cannot be toggled on an empty list.
            binding.noHistoryLayout.setVisibility(View.VISIBLE);//没有观看历史
            binding.historyRecycler.setVisibility(View.GONE);//隐藏掉最近观看
            binding.layoutHead.editButton.setImageResource(DrawableRes.edit_icon);
            binding.layoutHead.editButton.setVisibility(View.GONE);
        } else {
            // Otherwise the grid and edit button stay visible, and the edit icon keeps its current
            // state.
            binding.noHistoryLayout.setVisibility(View.GONE);
            binding.historyRecycler.setVisibility(View.VISIBLE);//显示最近观看
            binding.layoutHead.editButton.setVisibility(View.VISIBLE);
        }
    }

    private void initRecycleHistory() {
        // Two spans in a horizontal grid means two rows that fill column by column and scroll
        // sideways.
        binding.historyRecycler.setLayoutManager(new GridLayoutManager(getContext(), 2, GridLayoutManager.HORIZONTAL, false));
        // The adapter receives the historyEditonBeans object itself. That is why refreshes
        // elsewhere mutate this list instead of replacing it.
        adapter =
                new HomeHeaderAdapter(historyEditonBeans, binding.historyRecycler, LayoutRes.episode_item, 3);
        // Taps on history items come back to this fragment's onItemClick.
        adapter.setItemClickListener(this);
        binding.historyRecycler.setAdapter(adapter);
        binding.historyRecycler.setItemAnimator(new DefaultItemAnimator());
        if (historyEditonBeans.size() > 0) {
            binding.historyRecycler.setVisibility(View.VISIBLE);//显示最近观看
            binding.noHistoryLayout.setVisibility(View.GONE);
            binding.layoutHead.editButton.setVisibility(View.VISIBLE);
        } else {
            binding.noHistoryLayout.setVisibility(View.VISIBLE);//没有观看历史
            binding.historyRecycler.setVisibility(View.GONE);//隐藏掉最近观看
            binding.layoutHead.editButton.setVisibility(View.GONE);
        }
    }


    private void initRecycleRecommend() {
        binding.recommendRecycler.setLayoutManager(new GridLayoutManager(getContext(), 2, GridLayoutManager.HORIZONTAL, false));

        recommendAdapter =
                new HomeHeaderAdapter(recommendViewList, binding.recommendRecycler, LayoutRes.episode_item, 1);
        binding.recommendRecycler.setAdapter(recommendAdapter);

        // Runs on every layout pass of hsList until the first scroll-state change removes it. For
        // "ar" it posts a scroll to the right end and records the resulting offset as
        // hsListWeight. Posting runs the scroll after the current layout pass has finished.
        onOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //ScrollView布局完成后执行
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

        binding.hsList.getViewTreeObserver().addOnGlobalLayoutListener(onOnGlobalLayoutListener);
        binding.hsList.setHandler(new Handler());
        // On the first scroll-state change the layout listener is removed, so later layouts no
        // longer snap the strip back to the right end.
        binding.hsList.setOnScrollStateChangedListener(
                state -> {
                    Log.e("hsList.getScrollX", binding.hsList.getScrollX() + "hsListWeight=" + hsListWeight + "DeviceWidth" +
                            "=" + ScreenUtil.getScreenWidth(getActivity()));
                    binding.hsList.getViewTreeObserver().removeOnGlobalLayoutListener(onOnGlobalLayoutListener);

                    // 滚动超过半屏时显示回滚箭头
                    if (language.equalsIgnoreCase("ar")) {
                        if (binding.hsList.getScrollX() < hsListWeight -
                                ScreenUtil.getScreenWidth(getActivity()) * 0.5) {
                            binding.scrollBackLayout.setVisibility(View.VISIBLE);
                        } else {
                            binding.scrollBackLayout.setVisibility(View.GONE);
                        }
                    } else {

                        if (binding.hsList.getScrollX() > ScreenUtil.getScreenWidth(getActivity()) * 0.5) {
                            binding.scrollBackLayout.setVisibility(View.VISIBLE);
                        } else {
                            binding.scrollBackLayout.setVisibility(View.GONE);
                        }
                    }
                });
    }

    // 去除重复数据
    // 推荐视频列表与本地历史列表去重
    public static List<RecommendVideoDataBean.ListBean> listrem(List<RecommendVideoDataBean.ListBean> list,
                                                                List<HistoryEditonBean> historyBeans) {
        // Removes in place every recommended item whose id equals some history entry's edition id,
        // and returns the same list. A null historyBeans leaves the list unchanged.
        Iterator<RecommendVideoDataBean.ListBean> iterator = list.iterator();
        while (iterator.hasNext()) {
            int id = iterator.next().getId();
            if (historyBeans != null) {
                for (int i = 0; i < historyBeans.size(); i++) {
                    // The inner loop keeps going after a match. A second history entry with the
                    // same edition id makes iterator.remove() throw IllegalStateException for the
                    // already-removed element; the exception is caught and printed, and iteration
                    // continues.
                    if (id == historyBeans.get(i).getEditionId()) {
                        try {
                            iterator.remove();
                        } catch (IllegalStateException e) {
                            System.out.print(e.getMessage());
                        }
                    }
                }
            }
        }
        return list;
    }

    /**
     * Passes 1 and 20 plus the stored userId and childId to the presenter. Called from
     * initPresenter and from the reconnect button.
     */
    private void obtainShowData() {
        // 请求推荐视频数据
        mPresenter.getRecommendVideoData(1, 20, SpUtils.getInt("userId"),
                SpUtils.getInt("childId"));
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

    /*************************************************************************************************************
     * EVENT START
     *************************************************************************************************************/
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView, so the bus stops delivering events to this
        // fragment once it is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEven(EventDataBean eventDataBean) {
        // Only events with code 5 are handled. The chosen position and entry are stored for the
        // later status reply and delete dialog, then the episode status is requested by edition
        // id.
        if (eventDataBean.getCode() == 5) {
            pos = eventDataBean.getPosition();
            videoEntity = eventDataBean.getHistoryBean();
            int editionId = videoEntity.getEditionId();
            mPresenter.getEpisodeStatusData(editionId);
        }
    }
    /**************************************************************************************************************
     * END
     **************************************************************************************************************/

    @Override
    public void onItemClick(Object data, int pos) {
        Bundle bundle = new Bundle();
        // data is cast to HistoryEditonBean, the type held by the history list. A tap logs the
        // HistoryDelete event and removes the entry from both the store and the list.
        HistoryEditonBean listBean = (HistoryEditonBean) data;
        bundle.putString("edition_name", listBean.getTitle());
        logHistoryDeleteEvent();
        adjustHistoryDelete(listBean.getEditionId()+"");
        deleteHistoryVideoItem(listBean, pos);
    }
    private void adjustHistoryDelete(String edition_id) {
    }
    @Override
    public void onResume() {
        super.onResume();
        // Reloads from the store on every resume. When the list is non-empty, the grid and edit
        // button are shown and the icon is reset; an empty result leaves visibility as it was.
        historyEditonBeans.clear();
        historyEditonBeans.addAll(historyVideoImpl.queryHistory(Integer.valueOf(UserManager.getInstance().getId()),
                Integer.valueOf(SpUtils.getInt("childId"))));
        Log.e("historyEditonBeans", historyEditonBeans.size() + "");
        if (historyEditonBeans.size() > 0) {
            binding.historyRecycler.setVisibility(View.VISIBLE);//显示最近观看
            binding.noHistoryLayout.setVisibility(View.GONE);
            binding.layoutHead.editButton.setVisibility(View.VISIBLE);
            binding.layoutHead.editButton.setImageResource(DrawableRes.edit_icon);
        }

        // Skips the refresh when adapter has not been created yet.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /*************************************************************************************************************
     * MVP
     *************************************************************************************************************/
    @Override
    public void showCategoriesVideoResult(ResultBean result) {
    }

    @Override
    public void showCollectionListResult(ResultBean result) {
    }

    @Override
    public void showRecommendVideoResult(ResultBean result) {
        recommendViewList.clear();
        // Only code 200 fills the strip. The Gson round trip re-serialises whatever getData()
        // returns and parses it into RecommendVideoDataBean.
        if (result.getCode() == 200) {
            binding.noNetworkLayout.setVisibility(View.GONE);
            binding.recommendLayout.setVisibility(View.VISIBLE);
            Gson gson = new Gson();
            RecommendVideoDataBean recommendVideoList =
                    gson.fromJson(gson.toJson(result.getData()), RecommendVideoDataBean.class);

            List<RecommendVideoDataBean.ListBean> list = recommendVideoList.getList();
            recommendViewList.addAll(list);
            recommendAdapter.notifyDataSetChanged();

        }
    }

    @Override
    public void collectResult(ResultBean result) {
    }

    @Override
    public void showEpisodeStatusResult(ResultBean result) {
        // The reply's data is read as a Boolean: true starts PlayActivity1 for videoEntity, false
        // opens the delete dialog.
        boolean isPlay = (Boolean) result.getData();
        Log.e("TAG", "showEpisodeStatusResult: " + isPlay);

        if (isPlay) {
            Intent intent = new Intent(getContext(), PlayActivity1.class);
            List<HistoryEditonBean> list;
            // Stored history is queried again to find the saved play position and progress for
            // videoEntity's edition. With no match those extras are left out; with several matches
            // the last one wins.
            list = historyVideoImpl.queryHistory(UserManager.getInstance().getId(), SpUtils.getInt("childId"));

            // 本地数据库已经有播放数据
            for (HistoryEditonBean bean : list) {
                if (bean.getEditionId() == videoEntity.getEditionId()) {
                    intent.putExtra("playPosition", bean.getPlayPosition());
                    intent.putExtra("mCurrentProgress", bean.getPlayProgress());
                }
            }
            intent.putExtra("vid", videoEntity.getEditionId());
            intent.putExtra("name", videoEntity.getTitle());
            intent.putExtra("nameAr", videoEntity.getTitleAr());
            intent.putExtra("prePic", videoEntity.getPrePic());
            startActivity(intent);
        } else {
            dialogPlayVideoTip();
        }
    }

    /*************************************************************************************************************
     * End
     *************************************************************************************************************/


    @Override
    public ActivityFavoriteBinding initViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return ActivityFavoriteBinding.inflate(inflater, container, false);
    }

}
