/*
 * Shows a two-tab feedback screen. The first tab collects text of at least 10 characters, up to
 * four images, and an email when none is stored or the user is not logged in. The second tab lists
 * the user's earlier feedback page by page. On submit, each image path is uploaded to OSS on its
 * own AsyncTask, every finished upload reports through processFinish, and the task flagged as last
 * calls requestServer, which joins the collected URLs and sends them with the text through the
 * presenter. The OSS client is built on a background thread once showAccessKeyResult receives
 * temporary credentials, which initFeedbackPage requests; until then asyncUpLoad yields null.
 */
package com.sytavik.bostan.ui.activity;

import a9.BackgroundRes;
import a9.ColorRes;
import a9.DrawableRes;
import a9.IdRes;
import a9.LayoutRes;
import a9.StringRes;
import a9.StyleRes;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b9.UserManager;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.sytavik.bostan.base.BaseActivity;
import com.sytavik.bostan.bean.AccessKeyDataBean;
import com.sytavik.bostan.bean.MyFeedbackListDataBean;
import com.sytavik.bostan.bean.ResultBean;
import com.sytavik.bostan.contract.PersonalFeedbackContract;
import com.sytavik.bostan.model.PersonalFeedbackModel;
import com.sytavik.bostan.presenter.PersonalFeedbackPresenter;
import com.sytavik.bostan.ui.adapter.GridImageAdapter;
import com.sytavik.bostan.ui.adapter.HeaderFooterRecyclerAdapter;
import com.sytavik.bostan.ui.adapter.HomeHeaderAdapter;
import com.sytavik.bostan.ui.fragment.FeedbackFragment;
import com.sytavik.bostan.utils.FullyGridLayoutManager;
import com.sytavik.bostan.view.LoadingDialog;

import e9.ActivityFeedbackBinding;
import e9.IncludeToolbarBinding;

import j8.b_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import p9.UploadCallback;

import u9.ImageUtil;
import u9.ListJoiner;
import u9.NetworkUtil;
import u9.OssConfig;
import u9.SpUtils;

import y9.ToastUtils2;

public class FeedbackActivity extends BaseActivity<PersonalFeedbackPresenter, PersonalFeedbackModel> implements PersonalFeedbackContract.View, FeedbackFragment.OnGetFragmentValueListener, UploadCallback {
    private ActivityFeedbackBinding binding;
    private IncludeToolbarBinding barBinding;
    /**
     * True selects the submit tab, false the list tab; initTabView reads it, so set it before
     * calling that method.
     */
    private boolean isTabOne = true;
    private HomeHeaderAdapter adapter;
    /**
     * Page size sent with every list request; curPage is 1-based and totalPage comes from the
     * latest list response and bounds scroll paging.
     */
    private int limit = 10;
    private int curPage = 1;
    private int totalPage;
    /**
     * Passed to the list adapter at construction and afterwards only cleared and appended in
     * place, never reassigned.
     */
    private List<MyFeedbackListDataBean.ListBean> myFeedbackList = new ArrayList<>();
    /**
     * Set in initFeedbackPage; when true, the submit handler also demands a non-empty, valid
     * email.
     */
    private boolean isShowEmail = false;
    private TextChangeWatcher textWatcher;
    private TextChangeWatcher1 textWatcher1;
    /**
     * Preloaded from the stored "email" value and overwritten from the email field on submit when
     * that field is shown; requestServer sends whichever value it holds.
     */
    private String email;
    private String language;
    /**
     * Local file paths of the chosen images; its size decides whether submit uploads first or
     * calls requestServer directly.
     */
    ArrayList<String> imgPaths = new java.util.ArrayList<String>();
    private GridImageAdapter adapterGridImage;
    /**
     * Given to the grid adapter and to the selector builder; replaced in onActivityResult and
     * cleared after a successful submit.
     */
    private List<q8.b_2> selectList = new java.util.ArrayList<>();
    /**
     * URLs of finished uploads in the order processFinish receives them; requestServer joins them,
     * and a successful submit clears them so links are not sent twice.
     */
    ArrayList<String> urls = new java.util.ArrayList<String>();
    /**
     * onPostExecute of every upload task calls this, so it has to be set before any upload
     * finishes; initRecycleGridImage sets it to this activity.
     */
    public UploadCallback response = null;

