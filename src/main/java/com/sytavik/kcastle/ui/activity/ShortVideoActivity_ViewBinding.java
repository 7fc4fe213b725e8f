/*
 * Binds the activity's views by id: the constructor looks up each required view in a source tree,
 * checks its type and writes it into the activity's fields, and unbind later sets those fields
 * back to null. The binding keeps the target until unbind runs, and unbind may succeed only once.
 */
package com.sytavik.kcastle.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.sytavik.bostan.R;
import com.next.easynavigation.view.EasyNavigationBar;

public class ShortVideoActivity_ViewBinding implements Unbinder {
  public ShortVideoActivity target;

  @UiThread
  public ShortVideoActivity_ViewBinding(ShortVideoActivity target) {
    // With no source view given, the lookups run against the window's decor view, so the
    // activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShortVideoActivity_ViewBinding(ShortVideoActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type; the quoted text names
    // the field in that error.
    target.easyNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'easyNavigationBar'", EasyNavigationBar.class);
    target.frame = Utils.findRequiredViewAsType(source, R.id.frame, "field 'frame'", FrameLayout.class);
    target.bottomTabLayout = Utils.findRequiredViewAsType(source, R.id.bottom_tab_layout, "field 'bottomTabLayout'", TabLayout.class);
    target.imgAddSv = Utils.findRequiredViewAsType(source, R.id.img_add_sv, "field 'imgAddSv'", ImageView.class);
    target.rl_root = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rl_root'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShortVideoActivity target = this.target;
    // A second unbind throws. The target is cleared before the fields so that the binding counts
    // as unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.easyNavigationBar = null;
    target.frame = null;
    target.bottomTabLayout = null;
    target.imgAddSv = null;
    target.rl_root = null;
  }
}
