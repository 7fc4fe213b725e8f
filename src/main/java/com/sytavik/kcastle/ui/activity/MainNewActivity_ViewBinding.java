/*
 * Fills MainNewActivity's public view fields by looking each one up by resource id in a source
 * hierarchy and checking its class, and unbind clears them all again. Unlike the login binding, it
 * attaches no listeners, so it keeps no views of its own and its only state is the target
 * activity. Every lookup is required: a missing id or a view of another class aborts construction
 * with an IllegalStateException naming the field. The activity's initView dereferences two of
 * these fields, so binding has to happen before initView runs.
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

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.sytavik.bostan.R;
import com.sytavik.kcastle.view.MyHorizontalScrollView;
import com.opensource.svgaplayer.SVGAImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public class MainNewActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind. A null value marks the binding as already
   * cleared.
   */
  public MainNewActivity target;

  @UiThread
  public MainNewActivity_ViewBinding(MainNewActivity target) {
    // Searches from the window's decor view, so the activity's content must be set before this
    // constructor is called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainNewActivity_ViewBinding(MainNewActivity target, View source) {
    // Stored before the lookups. If one throws, the activity fields assigned so far remain set,
    // and no binding object is returned to call unbind on.
    this.target = target;

    // Each call finds the view by id under source and casts it to the given class. The string
    // appears only in the exception message when the id is missing or the class differs.
    target.ivUserInfo = Utils.findRequiredViewAsType(source, R.id.iv_user_info, "field 'ivUserInfo'", ImageView.class);
    // CircleImageView comes from the circleimageview library, so the view under this id must be
    // that type or a subclass.
    target.circleSelectUser = Utils.findRequiredViewAsType(source, R.id.circle_select_user, "field 'circleSelectUser'", CircleImageView.class);
    target.ivMemberIcon = Utils.findRequiredViewAsType(source, R.id.iv_member_icon, "field 'ivMemberIcon'", ImageView.class);
    target.relUserHead = Utils.findRequiredViewAsType(source, R.id.rel_user_head, "field 'relUserHead'", RelativeLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivChangeColor = Utils.findRequiredViewAsType(source, R.id.iv_change_color, "field 'ivChangeColor'", ImageView.class);
    target.tvInstructions = Utils.findRequiredViewAsType(source, R.id.tv_instructions, "field 'tvInstructions'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.llUserStatus = Utils.findRequiredViewAsType(source, R.id.ll_user_status, "field 'llUserStatus'", LinearLayout.class);
    // llUserInfo is checked as a RelativeLayout, while the nearby ll fields are LinearLayouts. The
    // layout has to match the class given here, not the name.
    target.llUserInfo = Utils.findRequiredViewAsType(source, R.id.ll_user_info, "field 'llUserInfo'", RelativeLayout.class);
    target.llFavorite = Utils.findRequiredViewAsType(source, R.id.ll_favorite, "field 'llFavorite'", LinearLayout.class);
    target.llHistory = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'llHistory'", LinearLayout.class);
    target.llCategories = Utils.findRequiredViewAsType(source, R.id.ll_categories, "field 'llCategories'", LinearLayout.class);
    target.llDownload = Utils.findRequiredViewAsType(source, R.id.ll_download, "field 'llDownload'", LinearLayout.class);
    target.llExplore = Utils.findRequiredViewAsType(source, R.id.ll_explore, "field 'llExplore'", LinearLayout.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.llHomeHead = Utils.findRequiredViewAsType(source, R.id.ll_home_head, "field 'llHomeHead'", LinearLayout.class);
    target.rlParentOnly = Utils.findRequiredViewAsType(source, R.id.rl_parent_only, "field 'rlParentOnly'", RelativeLayout.class);
    target.ivFeedback = Utils.findRequiredViewAsType(source, R.id.iv_feedback, "field 'ivFeedback'", ImageView.class);
    target.llSetting = Utils.findRequiredViewAsType(source, R.id.ll_setting, "field 'llSetting'", LinearLayout.class);
    target.ivPlayGif = Utils.findRequiredViewAsType(source, R.id.iv_play_gif, "field 'ivPlayGif'", ImageView.class);
    target.tvShow = Utils.findRequiredViewAsType(source, R.id.tv_show, "field 'tvShow'", TextView.class);
    target.llToPlay = Utils.findRequiredViewAsType(source, R.id.ll_to_play, "field 'llToPlay'", LinearLayout.class);
    // imageView1, and imageView below, are bound as SVGAImageView from the svgaplayer library, so
    // a plain ImageView under these ids would fail the class check.
    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'imageView1'", SVGAImageView.class);
    target.tvClose = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tvClose'", TextView.class);
    target.relClose = Utils.findRequiredViewAsType(source, R.id.rel_close, "field 'relClose'", RelativeLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", SVGAImageView.class);
    target.llHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'llHead'", LinearLayout.class);
    // recycleview and horizontalMain are the two fields that MainNewActivity.initView
    // dereferences, including its setHandler call on the MyHorizontalScrollView.
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.horizontalMain = Utils.findRequiredViewAsType(source, R.id.horizontal_main, "field 'horizontalMain'", MyHorizontalScrollView.class);
    target.tvRetry = Utils.findRequiredViewAsType(source, R.id.tv_retry, "field 'tvRetry'", TextView.class);
    target.llNotNetwork = Utils.findRequiredViewAsType(source, R.id.ll_not_network, "field 'llNotNetwork'", LinearLayout.class);
    target.ivBackFirst = Utils.findRequiredViewAsType(source, R.id.iv_back_first, "field 'ivBackFirst'", ImageView.class);
    target.svgInvestigation = Utils.findRequiredViewAsType(source, R.id.svg_investigation, "field 'svgInvestigation'", SVGAImageView.class);
    target.ivInvestigation = Utils.findRequiredViewAsType(source, R.id.iv_investigation, "field 'ivInvestigation'", ImageView.class);
    target.relActivityRu = Utils.findRequiredViewAsType(source, R.id.rel_activity_ru, "field 'relActivityRu'", RelativeLayout.class);
    // The guide groups bind an icon, a container, line images and labels for both the plain and Ar
    // variants. Every one is required, so both variants must exist in the layout.
    target.ivGuideTask = Utils.findRequiredViewAsType(source, R.id.iv_guide_task, "field 'ivGuideTask'", ImageView.class);
    target.noLlTask = Utils.findRequiredViewAsType(source, R.id.no_ll_task, "field 'noLlTask'", LinearLayout.class);
    target.ivGuideTaskLine = Utils.findRequiredViewAsType(source, R.id.iv_guide_task_line, "field 'ivGuideTaskLine'", ImageView.class);
    target.ivGuideTaskLineAr = Utils.findRequiredViewAsType(source, R.id.iv_guide_task_line_ar, "field 'ivGuideTaskLineAr'", ImageView.class);
    target.tvGuideTask = Utils.findRequiredViewAsType(source, R.id.tv_guide_task, "field 'tvGuideTask'", TextView.class);
    target.tvGuideTaskAr = Utils.findRequiredViewAsType(source, R.id.tv_guide_task_ar, "field 'tvGuideTaskAr'", TextView.class);
    target.rlGuideTask = Utils.findRequiredViewAsType(source, R.id.rl_guide_task, "field 'rlGuideTask'", RelativeLayout.class);
    target.ivGuideGift = Utils.findRequiredViewAsType(source, R.id.iv_guide_gift, "field 'ivGuideGift'", ImageView.class);
    target.noLlGifts = Utils.findRequiredViewAsType(source, R.id.no_ll_gifts, "field 'noLlGifts'", LinearLayout.class);
    target.ivGuideGiftsLine = Utils.findRequiredViewAsType(source, R.id.iv_guide_gifts_line, "field 'ivGuideGiftsLine'", ImageView.class);
    target.ivGuideGiftsLineAr = Utils.findRequiredViewAsType(source, R.id.iv_guide_gifts_line_ar, "field 'ivGuideGiftsLineAr'", ImageView.class);
    target.tvGuideGifts = Utils.findRequiredViewAsType(source, R.id.tv_guide_gifts, "field 'tvGuideGifts'", TextView.class);
    target.tvGuideGiftsAr = Utils.findRequiredViewAsType(source, R.id.tv_guide_gifts_ar, "field 'tvGuideGiftsAr'", TextView.class);
    target.rlGuideGifts = Utils.findRequiredViewAsType(source, R.id.rl_guide_gifts, "field 'rlGuideGifts'", RelativeLayout.class);
    // Ids starting with no_ are still required lookups like the rest.
    target.noIvGuidePersonal = Utils.findRequiredViewAsType(source, R.id.no_iv_guide_personal, "field 'noIvGuidePersonal'", ImageView.class);
    target.ivGuideLine = Utils.findRequiredViewAsType(source, R.id.iv_guide_line, "field 'ivGuideLine'", ImageView.class);
    target.rlGuidePersonal = Utils.findRequiredViewAsType(source, R.id.rl_guide_personal, "field 'rlGuidePersonal'", RelativeLayout.class);
    // The video item views are bound once for the whole screen, like every other field; this
    // binding does not touch recycleview's rows.
    target.itemHomevideolistItemIv = Utils.findRequiredViewAsType(source, R.id.item_homevideolist_item_iv, "field 'itemHomevideolistItemIv'", ImageView.class);
    target.tvPlayVolume = Utils.findRequiredViewAsType(source, R.id.tv_play_volume, "field 'tvPlayVolume'", TextView.class);
    target.ivHistory = Utils.findRequiredViewAsType(source, R.id.iv_history, "field 'ivHistory'", ImageView.class);
    target.itemHomevideolistItemTv = Utils.findRequiredViewAsType(source, R.id.item_homevideolist_item_tv, "field 'itemHomevideolistItemTv'", TextView.class);
    target.rlItemVideo = Utils.findRequiredViewAsType(source, R.id.rl_item_video, "field 'rlItemVideo'", RelativeLayout.class);
    target.ivGuide = Utils.findRequiredViewAsType(source, R.id.iv_guide, "field 'ivGuide'", SVGAImageView.class);
    target.tvGuideSwipe = Utils.findRequiredViewAsType(source, R.id.tv_guide_swipe, "field 'tvGuideSwipe'", TextView.class);
    target.tvGuide = Utils.findRequiredViewAsType(source, R.id.tv_guide, "field 'tvGuide'", TextView.class);
    target.rlGuide = Utils.findRequiredViewAsType(source, R.id.rl_guide, "field 'rlGuide'", RelativeLayout.class);
    // rlRoot is bound last. Lookup order only decides which lookup throws first when several ids
    // are missing.
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
  }

  /**
   * Releases the views: it reads the target, fails if the binding is already cleared, nulls the
   * stored target, then sets every view field on the activity back to null. Since no listeners
   * were attached, there is nothing to detach from the views themselves.
   */
  @CallSuper
  @Override
  public void unbind() {
    MainNewActivity target = this.target;
    // A second call throws here with a clear message, instead of failing on the null target below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding counts as released while the activity's fields are
    // being reset.
    this.target = null;

    // Field order mirrors the constructor. After this, any activity code that still reads these
    // fields gets null.
    target.ivUserInfo = null;
    target.circleSelectUser = null;
    target.ivMemberIcon = null;
    target.relUserHead = null;
    target.tvName = null;
    target.ivChangeColor = null;
    target.tvInstructions = null;
    target.tvAge = null;
    target.llUserStatus = null;
    target.llUserInfo = null;
    target.llFavorite = null;
    target.llHistory = null;
    target.llCategories = null;
    target.llDownload = null;
    target.llExplore = null;
    target.ivSearch = null;
    target.llSearch = null;
    target.llHomeHead = null;
    target.rlParentOnly = null;
    target.ivFeedback = null;
    target.llSetting = null;
    target.ivPlayGif = null;
    target.tvShow = null;
    target.llToPlay = null;
    target.imageView1 = null;
    target.tvClose = null;
    target.relClose = null;
    target.imageView = null;
    target.llHead = null;
    // Once these two are cleared, a later call to initView would throw on horizontalMain.
    target.recycleview = null;
    target.horizontalMain = null;
    target.tvRetry = null;
    target.llNotNetwork = null;
    target.ivBackFirst = null;
    target.svgInvestigation = null;
    target.ivInvestigation = null;
    target.relActivityRu = null;
    target.ivGuideTask = null;
    target.noLlTask = null;
    target.ivGuideTaskLine = null;
    target.ivGuideTaskLineAr = null;
    target.tvGuideTask = null;
    target.tvGuideTaskAr = null;
    target.rlGuideTask = null;
    target.ivGuideGift = null;
    target.noLlGifts = null;
    target.ivGuideGiftsLine = null;
    target.ivGuideGiftsLineAr = null;
    target.tvGuideGifts = null;
    target.tvGuideGiftsAr = null;
    target.rlGuideGifts = null;
    target.noIvGuidePersonal = null;
    target.ivGuideLine = null;
    target.rlGuidePersonal = null;
    target.itemHomevideolistItemIv = null;
    target.tvPlayVolume = null;
    target.ivHistory = null;
    target.itemHomevideolistItemTv = null;
    target.rlItemVideo = null;
    target.ivGuide = null;
    target.tvGuideSwipe = null;
    target.tvGuide = null;
    target.rlGuide = null;
    // rlRoot is the last field reset. unbind leaves the activity's mainTopicBeanList untouched.
    target.rlRoot = null;
  }
}
