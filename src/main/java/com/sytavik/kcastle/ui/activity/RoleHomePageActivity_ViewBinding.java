/*
 * Binds RoleHomePageActivity's views with ButterKnife. The constructor looks up every required
 * view by id, casts it to its field type and stores it in the activity, wiring only the back
 * button's clicks to onViewClicked. unbind clears the fields and that listener, and can run only
 * once.
 */
package com.sytavik.kcastle.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.sytavik.bostan.R;

import q.rorbin.verticaltablayout.VerticalTabLayout;

public class RoleHomePageActivity_ViewBinding implements Unbinder {
    public RoleHomePageActivity target;

    public View barIvBackView;

    @UiThread
    public RoleHomePageActivity_ViewBinding(RoleHomePageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RoleHomePageActivity_ViewBinding(final RoleHomePageActivity target, View source) {
        this.target = target;

        View view;
        // Each findRequiredViewAsType throws with the quoted field description if the id is
        // missing or the view has a different type, so a mismatched layout fails here instead of
        // later.
        target.verticalTabLayout = Utils.findRequiredViewAsType(source, R.id.vertical_tab_layout, "field 'verticalTabLayout'", VerticalTabLayout.class);
        target.mRbHistory = Utils.findRequiredViewAsType(source, R.id.mRb_history, "field 'mRbHistory'", RadioButton.class);
        target.mRbFavorite = Utils.findRequiredViewAsType(source, R.id.mRb_favorite, "field 'mRbFavorite'", RadioButton.class);
        target.mRbDownload = Utils.findRequiredViewAsType(source, R.id.mRb_download, "field 'mRbDownload'", RadioButton.class);
        target.mRbThemeColor = Utils.findRequiredViewAsType(source, R.id.mRb_theme_color, "field 'mRbThemeColor'", RadioButton.class);
        target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.mRadioGroup, "field 'mRadioGroup'", RadioGroup.class);
        target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", FrameLayout.class);
        // The back button is fetched as a plain view first so the same instance can be cast into
        // barIvBack and also kept in barIvBackView for unbind.
        view = Utils.findRequiredView(source, R.id.bar_iv_back, "field 'barIvBack' and method 'onViewClicked'");
        target.barIvBack = Utils.castView(view, R.id.bar_iv_back, "field 'barIvBack'", ImageView.class);
        barIvBackView = view;
        // The debouncing listener filters rapid repeat clicks before forwarding them to
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.barIvDelete = Utils.findRequiredViewAsType(source, R.id.bar_iv_delete, "field 'barIvDelete'", ImageView.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        RoleHomePageActivity target = this.target;
        // A second unbind throws, because target was nulled the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.verticalTabLayout = null;
        target.mRbHistory = null;
        target.mRbFavorite = null;
        target.mRbDownload = null;
        target.mRbThemeColor = null;
        target.mRadioGroup = null;
        target.fragmentContainer = null;
        target.barIvBack = null;
        target.barIvDelete = null;
        target.rootView = null;

        // The listener is removed through the kept reference, since the activity's barIvBack field
        // has just been nulled.
        barIvBackView.setOnClickListener(null);
        barIvBackView = null;
    }
}
