/*
 * Finds the thirteen views of ChatActivity in source, checks their types and stores them in the
 * activity's fields. It then gives three of them click listeners that all call the activity's
 * onClick with the clicked view. Those three views are also kept here, so unbind() can remove
 * their listeners after clearing the activity's fields and this binding's target. A binding can be
 * unbound once; a second call throws.
 */
package com.sytavik.kcastle.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytavik.bostan.R;

/**
 * Binds the feedback thread layout onto ChatActivity's view fields and routes the back, continue and
 * solved views to its onClick. unbind() undoes both.
 */
public class ChatActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind(), and that null is how a repeated unbind is detected.
   */
  public ChatActivity target;

  /**
   * Kept so unbind() can detach the listener without the activity's fields, which it has already
   * cleared by then.
   */
  public View ivBackView;

  public View tvContinueAskView;

  public View tvSolvedView;

  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target) {
    // Searches from the window's decor view, so the activity must have set its content view before
    // this runs; a missing view fails right here in the constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatActivity_ViewBinding(final ChatActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is not found, with the field and
    // method named in its message. castView throws when the view is not of the field's type.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores further clicks on any such listener until the first has
    // been handled on the main thread, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are found and cast in a single call.
    target.rvChatList = Utils.findRequiredViewAsType(source, R.id.rv_chat_list, "field 'rvChatList'", RecyclerView.class);
    target.llSolveContinue = Utils.findRequiredViewAsType(source, R.id.ll_solve_continue, "field 'llSolveContinue'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_continue_ask, "field 'tvContinueAsk' and method 'onClick'");
    target.tvContinueAsk = Utils.castView(view, R.id.tv_continue_ask, "field 'tvContinueAsk'", TextView.class);
    tvContinueAskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_solved, "field 'tvSolved' and method 'onClick'");
    target.tvSolved = Utils.castView(view, R.id.tv_solved, "field 'tvSolved'", TextView.class);
    tvSolvedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvNoFeedback = Utils.findRequiredViewAsType(source, R.id.tv_no_feedback, "field 'tvNoFeedback'", TextView.class);
    target.ivOk = Utils.findRequiredViewAsType(source, R.id.iv_ok, "field 'ivOk'", ImageView.class);
    target.rlFeedbackContent = Utils.findRequiredViewAsType(source, R.id.rl_feedback_content, "field 'rlFeedbackContent'", RelativeLayout.class);
    target.tvFeedbackTime = Utils.findRequiredViewAsType(source, R.id.tv_feedback_time, "field 'tvFeedbackTime'", TextView.class);
    target.tvFeedbackContent = Utils.findRequiredViewAsType(source, R.id.tv_feedback_content, "field 'tvFeedbackContent'", TextView.class);
    target.recyclePic = Utils.findRequiredViewAsType(source, R.id.recycle_pic, "field 'recyclePic'", RecyclerView.class);
    target.rl_root = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rl_root'", RelativeLayout.class);
    target.rlLayoutBar = Utils.findRequiredViewAsType(source, R.id.rl_layout_bar, "field 'rlLayoutBar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so a second unbind hits the check above even if this
    // one stops partway.
    this.target = null;

    target.ivBack = null;
    target.rvChatList = null;
    target.llSolveContinue = null;
    target.tvContinueAsk = null;
    target.tvSolved = null;
    target.tvNoFeedback = null;
    target.ivOk = null;
    target.rlFeedbackContent = null;
    target.tvFeedbackTime = null;
    target.tvFeedbackContent = null;
    target.recyclePic = null;
    target.rl_root = null;
    target.rlLayoutBar = null;

    // Removing the listeners means the views no longer reach the activity through the anonymous
    // classes that call its onClick.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvContinueAskView.setOnClickListener(null);
    tvContinueAskView = null;
    tvSolvedView.setOnClickListener(null);
    tvSolvedView = null;
  }
}
