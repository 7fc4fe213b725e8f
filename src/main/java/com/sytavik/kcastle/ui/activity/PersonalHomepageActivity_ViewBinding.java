/*
 * Binds PersonalHomepageActivity's view fields with ButterKnife and wires its clickable views. The
 * constructor looks up every field by id in the given source view, failing with the quoted field
 * name if an id is missing or the view has the wrong type. It sends clicks on the likes,
 * following, followers, back and follow-state views to target.onViewClicked. unbind reverses this
 * by nulling every bound field on the activity and detaching the five listeners, and it may run
 * only once.
 */
package com.sytavik.kcastle.ui.activity;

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

public class PersonalHomepageActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the activity's fields; null once unbinding has run.
   */
  public PersonalHomepageActivity target;

  /**
   * Each clickable view is also held here because unbind needs it to remove the listener after the
   * activity's own field has been nulled.
   */
  public View llLikesView;

  public View llFollowingView;

  public View llFollowersView;

  public View ivBackView;

  public View tvFollowStateView;

  @UiThread
  public PersonalHomepageActivity_ViewBinding(PersonalHomepageActivity target) {
    // The activity form searches from the window's decor view, so the content view must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalHomepageActivity_ViewBinding(final PersonalHomepageActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // string names the field in that error message.
    target.ivUserInfo = Utils.findRequiredViewAsType(source, R.id.iv_user_info, "field 'ivUserInfo'", ImageView.class);
    target.circleSelectUser = Utils.findRequiredViewAsType(source, R.id.circle_select_user, "field 'circleSelectUser'", CircleImageView.class);
    target.ivMemberIcon = Utils.findRequiredViewAsType(source, R.id.iv_member_icon, "field 'ivMemberIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.llUserInfo = Utils.findRequiredViewAsType(source, R.id.ll_user_info, "field 'llUserInfo'", RelativeLayout.class);
    target.tvLikesNum = Utils.findRequiredViewAsType(source, R.id.tv_likes_num, "field 'tvLikesNum'", TextView.class);
    // Clickable views are found first and then cast, so the stored view and the activity field are
    // the same object. The message names both the field and the click method.
    view = Utils.findRequiredView(source, R.id.ll_likes, "field 'llLikes' and method 'onViewClicked'");
    target.llLikes = Utils.castView(view, R.id.ll_likes, "field 'llLikes'", LinearLayout.class);
    llLikesView = view;
    // DebouncingOnClickListener drops rapid repeat clicks and hands the view to onViewClicked,
    // which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvFollowingNum = Utils.findRequiredViewAsType(source, R.id.tv_following_num, "field 'tvFollowingNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_following, "field 'llFollowing' and method 'onViewClicked'");
    target.llFollowing = Utils.castView(view, R.id.ll_following, "field 'llFollowing'", LinearLayout.class);
    llFollowingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvFollowersNum = Utils.findRequiredViewAsType(source, R.id.tv_followers_num, "field 'tvFollowersNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_followers, "field 'llFollowers' and method 'onViewClicked'");
    target.llFollowers = Utils.castView(view, R.id.ll_followers, "field 'llFollowers'", LinearLayout.class);
    llFollowersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The second set of header views mirrors the first, and the activity writes the avatar and
    // name into ivUserInfo1 and tvName1 as well. ivUserInfo1 is bound as a CircleImageView, not a
    // plain ImageView.
    target.ivUserInfo1 = Utils.findRequiredViewAsType(source, R.id.iv_user_info1, "field 'ivUserInfo1'", CircleImageView.class);
    target.circleSelectUser1 = Utils.findRequiredViewAsType(source, R.id.circle_select_user1, "field 'circleSelectUser1'", CircleImageView.class);
    target.ivMemberIcon1 = Utils.findRequiredViewAsType(source, R.id.iv_member_icon1, "field 'ivMemberIcon1'", ImageView.class);
    target.tvName1 = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'tvName1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_follow_state, "field 'tvFollowState' and method 'onViewClicked'");
    target.tvFollowState = Utils.castView(view, R.id.tv_follow_state, "field 'tvFollowState'", TextView.class);
    tvFollowStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTextFollowing = Utils.findRequiredViewAsType(source, R.id.tv_text_following, "field 'tvTextFollowing'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", CoordinatorLayout.class);
    // rl_root is the view the activity anchors the login tip popup to.
    target.rl_root = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rl_root'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalHomepageActivity target = this.target;
    // A second unbind call throws here instead of working on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as spent before any field is touched.
    this.target = null;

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
    target.ivBack = null;
    target.ivUserInfo1 = null;
    target.circleSelectUser1 = null;
    target.ivMemberIcon1 = null;
    target.tvName1 = null;
    target.tvFollowState = null;
    target.tvTextFollowing = null;
    target.toolbar = null;
    target.toolbarLayout = null;
    target.tabLayout = null;
    target.appBar = null;
    target.viewpager = null;
    target.rootLayout = null;
    target.rl_root = null;

    // Listeners are removed through the views kept in this object, because the activity's fields
    // are already null at this point.
    llLikesView.setOnClickListener(null);
    llLikesView = null;
    llFollowingView.setOnClickListener(null);
    llFollowingView = null;
    llFollowersView.setOnClickListener(null);
    llFollowersView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvFollowStateView.setOnClickListener(null);
    tvFollowStateView = null;
  }
}
