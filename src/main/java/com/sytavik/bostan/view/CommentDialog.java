/*
 * A comment-entry dialog anchored to the bottom of the screen that reports what happens through
 * the default EventBus as EventDataBean codes, rather than calling back directly. onCreate
 * inflates the binding, sets the window's input mode and gravity and wires the listeners. Only
 * then does it fetch the input method manager and build the tip drawables. That order works
 * because the listeners read imm and tips only when events fire, after onCreate has returned. The
 * public isEmoji flag records whether the emoji panel has replaced the soft keyboard. A separate
 * watcher keeps a live counter against a 200-character limit.
 */
package com.sytavik.bostan.view;

import res.BackgroundRes;
import res.ColorRes;
import res.DrawableRes;
import res.StyleRes;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytavik.bostan.bean.EventDataBean;

import eventbus.EventBus;

import databinding.DialogCommentBinding;

import java.util.ArrayList;
import java.util.List;

import utils.EmojiData;

public class CommentDialog extends Dialog {
    /**
     * True while the emoji panel stands in for the keyboard; only the emoji button flips it, and
     * the edit field's click handler reads it.
     */
    public boolean isEmoji = false;
    private OnCommitListener listener;
    private Context context;
    private DialogCommentBinding binding;
    private List<Drawable> tips;
    private InputMethodManager imm;

    private void initListener() {
        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back events with no auto-repeat cancel the dialog; returning false still leaves
                // the event to the dialog's default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    CommentDialog.this.cancel();
                }
                return false;
            }
        });
        binding.commentEdit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // In emoji mode, tapping the field hides the keyboard again and keeps the panel
                // showing, so a tap does not silently swap the panel for the keyboard; isEmoji
                // stays true.
                if (isEmoji) {
                    imm.hideSoftInputFromWindow(binding.commentEdit.getWindowToken(), 0);
                    binding.emojiView.setVisibility(View.VISIBLE);
                }
            }
        });
        binding.commentEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    // Posts code 12 whenever an edit leaves exactly two characters: typing "a"
                    // then "b" posts once, and deleting from three characters back to two posts
                    // again.
                    if (s.length() == 2) {
                        EventDataBean bean = new EventDataBean();
                        bean.setCode(12);
                        EventBus.getDefault().post(bean);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Send action posts the comment text and toggles the keyboard
        binding.commentEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    // Empty text posts nothing, but the send action is still consumed by the
                    // return true below.
                    if (!binding.commentEdit.getText().toString().isEmpty()) {
                        EventDataBean bean = new EventDataBean();
                        bean.setCode(11);
                        bean.setReviewContent(binding.commentEdit.getText().toString());
                        EventBus.getDefault().post(bean);
                        // This local shadows the imm field. toggleSoftInput flips the keyboard's
                        // current state rather than only hiding it.
                        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                    return true;
                }
                return false;
            }
        });
        binding.emojiButton.setOnClickListener(view -> {
            // Entering emoji mode posts code 13 and reconfigures and rebuilds the panel on every
            // entry. The panel gets 3 rows by 15 columns of EmojiData pages and the four tip
            // drawables from onCreate. Only then is the keyboard hidden.
            if (!isEmoji) {
                EventDataBean bean = new EventDataBean();
                bean.setCode(13);
                EventBus.getDefault().post(bean);
                binding.emojiView.setEditText(binding.commentEdit);
                binding.emojiButton.setImageResource(DrawableRes.keyboardIcon);
                binding.emojiView.setVisibility(View.VISIBLE);
                binding.emojiView.setTips(tips);
                binding.emojiView.setMaxLines(3);
                binding.emojiView.setMaxColumns(15);
                binding.emojiView.setLists(EmojiData.getLists());
                binding.emojiView.setIndicatorPadding(3);
                binding.emojiView.build();
                imm.hideSoftInputFromWindow(binding.commentEdit.getWindowToken(), 0);
                isEmoji = true;
            } else {
                // Leaving emoji mode reverses the swap: the keyboard comes back, the icon returns
                // to the emoji glyph and the panel is removed from layout.
                imm.showSoftInput(binding.commentEdit, 0);
                binding.emojiButton.setImageResource(DrawableRes.emojiIcon);
                binding.emojiView.setVisibility(View.GONE);
                isEmoji = false;
            }
        });

    }

    // Fixes the content area at its current height
    private void lockContentHeight() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.contentLayout.getLayoutParams();
        layoutParams.height = binding.contentLayout.getHeight();
        // A zero weight stops LinearLayout from sharing leftover space into this area, so only the
        // explicit height counts.
        layoutParams.weight = 0.0F;
    }

    // Restores the content area's weight after a short delay
    private void unlockContentHeightDelayed() {
        // After 200 ms the weight goes back to 1, letting the area fill the remaining space again.
        binding.contentLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                ((LinearLayout.LayoutParams) binding.contentLayout.getLayoutParams()).weight = 1.0F;
            }
        }, 200L);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogCommentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // STATE_VISIBLE opens the keyboard when the dialog appears; ADJUST_PAN pans the window to
        // keep the field in view instead of resizing it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        getWindow().setGravity(Gravity.BOTTOM);
        initListener();
        imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        binding.emojiView.setEditText(binding.commentEdit);
        binding.emojiView.setVisibility(View.GONE);
        // Runs alongside the watcher added in initListener; both see every edit.
        binding.commentEdit.addTextChangedListener(new TextChangeWatcher());
        // Four tip drawables in fixed order, handed to the emoji panel each time it is built.
        tips = new ArrayList<>();
        tips.add(context.getResources().getDrawable(BackgroundRes.emojiTipFirst));
        tips.add(context.getResources().getDrawable(BackgroundRes.emojiTipSecond));
        tips.add(context.getResources().getDrawable(BackgroundRes.emojiTipThird));
        tips.add(context.getResources().getDrawable(BackgroundRes.emojiTipFourth));
    }

    public void setEmojiGone() {
        // Only the panel is null-checked, so binding itself must already exist, meaning onCreate
        // has run.
        if (binding.emojiView != null)
            binding.emojiView.setVisibility(View.GONE);
    }

    /**
     * Needs onCreate to have run, since it goes through binding.
     */
    public void setFucse() {
        binding.commentEdit.setFocusable(true);
        binding.commentEdit.requestFocus();
    }

    public void setOnCommitListener(OnCommitListener listener) {
        this.listener = listener;
    }

    public CommentDialog(Context context) {
        // Applies the comment dialog theme from StyleRes.
        this(context, StyleRes.commentDialog);
        this.context = context;
    }

    public CommentDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }


    /**
     * Private constructor, so only this dialog creates it. temp keeps the latest text from
     * onTextChanged for afterTextChanged to test.
     */
    public class TextChangeWatcher implements TextWatcher {
        private CharSequence temp;
        private int editStart;
        private int editEnd;

        private TextChangeWatcher() {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            temp = s;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Example: 200 characters shows "200/200" in the limit color, while 199 shows
            // "199/200" in the normal color.
            binding.countText.setText(s.length() + "/200");
            if (temp.length() >= 200) {
                binding.countText.setTextColor(context.getResources().getColor(ColorRes.counterLimit));
            } else {
                binding.countText.setTextColor(context.getResources().getColor(ColorRes.counterNormal));
            }

        }
    }

    /**
     * Callbacks a host can register through setOnCommitListener, covering committing the text,
     * adding or removing a location and toggling anonymous posting.
     */
    public interface OnCommitListener {
        void onCommit(EditText editText, View view);

        void onGetLocation();

        void onDeleteLocation();

        void onAnonymousChecked(CompoundButton buttonView, boolean isChecked);
    }

}
