/*
 * Binds the feedback screen's views into a FeedbackActivity and routes clicks on seven of them to
 * its onViewClicked method. The two-argument constructor looks up each view by resource id inside
 * source, checks its type, and stores it in the matching field of target. The one-argument
 * constructor uses the activity window's decor view as that source. Views that also get a click
 * handler are kept in this object's own fields so unbind can later detach their listeners. unbind
 * may run once; after it, target and every bound field are null.
 */
package com.sytavik.kcastle.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.sytavik.bostan.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  public FeedbackActivity target;

  /**
   * Each of the seven View fields holds a view that received a click listener, kept only so unbind
   * can remove that listener again.
   */
  public View toolbarLeftView;

  public View helpCenterView;

  public View tabFeedbackView;

  public View tabMyFeedbackView;

  public View submitView;

  public View retryView;

  public View refreshView;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // Using the decor view as the root lets lookups reach any view in the activity's window, so
    // the activity's content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws rather than returning null when the id is absent. The description
    // string names the field and the method, so the failure message points at what needed the
    // view. castView then checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'toolbarLeft' and method 'onViewClicked'");
    target.toolbarLeft = Utils.castView(view, R.id.toolbar_left, "field 'toolbarLeft'", ImageView.class);
    toolbarLeftView = view;
    // DebouncingOnClickListener calls doClick, and all seven listeners forward to the same
    // onViewClicked, so that handler has to tell the sources apart by the clicked view v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // findRequiredViewAsType combines the lookup and the type check for views that need no
    // listener, so no View is kept for them here.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarSetting = Utils.findRequiredViewAsType(source, R.id.toolbar_setting, "field 'toolbarSetting'", ImageView.class);
    target.toolbarWall = Utils.findRequiredViewAsType(source, R.id.toolbar_wall, "field 'toolbarWall'", ImageView.class);
    target.toolbarMore = Utils.findRequiredViewAsType(source, R.id.toolbar_more, "field 'toolbarMore'", TextView.class);
    target.tvDefinition = Utils.findRequiredViewAsType(source, R.id.tv_definition, "field 'tvDefinition'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_help_center, "field 'ivHelpCenter' and method 'onViewClicked'");
    target.ivHelpCenter = Utils.castView(view, R.id.iv_help_center, "field 'ivHelpCenter'", ImageView.class);
    helpCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", RelativeLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.tabItemText = Utils.findRequiredViewAsType(source, R.id.tab_item_text, "field 'tabItemText'", TextView.class);
    // Indicators are bound as plain View, so no cast or type check is made for them.
    target.tabItemIndicator = Utils.findRequiredView(source, R.id.tab_item_indicator, "field 'tabItemIndicator'");
    view = Utils.findRequiredView(source, R.id.ll_tab_feedback, "field 'llTabFeedback' and method 'onViewClicked'");
    target.llTabFeedback = Utils.castView(view, R.id.ll_tab_feedback, "field 'llTabFeedback'", LinearLayout.class);
    tabFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tabItemText1 = Utils.findRequiredViewAsType(source, R.id.tab_item_text1, "field 'tabItemText1'", TextView.class);
    target.tabItemIndicator1 = Utils.findRequiredView(source, R.id.tab_item_indicator1, "field 'tabItemIndicator1'");
    target.tabItemRedSpot = Utils.findRequiredViewAsType(source, R.id.tab_item_red_spot, "field 'tabItemRedSpot'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_tab_my_feedback, "field 'llTabMyFeedback' and method 'onViewClicked'");
    // Unlike the first tab, which is a LinearLayout, this tab container must be a RelativeLayout,
    // or castView throws.
    target.llTabMyFeedback = Utils.castView(view, R.id.ll_tab_my_feedback, "field 'llTabMyFeedback'", RelativeLayout.class);
    tabMyFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etFeedback = Utils.findRequiredViewAsType(source, R.id.et_feedback, "field 'etFeedback'", EditText.class);
    target.tvFeedbackNum = Utils.findRequiredViewAsType(source, R.id.tv_feedback_num, "field 'tvFeedbackNum'", TextView.class);
    target.rlContentPart = Utils.findRequiredViewAsType(source, R.id.rl_content_part, "field 'rlContentPart'", RelativeLayout.class);
    target.noTvTitle = Utils.findRequiredViewAsType(source, R.id.no_tv_title, "field 'noTvTitle'", TextView.class);
    target.tvPicNum = Utils.findRequiredViewAsType(source, R.id.tv_pic_num, "field 'tvPicNum'", TextView.class);
    target.recyclerImg = Utils.findRequiredViewAsType(source, R.id.recycler_img, "field 'recyclerImg'", RecyclerView.class);
    target.ivAddPic = Utils.findRequiredViewAsType(source, R.id.iv_add_pic, "field 'ivAddPic'", ImageView.class);
    target.rlPicturePart = Utils.findRequiredViewAsType(source, R.id.rl_picture_part, "field 'rlPicturePart'", RelativeLayout.class);
    target.etEmil = Utils.findRequiredViewAsType(source, R.id.et_emil, "field 'etEmil'", EditText.class);
    target.rlEmil = Utils.findRequiredViewAsType(source, R.id.rl_emil, "field 'rlEmil'", RelativeLayout.class);
    // The submit button follows the same pattern as the other clickable views: lookup, cast, save
    // for unbind, attach a listener.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llFeedback = Utils.findRequiredViewAsType(source, R.id.ll_feedback, "field 'llFeedback'", LinearLayout.class);
    target.recyclerFeedback = Utils.findRequiredViewAsType(source, R.id.recycler_feedback, "field 'recyclerFeedback'", RecyclerView.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'ivNoData'", ImageView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_retry, "field 'tvRetry' and method 'onViewClicked'");
    target.tvRetry = Utils.castView(view, R.id.tv_retry, "field 'tvRetry'", TextView.class);
    retryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llNotNetwork = Utils.findRequiredViewAsType(source, R.id.ll_not_network, "field 'llNotNetwork'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_refresh, "field 'tvRefresh' and method 'onViewClicked'");
    target.tvRefresh = Utils.castView(view, R.id.tv_refresh, "field 'tvRefresh'", TextView.class);
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llUnknownError = Utils.findRequiredViewAsType(source, R.id.ll_unknown_error, "field 'llUnknownError'", LinearLayout.class);
    target.llMyFeedback = Utils.findRequiredViewAsType(source, R.id.ll_my_feedback, "field 'llMyFeedback'", LinearLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local lets the field be cleared before the activity's fields are
    // nulled. The null check makes a repeated unbind throw IllegalStateException instead of
    // running twice.
    FeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the view hierarchy. Any activity code
    // that reads these fields after unbind sees null.
    target.toolbarLeft = null;
    target.toolbarTitle = null;
    target.toolbarSetting = null;
    target.toolbarWall = null;
    target.toolbarMore = null;
    target.tvDefinition = null;
    target.ivHelpCenter = null;
    target.toolbarLayout = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.tabItemText = null;
    target.tabItemIndicator = null;
    target.llTabFeedback = null;
    target.tabItemText1 = null;
    target.tabItemIndicator1 = null;
    target.tabItemRedSpot = null;
    target.llTabMyFeedback = null;
    target.etFeedback = null;
    target.tvFeedbackNum = null;
    target.rlContentPart = null;
    target.noTvTitle = null;
    target.tvPicNum = null;
    target.recyclerImg = null;
    target.ivAddPic = null;
    target.rlPicturePart = null;
    target.etEmil = null;
    target.rlEmil = null;
    target.tvSubmit = null;
    target.llFeedback = null;
    target.recyclerFeedback = null;
    target.ivNoData = null;
    target.rlNoData = null;
    target.tvRetry = null;
    target.llNotNetwork = null;
    target.tvRefresh = null;
    target.llUnknownError = null;
    target.llMyFeedback = null;
    target.rootView = null;

    // Listeners are removed before the saved views are released, so the views no longer call back
    // into target. Each saved View must be non-null here, so unbind relies on the constructor
    // having completed.
    toolbarLeftView.setOnClickListener(null);
    toolbarLeftView = null;
    helpCenterView.setOnClickListener(null);
    helpCenterView = null;
    tabFeedbackView.setOnClickListener(null);
    tabFeedbackView = null;
    tabMyFeedbackView.setOnClickListener(null);
    tabMyFeedbackView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    retryView.setOnClickListener(null);
    retryView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;
  }
}
