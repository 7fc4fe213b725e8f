/*
 * Shows one feedback thread: its original text, pictures and replies, plus a bottom popup for
 * posting text or picture replies. initPresenter reads the feedback id and status from the intent
 * and asks the presenter for the thread, which comes back in showFeedbackReplyList and fills the
 * header and messageListData. Text replies go through requestAddFeedbackReply as type 1. Picked
 * pictures take the path onActivityResult, asyncUploads, asyncUpLoad, processFinish and
 * requestServer, and are sent as type 2. A successful reply clears the list and reloads the
 * thread. A global layout listener saves the measured soft keyboard height, which sizes the popup
 * and its keyboard spacer.
 */
package com.sytavik.kcastle.ui.activity;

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
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.sytavik.bostan.R;
import com.sytavik.kcastle.base.BaseActivity;
import com.sytavik.kcastle.bean.AccessKeyDataBean;
import com.sytavik.kcastle.bean.EventDataBean;
import com.sytavik.kcastle.bean.MessageBean;
import com.sytavik.kcastle.bean.MessageListBean;
import com.sytavik.kcastle.bean.ResultBean;
import com.sytavik.kcastle.contract.FeedbackContract;
import com.sytavik.kcastle.emojikeyboard.EmojiKeyboard;
import com.sytavik.kcastle.model.FeedbackModel;
import com.sytavik.kcastle.presenter.FeedbackPresenter;
import com.sytavik.kcastle.ui.adapter.ChatItemAdapter;
import com.sytavik.kcastle.ui.adapter.HomeHeaderAdapter;
import com.sytavik.kcastle.view.LoadingSVGADialog;

import app.callback.FinishListener;
import app.loadingtip.ToastUtil2;
import app.network.AppConfig;
import app.util.AppUtils;
import app.util.ClickGuard;
import app.util.DateUtil;
import app.util.EmojiRanges;
import app.util.NetworkUtils2;
import app.util.OssPaths;
import app.util.PrefUtil;
import app.util.SoftKeyboardWatcher;

import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * Also acts as the FinishListener for its own upload tasks, which report each uploaded link
 * through processFinish.
 */
public class ChatActivity extends BaseActivity<FeedbackPresenter, FeedbackModel> implements FeedbackContract.View, FinishListener {
    public ImageView ivBack;
    public RecyclerView rvChatList;
    public LinearLayout llSolveContinue;
    public ChatItemAdapter adapter;
    public PopupWindow popupWindowComment;
    public View commentView;
    public RelativeLayout rl_content_part;
    public EditText et_comment;
    public TextView tv_send;
    public TextView tvFeedbackNum;
    public ImageView iv_emoji;
    public ImageView iv_voice;
    public com.sytavik.kcastle.emojikeyboard.EmojiKeyboard emojiKeyboard;
    public TextView tvContinueAsk;
    public TextView tvSolved;
    /**
     * Id of the thread shown, read from the intent; 0 when the extra is absent. Every presenter
     * call uses it.
     */
    public int feedbackId;
    /**
     * The same list is handed to ChatItemAdapter, so it is changed in place and then the adapter
     * is notified.
     */
    public List<MessageBean> messageListData = new ArrayList<>();
    /**
     * Keyboard visibility seen on the previous layout pass, so a height is saved only when the
     * keyboard goes from hidden to shown.
     */
    public boolean isVisiableForLast;
    /**
     * Once above 0, addOnSoftKeyBoardVisibleListener returns without adding a listener.
     */
    public int keyboardHeight;
    public View rl_keyboard;
    public TextView tvNoFeedback;
    public InputMethodManager imm;
    public ImageView ivOk;
    public RelativeLayout rlFeedbackContent;
    public TextView tvFeedbackTime;
    public TextView tvFeedbackContent;
    public RecyclerView recyclePic;
    public HomeHeaderAdapter picAdapter;
    public List<String> picList = new ArrayList<>();
    public LinearLayout contentview;
    public RelativeLayout rl_root;
    /**
     * Three drawables handed to the emoji keyboard through setTips in bindEmoji.
     */
    public List<Drawable> tips;
    /**
     * While isEmoji or isPic is true, a closing soft keyboard does not dismiss the popup.
     */
    public boolean isEmoji = false;
    public boolean isPic = false;
    public int themeId;
    /**
     * Set true in getLayoutId, which makes openAlbum pass selection mode 2.
     */
    public boolean cb_choose_mode;
    public List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Picked file paths. onActivityResult appends to it and starts one upload for each entry.
     */
    public ArrayList<String> imgPaths = new ArrayList<>();
    /**
     * Stays null until the thread started in showAccessKeyResult builds it; asyncUpLoad returns
     * null until then.
     */
    public OSSClient oss;
    /**
     * Receives processFinish from each upload task, on the UI thread.
     */
    public FinishListener response = null;
    /**
     * Links from finished uploads, joined and sent by requestServer.
     */
    public ArrayList<String> urls = new ArrayList<String>();
    /**
     * Status from the intent; 1 shows ivOk and hides the continue/solved bar at start.
     */
    public int feedbackStatus;
    /**
     * Set once any reply has userType 2 and not reset on reload, so tvSolved stays visible after
     * it is first shown.
     */
    public boolean isCustomer = false;
    public RelativeLayout rlLayoutBar;

