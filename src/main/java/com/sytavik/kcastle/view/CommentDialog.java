/*
 * Shows a comment input dialog pinned to the bottom of the screen, where the user types with
 * either the system keyboard or a custom emoji keyboard. It reports actions to the rest of the app
 * by posting EventDataBean objects with numeric codes on the default EventBus. onCreate binds the
 * views through ButterKnife, which fills the public view fields and routes emoji icon clicks to
 * onViewClicked, and only then attaches listeners. The isEmoji flag is shared state: onViewClicked
 * flips it, and the input's click listener reads it to choose between the soft keyboard and the
 * emoji panel. TextChangeWatcher keeps a character counter against a 200 mark.
 */
package com.sytavik.kcastle.view;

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
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sytavik.bostan.R;
import com.sytavik.kcastle.bean.EventDataBean;
import com.sytavik.kcastle.emojikeyboard.EmojiKeyboard;

import app.util.EmojiRanges;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 评论弹窗
 */
public class CommentDialog extends Dialog {

    /**
     * These view fields are filled by ButterKnife.bind in onCreate, so they are null before
     * onCreate and again after the binding is unbound.
     */
    public EditText et_comment;
    public TextView tvCommit;
    public TextView tvFeedbackNum;
    public RelativeLayout rlContentPart;
    public ImageView ivEmoji;

    public EmojiKeyboard emojiKeyboard;//自定义表情键盘

    public LinearLayout contentView;
    /**
     * Set by both constructors; onCreate reads the input service through it.
     */
    public Context context;
    public OnCommitListener listener;
    /**
     * Fetched in onCreate; the input click listener and onViewClicked use it to hide or show the
     * soft keyboard, so neither may run before onCreate.
     */
    public InputMethodManager imm;
    /**
     * Starts false, so the first tap on the emoji icon opens the emoji panel.
     */
    public boolean isEmoji = false;//是否显示表情键盘

    /**
     * Four drawables loaded in onCreate and handed to the emoji keyboard each time the panel is
     * opened.
     */
    public List<Drawable> tips;

    /**
     * Delegates with the inputDialog style, so both constructors set context before onCreate reads
     * it.
     */
    public CommentDialog(Context context) {
        this(context, R.style.inputDialog);
        this.context = context;
    }

