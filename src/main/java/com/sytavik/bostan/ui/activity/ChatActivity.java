/*
 * Shows one feedback thread as a chat and lets the user reply to it with text or images. At start
 * it loads the original feedback, its image grid and its replies through the presenter, and
 * fetches temporary storage credentials from which showAccessKeyResult builds the OSS client.
 * Replies are typed in a bottom popup that switches between the soft keyboard and an emoji panel
 * and sends text as reply type 1. Picked images are uploaded one per AsyncTask, and each upload
 * returns its link through processFinish. When the task marked last reports, the collected links
 * are joined and sent as one type 2 reply. After every reply result or error the shared lists
 * urls, imgPaths and selectList are emptied, and a successful reply clears and reloads the message
 * list.
 */
package com.sytavik.bostan.ui.activity;

import a9.ColorRes;
import a9.DimenRes;
import a9.DrawableRes;
import a9.IdRes;
import a9.LayoutRes;
import a9.MipmapRes;
import a9.StringRes;
import a9.StyleRes;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.google.gson.Gson;
import com.sytavik.bostan.base.BaseActivity;
import com.sytavik.bostan.bean.AccessKeyDataBean;
import com.sytavik.bostan.bean.EventDataBean;
import com.sytavik.bostan.bean.MessageBean;
import com.sytavik.bostan.bean.MessageListBean;
import com.sytavik.bostan.bean.ResultBean;
import com.sytavik.bostan.contract.FeedbackContract;
import com.sytavik.bostan.emojikeyboard.EmojiKeyboard;
import com.sytavik.bostan.model.FeedbackModel;
import com.sytavik.bostan.presenter.FeedbackPresenter;
import com.sytavik.bostan.ui.adapter.ChatItemAdapter;
import com.sytavik.bostan.ui.adapter.HomeHeaderAdapter;
import com.sytavik.bostan.view.LoadingSVGADialog;

import b9.UserManager;

import dd.c_2;

import e9.ChatBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import p9.UploadCallback;

import q8.b_2;

import u9.AppUtils;
import u9.EmojiData;
import u9.ListJoiner;
import u9.NetworkSpeedCheck;
import u9.NetworkUtil;
import u9.OssConfig;
import u9.SoftKeyboardObserver;
import u9.SpUtils;
import u9.TimeFormatUtil;

import y9.ToastUtils2;

/**
 * Feedback chat page
 */
public class ChatActivity extends BaseActivity<FeedbackPresenter, FeedbackModel> implements FeedbackContract.View, UploadCallback {

    private ChatBinding binding;
    /**
     * Built on a worker thread in showAccessKeyResult; while it is still null, asyncUpLoad returns
     * null and the image gives no link.
     */
    private OSSClient oss;

    /**
     * Backs the message adapter; showFeedbackReplyList appends to it, so showAddReplyResult clears
     * it before each reload to avoid duplicate rows.
     */
    private List<MessageBean> messageListData = new ArrayList<>();
    /**
     * Image URLs of the original feedback shown in the four-column grid; refilled on each list
     * load.
     */
    private List<String> picList = new ArrayList<>();
    private ChatItemAdapter adapter;
    private HomeHeaderAdapter picAdapter;

    /**
     * True while the emoji panel replaces the soft keyboard; together with isPic it stops the
     * keyboard-closed listener from dismissing the popup.
     */
    private boolean isEmoji=false;
    private boolean isPic=false;
    private InputMethodManager imm;
    private EmojiKeyboard emojiKeyboard;
    private RelativeLayout rl_content_part;
    private TextView tv_send;
    private ImageView iv_emoji,iv_voice;
    private EditText et_comment;
    private TextView tvFeedbackNum;
    private View commentView, rl_keyboard;
    private LinearLayout contentview;
    private PopupWindow popupWindowComment;
    private List<Drawable> tips;
    /**
     * Last measured keyboard height in pixels; once positive, a further call to
     * addOnSoftKeyBoardVisibleListener adds no second listener.
     */
    private int keyboardHeight;
    /**
     * Visibility seen on the previous layout pass, so a height is recorded only when the keyboard
     * changes from hidden to shown.
     */
    private boolean isVisiableForLast;
    private int themeId;
    /**
     * Entries returned by the picker in onActivityResult; cleared with the other lists in
     * showAddReplyResult.
     */
    private List<b_2> selectList = new ArrayList<>();
    ArrayList<String> imgPaths = new ArrayList<>();//Local paths of the selected images
    private boolean cb_choose_mode;
    private int feedbackId;//Feedback id
    private int feedbackStatus;//Feedback processing status
    /**
     * Set in initView from mContext cast to UploadCallback; each upload task calls processFinish
     * through it on the main thread.
     */
    public UploadCallback response=null;
    /**
     * Links of finished uploads for the current pick, joined by requestServer; emptied after a
     * reply result or an error.
     */
    ArrayList<String> urls= new ArrayList<>();

