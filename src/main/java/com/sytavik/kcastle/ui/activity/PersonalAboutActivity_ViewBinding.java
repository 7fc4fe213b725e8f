/*
 * Connects a PersonalAboutActivity to its about-screen views. Each field is looked up under the
 * decor view or a given root and cast to its declared class. The back arrow, privacy-policy and
 * terms-of-use views get debounced click listeners that all call onViewClicked. Those three views
 * are also kept here so unbind can detach their listeners after the activity fields are cleared.
 * unbind must run at most once, and a second call throws.
 */
package com.sytavik.kcastle.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.sytavik.bostan.R;

public class PersonalAboutActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the check at the top of unbind relies on it.
   */
  public PersonalAboutActivity target;

  /**
   * Kept apart from target.toolbarLeft because unbind clears that field before it removes
   * listeners.
   */
  public View toolbarLeftView;

  public View privacyPolicyView;

  public View termsOfUseView;

  @UiThread
  public PersonalAboutActivity_ViewBinding(PersonalAboutActivity target) {
    // With only the activity given, lookups start at its decor view, so its content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalAboutActivity_ViewBinding(final PersonalAboutActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if the layout has no toolbar_left. The description string names
    // the field and method for that message.
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'toolbarLeft' and method 'onViewClicked'");
    target.toolbarLeft = Utils.castView(view, R.id.toolbar_left, "field 'toolbarLeft'", ImageView.class);
    toolbarLeftView = view;
    // Debounced so a fast double tap on the back arrow reaches onViewClicked once. The activity's
    // ClickGuard adds its own per-id check on top of this.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler are fetched and cast in one step, and a view of another class
    // throws instead of returning.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarSetting = Utils.findRequiredViewAsType(source, R.id.toolbar_setting, "field 'toolbarSetting'", ImageView.class);
    target.toolbarWall = Utils.findRequiredViewAsType(source, R.id.toolbar_wall, "field 'toolbarWall'", ImageView.class);
    target.toolbarMore = Utils.findRequiredViewAsType(source, R.id.toolbar_more, "field 'toolbarMore'", TextView.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", RelativeLayout.class);
    target.tvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'tvVersionName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_privacy_policy, "field 'tvPrivacyPolicy' and method 'onViewClicked'");
    target.tvPrivacyPolicy = Utils.castView(view, R.id.tv_privacy_policy, "field 'tvPrivacyPolicy'", TextView.class);
    privacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_terms_of_use, "field 'tvTermsOfUse' and method 'onViewClicked'");
    target.tvTermsOfUse = Utils.castView(view, R.id.tv_terms_of_use, "field 'tvTermsOfUse'", TextView.class);
    termsOfUseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvDefinition = Utils.findRequiredViewAsType(source, R.id.tv_definition, "field 'tvDefinition'", TextView.class);
    // root_view must be a LinearLayout here, matching the activity field that onResume recolours.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalAboutActivity target = this.target;
    // Throws on a repeated call, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarLeft = null;
    target.toolbarTitle = null;
    target.toolbarSetting = null;
    target.toolbarWall = null;
    target.toolbarMore = null;
    target.toolbarLayout = null;
    target.tvVersionName = null;
    target.tvPrivacyPolicy = null;
    target.tvTermsOfUse = null;
    target.tvDefinition = null;
    target.rootView = null;

    // Clearing the listeners drops their captured reference to the activity, so the views no
    // longer keep it reachable.
    toolbarLeftView.setOnClickListener(null);
    toolbarLeftView = null;
    privacyPolicyView.setOnClickListener(null);
    privacyPolicyView = null;
    termsOfUseView.setOnClickListener(null);
    termsOfUseView = null;
  }
}