    /**
     * Besides the layout id, sets themeId and cb_choose_mode, which openAlbum reads later.
     */
    @Override
    public int getLayoutId() {
        // 主题
        themeId = R.style.picture_default_style;
        // 是否单选或多选
        cb_choose_mode = true;
        return R.layout.activity_chat;
    }

    @Override
    public void initPresenter() {
        // The view and model must be bound before any presenter request below.
        mPresenter.setVM(this, mModel);

        feedbackId = getIntent().getIntExtra("feedbackId", 0);
        feedbackStatus = getIntent().getIntExtra("feedbackStatus", 0);

        // The presenter's reply or error closes this dialog through showFeedbackReplyList or
        // showErrorTip.
        LoadingSVGADialog.showDialogForLoading(ChatActivity.this);
        mPresenter.getFeedbackReplyList(AppConfig.getUser().getId(), feedbackId);

        // Starts measuring keyboard height early, so the value is in prefs before the popup is
        // first sized on a later launch.
        addOnSoftKeyBoardVisibleListener();
    }

    /**
     * Requests temporary storage credentials; the answer arrives in showAccessKeyResult.
     */
    private void getAccessKey() {
        mPresenter.getAccessKeyData();

    }

    @Override
    public void initView() {
        // Uploads report back through this listener, taken from mContext.
        response = (FinishListener) mContext;

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Feedback pictures are shown four to a row.
        GridLayoutManager gridmanager = new GridLayoutManager(this, 4);
        rvChatList.setLayoutManager(layoutManager);
        recyclePic.setLayoutManager(gridmanager);
        adapter = new ChatItemAdapter(ChatActivity.this, messageListData, 2);
        picAdapter = new HomeHeaderAdapter(picList, recyclePic, R.layout.item_feedback_pic, 18);
        rvChatList.setAdapter(adapter);
        recyclePic.setAdapter(picAdapter);

        // A solved thread shows the solved mark instead of the continue/solved buttons.
        if (feedbackStatus == 1) {
            ivOk.setVisibility(View.VISIBLE);
            llSolveContinue.setVisibility(View.GONE);
        }
        // The popup must be built first, because it creates imm, et_comment and the emoji views
        // that later listeners and callbacks use.
        initCommentPopupWindow();
        initKeyboardLisener();
        getAccessKey();
    }

