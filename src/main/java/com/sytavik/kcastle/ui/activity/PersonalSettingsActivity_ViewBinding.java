/*
 * Connects PersonalSettingsActivity to its settings screen. Fifty-seven views are looked up by id
 * and stored in the activity's fields, and fifteen views also get a debounced click listener that
 * calls the activity's single onViewClicked(View). Fourteen of those fifteen also have an activity
 * field; ll_help_center does not. Each clickable view is also kept in one of the binding's own
 * View fields, so unbind can remove its listener after the activity's fields are nulled. The
 * constructor must run after the content view is set, and unbind may run only once.
 */
package com.sytavik.kcastle.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import de.hdodenhof.circleimageview.CircleImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytavik.bostan.R;

/**
 * Binds the settings layout onto PersonalSettingsActivity's @BindView fields and routes the views of
 * its @OnClick list to onViewClicked. unbind() undoes both.
 */
public class PersonalSettingsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; null here means unbind has already run.
   */
  public PersonalSettingsActivity target;

  /**
   * Each View field below holds one clicked view, so unbind can still reach it after the
   * activity's matching field is nulled; toolbarLeftView is the same object as target.toolbarLeft.
   */
  public View toolbarLeftView;

  public View llUserInfoView;

  public View llKidInfoView;

  public View llLogoutView;

  public View llRateView;

  public View llLanguageView;

  public View llEyeLimitView;

  public View llFeedbackView;

  public View llShareBostanAppView;

  public View llClearCacheView;

  public View llAboutView;

  public View llBannedVideoListView;

  /**
   * The two tip icons are both bound fields and click sources, so they appear here and among the
   * activity's fields.
   */
  public View ivEyeLimitTipView;

  public View ivEyeModeTipView;

  /**
   * Only holder of ll_help_center: the activity gets no field for it, so this is the one reference
   * unbind can use to clear its listener.
   */
  public View llHelpCenterView;

  @UiThread
  public PersonalSettingsActivity_ViewBinding(PersonalSettingsActivity target) {
    // The decor view covers the whole window, so ids in both the toolbar and the content are
    // reachable; setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalSettingsActivity_ViewBinding(final PersonalSettingsActivity target, View source) {
    // The anonymous listeners below capture the final target parameter, not this.target, so they
    // keep calling the activity even after unbind nulls this.target; removing the listeners in
    // unbind is what stops that.
    this.target = target;

    // Reused for every view that needs both a field and a listener: the view is found once, cast
    // into the field, kept in a View field and given its listener.
    View view;
    // Each lookup throws IllegalStateException naming the field if the id is absent or the view
    // has another type; fields assigned before a failure stay assigned.
    target.tvVipType = Utils.findRequiredViewAsType(source, R.id.tv_vip_type, "field 'tvVipType'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // The layout must use CircleImageView, or a subclass, at circle_select_user for this cast to
    // pass; circle_select_kid below has the same requirement.
    target.circleSelectUser = Utils.findRequiredViewAsType(source, R.id.circle_select_user, "field 'circleSelectUser'", CircleImageView.class);
    target.account = Utils.findRequiredViewAsType(source, R.id.account, "field 'account'", TextView.class);
    target.tvFacebookName = Utils.findRequiredViewAsType(source, R.id.tv_facebook_name, "field 'tvFacebookName'", TextView.class);
    target.tvLoginSource = Utils.findRequiredViewAsType(source, R.id.tv_login_source, "field 'tvLoginSource'", TextView.class);
    target.tvKidName = Utils.findRequiredViewAsType(source, R.id.tv_kid_name, "field 'tvKidName'", TextView.class);
    target.tvLanguage = Utils.findRequiredViewAsType(source, R.id.tv_language, "field 'tvLanguage'", TextView.class);
    target.tvClearCache = Utils.findRequiredViewAsType(source, R.id.tv_clear_cache, "field 'tvClearCache'", TextView.class);
    // switchEyeMode is bound as a field only; no listener is set on it here, so its changes never
    // reach onViewClicked.
    target.switchEyeMode = Utils.findRequiredViewAsType(source, R.id.switch_eye_mode, "field 'switchEyeMode'", Switch.class);
    // The description names both the field and the method, so the error for a missing toolbar_left
    // reports that both depend on it.
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'toolbarLeft' and method 'onViewClicked'");
    target.toolbarLeft = Utils.castView(view, R.id.toolbar_left, "field 'toolbarLeft'", ImageView.class);
    toolbarLeftView = view;
    // DebouncingOnClickListener drops any click that arrives before the re-enable it posted to the
    // main thread has run, and that flag is shared by every such listener, so two quick taps, even
    // on two different rows, reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every click view calls the same onViewClicked with the tapped view, so the activity must
        // tell the fifteen sources apart by the view it receives, for example by its id.
        target.onViewClicked(p0);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarMore = Utils.findRequiredViewAsType(source, R.id.toolbar_more, "field 'toolbarMore'", TextView.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", RelativeLayout.class);
    target.noTvEyeMode = Utils.findRequiredViewAsType(source, R.id.no_tv_eye_mode, "field 'noTvEyeMode'", TextView.class);
    target.ivUserInfo = Utils.findRequiredViewAsType(source, R.id.iv_user_info, "field 'ivUserInfo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_user_info, "field 'llUserInfo' and method 'onViewClicked'");
    // ll_user_info must be a RelativeLayout, while ll_logout and most rows below must be
    // LinearLayouts; each cast checks the element type the layout actually uses.
    target.llUserInfo = Utils.castView(view, R.id.ll_user_info, "field 'llUserInfo'", RelativeLayout.class);
    llUserInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_kid_info, "field 'llKidInfo' and method 'onViewClicked'");
    // Same steps as above: find the view, cast it into the field, keep it in llKidInfoView and
    // attach a debounced listener.
    target.llKidInfo = Utils.castView(view, R.id.ll_kid_info, "field 'llKidInfo'", RelativeLayout.class);
    llKidInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Section containers such as llFacebookPart, llKidInfoPart and llSettingPart take no clicks
    // here; they are bound only as LinearLayouts.
    target.llFacebookPart = Utils.findRequiredViewAsType(source, R.id.ll_facebook_part, "field 'llFacebookPart'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_logout, "field 'llLogout' and method 'onViewClicked'");
    target.llLogout = Utils.castView(view, R.id.ll_logout, "field 'llLogout'", LinearLayout.class);
    llLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llKidInfoPart = Utils.findRequiredViewAsType(source, R.id.ll_kid_info_part, "field 'llKidInfoPart'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_rate, "field 'llRate' and method 'onViewClicked'");
    target.llRate = Utils.castView(view, R.id.ll_rate, "field 'llRate'", LinearLayout.class);
    llRateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_language, "field 'llLanguage' and method 'onViewClicked'");
    target.llLanguage = Utils.castView(view, R.id.ll_language, "field 'llLanguage'", LinearLayout.class);
    llLanguageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDefinition = Utils.findRequiredViewAsType(source, R.id.tv_definition, "field 'tvDefinition'", TextView.class);
    target.llSettingPart = Utils.findRequiredViewAsType(source, R.id.ll_setting_part, "field 'llSettingPart'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_eye_limit, "field 'llEyeLimit' and method 'onViewClicked'");
    // llEyeLimit is cast to RelativeLayout, unlike the LinearLayout rows around it, so changing
    // its element in the layout means changing the field type too.
    target.llEyeLimit = Utils.castView(view, R.id.ll_eye_limit, "field 'llEyeLimit'", RelativeLayout.class);
    llEyeLimitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llEyePart = Utils.findRequiredViewAsType(source, R.id.ll_eye_part, "field 'llEyePart'", LinearLayout.class);
    // This id is rootView in camel case rather than snake case like the others; renaming it in the
    // layout breaks this lookup.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_feedback, "field 'llFeedback' and method 'onViewClicked'");
    target.llFeedback = Utils.castView(view, R.id.ll_feedback, "field 'llFeedback'", LinearLayout.class);
    llFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share_bostan_app, "field 'llShareBostanApp' and method 'onViewClicked'");
    target.llShareBostanApp = Utils.castView(view, R.id.ll_share_bostan_app, "field 'llShareBostanApp'", LinearLayout.class);
    llShareBostanAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llUserInfoPart = Utils.findRequiredViewAsType(source, R.id.ll_user_info_part, "field 'llUserInfoPart'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_clear_cache, "field 'llClearCache' and method 'onViewClicked'");
    target.llClearCache = Utils.castView(view, R.id.ll_clear_cache, "field 'llClearCache'", LinearLayout.class);
    llClearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.circleSelectKid = Utils.findRequiredViewAsType(source, R.id.circle_select_kid, "field 'circleSelectKid'", CircleImageView.class);
    target.tvKidAge = Utils.findRequiredViewAsType(source, R.id.tv_kid_age, "field 'tvKidAge'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_about, "field 'llAbout' and method 'onViewClicked'");
    target.llAbout = Utils.castView(view, R.id.ll_about, "field 'llAbout'", LinearLayout.class);
    llAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAbout = Utils.findRequiredViewAsType(source, R.id.tv_about, "field 'tvAbout'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_banned_video_list, "field 'llBannedVideoList' and method 'onViewClicked'");
    target.llBannedVideoList = Utils.castView(view, R.id.ll_banned_video_list, "field 'llBannedVideoList'", LinearLayout.class);
    llBannedVideoListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv1 to iv10 are bound out of numeric order, with iv9 after iv3, iv10 after iv6, and iv8 and
    // iv7 later; since each lookup is independent, the order only decides which missing id is
    // reported first.
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv1'", ImageView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'iv2'", ImageView.class);
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv_3, "field 'iv3'", ImageView.class);
    target.iv9 = Utils.findRequiredViewAsType(source, R.id.iv_9, "field 'iv9'", ImageView.class);
    target.iv4 = Utils.findRequiredViewAsType(source, R.id.iv_4, "field 'iv4'", ImageView.class);
    target.iv5 = Utils.findRequiredViewAsType(source, R.id.iv_5, "field 'iv5'", ImageView.class);
    target.iv6 = Utils.findRequiredViewAsType(source, R.id.iv_6, "field 'iv6'", ImageView.class);
    target.iv10 = Utils.findRequiredViewAsType(source, R.id.iv_10, "field 'iv10'", ImageView.class);
    target.tvLimitTime = Utils.findRequiredViewAsType(source, R.id.tv_limit_time, "field 'tvLimitTime'", TextView.class);
    // The eye tips are cast to ImageView, yet their clicks go to the same onViewClicked as the
    // rows.
    view = Utils.findRequiredView(source, R.id.iv_eye_limit_tip, "field 'ivEyeLimitTip' and method 'onViewClicked'");
    target.ivEyeLimitTip = Utils.castView(view, R.id.iv_eye_limit_tip, "field 'ivEyeLimitTip'", ImageView.class);
    ivEyeLimitTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_eye_mode_tip, "field 'ivEyeModeTip' and method 'onViewClicked'");
    target.ivEyeModeTip = Utils.castView(view, R.id.iv_eye_mode_tip, "field 'ivEyeModeTip'", ImageView.class);
    ivEyeModeTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv8 = Utils.findRequiredViewAsType(source, R.id.iv_8, "field 'iv8'", ImageView.class);
    target.iv7 = Utils.findRequiredViewAsType(source, R.id.iv_7, "field 'iv7'", ImageView.class);
    target.tvMyKid = Utils.findRequiredViewAsType(source, R.id.tv_my_kid, "field 'tvMyKid'", TextView.class);
    target.toolbarWall = Utils.findRequiredViewAsType(source, R.id.toolbar_wall, "field 'toolbarWall'", ImageView.class);
    target.ivMemberIcon = Utils.findRequiredViewAsType(source, R.id.iv_member_icon, "field 'ivMemberIcon'", ImageView.class);
    target.toolbarSetting = Utils.findRequiredViewAsType(source, R.id.toolbar_setting, "field 'toolbarSetting'", ImageView.class);
    target.ivMemberIconKid = Utils.findRequiredViewAsType(source, R.id.iv_member_icon_kid, "field 'ivMemberIconKid'", ImageView.class);
    target.ivKidInfo = Utils.findRequiredViewAsType(source, R.id.iv_kid_info, "field 'ivKidInfo'", ImageView.class);
    // No field takes this view, so it is found without a cast and the description mentions only
    // the method.
    view = Utils.findRequiredView(source, R.id.ll_help_center, "method 'onViewClicked'");
    llHelpCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying this.target into a local before nulling it lets the method keep clearing fields
    // while the binding already counts as unbound.
    PersonalSettingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled before the listeners are removed; the activity must not use any of these
    // views after this point.
    target.tvVipType = null;
    target.tvName = null;
    target.circleSelectUser = null;
    target.account = null;
    target.tvFacebookName = null;
    target.tvLoginSource = null;
    target.tvKidName = null;
    target.tvLanguage = null;
    target.tvClearCache = null;
    target.switchEyeMode = null;
    target.toolbarLeft = null;
    target.toolbarTitle = null;
    target.toolbarMore = null;
    target.toolbarLayout = null;
    target.noTvEyeMode = null;
    target.ivUserInfo = null;
    target.llUserInfo = null;
    target.llKidInfo = null;
    target.llFacebookPart = null;
    target.llLogout = null;
    target.llKidInfoPart = null;
    target.llRate = null;
    target.llLanguage = null;
    target.tvDefinition = null;
    target.llSettingPart = null;
    target.llEyeLimit = null;
    target.llEyePart = null;
    target.rootView = null;
    target.llFeedback = null;
    target.llShareBostanApp = null;
    target.llUserInfoPart = null;
    target.llClearCache = null;
    target.circleSelectKid = null;
    target.tvKidAge = null;
    target.tvAge = null;
    target.llAbout = null;
    target.tvAbout = null;
    target.llBannedVideoList = null;
    target.iv1 = null;
    target.iv2 = null;
    target.iv3 = null;
    target.iv9 = null;
    target.iv4 = null;
    target.iv5 = null;
    target.iv6 = null;
    target.iv10 = null;
    target.tvLimitTime = null;
    target.ivEyeLimitTip = null;
    target.ivEyeModeTip = null;
    target.iv8 = null;
    target.iv7 = null;
    target.tvMyKid = null;
    target.toolbarWall = null;
    target.ivMemberIcon = null;
    target.toolbarSetting = null;
    target.ivMemberIconKid = null;
    target.ivKidInfo = null;

    // Setting each listener to null drops the anonymous listener, and with it the captured
    // activity, from views that may outlive the activity; the holder field is then nulled too.
    toolbarLeftView.setOnClickListener(null);
    toolbarLeftView = null;
    llUserInfoView.setOnClickListener(null);
    llUserInfoView = null;
    llKidInfoView.setOnClickListener(null);
    llKidInfoView = null;
    llLogoutView.setOnClickListener(null);
    llLogoutView = null;
    llRateView.setOnClickListener(null);
    llRateView = null;
    llLanguageView.setOnClickListener(null);
    llLanguageView = null;
    llEyeLimitView.setOnClickListener(null);
    llEyeLimitView = null;
    llFeedbackView.setOnClickListener(null);
    llFeedbackView = null;
    llShareBostanAppView.setOnClickListener(null);
    llShareBostanAppView = null;
    llClearCacheView.setOnClickListener(null);
    llClearCacheView = null;
    llAboutView.setOnClickListener(null);
    llAboutView = null;
    llBannedVideoListView.setOnClickListener(null);
    llBannedVideoListView = null;
    ivEyeLimitTipView.setOnClickListener(null);
    ivEyeLimitTipView = null;
    ivEyeModeTipView.setOnClickListener(null);
    ivEyeModeTipView = null;
    // ll_help_center is detached like the others even though the activity never had a field for
    // it.
    llHelpCenterView.setOnClickListener(null);
    llHelpCenterView = null;
  }
}
