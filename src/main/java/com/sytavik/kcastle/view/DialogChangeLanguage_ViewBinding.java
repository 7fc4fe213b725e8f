/*
 * Binds seven view fields of DialogChangeLanguage by id from a source view. It gives both radio
 * buttons and both buttons debounced click listeners that forward to onViewClicked. unbind clears
 * the fields and detaches those four listeners, and it can run only once per binding.
 */
package com.sytavik.kcastle.view;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatRadioButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.sytavik.bostan.R;

public class DialogChangeLanguage_ViewBinding implements Unbinder {
  public DialogChangeLanguage target;

  public View languageEnClickView;

  public View languageArClickView;

  public View btnNegClickView;

  public View btnPosClickView;

  @UiThread
  public DialogChangeLanguage_ViewBinding(DialogChangeLanguage target) {
    // Looks up views in the dialog window's decor view, so this must run after the content is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogChangeLanguage_ViewBinding(final DialogChangeLanguage target, View source) {
    this.target = target;

    View view;
    // The radios forward clicks too, but onViewClicked has no case for their ids; the choice
    // itself is recorded by the group's checked listener.
    view = Utils.findRequiredView(source, R.id.language_en, "field 'languageEn' and method 'onViewClicked'");
    target.languageEn = Utils.castView(view, R.id.language_en, "field 'languageEn'", AppCompatRadioButton.class);
    languageEnClickView = view;
    // ButterKnife's debouncing applies here on top of the ClickGuard check inside onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.language_ar, "field 'languageAr' and method 'onViewClicked'");
    target.languageAr = Utils.castView(view, R.id.language_ar, "field 'languageAr'", AppCompatRadioButton.class);
    languageArClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The group gets no click binding; onCreate attaches its checked-change listener.
    target.language = Utils.findRequiredViewAsType(source, R.id.language, "field 'language'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.btn_neg, "field 'btnNeg' and method 'onViewClicked'");
    target.btnNeg = Utils.castView(view, R.id.btn_neg, "field 'btnNeg'", Button.class);
    btnNegClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Confirm clicks reach the branch that compares the pending choice with the stored preference.
    view = Utils.findRequiredView(source, R.id.btn_pos, "field 'btnPos' and method 'onViewClicked'");
    target.btnPos = Utils.castView(view, R.id.btn_pos, "field 'btnPos'", Button.class);
    btnPosClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These two fields have no handler, so they need only the typed lookup.
    target.llDialogLanguage = Utils.findRequiredViewAsType(source, R.id.ll_dialog_language, "field 'llDialogLanguage'", LinearLayout.class);
    target.eyeContent = Utils.findRequiredViewAsType(source, R.id.eye_content, "field 'eyeContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogChangeLanguage target = this.target;
    // Calling unbind twice throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared through a local copy because this.target is already null.
    target.languageEn = null;
    target.languageAr = null;
    target.language = null;
    target.btnNeg = null;
    target.btnPos = null;
    target.llDialogLanguage = null;
    target.eyeContent = null;

    // Every stored click view loses its listener, so none of them still references the dialog.
    languageEnClickView.setOnClickListener(null);
    languageEnClickView = null;
    languageArClickView.setOnClickListener(null);
    languageArClickView = null;
    btnNegClickView.setOnClickListener(null);
    btnNegClickView = null;
    btnPosClickView.setOnClickListener(null);
    btnPosClickView = null;
  }
}
