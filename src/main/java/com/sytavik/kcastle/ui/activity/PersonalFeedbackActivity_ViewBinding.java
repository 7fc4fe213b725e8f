/*
 * Wires the activity's layout views into its public fields and sends clicks on the back, submit
 * and help views to onViewClicked through ButterKnife's DebouncingOnClickListener. The
 * one-argument constructor searches from the window's decor view, and findRequiredView throws when
 * an id is missing, naming the field in its message. unbind may run only once: it clears every
 * field it set and detaches the three listeners, and a second call throws IllegalStateException.
 */
package com.sytavik.kcastle.ui.activity;

import android.view.View;
import android.widget.EditText;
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

/**
 * Keeps the target and the three clickable views so that unbind can detach their listeners.
 */
public class PersonalFeedbackActivity_ViewBinding implements Unbinder {
    public PersonalFeedbackActivity target;

    public View toolbarLeftView;
    public View toolbarMoreView;
    public View ivHelpCenterView;

    @UiThread
    public PersonalFeedbackActivity_ViewBinding(PersonalFeedbackActivity target) {
        // Delegates with the decor view, so every id is searched in the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonalFeedbackActivity_ViewBinding(final PersonalFeedbackActivity target, View source) {
        this.target = target;

        View view;
        // The view is fetched untyped first so it can both be cast into the field and given a
        // click listener.
        view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'toolbarLeft' and method 'onViewClicked'");
        target.toolbarLeft = Utils.castView(view, R.id.toolbar_left, "field 'toolbarLeft'", ImageView.class);
        toolbarLeftView = view;
        // Clicks pass ButterKnife's debouncing listener first, then onViewClicked, which applies
        // its own ClickGuard check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views without click handlers are found and cast in one call; a view of the wrong type
        // fails with the field name in the message.
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolbarSetting = Utils.findRequiredViewAsType(source, R.id.toolbar_setting, "field 'toolbarSetting'", ImageView.class);
        target.toolbarWall = Utils.findRequiredViewAsType(source, R.id.toolbar_wall, "field 'toolbarWall'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.toolbar_more, "field 'toolbarMore' and method 'onViewClicked'");
        target.toolbarMore = Utils.castView(view, R.id.toolbar_more, "field 'toolbarMore'", TextView.class);
        toolbarMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", RelativeLayout.class);
        target.etFeedback = Utils.findRequiredViewAsType(source, R.id.et_feedback, "field 'etFeedback'", EditText.class);
        target.tvFeedbackNum = Utils.findRequiredViewAsType(source, R.id.tv_feedback_num, "field 'tvFeedbackNum'", TextView.class);
        target.tvPicNum = Utils.findRequiredViewAsType(source, R.id.tv_pic_num, "field 'tvPicNum'", TextView.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.tvDefinition = Utils.findRequiredViewAsType(source, R.id.tv_definition, "field 'tvDefinition'", TextView.class);
        target.noTvTitle = Utils.findRequiredViewAsType(source, R.id.no_tv_title, "field 'noTvTitle'", TextView.class);
        target.ivAddPic = Utils.findRequiredViewAsType(source, R.id.iv_add_pic, "field 'ivAddPic'", ImageView.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", LinearLayout.class);
        target.rlContentPart = Utils.findRequiredViewAsType(source, R.id.rl_content_part, "field 'rlContentPart'", RelativeLayout.class);
        target.rlPicturePart = Utils.findRequiredViewAsType(source, R.id.rl_picture_part, "field 'rlPicturePart'", RelativeLayout.class);
        target.etEmil = Utils.findRequiredViewAsType(source, R.id.et_emil, "field 'etEmil'", EditText.class);
        target.rlEmil = Utils.findRequiredViewAsType(source, R.id.rl_emil, "field 'rlEmil'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_help_center, "field 'ivHelpCenter' and method 'onViewClicked'");
        target.ivHelpCenter = Utils.castView(view, R.id.iv_help_center, "field 'ivHelpCenter'", ImageView.class);
        ivHelpCenterView = view;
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
        PersonalFeedbackActivity target = this.target;
        // target doubles as the bound marker; null means unbind has already run.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the field nulling, so any later unbind stops at the check above.
        this.target = null;

        // Nulls each bound field so the activity no longer references the views.
        target.toolbarLeft = null;
        target.toolbarTitle = null;
        target.toolbarSetting = null;
        target.toolbarWall = null;
        target.toolbarMore = null;
        target.toolbarLayout = null;
        target.etFeedback = null;
        target.tvFeedbackNum = null;
        target.tvPicNum = null;
        target.recycler = null;
        target.tvDefinition = null;
        target.noTvTitle = null;
        target.ivAddPic = null;
        target.rootView = null;
        target.rlContentPart = null;
        target.rlPicturePart = null;
        target.etEmil = null;
        target.rlEmil = null;
        target.ivHelpCenter = null;

        // Detaching the listeners stops the views from calling onViewClicked after unbinding.
        toolbarLeftView.setOnClickListener(null);
        toolbarLeftView = null;
        toolbarMoreView.setOnClickListener(null);
        toolbarMoreView = null;
        ivHelpCenterView.setOnClickListener(null);
        ivHelpCenterView = null;
    }
}
