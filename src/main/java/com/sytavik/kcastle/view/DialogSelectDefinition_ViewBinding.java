/*
 * Binds the views of a DialogSelectDefinition dialog. Each required view is looked up by resource
 * id in a source view, cast to its expected widget type and stored in a dialog field. The four
 * definition text views also get a debounced click listener that passes the clicked view to the
 * dialog's onViewClicked. Those four views are kept in this object so that unbind can detach their
 * listeners. Unbind clears the dialog fields and these references, and it may be called only once.
 */
package com.sytavik.kcastle.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytavik.bostan.R;

public class DialogSelectDefinition_ViewBinding implements Unbinder {
  /**
   * Dialog whose fields are filled in. Unbind sets it to null, which is how a second unbind call
   * is detected.
   */
  public DialogSelectDefinition target;

  /**
   * Kept only so unbind can remove the click listener. The same view is also stored in the
   * dialog's tvDefinitionOne field.
   */
  public View tvDefinitionOneView;

  public View tvDefinitionTwoView;

  public View tvDefinitionThreeView;

  public View tvDefinitionHdView;

  @UiThread
  public DialogSelectDefinition_ViewBinding(DialogSelectDefinition target) {
    // Searches the dialog window's decor view, so the dialog's content view must already be set or
    // every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogSelectDefinition_ViewBinding(final DialogSelectDefinition target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException carrying the description string when the id is
    // absent, and castView throws if the view is not a TextView. Any failure stops binding midway,
    // leaving the fields assigned so far in place.
    view = Utils.findRequiredView(source, R.id.tv_definition_one, "field 'tvDefinitionOne' and method 'onViewClicked'");
    target.tvDefinitionOne = Utils.castView(view, R.id.tv_definition_one, "field 'tvDefinitionOne'", TextView.class);
    tvDefinitionOneView = view;
    // All four definition views share onViewClicked, which tells them apart by view id. The
    // debouncing listener drops a click that follows another too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_definition_two, "field 'tvDefinitionTwo' and method 'onViewClicked'");
    target.tvDefinitionTwo = Utils.castView(view, R.id.tv_definition_two, "field 'tvDefinitionTwo'", TextView.class);
    tvDefinitionTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_definition_three, "field 'tvDefinitionThree' and method 'onViewClicked'");
    target.tvDefinitionThree = Utils.castView(view, R.id.tv_definition_three, "field 'tvDefinitionThree'", TextView.class);
    tvDefinitionThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are only looked up, cast and stored; they get no listener, so no reference to
    // them is kept for unbind.
    target.eyeContent = Utils.findRequiredViewAsType(source, R.id.eye_content, "field 'eyeContent'", FrameLayout.class);
    target.relSelectDefinition = Utils.findRequiredViewAsType(source, R.id.rel_select_definition, "field 'relSelectDefinition'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_definition_hd, "field 'tvDefinitionHd' and method 'onViewClicked'");
    target.tvDefinitionHd = Utils.castView(view, R.id.tv_definition_hd, "field 'tvDefinitionHd'", TextView.class);
    tvDefinitionHdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivSelect1 = Utils.findRequiredViewAsType(source, R.id.iv_select1, "field 'ivSelect1'", ImageView.class);
    target.ivSelect2 = Utils.findRequiredViewAsType(source, R.id.iv_select2, "field 'ivSelect2'", ImageView.class);
    target.ivSelect3 = Utils.findRequiredViewAsType(source, R.id.iv_select3, "field 'ivSelect3'", ImageView.class);
    target.ivSelect4 = Utils.findRequiredViewAsType(source, R.id.iv_select4, "field 'ivSelect4'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogSelectDefinition target = this.target;
    // The first unbind cleared target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDefinitionOne = null;
    target.tvDefinitionTwo = null;
    target.tvDefinitionThree = null;
    target.eyeContent = null;
    target.relSelectDefinition = null;
    target.tvDefinitionHd = null;
    target.ivSelect1 = null;
    target.ivSelect2 = null;
    target.ivSelect3 = null;
    target.ivSelect4 = null;

    // Removing each listener drops its hold on the dialog, which the anonymous listener captured
    // as target.
    tvDefinitionOneView.setOnClickListener(null);
    tvDefinitionOneView = null;
    tvDefinitionTwoView.setOnClickListener(null);
    tvDefinitionTwoView = null;
    tvDefinitionThreeView.setOnClickListener(null);
    tvDefinitionThreeView = null;
    tvDefinitionHdView.setOnClickListener(null);
    tvDefinitionHdView = null;
  }
}
