/*
 * Collects a feedback text, an optional contact email and up to four picked pictures, uploads each
 * picture to object storage, then sends the text, the joined picture links and the email to the
 * server through the presenter. During setup the fragment asks the presenter for temporary storage
 * credentials. showAccessKeyResult then builds the storage client from them on a separate thread,
 * and uploads made before that client exists yield no link. Picked media arrive through the event
 * bus and refill imgPaths and selectList. On submit each path is uploaded in its own background
 * task, each result goes to processFinish, and the task marked last calls requestServer, whose
 * answer either finishes the hosting activity or shows a failure toast.
 */
package com.sytavik.bostan.ui.fragment;

import a9.BackgroundRes;
import a9.LayoutRes;
import a9.StringRes;
import a9.StyleRes;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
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
import com.google.gson.Gson;
import com.sytavik.bostan.base.BaseFragment;
import com.sytavik.bostan.bean.AccessKeyDataBean;
import com.sytavik.bostan.bean.EventDataBean;
import com.sytavik.bostan.bean.ResultBean;
import com.sytavik.bostan.contract.PersonalFeedbackContract;
import com.sytavik.bostan.model.PersonalFeedbackModel;
import com.sytavik.bostan.presenter.PersonalFeedbackPresenter;
import com.sytavik.bostan.ui.adapter.GridImageAdapter;
import com.sytavik.bostan.utils.FullyGridLayoutManager;
import com.sytavik.bostan.view.LoadingDialog;

import dd.EventBus;
import dd.Subscribe;

import e9.FeedbackFragmentBinding;

import j8.PictureSelector;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import p9.UploadCallback;

import q8.MediaItem;

import n8.PictureUtils;

import u9.AppUtils;
import u9.ImageUtil;
import u9.ListJoiner;
import u9.OssConfig;
import u9.SpUtils;

import y9.ToastUtils2;

/**
 * Acts both as the presenter's view and as the upload callback; initRecycleView sets response to
 * this, so asyncUploads needs that step to have run.
 */
public class FeedbackFragment extends BaseFragment<PersonalFeedbackPresenter, PersonalFeedbackModel, FeedbackFragmentBinding> implements PersonalFeedbackContract.View,  UploadCallback {

    /**
     * Address sent with the feedback: read from saved preferences in initView, and replaced by the
     * typed value on submit when the email field is shown.
     */
    private String email;
    /**
     * True opens the gallery, false the camera; initPresenter sets it to true.
     */
    private boolean mode;
    /**
     * Selects selection mode 2 when true and 1 when false; initPresenter sets it to true.
     */
    private boolean cb_choose_mode;
    private TextChangeWatcher textWatcher;
    private TextChangeWatcher1 textWatcher1;
    private GridImageAdapter adapter;
    private OnGetFragmentValueListener onGetFragmentValueListener;
    private int themeId;
    /**
     * Set in initView; when true, the submit handler requires the typed email and checks its
     * format.
     */
    private boolean isShowEmail = false;
    /**
     * Local paths to upload, rebuilt from selectList on each code-24 event and shortened by
     * onDelClick.
     */
    ArrayList<String> imgPaths = new ArrayList<>();
    private List<MediaItem> selectList = new ArrayList<>();
    /**
     * Public links gathered by processFinish; cleared at the start of each submit and joined by
     * requestServer.
     */
    ArrayList<String> urls = new ArrayList<>();
    /**
     * Assigned on a background thread by showAccessKeyResult; it is null until then, which makes
     * asyncUpLoad return null.
     */
    private OSSClient oss;
    public UploadCallback response = null;
    AppUtils util = new AppUtils();

