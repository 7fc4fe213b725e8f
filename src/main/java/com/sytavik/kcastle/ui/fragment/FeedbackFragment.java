/*
 * Collects feedback text, an optional email and up to four picked media files, uploads each file
 * to an OSS bucket, then sends the text, the joined image URLs and the email through the
 * presenter. initView wires the text watchers, decides whether the email field is shown, builds
 * the image grid and asks the presenter for temporary access credentials. showAccessKeyResult then
 * builds the OSSClient on a background thread. Picked media arrive as an EventBus event with code
 * 24, which refills imgPaths and the grid. On submit each path is uploaded in its own AsyncTask;
 * processFinish gathers the URLs, and the upload flagged as last calls requestServer, whose
 * success is reported to the host through goFinish(0).
 */
package com.sytavik.kcastle.ui.fragment;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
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
import com.sytavik.kcastle.base.BaseFragment;
import com.sytavik.kcastle.bean.AccessKeyDataBean;
import com.sytavik.kcastle.bean.EventDataBean;
import com.sytavik.kcastle.bean.ResultBean;
import com.sytavik.kcastle.contract.PersonalFeedbackContract;
import com.sytavik.kcastle.model.PersonalFeedbackModel;
import com.sytavik.kcastle.presenter.PersonalFeedbackPresenter;
import com.sytavik.kcastle.ui.adapter.GridImageAdapter;
import com.sytavik.kcastle.utils.FullyGridLayoutManager;
import com.sytavik.kcastle.view.LoadingDialog;

import app.network.AppConfig;
import app.callback.FinishListener;
import app.util.AppHelper;
import app.util.AppUtils;
import app.util.ClickGuard;
import app.util.OssPaths;
import app.util.PrefUtil;
import app.loadingtip.ToastUtil2;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The host activity must implement OnGetFragmentValueListener, which onAttach checks. The fragment
 * is also its own FinishListener, so upload results come back to processFinish.
 */
public class FeedbackFragment extends BaseFragment<PersonalFeedbackPresenter, PersonalFeedbackModel> implements PersonalFeedbackContract.View, FinishListener {


    /**
     * View fields are filled by FeedbackFragment_ViewBinding and set back to null by its unbind,
     * so they are only usable between those two calls.
     */
    public EditText etFeedback;
    public TextView tvFeedbackNum;
    public RelativeLayout rlContentPart;
    public TextView tvPicNum;
    public RecyclerView recycler;
    public ImageView ivAddPic;
    public RelativeLayout rlPicturePart;
    public EditText etEmil;
    public RelativeLayout rlEmil;
    public TextView tvSubmit;
    public LinearLayout rootView;

