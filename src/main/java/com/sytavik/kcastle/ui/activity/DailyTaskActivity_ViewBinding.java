/*
 * Wires a DailyTaskActivity to its layout. The constructor looks up fifteen views by id under a
 * root view and stores each in a field of the activity. Seven of those views get a debounced click
 * listener, and every listener forwards to the activity's single onViewClicked(View), which must
 * tell the views apart by id. The binding keeps its own reference to each clickable view so
 * unbind() can still detach the listeners after it has nulled the activity's fields. Every lookup
 * is required, so the content must be inflated before binding, and unbind() may run only once.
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
import com.opensource.svgaplayer.SVGAImageView;

public class DailyTaskActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind() clears it and uses the null value to reject a second call.
     */
    public DailyTaskActivity target;

    /**
     * Separate handles to the seven clickable views, kept only so unbind() can remove their
     * listeners; each is set in the same step that binds the matching activity field.
     */
    public View viewIvNavBack;
    public View viewLlIntegralGold;
    public View viewLlCheckIn;
    public View viewTvActivityRules;
    public View viewTvRefresh;
    public View viewTvStarsRecord;
    public View viewTvRetry;

    @UiThread
    public DailyTaskActivity_ViewBinding(DailyTaskActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DailyTaskActivity_ViewBinding(final DailyTaskActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException naming this description if the id is
        // absent, and castView throws if the view is not an ImageView, so a changed id or view
        // class fails here rather than at first use.
        view = Utils.findRequiredView(source, R.id.iv_nav_back, "field 'ivNavBack' and method 'onViewClicked'");
        target.ivNavBack = Utils.castView(view, R.id.iv_nav_back, "field 'ivNavBack'", ImageView.class);
        viewIvNavBack = view;
        // Every listener calls the same onViewClicked, so making another view clickable means
        // adding a case for its id in that method, not a new handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // findRequiredViewAsType does the lookup and the type check in one call for views that
        // need a field but no listener.
        target.tvCheckIn = Utils.findRequiredViewAsType(source, R.id.tv_check_in, "field 'tvCheckIn'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_check_in, "field 'llCheckIn' and method 'onViewClicked'");
        target.llCheckIn = Utils.castView(view, R.id.ll_check_in, "field 'llCheckIn'", LinearLayout.class);
        viewLlCheckIn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvIntegralGold = Utils.findRequiredViewAsType(source, R.id.tv_integral_gold, "field 'tvIntegralGold'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_integral_gold, "field 'llIntegralGold' and method 'onViewClicked'");
        target.llIntegralGold = Utils.castView(view, R.id.ll_integral_gold, "field 'llIntegralGold'", LinearLayout.class);
        viewLlIntegralGold = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.recycleDailyTasks = Utils.findRequiredViewAsType(source, R.id.recycle_daily_tasks, "field 'recycleDailyTasks'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_stars_record, "field 'tvStarsRecord' and method 'onViewClicked'");
        target.tvStarsRecord = Utils.castView(view, R.id.tv_stars_record, "field 'tvStarsRecord'", TextView.class);
        viewTvStarsRecord = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_activity_rules, "field 'tvActivityRules' and method 'onViewClicked'");
        target.tvActivityRules = Utils.castView(view, R.id.tv_activity_rules, "field 'tvActivityRules'", TextView.class);
        viewTvActivityRules = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llRootView = Utils.findRequiredViewAsType(source, R.id.ll_root_view, "field 'llRootView'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_retry, "field 'tvRetry' and method 'onViewClicked'");
        target.tvRetry = Utils.castView(view, R.id.tv_retry, "field 'tvRetry'", TextView.class);
        viewTvRetry = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The no-network and unknown-error panels must be RelativeLayout in this layout; any other
        // class makes the cast throw during binding.
        target.llNotNetwork = Utils.findRequiredViewAsType(source, R.id.ll_not_network, "field 'llNotNetwork'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_refresh, "field 'tvRefresh' and method 'onViewClicked'");
        target.tvRefresh = Utils.castView(view, R.id.tv_refresh, "field 'tvRefresh'", TextView.class);
        viewTvRefresh = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llUnknownError = Utils.findRequiredViewAsType(source, R.id.ll_unknown_error, "field 'llUnknownError'", RelativeLayout.class);
        target.imgCheckIn = Utils.findRequiredViewAsType(source, R.id.img_check_in, "field 'imgCheckIn'", ImageView.class);
        // The view at svg_check_in must be the SVGA player's SVGAImageView class, or the cast
        // fails.
        target.svgCheckIn = Utils.findRequiredViewAsType(source, R.id.svg_check_in, "field 'svgCheckIn'", SVGAImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DailyTaskActivity target = this.target;
        // A second unbind() finds target null and throws, so callers must unbind exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared first, so the binding counts as released even if a later step throws.
        this.target = null;

        target.ivNavBack = null;
        target.tvCheckIn = null;
        target.llCheckIn = null;
        target.tvIntegralGold = null;
        target.llIntegralGold = null;
        target.recycleDailyTasks = null;
        target.tvStarsRecord = null;
        target.tvActivityRules = null;
        target.llRootView = null;
        target.tvRetry = null;
        target.llNotNetwork = null;
        target.tvRefresh = null;
        target.llUnknownError = null;
        target.imgCheckIn = null;
        target.svgCheckIn = null;

        // Listeners are removed through the saved view handles because the activity's fields are
        // already null here; this drops the view-to-listener-to-activity reference chain made in
        // the constructor.
        viewIvNavBack.setOnClickListener(null);
        viewIvNavBack = null;
        viewLlCheckIn.setOnClickListener(null);
        viewLlCheckIn = null;
        viewLlIntegralGold.setOnClickListener(null);
        viewLlIntegralGold = null;
        viewTvStarsRecord.setOnClickListener(null);
        viewTvStarsRecord = null;
        viewTvActivityRules.setOnClickListener(null);
        viewTvActivityRules = null;
        viewTvRetry.setOnClickListener(null);
        viewTvRetry = null;
        viewTvRefresh.setOnClickListener(null);
        viewTvRefresh = null;
    }
}
