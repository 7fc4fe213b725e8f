/*
 * Binds ParentsOnlyActivity's view fields to views from its layout by id, and routes taps on
 * toolbar_left and iv_input_clear to onViewClicked through debouncing listeners. Binding happens
 * in the constructor. unbind reverses it by nulling every bound field and removing both listeners,
 * and it may be called only once.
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

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytavik.bostan.R;

public class ParentsOnlyActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second call is detected.
     */
    public ParentsOnlyActivity target;

    /**
     * Kept so that unbind can remove the toolbar_left and iv_input_clear listeners after the
     * activity's fields are cleared.
     */
    public View view7f09053a;
    public View view7f090288;

    @UiThread
    public ParentsOnlyActivity_ViewBinding(ParentsOnlyActivity target) {
        // Binds against the window's decor view, so the activity's content view must be set before
        // this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ParentsOnlyActivity_ViewBinding(final ParentsOnlyActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup throws if the id is missing or the view has the wrong type; the
        // description string names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'toolbarLeft' and method 'onViewClicked'");
        target.toolbarLeft = Utils.castView(view, R.id.toolbar_left, "field 'toolbarLeft'", ImageView.class);
        view7f09053a = view;
        // DebouncingOnClickListener drops a click that comes too soon after another, on top of the
        // ClickGuard check inside onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Each remaining field is bound the same way, failing at once if its view is missing; only
        // the two clickable views get listeners.
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolbarSetting = Utils.findRequiredViewAsType(source, R.id.toolbar_setting, "field 'toolbarSetting'", ImageView.class);
        target.toolbarWall = Utils.findRequiredViewAsType(source, R.id.toolbar_wall, "field 'toolbarWall'", ImageView.class);
        target.toolbarMore = Utils.findRequiredViewAsType(source, R.id.toolbar_more, "field 'toolbarMore'", TextView.class);
        target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", RelativeLayout.class);
        target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tvSubject'", TextView.class);
        target.tvInputOne = Utils.findRequiredViewAsType(source, R.id.tv_input_one, "field 'tvInputOne'", TextView.class);
        target.tvInputTwo = Utils.findRequiredViewAsType(source, R.id.tv_input_two, "field 'tvInputTwo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_input_clear, "field 'ivInputClear' and method 'onViewClicked'");
        target.ivInputClear = Utils.castView(view, R.id.iv_input_clear, "field 'ivInputClear'", ImageView.class);
        view7f090288 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.recyclerNumber = Utils.findRequiredViewAsType(source, R.id.recycler_number, "field 'recyclerNumber'", RecyclerView.class);
        target.tvDefinition = Utils.findRequiredViewAsType(source, R.id.tv_definition, "field 'tvDefinition'", TextView.class);
        target.noTvTitle = Utils.findRequiredViewAsType(source, R.id.no_tv_title, "field 'noTvTitle'", TextView.class);
        target.noLlInput = Utils.findRequiredViewAsType(source, R.id.no_ll_input, "field 'noLlInput'", LinearLayout.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", LinearLayout.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
        target.tvInputNumberOne = Utils.findRequiredViewAsType(source, R.id.tv_input_number_one, "field 'tvInputNumberOne'", TextView.class);
        target.tvInputNumberTwo = Utils.findRequiredViewAsType(source, R.id.tv_input_number_two, "field 'tvInputNumberTwo'", TextView.class);
        target.tvInputNumberThree = Utils.findRequiredViewAsType(source, R.id.tv_input_number_three, "field 'tvInputNumberThree'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ParentsOnlyActivity target = this.target;
        // A second call throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the activity's references to its views once it is unbound.
        target.toolbarLeft = null;
        target.toolbarTitle = null;
        target.toolbarSetting = null;
        target.toolbarWall = null;
        target.toolbarMore = null;
        target.toolbarLayout = null;
        target.tvSubject = null;
        target.tvInputOne = null;
        target.tvInputTwo = null;
        target.ivInputClear = null;
        target.recyclerNumber = null;
        target.tvDefinition = null;
        target.noTvTitle = null;
        target.noLlInput = null;
        target.rootView = null;
        target.tvNumber = null;
        target.tvInputNumberOne = null;
        target.tvInputNumberTwo = null;
        target.tvInputNumberThree = null;

        // Listeners are removed through the saved views, because the activity's fields are already
        // null at this point.
        view7f09053a.setOnClickListener(null);
        view7f09053a = null;
        view7f090288.setOnClickListener(null);
        view7f090288 = null;
    }
}
