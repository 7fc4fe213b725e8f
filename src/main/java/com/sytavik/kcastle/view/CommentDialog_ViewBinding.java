/*
 * Connects CommentDialog's public view fields to views in the dialog's window and routes emoji
 * icon clicks to onViewClicked, following ButterKnife's Unbinder contract. The two-argument
 * constructor does all the lookups and fails if a required view is missing or has the wrong type,
 * and unbind later reverses every assignment.
 */
package com.sytavik.kcastle.view;

import android.view.View;
import android.widget.EditText;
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
import com.sytavik.kcastle.emojikeyboard.EmojiKeyboard;

public class CommentDialog_ViewBinding implements Unbinder {
    public CommentDialog target;

    /**
     * Keeps the emoji icon view so unbind can remove its click listener.
     */
    public View view7f090263;

    @UiThread
    public CommentDialog_ViewBinding(CommentDialog target) {
        // Looks views up under the window's decor view, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommentDialog_ViewBinding(final CommentDialog target, View source) {
        this.target = target;

        View view;
        target.et_comment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'et_comment'", EditText.class);
        target.tvCommit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tvCommit'", TextView.class);
        target.tvFeedbackNum = Utils.findRequiredViewAsType(source, R.id.tv_feedback_num, "field 'tvFeedbackNum'", TextView.class);
        target.rlContentPart = Utils.findRequiredViewAsType(source, R.id.rl_content_part, "field 'rlContentPart'", RelativeLayout.class);
        // Found as a plain View first because the same view is also needed as the click target,
        // then cast to ImageView for the field.
        view = Utils.findRequiredView(source, R.id.iv_emoji, "field 'ivEmoji' and method 'onViewClicked'");
        target.ivEmoji = Utils.castView(view, R.id.iv_emoji, "field 'ivEmoji'", ImageView.class);
        view7f090263 = view;
        // ButterKnife's debouncing listener drops rapid repeat clicks, so a double tap does not
        // toggle the emoji panel twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.emojiKeyboard = Utils.findRequiredViewAsType(source, R.id.emojiKeyboard, "field 'emojiKeyboard'", EmojiKeyboard.class);
        target.contentView = Utils.findRequiredViewAsType(source, R.id.contentview, "field 'contentView'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommentDialog target = this.target;
        // A second call throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_comment = null;
        target.tvCommit = null;
        target.tvFeedbackNum = null;
        target.rlContentPart = null;
        target.ivEmoji = null;
        target.emojiKeyboard = null;
        target.contentView = null;

        // Removing the listener stops the icon from calling back into the dialog once it is
        // released.
        view7f090263.setOnClickListener(null);
        view7f090263 = null;
    }
}