    /**
     * Stays null until the thread started in showAccessKeyResult creates it; asyncUpLoad checks
     * for null and returns null.
     */
    private OSSClient oss;
    /**
     * These three flags are fixed in initPresenter and read when the selector chain is built in
     * onAddPicClick; mode picks which of the two chains runs.
     */
    private int themeId;
    private boolean cb_choose_mode;
    private String themeColorStr;
    private boolean mode;

    /**
     * Attached to the content field: shows the length out of 200 and swaps the submit button
     * background at the 10-character threshold; the click handler re-checks the length, so the
     * background is visual only.
     */
    public class TextChangeWatcher implements TextWatcher {
        private CharSequence temp;//changing content
        private int editStart;
        private int editEnd;

        private TextChangeWatcher() {
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            // Keeps the latest text so afterTextChanged can measure it; TextWatcher calls
            // onTextChanged before afterTextChanged.
            temp = charSequence;
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Example: 37 characters shows " (37/200)"; the 200 is only displayed, and no limit is
            // enforced here.
            binding.tvContentCount.setText(" (" + editable.length() + "/200)");
            if (temp.length() >= 10) {
                binding.btnSubmit.setBackgroundResource(BackgroundRes.btn_submit_enabled);
            } else {
                binding.btnSubmit.setBackgroundResource(BackgroundRes.btn_submit_disabled);
            }
        }
    }

    /**
     * Attached to the email field only when that field is shown; the enabled background needs both
     * a non-empty email and content of at least 10 characters, so email "a" with 9 content
     * characters stays disabled.
     */
    public class TextChangeWatcher1 implements TextWatcher {
        private CharSequence temp;//changing content
        private int editStart;
        private int editEnd;

        private TextChangeWatcher1() {
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            temp = charSequence;
        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (temp.length() == 0 || binding.etContent.getText().toString().length() < 10) {
                binding.btnSubmit.setBackgroundResource(BackgroundRes.btn_submit_disabled);
            } else {
                binding.btnSubmit.setBackgroundResource(BackgroundRes.btn_submit_enabled);
            }
        }
    }

    /**
     * Inflates the binding first because every later step reads views from it, binds the included
     * toolbar by id, and links the presenter with this view and the model before any request is
     * made.
     */
    @Override
    public void initPresenter() {
        binding = ActivityFeedbackBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        barBinding = IncludeToolbarBinding.bind(findViewById(IdRes.include_toolbar));
        mPresenter.setVM(this, mModel);
        themeId = StyleRes.picture_selector_style;
        cb_choose_mode = true;
        mode = true;
    }

