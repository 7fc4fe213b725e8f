/*
 * Binds the share dialog's views. The close icon and the Facebook, WhatsApp and copy-link rows are
 * looked up, cast and stored in the dialog, and each gets a debounced click listener that calls
 * onViewClicked. eyeContent, noShareTitle and relShare are only stored. The four clickable views
 * are also held here so unbind can remove their listeners after clearing the dialog's fields, and
 * unbind works only once.
 */
package com.sytavik.kcastle.view;

import android.view.View;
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

public class DialogShareApp_ViewBinding implements Unbinder {
  public DialogShareApp target;

  public View ivDialogCloseView;

  public View llFacebookView;

  public View llWhatsAppView;

  public View llCopyLinkView;

  @UiThread
  public DialogShareApp_ViewBinding(DialogShareApp target) {
    // The lookup uses the decor view, so the dialog must have its content view set first;
    // DialogShareApp does this in onCreate before calling ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogShareApp_ViewBinding(final DialogShareApp target, View source) {
    this.target = target;

    View view;
    // A missing id throws IllegalStateException with this description, and a view of another type
    // makes castView throw. In both cases the fields bound so far stay in place.
    view = Utils.findRequiredView(source, R.id.iv_dialog_close, "field 'ivDialogClose' and method 'onViewClicked'");
    target.ivDialogClose = Utils.castView(view, R.id.iv_dialog_close, "field 'ivDialogClose'", ImageView.class);
    ivDialogCloseView = view;
    // The debouncing listener drops a click that arrives too soon after another. This comes on top
    // of the ClickGuard check done inside onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_facebook, "field 'llFacebook' and method 'onViewClicked'");
    target.llFacebook = Utils.castView(view, R.id.ll_facebook, "field 'llFacebook'", LinearLayout.class);
    llFacebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_whats_app, "field 'llWhatsApp' and method 'onViewClicked'");
    target.llWhatsApp = Utils.castView(view, R.id.ll_whats_app, "field 'llWhatsApp'", LinearLayout.class);
    llWhatsAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_copy_link, "field 'llCopyLink' and method 'onViewClicked'");
    target.llCopyLink = Utils.castView(view, R.id.ll_copy_link, "field 'llCopyLink'", LinearLayout.class);
    llCopyLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each of these is looked up and cast in one call. They have no listener, so no view reference
    // is kept for unbind.
    target.eyeContent = Utils.findRequiredViewAsType(source, R.id.eye_content, "field 'eyeContent'", FrameLayout.class);
    target.noShareTitle = Utils.findRequiredViewAsType(source, R.id.no_share_title, "field 'noShareTitle'", TextView.class);
    target.relShare = Utils.findRequiredViewAsType(source, R.id.rel_share, "field 'relShare'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogShareApp target = this.target;
    // The first unbind clears target, so a second call ends up here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDialogClose = null;
    target.llFacebook = null;
    target.llWhatsApp = null;
    target.llCopyLink = null;
    target.eyeContent = null;
    target.noShareTitle = null;
    target.relShare = null;

    // Listener views are cleared last; their references are held separately from the dialog fields
    // nulled above.
    ivDialogCloseView.setOnClickListener(null);
    ivDialogCloseView = null;
    llFacebookView.setOnClickListener(null);
    llFacebookView = null;
    llWhatsAppView.setOnClickListener(null);
    llWhatsAppView = null;
    llCopyLinkView.setOnClickListener(null);
    llCopyLinkView = null;
  }
}
