/*
 * Connects a DialogGetDate to its inflated layout. The constructor finds the two pickers and both
 * text buttons by id in source and writes them into the dialog's public fields. It also gives each
 * button a debouncing click listener that calls onViewClicked. unbind clears those fields and
 * listeners and may run only once.
 */
package com.sytavik.kcastle.utils.picktime;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytavik.bostan.R;

public class DialogGetDate_ViewBinding implements Unbinder {
  public DialogGetDate target;

  /**
   * Kept so that unbind can detach the listener set on this view.
   */
  public View tvSureView;

  public View tvFalseView;

  @UiThread
  public DialogGetDate_ViewBinding(final DialogGetDate target, View source) {
    this.target = target;

    // The "Required" lookups throw, naming the field, if the id is missing from source or the view
    // has the wrong type.
    target.pickDate = Utils.findRequiredViewAsType(source, R.id.pickDate, "field 'pickDate'", PickTimeView.class);
    target.pickTime = Utils.findRequiredViewAsType(source, R.id.pickTime, "field 'pickTime'", PickTimeView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    tvSureView = view;
    // Both buttons share onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_false, "field 'tvFalse' and method 'onViewClicked'");
    target.tvFalse = Utils.castView(view, R.id.tv_false, "field 'tvFalse'", TextView.class);
    tvFalseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogGetDate target = this.target;
    // A second unbind fails here, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pickDate = null;
    target.pickTime = null;
    target.tvSure = null;
    target.tvFalse = null;

    // Removing the listeners stops the views from keeping the dialog reachable through the
    // anonymous classes.
    tvSureView.setOnClickListener(null);
    tvSureView = null;
    tvFalseView.setOnClickListener(null);
    tvFalseView = null;
  }
}