    @Override
    public void initView() {
        // Appended to the help page address as its color parameter.
        themeColorStr = SpUtils.getString("themeColorStr");

        barBinding.btnHelp.setVisibility(View.VISIBLE);
        Glide.with(this)
                .load(DrawableRes.ic_back)
                .into(barBinding.ivBack);

        // For an Arabic device locale the back icon is mirrored with a negative horizontal scale.
        language = Locale.getDefault().getLanguage();
        if (language.equalsIgnoreCase("ar")) {
            barBinding.ivBack.setScaleX(-1);
        }

        // initRecycleFeedbackList creates the adapter that showMyFeedbackListResult and the scroll
        // listener use; initFeedbackPage also starts the access-key request.
        initTabView();
        initFeedbackPage();
        initRecycleFeedbackList();
        barBinding.ivBack.setOnClickListener(v -> finish());
        barBinding.btnHelp.setOnClickListener(v -> {
            Intent intent = new Intent(this, WebViewHorizontalScreenActivity.class);
            // An app_language of 1, or -1 together with an Arabic device locale, selects lang=ar;
            // every other case selects lang=en.
            if (SpUtils.getInt("app_language") == 1 || (SpUtils.getInt("app_language") == -1 && language.equalsIgnoreCase("ar"))) {
                String url = "http://www.help-center.example/app/help.html?lang=ar&phone=android&color=" + themeColorStr;
                intent.putExtra("url", url);
            } else {
                String url = "http://www.help-center.example/app/help.html?lang=en&phone=android&color=" + themeColorStr;
                intent.putExtra("url", url);
            }
            startActivity(intent);
        });

        // Redraws only when the tab actually changes, so tapping the active list tab does not
        // refetch.
        binding.layoutTabFeedback.setOnClickListener(v -> {
            if (!isTabOne) {
                isTabOne = true;
                initTabView();
            }
        });

        binding.layoutTabMyFeedback.setOnClickListener(v -> {
            if (isTabOne) {
                isTabOne = false;
                initTabView();
            }
        });

        // Validation failures return before the loading dialog appears, so no dialog is left open;
        // past them the dialog stays until showFeedbackResult or showErrorTip closes it.
        binding.btnSubmit.setOnClickListener(v -> {
            if (binding.etContent.getText().length() < 10) {
                ToastUtils2.show(getResources().getString(StringRes.feedback_content_too_short), 0);
            } else {
                if (isShowEmail) {
                    email = binding.etEmail.getText().toString();
                    if (TextUtils.isEmpty(email)) {
                        ToastUtils2.show(getResources().getString(StringRes.email_empty), 0);
                        return;
                    } else if (!ImageUtil.isEmail(email)) {
                        ToastUtils2.show(getResources().getString(StringRes.email_invalid), 0);
                        return;
                    }
                }

                LoadingDialog.showDialogForLoading(this);

                // With no images the feedback goes out at once with the current urls list.
                if (imgPaths.size() == 0) {
                    requestServer();
                } else {
                    // One task per image; the path equal to the last entry gets flag true, so its
                    // processFinish calls requestServer. Example: paths [a, b, c] upload as a
                    // false, b false, c true.
                    for (int i = 0; i < imgPaths.size(); i++) {
                        if (imgPaths.get(i).equals(imgPaths.get(imgPaths.size() - 1))) {
                            asyncUploads(imgPaths.get(i), true);
                        } else {
                            asyncUploads(imgPaths.get(i), false);
                        }
                    }
                }
            }
        });

        // An empty listener makes the view clickable, so taps on it are consumed instead of
        // reaching the views underneath.
        binding.silentClickView.setOnClickListener(v -> {

        });

        binding.silentClickArea.setOnClickListener(v -> {

        });
    }

    /**
     * Sends the stored userId, the content text, the joined URLs and the current email; the answer
     * comes back through showFeedbackResult or showErrorTip.
     */
    private void requestServer() {
        String szImage = ListJoiner.join(urls);
        Log.d("TEMP", urls.toString());

        String content = binding.etContent.getText().toString();

        mPresenter.getFeedbackData(SpUtils.getInt("userId"), content, szImage, email);
    }

    /**
     * AsyncTask parameters are all Strings, so the last-image flag travels as "true" or "false" in
     * strings[1] and is restored into the task's own flag, which onPostExecute passes to
     * processFinish together with the URL.
     */
    private void asyncUploads(String file_path, boolean flag) {
        //异步请求

        String flagStr = "false";
        if (flag) {
            flagStr = "true";
        }

        AsyncTask myAsyncTask = new AsyncTask<String, Void, String>() {
            boolean flag = false;

            @Override
            public String doInBackground(String... strings) {

                // The object key comes from OssConfig.getObjectKey for this path; asyncUpLoad
                // blocks this background thread until the put completes.
                String upLoadPhoto = OssConfig.getObjectKey(file_path); //文件名称
                String fullDownloadPath = asyncUpLoad(upLoadPhoto, file_path);
                Log.e("TAG", "onActivityResult: " + file_path);

                if (strings[1].equals("true")) {
                    flag = true;
                }

                Log.e("upLoadImage===", String.valueOf(fullDownloadPath));

                return fullDownloadPath;
            }

            // Runs on the main thread, so processFinish may touch views; the string is null when
            // the upload failed or was skipped.
            @Override
            public void onPostExecute(String s) {
                response.processFinish(s, flag);
            }
        };

        //启动这个异步任务
        myAsyncTask.execute(file_path, flagStr);
    }

