/*
 * Binds ChangeThemeColorFragment's view fields to views in an inflated layout using ButterKnife
 * helpers, and routes taps on the five color swatches to the fragment's onViewClicked. The
 * constructor looks up every id in source and fails at once if an id is missing or has the wrong
 * view type. It also keeps its own references to the five clickable views. unbind reverses this by
 * nulling the fragment's fields and detaching the swatch listeners, and it may run only once per
 * binding.
 */
package com.sytavik.kcastle.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.sytavik.bostan.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ChangeThemeColorFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks this binding as already cleared.
   */
  public ChangeThemeColorFragment target;

  /**
   * Kept separately from the fragment's fields so that unbind can still reach the views to remove
   * their listeners after those fields are nulled.
   */
  public View viewYellow;
  public View viewGreen;
  public View viewBlue;
  public View viewPurple;
  public View viewRed;

  @UiThread
  public ChangeThemeColorFragment_ViewBinding(final ChangeThemeColorFragment target,
      View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredViewAsType throws IllegalStateException, naming the field from the
    // description string, when the id is absent or the view is not of the given class.
    target.tvChangeColor = Utils.findRequiredViewAsType(source, R.id.tv_change_color, "field 'tvChangeColor'", TextView.class);
    target.circleUserIcon = Utils.findRequiredViewAsType(source, R.id.circle_user_icon, "field 'circleUserIcon'", ImageView.class);
    target.circleChild = Utils.findRequiredViewAsType(source, R.id.circle_child, "field 'circleChild'", CircleImageView.class);
    // Swatches are looked up as plain Views first, because the same view is cast for the field,
    // stored for unbind, and given a click listener.
    view = Utils.findRequiredView(source, R.id.iv_color_yellow, "field 'ivColorYellow' and method 'onViewClicked'");
    target.ivColorYellow = Utils.castView(view, R.id.iv_color_yellow, "field 'ivColorYellow'", ImageView.class);
    viewYellow = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the main thread has
    // handled the current one. doClick then hands the tapped view to onViewClicked, which switches
    // on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_color_green, "field 'ivColorGreen' and method 'onViewClicked'");
    target.ivColorGreen = Utils.castView(view, R.id.iv_color_green, "field 'ivColorGreen'", ImageView.class);
    viewGreen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_color_blue, "field 'ivColorBlue' and method 'onViewClicked'");
    target.ivColorBlue = Utils.castView(view, R.id.iv_color_blue, "field 'ivColorBlue'", ImageView.class);
    viewBlue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_color_purple, "field 'ivColorPurple' and method 'onViewClicked'");
    target.ivColorPurple = Utils.castView(view, R.id.iv_color_purple, "field 'ivColorPurple'", ImageView.class);
    viewPurple = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_color_red, "field 'ivColorRed' and method 'onViewClicked'");
    target.ivColorRed = Utils.castView(view, R.id.iv_color_red, "field 'ivColorRed'", ImageView.class);
    viewRed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These two fields are bound without listeners; ivMemberIcon is one of the views initView
    // passes to the avatar helper.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
    target.ivMemberIcon = Utils.findRequiredViewAsType(source, R.id.iv_member_icon, "field 'ivMemberIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeThemeColorFragment target = this.target;
    // A second unbind call therefore throws instead of clearing the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields releases its hold on the view tree after the binding ends.
    target.tvChangeColor = null;
    target.circleUserIcon = null;
    target.circleChild = null;
    target.ivColorYellow = null;
    target.ivColorGreen = null;
    target.ivColorBlue = null;
    target.ivColorPurple = null;
    target.ivColorRed = null;
    target.rootView = null;
    target.ivMemberIcon = null;

    // Each anonymous listener captures target, so removing them stops the swatch views from
    // keeping the fragment reachable.
    viewYellow.setOnClickListener(null);
    viewYellow = null;
    viewGreen.setOnClickListener(null);
    viewGreen = null;
    viewBlue.setOnClickListener(null);
    viewBlue = null;
    viewPurple.setOnClickListener(null);
    viewPurple = null;
    viewRed.setOnClickListener(null);
    viewRed = null;
  }
}
