/*
 * Butter Knife binding for PersonalCenterListFragment: the constructor finds four required views
 * in source by id and stores them in the fragment's public fields, failing if an id is missing or
 * a view has the wrong type. No click listeners are wired. unbind sets those fields to null and
 * may run only once per binding.
 */
package com.sytavik.kcastle.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.sytavik.bostan.R;

public class PersonalCenterListFragment_ViewBinding implements Unbinder {
  public PersonalCenterListFragment target;

  @UiThread
  public PersonalCenterListFragment_ViewBinding(PersonalCenterListFragment target, View source) {
    this.target = target;

    target.ivNodata = Utils.findRequiredViewAsType(source, R.id.iv_nodata, "field 'ivNodata'", ImageView.class);
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNodata'", TextView.class);
    target.rlNodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'rlNodata'", RelativeLayout.class);
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalCenterListFragment target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivNodata = null;
    target.tvNodata = null;
    target.rlNodata = null;
    target.recycleview = null;
  }
}
