/*
 * Collects feedback text, up to four picked media files and, when no email is stored or the user
 * is not logged in, an email address, then sends them through the presenter. On start it asks the
 * presenter for temporary access credentials, and the reply builds an OSS client on a separate
 * thread. Submit checks the text length and the email, clears urls, and then either sends at once
 * or starts one background upload per picked path. Each upload hands a presigned link to
 * processFinish, which appends it to urls; the upload flagged as last then calls requestServer to
 * join the links and send. Text watchers switch the submit button's background between its
 * clickable and non-clickable drawables.
 */
package com.sytavik.kcastle.ui.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.google.gson.Gson;
import com.sytavik.bostan.R;
import com.sytavik.kcastle.base.BaseActivity;
import com.sytavik.kcastle.bean.AccessKeyDataBean;
import com.sytavik.kcastle.bean.ResultBean;
import com.sytavik.kcastle.contract.PersonalFeedbackContract;
import com.sytavik.kcastle.model.PersonalFeedbackModel;
import com.sytavik.kcastle.presenter.PersonalFeedbackPresenter;
import com.sytavik.kcastle.ui.adapter.GridImageAdapter;
import com.sytavik.kcastle.utils.FullyGridLayoutManager;
import com.sytavik.kcastle.view.LoadingDialog;

import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import app.network.AppConfig;
import app.callback.FinishListener;
import app.util.ClickGuard;
import app.util.AppHelper;
import app.util.PrefUtil;
import app.util.AppUtils;
import app.util.OssPaths;
import app.loadingtip.ToastUtil2;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Serves as the presenter's view for the access key and feedback replies, and as its own
 * FinishListener for upload results.
 */
public class PersonalFeedbackActivity extends BaseActivity<PersonalFeedbackPresenter, PersonalFeedbackModel> implements PersonalFeedbackContract.View, FinishListener {

    public ImageView toolbarLeft;
    public TextView toolbarTitle;
    public ImageView toolbarSetting;
    public ImageView toolbarWall;
    public TextView toolbarMore;
    public RelativeLayout toolbarLayout;
    public EditText etFeedback;
    public TextView tvFeedbackNum;
    public TextView tvPicNum;
    public RecyclerView recycler;
    public TextView tvDefinition;
    public TextView noTvTitle;
    public ImageView ivAddPic;
    public LinearLayout rootView;
    public RelativeLayout rlContentPart;
    public RelativeLayout rlPicturePart;
    public EditText etEmil;
    public RelativeLayout rlEmil;
    public ImageView ivHelpCenter;
    public GridImageAdapter adapter;
    public TextChangeWatcher textWatcher;
    public TextChangeWatcher1 textWatcher1;
    /**
     * 1.media selector config
     */
    public int themeId;
    /**
     * True selects picker selection mode 2 and false selects mode 1; initPresenter sets it to
     * true.
     */
    public boolean cb_choose_mode;
    /**
     * True opens the gallery and false opens the camera when the add tile is clicked;
     * initPresenter sets it to true.
     */
    public boolean mode;
    /**
     * Local paths of the picked media, in the picker's order; each one is uploaded on submit.
     */
    public ArrayList<String> imgPaths = new ArrayList<>();
    /**
     * Picked media as the picker returned them; the adapter shows this list and the picker
     * receives it as preselection.
     */
    public List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Links gathered from finished uploads; cleared on each submit and joined into one string by
     * requestServer.
     */
    public ArrayList<String> urls = new ArrayList<>();
    /**
     * Null until the thread started in showAccessKeyResult assigns it; asyncUpLoad returns null
     * while it is still null.
     */
    public OSSClient oss;
    /**
     * Set in initRecycleView by casting mContext; every upload task reports its result here.
     */
    public FinishListener response = null;

    @Override
    public void initPresenter() {
        // Links the presenter to this view and the model before initView asks it for data.
        mPresenter.setVM(this, mModel);
        /**
         * 1 media selector 、themeId
         */
        themeId = R.style.picture_default_style;
        cb_choose_mode = true;
        mode = true;


    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_feedback;
    }

