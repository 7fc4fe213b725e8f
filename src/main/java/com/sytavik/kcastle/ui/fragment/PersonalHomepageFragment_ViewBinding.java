/*
 * Binds PersonalHomepageFragment's layout to its public view fields and routes clicks on six views
 * to its onClick. The constructor finds each id under the source view, checks its type and stores
 * it on the target. For each clickable view it also keeps the view in a field of its own and
 * attaches a debouncing listener. unbind undoes both the fields and the listeners, and it may run
 * only once per binding.
 */
package com.sytavik.kcastle.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.sytavik.bostan.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the fragment from construction until unbind. A null value marks the binding as already
 * cleared.
 */
public class PersonalHomepageFragment_ViewBinding implements Unbinder {
  public PersonalHomepageFragment target;

  /**
   * These six fields keep the clickable views so unbind can still remove their listeners after the
   * target's fields have been set to null.
   */
  public View ivBackView;

  public View ivMessageView;

  public View ivUserInfoView;

  public View llLikesView;

  public View llFollowingView;

  public View llFollowersView;

  /**
   * source is the root of the fragment's inflated view, and the constructor must run on the UI
   * thread. If an id is missing or has the wrong type, Utils throws, and the description string
   * names the field and method in the message.
   */
  @UiThread
  public PersonalHomepageFragment_ViewBinding(final PersonalHomepageFragment target, View source) {
    this.target = target;

    View view;
    // Finding the view and casting it are separate steps because the uncast view is also needed to
    // attach the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Passes the clicked view itself, so onClick tells the views apart by id.
    // DebouncingOnClickListener drops a click that follows another debounced click before the main
    // thread has moved on, and this holds across all such listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_message, "field 'ivMessage' and method 'onClick'");
    target.ivMessage = Utils.castView(view, R.id.iv_message, "field 'ivMessage'", ImageView.class);
    ivMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_user_info, "field 'ivUserInfo' and method 'onClick'");
    target.ivUserInfo = Utils.castView(view, R.id.iv_user_info, "field 'ivUserInfo'", ImageView.class);
    ivUserInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views with no click handling are looked up and type-checked in a single call.
    target.circleSelectUser = Utils.findRequiredViewAsType(source, R.id.circle_select_user, "field 'circleSelectUser'", CircleImageView.class);
    target.ivMemberIcon = Utils.findRequiredViewAsType(source, R.id.iv_member_icon, "field 'ivMemberIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.llUserInfo = Utils.findRequiredViewAsType(source, R.id.ll_user_info, "field 'llUserInfo'", RelativeLayout.class);
    target.tvLikesNum = Utils.findRequiredViewAsType(source, R.id.tv_likes_num, "field 'tvLikesNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_likes, "field 'llLikes' and method 'onClick'");
    target.llLikes = Utils.castView(view, R.id.ll_likes, "field 'llLikes'", LinearLayout.class);
    llLikesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvFollowingNum = Utils.findRequiredViewAsType(source, R.id.tv_following_num, "field 'tvFollowingNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_following, "field 'llFollowing' and method 'onClick'");
    target.llFollowing = Utils.castView(view, R.id.ll_following, "field 'llFollowing'", LinearLayout.class);
    llFollowingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvFollowersNum = Utils.findRequiredViewAsType(source, R.id.tv_followers_num, "field 'tvFollowersNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_followers, "field 'llFollowers' and method 'onClick'");
    target.llFollowers = Utils.castView(view, R.id.ll_followers, "field 'llFollowers'", LinearLayout.class);
    llFollowersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", CoordinatorLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivUserInfo1 = Utils.findRequiredViewAsType(source, R.id.iv_user_info1, "field 'ivUserInfo1'", CircleImageView.class);
    target.circleSelectUser1 = Utils.findRequiredViewAsType(source, R.id.circle_select_user1, "field 'circleSelectUser1'", CircleImageView.class);
    target.ivMemberIcon1 = Utils.findRequiredViewAsType(source, R.id.iv_member_icon1, "field 'ivMemberIcon1'", ImageView.class);
    target.relLayout = Utils.findRequiredViewAsType(source, R.id.rel_layout, "field 'relLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is read into a local and cleared first, so a second call finds null and throws
    // instead of clearing again.
    PersonalHomepageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once cleared, the fragment no longer holds views of the old tree. Fragment code that reads
    // these fields afterwards gets null.
    target.ivBack = null;
    target.ivMessage = null;
    target.ivUserInfo = null;
    target.circleSelectUser = null;
    target.ivMemberIcon = null;
    target.tvName = null;
    target.llUserInfo = null;
    target.tvLikesNum = null;
    target.llLikes = null;
    target.tvFollowingNum = null;
    target.llFollowing = null;
    target.tvFollowersNum = null;
    target.llFollowers = null;
    target.toolbarLayout = null;
    target.appBar = null;
    target.rootLayout = null;
    target.viewpager = null;
    target.tabLayout = null;
    target.toolbar = null;
    target.ivUserInfo1 = null;
    target.circleSelectUser1 = null;
    target.ivMemberIcon1 = null;
    target.relLayout = null;

    // The listeners are removed through the kept views, because the target's fields were already
    // set to null above.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivMessageView.setOnClickListener(null);
    ivMessageView = null;
    ivUserInfoView.setOnClickListener(null);
    ivUserInfoView = null;
    llLikesView.setOnClickListener(null);
    llLikesView = null;
    llFollowingView.setOnClickListener(null);
    llFollowingView = null;
    llFollowersView.setOnClickListener(null);
    llFollowersView = null;
  }
}