    /**
     * Request code 188 matches the one passed by the picker in onAddPicClick. selectList and
     * imgPaths are rebuilt from the returned media, so both mirror the latest selection.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<q8.b_2> medias = null;
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    // selectList takes the returned list itself, and imgPaths is rebuilt with one
                    // u() value per item in the same order, so both lists keep the same count.
                    medias = b_2.g(data);
                    selectList = medias;
                    imgPaths.clear();
                    for (int i = 0; i < medias.size(); i++) {
                        imgPaths.add(medias.get(i).u());
                    }
                    // Example: three returned items show "(3/4)".
                    binding.tvImageCount.setText("(" + medias.size() + "/4)");
                    adapterGridImage.setList(medias);
                    adapterGridImage.notifyDataSetChanged();
                    break;
            }
        }
    }

    /**
     * Each resume reloads the list from page 1, so returning from ChatActivity refreshes statuses
     * and the unread dot.
     */
    @Override
    public void onResume() {
        super.onResume();
        requestMyFeedbackList();
    }

    /**
     * The email row and its watcher are used only when no email is stored or the user is not
     * logged in; the method ends by requesting OSS credentials so the client can exist before the
     * first submit.
     */
    private void initFeedbackPage() {
        textWatcher = new TextChangeWatcher();
        textWatcher1 = new TextChangeWatcher1();
        binding.etContent.addTextChangedListener(textWatcher);
        email = SpUtils.getString("email");
        if (TextUtils.isEmpty(email) || !UserManager.isLoggedIn(ListJoiner.getContext())) {
            binding.llEmail.setVisibility(View.VISIBLE);
            binding.etEmail.addTextChangedListener(textWatcher1);
            isShowEmail = true;
        } else {
            binding.llEmail.setVisibility(View.GONE);
            isShowEmail = false;
        }

        initRecycleGridImage();
        getAccessKey();

    }

