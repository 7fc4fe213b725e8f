/*
 * Shows one video's comments in a bottom sheet two-thirds of the screen tall, with a separate
 * popup window where the user writes a comment using either the system keyboard or an emoji
 * keyboard. onCreateView sizes the sheet, builds the popup and attaches a keyboard watcher to the
 * sheet root. onViewCreated then wires up the list, the close button and the add button. A send
 * does not call the network here: it posts an EventDataBean on the default EventBus carrying the
 * video id, the text, the author id and the fragment tag parsed as an int, and logs matching
 * Facebook, Firebase and Adjust events. The isEmoji flag is shared by the emoji button, the text
 * field and the keyboard watcher, and decides whether a closing keyboard also closes the popup.
 */
package com.sytavik.kcastle.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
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

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.bumptech.glide.Glide;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.sytavik.bostan.R;
import com.sytavik.kcastle.bean.EventDataBean;
import com.sytavik.kcastle.bean.SVCommentListDataBean;
import com.sytavik.kcastle.emojikeyboard.EmojiKeyboard;
import com.sytavik.kcastle.ui.adapter.HomeHeaderAdapter;

import app.network.AppConfig;
import app.util.AppHelper;
import app.util.ClickGuard;
import app.util.EmojiRanges;
import app.util.DateUtil;
import app.util.NetworkUtils2;
import app.util.PrefUtil;
import app.util.SoftKeyboardWatcher;
import app.loadingtip.ToastUtil2;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Takes its inputs through a constructor and keeps them in public fields rather than reading them
 * from fragment arguments.
 */
public class ListBottomSheetDialogFragment extends BottomSheetDialogFragment {

    public int authorId;
    public long videoId;
    public LinearLayout llNotData;
    public FirebaseAnalytics mFirebaseAnalytics;
    public AppEventsLogger logger;
    public Activity mContext;
    /**
     * Built once in initPublishPop. The add button shows it; a send, a touch above it, a tap on
     * its content area or a closing system keyboard in text mode dismisses it.
     */
    public PopupWindow popupWindowComment;
    public List<Drawable> tips;
    public RelativeLayout relDialogRoot;
    public EmojiKeyboard emojiKeyboard;
    public TextView tvFeedbackNum, tv_send;
    public ImageView iv_voice, iv_emoji;
    public EditText et_comment;
    public LinearLayout contentview;
    public RelativeLayout rl_content_part;
    /**
     * Set for each row in ItemAdapter.onBindViewHolder and flipped by that row's like button.
     */
    public boolean isLike;
    public List<SVCommentListDataBean.ListBean> list;
    public HomeHeaderAdapter reviewAdapter;
    public RecyclerView recyclerView;
    /**
     * Copied into every send event and every load-more event that this fragment posts.
     */
    public long commentVideoId;
    /**
     * Sent as the category id in send events and also passed to HomeHeaderAdapter.
     */
    public int commentAuthorId;

    /**
     * Stores the caller's list reference without copying it, so the adapter built later reads that
     * same list object.
     */
    public ListBottomSheetDialogFragment(Activity mContext, List<SVCommentListDataBean.ListBean> list, long commentVideoId, int commentAuthorId) {
        this.mContext = mContext;
        this.list = list;
        this.commentVideoId = commentVideoId;
        this.commentAuthorId = commentAuthorId;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removes the default dialog frame so the custom bottom-sheet theme supplies the sheet's
        // look.
        setStyle(STYLE_NO_FRAME, R.style.CustomBottomSheetDialogTheme);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Lets a tap outside the sheet close the whole dialog.
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.getAttributes();
        // With ADJUST_NOTHING the sheet window is neither resized nor panned when the keyboard
        // opens; the comment popup makes room for the keyboard on its own.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        window.setWindowAnimations(R.style.DialogBottomAnim);
        return dialog;
    }



