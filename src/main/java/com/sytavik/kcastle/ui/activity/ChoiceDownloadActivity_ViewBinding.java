/*
 * Binds the views of a ChoiceDownloadActivity layout to the activity's fields and sends clicks on
 * four of them to its onViewClicked method, then undoes all of it in unbind. The constructor finds
 * each view by id under a source view and casts it to the field's type. For each clickable view,
 * it also keeps the view in a field of this binding so that unbind can later remove its listener.
 * Call unbind at most once, because a second call throws.
 */
package com.sytavik.kcastle.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytavik.bostan.R;

public class ChoiceDownloadActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets this to null, which marks the binding as
   * cleared.
   */
  public ChoiceDownloadActivity target;

  /**
   * This field and the three below are kept only so unbind can remove each click listener.
   */
  public View viewToolbarLeft;

  public View viewTvDefinition;

  public View viewBtnDownloadAll;

  public View viewBtnDownloadList;

  @UiThread
  public ChoiceDownloadActivity_ViewBinding(ChoiceDownloadActivity target) {
    // Uses the window's decor view as the search root, so lookups cover the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoiceDownloadActivity_ViewBinding(final ChoiceDownloadActivity target, View source) {
    this.target = target;

    View view;
    // Fails with this description instead of returning null if the layout has no view with this
    // id.
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'toolbarLeft' and method 'onViewClicked'");
    target.toolbarLeft = Utils.castView(view, R.id.toolbar_left, "field 'toolbarLeft'", ImageView.class);
    viewToolbarLeft = view;
    // The debouncing listener drops a click that arrives before an earlier click has been handled,
    // so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four clickable views share onViewClicked, which must tell them apart by the view
        // passed in.
        target.onViewClicked(v);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarSetting = Utils.findRequiredViewAsType(source, R.id.toolbar_setting, "field 'toolbarSetting'", ImageView.class);
    target.toolbarWall = Utils.findRequiredViewAsType(source, R.id.toolbar_wall, "field 'toolbarWall'", ImageView.class);
    target.toolbarMore = Utils.findRequiredViewAsType(source, R.id.toolbar_more, "field 'toolbarMore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_definition, "field 'tvDefinition' and method 'onViewClicked'");
    target.tvDefinition = Utils.castView(view, R.id.tv_definition, "field 'tvDefinition'", TextView.class);
    viewTvDefinition = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_download_all, "field 'btnDownloadAll' and method 'onViewClicked'");
    target.btnDownloadAll = Utils.castView(view, R.id.btn_download_all, "field 'btnDownloadAll'", Button.class);
    viewBtnDownloadAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_download_list, "field 'btnDownloadList' and method 'onViewClicked'");
    // The view with this id must be a TextView or a subclass, or the cast fails.
    target.btnDownloadList = Utils.castView(view, R.id.btn_download_list, "field 'btnDownloadList'", TextView.class);
    viewBtnDownloadList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoiceDownloadActivity target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarLeft = null;
    target.toolbarTitle = null;
    target.toolbarSetting = null;
    target.toolbarWall = null;
    target.toolbarMore = null;
    target.tvDefinition = null;
    target.toolbarLayout = null;
    target.btnDownloadAll = null;
    target.btnDownloadList = null;
    target.rootView = null;

    // Removing the listeners drops the anonymous classes' references to target, so these views no
    // longer keep the activity reachable.
    viewToolbarLeft.setOnClickListener(null);
    viewToolbarLeft = null;
    viewTvDefinition.setOnClickListener(null);
    viewTvDefinition = null;
    viewBtnDownloadAll.setOnClickListener(null);
    viewBtnDownloadAll = null;
    viewBtnDownloadList.setOnClickListener(null);
    viewBtnDownloadList = null;
  }
}