    private void initRecycleGridImage() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(ListJoiner.getContext(), 4, 1, false);
        // Four columns, matching setSelectMax(4) and the "/4" counters.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(ListJoiner.getContext(), 4,
                1, false);
        binding.rvImages.setLayoutManager(manager);

        // onAddPicClickListener is a field initializer, so it already exists when this constructor
        // call reads it.
        adapterGridImage = new GridImageAdapter(ListJoiner.getContext(), onAddPicClickListener);
        adapterGridImage.setList(selectList);
        adapterGridImage.setSelectMax(4);
        binding.rvImages.setAdapter(adapterGridImage);
        adapterGridImage.notifyDataSetChanged();

        response = this;

        //Add click event
        adapterGridImage.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // position indexes selectList, which must stay in step with the adapter's list;
                // both are set together in onActivityResult, initRecycleGridImage and
                // showFeedbackResult.
                if (selectList.size() > 0) {
                    q8.b_2 media = selectList.get(position);
                    int mimeType = n8.a_2.o(media.v());
                    switch (mimeType) {
                        case 2:
                            b_2.a(FeedbackActivity.this).d(media.u());
                            break;
                        case 1:
                            b_2.a(FeedbackActivity.this).c(position, selectList);
                            break;
                        case 3:
                            b_2.a(FeedbackActivity.this).b(media.u());
                            break;
                        default:
                            break;
                    }
                }
            }
        });

    }

    /**
     * Both chains hand over selectList through o() and end with c(188), the request code
     * onActivityResult handles; mode decides which chain runs.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            //Constructs the selector.
            if (mode) {
                b_2.a(FeedbackActivity.this)
                        .j(n8.a_2.n())
                        .r(themeId)
                        .i(4)
                        .j(1)
                        .f(5)
                        .p(cb_choose_mode ? 2 : 1)
                        .m(true)
                        .n(true)
                        .b(true)
                        .g(true)
                        .h(true)
                        .a(true)
                        .q(true)
                        .e(150, 150)
                        .d(true)
                        .o(selectList)
                        .k(100)
                        .c(188);
            } else {
                b_2.a(FeedbackActivity.this)
                        .i(n8.a_2.n())
                        .r(themeId)
                        .i(4)
                        .j(1)
                        .p(cb_choose_mode ? 2 : 1)
                        .m(true)
                        .n(true)
                        .b(true)
                        .g(true)
                        .a(true)
                        .e(150, 150)
                        .d(true)
                        .o(selectList)
                        .l(false)
                        .k(100)
                        .c(188);
            }
        }

        // The counter follows imgPaths, so pos must index imgPaths the same way it indexes the
        // grid.
        @Override
        public void onDelClick(int pos) {
            imgPaths.remove(pos);
            binding.tvImageCount.setText(" (" + imgPaths.size() + "/4)");
        }
    };

    /**
     * The presenter answers through showAccessKeyResult, which builds the OSS client.
     */
    private void getAccessKey() {
        mPresenter.getAccessKeyData();
    }

    private void initRecycleFeedbackList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rvFeedbackList.setLayoutManager(linearLayoutManager);
        adapter = new HomeHeaderAdapter(myFeedbackList, binding.rvFeedbackList, LayoutRes.item_my_feedback, 19);
        binding.rvFeedbackList.setAdapter(adapter);
        adapter.setOnItemClickListener(new HeaderFooterRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, Object data) {
                // Opens ChatActivity with the clicked item's id and status; the size check skips
                // clicks while the list is empty.
                if (myFeedbackList.size() > 0) {
                    Intent intent = new Intent(ListJoiner.getContext(), ChatActivity.class);
                    intent.putExtra("feedbackId", myFeedbackList.get(position).getId());
                    intent.putExtra("feedbackStatus", myFeedbackList.get(position).getStatus());
                    startActivity(intent);
                }
            }
        });
        binding.rvFeedbackList.setItemAnimator(new DefaultItemAnimator());
        // onScrolled records the last visible position; when scrolling stops with that position on
        // the final item and pages remain, the next page is requested and later appended. Example:
        // 10 items on page 1 of 3 gives last visible 9, 9 + 1 == 10, so page 2 is requested.
        binding.rvFeedbackList.setOnScrollListener(new RecyclerView.OnScrollListener() {
            int lastVisibleItem;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == adapter.getItemCount()) {
                    if (curPage < totalPage) {
                        mPresenter.getMyFeedbackListData(++curPage, limit, UserManager.getUser().getId());
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
            }
        });

    }

    /**
     * The selected tab gets 20sp bold text, the selected color and a visible underline; the other
     * gets 15sp normal text with its underline hidden. Switching to the list tab also reloads page
     * 1.
     */
    private void initTabView() {
        if (isTabOne) {
            binding.tvTabFeedback.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
            binding.tvTabMyFeedback.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
            binding.tvTabFeedback.setTextColor(getResources().getColor(ColorRes.tab_text_selected));
            binding.tvTabMyFeedback.setTextColor(getResources().getColor(ColorRes.tab_text_normal));
            binding.tvTabFeedback.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            binding.tvTabMyFeedback.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            binding.viewTabFeedbackLine.setVisibility(View.VISIBLE);
            binding.viewTabMyFeedbackLine.setVisibility(View.INVISIBLE);
            binding.layoutFeedback.setVisibility(View.VISIBLE);
            binding.layoutMyFeedback.setVisibility(View.GONE);
        } else {
            binding.tvTabFeedback.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
            binding.tvTabMyFeedback.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
            binding.tvTabFeedback.setTextColor(getResources().getColor(ColorRes.tab_text_normal));
            binding.tvTabMyFeedback.setTextColor(getResources().getColor(ColorRes.tab_text_selected));
            binding.tvTabFeedback.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            binding.tvTabMyFeedback.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            binding.viewTabFeedbackLine.setVisibility(View.INVISIBLE);
            binding.viewTabMyFeedbackLine.setVisibility(View.VISIBLE);
            binding.layoutFeedback.setVisibility(View.GONE);
            binding.layoutMyFeedback.setVisibility(View.VISIBLE);
            requestMyFeedbackList();
        }
    }

    /**
     * A network type of 1 shows the no-network layout and sends nothing; otherwise the list is
     * cleared and curPage reset before the first page is requested, because
     * showMyFeedbackListResult only appends.
     */
    private void requestMyFeedbackList() {
        if (NetworkUtil.getNetworkType(this) == 1) {
            binding.layoutNoNetwork.setVisibility(View.VISIBLE);
        } else {
            binding.layoutNoNetwork.setVisibility(View.GONE);
            myFeedbackList.clear();
            curPage = 1;
            mPresenter.getMyFeedbackListData(curPage, limit, UserManager.getUser().getId());
        }
    }

    /**
     * Closes the loading dialog and shows the submit-failed message whatever msg holds.
     */
    @Override
    public void showErrorTip(String msg) {
        LoadingDialog.cancelDialogForLoading();
        ToastUtils2.show(getResources().getString(StringRes.submit_failed), 0);
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    /**
     * Only src 0 acts: a success toast, then finish after 2100 ms; the tick callback does nothing.
     */
    @Override
    public void goFinish(int src) {
        if (src == 0) {
            ToastUtils2.show(getResources().getString(StringRes.submit_success), 0);
            new CountDownTimer(2100, 1) {
                public void onTick(long millisUntilFinished) {

                }

                public void onFinish() {
                    finish();
                }
            }.start();
        }

    }

    /**
     * On code 200 it switches to the list tab, which refetches, and clears the inputs, urls,
     * imgPaths and selectList so the next submit starts empty; any other code shows a failure
     * toast and leaves the input in place.
     */
    @Override
    public void showFeedbackResult(ResultBean resultBean) {
        LoadingDialog.cancelDialogForLoading();
        int code = resultBean.getCode();
        if (code == 200) {
            ToastUtils2.show(getResources().getString(StringRes.submit_success), 0);
            isTabOne = false;
            initTabView();
            // Clearing the fields fires their watchers, which set the submit button back to the
            // disabled background.
            binding.etEmail.setText("");
            binding.etContent.setText("");
            urls.clear();
            imgPaths.clear();
            selectList.clear();
            adapterGridImage.setList(selectList);
            binding.tvImageCount.setText(" (" + selectList.size() + "/4)");
            adapterGridImage.notifyDataSetChanged();
        } else {
            ToastUtils2.show(getResources().getString(StringRes.submit_failed), 0);
        }
    }

    @Override
    public void showAccessKeyResult(ResultBean resultBean) {
        Gson gson = new Gson();
        // Round-trips the generic data through Gson to turn it into AccessKeyDataBean.
        AccessKeyDataBean dataBean = gson.fromJson(gson.toJson(resultBean.getData()), AccessKeyDataBean.class);
        String accessKeyId = dataBean.getAccessKeyId();
        String accessKeySecret = dataBean.getAccessKeySecret();
        String securityToken = dataBean.getSecurityToken();
        dataBean.getExpiration();

        // The client is created on a new thread with the captured credentials: 15-second
        // connection and socket timeouts, at most 5 concurrent requests and 2 retries after a
        // failure.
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
                conf.setConnectionTimeout(15 * 1000); //连接超时时间
                conf.setSocketTimeout(15 * 1000); //Socket 超时时间
                conf.setMaxConcurrentRequest(5); //最大并发请求数
                conf.setMaxErrorRetry(2); //失败后最大重试次数
                //Enables OSS SDK logging.
                OSSLog.enableLog();
                oss = new OSSClient(ListJoiner.getContext(), OssConfig.endpoint, credentialProvider, conf);
            }
        }).start();
    }

    /**
     * Appends the page, so page 1 depends on requestMyFeedbackList having cleared the list;
     * totalPage is refreshed from every successful response.
     */
    @Override
    public void showMyFeedbackListResult(ResultBean resultBean) {
        binding.layoutNoNetwork.setVisibility(View.GONE);
        int code = resultBean.getCode();
        if (code == 200) {
            binding.layoutLoadError.setVisibility(View.GONE);
            Gson gson = new Gson();
            MyFeedbackListDataBean dataBean = gson.fromJson(gson.toJson(resultBean.getData()), MyFeedbackListDataBean.class);
            myFeedbackList.addAll(dataBean.getList());
            adapter.notifyDataSetChanged();

            totalPage = dataBean.getTotalPage();
            if (myFeedbackList.size() == 0) {
                binding.rvFeedbackList.setVisibility(View.GONE);
                binding.layoutEmpty.setVisibility(View.VISIBLE);
            } else {
                binding.rvFeedbackList.setVisibility(View.VISIBLE);
                binding.layoutEmpty.setVisibility(View.GONE);
                // The dot ends visible as soon as one unread item is met; it is hidden only if
                // every item was read. Example: [read, unread, read] hides it, then shows it and
                // stops.
                for (MyFeedbackListDataBean.ListBean listBean : myFeedbackList) {
                    if (!listBean.isReadStatus()) {
                        binding.viewUnreadDot.setVisibility(View.VISIBLE);
                        break;
                    } else {
                        binding.viewUnreadDot.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            binding.layoutLoadError.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called on the main thread from onPostExecute; only the flagged call sends the feedback.
     */
    @Override
    public void processFinish(String output, boolean flag) {
        // A failed upload (null) adds no link.
        if (output != null) {
            urls.add(output);
        }
        if (flag) {
            requestServer();
        }
        Log.d("URL_LIST", urls.toString());
    }

    /**
     * Runs inside doInBackground. It returns null when the key or path is empty or the client is
     * not built yet; otherwise it puts the file into the "bostan" bucket under upFileName, blocks
     * until the put finishes and returns the public URL.
     */
    public String asyncUpLoad(String upFileName, String file_path) {

        if (!TextUtils.isEmpty(upFileName) && !TextUtils.isEmpty(file_path) && oss != null) {
            // 构造上传请求。
            PutObjectRequest put = new PutObjectRequest("bostan", upFileName, file_path);

            // 异步上传时可以设置进度回调。
            put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                @Override
                public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                    // Progress is only logged; nothing on screen shows it.
                    Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
                }
            });

            // The put runs asynchronously; the URL below is returned once it has succeeded.
            OSSAsyncTask<PutObjectResult> task = oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {

                    OssConfig.endpoint.replace("oss-cn", "bostan.oss-cn");

                    Log.d("PutObject", "UploadSuccess");
                    Log.d("ETag", result.getETag());
                    Log.d("RequestId", result.getRequestId());
                    Log.e("PutObject", String.valueOf(result.getServerCallbackReturnBody()));

                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                    // 请求异常。
                    runOnUiThread(() -> Toast.makeText(ListJoiner.getContext(), getResources().getString(StringRes.upload_failed), Toast.LENGTH_LONG).show());
                    if (clientExcepion != null) {
                        // 本地异常，如网络异常等。
                        clientExcepion.printStackTrace();
                    }
                    if (serviceException != null) {
                        // 服务异常。
                        Log.e("ErrorCode", serviceException.getErrorCode());
                        Log.e("RequestId", serviceException.getRequestId());
                        Log.e("HostId", serviceException.getHostId());
                        Log.e("RawMessage", serviceException.getRawMessage());
                    }
                }
            });
            // This waits for the put above to finish. A failed upload returns null.
            try {
                task.getResult();
            } catch (ClientException | ServiceException e) {
                return null;
            }
            // This URL depends only on the bucket and key.
            String url = oss.presignPublicObjectURL("bostan", upFileName);
            Log.e("T0", url);
            Log.e("T", String.format("PublicObjectURL:%s", url));

            return url;

        }
        return null;
    }
}
