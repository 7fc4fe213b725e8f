package com.sytavik.kcastle.shortvideolistplay.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aliyun.player.AliListPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.source.StsInfo;
import com.sytavik.bostan.R;
import com.sytavik.kcastle.bean.ShortVideoBean;

import app.shortvideo.ShortVideoAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen short-video pager: one video per page, paged vertically, played by one Aliyun list
 * player. Each video is added to the player under the uuid its bean carries, and the player moves
 * to that uuid when its page settles. Pull down asks the host to refresh, and reaching the last
 * pages asks it for more.
 */
public class AliyunListPlayerView extends FrameLayout {

    /**
     * Implemented by the host, which loads the data and hands it back through setData/addMoreData.
     */
    public interface OnRefreshDataListener {
        /**
         * Called on pull down or through refreshList. The host answers with setData or
         * hideRefresh; either one clears isLoadingData.
         */
        void onRefresh();

        /**
         * Called when the playing video is within LOAD_MORE_THRESHOLD of the end. The host answers
         * with addMoreData or hideRefresh, and until then no further request is made.
         */
        void onLoadMore();
    }

    /**
     * More data is asked for when this many videos or fewer are left after the current one.
     */
    public static final int LOAD_MORE_THRESHOLD = 2;

    public SwipeRefreshLayout mRefreshView;
    public RecyclerView mRecyclerView;
    public LinearLayoutManager mLayoutManager;
    public PagerSnapHelper mSnapHelper;
    public ShortVideoAdapter mVideoAdapter;
    public AliListPlayer mVideoListPlayer;
    public SurfaceView mPlayerView;
    public StsInfo mStsInfo;
    public OnRefreshDataListener mOnRefreshDataListener;
    /**
     * The view's own copy of the list; the adapter and the callers' lists are separate objects.
     */
    public List<ShortVideoBean> mVideoList = new ArrayList<>();
    /**
     * -1 means no page is playing. While it is -1, updatePlayback does nothing and any page that
     * settles counts as new.
     */
    public int mCurrentPosition = -1;
    /**
     * Key of the hosting screen, sent by the adapter with every event as points.
     */
    public int mPageType;
    /**
     * 0 when the view is a page of the feed tabs, 1 when it fills a screen of its own.
     */
    public int mType;
    /**
     * True while the host is paused or stopped.
     */
    public boolean isOnBackground;
    /**
     * False while the host is a tab page that is not the selected one.
     */
    public boolean isVisible = true;
    /**
     * True from a refresh or load-more request until the host hands data back or hides the
     * refresh, so only one request runs at a time.
     */
    public boolean isLoadingData;

    public AliyunListPlayerView(@NonNull Context context) {
        this(context, null);
    }

    public AliyunListPlayerView(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AliyunListPlayerView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initListView();
        initPlayer();
    }