    @Override
    public void initView() {
        toolbarTitle.setText(R.string.feedback);
        toolbarMore.setVisibility(View.VISIBLE);
        toolbarMore.setText(R.string.submit);
        // Submit starts with the non-clickable background, and the text watchers swap it as the
        // input changes.
        toolbarMore.setBackgroundResource(R.drawable.shape_submit_no_clickable_bg);
        ivHelpCenter.setVisibility(View.VISIBLE);
        textWatcher = new TextChangeWatcher();
        textWatcher1 = new TextChangeWatcher1();
        etFeedback.addTextChangedListener(textWatcher);
        email = PrefUtil.getStringOrEmpty("email");
        // The email field is shown, with its watcher attached, only when no email is stored or the
        // user is not logged in; isShowEmail then makes submit demand a valid address, otherwise
        // the stored email is sent.
        if (TextUtils.isEmpty(email) || !AppConfig.isLoggedIn(this)) {
            rlEmil.setVisibility(View.VISIBLE);
            etEmil.addTextChangedListener(textWatcher1);
            isShowEmail = true;
        } else {
            rlEmil.setVisibility(View.GONE);
            isShowEmail = false;
        }

        initRecycleView();
        // Credentials are requested at once because uploads can only work after their reply has
        // built oss.
        getAccessKey();
    }


    /**
     * 获取ACCESSKEY
     */
    private void getAccessKey() {
        // The reply arrives in showAccessKeyResult, or showErrorTip on failure.
        mPresenter.getAccessKeyData();
    }

