package com.sytavik.kcastle;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import binding.internal.ViewClickListener;
import binding.internal.ViewFinder;

import butterknife.Unbinder;

import com.sytavik.bostan.R;
import com.sytavik.kcastle.view.MyHorizontalScrollView;
import com.opensource.svgaplayer.SVGAImageView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds every view field of MainActivity from one source view and routes all click handlers to the
 * single onViewClicked method.
 */
public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Runs on the UI thread because it reads the view hierarchy and attaches listeners to it.
     */
    @UiThread
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        target.ivUserInfo = ViewFinder.findRequiredViewAsType(source, R.id.iv_user_info, "field 'ivUserInfo'", ImageView.class);
        target.circleSelectUser = ViewFinder.findRequiredViewAsType(source, R.id.circle_select_user, "field 'circleSelectUser'", CircleImageView.class);
        target.tvName = ViewFinder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvAge = ViewFinder.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
        target.tvInstructions = ViewFinder.findRequiredViewAsType(source, R.id.tv_instructions, "field 'tvInstructions'", TextView.class);
        // One local is reused for every view that gets a click listener, so each listener is
        // attached right after its own lookup and before the next lookup overwrites it.
        View view;
        // Views that need both a field and a click listener are looked up once as a plain View,
        // then cast. The listener goes on that same instance, so field and listener always refer
        // to one view.
        view = ViewFinder.findRequiredView(source, R.id.ll_favorite, "field 'llFavorite' and method 'onViewClicked'");
        // The description string names both the field and the handler for this binding, and the
        // cast is checked against LinearLayout.
        target.llFavorite = ViewFinder.castView(view, R.id.ll_favorite, "field 'llFavorite'", LinearLayout.class);
        // Passes the clicked view on unchanged, so onViewClicked has to tell the sources apart,
        // for example by the view id.
        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.ll_history, "field 'llHistory' and method 'onViewClicked'");
        target.llHistory = ViewFinder.castView(view, R.id.ll_history, "field 'llHistory'", LinearLayout.class);
        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.ll_categories, "field 'llCategories' and method 'onViewClicked'");
        target.llCategories = ViewFinder.castView(view, R.id.ll_categories, "field 'llCategories'", LinearLayout.class);
        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
        target.ivSearch = ViewFinder.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views bound only as fields, with no listener, use the single-step typed lookup.
        target.recycleview = ViewFinder.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
        target.ivChangeColor = ViewFinder.findRequiredViewAsType(source, R.id.iv_change_color, "field 'ivChangeColor'", ImageView.class);
        target.llUserInfo = ViewFinder.findRequiredViewAsType(source, R.id.ll_user_info, "field 'llUserInfo'", RelativeLayout.class);
        view = ViewFinder.findRequiredView(source, R.id.ll_download, "field 'llDownload' and method 'onViewClicked'");
        target.llDownload = ViewFinder.castView(view, R.id.ll_download, "field 'llDownload'", LinearLayout.class);
        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The root container is bound only as a field and takes no clicks itself.
        target.rlRoot = ViewFinder.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
        view = ViewFinder.findRequiredView(source, R.id.iv_back_first, "field 'ivBackFirst' and method 'onViewClicked'");
        target.ivBackFirst = ViewFinder.castView(view, R.id.iv_back_first, "field 'ivBackFirst'", ImageView.class);
        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Two separate SVGA views are bound here: svgInvestigation from svg_investigation and, a
        // few lines below, mSVGAImageView from the generic id imageView.
        target.svgInvestigation = ViewFinder.findRequiredViewAsType(source, R.id.svg_investigation, "field 'svgInvestigation'", SVGAImageView.class);
        target.ivInvestigation = ViewFinder.findRequiredViewAsType(source, R.id.iv_investigation, "field 'ivInvestigation'", ImageView.class);
        target.llNotNetwork = ViewFinder.findRequiredViewAsType(source, R.id.ll_not_network, "field 'llNotNetwork'", LinearLayout.class);
        // The field name does not follow the id. Renaming either the id imageView or the field
        // needs the other side of this binding kept in step.
        target.mSVGAImageView = ViewFinder.findRequiredViewAsType(source, R.id.imageView, "field 'mSVGAImageView'", SVGAImageView.class);
        // imageView1 is a separate SVGA view from imageView, and only this one forwards clicks.
        view = ViewFinder.findRequiredView(source, R.id.imageView1, "field 'mSVGAImageView1' and method 'onViewClicked'");
        target.mSVGAImageView1 = ViewFinder.castView(view, R.id.imageView1, "field 'mSVGAImageView1'", SVGAImageView.class);
        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.horizontalMain = ViewFinder.findRequiredViewAsType(source, R.id.horizontal_main, "field 'horizontalMain'", MyHorizontalScrollView.class);
        target.ivPlayGif = ViewFinder.findRequiredViewAsType(source, R.id.iv_play_gif, "field 'ivPlayGif'", ImageView.class);
        target.tvShow = ViewFinder.findRequiredViewAsType(source, R.id.tv_show, "field 'tvShow'", TextView.class);
        view = ViewFinder.findRequiredView(source, R.id.ll_to_play, "field 'llToPlay' and method 'onViewClicked'");
        target.llToPlay = ViewFinder.castView(view, R.id.ll_to_play, "field 'llToPlay'", LinearLayout.class);
        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // A clickable parent layout. Clicks that no child consumes reach onViewClicked with this
        // view's id.
        view = ViewFinder.findRequiredView(source, R.id.rl_parent_only, "field 'rlParentOnly' and method 'onViewClicked'");
        target.rlParentOnly = ViewFinder.castView(view, R.id.rl_parent_only, "field 'rlParentOnly'", RelativeLayout.class);
        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.tv_retry, "field 'tvRetry' and method 'onViewClicked'");
        target.tvRetry = ViewFinder.castView(view, R.id.tv_retry, "field 'tvRetry'", TextView.class);
        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivFeedback = ViewFinder.findRequiredViewAsType(source, R.id.iv_feedback, "field 'ivFeedback'", ImageView.class);
        target.ivFeedbackSVGA = ViewFinder.findRequiredViewAsType(source, R.id.iv_feedback_svga, "field 'ivFeedbackSVGA'", SVGAImageView.class);
        view = ViewFinder.findRequiredView(source, R.id.rl_feedback, "field 'rlFeedback' and method 'onViewClicked'");
        target.rlFeedback = ViewFinder.castView(view, R.id.rl_feedback, "field 'rlFeedback'", RelativeLayout.class);
        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The close area is clickable, while the text inside it (tvClose) is bound only as a
        // field.
        view = ViewFinder.findRequiredView(source, R.id.rel_close, "field 'relClose' and method 'onViewClicked'");
        target.relClose = ViewFinder.castView(view, R.id.rel_close, "field 'relClose'", RelativeLayout.class);
        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvClose = ViewFinder.findRequiredViewAsType(source, R.id.tv_close, "field 'tvClose'", TextView.class);
        target.llHead = ViewFinder.findRequiredViewAsType(source, R.id.ll_head, "field 'llHead'", LinearLayout.class);
        target.ivGuide = ViewFinder.findRequiredViewAsType(source, R.id.iv_guide, "field 'ivGuide'", SVGAImageView.class);
        // Both the guide text and its container forward clicks, so a tap can arrive with either
        // id.
        view = ViewFinder.findRequiredView(source, R.id.tv_guide, "field 'tvGuide' and method 'onViewClicked'");
        target.tvGuide = ViewFinder.castView(view, R.id.tv_guide, "field 'tvGuide'", TextView.class);
        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.rl_guide, "field 'rlGuide' and method 'onViewClicked'");
        target.rlGuide = ViewFinder.castView(view, R.id.rl_guide, "field 'rlGuide'", RelativeLayout.class);
        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // From here the guide overlay views are bound as fields only. The views ending in Ar are
        // separate views next to their plain counterparts, so each pair needs both ids to exist in
        // the layout.
        target.tvGuideSwipe = ViewFinder.findRequiredViewAsType(source, R.id.tv_guide_swipe, "field 'tvGuideSwipe'", TextView.class);
        target.itemHomevideolistItemIv = ViewFinder.findRequiredViewAsType(source, R.id.item_homevideolist_item_iv, "field 'itemHomevideolistItemIv'", ImageView.class);
        target.tvPlayVolume = ViewFinder.findRequiredViewAsType(source, R.id.tv_play_volume, "field 'tvPlayVolume'", TextView.class);
        target.ivHistory = ViewFinder.findRequiredViewAsType(source, R.id.iv_history, "field 'ivHistory'", ImageView.class);
        target.itemHomevideolistItemTv = ViewFinder.findRequiredViewAsType(source, R.id.item_homevideolist_item_tv, "field 'itemHomevideolistItemTv'", TextView.class);
        target.rlItemVideo = ViewFinder.findRequiredViewAsType(source, R.id.rl_item_video, "field 'rlItemVideo'", RelativeLayout.class);
        target.ivGuideTask = ViewFinder.findRequiredViewAsType(source, R.id.iv_guide_task, "field 'ivGuideTask'", ImageView.class);
        target.ivGuideTaskLine = ViewFinder.findRequiredViewAsType(source, R.id.iv_guide_task_line, "field 'ivGuideTaskLine'", ImageView.class);
        target.ivGuideTaskLineAr = ViewFinder.findRequiredViewAsType(source, R.id.iv_guide_task_line_ar, "field 'ivGuideTaskLineAr'", ImageView.class);
        target.tvGuideTask = ViewFinder.findRequiredViewAsType(source, R.id.tv_guide_task, "field 'tvGuideTask'", TextView.class);
        target.tvGuideTaskAr = ViewFinder.findRequiredViewAsType(source, R.id.tv_guide_task_ar, "field 'tvGuideTaskAr'", TextView.class);
        target.rlGuideTask = ViewFinder.findRequiredViewAsType(source, R.id.rl_guide_task, "field 'rlGuideTask'", RelativeLayout.class);
        target.ivGuideGift = ViewFinder.findRequiredViewAsType(source, R.id.iv_guide_gift, "field 'ivGuideGift'", ImageView.class);
        target.ivGuideGiftsLine = ViewFinder.findRequiredViewAsType(source, R.id.iv_guide_gifts_line, "field 'ivGuideGiftsLine'", ImageView.class);
        target.ivGuideGiftsLineAr = ViewFinder.findRequiredViewAsType(source, R.id.iv_guide_gifts_line_ar, "field 'ivGuideGiftsLineAr'", ImageView.class);
        target.tvGuideGifts = ViewFinder.findRequiredViewAsType(source, R.id.tv_guide_gifts, "field 'tvGuideGifts'", TextView.class);
        target.tvGuideGiftsAr = ViewFinder.findRequiredViewAsType(source, R.id.tv_guide_gifts_ar, "field 'tvGuideGiftsAr'", TextView.class);
        target.rlGuideGifts = ViewFinder.findRequiredViewAsType(source, R.id.rl_guide_gifts, "field 'rlGuideGifts'", RelativeLayout.class);
        target.ivGuideLine = ViewFinder.findRequiredViewAsType(source, R.id.iv_guide_line, "field 'ivGuideLine'", ImageView.class);
        target.rlGuidePersonal = ViewFinder.findRequiredViewAsType(source, R.id.rl_guide_personal, "field 'rlGuidePersonal'", RelativeLayout.class);
        target.ivGuideExplore = ViewFinder.findRequiredViewAsType(source, R.id.iv_guide_explore, "field 'ivGuideExplore'", ImageView.class);
        target.ivGuideExploreLine = ViewFinder.findRequiredViewAsType(source, R.id.iv_guide_explore_line, "field 'ivGuideExploreLine'", ImageView.class);
        target.ivGuideExploreLineAr = ViewFinder.findRequiredViewAsType(source, R.id.iv_guide_explore_line_ar, "field 'ivGuideExploreLineAr'", ImageView.class);
        target.tvGuideExplore = ViewFinder.findRequiredViewAsType(source, R.id.tv_guide_explore, "field 'tvGuideExplore'", TextView.class);
        target.tvGuideExploreAr = ViewFinder.findRequiredViewAsType(source, R.id.tv_guide_explore_ar, "field 'tvGuideExploreAr'", TextView.class);
        target.rlGuideExplore = ViewFinder.findRequiredViewAsType(source, R.id.rl_guide_explore, "field 'rlGuideExplore'", RelativeLayout.class);
        // Last view in this constructor that is both a field and a click source.
        view = ViewFinder.findRequiredView(source, R.id.rel_activity_ru, "field 'relActivityRu' and method 'onViewClicked'");
        target.relActivityRu = ViewFinder.castView(view, R.id.rel_activity_ru, "field 'relActivityRu'", RelativeLayout.class);
        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivMemberIcon = ViewFinder.findRequiredViewAsType(source, R.id.iv_member_icon, "field 'ivMemberIcon'", ImageView.class);
        // These three views get listeners but no field. MainActivity holds no reference to them,
        // and their ids are seen only through onViewClicked.
        view = ViewFinder.findRequiredView(source, R.id.rel_user_head, "method 'onViewClicked'");
        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.ll_user_status, "method 'onViewClicked'");
        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The explore entry is clickable, while its guide overlay views above stay field-only.
        view = ViewFinder.findRequiredView(source, R.id.ll_explore, "method 'onViewClicked'");
        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }
}
