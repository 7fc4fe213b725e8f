/*
 * Shows a video's comments in a bottom sheet and adds a separate comment-input popup that switches
 * between the soft keyboard and an emoji panel. onCreateView sizes the sheet, builds the popup
 * through initPublishPop and attaches the keyboard listeners. onViewCreated then binds the comment
 * list to a HomeHeaderAdapter and posts a paging event when the list is scrolled to its end.
 * Sending, paging, emoji and login prompts are sent as EventDataBean objects with numeric codes on
 * the EventBus. Send and paging events also carry the video id and the fragment tag parsed as an
 * int, so the tag must be numeric. The ivMore button leads through a confirmation dialog to
 * ParentsOnlyActivity, and its result opens the input popup.
 */
package com.sytavik.bostan.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import user.UserManager;

import com.bumptech.glide.Glide;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.sytavik.bostan.bean.EventDataBean;
import com.sytavik.bostan.bean.SVCommentListDataBean;
import com.sytavik.bostan.emojikeyboard.EmojiKeyboard;
import com.sytavik.bostan.ui.activity.ParentsOnlyActivity;
import com.sytavik.bostan.ui.adapter.HomeHeaderAdapter;

import eventbus.EventBus;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import res.R;

import utils.AppUtils;
import utils.CustomDialog;
import utils.EmojiData;
import utils.ImageUtil;
import utils.NetworkSpeedCheck;
import utils.NetworkUtil;
import utils.SoftKeyboardObserver;
import utils.SpUtils;
import utils.TimeFormatUtil;

import toast.ToastUtils2;

/**
 * The constructor arguments must be set before onCreate, because onCreate builds the dialog from
 * mContext and the views read list, commentVideoId and commentAuthorId.
 */
public class ListBottomSheetDialogFragment extends BottomSheetDialogFragment {

    //表情类型键盘
    private ImageView iv_emoji;
    /**
     * Assigned partway through initPublishPop; listeners created earlier in that method read it
     * only when they fire, after it is set.
     */
    private InputMethodManager imm;
    private EmojiKeyboard emojiKeyboard;
    private RelativeLayout rl_content_part;
    private ImageView iv_voice;
    private PopupWindow popupWindowComment;
    private EditText et_comment;
    private View rl_keyboard;
    private TextView tv_send;
    /**
     * True while the emoji panel replaces the soft keyboard; the keyboard-closed listener checks
     * it so that closing the keyboard to show emojis does not dismiss the popup.
     */
    private boolean isEmoji=false;
    private RelativeLayout relDialogRoot;
    /**
     * Three tip drawables handed to the emoji keyboard by bindEmoji.
     */
    private List<Drawable>  tips;
    private TextView tvFeedbackNum;
    private View commentView;
    private LinearLayout contentview;
    private CustomDialog myDialog;
    private Activity mContext;
    private List<SVCommentListDataBean.ListBean> list;
    private RecyclerView recyclerView;
    private LinearLayout llNotData;
    private HomeHeaderAdapter reviewAdapter;
    private boolean isLike;
    /**
     * Copied into send events as the category id and passed to the list adapter.
     */
    private int commentAuthorId;
    /**
     * Copied into send and paging events as the video id.
     */
    private long commentVideoId;
    private int authorId;
    private long videoId;
    private AppEventsLogger logger;

    public ListBottomSheetDialogFragment(Activity mContext,List<SVCommentListDataBean.ListBean> list,long mVideoId,int mAuthorId) {
        this.mContext = mContext;
        this.list = list;
        this.commentVideoId = mVideoId;
        this.commentAuthorId = mAuthorId;
    }



