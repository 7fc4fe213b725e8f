/*
 * Binds SelectCountryActivity's view fields from a root view by resource id. It attaches debounced
 * click forwarding to onViewClicked for the back arrow and the current-country row. unbind clears
 * the activity's fields, detaches both listeners, and may be called only once.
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

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.sytavik.bostan.R;
import com.sytavik.kcastle.utils.letternavigation.IndexView;

public class SelectCountryActivity_ViewBinding implements Unbinder
{
  /**
   * Activity being bound; null after unbind, which is how a repeated unbind is detected.
   */
  public SelectCountryActivity target;
  
  /**
   * Holds the views that got listeners, so unbind can detach them after the activity's own fields
   * are nulled.
   */
  public View toolbarLeftClickView;
  
  public View relCurrentClickView;
  
  @UiThread
  public SelectCountryActivity_ViewBinding(final SelectCountryActivity target)
  {
    // The decor view is the search root, so the content layout must already be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }
  
  @UiThread
  public SelectCountryActivity_ViewBinding(final SelectCountryActivity target, View source)
  {
    this.target = target;
    
    View view;
    // A missing id or a view of the wrong type throws IllegalStateException with this description.
    // Every id looked up here must therefore exist in activity_select_country with a matching view
    // type.
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'toolbarLeft' and method 'onViewClicked'");
    target.toolbarLeft = Utils.castView(view, R.id.toolbar_left, "field 'toolbarLeft'", ImageView.class);
    this.toolbarLeftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        // Both handlers route to onViewClicked, which tells the two views apart by id and then
        // applies its own repeat-click check.
        target.onViewClicked(v);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarSetting = Utils.findRequiredViewAsType(source, R.id.toolbar_setting, "field 'toolbarSetting'", ImageView.class);
    target.toolbarWall = Utils.findRequiredViewAsType(source, R.id.toolbar_wall, "field 'toolbarWall'", ImageView.class);
    target.toolbarMore = Utils.findRequiredViewAsType(source, R.id.toolbar_more, "field 'toolbarMore'", TextView.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.indexView = Utils.findRequiredViewAsType(source, R.id.index_view, "field 'indexView'", IndexView.class);
    target.tvCurrent = Utils.findRequiredViewAsType(source, R.id.tv_current, "field 'tvCurrent'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rel_current, "field 'relCurrent' and method 'onViewClicked'");
    target.relCurrent = Utils.castView(view, R.id.rel_current, "field 'relCurrent'", RelativeLayout.class);
    this.relCurrentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onViewClicked(v);
      }
    });
    target.tvDefinition = Utils.findRequiredViewAsType(source, R.id.tv_definition, "field 'tvDefinition'", TextView.class);
    // root_view must be a LinearLayout to match the activity's field, which onResume paints with
    // the theme color.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", LinearLayout.class);
  }

  @CallSuper
  public void unbind()
  {
    SelectCountryActivity target = this.target;
    // A second unbind throws instead of silently repeating the cleanup.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.toolbarLeft = null;
    target.toolbarTitle = null;
    target.toolbarSetting = null;
    target.toolbarWall = null;
    target.toolbarMore = null;
    target.toolbarLayout = null;
    target.recyclerView = null;
    target.indexView = null;
    target.tvCurrent = null;
    target.tvArea = null;
    target.tvCode = null;
    target.relCurrent = null;
    target.tvDefinition = null;
    target.rootView = null;
    // Listeners are detached last, through the stored references, because the activity's fields
    // were already nulled above.
    this.toolbarLeftClickView.setOnClickListener(null);
    this.toolbarLeftClickView = null;
    this.relCurrentClickView.setOnClickListener(null);
    this.relCurrentClickView = null;
  }
}