    private void initListView() {
        mRefreshView = new SwipeRefreshLayout(getContext());
        mRecyclerView = new RecyclerView(getContext());
        mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mSnapHelper = new PagerSnapHelper();
        mSnapHelper.attachToRecyclerView(mRecyclerView);
        mVideoAdapter = new ShortVideoAdapter(getContext(), R.layout.item_list_player);
        mRecyclerView.setAdapter(mVideoAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The page that the snap helper settled on becomes the playing one.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    View snapView = mSnapHelper.findSnapView(mLayoutManager);
                    if (snapView != null) {
                        int position = mLayoutManager.getPosition(snapView);
                        // A scroll that settles back on the playing page does not restart its
                        // video.
                        if (position != mCurrentPosition) {
                            startPlay(position);
                        }
                    }
                }
            }
        });
        mRefreshView.addView(mRecyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(mRefreshView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (mOnRefreshDataListener != null) {
                    // Set before the call, so a host that answers synchronously through setData or
                    // hideRefresh leaves the flag cleared.
                    isLoadingData = true;
                    mOnRefreshDataListener.onRefresh();
                } else {
                    // With no host, nothing would ever end the spinner.
                    mRefreshView.setRefreshing(false);
                }
            }
        });
    }

    private void initPlayer() {
        mVideoListPlayer = AliPlayerFactory.createAliListPlayer(getContext());
        mVideoListPlayer.setLoop(true);
        mVideoListPlayer.setPreloadCount(2);
        mVideoListPlayer.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                // A video that finished preparing while the host is hidden waits for resume.
                if (canPlay()) {
                    mVideoListPlayer.start();
                }
            }
        });
        mPlayerView = new SurfaceView(getContext());
        mPlayerView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // Taking the surface view out of a page destroys its surface, and adding it to the
                // next page creates a new one. Each new surface is handed to the player here.
                mVideoListPlayer.setDisplay(holder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                mVideoListPlayer.redraw();
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // The old surface is gone, so the player must not keep drawing to it.
                mVideoListPlayer.setDisplay(null);
            }
        });
    }

    public void setType(int type) {
        mType = type;
    }

    public void setStsInfo(StsInfo stsInfo) {
        mStsInfo = stsInfo;
    }

    public void setOnRefreshDataListener(OnRefreshDataListener listener) {
        mOnRefreshDataListener = listener;
    }

    /**
     * Adds one video to the player under uid; the bean with the same uuid is shown later through
     * setData or addMoreData.
     */
    public void addVideo(String videoId, String uid) {
        // This does not touch mVideoList. A uid whose bean is never shown is never moved to.
        mVideoListPlayer.addVid(videoId, uid);
    }

    /**
     * Replaces the list and plays the video at position (the first one when position is out of
     * range). pageType is handed to the adapter, which sends it with every event.
     */
    public void setData(List<ShortVideoBean> list, int position, int pageType) {
        mPageType = pageType;
        List<String> uids = new ArrayList<>();
        if (list != null) {
            for (ShortVideoBean bean : list) {
                uids.add(bean.getUuid());
            }
        }
        // Sources of the old list that are not in the new one are dropped from the player.
        for (ShortVideoBean old : mVideoList) {
            if (!uids.contains(old.getUuid())) {
                mVideoListPlayer.removeSource(old.getUuid());
            }
        }
        // The beans are copied into the view's own list, so later changes to the caller's list do
        // not reach it.
        mVideoList.clear();
        if (list != null) {
            mVideoList.addAll(list);
        }
        mVideoAdapter.setVideoList(mVideoList, pageType);
        isLoadingData = false;
        // Reset so updatePlayback does nothing until the posted startPlay runs, and so the scroll
        // listener treats the start page as new.
        mCurrentPosition = -1;
        if (mVideoList.isEmpty()) {
            // With nothing to show, the surface leaves its page and playback stops.
            detachPlayerView();
            mVideoListPlayer.stop();
            return;
        }
        // Example: position 5 with 3 videos starts at 0, and so does -1.
        final int start = position >= 0 && position < mVideoList.size() ? position : 0;
        mLayoutManager.scrollToPositionWithOffset(start, 0);
        // The page's view exists only after the next layout pass.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                startPlay(start);
            }
        });
    }

    /**
     * Appends the next page of videos.
     */
    public void addMoreData(List<ShortVideoBean> list) {
        if (list != null && !list.isEmpty()) {
            mVideoList.addAll(list);
            mVideoAdapter.appendVideos(list);
        }
        // Cleared even when the new page is empty. The next page that settles near the end asks
        // again.
        isLoadingData = false;
    }

    /**
     * Drops the playing video, for a view whose key is pageType, and plays the one that takes its
     * place. The adapter is handed the list again, so it matches even if it dropped the row itself.
     */
    public void removeCurrentVideo(int pageType) {
        // Covers -1 and an index left over after the list shrank.
        if (pageType != mPageType || mCurrentPosition < 0 || mCurrentPosition >= mVideoList.size()) {
            return;
        }
        ShortVideoBean removed = mVideoList.remove(mCurrentPosition);
        mVideoListPlayer.removeSource(removed.getUuid());
        mVideoAdapter.setVideoList(mVideoList, mPageType);
        // The video that moved up into the removed slot, or the new last one when the last was
        // removed. Example: removing index 4 of 5 plays index 3. The result is -1 when the list is
        // now empty.
        final int next = Math.min(mCurrentPosition, mVideoList.size() - 1);
        // Cleared so that updatePlayback does nothing before the posted startPlay runs.
        mCurrentPosition = -1;
        detachPlayerView();
        if (next < 0) {
            mVideoListPlayer.stop();
            return;
        }
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                startPlay(next);
            }
        });
    }

    /**
     * Reloads the list from the host, for a view whose key is pageType, showing the refresh.
     */
    public void refreshList(int pageType) {
        // Does nothing while a refresh or load-more is already waiting for the host.
        if (pageType != mPageType || mOnRefreshDataListener == null || isLoadingData) {
            return;
        }
        isLoadingData = true;
        mRefreshView.setRefreshing(true);
        mOnRefreshDataListener.onRefresh();
    }

    /**
     * Ends the refresh (or load-more) the host was asked for.
     */
    public void hideRefresh() {
        mRefreshView.setRefreshing(false);
        // Also ends a pending load-more, since both share the flag.
        isLoadingData = false;
    }

    public void setOnBackground(boolean onBackground) {
        isOnBackground = onBackground;
        updatePlayback();
    }

    public void setVisible(boolean visible) {
        isVisible = visible;
        updatePlayback();
    }

    public void destroy() {
        detachPlayerView();
        mVideoListPlayer.stop();
        // After release the player cannot be used again, so this view cannot play any more.
        mVideoListPlayer.release();
    }

    private boolean canPlay() {
        return !isOnBackground && isVisible;
    }

    private void updatePlayback() {
        if (mCurrentPosition < 0) {
            return;
        }
        if (canPlay()) {
            mVideoListPlayer.start();
        } else {
            mVideoListPlayer.pause();
        }
    }

    /**
     * Moves the player's surface into the page at position and the player to its video.
     */
    private void startPlay(int position) {
        if (position < 0 || position >= mVideoList.size()) {
            return;
        }
        // Set even when the page has no view holder yet. In that case the player still moves to
        // the video but has no surface in the page.
        mCurrentPosition = position;
        detachPlayerView();
        RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForLayoutPosition(position);
        if (holder != null) {
            ViewGroup container = holder.itemView.findViewById(R.id.list_player_root);
            if (container != null) {
                // Index 0 places the surface below the page's own children, so the page's overlays
                // stay on top.
                container.addView(mPlayerView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
        // Preparing ends in onPrepared, which starts playback only when canPlay allows it.
        mVideoListPlayer.moveTo(mVideoList.get(position).getUuid(), mStsInfo);
        loadMoreIfNeeded();
    }

    private void detachPlayerView() {
        ViewParent parent = mPlayerView.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(mPlayerView);
        }
    }

    private void loadMoreIfNeeded() {
        if (!isLoadingData && mOnRefreshDataListener != null
                && mVideoList.size() - 1 - mCurrentPosition <= LOAD_MORE_THRESHOLD) {
            isLoadingData = true;
            mOnRefreshDataListener.onLoadMore();
        }
    }
}
