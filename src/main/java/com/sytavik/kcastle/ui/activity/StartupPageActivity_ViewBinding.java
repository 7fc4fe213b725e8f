/*
 * Binds the startup screen's views: the video view, the Wi-Fi preload text, the skip text, the
 * voice icon, the ad image and the ad footer are found by id and stored in the activity. Four of
 * them (video, skip, voice and ad) forward clicks to the activity's single onViewClicked, which
 * receives the tapped view. unbind nulls the six fields, detaches the four listeners, and throws
 * if the bindings were already cleared.
 */
package com.sytavik.kcastle.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytavik.bostan.R;

public class StartupPageActivity_ViewBinding implements Unbinder {
  public StartupPageActivity target;

  /**
   * Held only so unbind can detach the click listener; the other three View fields below serve the
   * same role.
   */
  public View videoViewClickView;

  public View tvSkipAdView;

  public View ivVoicedView;

  public View ivAdView;

  @UiThread
  public StartupPageActivity_ViewBinding(StartupPageActivity target) {
    // Uses the decor view as the root, so the activity's content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StartupPageActivity_ViewBinding(final StartupPageActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.videoView, "field 'videoView' and method 'onViewClicked'");
    target.videoView = Utils.castView(view, R.id.videoView, "field 'videoView'", VideoView.class);
    videoViewClickView = view;
    // DebouncingOnClickListener turns taps into doClick calls and drops a click that arrives right
    // after another, so one quick double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvWifiPreload = Utils.findRequiredViewAsType(source, R.id.tv_wifi_preload, "field 'tvWifiPreload'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_skip_ad, "field 'tvSkipAd' and method 'onViewClicked'");
    target.tvSkipAd = Utils.castView(view, R.id.tv_skip_ad, "field 'tvSkipAd'", TextView.class);
    tvSkipAdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_voiced, "field 'ivVoiced' and method 'onViewClicked'");
    target.ivVoiced = Utils.castView(view, R.id.iv_voiced, "field 'ivVoiced'", ImageView.class);
    ivVoicedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ad, "field 'ivAd' and method 'onViewClicked'");
    target.ivAd = Utils.castView(view, R.id.iv_ad, "field 'ivAd'", ImageView.class);
    ivAdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivAdFooter = Utils.findRequiredViewAsType(source, R.id.iv_ad_footer, "field 'ivAdFooter'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StartupPageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes a repeated unbind fail fast.
    this.target = null;

    target.videoView = null;
    target.tvWifiPreload = null;
    target.tvSkipAd = null;
    target.ivVoiced = null;
    target.ivAd = null;
    target.ivAdFooter = null;

    videoViewClickView.setOnClickListener(null);
    videoViewClickView = null;
    tvSkipAdView.setOnClickListener(null);
    tvSkipAdView = null;
    ivVoicedView.setOnClickListener(null);
    ivVoicedView = null;
    ivAdView.setOnClickListener(null);
    ivAdView = null;
  }
}