    public TextChangeWatcher textWatcher;
    public TextChangeWatcher1 textWatcher1;
    /**
     * True when the email field is shown, in which case submit reads and validates it; when false,
     * the email loaded from preferences is sent unchanged.
     */
    public boolean isShowEmail = false;
    /**
     * Chooses the gallery picker when true and the camera when false; initPresenter sets it to
     * true.
     */
    public boolean mode;
    /**
     * Local paths of the picked media, in the same order as selectList; each submit uploads every
     * entry.
     */
    public ArrayList<String> imgPaths = new ArrayList<>();
    public int themeId;
    public GridImageAdapter adapter;
    /**
     * Passed to the picker as selection mode 2 when true and 1 when false.
     */
    public boolean cb_choose_mode;
    public List<LocalMedia> selectList = new ArrayList<>();
    public String email;
    /**
     * Public URLs of finished uploads; cleared on each submit and joined into the photo field of
     * the request.
     */
    public ArrayList<String> urls = new ArrayList<>();

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_feedback;
    }


    @Override
    public void initPresenter() {
        // setVM must run before any presenter call, because initView then requests the access
        // credentials through it.
        mPresenter.setVM(this, mModel);
        themeId = R.style.picture_default_style;
        cb_choose_mode = true;
        mode = true;
    }

    @Override
    public void initView() {
        textWatcher = new TextChangeWatcher();
        textWatcher1 = new TextChangeWatcher1();
        etFeedback.addTextChangedListener(textWatcher);
        // The email field is shown when no email is stored or the user is not logged in. Otherwise
        // the stored value is sent as is.
        email = PrefUtil.getStringOrEmpty("email");
        if (TextUtils.isEmpty(email) || !AppConfig.isLoggedIn(getContext())) {
            rlEmil.setVisibility(View.VISIBLE);
            etEmil.addTextChangedListener(textWatcher1);
            isShowEmail = true;
        } else {
            rlEmil.setVisibility(View.GONE);
            isShowEmail = false;
        }
        initRecycleView();
        // oss stays null until showAccessKeyResult's thread has built the client, and asyncUpLoad
        // returns null for any upload started before then.
        getAccessKey();

        // The guard keeps a repeated initView from registering twice, since EventBus rejects a
        // duplicate registration.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);

    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        if (context instanceof OnGetFragmentValueListener) {
            this.onGetFragmentValueListener = (OnGetFragmentValueListener) context;
        } else {
            throw new IllegalStateException("Your activity must impl the callback");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
    }

    /**
     * Every presenter error closes the loading dialog and shows the same network-unavailable text;
     * msg is not shown.
     */
    @Override
    public void showErrorTip(String msg) {
        LoadingDialog.cancelDialogForLoading();
        ToastUtil2.showToast(getResources().getString(R.string.the_network_is_unavailable), Toast.LENGTH_SHORT);
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showMyFeedbackListResult(ResultBean bean) {

    }

    @Override
    public void showFeedbackResult(ResultBean bean) {
        LoadingDialog.cancelDialogForLoading();
        if (bean.getCode() == 200) {
            onGetFragmentValueListener.goFinish(0);
        } else {
            ToastUtil2.showToast(getResources().getString(R.string.the_network_is_unavailable), Toast.LENGTH_SHORT);
        }
    }

    public interface OnGetFragmentValueListener {
        void goFinish(int value);
    }

    public OnGetFragmentValueListener onGetFragmentValueListener;
    /**
     * 监听EditText的实时变化
     */
    public class TextChangeWatcher implements TextWatcher {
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
        public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The counter shows the current length against 200, for example 37 characters gives "
            // (37/200)".
            tvFeedbackNum.setText(" (" + s.length() + "/200)");
            // temp holds the text passed to onTextChanged, which runs before afterTextChanged.
            // Fewer than 10 characters shows the inactive background, but only the look changes,
            // so onViewClicked checks the length again.
            if (temp.length() < 10) {
                tvSubmit.setBackgroundResource(R.drawable.shape_submit_no_clickable_bg);
            } else {
                tvSubmit.setBackgroundResource(R.drawable.shape_submit_clickable_bg);
            }
        }

    }


    /**
     * Watches the email field: the submit button looks active only when the email is non-empty and
     * the feedback has at least 10 characters. The email format is not checked here.
     */
    public class TextChangeWatcher1 implements TextWatcher {
        public CharSequence temp;
        public int editStart;
        public int editEnd;

        private TextChangeWatcher1() {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            temp = s;
        }

        @Override
        public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (temp.length() == 0 || etFeedback.getText().toString().length() < 10) {
                tvSubmit.setBackgroundResource(R.drawable.shape_submit_no_clickable_bg);
            } else {
                tvSubmit.setBackgroundResource(R.drawable.shape_submit_clickable_bg);
            }
        }

    }


    private void initRecycleView() {
        GridLayoutManager layoutManager2 = new GridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false); //设置为一个4列的纵向网格布局
        // A four-column vertical grid, matching the limit of four items set on the adapter and on
        // the picker.
        recycler.setLayoutManager(new FullyGridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false));
        adapter = new GridImageAdapter(getContext(), onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(4);
        recycler.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // response routes each AsyncTask result to processFinish, so it must be set before any
        // upload; initView runs this before a submit is possible.
        response = this;

        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // An empty list means nothing can be previewed, so the tap is ignored.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    // The switch opens an image, video or audio preview for values 1, 2 and 3; any
                    // other value does nothing.
                    int mediaType = PictureMimeType.pictureToVideo(media.getPictureType());
                    // 按媒体类型预览
                    switch (mediaType) {
                        case 1:
                            PictureSelector.create(getActivity()).externalPicturePreview(position, selectList);
                            break;
                        case 2:
                            PictureSelector.create(getActivity()).externalPictureVideo(media.getPath());
                            break;
                        case 3:
                            PictureSelector.create(getActivity()).externalPictureAudio(media.getPath());
                            break;
                    }
                }
            }
        });
    }

    public GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // mode picks the gallery (true) or the camera (false). Both branches pass the current
            // selectList so the picker opens with it preselected.
            if (mode) {
                // 配置选择器并启动，请求码188
                PictureSelectionModel selector = PictureSelector.create(getActivity())
                        .openGallery(PictureMimeType.ofAll());
                // 动态自定义相册主题
                selector.theme(themeId);

                selector.maxSelectNum(4);
                selector.minSelectNum(1);
                selector.imageSpanCount(5);
                selector.selectionMode(cb_choose_mode ? 2 : 1);
                selector.previewImage(true);
                selector.previewVideo(true);
                selector.enablePreviewAudio(true);
                selector.isCamera(true);
                selector.isZoomAnim(true);
                selector.compress(true);
                selector.synOrAsy(true);
                selector.glideOverride(150, 150);
                selector.isGif(true);
                selector.selectionMedia(selectList);
                selector.minimumCompressSize(100);
                // This fragment reads picked media from the code-24 event in onEven, not from an
                // activity result.
                selector.forResult(188);

            } else {


                PictureSelectionModel selector;
                // 配置选择器并启动，请求码188
                selector = PictureSelector.create(getActivity())
                        .openCamera(PictureMimeType.ofAll());


                // 动态自定义相册主题
                selector.theme(themeId);

                selector.maxSelectNum(4);
                selector.minSelectNum(1);
                selector.selectionMode(cb_choose_mode ? 2 : 1);
                selector.previewImage(true);
                selector.previewVideo(true);
                selector.enablePreviewAudio(true);
                selector.isCamera(true);
                selector.compress(true);
                selector.glideOverride(150, 150);
                selector.isGif(true);
                selector.selectionMedia(selectList);
                selector.openClickSound(false);
                selector.minimumCompressSize(100);
                selector.forResult(188);

            }
        }

        @Override
        public void onDelClick(int position) {
            // Removes by adapter position, so it depends on imgPaths keeping the same order as
            // selectList; for example three paths minus one shows " (2/4)".
            imgPaths.remove(position);
            tvPicNum.setText(" (" + imgPaths.size() + "/4)");
        }
    };

    /**
     * Drops rapid repeat clicks on the same view id, in addition to the debouncing done by the
     * binding.
     */
    public ClickGuard util = new ClickGuard();


    /**
     * Called by the binding for the submit view; the checks run in order (length, then empty
     * email, then email format), and the first one that fails shows its toast and stops.
     */
    public void onViewClicked(View view) {
        if (util.isRapidRepeat(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_submit:
                // Repeated here because the watchers only change the button background and do not
                // block the click.
                if (etFeedback.getText().length() < 10) {
                    ToastUtil2.showToast(getResources().getString(R.string.at_least_10_words), Toast.LENGTH_SHORT);
                    return;
                }

                if (isShowEmail) {
                    email = etEmil.getText().toString();
                    if (TextUtils.isEmpty(email)) {
                        ToastUtil2.showToast(getResources().getString(R.string.please_leave_your_email), Toast.LENGTH_SHORT);
                        return;
                    }

                    if (!AppHelper.isValidEmail(email)) {
                        ToastUtil2.showToast(getResources().getString(R.string.invalid_email_address_format), Toast.LENGTH_SHORT);
                        return;
                    }

                }

                // The dialog is closed by showFeedbackResult or showErrorTip once the presenter
                // answers.
                LoadingDialog.showDialogForLoading(getActivity());
                // Cleared so that a retry does not resend links collected by an earlier submit.
                urls.clear();

                // With no pictures the request goes out at once with an empty photo list.
                if (imgPaths.size() == 0) {
                    requestServer();
                } else {
                    // Each upload gets flag true only when its path equals the last path in the
                    // list, for example [a, b, c] uploads a and b with false and c with true.
                    for (int i = 0; i < imgPaths.size(); i++) {
                        if (!imgPaths.get(i).equals(imgPaths.get(imgPaths.size() - 1))) {
                            asyncUploads(imgPaths.get(i), false);
                        } else {
                            asyncUploads(imgPaths.get(i), true);
                        }
                    }
                }
                break;
        }
    }


    public OSSClient oss;
    public FinishListener response = null;

    /**
     * The flag travels to the background thread as the string "true" or "false" in params[1],
     * beside the path in params[0].
     */
    private void asyncUploads(String filePath, boolean flag) {
        String flags = flag ? "true" : "false";
        new AsyncTask<String, Void, String>() {
            // This field shadows the method parameter and starts false; doInBackground sets it
            // from params[1], and onPostExecute reads it.
            public boolean flag = false;

            @Override
            public String doInBackground(String... params) {
                String objectKey = OssPaths.buildImageKey(filePath);
                // Blocks this background thread until the put has finished, and returns null if it
                // failed.
                String PublicObjectURL = asyncUpLoad(objectKey, filePath);

                Log.e("TAG", "onActivityResult: " + filePath);
                if (params[1].equals("true")) {
                    flag = true;
                }
                Log.e("upLoadImage===", PublicObjectURL + "");

                return PublicObjectURL;
            }

            @Override
            public void onPostExecute(String result) {
                // Runs on the main thread and passes the URL, which may be null, to processFinish
                // through response.
                response.processFinish(result, flag);
            }
        }.execute(new String[]{filePath, flags});
    }

    /**
     * Returns null when the key or path is empty or the OSS client is not built yet. Otherwise it
     * uploads the file under objectKey, waits for it and returns the object's public URL.
     */
    public String asyncUpLoad(String objectKey, String filePath) {
        if (TextUtils.isEmpty(objectKey) || TextUtils.isEmpty(filePath) || oss == null) {
            return null;
        }

        // 构造异步请求的目标对象。
        PutObjectRequest put = new PutObjectRequest("sample-bucket", objectKey, filePath);
        // 通过回调方法获取当前上传的大小。
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });

        // 异步上传。
        OSSAsyncTask<PutObjectResult> task = oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                String icon_img = OssPaths.ossHost.replace("oss-cn", "sample-bucket.oss-cn") + "/";

                Log.d("PutObject", "UploadSuccess");
                Log.d("ETag", result.getETag());
                Log.d("RequestId", result.getRequestId());
                Log.e("PutObject", String.valueOf(result.getServerCallbackReturnBody()));
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // 请求异常。
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getContext(), getResources().getString(R.string.upload_failed), Toast.LENGTH_LONG).show();
                    }
                });
                if (clientException != null) {
                    // 本地异常如网络异常等。
                    clientException.printStackTrace();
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
        // A public object URL is built locally from the bucket and key; it carries no signature.
        String PublicObjectURL = oss.presignPublicObjectURL("sample-bucket", objectKey);
        Log.e("T0", PublicObjectURL);
        Log.e("T", String.format("PublicObjectURL:%s", PublicObjectURL));

        return PublicObjectURL;
    }


    @Override
    public void processFinish(String output, boolean flag) {
        // A failed upload (null) adds no link. A true flag marks the upload of the last path,
        // which sends the request with the URLs collected so far.
        if (output != null) {
            urls.add(output);
        }
        if (flag) {
            requestServer();
        }
        Log.d("URL_LIST", urls.toString());
    }

    public void requestServer() {
        // Joins the collected URLs into one string; when no pictures were picked, urls is empty.
        String photo = AppUtils.joinUrls(urls);
        Log.d("TEMP", String.valueOf(urls.toString()));

        // email here is either the stored value or the one read from the field at submit.
        String feedback = etFeedback.getText().toString();

        mPresenter.getFeedbackData(
                PrefUtil.getIntOrMinusOne("userId"),
                feedback,
                photo,
                email
        );
    }

    /**
     * Delivered on the main thread so the grid and counter can be changed directly; only code 24
     * is handled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEven(EventDataBean messageEvent) {
        switch (messageEvent.getCode()) {
            case 24:
                imgPaths.clear();
                // selectList is replaced with the event's list, so the adapter is given the new
                // list again and imgPaths is rebuilt from its paths.
                selectList = messageEvent.getSelectList();
                for (int i = 0; i < selectList.size(); i++) {

                    imgPaths.add(selectList.get(i).getPath());
                }
                tvPicNum.setText("(" + selectList.size() + "/4)");
                adapter.setList(selectList);
                adapter.notifyDataSetChanged();
                break;
        }
    }

    private void getAccessKey() {
        mPresenter.getAccessKeyData();
    }

    @Override
    public void showAccessKeyResult(ResultBean bean) {
        Gson gson = new Gson();
        // Round-tripping bean.getData() through JSON turns the generic data object into an
        // AccessKeyDataBean.
        AccessKeyDataBean accessKeyDataBean = gson.fromJson(gson.toJson(bean.getData()), AccessKeyDataBean.class);
        String accessKeyId = accessKeyDataBean.getAccessKeyId();
        String accessKeySecret = accessKeyDataBean.getAccessKeySecret();
        String securityToken = accessKeyDataBean.getSecurityToken();
        String expiration = accessKeyDataBean.getExpiration();
        // The client is built on a separate thread and assigned to oss only once it has been
        // constructed.
        Thread M = new Thread(new Runnable() {
            @Override
            public void run() {

                // Temporary STS credentials (key id, secret and security token); the override only
                // delegates to the parent class.
                OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken) {
                    @Override
                    public OSSFederationToken getFederationToken() {
                        return super.getFederationToken();
                    }

                };

                //config
                ClientConfiguration conf = new ClientConfiguration();
                // 15-second connection and socket timeouts, at most 5 concurrent requests and 2
                // retries after a failure.
                conf.setConnectionTimeout(15 * 1000); // 连接超时
                conf.setSocketTimeout(15 * 1000); // socket超时
                conf.setMaxConcurrentRequest(5); // 最大并发请求数
                conf.setMaxErrorRetry(2); // 失败后最大重试次数
                conf.setIpWithHeader(OssPaths.ossIpWithHeader);

                OSSLog.enableLog();
                oss = new OSSClient(getContext(), OssPaths.ossHost, credentialProvider, conf);

            }
        });
        M.start();
    }


}
