/*
 * Connects DialogReportShortVideo's public view fields to the views in its layout and routes taps
 * on the close icon and confirm button to its onViewClicked. The constructor looks up each view by
 * id under the given root, casts it to the field's type and assigns it. unbind later sets those
 * fields to null and detaches the two click listeners, and it can succeed only once per binding.
 */
package com.sytavik.kcastle.view;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytavik.bostan.R;

public class DialogReportShortVideo_ViewBinding implements Unbinder {
  /**
   * The dialog being bound; set to null by unbind, which is how a second unbind is detected.
   */
  public DialogReportShortVideo target;

  /**
   * Kept so unbind can remove the close icon's listener after the target's field has been cleared.
   */
  public View ivDialogCloseView;

  public View btnConfirmView;

  /**
   * Uses the dialog window's decor view as the root, so the content view must already be set when
   * this runs.
   */
  @UiThread
  public DialogReportShortVideo_ViewBinding(DialogReportShortVideo target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogReportShortVideo_ViewBinding(final DialogReportShortVideo target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the id is absent, naming the field and
    // method that need the view.
    view = Utils.findRequiredView(source, R.id.iv_dialog_close, "field 'ivDialogClose' and method 'onViewClicked'");
    target.ivDialogClose = Utils.castView(view, R.id.iv_dialog_close, "field 'ivDialogClose'", ImageView.class);
    ivDialogCloseView = view;
    // The debouncing listener filters rapid clicks before forwarding, and onViewClicked filters
    // again with ClickGuard.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step, so a view of the wrong type
    // fails here rather than later.
    target.checkBox1 = Utils.findRequiredViewAsType(source, R.id.checkBox1, "field 'checkBox1'", CheckBox.class);
    target.checkBox2 = Utils.findRequiredViewAsType(source, R.id.checkBox2, "field 'checkBox2'", CheckBox.class);
    target.checkBox3 = Utils.findRequiredViewAsType(source, R.id.checkBox3, "field 'checkBox3'", CheckBox.class);
    target.checkBox4 = Utils.findRequiredViewAsType(source, R.id.checkBox4, "field 'checkBox4'", CheckBox.class);
    target.checkBox5 = Utils.findRequiredViewAsType(source, R.id.checkBox5, "field 'checkBox5'", CheckBox.class);
    target.checkBox6 = Utils.findRequiredViewAsType(source, R.id.checkBox6, "field 'checkBox6'", CheckBox.class);
    target.checkBox7 = Utils.findRequiredViewAsType(source, R.id.checkBox7, "field 'checkBox7'", CheckBox.class);
    target.noLlCheckbox = Utils.findRequiredViewAsType(source, R.id.no_ll_checkbox, "field 'noLlCheckbox'", LinearLayout.class);
    target.tvDescriptionNum = Utils.findRequiredViewAsType(source, R.id.tv_description_num, "field 'tvDescriptionNum'", TextView.class);
    target.etOtherDescription = Utils.findRequiredViewAsType(source, R.id.et_other_description, "field 'etOtherDescription'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    // The confirm button shares onViewClicked with the close icon, which tells them apart by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.relChildInfo = Utils.findRequiredViewAsType(source, R.id.rel_child_info, "field 'relChildInfo'", RelativeLayout.class);
    target.eyeContent = Utils.findRequiredViewAsType(source, R.id.eye_content, "field 'eyeContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogReportShortVideo target = this.target;
    // A second unbind throws, because the first has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDialogClose = null;
    target.checkBox1 = null;
    target.checkBox2 = null;
    target.checkBox3 = null;
    target.checkBox4 = null;
    target.checkBox5 = null;
    target.checkBox6 = null;
    target.checkBox7 = null;
    target.noLlCheckbox = null;
    target.tvDescriptionNum = null;
    target.etOtherDescription = null;
    target.btnConfirm = null;
    target.relChildInfo = null;
    target.eyeContent = null;

    // Listeners are cleared so the views no longer reference the dialog through these callbacks.
    ivDialogCloseView.setOnClickListener(null);
    ivDialogCloseView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
