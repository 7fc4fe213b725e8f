/*
 * Inflates the player control layout into itself, finds its buttons, seek bar and time labels, and
 * passes their clicks and seek-bar drags to a VideoBusiness. Taps on the controller itself show or
 * hide the bottom bar, which mHandler hides again after a delay through mHideRunnable. Lock state,
 * the lock timer and the seek flag live on VideoBusiness, which this view reads and writes
 * directly. Until setVideoBusiness has been called, clicks do nothing and a drag moves only the
 * bar.
 */
package com.sytavik.kcastle.ui.activity;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sytavik.bostan.R;

import app.util.AppHelper;

/**
 * The controls laid over the video in both players: the bottom bar (play button, seek bar, times,
 * full-screen button), the centre play button, the lock and the trial-end and VIP panels that
 * VideoBusiness finds by id. Every action is handed to the VideoBusiness set with
 * setVideoBusiness; times are in milliseconds.
 */
public class VideoController extends RelativeLayout implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Example: a tap at 0 ms that shows the bar posts mHideRunnable for 4000 ms; a second tap
     * before then hides the bar at once and cancels the post.
     */
    public static final int HIDE_DELAY = 4000;
    /**
     * Wait before VideoBusiness.mRunnable1 runs after a lock toggle or a tap while locked; each
     * such tap restarts it, so taps at 0 and 2000 ms move the run to 5000 ms.
     */
    public static final int LOCK_HIDE_DELAY = 3000;

    public VideoBusiness mVideoBusiness;
    public LinearLayout id_ll_controller;
    public ImageView id_iv_video_play;
    public ImageView id_btn_video_play;
    public ImageView iv_time_lock;
    public ImageView id_iv_full_screen;
    public SeekBar id_video_seekbar;
    public TextView id_tv_current_time;
    public TextView id_tv_total_time;
    public boolean isFullScreen;
    /**
     * True only between onStartTrackingTouch and onStopTrackingTouch; setProgress checks it so
     * player updates don't pull the thumb away from the user's finger.
     */
    public boolean isTracking;
    /**
     * The no-argument Handler uses the Looper of the thread that builds the view, normally the
     * main thread, so mHideRunnable can touch views.
     */
    public Handler mHandler = new Handler();
    public Runnable mHideRunnable = new Runnable() {
        @Override
        public void run() {
            id_ll_controller.setVisibility(View.GONE);
        }
    };

    public VideoController(Context context) {
        super(context);
        init(context);
    }

    public VideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VideoController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * All three constructors end here. Inflating with attachToRoot true adds the layout as this
     * view's children, so findViewById finds them at once; a missing id leaves its field null and
     * the listener calls below would throw.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.video_controller, this, true);
        id_ll_controller = (LinearLayout) findViewById(R.id.id_ll_controller);
        id_iv_video_play = (ImageView) findViewById(R.id.id_iv_video_play);
        id_btn_video_play = (ImageView) findViewById(R.id.id_btn_video_play);
        iv_time_lock = (ImageView) findViewById(R.id.iv_time_lock);
        id_iv_full_screen = (ImageView) findViewById(R.id.id_iv_full_screen);
        id_video_seekbar = (SeekBar) findViewById(R.id.id_video_seekbar);
        id_tv_current_time = (TextView) findViewById(R.id.id_tv_current_time);
        id_tv_total_time = (TextView) findViewById(R.id.id_tv_total_time);

        id_iv_video_play.setOnClickListener(this);
        id_btn_video_play.setOnClickListener(this);
        iv_time_lock.setOnClickListener(this);
        id_iv_full_screen.setOnClickListener(this);
        id_video_seekbar.setOnSeekBarChangeListener(this);
        // Registering the controller itself lets taps on empty areas reach onClick with v == this,
        // which falls through to the full-screen or bar-toggling branches.
        setOnClickListener(this);
    }

    public void setVideoBusiness(VideoBusiness videoBusiness) {
        this.mVideoBusiness = videoBusiness;
    }

    /**
     * Moves the seek bar and the elapsed time, except while the user is dragging the bar.
     */
    public void setProgress(int progress) {
        if (isTracking) {
            return;
        }
        id_video_seekbar.setProgress(progress);
        id_tv_current_time.setText(AppHelper.formatDuration(progress));
    }

    public void setMaxProgress(int maxProgress) {
        id_video_seekbar.setMax(maxProgress);
    }

    public void setTotalTime(int totalTime) {
        id_tv_total_time.setText(AppHelper.formatDuration(totalTime));
    }

    /**
     * Shows the bar and keeps it up: any pending auto-hide is cancelled.
     */
    public void showLong() {
        mHandler.removeCallbacks(mHideRunnable);
        id_ll_controller.setVisibility(View.VISIBLE);
    }

    public void setIsFullScreen(boolean isFullScreen) {
        this.isFullScreen = isFullScreen;
        // Cancelling the pending hide here leaves the bar's visibility as it was when the mode
        // changed.
        mHandler.removeCallbacks(mHideRunnable);
    }

    @Override
    public void onClick(View v) {
        // Until setVideoBusiness is called, every click, including taps on the lock, is ignored.
        if (mVideoBusiness == null) {
            return;
        }
        if (v == iv_time_lock) {
            // setSelected keeps the lock icon's selected state equal to isLock after each toggle.
            mVideoBusiness.isLock = !mVideoBusiness.isLock;
            iv_time_lock.setSelected(mVideoBusiness.isLock);
            mVideoBusiness.mhandler.removeCallbacks(mVideoBusiness.mRunnable1);
            mVideoBusiness.mhandler.postDelayed(mVideoBusiness.mRunnable1, LOCK_HIDE_DELAY);
            return;
        }
        // While locked every other touch only brings the lock back, so it can be undone.
        if (mVideoBusiness.isLock) {
            iv_time_lock.setVisibility(View.VISIBLE);
            mVideoBusiness.mhandler.removeCallbacks(mVideoBusiness.mRunnable1);
            mVideoBusiness.mhandler.postDelayed(mVideoBusiness.mRunnable1, LOCK_HIDE_DELAY);
            return;
        }
        if (v == id_iv_video_play || v == id_btn_video_play) {
            mVideoBusiness.playVideo(id_btn_video_play, id_iv_video_play);
        } else if (v == id_iv_full_screen) {
            mVideoBusiness.toggleScreenDir();
        } else if (isFullScreen || mVideoBusiness.type == 0) {
            // Full screen has no bar, so a tap leaves it; type 0 stays full screen and shows the
            // back button again for a few seconds.
            mVideoBusiness.toggleScreenDir();
        } else if (id_ll_controller.getVisibility() == View.VISIBLE) {
            mHandler.removeCallbacks(mHideRunnable);
            id_ll_controller.setVisibility(View.GONE);
        } else {
            id_ll_controller.setVisibility(View.VISIBLE);
            mHandler.removeCallbacks(mHideRunnable);
            mHandler.postDelayed(mHideRunnable, HIDE_DELAY);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            id_tv_current_time.setText(AppHelper.formatDuration(progress));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Cancelling the hide keeps the bar up during the drag; isSeekBarEnable stays false for
        // the whole drag and is set again on release.
        isTracking = true;
        mHandler.removeCallbacks(mHideRunnable);
        if (mVideoBusiness != null) {
            mVideoBusiness.isSeekBarEnable = false;
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        isTracking = false;
        if (mVideoBusiness != null) {
            mVideoBusiness.isSeekBarEnable = true;
            // The player seeks only once, to the thumb's final position on release, rather than on
            // every onProgressChanged; no new auto-hide is posted here.
            mVideoBusiness.seekToPlay(seekBar.getProgress());
        }
    }
}
