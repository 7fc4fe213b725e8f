/*
 * Binds MainActivity's layout views to the activity's fields and sends their clicks to one
 * handler, in the form Butter Knife generates. The constructor looks up each view by its resource
 * id inside the given source view and stores it on the activity, checking its type on the way.
 * Views that need a click handler also get a debouncing listener that calls target.onViewClicked
 * with the clicked view. Calling unbind() later sets the same fields back to null, and it may be
 * called only once per binding.
 */
package com.sytavik.kcastle;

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
import com.sytavik.kcastle.view.MyHorizontalScrollView;
import com.opensource.svgaplayer.SVGAImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity between construction and unbind(). unbind() sets it to null, and it uses
     * that null to tell a second call from the first.
     */
    private MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;
        // The quoted text is only the description Butter Knife puts in its exception message when
        // this lookup fails; the id and class passed here do the actual lookup and cast.
        target.ivUserInfo = Utils.findRequiredViewAsType(source, R.id.iv_user_info, "field 'ivUserInfo'", ImageView.class);
        target.circleSelectUser = Utils.findRequiredViewAsType(source, R.id.circle_select_user, "field 'circleSelectUser'", CircleImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
        target.tvInstructions = Utils.findRequiredViewAsType(source, R.id.tv_instructions, "field 'tvInstructions'", TextView.class);
        // One untyped local is reused for every view that also needs a listener. The listener is
        // attached to this View, while the field receives a cast copy of the same object.
        View view;
        // For clickable views, findRequiredView and castView do in two steps what
        // findRequiredViewAsType does in one. This keeps a plain View reference for
        // setOnClickListener.
        view = Utils.findRequiredView(source, R.id.ll_favorite, "field 'llFavorite' and method 'onViewClicked'");
        target.llFavorite = Utils.castView(view, R.id.ll_favorite, "field 'llFavorite'", LinearLayout.class);
        // DebouncingOnClickListener drops a second tap that comes before the first has been
        // handled, so fast double taps cause one onViewClicked call. This anonymous class captures
        // the constructor's target parameter, not the this.target field.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All clickable views share this one handler and pass the tapped view in. The
                // activity must tell the sources apart, for example by v.getId().
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_history, "field 'llHistory' and method 'onViewClicked'");
        target.llHistory = Utils.castView(view, R.id.ll_history, "field 'llHistory'", LinearLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_categories, "field 'llCategories' and method 'onViewClicked'");
        target.llCategories = Utils.castView(view, R.id.ll_categories, "field 'llCategories'", LinearLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
        target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // A plain lookup with no listener. The field is only filled in, and any adapter or layout
        // manager set-up is left to the activity.
        target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
        target.ivChangeColor = Utils.findRequiredViewAsType(source, R.id.iv_change_color, "field 'ivChangeColor'", ImageView.class);
        target.llUserInfo = Utils.findRequiredViewAsType(source, R.id.ll_user_info, "field 'llUserInfo'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_download, "field 'llDownload' and method 'onViewClicked'");
        target.llDownload = Utils.castView(view, R.id.ll_download, "field 'llDownload'", LinearLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_back_first, "field 'ivBackFirst' and method 'onViewClicked'");
        target.ivBackFirst = Utils.castView(view, R.id.iv_back_first, "field 'ivBackFirst'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.svgInvestigation = Utils.findRequiredViewAsType(source, R.id.svg_investigation, "field 'svgInvestigation'", SVGAImageView.class);
        target.ivInvestigation = Utils.findRequiredViewAsType(source, R.id.iv_investigation, "field 'ivInvestigation'", ImageView.class);
        target.llNotNetwork = Utils.findRequiredViewAsType(source, R.id.ll_not_network, "field 'llNotNetwork'", LinearLayout.class);
        // The field name and the resource id name differ here (mSVGAImageView and R.id.imageView).
        // Renaming either side needs this line and the layout kept in step.
        target.mSVGAImageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'mSVGAImageView'", SVGAImageView.class);
        // Same pattern as above, with R.id.imageView1 bound to mSVGAImageView1, which also gets a
        // click listener.
        view = Utils.findRequiredView(source, R.id.imageView1, "field 'mSVGAImageView1' and method 'onViewClicked'");
        target.mSVGAImageView1 = Utils.castView(view, R.id.imageView1, "field 'mSVGAImageView1'", SVGAImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.horizontalMain = Utils.findRequiredViewAsType(source, R.id.horizontal_main, "field 'horizontalMain'", MyHorizontalScrollView.class);
        target.ivPlayGif = Utils.findRequiredViewAsType(source, R.id.iv_play_gif, "field 'ivPlayGif'", ImageView.class);
        target.tvShow = Utils.findRequiredViewAsType(source, R.id.tv_show, "field 'tvShow'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_to_play, "field 'llToPlay' and method 'onViewClicked'");
        target.llToPlay = Utils.castView(view, R.id.ll_to_play, "field 'llToPlay'", LinearLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_parent_only, "field 'rlParentOnly' and method 'onViewClicked'");
        target.rlParentOnly = Utils.castView(view, R.id.rl_parent_only, "field 'rlParentOnly'", RelativeLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_retry, "field 'tvRetry' and method 'onViewClicked'");
        target.tvRetry = Utils.castView(view, R.id.tv_retry, "field 'tvRetry'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivFeedback = Utils.findRequiredViewAsType(source, R.id.iv_feedback, "field 'ivFeedback'", ImageView.class);
        target.ivFeedbackSVGA = Utils.findRequiredViewAsType(source, R.id.iv_feedback_svga, "field 'ivFeedbackSVGA'", SVGAImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_feedback, "field 'rlFeedback' and method 'onViewClicked'");
        target.rlFeedback = Utils.castView(view, R.id.rl_feedback, "field 'rlFeedback'", RelativeLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rel_close, "field 'relClose' and method 'onViewClicked'");
        target.relClose = Utils.castView(view, R.id.rel_close, "field 'relClose'", RelativeLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvClose = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tvClose'", TextView.class);
        target.llHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'llHead'", LinearLayout.class);
        // The guide view is declared as SVGAImageView, so the layout element with this id must be
        // that class or a subclass, or castView fails when binding.
        target.ivGuide = Utils.findRequiredViewAsType(source, R.id.iv_guide, "field 'ivGuide'", SVGAImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_guide, "field 'tvGuide' and method 'onViewClicked'");
        target.tvGuide = Utils.castView(view, R.id.tv_guide, "field 'tvGuide'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_guide, "field 'rlGuide' and method 'onViewClicked'");
        target.rlGuide = Utils.castView(view, R.id.rl_guide, "field 'rlGuide'", RelativeLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvGuideSwipe = Utils.findRequiredViewAsType(source, R.id.tv_guide_swipe, "field 'tvGuideSwipe'", TextView.class);
        target.itemHomevideolistItemIv = Utils.findRequiredViewAsType(source, R.id.item_homevideolist_item_iv, "field 'itemHomevideolistItemIv'", ImageView.class);
        target.tvPlayVolume = Utils.findRequiredViewAsType(source, R.id.tv_play_volume, "field 'tvPlayVolume'", TextView.class);
        target.ivHistory = Utils.findRequiredViewAsType(source, R.id.iv_history, "field 'ivHistory'", ImageView.class);
        target.itemHomevideolistItemTv = Utils.findRequiredViewAsType(source, R.id.item_homevideolist_item_tv, "field 'itemHomevideolistItemTv'", TextView.class);
        target.rlItemVideo = Utils.findRequiredViewAsType(source, R.id.rl_item_video, "field 'rlItemVideo'", RelativeLayout.class);
        target.ivGuideTask = Utils.findRequiredViewAsType(source, R.id.iv_guide_task, "field 'ivGuideTask'", ImageView.class);
        target.ivGuideTaskLine = Utils.findRequiredViewAsType(source, R.id.iv_guide_task_line, "field 'ivGuideTaskLine'", ImageView.class);
        target.ivGuideTaskLineAr = Utils.findRequiredViewAsType(source, R.id.iv_guide_task_line_ar, "field 'ivGuideTaskLineAr'", ImageView.class);
        target.tvGuideTask = Utils.findRequiredViewAsType(source, R.id.tv_guide_task, "field 'tvGuideTask'", TextView.class);
        target.tvGuideTaskAr = Utils.findRequiredViewAsType(source, R.id.tv_guide_task_ar, "field 'tvGuideTaskAr'", TextView.class);
        target.rlGuideTask = Utils.findRequiredViewAsType(source, R.id.rl_guide_task, "field 'rlGuideTask'", RelativeLayout.class);
        target.ivGuideGift = Utils.findRequiredViewAsType(source, R.id.iv_guide_gift, "field 'ivGuideGift'", ImageView.class);
        target.ivGuideGiftsLine = Utils.findRequiredViewAsType(source, R.id.iv_guide_gifts_line, "field 'ivGuideGiftsLine'", ImageView.class);
        target.ivGuideGiftsLineAr = Utils.findRequiredViewAsType(source, R.id.iv_guide_gifts_line_ar, "field 'ivGuideGiftsLineAr'", ImageView.class);
        target.tvGuideGifts = Utils.findRequiredViewAsType(source, R.id.tv_guide_gifts, "field 'tvGuideGifts'", TextView.class);
        target.tvGuideGiftsAr = Utils.findRequiredViewAsType(source, R.id.tv_guide_gifts_ar, "field 'tvGuideGiftsAr'", TextView.class);
        target.rlGuideGifts = Utils.findRequiredViewAsType(source, R.id.rl_guide_gifts, "field 'rlGuideGifts'", RelativeLayout.class);
        target.ivGuideLine = Utils.findRequiredViewAsType(source, R.id.iv_guide_line, "field 'ivGuideLine'", ImageView.class);
        target.rlGuidePersonal = Utils.findRequiredViewAsType(source, R.id.rl_guide_personal, "field 'rlGuidePersonal'", RelativeLayout.class);
        target.ivGuideExplore = Utils.findRequiredViewAsType(source, R.id.iv_guide_explore, "field 'ivGuideExplore'", ImageView.class);
        target.ivGuideExploreLine = Utils.findRequiredViewAsType(source, R.id.iv_guide_explore_line, "field 'ivGuideExploreLine'", ImageView.class);
        target.ivGuideExploreLineAr = Utils.findRequiredViewAsType(source, R.id.iv_guide_explore_line_ar, "field 'ivGuideExploreLineAr'", ImageView.class);
        target.tvGuideExplore = Utils.findRequiredViewAsType(source, R.id.tv_guide_explore, "field 'tvGuideExplore'", TextView.class);
        target.tvGuideExploreAr = Utils.findRequiredViewAsType(source, R.id.tv_guide_explore_ar, "field 'tvGuideExploreAr'", TextView.class);
        target.rlGuideExplore = Utils.findRequiredViewAsType(source, R.id.rl_guide_explore, "field 'rlGuideExplore'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.rel_activity_ru, "field 'relActivityRu' and method 'onViewClicked'");
        target.relActivityRu = Utils.castView(view, R.id.rel_activity_ru, "field 'relActivityRu'", RelativeLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivMemberIcon = Utils.findRequiredViewAsType(source, R.id.iv_member_icon, "field 'ivMemberIcon'", ImageView.class);
        // Only the click handler is wired here. No field is assigned, so unbind() has nothing to
        // clear for this view, and this holds for the next two as well.
        view = Utils.findRequiredView(source, R.id.rel_user_head, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_user_status, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_explore, "method 'onViewClicked'");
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
        // Copied to a local first so the field can be cleared at once while the nulling below
        // still has a reference to work through.
        MainActivity target = this.target;
        // A second call, or a call after a failed clear, finds the field already null and throws
        // instead of going on.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the field before the view fields marks this binding as used. The click
        // listeners stay attached, though, and still hold the activity through the captured
        // constructor parameter.
        this.target = null;

        // Each field set in the constructor is set to null here, so the activity stops holding
        // views after unbinding. A field added to the constructor needs a matching line here.
        target.ivUserInfo = null;
        target.circleSelectUser = null;
        target.tvName = null;
        target.tvAge = null;
        target.tvInstructions = null;
        target.llFavorite = null;
        target.llHistory = null;
        target.llCategories = null;
        target.ivSearch = null;
        target.recycleview = null;
        target.ivChangeColor = null;
        target.llUserInfo = null;
        target.llDownload = null;
        target.rlRoot = null;
        target.ivBackFirst = null;
        target.svgInvestigation = null;
        target.ivInvestigation = null;
        target.llNotNetwork = null;
        target.mSVGAImageView = null;
        target.mSVGAImageView1 = null;
        target.horizontalMain = null;
        target.ivPlayGif = null;
        target.tvShow = null;
        target.llToPlay = null;
        target.rlParentOnly = null;
        target.tvRetry = null;
        target.ivFeedback = null;
        target.ivFeedbackSVGA = null;
        target.rlFeedback = null;
        target.relClose = null;
        target.tvClose = null;
        target.llHead = null;
        target.ivGuide = null;
        target.tvGuide = null;
        target.rlGuide = null;
        target.tvGuideSwipe = null;
        target.itemHomevideolistItemIv = null;
        target.tvPlayVolume = null;
        target.ivHistory = null;
        target.itemHomevideolistItemTv = null;
        target.rlItemVideo = null;
        target.ivGuideTask = null;
        target.ivGuideTaskLine = null;
        target.ivGuideTaskLineAr = null;
        target.tvGuideTask = null;
        target.tvGuideTaskAr = null;
        target.rlGuideTask = null;
        target.ivGuideGift = null;
        target.ivGuideGiftsLine = null;
        target.ivGuideGiftsLineAr = null;
        target.tvGuideGifts = null;
        target.tvGuideGiftsAr = null;
        target.rlGuideGifts = null;
        target.ivGuideLine = null;
        target.rlGuidePersonal = null;
        target.ivGuideExplore = null;
        target.ivGuideExploreLine = null;
        target.ivGuideExploreLineAr = null;
        target.tvGuideExplore = null;
        target.tvGuideExploreAr = null;
        target.rlGuideExplore = null;
        target.relActivityRu = null;
        // This is the last field assigned in the constructor. The three listener-only views bound
        // at the end have no field, so there is nothing more to clear.
        target.ivMemberIcon = null;
    }
}