    /**
     * 评论输入弹框初始化
     */
    private void initPublishPop() {
        // Both sizes come from the default display, so they are the full screen size and not the
        // size of this dialog.
        int screenWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        int screenHeight = getActivity().getWindowManager().getDefaultDisplay().getHeight();
        commentView = View.inflate(getActivity(), R.layout.popup_comment, null);
        rl_keyboard = commentView.findViewById(R.id.keyboardLayout);

        // The popup height is the stored keyboard height plus a version-specific extra dimen. When
        // the stored value reads -1, fixed sizes are used instead; for example, on SDK 29 with a
        // 2000 px screen the popup is 1200 px high.
        if (SpUtils.getInt("keyboardChatHeight") != -1) {
            if (Build.VERSION.SDK_INT > 29) {
                popupWindowComment = new PopupWindow(commentView, screenWidth, SpUtils.getInt("keyboardChatHeight") + (int) getResources().getDimension(R.dimen.dimen_keyboard_extra));
            } else {
                popupWindowComment = new PopupWindow(commentView, screenWidth, SpUtils.getInt("keyboardChatHeight") + (int) getResources().getDimension(R.dimen.dimen_keyboard_chat));
            }
        } else {
            if (Build.VERSION.SDK_INT > 29) {
                popupWindowComment = new PopupWindow(commentView, screenWidth, (int) getResources().getDimension(R.dimen.dimen_popup_height));
                // On SDK above 29 with no stored height, the keyboard spacer starts collapsed.
                rl_keyboard.getLayoutParams().height = 0;
            } else {
                popupWindowComment = new PopupWindow(commentView, screenWidth, (int) (screenHeight * 0.6));
            }
        }
        // A background drawable is set together with outside-touchable so that touches outside the
        // popup reach it and can close it.
        popupWindowComment.setBackgroundDrawable(new BitmapDrawable());// 设置PopupWindow弹出窗体可点击
        popupWindowComment.setOutsideTouchable(true);
        //点击popupwindow外部，popupwindow消失
        popupWindowComment.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //触摸点在弹框上方时，收起键盘并关闭弹框
                if (event.getY() < 0) {
                    imm.hideSoftInputFromWindow(et_comment.getWindowToken(), 0);
                    popupWindowComment.dismiss();
                    return true;
                }
                return false;
            }
        });
        popupWindowComment.setFocusable(true);
        popupWindowComment.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Every dismissal path hides the emoji panel so the next opening starts in
                // keyboard mode.
                emojiKeyboard.setVisibility(View.GONE);
                // Posting with zero delay runs the keyboard hide as a later message on the main
                // looper, after the dismissal itself has been handled.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        imm.hideSoftInputFromWindow(et_comment.getWindowToken(), 0);
                    }
                }, 0);
            }
        });

        imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        emojiKeyboard = commentView.findViewById(R.id.emojiKeyboardView);
        tvFeedbackNum = commentView.findViewById(R.id.tvFeedbackNum);
        et_comment = commentView.findViewById(R.id.etComment);
        // This watcher only updates the character counter; send-button state is handled by the
        // second watcher added in initKeyboardListener.
        et_comment.addTextChangedListener(new TextChangeWatcher());
        rl_content_part = commentView.findViewById(R.id.rlContentPart);
        iv_voice = commentView.findViewById(R.id.ivVoice);
        iv_voice.setVisibility(View.VISIBLE);
        iv_voice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


            }
        });
        contentview = commentView.findViewById(R.id.contentView);
        // Tapping the content area outside the input row closes both the keyboard and the popup.
        contentview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imm.hideSoftInputFromWindow(et_comment.getWindowToken(), 0);
                popupWindowComment.dismiss();
            }
        });

        tv_send = commentView.findViewById(R.id.tvSend);
        tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //if network disconnected,return
                if(NetworkSpeedCheck.isNetworkConnected(getActivity())) {
                    if(!TextUtils.isEmpty(et_comment.getText().toString())){
                        logger.logEvent("sendCommentClick");
                        Bundle bundle = new Bundle();
                        adjustSVCommentSendClick();
                        Log.e("TAG", "onClick: ==================111111" );
                        EventDataBean bean = new EventDataBean();
                        // Code 37 carries the video id, the text, the author id as category and
                        // the tag as points. The text is cleared before dismissal, so the popup
                        // reopens empty.
                        bean.setCode(37);
                        bean.setVideoId(commentVideoId);
                        bean.setReviewContent(et_comment.getText().toString());
                        bean.setCategoryId(commentAuthorId);
                        bean.setPoints(Integer.parseInt(getTag()));
                        EventBus.getDefault().post(bean);

                        et_comment.setText("");
                        popupWindowComment.dismiss();
                    }
                }else{
                    ToastUtils2.show(mContext.getResources().getString(R.string.network_error_tip), Toast.LENGTH_SHORT);
                }

            }
        });
        iv_emoji = commentView.findViewById(R.id.ivEmoji);
        AppUtils util = new AppUtils();
        iv_emoji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isFastClick, keyed by the view id, drops rapid repeat taps so the emoji toggle
                // cannot flip twice in a row.
                if(util.isFastClick(v.getId()))
                    return;
                // Code 13 is posted on every accepted toggle, in either direction.
                EventDataBean bean = new EventDataBean();
                bean.setCode(13);
                EventBus.getDefault().post(bean);
                iv_voice.setImageResource(R.mipmap.keyboard_icon);
                tv_send.setVisibility(View.GONE);
                rl_content_part.setVisibility(View.VISIBLE);
                tvFeedbackNum.setVisibility(View.VISIBLE);
                // The branch flips the input mode: keyboard to emoji panel when isEmoji is false,
                // otherwise emoji panel back to keyboard.
                if (!isEmoji) {
                    // Disabling the field keeps a tap on it from bringing the soft keyboard back
                    // while the emoji panel is up.
                    et_comment.setEnabled(false);
                    imm.hideSoftInputFromWindow(et_comment.getWindowToken(), 0);
                    // The spacer is resized to the emoji panel's height at once, so the popup
                    // keeps its layout while the keyboard goes away.
                    rl_keyboard.getLayoutParams().height = (int) getResources().getDimension(R.dimen.dimen_emoji_height);
                    // The 300 ms delay separates hiding the keyboard from showing the panel. The
                    // list is reloaded and reset on each opening, so the panel always starts on
                    // the default emoji page.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            iv_emoji.setImageResource(R.mipmap.emoji_selected_icon);
                            emojiKeyboard.setEditText(et_comment);
                            emojiKeyboard.setLists(EmojiData.getDefaultEmojiList()); //加载默认表情
                            //重置显示默认表情
                            emojiKeyboard.resetEmoji();
                            emojiKeyboard.setVisibility(View.VISIBLE);
                            tv_send.setVisibility(View.VISIBLE);
                        }
                    }, 300);
                    // Set right away, not inside the delayed task, so a keyboard-closed callback
                    // arriving during the delay already sees emoji mode.
                    isEmoji = true;
                } else {
                    et_comment.setEnabled(true);
                    emojiKeyboard.setVisibility(View.GONE);
                    tv_send.setVisibility(View.GONE);
                    et_comment.requestFocus();

                    // The spacer is restored the same way addComment sizes it: zero on SDK above
                    // 29, otherwise the stored keyboard height.
                    if (Build.VERSION.SDK_INT > 29) {
                        rl_keyboard.getLayoutParams().height = 0;
                    } else {
                        rl_keyboard.getLayoutParams().height = SpUtils.getInt("keyboardChatHeight");
                    }
                    // The keyboard is requested now and again after 100 ms, covering the case
                    // where the field has not yet taken focus on the first request.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            imm.showSoftInput(et_comment, 0);
                        }
                    }, 100);
                    imm.showSoftInput(et_comment, 0);
                    iv_emoji.setImageResource(R.mipmap.emoji_icon);
                    emojiKeyboard.setVisibility(View.GONE);
                    tv_send.setVisibility(View.GONE);
                    isEmoji = false;
                }
            }
        });
        // Hidden at build time so that a popup opened for the first time shows the keyboard row
        // and not the emoji panel.
        emojiKeyboard.setEditText(et_comment);
        emojiKeyboard.setVisibility(View.GONE);
        initKeyboardListener();

        tips = new ArrayList<>();
        tips.add(getResources().getDrawable(R.drawable.tip_first));
        tips.add(getResources().getDrawable(R.drawable.tip_third));
        tips.add(getResources().getDrawable(R.drawable.tip_second));

        // Called last so that tips is filled before it is handed to the emoji keyboard.
        bindEmoji();
    }

    private void bindEmoji() {
        emojiKeyboard.setEditText(et_comment); //可选，绑定编辑框
        emojiKeyboard.setTips(tips); //可选，需要提示语资源
        // Three rows of seven columns give 21 emojis per page.
        emojiKeyboard.setMaxLines(3); //可选，每页行数
        emojiKeyboard.setMaxColumns(7); //可选，每行个数
        emojiKeyboard.setLists(EmojiData.getDefaultEmojiList()); //加载默认表情
        emojiKeyboard.setIndicatorPadding(3); //可选，指示器间距
    }

    /**
     * Reads the full default display height through the window service, not the height of the
     * dialog.
     */
    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int height = wm.getDefaultDisplay().getHeight(); //得到屏幕高度。
        return height;
    }

    private void initKeyboardLisener() {
        // Observes keyboard changes on the sheet's root view, so relDialogRoot must already be
        // found before this is called.
        SoftKeyboardObserver softKeyboardObserver = new SoftKeyboardObserver(relDialogRoot);
        softKeyboardObserver.addSoftKeyboardStateListener(new SoftKeyboardObserver.KeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {
            }

            @Override
            public void onSoftKeyboardClosed() {
                Log.e("isEmoji", isEmoji ? "true" : "false");
                // Closing the keyboard dismisses the comment popup only in keyboard mode; in emoji
                // mode the keyboard is hidden on purpose and the popup stays open.
                if(popupWindowComment!=null && !isEmoji){
                    popupWindowComment.dismiss();
                }

            }
        });
    }

    private void initKeyboardListener() {
        // Tapping the field always returns to keyboard mode: it clears isEmoji, resets the icon
        // and hides the panel.
        et_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isEmoji=false;
                if(iv_emoji!=null)
                    iv_emoji.setImageResource(R.mipmap.emoji_icon);
                emojiKeyboard.setVisibility(View.GONE);
            }
        });
        et_comment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    // Code 12 is posted only when the text is exactly two characters long, for
                    // example after the second letter is typed or when deleting back from three to
                    // two.
                    if (s.length() == 2) {
                        EventDataBean bean = new EventDataBean();
                        bean.setCode(12);
                        EventBus.getDefault().post(bean);
                    }
                    // The send button is clickable and styled as enabled only while the field has
                    // text.
                    tv_send.setClickable(true);
                    tv_send.setBackgroundResource(R.drawable.send_enabled_background);
                } else {
                    tv_send.setClickable(false);
                    tv_send.setBackgroundResource(R.drawable.send_disabled_background);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_comment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any send action is consumed by returning true, even when the text is empty and
                // nothing is posted.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    if (!et_comment.getText().toString().isEmpty()) {
                        if (NetworkSpeedCheck.isNetworkConnected(getActivity())) {
                            // Network type 1 shows the network error toast instead of sending.
                            if (NetworkUtil.getNetworkType(getActivity()) == 1) {
                                ToastUtils2.show(mContext.getResources().getString(R.string.network_error_tip), Toast.LENGTH_SHORT);
                            } else {
                                // Posts the same code 37 event as the send button.
                                logger.logEvent("sendCommentClick");
                                Bundle bundle = new Bundle();
                                adjustSVCommentSendClick();
                              Log.e("TAG", "onEditorAction: =================22222222" );
                                EventDataBean bean = new EventDataBean();
                                bean.setCode(37);
                                bean.setVideoId(commentVideoId);
                                bean.setReviewContent(et_comment.getText().toString());
                                bean.setCategoryId(commentAuthorId);
                                bean.setPoints(Integer.parseInt(getTag()));
                                EventBus.getDefault().post(bean);
                                popupWindowComment.dismiss();

                            }
                            // While connected, the keyboard is hidden and the text is cleared
                            // whether or not the event was posted; without a connection the text
                            // is kept.
                            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(et_comment.getWindowToken(), 0);
                            et_comment.setText("");

                        } else {
                            ToastUtils2.show(mContext.getResources().getString(R.string.network_error_tip), Toast.LENGTH_SHORT);
                        }
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 18 is the one set for the ParentsOnlyActivity launched from ivMore. The 200
        // ms post lets the returning activity transition settle before the popup opens.
        if (resultCode == 18) {
            relDialogRoot.postDelayed(() -> addComment(), 200);
        }
    }

    /**
     * Shows the live character count against a fixed limit of 100.
     */
    public class TextChangeWatcher implements TextWatcher {
        private CharSequence temp;
        private int editStart;
        private int editEnd;

        private TextChangeWatcher() {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Keeps the text from onTextChanged; afterTextChanged uses its length to pick the
            // color.
            temp = s;
        }

        @Override
        public void afterTextChanged(Editable s) {
            // For 57 characters the counter reads 57/100; from 100 characters upward it switches
            // to the limit color.
            tvFeedbackNum.setText(s.length() + "/100");
            if (temp.length() >= 100) {
                tvFeedbackNum.setTextColor(getResources().getColor(R.color.count_limit_color));
            } else {
                tvFeedbackNum.setTextColor(getResources().getColor(R.color.count_normal_color));
            }
        }
    }



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
            // STYLE_NO_FRAME with the bottom-sheet theme leaves the sheet without the default
            // dialog frame.
            setStyle(STYLE_NO_FRAME, R.style.DialogBottomSheet);
        // Built once per fragment and reused on every ivMore tap through reset().
        myDialog = new CustomDialog(mContext, 1).builder();

        }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A tap outside the sheet cancels it.
        dialog.setCanceledOnTouchOutside(true);
        final Window window = dialog.getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        // ADJUST_NOTHING keeps the sheet from resizing or panning when the keyboard opens; text
        // entry happens in the separate popup.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        window.setWindowAnimations(R.style.DialogSlideAnimation);
        return dialog;

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is given 66% of the screen height; for example, 2000 px gives a 1320 px
        // sheet.
        View view = inflater.inflate(R.layout.dialog_comments, container, false);
        relDialogRoot = view.findViewById(R.id.relDialogRoot);
        int screenHeight = getScreenHeight(getActivity());
        int softHeight = (int) (screenHeight*0.66);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, softHeight);
        view.setLayoutParams(layoutParams);

        // The popup must be built before initKeyboardLisener, whose listener dismisses it, and
        // relDialogRoot must be set first because the popup is later shown against it.
        initPublishPop();
        initKeyboardLisener();
        // The logger is created after the popup wiring; the popup's send handlers only use it when
        // clicked.
        logger = AppEventsLogger.newLogger(getContext());
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        ImageView ivClose = view.findViewById(R.id.ivClose);
        llNotData = view.findViewById(R.id.llNotData);
        ImageView ivMore = view.findViewById(R.id.ivMore);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // A null or empty list shows the no-data layout instead of the RecyclerView; refreshData
        // repeats the same check.
        if(list != null && list.size() > 0) {
            llNotData.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }else{
            recyclerView.setVisibility(View.GONE);
            llNotData.setVisibility(View.VISIBLE);
        }

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A logged-in user gets a confirmation dialog whose positive button opens
                // ParentsOnlyActivity with type 18; otherwise only code 42 is posted.
                if(UserManager.isLoggedIn(getContext())) {
                    myDialog.reset()
                            .setTitle(getString(R.string.dialog_title))
                            .setNegativeButton(getString(R.string.first_button), R.color.dialog_button_color, vi -> myDialog.dismiss())
                            .setPositiveButton(getString(R.string.second_button), R.color.dialog_button_color, v1 -> {
                                Intent intent = new Intent(mContext, ParentsOnlyActivity.class);
                                intent.putExtra("type", 18);
                                // Started from the fragment, so the result returns to this
                                // fragment's onActivityResult.
                                startActivityForResult(intent, 0);
                                myDialog.dismiss();
                            }).show();
                }else{
                    EventDataBean bean = new EventDataBean();
                    bean.setCode(42);
                    EventBus.getDefault().post(bean);
                }

            }
        });
        // The adapter receives the list held at this moment along with commentAuthorId.
        reviewAdapter = new HomeHeaderAdapter(list, recyclerView, R.layout.item_comment, 25,commentAuthorId);
        recyclerView.setAdapter(reviewAdapter);
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            //最后一个可见的item的位置
            private int lastVisibleItem;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Paging fires when scrolling stops with the last item visible; for example, with
                // 10 items and the last visible position at 9, 9 + 1 == 10 posts code 36.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == reviewAdapter.getItemCount()) {
                    EventDataBean bean = new EventDataBean();
                    bean.setCode(36);
                    bean.setVideoId(commentVideoId);
                    bean.setPoints(Integer.parseInt(getTag()));
                    EventBus.getDefault().post(bean);
                }
            }
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //最后一个可见的item的位置
                lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
            }
        });

    }

    /**
     * Binds comment rows from its own list reference; the sheet's RecyclerView is given a
     * HomeHeaderAdapter, not this class.
     */
    public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.MyViewHolder> {
        private List<SVCommentListDataBean.ListBean> list;

        public ItemAdapter(List<SVCommentListDataBean.ListBean> list) {
            this.list = list;
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {

            final ImageView ivReleaseDefaultHead;
            final CircleImageView circleReleaseUserHead;
            final TextView tvReleaseUserName;
            final TextView tvAuthorLabel;
            final ImageView ivReleaseFabulous;
            final TextView tvReleaseFabulousNum;
            final TextView tvReleaseText;
            final TextView tvReply;
            final TextView tvDelete;


            public MyViewHolder(LayoutInflater inflater, ViewGroup container) {
                super(inflater.inflate(R.layout.item_comment, container, false));
                ivReleaseDefaultHead = itemView.findViewById(R.id.ivReleaseDefaultHead);
                circleReleaseUserHead = itemView.findViewById(R.id.circleReleaseUserHead);
                tvReleaseUserName = itemView.findViewById(R.id.tvReleaseUserName);
                tvAuthorLabel = itemView.findViewById(R.id.tvAuthorLabel);
                ivReleaseFabulous = itemView.findViewById(R.id.ivReleaseFabulous);
                tvReleaseFabulousNum = itemView.findViewById(R.id.tvReleaseFabulousNum);
                tvReleaseText = itemView.findViewById(R.id.tvReleaseText);
                tvReply = itemView.findViewById(R.id.tvReply);
                tvDelete = itemView.findViewById(R.id.tvDelete);

            }
        }


        @Override
        public int getItemCount() {
            return list.size();
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // The adapter position is read from the holder and rows without a valid position are
            // skipped, so the bound data follows the holder's current place.
            int position1 = holder.getAdapterPosition();
            if (position1 != RecyclerView.NO_POSITION) {
                SVCommentListDataBean.ListBean listBean = list.get(position1);
                String avater=listBean.getAvater();
                // An empty avatar URL hides the circular image and shows the default head icon;
                // otherwise Glide loads the URL into the circular view.
                if (TextUtils.isEmpty(avater)) {
                    holder.circleReleaseUserHead.setVisibility(View.GONE);
                    holder.ivReleaseDefaultHead.setImageResource(R.mipmap.default_head_icon);
                } else {
                    holder.circleReleaseUserHead.setVisibility(View.VISIBLE);
                    Glide.with(getActivity()).load(avater).into(holder.circleReleaseUserHead);
                }
                holder.tvReleaseUserName.setText(listBean.getUserName());
                boolean likeStatus = listBean.isLikeStatus();
                isLike = likeStatus;
                if(likeStatus){
                    holder.ivReleaseFabulous.setImageResource(R.mipmap.liked_icon);
                }else{
                    holder.ivReleaseFabulous.setImageResource(R.mipmap.unliked_icon);
                }
                // Liking sets the count text to likeCount + 1. Unliking only swaps the icon and
                // leaves the count text as it was.
                holder.ivReleaseFabulous.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(isLike) {
                            isLike = false;
                            holder.ivReleaseFabulous.setImageResource(R.mipmap.unliked_icon);
                        }else {
                            isLike = true;
                            holder.ivReleaseFabulous.setImageResource(R.mipmap.liked_icon);
                            ImageUtil.setCountText(getContext(),holder.tvReleaseFabulousNum,listBean.getLikeCount()+1);
                        }
                    }
                });
                ImageUtil.setCountText(getContext(),holder.tvReleaseFabulousNum,listBean.getLikeCount());

                final String content = listBean.getContent();
                // The text is the content, two spaces, then the formatted time. For content "Hi",
                // the first color spans [0, 2) and the second color plus the 0.7 size cover from 2
                // to the end, including the two spaces.
                final String contentPlus = content + "  "+ TimeFormatUtil.formatTime(listBean.getCreateTime());
                SpannableString spannableString = new SpannableString(contentPlus);
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#7F482C"));
                spannableString.setSpan(foregroundColorSpan, 0, content.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.parseColor("#D2B592"));
                spannableString.setSpan(foregroundColorSpan2, content.length(), contentPlus.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(0.7f); // 设置大小比例
                spannableString.setSpan(relativeSizeSpan, content.length(),contentPlus.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.tvReleaseText.setText(spannableString);
                // Rows marked as author show both the author label and the delete action; other
                // rows hide both, since holders are reused.
                if(listBean.isAuthor()){
                    holder.tvAuthorLabel.setVisibility(View.VISIBLE);
                    holder.tvDelete.setVisibility(View.VISIBLE);
                }else{
                    holder.tvAuthorLabel.setVisibility(View.GONE);
                    holder.tvDelete.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(LayoutInflater.from(parent.getContext()), parent);
        }

    }
    private void addComment() {

        logger.logEvent("addCommentClick");
        Bundle bundle = new Bundle();
        adjustSVCommentAddClick();
        // The popup is anchored to the bottom of the sheet's root, then reset to keyboard mode
        // with the field enabled and focused.
        popupWindowComment.showAtLocation(relDialogRoot, Gravity.BOTTOM, 0, 0);
        et_comment.setEnabled(true);
        et_comment.setFocusable(true);
        et_comment.requestFocus();
        isEmoji = false;

        // The mode reset is skipped while iv_emoji is null, which only happens before
        // initPublishPop has run.
        if(iv_emoji!=null) {
            iv_emoji.setImageResource(R.mipmap.emoji_icon);
            iv_voice.setVisibility(View.GONE);
            rl_content_part.setVisibility(View.VISIBLE);
            tvFeedbackNum.setVisibility(View.VISIBLE);
            emojiKeyboard.setVisibility(View.GONE);
            tv_send.setVisibility(View.GONE);

        if (Build.VERSION.SDK_INT > 29) {
            rl_keyboard.getLayoutParams().height = 0;
        } else {
            rl_keyboard.getLayoutParams().height = SpUtils.getInt("keyboardChatHeight");

        }
        }
        // The keyboard is requested after 100 ms so the popup window is showing and the field can
        // receive input first.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                imm.showSoftInput(et_comment, 0);
            }
        }, 100);
    }
    private void adjustSVCommentSendClick() {
    }
    private void adjustSVCommentAddClick() {
    }

    /**
     * Must be called after onViewCreated, because it uses reviewAdapter, llNotData and
     * recyclerView, all of which are assigned there.
     */
    public void refreshData(List<SVCommentListDataBean.ListBean> list) {
        this.list = list;
        // Only notifies the adapter built in onViewCreated; the empty-state toggle below then
        // follows the new list.
        reviewAdapter.notifyDataSetChanged();
        if(list != null && list.size() > 0) {
            llNotData.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }else{
            recyclerView.setVisibility(View.GONE);
            llNotData.setVisibility(View.VISIBLE);
        }
    }
}