    @Override
    public void initPresenter() {
        binding = ChatBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        themeId = StyleRes.Theme_AppCompat_Light_NoActionBar;
        cb_choose_mode = true;
        // Binds this view and the model to the presenter, so the fetch below can report back to
        // showFeedbackReplyList or showErrorTip.
        mPresenter.setVM(this, mModel);
        // Both extras fall back to 0 when absent; a status of 1 is treated as completed by
        // initView and showFeedbackReplyList.
        feedbackId = getIntent().getIntExtra("feedbackId", 0);
        feedbackStatus= getIntent().getIntExtra("feedbackStatus", 0);

        //Show loading animation
        LoadingSVGADialog.showDialogForLoading(this);
        //Obtain the list of feedback replies
        mPresenter.getFeedbackReplyList(UserManager.getUser().getId(), feedbackId);

        // Starts the measurement that stores keyboardChatHeight, which sizes the comment popup and
        // its keyboard spacer.
        addOnSoftKeyBoardVisibleListener();
    }

    /**
     * Monitor the state of the software keyboard and obtain the height of the keyboard
     */
    private void addOnSoftKeyBoardVisibleListener() {
        //Monitor only once
        if (keyboardHeight > 0) {
            return;
        }
        //Get the most external view corresponding to the current activity
        final View decorView = getWindow().getDecorView();
        //Add GlobalLayoutListener listener
        ViewTreeObserver.OnGlobalLayoutListener listener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //Get the view area currently displayed in the view coordinate system
                Rect r = new Rect();
                // The visible frame loses the keyboard's height while the keyboard is up, so its
                // height compared with the decor view's height shows the keyboard state.
                decorView.getWindowVisibleDisplayFrame(r);
                //Height of the visible display area
                int keyboardHeightNew = r.bottom - r.top;
                int screenHeight = decorView.getHeight();

                //Monitor keyboard changes through the proportional relationship between visible height and screen height
                boolean isVisible = false;
                // Keyboard counts as shown when less than 80% of the decor height is visible; for
                // example, a frame of 1200 px in a decor of 2000 px gives 0.6.
                if (((double) keyboardHeightNew / screenHeight) < 0.8) {
                    isVisible = true;
                }

                //Read status bar height
                try {
                    Class<?> clazz = Class.forName("com.android.internal.R$dimen");
                    Object object = clazz.newInstance();
                    int height = Integer.parseInt(clazz.getField("status_bar_height").get(object).toString());
                    getApplicationContext().getResources().getDimensionPixelSize(height);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // A height is taken only on the change from hidden to shown; with the numbers
                // above it is 2000 - 1200 = 800 px, saved under keyboardChatHeight for later popup
                // sizing.
                if (isVisible && isVisible != isVisiableForLast) {
                    //Get the keyboard height
                    keyboardHeight = screenHeight - keyboardHeightNew;
                    SpUtils.putInt("keyboardChatHeight", keyboardHeight);
                    Log.i("keyboardHeight==1213==", keyboardHeight + "");
                }

                isVisiableForLast = isVisible;
            }
        };
        //Activate monitoring to listen for changes in the keyboard
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(listener);
    }

    @Override
    public void initView() {
        //Sending and receiving pictures and file callbacks
        response = (UploadCallback) this.mContext;
        //Set the layout manager for the recycler view
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // The feedback's own images are laid out four per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        binding.messageRecyclerView.setLayoutManager(linearLayoutManager);
        binding.picRecyclerView.setLayoutManager(gridLayoutManager);
        adapter = new ChatItemAdapter(this, messageListData, 2);
        picAdapter=new HomeHeaderAdapter(picList, binding.picRecyclerView,LayoutRes.pic_grid_item,18);
        binding.messageRecyclerView.setAdapter(adapter);
        binding.picRecyclerView.setAdapter(picAdapter);
        // Status 1 from the intent shows the completed view at once, before the reloaded list
        // confirms it in showFeedbackReplyList.
        if (feedbackStatus == 1) {
            //Processing is complete, hide the confirm button
            binding.completedView.setVisibility(View.VISIBLE);
            binding.confirmView.setVisibility(View.GONE);
        }

        // The popup must be built first, because the keyboard listener and the reply button use
        // popupWindowComment, et_comment and imm, which it creates.
        initCommentPopupWindow();
        initKeyboardLisener();
        // Requests temporary credentials; images picked before showAccessKeyResult has built the
        // client fail with a null link.
        getAccessKey();

        binding.backButton.setOnClickListener(v -> finish());
        binding.completeButton.setOnClickListener(v -> mPresenter.complateFeedBack(UserManager.getUser().getId(), feedbackId));
        binding.replyButton.setOnClickListener(view -> {
            // Opening the reply popup always starts in text mode: both flags are reset, the emoji
            // panel and send button are hidden, and the counter is shown.
            popupWindowComment.showAtLocation(binding.rootLayout, Gravity.BOTTOM, 0, 0);
            et_comment.setEnabled(true);
            et_comment.setFocusable(true);
            et_comment.requestFocus();
            isEmoji=false;
            isPic=false;
            if (iv_emoji!=null) {
                iv_emoji.setImageResource(MipmapRes.emoji_icon);
                iv_voice.setImageResource(MipmapRes.voice_icon);
                rl_content_part.setVisibility(View.VISIBLE);
                tvFeedbackNum.setVisibility(View.VISIBLE);
                emojiKeyboard.setVisibility(View.GONE);
                tv_send.setVisibility(View.GONE);

                // Above API 29 the spacer below the input row collapses to 0; on older versions it
                // reserves the stored keyboard height, or 0 if none was measured.
                if (Build.VERSION.SDK_INT > 29) {
                    rl_keyboard.getLayoutParams().height = 0;
                } else {
                    rl_keyboard.getLayoutParams().height = SpUtils.getInt("keyboardChatHeight", 0);
                }
            }
            // The keyboard is asked for 100 ms later, after the popup is shown and the field has
            // focus.
            new Handler().postDelayed(() -> {
                imm.showSoftInput(et_comment, 0);
            }, 100);

        });

    }

    //Obtain temporary pass
    private void getAccessKey() {
        mPresenter.getAccessKeyData();
    }

    private void initCommentPopupWindow() {
        // Display size in pixels; the width fills the popup across, and the height gives the 60%
        // fallback below.
        final int width = getWindowManager().getDefaultDisplay().getWidth();
        final int height = getWindowManager().getDefaultDisplay().getHeight();
        commentView = View.inflate(this, LayoutRes.comment_popup, null);

        rl_keyboard = commentView.findViewById(IdRes.keyboard_layout);

        // With a stored height the popup is that height plus an extra dimension (a larger one
        // above API 29); otherwise it uses a default dimension, or 60% of the display height on
        // older versions, e.g. 1200 px for a 2000 px display.
        if (SpUtils.getInt("keyboardChatHeight") != -1) {
            if (Build.VERSION.SDK_INT > 29) {
                popupWindowComment = new PopupWindow(commentView, width, SpUtils.getInt("keyboardChatHeight") + (int) getResources().getDimension(DimenRes.popup_extra_height_large));
            } else {
                popupWindowComment = new PopupWindow(commentView, width, SpUtils.getInt("keyboardChatHeight") + (int) getResources().getDimension(DimenRes.popup_extra_height));
            }
        } else {
            if (Build.VERSION.SDK_INT > 29) {
                popupWindowComment = new PopupWindow(commentView, width, (int) getResources().getDimension(DimenRes.popup_default_height));
                rl_keyboard.getLayoutParams().height = 0;
            } else {
                popupWindowComment = new PopupWindow(commentView, width, (int) (height * 0.6));
            }
        }

        // A background drawable together with outside-touchable lets a touch outside the popup
        // close it.
        popupWindowComment.setBackgroundDrawable(new BitmapDrawable());
        popupWindowComment.setOutsideTouchable(true);
        popupWindowComment.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A negative y is a touch above the popup's top edge; it hides the keyboard,
                // dismisses the popup and consumes the event.
                if (event.getY() < 0) {
                    //The keyboard is hidden
                    imm.hideSoftInputFromWindow(et_comment.getWindowToken(), 0);
                    popupWindowComment.dismiss();
                    return true;
                }
                return false;
            }
        });
        // Focusable so the EditText inside the popup can receive keyboard input.
        popupWindowComment.setFocusable(true);

        popupWindowComment.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Every dismissal hides the emoji panel, and the keyboard is hidden from a post to
                // the handler queue rather than inline.
                emojiKeyboard.setVisibility(View.GONE);
                //Turn off the keyboard
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        imm.hideSoftInputFromWindow(et_comment.getWindowToken(), 0);
                    }
                }, 0);
            }
        });

        // Set after the listeners above, which only read imm when they fire.
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        emojiKeyboard = commentView.findViewById(IdRes.emoji_keyboard_view);
        tvFeedbackNum = commentView.findViewById(IdRes.feedback_num_view);
        et_comment = commentView.findViewById(IdRes.comment_edit);
        // Keeps the character counter current; initListener adds a second watcher for the send
        // button state.
        et_comment.addTextChangedListener(new TextChangeWatcher());
        rl_content_part=commentView.findViewById(IdRes.content_part_layout);
        iv_voice=commentView.findViewById(IdRes.voice_button);

        // This button opens the image picker rather than anything voice related.
        iv_voice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openAlbum();
            }
        });
        contentview = commentView.findViewById(IdRes.content_container);
        // A tap on the container outside the input closes the keyboard and the popup.
        contentview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imm.hideSoftInputFromWindow(et_comment.getWindowToken(), 0);
                popupWindowComment.dismiss();
            }
        });
        tv_send = commentView.findViewById(IdRes.send_button);
        // Sends only non-empty text and only when a network is available, as reply type 1, then
        // closes the popup and clears the field.
        tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Submit comment
                if (NetworkSpeedCheck.isNetworkAvailable(ChatActivity.this)) {
                    if (!TextUtils.isEmpty(et_comment.getText().toString())) {
                        requestAddFeedbackReply(et_comment.getText().toString(), 1);
                        popupWindowComment.dismiss();
                        et_comment.setText("");//After sending, clear the text
                    }
                } else {
                    ToastUtils2.show(mContext.getResources().getString(StringRes.networkError), 0);
                }
            }
        });
        iv_emoji = commentView.findViewById(IdRes.emoji_button);
        // Made once outside the listener, so every tap on the emoji button goes through the same
        // isFastClick instance.
        AppUtils tziUtil = new AppUtils();
        iv_emoji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tziUtil.isFastClick(v.getId())) {
                    return;
                }
                //Update the height of the keyboard
                EventDataBean eventDataBean = new EventDataBean();
                eventDataBean.setCode(13);
                c_2.c().l(eventDataBean);

                isPic=false;

                iv_voice.setImageResource(MipmapRes.voice_icon);
                tv_send.setVisibility(View.GONE);
                rl_content_part.setVisibility(View.VISIBLE);
                tvFeedbackNum.setVisibility(View.VISIBLE);

                // Switching to emoji mode: the field is disabled, the keyboard is hidden and the
                // spacer takes the panel height, and 300 ms later the panel is filled, refreshed
                // and shown with the send button.
                if (!isEmoji) {
                    //Turn off auto pop-up keyboard function
                    et_comment.setEnabled(false);
                    //Turn off the keyboard
                    imm.hideSoftInputFromWindow(et_comment.getWindowToken(), 0);
                    rl_keyboard.getLayoutParams().height = (int) getResources().getDimension(DimenRes.keyboard_panel_height);
                    Handler delayhandler = new Handler();
                    delayhandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            iv_emoji.setImageResource(MipmapRes.keyboard_icon);
                            emojiKeyboard.setEditText(et_comment);
                            emojiKeyboard.setLists(EmojiData.getEmojiLists());
                            emojiKeyboard.refresh();
                            emojiKeyboard.setVisibility(View.VISIBLE);
                            tv_send.setVisibility(View.VISIBLE);
                        }
                    }, 300);
                    // The flag flips at once, not after the delay, so the next accepted tap takes
                    // the text branch.
                    isEmoji = true;
                } else {
                    //Turn on auto pop-up keyboard function
                    et_comment.setEnabled(true);
                    emojiKeyboard.setVisibility(View.GONE);
                    tv_send.setVisibility(View.GONE);
                    //Turn on the keyboard
                    et_comment.requestFocus();
                    if (Build.VERSION.SDK_INT > 29) {
                        rl_keyboard.getLayoutParams().height = 0;
                    } else {
                        rl_keyboard.getLayoutParams().height = SpUtils.getInt("keyboardChatHeight", 0);
                    }
                    Handler delayhandler = new Handler();
                    delayhandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            imm.showSoftInput(et_comment, 0);
                        }
                    }, 100);

                    imm.showSoftInput(et_comment, 0);
                    iv_emoji.setImageResource(MipmapRes.emoji_icon);
                    emojiKeyboard.setVisibility(View.GONE);
                    tv_send.setVisibility(View.GONE);

                    isEmoji = false;
                }
            }
        });
        emojiKeyboard.setEditText(et_comment);
        emojiKeyboard.setVisibility(View.GONE);

        // Must run after et_comment, emojiKeyboard, tv_send and iv_emoji are assigned, because its
        // listeners use them.
        initListener();
        // Three tip drawables must be loaded before bindEmoji hands them to the emoji keyboard.
        tips = new ArrayList<>();
        tips.add(getResources().getDrawable(DrawableRes.drawable_tip_1));
        tips.add(getResources().getDrawable(DrawableRes.drawable_tip_2));
        tips.add(getResources().getDrawable(DrawableRes.drawable_tip_3));
        bindEmoji();

    }

    /**
     * Observes the root layout; only a keyboard close has any effect.
     */
    private void initKeyboardLisener() {
        //Set keyboard monitoring
        SoftKeyboardObserver observer = new SoftKeyboardObserver(binding.rootLayout);
        observer.addSoftKeyboardStateListener(new SoftKeyboardObserver.KeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(final int keyboardHeight) {

            }

            @Override
            public void onSoftKeyboardClosed() {
                Log.e("isEmoji",isEmoji?"true":"false");
                // In text mode a closed keyboard also closes the popup; with the emoji panel
                // showing, the popup stays open.
                if (popupWindowComment != null && !isEmoji && !isPic) {
                    popupWindowComment.dismiss();
                }
            }
        });
    }

    private void initListener() {
        et_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the field returns to text mode and hides the emoji panel.
                isEmoji = false;
                if (iv_emoji != null) {
                    iv_emoji.setImageResource(MipmapRes.emoji_icon);

                }
                //Turn off the emoji keyboard
                emojiKeyboard.setVisibility(View.GONE);


            }
        });

        //Open the soft keyboard and enter text for change listening
        et_comment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    // Fires only when the text becomes exactly two characters long, such as the
                    // second typed character, not on every change.
                    if (s.length() == 2) {
                        //The keyboard height is modified
                        final EventDataBean eventDataBean = new EventDataBean();
                        eventDataBean.setCode(12);
                        c_2.c().l(eventDataBean);
                    }
                    // The send button is clickable and styled enabled only while there is text.
                    tv_send.setClickable(true);
                    tv_send.setBackgroundResource(DrawableRes.send_enabled_background);
                } else {
                    tv_send.setClickable(false);
                    tv_send.setBackgroundResource(DrawableRes.send_disabled_background);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        //Submit comments
        et_comment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //Submit information
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    //Check if the comments are empty
                    if (et_comment.getText().toString().isEmpty()) {
                        return true;
                    }
                    //Submit comment
                    if (NetworkSpeedCheck.isNetworkAvailable(ChatActivity.this)) {
                        int status = NetworkUtil.getNetworkState(ChatActivity.this);
                        // A network state of 1 shows the network error instead of sending; in both
                        // cases the keyboard is hidden and the field is cleared.
                        if (status == 1) {
                            ToastUtils2.show(mContext.getResources().getString(StringRes.networkError), 0);
                        } else {
                            requestAddFeedbackReply(et_comment.getText().toString(), 1);
                        }
                        InputMethodManager imm1 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(et_comment.getWindowToken(), 0);
                        et_comment.setText("");//After sending, clear the text
                    } else {
                        ToastUtils2.show(mContext.getResources().getString(StringRes.networkError), 0);
                    }

                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Passes the shared field, the tip drawables, the emoji lists and the layout values of 3
     * lines, 7 columns and padding 3 to the emoji keyboard.
     */
    private void bindEmoji() {
        emojiKeyboard.setEditText(et_comment);
        emojiKeyboard.setTips(tips);
        emojiKeyboard.setMaxLines(3);
        emojiKeyboard.setMaxColumns(7);
        emojiKeyboard.setLists(EmojiData.getEmojiLists());
        emojiKeyboard.setIndicatorPadding(3);

    }

    /**
     * The 188 passed last is the request code checked in onActivityResult; cb_choose_mode is set
     * true in initPresenter, so 2 is passed.
     */
    private void openAlbum() {
        j8.b_2.a(this)
                .j(n8.a_2.n())
                .r(themeId)
                .i(1)
                .j(1)
                .f(5)
                .p(cb_choose_mode ? 2 : 1)
                .m(false)
                .n(false)
                .b(false)
                .g(true)
                .h(true)
                .a(true)
                .q(true)
                .e(150, 150)
                .d(true)
                .k(100)
                .c(188);
    }

    /**
     * Submit a feedback reply
     */
    private void requestAddFeedbackReply(String content, int type) {
        // The loading dialog is closed again in showAddReplyResult or showErrorTip.
        LoadingSVGADialog.showDialogForLoading(this);
        // The sender is the current user and the third argument is empty; type 1 is text here, and
        // requestServer uses type 2 for joined image links.
        mPresenter.addReplyData(feedbackId, UserManager.getUser().getId(), "", content, type);
    }

    /**
     * Asynchronous upload
     *
     * @param filePath
     */
    public String asyncUpLoad(String cloudPath, String filePath) {
        // oss is built on a background thread once showAccessKeyResult has run. Until then, and
        // for empty paths or a failed upload, null is returned.
        if (TextUtils.isEmpty(cloudPath) || TextUtils.isEmpty(filePath) || oss == null) {
            return null;
        }
        // The put is made to the fixed bucket with cloudPath as the object key and the local file
        // as its source; because the method blocks below, callers run it from doInBackground.
        PutObjectRequest put = new PutObjectRequest("bostan", cloudPath, filePath);

        //Set upload progress callback
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });
        // The callback only logs success and shows a failure toast on the UI thread; the returned
        // link depends on the blocking wait further down, not on this callback.
        OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback = new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                OssConfig.endpoint.replace("oss-cn", "bostan.oss-cn");
                Log.d("PutObject", "UploadSuccess");
                Log.d("ETag", result.getETag());
                Log.d("RequestId", result.getRequestId());
                Log.e("PutObject", String.valueOf(result.getServerCallbackReturnBody()));
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                runOnUiThread(() -> Toast.makeText(ChatActivity.this, getResources().getString(StringRes.uploadFailed), Toast.LENGTH_LONG).show());
                // Request exception
                if (clientException != null) {
                    // Client side exception, such as network exception
                    clientException.printStackTrace();
                }
                if (serviceException != null) {
                    // Service side exception
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
            }
        };
        OSSAsyncTask<PutObjectResult> task = oss.asyncPutObject(put, callback);
        // This waits for the put above to finish. A failed upload returns null.
        try {
            task.getResult();
        } catch (ClientException | ServiceException e) {
            return null;
        }
        //Obtain Object URL
        String url = oss.presignPublicObjectURL("bostan", cloudPath);
        Log.e("T0", url);
        Log.e("T", String.format("PublicObjectURL:%s", url));
        return url;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an accepted result for request code 188 from openAlbum is handled.
        if (resultCode == RESULT_OK && requestCode == 188) {
            //After selecting pictures, upload each file
            selectList = j8.b_2.g(data);
            // imgPaths is cleared once the reply is answered or fails, or when no upload gave a
            // link.
            for (int i = 0; i < selectList.size(); i++) {
                imgPaths.add(selectList.get(i).u());
            }

            // A path is marked last when it equals the final path. execute() runs AsyncTasks one
            // after another on the serial executor, so the task marked last also reports last; if
            // the final path was picked more than once, each copy is marked.
            for (int i = 0; i < imgPaths.size(); i++) {
                if (imgPaths.get(i).equals(imgPaths.get(imgPaths.size() - 1))) {
                    asyncUploads(imgPaths.get(i),true);

                }else{
                    asyncUploads(imgPaths.get(i),false);
                }

            }
        }
    }
    /**
     * The two branches differ only in the second execute argument, "true" or "false", which
     * doInBackground turns into falgs for processFinish.
     */
    private void asyncUploads(String imgPath,boolean falg){

        if(falg){
            new AsyncTask<String, Void, String>() {
                private boolean falgs=false;
                @Override
                //Executing this method within an asynchronous task
                public String doInBackground(String... strings) {
                    String objectName = OssConfig.getObjectKey(imgPath);
                    // Blocks until the upload finishes; the result is null for an empty path, a
                    // missing client or a failed put.
                    String url=asyncUpLoad(objectName, imgPath);
                    Log.e("TAG", "onActivityResult: " + imgPath);

                    if(strings[1].equals("true")){
                        falgs=true;
                    }

                    Log.e("upLoadImage===", String.valueOf(url));// The response here is what the onPostExecute method below receives
                    return url;
                }

                @Override
                //Used to return to the main thread, you can update the UI here to inform the user of the upload status, such as progress updates.
                public void onPostExecute(String s) {
                    // onPostExecute runs on the main thread, so processFinish and the lists it
                    // changes are touched only there.
                    response.processFinish(s,falgs);
                }
            }.execute(imgPath,"true");
        }else{
            new AsyncTask<String, Void, String>() {
                private boolean falgs=false;
                @Override
                //Executing this method within an asynchronous task
                public String doInBackground(String... strings) {
                    String objectName = OssConfig.getObjectKey(imgPath);
                    String url=asyncUpLoad(objectName, imgPath);
                    Log.e("TAG", "onActivityResult: " + imgPath);

                    if(strings[1].equals("true")){
                        falgs=true;
                    }

                    Log.e("upLoadImage===", String.valueOf(url));// The response here is what the onPostExecute method below receives
                    return url;
                }

                @Override
                //Used to return to the main thread, you can update the UI here to inform the user of the upload status, such as progress updates.
                public void onPostExecute(String s) {
                    // Same hand-off as above, but with falgs left false, so processFinish only
                    // stores the link.
                    response.processFinish(s,falgs);
                }
            }.execute(imgPath,"false");
        }

    }
    @Override
    public void onResume() {
        super.onResume();
        // An open reply popup is closed whenever the activity resumes.
        if (popupWindowComment != null) {
            popupWindowComment.dismiss();
        }
    }

    @Override
    public void processFinish(String output, boolean flag) {
        // Each link is collected; a failed upload (null) adds none. Only the final upload sends the
        // joined list, so one reply carries all the images picked in one go; with no link it sends
        // nothing and drops the picked paths.
        if(output != null){
            urls.add(output);
        }
        // For example, with three images where the second upload fails, urls holds two links when
        // the third call arrives with flag true, and one reply carries both links.
        if(flag && !urls.isEmpty()){
            requestServer();
        }else if(flag){
            imgPaths.clear();
        }
        Log.d("URL_LIST",urls.toString());
    }

    public void requestServer() {
        // All collected links become one string, sent as a type 2 reply for the current feedback.
        String temp =ListJoiner.join(urls);
        Log.d("TEMP",urls.toString());
        LoadingSVGADialog.showDialogForLoading(this);
        mPresenter.addReplyData(feedbackId, UserManager.getUser().getId(), "", temp, 2);
    }

    @Override
    public void showAccessKeyResult(ResultBean resultBean) {
        Gson gson = new Gson();
        // The generic data is converted to JSON and read back as AccessKeyDataBean to get typed
        // credential fields.
        AccessKeyDataBean accessKeyData = gson.fromJson(gson.toJson(resultBean.getData()), AccessKeyDataBean.class);
        String accessKeyId1 = accessKeyData.getAccessKeyId();
        String accessKeySecret1 = accessKeyData.getAccessKeySecret();
        String securityToken1 = accessKeyData.getSecurityToken();
        accessKeyData.getExpiration();
        final String accessKeyId = accessKeyId1;
        final String accessKeySecret = accessKeySecret1;
        final String securityToken = securityToken1;
        // The client is built on a new thread; until it is assigned to oss, uploads return null.
        new Thread(new Runnable() {
            @Override
            public void run() {
                OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken) {
                    @Override
                    public OSSFederationToken getFederationToken() {
                        return super.getFederationToken();
                    }
                };
                ClientConfiguration conf = new ClientConfiguration();
                // Timeouts of 15 000 ms for connect and socket, at most 5 concurrent requests and
                // 2 retries.
                conf.setConnectionTimeout(15 * 1000); // Connection timeout, 15 seconds
                conf.setSocketTimeout(15 * 1000); // Socket timeout, 15 seconds
                conf.setMaxConcurrentRequest(5); // Maximum number of concurrent requests
                conf.setMaxErrorRetry(2); // Number of failed retries
                OSSLog.enableLog();
                oss = new OSSClient(ChatActivity.this, OssConfig.endpoint, credentialProvider, conf);
            }
        }).start();
    }

    @Override
    public void showAddReplyResult(ResultBean resultBean) {
        LoadingSVGADialog.cancelDialogForLoading();
        // The lists are emptied whether or not the server accepted the reply, so the next pick
        // starts from nothing.
        urls.clear();
        imgPaths.clear();
        selectList.clear();

        // On code 200 the popup and keyboard close and the thread is reloaded; any other code only
        // shows the server message.
        if (resultBean.getCode() == 200) {
            // Cleared before the reload because showFeedbackReplyList appends rather than
            // replaces.
            messageListData.clear();
            //Successfully submitted and refreshed the list
            imm.hideSoftInputFromWindow(et_comment.getWindowToken(), 0);
            popupWindowComment.dismiss();
            //Show loading
            LoadingSVGADialog.showDialogForLoading(this);
            mPresenter.getFeedbackReplyList(UserManager.getUser().getId(), feedbackId);
        } else {
            ToastUtils2.show(resultBean.getMsg(), Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void showComplateFeedBack(ResultBean data) {
        // Only a 200 response swaps the confirm view for the completed view; other codes leave the
        // screen as it is.
        if (data.getCode() == 200) {
            binding.confirmView.setVisibility(View.GONE);
            binding.completedView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {
        // Any presenter error closes the loading dialog started for a list load or a reply.
        LoadingSVGADialog.cancelDialogForLoading();
        // As in showAddReplyResult, a failed reply starts the next selection from empty lists.
        urls.clear();
        imgPaths.clear();
    }

    /**
     * Set true once any loaded reply has userType 2 and never set back, so it stays true across
     * reloads.
     */
    private boolean isCustomer = false;

    @Override
    public void showFeedbackReplyList(ResultBean resultBean) {
        //Remove loading animation
        LoadingSVGADialog.cancelDialogForLoading();
        if (resultBean.getCode() == 200) {
            Gson gson = new Gson();
            MessageListBean data = gson.fromJson(gson.toJson(resultBean.getData()), MessageListBean.class);
            // The header shows the feedback's creation time and text above the image grid.
            binding.timeText.setText(TimeFormatUtil.formatTime(data.getCreateTimeStamp()));
            binding.contentText.setText(data.getContent());
            Log.e("feedbackImage==",data.getImageUrl());
            String temp = data.getImageUrl();
            // Spaces are removed and the rest is split on commas, e.g. "a.jpg, b.jpg" gives two
            // entries. An empty string splits into one empty entry, so the isEmpty check, not the
            // size check, is what hides the grid.
            String temp_=temp.replace(" ", "");

            picList.clear();
            picList.addAll(Arrays.asList(temp_.split(",")));

            if(TextUtils.isEmpty(temp_)|| picList.size()==0){
                binding.picRecyclerView.setVisibility(View.GONE);
            }
            picAdapter.notifyDataSetChanged();
            //Feedback details
            if (data.getReplyList() != null && data.getReplyList().size() > 0) {
                //Data exists, display data
                messageListData.addAll(data.getReplyList());
                adapter.notifyDataSetChanged();
                // Scrolls to the newest reply after the list is filled.
                binding.messageRecyclerView.scrollToPosition(messageListData.size() - 1);
                binding.messageRecyclerView.setVisibility(View.VISIBLE);
                binding.emptyView.setVisibility(View.GONE);
                // The complete button is shown only when some reply has userType 2.
                for (int i = 0; i < messageListData.size(); i++) {
                    if (messageListData.get(i).getUserType() == 2) {
                        isCustomer = true;
                    }
                }
                if (isCustomer) {
                    binding.completeButton.setVisibility(View.VISIBLE);
                } else {
                    binding.completeButton.setVisibility(View.GONE);
                }
            } else {
                // With no replies the empty view takes the place of the list, and the complete
                // button is hidden.
                binding.messageRecyclerView.setVisibility(View.GONE);
                binding.emptyView.setVisibility(View.VISIBLE);
                binding.completeButton.setVisibility(View.GONE);
            }
            // The server status decides the confirm view here, overriding what initView set from
            // the intent.
            if (data.getStatus() == 1) {
                //Processing is complete, hide the confirm button
                binding.confirmView.setVisibility(View.GONE);
            } else {
                binding.confirmView.setVisibility(View.VISIBLE);
            }
        }
    }
    /**
     * Writes the length as "n/200" into the counter after each edit, e.g. 45/200, and switches its
     * color at 200 characters or more.
     */
    public class TextChangeWatcher implements TextWatcher {
        private CharSequence temp;//Current text of the input
        private int editStart;
        private int editEnd;

        private TextChangeWatcher() {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Keeps the text from onTextChanged; afterTextChanged reads its length for the color
            // check.
            temp = s;
        }

        @Override
        public void afterTextChanged(Editable s) {
            tvFeedbackNum.setText(s.length()+"/200");
            // At 200 characters or more the counter uses the over-limit color; below that, the
            // normal color.
            if (temp.length() >= 200) {
                tvFeedbackNum.setTextColor(getResources().getColor(ColorRes.color_over_limit));
            } else {
                tvFeedbackNum.setTextColor(getResources().getColor(ColorRes.color_normal));
            }
        }

    }
}