    /**
     * 6. 点击添加图片监听
     */
    public GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // Both branches allow up to four items, preselect selectList and use request code 188;
            // only the gallery branch sets a five-column grid, zoom animation and synOrAsy.
            if (mode) {
                PictureSelectionModel model = PictureSelector
                        .create(PersonalFeedbackActivity.this)
                        .openGallery(PictureMimeType.ofAll());
                model.theme(themeId);
                model.maxSelectNum(4);
                model.minSelectNum(1);
                model.imageSpanCount(5);
                model.selectionMode(cb_choose_mode ? 2 : 1);
                model.previewImage(true);
                model.previewVideo(true);
                model.enablePreviewAudio(true);
                model.isCamera(true);
                model.isZoomAnim(true);
                model.compress(true);
                model.synOrAsy(true);
                model.glideOverride(150, 150);
                model.isGif(true);
                // Preselecting the current picks matters because onActivityResult replaces the
                // whole list with the picker's result instead of appending to it.
                model.selectionMedia(selectList);
                model.minimumCompressSize(100);
                model.forResult(188);
            } else {
                PictureSelectionModel model = PictureSelector
                        .create(PersonalFeedbackActivity.this)
                        .openCamera(PictureMimeType.ofAll());
                model.theme(themeId);
                model.maxSelectNum(4);
                model.minSelectNum(1);
                model.selectionMode(cb_choose_mode ? 2 : 1);
                model.previewImage(true);
                model.previewVideo(true);
                model.enablePreviewAudio(true);
                model.isCamera(true);
                model.compress(true);
                model.glideOverride(150, 150);
                model.isGif(true);
                model.selectionMedia(selectList);
                model.openClickSound(false);
                model.minimumCompressSize(100);

                model.forResult(188);
            }
        }

        @Override
        public void onDelClick(int position) {
            // Removes the path at that index and refreshes the counter, e.g. with three paths,
            // deleting position 1 leaves two and shows (2/4).
            imgPaths.remove(position);
            tvPicNum.setText(" (" + imgPaths.size() + "/" + 4 + ")");
        }
    };

    /**
     * 5. 初始化recycleView
     */

    private void initRecycleView() {

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4, RecyclerView.VERTICAL, false);

        // Four columns match setSelectMax(4), so all picks plus the add tile fit in the grid.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this,
                4, RecyclerView.VERTICAL, false);
        recycler.setLayoutManager(manager);
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(4);
        recycler.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // mContext must implement FinishListener, otherwise this cast throws ClassCastException.
        response = (FinishListener) this.mContext;
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Guards the empty list; position indexes selectList, so the preview follows the
                // adapter's order.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    // pictureToVideo yields 1, 2 or 3 for the three previews below; any other
                    // value falls through the switch and does nothing.
                    int mediaType = PictureMimeType.pictureToVideo(media.getPictureType());
                    switch (mediaType) {
                        case 1:
                            // 预览图片
                            PictureSelector.create(PersonalFeedbackActivity.this).externalPicturePreview(position, selectList);
                            break;
                        case 2:
                            // 预览视频
                            PictureSelector.create(PersonalFeedbackActivity.this).externalPictureVideo(media.getPath());
                            break;
                        case 3:
                            // 预览音频
                            PictureSelector.create(PersonalFeedbackActivity.this).externalPictureAudio(media.getPath());
                            break;
                    }
                }
            }
        });
    }

    /**
     * 7.返回选中图片结果回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed result from the picker's request 188 is handled; cancelling keeps the
        // earlier picks.
        if (resultCode == RESULT_OK && requestCode == 188) {
            //清除原始图集urls
            imgPaths.clear();
            // imgPaths is rebuilt from the new selectList so both stay in the same order, e.g.
            // picking three items shows (3/4).
            selectList = PictureSelector.obtainMultipleResult(data);
            for (int i = 0; i < selectList.size(); i++) {
                imgPaths.add(selectList.get(i).getPath());
            }
            tvPicNum.setText("(" + selectList.size() + "/4" + ")");
            // The adapter must receive the new list, because selectList now refers to a different
            // object.
            adapter.setList(selectList);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 8.实现上传阿里云OSS回调接口！
     */
    @Override
    public void processFinish(String output, boolean flag) {
        // A failed upload (null) adds no link.
        if (output != null) {
            urls.add(output);
        }
        // flag is true only for the upload started with isLast, so the feedback is sent once, with
        // the links that arrived before it.
        if (flag) {
            requestServer();
        }
        Log.d("URL_LIST", urls.toString());
    }

    public String lauguage;

    @Override
    public void onResume() {
        super.onResume();
        // 设置主题
        int themeColor = PrefUtil.getInt2("themeColor", R.color.toolbar_color);
        rootView.setBackgroundColor(getResources().getColor(themeColor));
        if (themeColor == R.color.toolbar_color) {
            rlContentPart.setBackgroundResource(R.drawable.child_add_bg);
            rlPicturePart.setBackgroundResource(R.drawable.child_add_bg);
        } else {
            rlContentPart.setBackgroundResource(R.drawable.bg_round_white);
            rlPicturePart.setBackgroundResource(R.drawable.bg_round_white);
        }
        // lauguage is also read by the help button's branch; for Arabic the back arrow is mirrored
        // horizontally.
        lauguage = Locale.getDefault().getLanguage();
        if (lauguage.equalsIgnoreCase("ar")) {
            toolbarLeft.setScaleX(-1);
        }
    }

    /**
     * A click is ignored whenever isRapidRepeat reports true for that view's id.
     */
    public ClickGuard util = new ClickGuard();

    /**
     * Called by the view binding for the back, submit and help views.
     */
    public void onViewClicked(View view) {
        if (util.isRapidRepeat(view.getId())) return;
        switch (view.getId()) {
            case R.id.toolbar_left:
                finish();
                break;
            case R.id.toolbar_more:
                // Submit needs at least 10 characters; the email is checked only while its field
                // is shown, first for emptiness and then for format.
                if (etFeedback.getText().length() >= 10) {
                    if (isShowEmail) {
                        email = etEmil.getText().toString();
                        if (TextUtils.isEmpty(email)) {
                            ToastUtil2.showToast(getResources().getString(R.string.please_leave_your_email), 0);
                            return;
                        }
                        if (!AppHelper.isValidEmail(email)) {
                            ToastUtil2.showToast(getResources().getString(R.string.invalid_email_address_format), 0);
                            return;
                        }
                    }
                    // The loading dialog stays up until showFeedbackResult or showErrorTip closes
                    // it.
                    LoadingDialog.showDialogForLoading(PersonalFeedbackActivity.this);
                    // Cleared before the uploads start so that links from an earlier attempt are
                    // not sent again.
                    urls.clear();
                    if (imgPaths.size() == 0) {
                        requestServer();
                    } else {
                        for (int i = 0; i < imgPaths.size(); i++) {
                            // A path counts as last when it equals the final path, e.g. with paths
                            // a, b, c only c's upload calls requestServer.
                            if (imgPaths.get(i).equals(imgPaths.get(imgPaths.size() - 1))) {
                                asyncUploads(imgPaths.get(i), true);
                            } else {
                                asyncUploads(imgPaths.get(i), false);
                            }
                        }
                    }
                } else {
                    ToastUtil2.showToast(getResources().getString(R.string.at_least_10_words), 0);
                }
                break;
            case R.id.iv_help_center:
                Intent intent = new Intent(this, WebViewHorizontalScreenActivity.class);
                // Picks the ar help page when app_language is 1, or when it is -1 and the device
                // language is ar; every other case gets the en page, with the base address taken
                // from the api.webUrl system property or its default.
                if (PrefUtil.getIntOrMinusOne("app_language") == 1 || (PrefUtil.getIntOrMinusOne("app_language") == -1 && lauguage.equalsIgnoreCase("ar"))) {
                    intent.putExtra("url", System.getProperty("api.webUrl", "http://203.0.113.10:8015/") + "index.html#/home?lang=ar&phone=android");
                } else {
                    intent.putExtra("url", System.getProperty("api.webUrl", "http://203.0.113.10:8015/") + "index.html#/home?lang=en&phone=android");
                }
                startActivity(intent);
                break;


        }
    }

    public String email;
    public boolean isShowEmail;

    /**
     * 9.提交反馈
     */
    public void requestServer() {
        // Links are joined in the order the uploads reported back; with no pictures urls is empty.
        String join = AppUtils.join(urls);
        Log.d("TEMP", urls.toString());
        String content = etFeedback.getText().toString();
        int userId = PrefUtil.getIntOrMinusOne("userId");
        // The reply comes back in showFeedbackResult, or showErrorTip on failure.
        mPresenter.getFeedbackData(userId, content, join, email);
    }


    /**
     * 10.实现自定义阿里云ACCESSKEY回调
     */
    @Override
    public void showAccessKeyResult(ResultBean datas) {
        Gson jsonUtils = new Gson();
        // Serializes the untyped payload back to JSON with Gson so it can be parsed into
        // AccessKeyDataBean.
        AccessKeyDataBean accessKeyDataBean = jsonUtils.fromJson(jsonUtils.toJson(datas.getData()), AccessKeyDataBean.class);

        String accessKeyId = accessKeyDataBean.getAccessKeyId();
        String accessKeySecret = accessKeyDataBean.getAccessKeySecret();
        String securityToken = accessKeyDataBean.getSecurityToken();

        accessKeyDataBean.getExpiration();
        // oss is assigned on this thread, so uploads started before the thread finishes find it
        // null and return null.
        new Thread(new Runnable() {
            @Override
            public void run() {

                // 使用STS鉴权模式
                OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken) {
                    @Override
                    public OSSFederationToken getFederationToken() {
                        return super.getFederationToken();
                    }
                };

                ClientConfiguration conf = new ClientConfiguration();
                conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
                conf.setSocketTimeout(15 * 1000); // socket超时15秒
                conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
                conf.setMaxErrorRetry(2); // 失败后最大重试次数2次
                conf.setIpWithHeader(OssPaths.ossIpWithHeader);
                OSSLog.enableLog(); // 开启OSS日志

                oss = new OSSClient(PersonalFeedbackActivity.this, OssPaths.ossHost, credentialProvider, conf);
            }
        }).start();
    }

    /**
     * 11.提交反馈结果回调
     */
    @Override
    public void showFeedbackResult(ResultBean datas) {

        LoadingDialog.cancelDialogForLoading();
        // Only code 200 thanks the user and closes the screen; any other code just hides the
        // dialog and keeps the form.
        if (datas.getCode() == 200){
            ToastUtil2.showToast(getResources().getString(R.string.thanks_for_your_feedback), 0);
            finish();
        }

    }

    /**
     * 观察文本来动态更改界面
     * 提交按钮
     */
    public class TextChangeWatcher implements TextWatcher {


        /**
         * The last text seen by onTextChanged; afterTextChanged reads its length.
         */
        public CharSequence temp;
        public int editStart;
        public int editEnd;

        private TextChangeWatcher() {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {


        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            temp = s;
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The counter shows the current length over 200, e.g. (12/200); 10 or more characters
            // make submit look clickable.
            tvFeedbackNum.setText(" (" + s.length() + "/" + 200 + ")");

            if (temp.length() >= 10) {
                toolbarMore.setBackgroundResource(R.drawable.shape_submit_clickable_bg);
            } else {
                toolbarMore.setBackgroundResource(R.drawable.shape_submit_no_clickable_bg);
            }
        }
    }

    /**
     * 观察文本来动态更改界面
     * 提交按钮
     */
    public class TextChangeWatcher1 implements TextWatcher {


        public CharSequence temp;
        public int editStart;
        public int editEnd;

        private TextChangeWatcher1() {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {


        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            temp = s;
        }

        @Override
        public void afterTextChanged(Editable s) {

            // Submit looks clickable only when the email is not empty and the feedback has at
            // least 10 characters.
            if (temp.length() != 0 && etFeedback.getText().toString().length() >= 10) {
                toolbarMore.setBackgroundResource(R.drawable.shape_submit_clickable_bg);
            } else {
                toolbarMore.setBackgroundResource(R.drawable.shape_submit_no_clickable_bg);
            }
        }
    }

    /**
     * 12.异步上传
     */
    private void asyncUploads(String objectUrl, boolean isLast) {

        // isLast travels as the second execute argument and is turned back into the task's boolean
        // flag in doInBackground.
        final String flag = isLast ? "true" : "false";

        new AsyncTask<String, Void, String>() {
            // doInBackground sets this on the worker thread; AsyncTask runs onPostExecute only
            // after it returns, so the value is visible there.
            public boolean flag = false;

            @Override
            public String doInBackground(String... strings) {

                String path = objectUrl;
                // The object key is derived from the local path by OssPaths.buildImageKey.
                String key = OssPaths.buildImageKey(path);
                // asyncUpLoad waits for the put, so onPostExecute runs once the upload is done.
                String output = asyncUpLoad(key, path);
                Log.e("TAG", "onActivityResult: " + objectUrl);

                // strings[1] holds the string form of isLast; strings[0] is not read because
                // objectUrl is captured directly.
                if (strings[1].equals("true")) {
                    flag = true;
                }
                Log.e("upLoadImage===", String.valueOf(output));
                return output;
            }

            @Override
            public void onPostExecute(String output) {
                // Runs on the main thread, so processFinish can update urls and call the
                // presenter.
                response.processFinish(output, flag);
            }
        }.execute(objectUrl, flag);


    }

    /**
     * 13.异步上传，获取URL
     */
    public String asyncUpLoad(String objectKey, String objectUrl) {
        // An empty key or path, or an oss not yet built, returns null, so processFinish adds no
        // link.
        if (TextUtils.isEmpty(objectKey) || TextUtils.isEmpty(objectUrl)) {
            return null;
        }
        if (oss == null) {
            return null;
        }
        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest("demo-bucket", objectKey, objectUrl);
        // 异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });
        // The callbacks only log and show a toast; the link returned to the caller is built after
        // getResult below.
        OSSAsyncTask<PutObjectResult> task = oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.d("PutObject", "UploadSuccess");
                String url = OssPaths.ossHost.replace("oss-cn", "demo-bucket.oss-cn") + "/";
                Log.d("ETag", result.getETag());
                Log.d("RequestId", result.getRequestId());
                Log.e("PutObject", String.valueOf(result.getServerCallbackReturnBody()));
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // The toast goes through runOnUiThread because this callback is not called on the
                // main thread.
                runOnUiThread(() -> Toast.makeText(PersonalFeedbackActivity.this, getResources().getString(R.string.upload_failed), Toast.LENGTH_LONG).show());
                // 请求异常
                if (clientException != null) {
                    // 本地异常如网络异常等
                    clientException.printStackTrace();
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
            task.getResult();
        } catch (ClientException | ServiceException e) {
            return null;
        }
        //获取上传后文件所在地址
        String url = oss.presignPublicObjectURL("demo-bucket", objectKey);
        Log.e("T0",url);

        Log.e("T", String.format("PublicObjectURL:%s", url));
        return url;
    }

    @Override
    public void showErrorTip(String msg) {
        // Any presenter failure closes the dialog and shows the network message, whatever msg
        // contains.
        LoadingDialog.cancelDialogForLoading();
        ToastUtil2.showToast(getResources().getString(R.string.the_network_is_unavailable), 0);
    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void showMyFeedbackListResult(ResultBean datas) {


    }

}