    public CommentDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STATE_VISIBLE opens the soft keyboard as soon as the dialog shows, and ADJUST_PAN pans
        // the window instead of resizing it so the input stays in view.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager
                .LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.comment_dialog_layout);
        Window win = getWindow();
        win.setGravity(Gravity.BOTTOM);
        // Must come after setContentView and before initListener, because every view field used
        // below is null until binding runs.
        ButterKnife.bind(this); //绑定控件

        initListener();
        imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        emojiKeyboard.setEditText(et_comment);
        // The panel starts hidden so that only the soft keyboard appears when the dialog opens.
        emojiKeyboard.setVisibility(View.GONE);
        et_comment.addTextChangedListener(new TextChangeWatcher());
        tips = new ArrayList<>();
        tips.add(context.getResources().getDrawable(R.drawable.icon_emoji_1));
        tips.add(context.getResources().getDrawable(R.drawable.icon_emoji_2));
        tips.add(context.getResources().getDrawable(R.drawable.icon_emoji_3));
        tips.add(context.getResources().getDrawable(R.drawable.icon_emoji_4));
    }

    private void initListener() {
        // Cancels on the first back press only, skipping auto-repeats; returning false leaves the
        // key event to the dialog's default handling as well.
        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent
                    event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() ==
                        0) {
                    CommentDialog.this.cancel();
                }
                return false;
            }
        });

        // Tapping an EditText normally raises the soft keyboard, so in emoji mode this hides it
        // again and keeps the emoji panel showing.
        et_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isEmoji) {
                    imm.hideSoftInputFromWindow(et_comment.getWindowToken(), 0);//隐藏键盘
                    emojiKeyboard.setVisibility(View.VISIBLE);
                }
            }
        });


        et_comment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    // Fires whenever an edit leaves exactly two characters, e.g. typing "a" then
                    // "b", and also deleting from "abc" back to "ab".
                    if (s.length() == 2) {
                        EventDataBean eventDataBean = new EventDataBean();
                        eventDataBean.setCode(12);
                        EventBus.getDefault().post(eventDataBean);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        et_comment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only IME_ACTION_SEND is consumed; with empty text it is still consumed but posts
                // nothing. Non-empty text is posted with code 11 and the keyboard is toggled away,
                // while the text and the dialog stay as they are.
                boolean flag = false;
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    if (!et_comment.getText().toString().isEmpty()) {
                        EventDataBean eventDataBean = new EventDataBean();
                        eventDataBean.setCode(11);
                        eventDataBean.setReviewContent(et_comment.getText().toString());
                        EventBus.getDefault().post(eventDataBean);
                        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                    flag = true;
                }
                return flag;
            }
        });
    }

    /**
     * Called by the ButterKnife binding when the emoji icon is clicked. Opening posts code 13,
     * swaps the icon, and rebuilds the keyboard on every opening with the tips and emoji groups in
     * a 3-row by 15-column grid before hiding the soft keyboard. Closing shows the soft keyboard
     * again and hides the panel.
     */
    public void onViewClicked() {
        if (!isEmoji) {
            EventDataBean eventDataBean = new EventDataBean();
            eventDataBean.setCode(13);
            EventBus.getDefault().post(eventDataBean);
            emojiKeyboard.setEditText(et_comment);
            ivEmoji.setImageResource(R.mipmap.keyborad_text);
            emojiKeyboard.setVisibility(View.VISIBLE);
            emojiKeyboard.setTips(tips);
            emojiKeyboard.setMaxLines(3);
            emojiKeyboard.setMaxColumns(15);
            emojiKeyboard.setLists(EmojiRanges.getEmojiGroups());
            emojiKeyboard.setIndicatorPadding(3);
            emojiKeyboard.build();
            imm.hideSoftInputFromWindow(et_comment.getWindowToken(), 0);//隐藏键盘
            isEmoji = true;
        } else {
            imm.showSoftInput(et_comment, 0);
            ivEmoji.setImageResource(R.mipmap.keyborad_emoji);
            emojiKeyboard.setVisibility(View.GONE);
            isEmoji = false;
        }
    }

    /**
     * 隐藏底部表情键盘
     */
    public void setEmojiGone() {
        // The null check lets callers use this before onCreate has bound the views or after
        // unbinding.
        if (emojiKeyboard != null)
            emojiKeyboard.setVisibility(View.GONE);
    }

    /**
     * 输入框获取焦点
     */
    public void setFucse() {
        // Only moves focus to the input; showing the soft keyboard is left to the window's soft
        // input mode or to onViewClicked.
        et_comment.setFocusable(true);
        et_comment.requestFocus();
    }

    /**
     * Callbacks a host can register through setOnCommitListener.
     */
    public interface OnCommitListener {
        void onDeleteLocation();

        void onAnonymousChecked(CompoundButton buttonView, boolean isChecked);

        void onCommit(EditText et, View view);

        void onGetLocation();

    }

    public void setOnCommitListener(OnCommitListener listener) {
        this.listener = listener;
    }

    /**
     * onTextChanged stores the text, and afterTextChanged writes "length/200" and picks a colour.
     * With 199 characters it shows "199/200" in grey; at 200 or more it turns red. Its constructor
     * is private, so only CommentDialog creates it.
     */
    public class TextChangeWatcher implements TextWatcher {

        public CharSequence temp;  //当前文本
        public int editStart;
        public int editEnd;

        private TextChangeWatcher() {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence s, int i, int i1, int i2) {
            temp = s;
        }

        @Override
        public void afterTextChanged(Editable s) {

            tvFeedbackNum.setText(s.length() + "/200");
            // temp is set by onTextChanged, which Android calls before afterTextChanged for the
            // same edit, so it is non-null here.
            if (temp.length() >= 200) {
                tvFeedbackNum.setTextColor(context.getResources().getColor(R.color.color_E11E1E));
            } else {
                tvFeedbackNum.setTextColor(context.getResources().getColor(R.color.color_999999));
            }

        }
    }
}