    /**
     * 初始化评论弹框
     */
    private void initCommentPopupWindow() {
        // The popup spans the full display width. Its height is chosen below from the saved
        // keyboard height, when present, and the API level.
        int width = getWindowManager().getDefaultDisplay().getWidth();
        int height = getWindowManager().getDefaultDisplay().getHeight();
        commentView = View.inflate(this, R.layout.comment_dialog_layout, null);

        rl_keyboard = commentView.findViewById(R.id.rl_keyboard);
        //如果软键盘高度存在，则为popupWindow设置该高度为height
        if (PrefUtil.getIntOrMinusOne("keyboardChatHeight") != -1) {
            if (Build.VERSION.SDK_INT > 29) {
                popupWindowComment = new PopupWindow(commentView,
                        width, PrefUtil.getIntOrMinusOne("keyboardChatHeight") + (int) getResources().getDimension(R.dimen.dp_10));
            } else {
                popupWindowComment = new PopupWindow(commentView,
                        width, PrefUtil.getIntOrMinusOne("keyboardChatHeight") + (int) getResources().getDimension(R.dimen.dp_60));
            }

        } else {
            // With no saved height, API levels above 29 use a fixed dp_270 and collapse the
            // keyboard spacer to 0. Older levels use 60% of the display height, for example 1200
            // px of 2000.
            if (Build.VERSION.SDK_INT > 29) {
                popupWindowComment = new PopupWindow(commentView,
                        width, (int) getResources().getDimension(R.dimen.dp_270));

                rl_keyboard.getLayoutParams().height = 0;

            } else {
                popupWindowComment = new PopupWindow(commentView,
                        width, (int) (height * 0.6));
            }

        }
        // A background drawable lets outside touches dismiss the popup, together with
        // setOutsideTouchable.
        popupWindowComment.setBackgroundDrawable(new BitmapDrawable());
        popupWindowComment.setOutsideTouchable(true);//设置点击外部可取消
        // 点击弹框上方区域时收起键盘并关闭弹框
        popupWindowComment.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                float y = event.getY();
                if (y < 0) {
                    imm.hideSoftInputFromWindow(et_comment.getWindowToken(), 0);
                    popupWindowComment.dismiss();
                    return true;
                }
                return false;
            }
        });
        popupWindowComment.setFocusable(true);//获取焦点
        // Each dismissal hides the emoji panel and then hides the soft keyboard from a posted
        // runnable, after the dismiss has run.
        popupWindowComment.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                emojiKeyboard.setVisibility(View.GONE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        imm.hideSoftInputFromWindow(et_comment.getWindowToken(), 0);
                    }
                }, 0);
            }
        });
        // Assigned here, before the popup can be shown, so the listeners set above find it
        // non-null when they run.
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        emojiKeyboard = commentView.findViewById(R.id.emojiKeyboard);
        tvFeedbackNum = commentView.findViewById(R.id.tv_feedback_num);
        et_comment = commentView.findViewById(R.id.et_comment);//输入框
        // This watcher updates the character counter; a second watcher in initListener enables or
        // disables the send button.
        TextChangeWatcher textChangeWatcher = new TextChangeWatcher();
        et_comment.addTextChangedListener(textChangeWatcher);
        rl_content_part = commentView.findViewById(R.id.rl_content_part);
        iv_voice = commentView.findViewById(R.id.iv_voice);
        // The picture button opens the album instead of recording.
        iv_voice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAlbum();
            }
        });
        contentview = commentView.findViewById(R.id.contentview);
        // Tapping the popup's outer content area closes it, as a tap above it does.
        contentview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imm.hideSoftInputFromWindow(et_comment.getWindowToken(), 0);
                popupWindowComment.dismiss();
            }
        });
        tv_send = commentView.findViewById(R.id.tv_send);//发送按钮
        // Sends only with a network connection and non-empty text, as a type 1 reply, then closes
        // the popup and clears the field.
        tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils2.isNetworkConnected(ChatActivity.this)) {
                    if (!TextUtils.isEmpty(et_comment.getText().toString())) {
                        requestAddFeedbackReply(et_comment.getText().toString(), 1);
                        popupWindowComment.dismiss();
                        et_comment.setText("");
                    }
                } else {
                    ToastUtil2.showToast(mContext.getResources().getString(R.string.the_network_is_unavailable), 0);
                }

            }
        });
        iv_emoji = commentView.findViewById(R.id.iv_emoji);//表情按钮
        // Taps on the same view id in quick succession are dropped, so one burst of taps toggles
        // the emoji state only once.
        ClickGuard clickGuard = new ClickGuard();
        iv_emoji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickGuard.isRapidRepeat(v.getId())) return;

                // Posts an event with code 13 on the default EventBus before switching modes.
                EventDataBean eventDataBean = new EventDataBean();
                eventDataBean.setCode(13);
                EventBus.getDefault().post(eventDataBean);

                // Entering or leaving emoji mode always clears picture mode and resets its icon.
                isPic = false;
                iv_voice.setImageResource(R.mipmap.keyboard_pic);

                tv_send.setVisibility(View.GONE);
                rl_content_part.setVisibility(View.VISIBLE);
                tvFeedbackNum.setVisibility(View.VISIBLE);

                // 表情切换
                if (!isEmoji) {
                    et_comment.setEnabled(false);
                    imm.hideSoftInputFromWindow(et_comment.getWindowToken(), 0);
                    rl_keyboard.getLayoutParams().height = (int) getResources().getDimension(R.dimen.dp_206);
                    new Handler().postDelayed(new Runnable() {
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
                    isEmoji = true;
                } else {
                    et_comment.setEnabled(true);
                    emojiKeyboard.setVisibility(View.GONE);

                    tv_send.setVisibility(View.GONE);

                    et_comment.requestFocus();
                    if (Build.VERSION.SDK_INT > 29) {
                        rl_keyboard.getLayoutParams().height = 0;
                    } else {
                        // On older APIs, the spacer is set back to the saved keyboard height, or
                        // 0 if no height was ever saved.
                        rl_keyboard.getLayoutParams().height = PrefUtil.getInt("keyboardChatHeight", 0);
                    }

                    // The keyboard request is made now and again 100 ms later, after focus has
                    // been requested.
                    new Handler().postDelayed(new Runnable() {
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
        // The emoji keyboard writes into et_comment and starts hidden.
        emojiKeyboard.setEditText(et_comment);
        emojiKeyboard.setVisibility(View.GONE);
        initListener();
        // tips must be filled before bindEmoji, which hands the list to the keyboard.
        tips = new ArrayList<Drawable>();
        tips.add(getResources().getDrawable(R.drawable.icon_emoji_1));
        tips.add(getResources().getDrawable(R.drawable.icon_emoji_3));
        tips.add(getResources().getDrawable(R.drawable.icon_emoji_2));

        bindEmoji();
    }

    /**
     * 初始化软键盘监听
     */
    private void initKeyboardLisener() {
        // Watches the root layout for keyboard changes. Only closing is handled: the popup is
        // dismissed unless emoji or picture mode hid the keyboard on purpose.
        new SoftKeyboardWatcher(rl_root).addListener(new SoftKeyboardWatcher.SoftKeyboardListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardSize) {

            }

            @Override
            public void onSoftKeyboardClosed() {

                Log.e("isEmoji", isEmoji ? "true" : "false");
                if (popupWindowComment != null && !isEmoji && !isPic) {
                    popupWindowComment.dismiss();
                }

            }
        });
    }

    /**
     * 输入框监听
     */
    private void initListener() {
        // Tapping the field returns to text mode: emoji flag off, icon reset, panel hidden.
        et_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isEmoji = false;
                if (iv_emoji != null) {
                    iv_emoji.setImageResource(R.mipmap.keyborad_emoji);
                }
                emojiKeyboard.setVisibility(View.GONE);
            }
        });
        et_comment.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Any text makes the send button clickable with its active background; empty text
                // makes it gray and unclickable.
                if (!TextUtils.isEmpty(s)) {
                    // Fires each time the text length becomes exactly 2, such as after typing a
                    // second character or deleting down to two.
                    if (s.length() == 2) {
                        EventDataBean eventDataBean = new EventDataBean();
                        eventDataBean.setCode(12);
                        EventBus.getDefault().post(eventDataBean);
                    }
                    tv_send.setClickable(true);
                    tv_send.setBackgroundResource(R.drawable.shape_send);
                } else {
                    tv_send.setClickable(false);
                    tv_send.setBackgroundResource(R.drawable.shape_send_gray);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The keyboard's send action is always consumed, even on empty text. With no network, a
        // toast is shown and the text is kept.
        et_comment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    //关闭软键盘
                    if (!et_comment.getText().toString().isEmpty()) {
                        if (NetworkUtils2.isNetworkConnected(ChatActivity.this)) {
                            // When getNetworkType returns 1, the unavailable toast is shown
                            // instead of sending, but the keyboard is still hidden and the field
                            // cleared.
                            if (NetworkUtils2.getNetworkType(ChatActivity.this) == 1) {
                                ToastUtil2.showToast(mContext.getResources().getString(R.string.the_network_is_unavailable), 0);
                            } else {
                                requestAddFeedbackReply(et_comment.getText().toString(), 1);
                            }
                            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                            ChatActivity.this.imm.hideSoftInputFromWindow(et_comment.getWindowToken(), 0);
                            et_comment.setText("");
                        } else {
                            ToastUtil2.showToast(mContext.getResources().getString(R.string.the_network_is_unavailable), 0);
                        }
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Configures the emoji keyboard: target field, tab tips, pages of 3 rows by 7 columns, and
     * groups from EmojiRanges.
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
     * Keeps the counter under the field in step with the text, against a 200-character mark.
     */
    public class TextChangeWatcher implements TextWatcher {
        // 输入时的状态
        public CharSequence temp;
        public int editStart;
        public int editEnd;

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
            // 显示字数
            tvFeedbackNum.setText(s.length() + "/" + "200");
            // temp is set in onTextChanged, which runs before afterTextChanged for the same edit.
            // For example, 150 characters show "150/200" in gray, and 200 or more turn it red.
            if (temp.length() >= 200) {
                tvFeedbackNum.setTextColor(getResources().getColor(R.color.color_E11E1E));
            } else {
                tvFeedbackNum.setTextColor(getResources().getColor(R.color.color_999999));
            }
        }
    }

    /**
     * Every reply request shows the loading dialog; showAddReplyResult or showErrorTip closes it.
     */
    private void requestAddFeedbackReply(String replyMessage, int type) {
        LoadingSVGADialog.showDialogForLoading(ChatActivity.this);
        mPresenter.addReplyData(feedbackId, AppConfig.getUser().getId(), "", replyMessage, type);

    }

    /**
     * Returning to the screen, for example from the picture picker, always leaves the popup
     * closed.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (popupWindowComment != null) {
            popupWindowComment.dismiss();
        }
    }

    /**
     * Loading is shown and closed directly through LoadingSVGADialog, so these presenter hooks do
     * nothing.
     */
    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    /**
     * Any failed request only closes the loading dialog; msg is not displayed.
     */
    @Override
    public void showErrorTip(String msg) {
        LoadingSVGADialog.cancelDialogForLoading();
        // As in showAddReplyResult, a failed reply starts the next selection from empty lists.
        urls.clear();
        imgPaths.clear();
    }

    @Override
    public void showFeedbackReplyList(ResultBean resultBean) {
        LoadingSVGADialog.cancelDialogForLoading();
        // Only code 200 updates the screen; the dialog above is closed in every case.
        if (resultBean.getCode() == 200) {
            // The untyped data is turned back into JSON and parsed as MessageListBean, giving a
            // typed bean from the generic result.
            Gson jsonUtils = new Gson();
            String s = jsonUtils.toJson(resultBean.getData());
            MessageListBean message = (MessageListBean) jsonUtils.fromJson(s, new TypeToken<MessageListBean>() {
            }.getType());
            tvFeedbackTime.setText(DateUtil.formatDateTime(message.getCreateTimeStamp()));
            tvFeedbackContent.setText(message.getContent());

            Log.e("feedbackImage==", message.getImageUrl());
            // Spaces are removed before splitting on commas, so "a.jpg, b.jpg" gives two entries.
            String feedbackImage = message.getImageUrl().replace(" ", "");

            picList.clear();
            picList.addAll(Arrays.asList(feedbackImage.split(",")));
            // An empty string still splits into one empty entry, so the string itself is checked
            // to hide the grid. Nothing here shows it again.
            if (TextUtils.isEmpty(feedbackImage) || picList.size() == 0) {
                recyclePic.setVisibility(View.GONE);
            }
            picAdapter.notifyDataSetChanged();

            if (message.getReplyList() != null && message.getReplyList().size() > 0) {
                // Appending is safe because showAddReplyResult clears the list before each reload.
                messageListData.addAll(message.getReplyList());
                adapter.notifyDataSetChanged();
                rvChatList.scrollToPosition(messageListData.size() - 1);
                rvChatList.setVisibility(View.VISIBLE);
                tvNoFeedback.setVisibility(View.GONE);
                // Any reply with userType 2 makes the solved button available.
                for (int i = 0; i < messageListData.size(); i++) {
                    if (messageListData.get(i).getUserType() == 2) {
                        isCustomer = true;
                    }
                }
                if (isCustomer) {
                    tvSolved.setVisibility(View.VISIBLE);
                } else {
                    tvSolved.setVisibility(View.GONE);
                }
            } else {
                rvChatList.setVisibility(View.GONE);
                tvNoFeedback.setVisibility(View.VISIBLE);
                tvSolved.setVisibility(View.GONE);
            }

            if (message.getStatus() == 1) {
                // 已问题解决
                llSolveContinue.setVisibility(View.GONE);
            } else {
                // 未问题解决
                llSolveContinue.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void showAddReplyResult(ResultBean resultBean) {
        LoadingSVGADialog.cancelDialogForLoading();

        // Upload state is cleared on every answer, so the next picture pick starts fresh.
        urls.clear();
        imgPaths.clear();
        selectList.clear();

        if (resultBean.getCode() == 200) {
            // On success the list is emptied and the whole thread reloaded, so the new reply
            // appears in server order.
            messageListData.clear();
            imm.hideSoftInputFromWindow(et_comment.getWindowToken(), 0);
            popupWindowComment.dismiss();

            LoadingSVGADialog.showDialogForLoading(ChatActivity.this);
            mPresenter.getFeedbackReplyList(AppConfig.getUser().getId(), feedbackId);
        } else {
            ToastUtil2.showToast(resultBean.getMsg(), 0);
        }
    }

    @Override
    public void showComplateFeedBack(ResultBean resultBean) {
        // A successful solve hides the buttons and shows the solved mark without reloading.
        if (resultBean.getCode() == 200) {
            llSolveContinue.setVisibility(View.GONE);
            ivOk.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showAccessKeyResult(ResultBean result) {
        // Same JSON round trip as the reply list, here into the credential bean.
        Gson jsonUtils = new Gson();
        String s = jsonUtils.toJson(result.getData());
        AccessKeyDataBean accessKeyDataBean = jsonUtils.fromJson(s, AccessKeyDataBean.class);

        final String accessKeyId = accessKeyDataBean.getAccessKeyId();
        final String accessKeySecret = accessKeyDataBean.getAccessKeySecret();
        final String securityToken = accessKeyDataBean.getSecurityToken();
        final String expiration = accessKeyDataBean.getExpiration();

        // The client is built off the UI thread. oss is assigned there, so uploads started earlier
        // get null from asyncUpLoad.
        new Thread(new Runnable() {
            @Override
            public void run() {
                OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken) {
                    @Override
                    public OSSFederationToken getFederationToken() {
                        return super.getFederationToken();
                    }
                };

                ClientConfiguration conf = new ClientConfiguration();
                conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
                conf.setSocketTimeout(15 * 1000); // socket超时15秒
                conf.setMaxConcurrentRequest(5); // 最大并发请求数
                conf.setMaxErrorRetry(2); // 失败后最大重试次数
                conf.setIpWithHeader(OssPaths.ossIpWithHeader);

                // Turns on the storage SDK's own logging.
                OSSLog.enableLog();

                // All uploads from this screen use this client and the ossHost endpoint.
                oss = new OSSClient(ChatActivity.this, OssPaths.ossHost, credentialProvider, conf);
            }
        }).start();

    }

    private void openAlbum() {
        // 打开相册选图，结果在onActivityResult中以请求码188返回
        PictureSelectionModel dd = PictureSelector.create(this)
                .openGallery(PictureMimeType.ofAll());
        dd.theme(themeId);
        // Exactly one item per pick; mode 2 comes from cb_choose_mode. Images are compressed and
        // thumbnails loaded at 150 by 150.
        dd.maxSelectNum(1);
        dd.minSelectNum(1);
        dd.imageSpanCount(5);
        dd.selectionMode(cb_choose_mode ? 2 : 1);
        dd.previewImage(false);
        dd.previewVideo(false);
        dd.enablePreviewAudio(false);
        dd.isCamera(true);
        dd.isZoomAnim(true);
        dd.compress(true);
        dd.synOrAsy(true);
        dd.glideOverride(150, 150);
        dd.isGif(true);
        dd.minimumCompressSize(100);
        dd.forResult(188);
    }

    /**
     * 上传OSS
     */
    private void asyncUploads(String path, boolean isLast) {
        String flag = isLast ? "true" : "false";
        // execute runs tasks one after another on the platform's serial executor, so results reach
        // processFinish in submission order and the last-flagged result arrives after the others.
        AsyncTask<String, Void, String> asyncTask = new AsyncTask<String, Void, String>() {
            public boolean flag = false;

            @Override
            public String doInBackground(String... strings) {
                String objectKey = OssPaths.buildImageKey(path);
                // asyncUpLoad blocks until the put ends, so it runs here in the background step.
                String s = asyncUpLoad(objectKey, path);
                Log.e("TAG", "onActivityResult: " + path);

                if (strings[1].equals("true")) {
                    flag = true;
                }

                Log.e("upLoadImage===", s + "");
                return s;
            }


            @Override
            public void onPostExecute(String s) {
                // Runs on the UI thread, handing the link or null and the last flag to the
                // listener.
                response.processFinish(s, flag);
            }
        };
        String[] values = new String[]{path, flag};
        asyncTask.execute(values);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);

                    // Paths are appended to imgPaths, which is cleared once the reply is answered
                    // or fails, or when no upload gave a link.
                    for (int i = 0; i < selectList.size(); i++) {
                        imgPaths.add(selectList.get(i).getPath());
                    }

                    for (int i = 0; i < imgPaths.size(); i++) {
                        // 将每一个上传至服务器存储一份
                        if (imgPaths.get(i).equals(imgPaths.get(imgPaths.size() - 1))) {
                            asyncUploads(imgPaths.get(i), true);
                        } else {
                            asyncUploads(imgPaths.get(i), false);
                        }
                    }

                    break;
            }
        }
    }

    /**
     * The returned URL is presigned from the object key once the put has succeeded. A failed
     * upload returns null.
     */
    public String asyncUpLoad(String objectKey, String uploadPath) {
        //判断参数合法性
        if (TextUtils.isEmpty(objectKey) || TextUtils.isEmpty(uploadPath) || oss == null) {
            // Also returns null while the client has not been built yet.
            return null;
        }

        //构造上传请求
        PutObjectRequest request = new PutObjectRequest("sample-bucket", objectKey, uploadPath);

        //异步上传时可以设置进度回调
        request.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });
        // The callback only logs, or shows a toast on failure; the link is produced after the wait
        // below.
        OSSAsyncTask<PutObjectResult> task = oss.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                String prefixUrl = OssPaths.ossHost.replace("oss-cn", "sample-bucket.oss-cn") + "/";
                Log.d("PutObject", "UploadSuccess");
                Log.d("ETag", result.getETag());
                Log.d("RequestId", result.getRequestId());

                Log.e("PutObject", String.valueOf(result.getServerCallbackReturnBody()));
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // The callback runs off the UI thread, so the toast is posted to it.
                runOnUiThread(() -> Toast.makeText(ChatActivity.this, getResources().getString(R.string.upload_failed), Toast.LENGTH_LONG).show());

                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }

            }
        });

        // This waits for the put above to finish. A failed upload returns null.
        try {
            // getResult blocks the calling thread, so this method must not run on the UI thread.
            task.getResult();
        } catch (ClientException | ServiceException e) {
            return null;
        }
        // The link is built from the bucket and key after the put has finished.
        String url = oss.presignPublicObjectURL("sample-bucket", objectKey);
        Log.e("T0", url);
        Log.e("T", String.format("PublicObjectURL:%s", url));

        return url;
    }

    /**
     * Each upload result is collected into urls; a failed upload (null) adds none. Only the task
     * flagged as last sends the joined list to the server, and with no link it sends nothing and
     * drops the picked paths.
     */
    @Override
    public void processFinish(String output, boolean flag) {
        // Example: three picks where the second fails give two links, and the third, flagged last,
        // sends both.
        if (output != null) {
            urls.add(output);
        }
        if (flag && !urls.isEmpty()) {
            requestServer();
        } else if (flag) {
            // With only failures, nothing is sent and the picked paths are dropped.
            imgPaths.clear();
        }
        Log.d("URL_LIST", urls.toString());
    }

    public void requestServer() {
        // 将list中图片url转换为String，返回给服务器
        String urlsString = AppUtils.joinUrls(urls);
        Log.d("TEMP", urls.toString());

        // The reply's answer arrives in showAddReplyResult, which clears urls and imgPaths.
        LoadingSVGADialog.showDialogForLoading(ChatActivity.this);
        mPresenter.addReplyData(feedbackId, AppConfig.getUser().getId(), "", urlsString, 2);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Shows the popup at the bottom of the root layout, focused for typing and reset to
            // text mode.
            case R.id.tv_continue_ask:
                // 继续提问
                popupWindowComment.showAtLocation(rl_root, Gravity.BOTTOM, 0, 0);

                et_comment.setEnabled(true);
                et_comment.setFocusable(true);
                et_comment.requestFocus();

                // 初始化表情和图片按钮的状态
                isEmoji = false;
                isPic = false;
                if (iv_emoji != null) {
                    iv_emoji.setImageResource(R.mipmap.keyborad_emoji);

                    iv_voice.setImageResource(R.mipmap.keyboard_pic);


                    rl_content_part.setVisibility(View.VISIBLE);
                    tvFeedbackNum.setVisibility(View.VISIBLE);
                    emojiKeyboard.setVisibility(View.GONE);

                    tv_send.setVisibility(View.GONE);

                    // The spacer gets the same size rule as switching back from emoji mode.
                    if (Build.VERSION.SDK_INT > 29) {
                        rl_keyboard.getLayoutParams().height = 0;
                    } else {
                        rl_keyboard.getLayoutParams().height = PrefUtil.getInt("keyboardChatHeight", 0);
                    }
                }

                // The keyboard is requested 100 ms later, after the popup has been shown and the
                // field focused.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        imm.showSoftInput(et_comment, 0);
                    }
                }, 100);
                break;
            // Marks the thread solved; the answer arrives in showComplateFeedBack.
            case R.id.tv_solved:
                // 解决完成
                mPresenter.complateFeedBack(AppConfig.getUser().getId(), feedbackId);
                break;
        }
    }

    private void addOnSoftKeyBoardVisibleListener() {
        // Skips registering once a height is known. It is called only from initPresenter, while
        // keyboardHeight is still 0.
        if (keyboardHeight > 0) {
            return;
        }
        //获取当前窗口
        final View decorView = this.getWindow().getDecorView();
        ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                //获取View可视区域的bottom
                decorView.getWindowVisibleDisplayFrame(r);
                // Visible height is the window's visible frame. The keyboard counts as shown when
                // that is under 80% of the decor view height.
                int screenHeight = r.bottom - r.top;
                int bodyHeight = decorView.getHeight();
                //若可视区域高度小于整体高度的0.8，则键盘显示
                boolean visible = ((double) screenHeight / bodyHeight) < 0.8;

                // 通过反射读取状态栏高度（结果未使用）
                try {
                    // Any failure of this reflective lookup is caught and printed, so the layout
                    // pass goes on.
                    Class<?> dimenClass = Class.forName("com.android.internal.R$dimen");
                    Object dimenInstance = dimenClass.newInstance();
                    int statusBarId = Integer.parseInt(dimenClass.getField("status_bar_height").get(dimenInstance).toString());
                    getApplicationContext().getResources().getDimensionPixelSize(statusBarId);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                //如果软键盘变为可见
                if (visible && visible != isVisiableForLast) {
                    keyboardHeight = bodyHeight - screenHeight;
                    PrefUtil.putInt("keyboardChatHeight", keyboardHeight);
                    Log.i("keyboardHeight==1213==", keyboardHeight + "");
                }
                isVisiableForLast = visible;
            }
        };
        //给Activity的View添加全局的监听器
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
    }
}
