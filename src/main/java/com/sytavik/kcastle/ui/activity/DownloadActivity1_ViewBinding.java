/*
 * Wires a DownloadActivity1 to its layout. The constructor finds twenty-three views under a root
 * view, assigns each to a field of the activity, and attaches a debounced click listener to three
 * of them: back, delete and the first-level back icon. All three listeners forward to the
 * activity's onViewClicked(View). Handles to those three views are kept on the binding so unbind()
 * can detach their listeners after nulling the activity's fields. Every lookup is required, so the
 * layout must contain each id with a compatible view class, and unbind() may run only once.
 */
package com.sytavik.kcastle.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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

public class DownloadActivity1_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(); a null value marks the binding as already
     * released.
     */
    public DownloadActivity1 target;

    /**
     * Only these three views get listeners, so only they need a handle for clearing in unbind().
     */
    public View viewBarIvBack;
    public View viewBarIvDelete;
    public View viewIvBackFirst;

    @UiThread
    public DownloadActivity1_ViewBinding(DownloadActivity1 target) {
        // Searches from the window's decor view, which contains the activity's inflated content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DownloadActivity1_ViewBinding(final DownloadActivity1 target, View source) {
        this.target = target;

        View view;
        // If bar_iv_back is missing, findRequiredView throws IllegalStateException with this
        // description in the message; a view that is not an ImageView fails the same way in
        // castView.
        view = Utils.findRequiredView(source, R.id.bar_iv_back, "field 'barIvBack' and method 'onViewClicked'");
        target.barIvBack = Utils.castView(view, R.id.bar_iv_back, "field 'barIvBack'", ImageView.class);
        viewBarIvBack = view;
        // Debounced listener: clicks go to onViewClicked, which must branch on the id of v because
        // all three views share it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.barTvTitle = Utils.findRequiredViewAsType(source, R.id.bar_tv_title, "field 'barTvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bar_iv_delete, "field 'barIvDelete' and method 'onViewClicked'");
        target.barIvDelete = Utils.castView(view, R.id.bar_iv_delete, "field 'barIvDelete'", ImageView.class);
        viewBarIvDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
        target.tvDone = Utils.findRequiredViewAsType(source, R.id.tv_done, "field 'tvDone'", TextView.class);
        target.llNotData = Utils.findRequiredViewAsType(source, R.id.ll_not_data, "field 'llNotData'", LinearLayout.class);
        target.noRelData = Utils.findRequiredViewAsType(source, R.id.no_rel_data, "field 'noRelData'", RelativeLayout.class);
        target.recycleRecommend = Utils.findRequiredViewAsType(source, R.id.recycle_recommend, "field 'recycleRecommend'", RecyclerView.class);
        target.ivLabel = Utils.findRequiredViewAsType(source, R.id.iv_label, "field 'ivLabel'", ImageView.class);
        target.llRecycleView = Utils.findRequiredViewAsType(source, R.id.ll_recycle_view, "field 'llRecycleView'", RelativeLayout.class);
        target.tvFail = Utils.findRequiredViewAsType(source, R.id.tv_fail, "field 'tvFail'", TextView.class);
        target.llFail = Utils.findRequiredViewAsType(source, R.id.ll_fail, "field 'llFail'", LinearLayout.class);
        // tvRetry only gets a field here, with no click listener, so clicking it does not reach
        // onViewClicked.
        target.tvRetry = Utils.findRequiredViewAsType(source, R.id.tv_retry, "field 'tvRetry'", TextView.class);
        // ll_not_network must be a LinearLayout in this layout; any other class makes the cast
        // throw during construction.
        target.llNotNetwork = Utils.findRequiredViewAsType(source, R.id.ll_not_network, "field 'llNotNetwork'", LinearLayout.class);
        target.memoryProgressBar = Utils.findRequiredViewAsType(source, R.id.memory_progress_bar, "field 'memoryProgressBar'", ProgressBar.class);
        target.tvMemoryProgress = Utils.findRequiredViewAsType(source, R.id.tv_memory_progress, "field 'tvMemoryProgress'", TextView.class);
        target.rlLayoutBar = Utils.findRequiredViewAsType(source, R.id.rl_layout_bar, "field 'rlLayoutBar'", RelativeLayout.class);
        target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
        target.llMemoryBar = Utils.findRequiredViewAsType(source, R.id.ll_memory_bar, "field 'llMemoryBar'", LinearLayout.class);
        // The view at hs_list must be MyHorizontalScrollView or a subclass of it.
        target.hsList = Utils.findRequiredViewAsType(source, R.id.hs_list, "field 'hsList'", MyHorizontalScrollView.class);
        view = Utils.findRequiredView(source, R.id.iv_back_first, "field 'ivBackFirst' and method 'onViewClicked'");
        target.ivBackFirst = Utils.castView(view, R.id.iv_back_first, "field 'ivBackFirst'", ImageView.class);
        viewIvBackFirst = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvRecommendTitle = Utils.findRequiredViewAsType(source, R.id.tv_recommend_title, "field 'tvRecommendTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DownloadActivity1 target = this.target;
        // Throws on a second call, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity's fields are nulled so the activity no longer holds the released views.
        target.barIvBack = null;
        target.barTvTitle = null;
        target.barIvDelete = null;
        target.recycleview = null;
        target.tvDone = null;
        target.llNotData = null;
        target.noRelData = null;
        target.recycleRecommend = null;
        target.ivLabel = null;
        target.llRecycleView = null;
        target.tvFail = null;
        target.llFail = null;
        target.tvRetry = null;
        target.llNotNetwork = null;
        target.memoryProgressBar = null;
        target.tvMemoryProgress = null;
        target.rlLayoutBar = null;
        target.recycle = null;
        target.rootView = null;
        target.llMemoryBar = null;
        target.hsList = null;
        target.ivBackFirst = null;
        target.tvRecommendTitle = null;

        // Listeners are detached through the saved handles, which breaks the
        // view-to-listener-to-activity chain created in the constructor.
        viewBarIvBack.setOnClickListener(null);
        viewBarIvBack = null;
        viewBarIvDelete.setOnClickListener(null);
        viewBarIvDelete = null;
        viewIvBackFirst.setOnClickListener(null);
        viewIvBackFirst = null;
    }
}
