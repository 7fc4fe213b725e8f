/*
 * Fills nineteen fields of PlayActivity1 with views found by id under a root view, casting each to
 * its field's type, and resets them all to null on unbind. No listeners are attached here, so
 * unbind has nothing to detach. A lookup that finds no view, or a view of another type, stops
 * binding with an IllegalStateException naming the field.
 */
package com.sytavik.kcastle.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.opensource.svgaplayer.SVGAImageView;
import com.sytavik.bostan.R;
import com.sytavik.kcastle.view.BezierFloatGiftView;
import com.sytavik.kcastle.view.BezierView;

/**
 * Binds the PlayActivity1 views that initView uses without looking them up itself. The rest of
 * the screen is found with findViewById in initView and VideoBusiness.initVideo.
 */
public class PlayActivity1_ViewBinding implements Unbinder {
  public PlayActivity1 target;

  @UiThread
  public PlayActivity1_ViewBinding(PlayActivity1 target) {
    // The decor view spans the whole window, so the content view must already be set; called
    // earlier, the first lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayActivity1_ViewBinding(PlayActivity1 target, View source) {
    this.target = target;

    // Fields are assigned in order, so if a lookup throws, the fields before it stay assigned and
    // the rest keep their previous values.
    target.rlVipIcon = Utils.findRequiredViewAsType(source, R.id.rl_vip_icon, "field 'rlVipIcon'", RelativeLayout.class);
    target.ivReview = Utils.findRequiredViewAsType(source, R.id.iv_review, "field 'ivReview'", ImageView.class);
    target.relGiftList = Utils.findRequiredViewAsType(source, R.id.rel_gift_list, "field 'relGiftList'", RelativeLayout.class);
    target.relGiftListClose = Utils.findRequiredViewAsType(source, R.id.rel_gift_list_close, "field 'relGiftListClose'", RelativeLayout.class);
    target.ivCloseGift = Utils.findRequiredViewAsType(source, R.id.iv_close_gift, "field 'ivCloseGift'", ImageView.class);
    // bezierView and fhv must be the project's BezierView and BezierFloatGiftView classes, or
    // subclasses, in the layout; a plain view with the same id fails the cast.
    target.bezierView = Utils.findRequiredViewAsType(source, R.id.bezier_view, "field 'bezierView'", BezierView.class);
    target.fhv = Utils.findRequiredViewAsType(source, R.id.fhv, "field 'fhv'", BezierFloatGiftView.class);
    target.recycleGift = Utils.findRequiredViewAsType(source, R.id.recycle_gift, "field 'recycleGift'", RecyclerView.class);
    target.llTaskCountDown = Utils.findRequiredViewAsType(source, R.id.ll_task_count_down, "field 'llTaskCountDown'", LinearLayout.class);
    target.tvTaskCountDown = Utils.findRequiredViewAsType(source, R.id.tv_task_count_down, "field 'tvTaskCountDown'", TextView.class);
    target.ivTaskCountDown = Utils.findRequiredViewAsType(source, R.id.iv_task_count_down, "field 'ivTaskCountDown'", ImageView.class);
    target.tvCollectNum = Utils.findRequiredViewAsType(source, R.id.tv_collect_num, "field 'tvCollectNum'", TextView.class);
    target.tvReviewNum = Utils.findRequiredViewAsType(source, R.id.tv_review_num, "field 'tvReviewNum'", TextView.class);
    target.tvDownloadNum = Utils.findRequiredViewAsType(source, R.id.tv_download_num, "field 'tvDownloadNum'", TextView.class);
    // svgaCollect must be an SVGAImageView from the SVGA player library for the same reason.
    target.svgaCollect = Utils.findRequiredViewAsType(source, R.id.svga_collect, "field 'svgaCollect'", SVGAImageView.class);
    target.tagIv = Utils.findRequiredViewAsType(source, R.id.tag_iv, "field 'tagIv'", ImageView.class);
    target.ivGiftOne = Utils.findRequiredViewAsType(source, R.id.iv_gift_one, "field 'ivGiftOne'", ImageView.class);
    target.relPlayContent = Utils.findRequiredViewAsType(source, R.id.rel_play_content, "field 'relPlayContent'", RelativeLayout.class);
    target.llNotNetwork = Utils.findRequiredViewAsType(source, R.id.ll_not_network, "field 'llNotNetwork'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayActivity1 target = this.target;
    // A second unbind throws here, because the first one nulled this.target before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's fields are null, so any code in the activity that still reads
    // them, such as a late callback, needs a null check.
    target.rlVipIcon = null;
    target.ivReview = null;
    target.relGiftList = null;
    target.relGiftListClose = null;
    target.ivCloseGift = null;
    target.bezierView = null;
    target.fhv = null;
    target.recycleGift = null;
    target.llTaskCountDown = null;
    target.tvTaskCountDown = null;
    target.ivTaskCountDown = null;
    target.tvCollectNum = null;
    target.tvReviewNum = null;
    target.tvDownloadNum = null;
    target.svgaCollect = null;
    target.tagIv = null;
    target.ivGiftOne = null;
    target.relPlayContent = null;
    target.llNotNetwork = null;
  }
}