    /**
     * Handles the adapter's add and delete buttons.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // Both branches cap the pick at four items, matching the adapter limit and the x/4
            // counter, and pass selectList so earlier picks stay marked; the request code is 188
            // either way.
            if (mode) {
                PictureSelector.create(FeedbackFragment.this.getActivity())
                        .openGallery( PictureUtils.getEngine())
                        .setTheme(themeId)
                        .setMaxSelectNum(4)
                        .setMinSelectNum(1)
                        .setMaxVideoNum(5)
                        .setSelectionMode(cb_choose_mode ? 2 : 1)
                        .enableCamera(true)
                        .enableCrop(true)
                        .enableCompress(true)
                        .enableZoom(true)
                        .enableSelectImage(true)
                        .setPreviewMode(true)
                        .enableSync(true)
                        .setCropSize(150,150)
                        .enablePreview(true)
                        .setSelectedList(selectList)
                        .setMaxVideoSecond(100)
                        .startForResult(188);
            } else {
                PictureSelector.create(FeedbackFragment.this.getActivity())
                        .openCamera( PictureUtils.getEngine())
                        .setTheme(themeId)
                        .setMaxSelectNum(4)
                        .setMinSelectNum(1)
                        .setSelectionMode(cb_choose_mode ? 2 : 1)
                        .enableCamera(true)
                        .enableCrop(true)
                        .enableCompress(true)
                        .enableZoom(true)
                        .setPreviewMode(true)
                        .setCropSize(150,150)
                        .enablePreview(true)
                        .setSelectedList(selectList)
                        .setCheckMode(false)
                        .setMaxVideoSecond(100)
                        .startForResult(188);
            }
        }

        @Override
        public void onDelClick(int index) {
            // Removes the path at the tapped index and shows the new size, e.g. removing one of
            // three paths shows (2/4).
            imgPaths.remove(index);
            binding.imageCount.setText(" (" + imgPaths.size() + "/4)");
        }
    };

    @Override
    public int getLayoutResource() {
        return LayoutRes.FRAGMENT_FEEDBACK;
    }

    @Override
    public void initPresenter() {
        // Binds this view and the model to the presenter so its results come back to the show
        // methods below.
        mPresenter.setVM(this, mModel);
        themeId = StyleRes.THEME;
        cb_choose_mode = true;
        mode = true;
    }

    @Override
    public void initView() {
        // The content watcher is always attached; the email watcher only when the email field is
        // shown.
        textWatcher = new TextChangeWatcher();
        textWatcher1 = new TextChangeWatcher1();
        binding.contentInput.addTextChangedListener(textWatcher);
        email = SpUtils.getString("email");
        // The email field is shown when no email is saved or the user is not logged in; either
        // condition alone is enough.
        if (TextUtils.isEmpty(email)||!UserManager.isLogin(getContext())){
           binding.emailLayout.setVisibility(View.VISIBLE);
           binding.emailInput.addTextChangedListener(textWatcher1);
            isShowEmail = true;
        } else {
            binding.emailLayout.setVisibility(View.GONE);
            isShowEmail = false;
        }
        initRecycleView();
        getAccessKey();
        // Registers only once; onDestroy undoes the registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        binding.submitButton.setOnClickListener(view -> {
            // Ignores repeated taps that the helper judges too fast.
            if (util.isFastClick(view.getId())) {
                return;
            }
            // Content under 10 characters is refused; the watchers use the same 10 to switch the
            // button background, but the click still reaches this check.
            if (binding.contentInput.getText().length() < 10) {
                ToastUtils2.show(getResources().getString(StringRes.CONTENT_TOO_SHORT), Toast.LENGTH_SHORT);
                return;
            }
            // The typed email is checked only when the field is visible; otherwise the saved value
            // read in initView is sent.
            if (isShowEmail) {
                email = binding.emailInput.getText().toString();
                if (TextUtils.isEmpty(email)){
                    ToastUtils2.show(getResources().getString(StringRes.EMAIL_EMPTY), Toast.LENGTH_SHORT);
                    return;
                } else if (!ImageUtil.isEmail(email)){
                    ToastUtils2.show(getResources().getString(StringRes.EMAIL_INVALID), Toast.LENGTH_SHORT);
                    return;
                }
            }

            // The dialog is closed by showFeedbackResult or showErrorTip once the server answers.
            LoadingDialog.showDialogForLoading(getActivity());
            // Clears links from an earlier submit so they are not sent again.
            urls.clear();
            // With no pictures, the request goes straight to the server with an empty link list.
            if (imgPaths.size() == 0) {
               requestServer();
            } else {
                // Starts one background upload per path; a path counts as last when its string
                // equals the final entry, e.g. paths [a, b, c] mark only c.
                for (int i = 0; i < imgPaths.size(); i++) {
                    if (imgPaths.get(i).equals(imgPaths.get(imgPaths.size() - 1))) {
                        asyncUploads(imgPaths.get(i), true);
                    } else {
                        asyncUploads(imgPaths.get(i), false);
                    }
                }
            }
        });
    }

    // The upload marked as last sends the feedback request once it finishes
    private void asyncUploads(String path, boolean isLast) {
        // isLast travels as the second execute argument, read back as params[1] in the string form
        // true or false.
        String tail = (isLast) ? "true" : "false";
        // Each call creates its own task, so each flag field belongs to one upload only.
        new AsyncTask<String, Void, String>() {
            boolean flag = false;
            @Override
            public String doInBackground(String... params) {
                // Builds the storage key from the local path, then uploads and waits for the
                // result, which is why this runs off the main thread.
                String object = OssConfig.getObjectName(path);
                String url = asyncUpLoad(object, path);
                Log.e("TAG", "onActivityResult: " + path);
                if (params[1].equals("true")) {
                    flag = true;
                }
                Log.e("upLoadImage===", String.valueOf(url));
                return url;
            }

            @Override
            public void onPostExecute(String url) {
                // Runs on the main thread and passes the link, or null on failure, together with
                // the last flag to processFinish through response.
                response.processFinish(url, flag);
            }
        }.execute(path, tail);
    }

    private void getAccessKey() {
        // The answer arrives in showAccessKeyResult.
        mPresenter.getAccessKeyData();
    }

    private void initRecycleView() {
        GridLayoutManager manager = new GridLayoutManager(getContext(), 4, RecyclerView.VERTICAL, false);
        // The grid shows four items per row.
        FullyGridLayoutManager manager2 = new FullyGridLayoutManager(getContext(), 4, RecyclerView.VERTICAL, false);
        binding.imageList.setLayoutManager(manager2);
        adapter = new GridImageAdapter(getContext(), onAddPicClickListener);
        // The adapter gets the same list object that selectList holds; onEven later replaces the
        // field and passes the new list to the adapter.
        adapter.setList(selectList);
        adapter.setSelectMax(4);
        binding.imageList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // asyncUploads reports through response, so this must be set before the first upload.
        response = this;
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // position indexes selectList; media type 1 opens a picture preview, 2 an audio
                // player and 3 a video player, and other types do nothing.
                if (selectList.size() > 0) {
                    MediaItem media = selectList.get(position);
                    int mediaType = PictureUtils.getMediaType(media.getMimeType());
                    switch (mediaType) {
                        case 1:
                            PictureSelector.create(FeedbackFragment.this.getActivity()).themedPicturePreview(position, selectList);
                            break;
                        case 2:
                            PictureSelector.create(FeedbackFragment.this.getActivity()).externalPictureAudio(media.getPath());
                            break;
                        case 3:
                            PictureSelector.create(FeedbackFragment.this.getActivity()).externalPictureVideo(media.getPath());
                            break;
                    }
                }

            }
        });
    }


    public String asyncUpLoad(String objectKey, String path) {
        String resultMessage = "";
        // Returns null without uploading when the key or the path is empty, or when the client has
        // not been built yet.
        if (TextUtils.isEmpty(objectKey) || TextUtils.isEmpty(path)
                || oss == null) {
            return null;
        }

        // Puts the file into the bucket named in the first argument, under the given key.
        PutObjectRequest put = new PutObjectRequest("bostan", objectKey, path);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });

        // These callbacks only log or show a toast; the link itself is produced by the code after
        // getResult below.
        OSSAsyncTask<PutObjectResult> task = oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                OssConfig.ENDPOINT.replace("oss-cn", "bostan.oss-cn");
                Log.d("PutObject", "UploadSuccess");
                Log.d("ETag", result.getETag());
                Log.d("RequestId", result.getRequestId());
                Log.e("PutObject", String.valueOf(result.getServerCallbackReturnBody()));
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // The OSS completion callbacks may run off the main thread, so the toast is posted
                // to the main looper.
                new Handler(Looper.getMainLooper()).post(() ->
                        Toast.makeText(FeedbackFragment.this.getContext(), getResources().getString(StringRes.UPLOAD_FAILED), Toast.LENGTH_LONG).show());
                if (clientExcepion != null) {
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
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
        // The public URL is built from the bucket name and object key alone.
        String body = oss.presignPublicObjectURL("bostan", objectKey);
        Log.e("T0", body);
        // resultMessage is only logged.
        resultMessage = String.format("PublicObjectURL:%s", body);
        Log.e("T", resultMessage);
        return body;
    }


    @Override
    public FeedbackFragmentBinding initViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Passing false leaves attaching the inflated root to the caller.
        return FeedbackFragmentBinding.inflate(inflater,root,false);
    }

    /**
     * Updates the content counter and the submit button background as the content changes.
     */
    public class TextChangeWatcher implements TextWatcher {
        private CharSequence temp;
        private int editStart;
        private int editEnd;

