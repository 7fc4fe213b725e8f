/*
 * Binds FeedbackFragment's view fields from the inflated root view and routes submit clicks to
 * onViewClicked. unbind clears every field and the click listener again. Each lookup fails if its
 * view id is missing or has the wrong type.
 */
package com.sytavik.kcastle.ui.fragment;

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

public class FeedbackFragment_ViewBinding implements Unbinder {
  public FeedbackFragment target;

  public View tvSubmitView;

  @UiThread
  public FeedbackFragment_ViewBinding(FeedbackFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view is not
    // the given class, so a changed layout fails here rather than later.
    target.etFeedback = Utils.findRequiredViewAsType(source, R.id.et_feedback, "field 'etFeedback'", EditText.class);
    target.tvFeedbackNum = Utils.findRequiredViewAsType(source, R.id.tv_feedback_num, "field 'tvFeedbackNum'", TextView.class);
    target.rlContentPart = Utils.findRequiredViewAsType(source, R.id.rl_content_part, "field 'rlContentPart'", RelativeLayout.class);
    target.tvPicNum = Utils.findRequiredViewAsType(source, R.id.tv_pic_num, "field 'tvPicNum'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.ivAddPic = Utils.findRequiredViewAsType(source, R.id.iv_add_pic, "field 'ivAddPic'", ImageView.class);
    target.rlPicturePart = Utils.findRequiredViewAsType(source, R.id.rl_picture_part, "field 'rlPicturePart'", RelativeLayout.class);
    target.etEmil = Utils.findRequiredViewAsType(source, R.id.et_emil, "field 'etEmil'", EditText.class);
    target.rlEmil = Utils.findRequiredViewAsType(source, R.id.rl_emil, "field 'rlEmil'", RelativeLayout.class);
    // The submit view is looked up once, then cast for the field and kept in tvSubmitView so
    // unbind can remove its listener.
    View view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    // The debouncing listener ignores clicks that come in quick succession before forwarding them
    // to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackFragment target = this.target;
    // A second unbind throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etFeedback = null;
    target.tvFeedbackNum = null;
    target.rlContentPart = null;
    target.tvPicNum = null;
    target.recycler = null;
    target.ivAddPic = null;
    target.rlPicturePart = null;
    target.etEmil = null;
    target.rlEmil = null;
    target.tvSubmit = null;
    target.rootView = null;

    // Removing the listener stops the view from keeping a reference to the fragment after
    // unbinding.
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
