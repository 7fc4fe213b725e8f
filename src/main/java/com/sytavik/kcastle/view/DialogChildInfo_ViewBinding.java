/*
 * Wires a DialogChildInfo's views to its fields and routes five clickable views to its
 * onViewClicked. The constructor looks up every view under a root view, casts it to the field's
 * type and stores it on the target. It also keeps its own reference to each view that got a
 * listener. unbind reverses this by nulling the target's fields and detaching those listeners. It
 * must run once, after the layout is in place, and unbind may be called once per binding.
 */
package com.sytavik.kcastle.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatRadioButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.sytavik.bostan.R;

public class DialogChildInfo_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled first in unbind, so a null value marks a binding that has
     * already been cleared.
     */
    public DialogChildInfo target;

    /**
     * These five views have click listeners. They are kept here so unbind can detach the listeners
     * after the target's own fields are nulled.
     */
    public View view7f090256;
    public View view7f09027f;
    public View view7f09025f;
    public View view7f0904b8;
    public View view7f0900f2;

    @UiThread
    public DialogChildInfo_ViewBinding(DialogChildInfo target) {
        // Searches from the window's decor view, so the dialog's content view must already be set.
        // Otherwise every required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DialogChildInfo_ViewBinding(final DialogChildInfo target, View source) {
        this.target = target;

        View view;
        // For clickable views the lookup and the cast are separate steps, because the uncast View
        // is also stored for unbind. A missing id or a wrong type fails with an exception naming
        // the description string.
        view = Utils.findRequiredView(source, R.id.iv_dialog_close, "field 'ivDialogClose' and method 'onViewClicked'");
        target.ivDialogClose = Utils.castView(view, R.id.iv_dialog_close, "field 'ivDialogClose'", ImageView.class);
        view7f090256 = view;
        // The debouncing listener drops rapid repeat clicks. All five listeners call the same
        // onViewClicked, which has to tell the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClicked'");
        target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", ImageView.class);
        view7f09027f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views without a click handler are found and cast in one call and are not kept by the
        // binding.
        target.ivHeadChild = Utils.findRequiredViewAsType(source, R.id.iv_head_child, "field 'ivHeadChild'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_edit_head, "field 'ivEditHead' and method 'onViewClicked'");
        target.ivEditHead = Utils.castView(view, R.id.iv_edit_head, "field 'ivEditHead'", ImageView.class);
        view7f09025f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'etUserName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.select_birthday, "field 'selectBirthday' and method 'onViewClicked'");
        target.selectBirthday = Utils.castView(view, R.id.select_birthday, "field 'selectBirthday'", TextView.class);
        view7f0904b8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The two radio buttons and their enclosing group are bound separately, so the target can
        // read either the buttons or the group.
        target.boy = Utils.findRequiredViewAsType(source, R.id.boy, "field 'boy'", AppCompatRadioButton.class);
        target.girl = Utils.findRequiredViewAsType(source, R.id.girl, "field 'girl'", AppCompatRadioButton.class);
        target.gender = Utils.findRequiredViewAsType(source, R.id.gender, "field 'gender'", RadioGroup.class);
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
        target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
        view7f0900f2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.eyeContent = Utils.findRequiredViewAsType(source, R.id.eye_content, "field 'eyeContent'", FrameLayout.class);
        target.noLlEdit = Utils.findRequiredViewAsType(source, R.id.no_ll_edit, "field 'noLlEdit'", LinearLayout.class);
        target.relChildInfo = Utils.findRequiredViewAsType(source, R.id.rel_child_info, "field 'relChildInfo'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        DialogChildInfo target = this.target;
        // A second unbind fails here rather than touching views that were already released.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The binding's reference is cleared before the fields, so a failure later in this method
        // still leaves the binding marked as cleared.
        this.target = null;

        target.ivDialogClose = null;
        target.ivHead = null;
        target.ivHeadChild = null;
        target.ivEditHead = null;
        target.etUserName = null;
        target.selectBirthday = null;
        target.boy = null;
        target.girl = null;
        target.gender = null;
        target.btnConfirm = null;
        target.eyeContent = null;
        target.noLlEdit = null;
        target.relChildInfo = null;

        // Each anonymous listener captures the target. Removing it stops the view from keeping the
        // dialog reachable.
        view7f090256.setOnClickListener(null);
        view7f090256 = null;
        view7f09027f.setOnClickListener(null);
        view7f09027f = null;
        view7f09025f.setOnClickListener(null);
        view7f09025f = null;
        view7f0904b8.setOnClickListener(null);
        view7f0904b8 = null;
        view7f0900f2.setOnClickListener(null);
        view7f0900f2 = null;
    }
}