        private TextChangeWatcher() {}

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }


        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            temp = charSequence;
        }

        public void afterTextChanged(Editable editable) {

            // The counter shows the length against 200, e.g. 12 characters show (12/200).
            binding.contentCount.setText(" " + "(" + editable.length() + "/200)");

            // temp holds the text set in onTextChanged, which Android calls before
            // afterTextChanged for the same edit.
            if (temp.length() >= 10) {
                binding.submitButton.setBackgroundResource(BackgroundRes.BUTTON_ENABLED);
            } else {
                binding.submitButton.setBackgroundResource(BackgroundRes.BUTTON_DISABLED);
            }

        }
    }

    /**
     * Watches the email field; it is attached only when that field is shown.
     */
    public class TextChangeWatcher1 implements TextWatcher {
        private CharSequence temp;
        private int editStart;
        private int editEnd;

        private TextChangeWatcher1() {}

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }


        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            temp = charSequence;
        }

        public void afterTextChanged(Editable editable) {
            // The button looks enabled only when the email is not empty and the content has at
            // least 10 characters; the address format is checked on submit.
            if (temp.length() == 0 || binding.contentInput.getText().toString().length() < 10) {
                binding.submitButton.setBackgroundResource(BackgroundRes.BUTTON_DISABLED);
            } else {
                binding.submitButton.setBackgroundResource(BackgroundRes.BUTTON_ENABLED);
            }
        }
    }



    /**
     * Implemented by the hosting activity; goFinish(0) is called after a successful submit.
     */
    public interface OnGetFragmentValueListener {
        public void goFinish(int key);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails at attach time so that showFeedbackResult can call the listener without a null
        // check.
        if (!(activity instanceof OnGetFragmentValueListener)) {
            throw new IllegalStateException("Your activity must impl the callback");
        } else {
            onGetFragmentValueListener = (OnGetFragmentValueListener) activity;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in initView so the bus stops delivering to a destroyed
        // fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Runs on the main thread, so views and lists can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEven(EventDataBean message) {
        switch (message.getCode()) {
            // Code 24 carries the newly picked media; other codes are ignored.
            case 24: {
                imgPaths.clear();
                // Replaces the list with the event's list, then rebuilds imgPaths from its paths,
                // e.g. two items give two paths and the label (2/4).
                selectList = message.getSelectList();
                for (int i = 0; i < selectList.size(); i++) {
                    imgPaths.add(selectList.get(i).getPath());
                }
                binding.imageCount.setText("(" + selectList.size() + "/4)");
                adapter.setList(selectList);
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void processFinish(String output, boolean flag) {
        // A failed upload (null) adds no link.
        if (output != null) {
            urls.add(output);
        }
        // Only the upload flagged last sends the request; earlier results just add their link.
        if (flag) {
            requestServer();
        }
        Log.d("URL_LIST", urls.toString());
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void stopLoading() {

    }

    public void requestServer() {
        // Joins the collected links into the single string the presenter sends; with no uploads,
        // urls is empty.
        String temp = ListJoiner.join(urls);
        Log.d("TEMP", urls.toString());
        String content = binding.contentInput.getText().toString();
        // The user id is read from saved preferences; email is the saved or typed value chosen on
        // submit.
        mPresenter.getFeedbackData(SpUtils.get("userId"), content, temp, email);
    }

    @Override
    public void showErrorTip(String msg) {
        // Closes the dialog opened on submit so the user can try again.
        LoadingDialog.cancelDialogForLoading();
        ToastUtils2.show(getResources().getString(StringRes.SUBMIT_FAILED), Toast.LENGTH_SHORT);
    }

    @Override
    public void showAccessKeyResult(ResultBean list) {
        Gson gson = new Gson();
        // Converts the data to JSON and back to turn the generic payload into typed credential
        // fields.
        AccessKeyDataBean b = gson.fromJson(gson.toJson(list.getData()), AccessKeyDataBean.class);
        String accessKey = b.getAccessKeyId();
        String accessKeySecret = b.getAccessKeySecret();
        String stsToken = b.getSecurityToken();
        String expiration = b.getExpiration();
        // Builds the client off the main thread; oss stays null until this thread assigns it.
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKey, accessKeySecret, stsToken) {
                    @Override
                    public OSSFederationToken getFederationToken() {
                        return super.getFederationToken();
                    }
                };

                ClientConfiguration conf = new ClientConfiguration();
                // Connection and socket timeouts are 15 seconds each; up to 5 requests run at
                // once, and a failed request is retried at most twice.
                conf.setConnectionTimeout(15 * 1000);
                conf.setSocketTimeout(15 * 1000);
                conf.setMaxConcurrentRequest(5);
                conf.setMaxErrorRetry(2);
                OSSLog.enableLog();
                oss = new OSSClient(FeedbackFragment.this.getContext(), OssConfig.ENDPOINT, credentialProvider, conf);
            }
        });
        t.start();
    }

    @Override
    public void showFeedbackResult(ResultBean list) {
        LoadingDialog.cancelDialogForLoading();
        // Code 200 means success and closes the screen through the activity; any other code keeps
        // the screen open and shows the failure toast.
        if (list.getCode()==200){
            onGetFragmentValueListener.goFinish(0);
        } else {
            ToastUtils2.show(getResources().getString(StringRes.SUBMIT_FAILED), Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void showMyFeedbackListResult(ResultBean list) {

    }
}