    /**
     * Returns the default display's height in pixels; both the sheet height and the popup's
     * fallback height are computed from it.
     */
    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int height = wm.getDefaultDisplay().getHeight();
        return height;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_comment_list, container, false);
        relDialogRoot = view.findViewById(R.id.rel_dialog_root);
        // Fraction of the screen the sheet covers. For example, a 2000 px screen gives (int)(2000
        // * 0.66) = 1320 px, with the cast dropping any fraction.
        double y0 = 0.66;
        int screenHeight = getScreenHeight(getActivity());
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (screenHeight * y0));
        view.setLayoutParams(lp);
        // Builds the popup before the keyboard watcher starts. The watcher needs relDialogRoot
        // from the line above, and its callback checks whether the popup exists before touching
        // it.
        initPublishPop();
        initKeyboardLisener();
        //init google firebase
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
        logger = AppEventsLogger.newLogger(getContext());
        return view;
    }



    /**
     * Builds the comment popup. Its height depends on whether a keyboard height has been saved
     * under "keyboardChatHeight" and on whether the SDK level is above 29. It also wires every
     * control in the composer.
     */
    private void initPublishPop() {
        int width = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        int height = getActivity().getWindowManager().getDefaultDisplay().getHeight();
        commentView = View.inflate(getActivity(), R.layout.comment_dialog_layout_sv, null);
        rl_keyboard = commentView.findViewById(R.id.rl_keyboard);
        // Nothing saved yet. Above SDK 29 the popup uses the dp_270 dimension and the spacer
        // rl_keyboard collapses to zero. Otherwise the popup takes 60% of the screen, for example
        // 1200 px on a 2000 px display.
        if (PrefUtil.getIntOrMinusOne("keyboardChatHeight") == -1) {
            if (Build.VERSION.SDK_INT > 29){
                popupWindowComment = new PopupWindow(commentView, width, (int) getResources().getDimension(R.dimen.dp_270));
                rl_keyboard.getLayoutParams().height = 0;
            }
            else{
                popupWindowComment = new PopupWindow(commentView, width,   (int) (height * 0.6));
            }

        } else {
            if (Build.VERSION.SDK_INT > 29){
                // A height was saved. The popup uses that height plus the dp_10 dimension above
                // SDK 29, or plus dp_60 at or below it, for example 800 px plus dp_60 converted to
                // pixels.
                popupWindowComment = new PopupWindow(commentView, width, PrefUtil.getIntOrMinusOne("keyboardChatHeight") + (int) getResources().getDimension(R.dimen.dp_10));
            }
            else{
                popupWindowComment = new PopupWindow(commentView, width, PrefUtil.getIntOrMinusOne("keyboardChatHeight") + (int) getResources().getDimension(R.dimen.dp_60));
            }
        }
        // A non-null background is needed for outside touches and the back key to reach the
        // popup's dismiss handling on platform versions that check for one.
        popupWindowComment.setBackgroundDrawable(new BitmapDrawable());
        popupWindowComment.setOutsideTouchable(true);
        popupWindowComment.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A negative y means the touch landed above the popup's top edge. That touch
                // closes the keyboard and the popup and is consumed.
                if (event.getY() < 0) {
                    imm.hideSoftInputFromWindow(et_comment.getWindowToken(), 0);
                    popupWindowComment.dismiss();
                    return true;
                }
                return false;
            }
        });
        popupWindowComment.setFocusable(true);
        // On any dismissal the emoji panel is hidden, so the next show starts in text mode.
        popupWindowComment.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                emojiKeyboard.setVisibility(View.GONE);
                Handler handler = new Handler();
                // The hide request is posted with zero delay so it runs on a later pass of the
                // main looper, after the popup's own dismissal work has finished.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        imm.hideSoftInputFromWindow(et_comment.getWindowToken(), 0);
                    }
                }, 0);
            }
        });
        // Assigned after the listeners above are created but before any of them can run, since
        // they read imm only when a touch or dismissal fires.
        imm = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
        emojiKeyboard = commentView.findViewById(R.id.emojiKeyboard);
        tvFeedbackNum = commentView.findViewById(R.id.tv_feedback_num);
        et_comment = commentView.findViewById(R.id.et_comment);
        // Updates the "n/100" counter. A second text listener, attached in initKeyboardListener,
        // drives the send button's state.
        et_comment.addTextChangedListener(new TextChangeWatcher());
        rl_content_part = commentView.findViewById(R.id.rl_content_part);
        iv_voice = commentView.findViewById(R.id.iv_voice);
        iv_voice.setVisibility(View.VISIBLE);
        iv_voice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        contentview = commentView.findViewById(R.id.contentview);
        // A tap on the content area closes both the keyboard and the popup.
        contentview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imm.hideSoftInputFromWindow(et_comment.getWindowToken(), 0);
                popupWindowComment.dismiss();
            }
        });
        tv_send = commentView.findViewById(R.id.tv_send);
        // Sends only when the network is available and the text is non-empty; empty text does
        // nothing. Integer.parseInt(getTag()) requires the fragment to have been shown with a
        // decimal-integer tag, or it throws NumberFormatException.
        tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils2.isNetworkAvailable(getActivity())) {
                    if (!TextUtils.isEmpty(et_comment.getText().toString())) {
                        logger.logEvent("sendCommentClick");
                        Bundle bundle = new Bundle();
                        mFirebaseAnalytics.logEvent("send_comment_click", bundle);
                        adjustSVCommentSendClick();
                        Log.e("TAG", "onClick: ==================111111");
                        EventDataBean eventDataBean = new EventDataBean();
                        eventDataBean.setCode(37);
                        eventDataBean.setVideoId(commentVideoId);
                        eventDataBean.setReviewContent(et_comment.getText().toString());
                        eventDataBean.setCategoryId(commentAuthorId);
                        eventDataBean.setPoints(Integer.parseInt(getTag()));
                        EventBus.getDefault().post(eventDataBean);
                        // The field is cleared before dismissal, so a reopened popup starts empty.
                        et_comment.setText("");
                        popupWindowComment.dismiss();
                    }

                } else {
                    ToastUtil2.showToast(mContext.getResources().getString(R.string.the_network_is_unavailable), Toast.LENGTH_SHORT);
                }
            }
        });
        iv_emoji = commentView.findViewById(R.id.iv_emoji);
        // One guard per popup. It makes a quick second tap on the emoji button a no-op.
        ClickGuard util = new ClickGuard();
        iv_emoji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (util.isRapidRepeat(v.getId())) {
                    return;
                }

                // Every non-repeated tap posts an event with code 13, whichever mode it switches
                // to.
                EventDataBean eventDataBean = new EventDataBean();
                eventDataBean.setCode(13);
                EventBus.getDefault().post(eventDataBean);
                iv_voice.setImageResource(R.mipmap.keyboard_pic);
                tv_send.setVisibility(View.GONE);
                rl_content_part.setVisibility(View.VISIBLE);
                tvFeedbackNum.setVisibility(View.VISIBLE);
                // Switching to emoji mode. The field is disabled, the keyboard is hidden and the
                // spacer is given the dp_206 height, so the panel has room when it appears 300 ms
                // later.
                if (!isEmoji) {
                    et_comment.setEnabled(false);
                    imm.hideSoftInputFromWindow(et_comment.getWindowToken(), 0);
                    rl_keyboard.getLayoutParams().height = (int) getResources().getDimension(R.dimen.dp_206);
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            iv_emoji.setImageResource(R.mipmap.keyborad_text);
                            emojiKeyboard.setEditText(et_comment);
                            emojiKeyboard.setLists(EmojiRanges.getEmojiGroups());
                            emojiKeyboard.refresh();
                            emojiKeyboard.setVisibility(View.VISIBLE);
                            tv_send.setVisibility(View.VISIBLE);
                        }
                    }, 300);
                    // Set now, before the delayed panel appears, so the keyboard-closed callback
                    // caused by hiding the keyboard sees true and leaves the popup open.
                    isEmoji = true;
                } else {
                    // Switching back to text mode: the field is re-enabled and focused and the
                    // emoji panel is hidden.
                    et_comment.setEnabled(true);
                    emojiKeyboard.setVisibility(View.GONE);
                    tv_send.setVisibility(View.GONE);
                    et_comment.requestFocus();
                    if (Build.VERSION.SDK_INT > 29){
                        rl_keyboard.getLayoutParams().height = 0;

                    }
                    else{
                        // If no height was saved, -1 is written to the layout height, which the
                        // framework reads as MATCH_PARENT.
                        rl_keyboard.getLayoutParams().height = PrefUtil.getIntOrMinusOne("keyboardChatHeight");
                    }

                    Handler handler1 = new Handler();
                    // The keyboard is requested once now and again after 100 ms, so at least one
                    // request comes after the re-enabled field has taken focus.
                    handler1.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            imm.showSoftInput(et_comment, 0);
                        }
                    }, 100);
                    imm.showSoftInput(et_comment, 0);
                    iv_emoji.setImageResource(R.mipmap.keyborad_emoji);
                    emojiKeyboard.setVisibility(View.GONE);
                    tv_send.setVisibility(View.GONE);
                    isEmoji = false;
                }
            }
        });
        // Hides the panel at first, so the popup opens in text mode.
        emojiKeyboard.setEditText(et_comment);
        emojiKeyboard.setVisibility(View.GONE);
        initKeyboardListener();

        // These three drawables become the emoji keyboard's tab icons, in the order they are added
        // here.
        tips = new ArrayList<>();
        tips.add(getResources().getDrawable(R.drawable.icon_emoji_1));
        tips.add(getResources().getDrawable(R.drawable.icon_emoji_3));
        tips.add(getResources().getDrawable(R.drawable.icon_emoji_2));
        bindEmoji();
    }

    /**
     * Configures the emoji keyboard for et_comment: up to 3 lines and 7 columns of emoji, the tab
     * icons in tips and the groups from EmojiRanges.
     */
    private void bindEmoji() {

        emojiKeyboard.setEditText(et_comment);
        emojiKeyboard.setTips(tips);
        emojiKeyboard.setMaxLines(3);
        emojiKeyboard.setMaxColumns(7);

        emojiKeyboard.setLists(EmojiRanges.getEmojiGroups());
        emojiKeyboard.setIndicatorPadding(3);

    }



    /**
     * Watches the sheet root for the system keyboard opening and closing. The popup is left open
     * only if the keyboard closed because the user switched to the emoji panel.
     */
    private void initKeyboardLisener() {
        SoftKeyboardWatcher softKeyboardWatcher = new SoftKeyboardWatcher(relDialogRoot);
        softKeyboardWatcher.addListener(new SoftKeyboardWatcher.SoftKeyboardListener() {
            @Override
            public void onSoftKeyboardOpened(int i) {

            }

            @Override
            public void onSoftKeyboardClosed() {

                Log.e("isEmoji", isEmoji ? "true" : "false");
                // The popup is only dismissed while in text mode, so dismissing the keyboard
                // closes the composer but switching to emoji keeps it open.
                if (popupWindowComment != null) {
                    if (!isEmoji) {
                        popupWindowComment.dismiss();
                    }
                }
                //处理隐藏键盘事件
            }
        });
    }

    /**
     * True while the emoji panel, not the system keyboard, is the active input. The emoji button,
     * a tap on the field, the add button and the keyboard watcher all read or write it.
     */
    public boolean isEmoji = false;
    public InputMethodManager imm;
    public View commentView, rl_keyboard;


    /**
     * Shows the current length against 100 and turns the counter red from 100 characters up. Input
     * beyond that is not blocked here.
     */
    public class TextChangeWatcher implements TextWatcher {
        public CharSequence temp;
        public int editStart;
        public int editEnd;

        private TextChangeWatcher() {
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            temp = s;
        }

        @Override
        public void afterTextChanged(Editable s) {
            // For example, 99 characters shows "99/100" in grey, and 100 shows "100/100" in red.
            // temp holds the same text, saved by onTextChanged just before.
            tvFeedbackNum.setText(s.length() + "/100");
            if (temp.length() >= 100) {
                tvFeedbackNum.setTextColor(getResources().getColor(R.color.color_E11E1E));
            } else {
                tvFeedbackNum.setTextColor(getResources().getColor(R.color.color_999999));
            }
        }
    }

    /**
     * Adds three listeners to the comment field: a tap returns it to text mode, typing toggles the
     * send button, and the keyboard's send action submits.
     */
    private void initKeyboardListener() {

        et_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the field leaves emoji mode and restores the emoji icon on the toggle
                // button.
                isEmoji = false;
                if (iv_emoji != null) {
                    iv_emoji.setImageResource(R.mipmap.keyborad_emoji);
                }
                emojiKeyboard.setVisibility(View.GONE);
            }
        });

        et_comment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (!TextUtils.isEmpty(charSequence)){
                    // Fires each time the text passes through exactly two characters. Typing a
                    // third character and deleting it back to two posts the code-12 event again.
                    if (charSequence.length() == 2){
                        EventDataBean eventDataBean = new EventDataBean();
                        eventDataBean.setCode(12);
                        EventBus.getDefault().post(eventDataBean);
                    }

                    // The send button is clickable with the active background while there is any
                    // text, and greyed out and unclickable when the field is empty.
                    tv_send.setClickable(true);
                    tv_send.setBackgroundResource(R.drawable.shape_send);
                }

                else{
                    tv_send.setClickable(false);
                    tv_send.setBackgroundResource(R.drawable.shape_send_gray);
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        et_comment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // Any IME send action is consumed, even with empty text, so the keyboard does not
                // run its default action.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    if (!et_comment.getText().toString().isEmpty()) {
                        if (NetworkUtils2.isNetworkAvailable(getActivity())) {
                            // If the network is available but getNetworkState returns 1, the same
                            // unavailable toast is shown and nothing is posted.
                            if (NetworkUtils2.getNetworkState(getActivity()) == 1) {
                                ToastUtil2.showToast(mContext.getResources().getString(R.string.the_network_is_unavailable), Toast.LENGTH_SHORT);
                            } else {
                                logger.logEvent("sendCommentClick");
                                Bundle bundle = new Bundle();
                                mFirebaseAnalytics.logEvent("send_comment_click", bundle);
                                adjustSVCommentSendClick();
                                Log.e("TAG", "onEditorAction: =================22222222");
                                EventDataBean eventDataBean = new EventDataBean();
                                eventDataBean.setCode(37);
                                eventDataBean.setVideoId(commentVideoId);
                                eventDataBean.setReviewContent(et_comment.getText().toString());
                                eventDataBean.setCategoryId(commentAuthorId);
                                eventDataBean.setPoints(Integer.parseInt(getTag()));
                                EventBus.getDefault().post(eventDataBean);
                                popupWindowComment.dismiss();
                            }


                            // Shadows the imm field with a freshly fetched manager. It runs
                            // whenever the network is available, so the keyboard is hidden and the
                            // field cleared whether or not the event was posted.
                            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow((et_comment).getWindowToken(), 0);
                            et_comment.setText("");
                        } else {
                            ToastUtil2.showToast(mContext.getResources().getString(R.string.the_network_is_unavailable), Toast.LENGTH_SHORT);
                        }
                    }
                    // Returns true for every send action and false for all other action ids.
                    return true;
                }
                return false;


            }
        });

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        ImageView closeIv = view.findViewById(R.id.iv_dialog_close);
        llNotData = view.findViewById(R.id.ll_not_data);
        ImageView ivAddComment = view.findViewById(R.id.iv_add_comment);
        recyclerView = view.findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // A null or empty list shows the no-data layout in place of the list.
        if (list != null && list.size() > 0){
            llNotData.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
        else{
            recyclerView.setVisibility(View.GONE);
            llNotData.setVisibility(View.VISIBLE);
        }
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        ivAddComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-out user gets no composer; an event with code 42 is posted.
                if (AppConfig.isLoggedIn(getContext())){
                    logger.logEvent("addCommentClick");
                    Bundle bundle = new Bundle();
                    mFirebaseAnalytics.logEvent("add_comment_click", bundle);
                    adjustSVCommentAddClick();

                    // Shows the composer at the bottom of the sheet root and resets it to text
                    // mode, with the voice icon hidden and the emoji panel closed.
                    popupWindowComment.showAtLocation(relDialogRoot, Gravity.BOTTOM, 0, 0);
                    et_comment.setEnabled(true);
                    et_comment.setFocusable(true);
                    et_comment.requestFocus();
                    isEmoji = false;
                    // iv_emoji is normally already set, because initPublishPop runs in
                    // onCreateView before this method.
                    if (iv_emoji != null) {
                        iv_emoji.setImageResource(R.mipmap.keyborad_emoji);
                        iv_voice.setVisibility(View.GONE);

                        rl_content_part.setVisibility(View.VISIBLE);
                        tvFeedbackNum.setVisibility(View.VISIBLE);

                        emojiKeyboard.setVisibility(View.GONE);
                        tv_send.setVisibility(View.GONE);
                        if (Build.VERSION.SDK_INT > 29){
                            rl_keyboard.getLayoutParams().height = 0;
                        }
                        else{
                            rl_keyboard.getLayoutParams().height = PrefUtil.getIntOrMinusOne("keyboardChatHeight");
                        }
                    }
                    //延迟显示键盘
                    Handler handler1 = new Handler();
                    // The keyboard is requested after 100 ms so the newly shown popup and its
                    // focused field are attached when the request arrives.
                    handler1.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            imm.showSoftInput(et_comment, 0);
                        }
                    }, 100);

                } else{
                    EventDataBean eventDataBean = new EventDataBean();
                    eventDataBean.setCode(42);
                    EventBus.getDefault().post(eventDataBean);
                }
            }
        });
        reviewAdapter = new HomeHeaderAdapter(list, recyclerView, R.layout.fragment_dialog_comment_item, 25, commentAuthorId);
        recyclerView.setAdapter(reviewAdapter);


        // Together the two callbacks implement load-more. onScrolled records the last visible
        // position, and when scrolling stops on the final item, an event with code 36 is posted
        // carrying the video id and the parsed tag.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            public int lastVisibleItem;
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // For example, with 20 items the last position is 19, and 19 + 1 == 20 triggers
                // the post. This happens again every time scrolling stops at the bottom.
                if ( newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == reviewAdapter.getItemCount()){
                    EventDataBean eventDataBean = new EventDataBean();
                    eventDataBean.setCode(36);
                    eventDataBean.setVideoId(commentVideoId);
                    eventDataBean.setPoints(Integer.parseInt(getTag()));
                    EventBus.getDefault().post(eventDataBean);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = ((LinearLayoutManager)recyclerView.getLayoutManager()).findLastVisibleItemPosition();
            }
        });


    }



    /**
     * Binds comment rows from its own list reference: avatar, name, like state and count, the text
     * with its date, and author-only controls.
     */
    public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.MyViewHolder> {

        public List<SVCommentListDataBean.ListBean> list;

        public ItemAdapter( List<SVCommentListDataBean.ListBean> list) {

            this.list = list;


        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            return new MyViewHolder(LayoutInflater.from(parent.getContext()), parent);
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            SVCommentListDataBean.ListBean listBean = list.get(position);
            String avatar = listBean.getAvater();
            // An empty or null avatar URL hides the round image and shows the default head.
            // Otherwise Glide loads the URL into the round image.
            if (TextUtils.isEmpty(avatar)){
                holder.circleReleaseUserHead.setVisibility(View.GONE);
                holder.ivReleaseDefaultHead.setImageResource(R.mipmap.default_user_head);
            }
            else{
                holder.circleReleaseUserHead.setVisibility(View.VISIBLE);
                Glide.with(getActivity()).load(avatar).into(holder.circleReleaseUserHead);
            }
            holder.tvReleaseUserName.setText(listBean.getUserName());
            isLike = listBean.isLikeStatus();
            if (isLike){
                holder.ivReleaseFabulous.setImageResource(R.mipmap.review_good);
            }
            else{
                holder.ivReleaseFabulous.setImageResource(R.mipmap.review_good_no);
            }
            // A tap flips the like icon. Turning it on shows the stored likeCount plus one;
            // turning it off changes only the icon.
            holder.ivReleaseFabulous.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isLike){
                        isLike = false;
                        holder.ivReleaseFabulous.setImageResource(R.mipmap.review_good_no);
                    }
                    else{
                        isLike = true;
                        holder.ivReleaseFabulous.setImageResource(R.mipmap.review_good);
                        AppHelper.formatCount(getContext(), holder.tvReleaseFabulousNum, listBean.getLikeCount() + 1);
                    }
                }
            });
            AppHelper.formatCount(getContext(), holder.tvReleaseFabulousNum, listBean.getLikeCount());
            String content = listBean.getContent();
            // The text is the content, two spaces, then the formatted creation time. content must
            // not be null, since its length bounds the spans.
            String publishTime = content + "  " + DateUtil.formatDate(listBean.getCreateTime());
            SpannableString spannableString = new SpannableString(publishTime);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#7F482C"));
            // The content range [0, content.length()) gets the first color. The rest, the spaces
            // and the date, gets the second color at 0.7 size. For content "Hi" the split falls at
            // index 2.
            spannableString.setSpan(colorSpan, 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            colorSpan = new ForegroundColorSpan(Color.parseColor("#D2B592"));
            spannableString.setSpan(colorSpan, content.length(), publishTime.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new RelativeSizeSpan(0.7f), content.length(), publishTime.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tvReleaseText.setText(spannableString);
            // Only rows flagged as the author's show the author label and the delete text.
            if (listBean.isAuthor()){
                holder.tvAuthorLabel.setVisibility(View.VISIBLE);
                holder.tvDelete.setVisibility(View.VISIBLE);
            }
            else{
                holder.tvAuthorLabel.setVisibility(View.GONE);
                holder.tvDelete.setVisibility(View.GONE);
            }
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public final ImageView ivReleaseDefaultHead;
            public final CircleImageView circleReleaseUserHead;
            public final TextView tvReleaseUserName;
            public final TextView tvAuthorLabel;
            public final ImageView ivReleaseFabulous;
            public final TextView tvReleaseFabulousNum;
            public final TextView tvReleaseText;
            public final TextView tvReply;
            public final TextView tvDelete;

            /**
             * Inflates one comment item and looks up every view in it once, so binding does not
             * search the layout again.
             */
            public MyViewHolder(LayoutInflater inflater, ViewGroup container) {
                super(inflater.inflate(R.layout.fragment_dialog_comment_item, container, false));
                ivReleaseDefaultHead = itemView.findViewById(R.id.iv_release_default_head);
                circleReleaseUserHead = itemView.findViewById(R.id.circle_release_user_head);
                tvReleaseUserName = itemView.findViewById(R.id.tv_release_user_name);
                tvAuthorLabel = itemView.findViewById(R.id.tv_author_label);
                ivReleaseFabulous = itemView.findViewById(R.id.iv_release_fabulous);
                tvReleaseFabulousNum = itemView.findViewById(R.id.tv_release_fabulous_num);
                tvReleaseText = itemView.findViewById(R.id.tv_release_text);
                tvReply = itemView.findViewById(R.id.tv_reply);
                tvDelete = itemView.findViewById(R.id.tv_delete);

            }
        }
    }

    /**
     * Swaps in a new list reference, notifies the adapter and recomputes the empty state by the
     * same rule as onViewCreated. It must run after onViewCreated, which creates reviewAdapter,
     * llNotData and recyclerView.
     */
    public void refreshData(List<SVCommentListDataBean.ListBean> list){
        this.list = list;
        reviewAdapter.notifyDataSetChanged();
        if (list != null && list.size() > 0){
            llNotData.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
        else{
            recyclerView.setVisibility(View.GONE);
            llNotData.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Tracks the add-comment tap in Adjust with the ad id, the logged-in user's id and the stored
     * child id, which is -1 if none is saved.
     */
    private void adjustSVCommentAddClick(){
        AdjustEvent adjustEvent = new AdjustEvent("it53mm");
        adjustEvent.addCallbackParameter("adjustId", AppConfig.refreshAdId());
        adjustEvent.addCallbackParameter("uid", AppConfig.getUser().getId() + "");
        adjustEvent.addCallbackParameter("kid", PrefUtil.getIntOrMinusOne("childId") + "");
        Adjust.trackEvent(adjustEvent);
    }

    /**
     * Same callback parameters as the add event, tracked under a separate event token for each
     * send through the button or the keyboard.
     */
    private void adjustSVCommentSendClick(){
        AdjustEvent adjustEvent = new AdjustEvent("yestzy");
        adjustEvent.addCallbackParameter("adjustId", AppConfig.refreshAdId());
        adjustEvent.addCallbackParameter("uid", AppConfig.getUser().getId() + "");
        adjustEvent.addCallbackParameter("kid", PrefUtil.getIntOrMinusOne("childId") + "");
        Adjust.trackEvent(adjustEvent);
    }
}
