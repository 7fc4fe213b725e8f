/*
 * Shows the signed-in user's child profiles in a horizontal list and lets the user add, edit or
 * delete a child and give it an avatar image uploaded to Alibaba OSS. On start the presenter loads
 * the child list and temporary access credentials, and the credential result builds the OSS client
 * that later uploads run against. With no new image a confirmed dialog saves the child at once.
 * Otherwise the fields are stashed in activity fields, the image is uploaded on an AsyncTask, and
 * processFinish saves the child with the returned URL. The list result reconciles the child
 * selection cached in preferences and posts EventBus events with code 3.
 */
package com.sytavik.kcastle.ui.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.facebook.appevents.AppEventsLogger;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sytavik.bostan.R;
import com.sytavik.kcastle.base.BaseActivity;
import com.sytavik.kcastle.bean.AccessKeyDataBean;
import com.sytavik.kcastle.bean.ChildInfoDataBean;
import com.sytavik.kcastle.bean.EventDataBean;
import com.sytavik.kcastle.bean.ResultBean;
import com.sytavik.kcastle.contract.PersonalCenterContract;
import com.sytavik.kcastle.model.PersonalCenterModel;
import com.sytavik.kcastle.presenter.PersonalCenterPresenter;
import com.sytavik.kcastle.ui.adapter.GridChildAdapter;
import com.sytavik.kcastle.view.DialogChildInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.callback.ClickListener;
import app.callback.FinishListener;
import app.loadingtip.ToastUtil2;
import app.network.AppConfig;
import app.util.ClickGuard;
import app.util.NetworkUtils2;
import app.util.OssPaths;
import app.util.PrefUtil;
import app.util.dialog.SelectPicDialog;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.greenrobot.eventbus.EventBus;

/**
 * One instance acts as the presenter's View, the avatar dialog's listener, the radio and item
 * listener and the upload FinishListener, so every callback lands on this activity.
 */
public class PersonalCenterActivity extends BaseActivity<PersonalCenterPresenter, PersonalCenterModel> implements PersonalCenterContract.View, ClickListener, RadioGroup.OnCheckedChangeListener, FinishListener, GridChildAdapter.OnItemClickListener {
    public TextView tvTitle;
    public ImageView ivBack;
    public View btnSettings;
    public RecyclerView rvChild;
    public View hintLayout;
    public View topBackground;
    private TextView etUserBirthday;
    private ImageView ivHead;
    private AlertDialog dialog;

    /**
     * The adapter is given this same list, so showAllChildInfoListResult clears and refills it in
     * place and then calls notifyDataSetChanged instead of handing over a new list.
     */
    private List<ChildInfoDataBean> allChildInfoList = new ArrayList<>();
    private GridChildAdapter adapter;
    /**
     * Replaced by the picker result in onActivityResult; only its first entry is read.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    public static final int GALLERY = 2;
    /**
     * Null until the worker thread started in showAccessKeyResult assigns it; asyncUpLoad returns
     * null while it is still null, so an upload started before the credentials arrive yields a
     * null URL.
     */
    private OSSClient oss;
    private DialogChildInfo dialogChildInfo;
    /**
     * The upload task's onPostExecute calls processFinish through this reference, so it must be
     * set in initView before any upload starts.
     */
    public FinishListener response = null;
    /**
     * childName, childBirthday and sex are written by the dialog callbacks just before an upload
     * and read back in processFinish once the URL is ready; lauguage is refreshed on every
     * onResume.
     */
    private String childName, childBirthday, lauguage, sex;
    /**
     * Index of the child last sent for deletion, written by onDelClick.
     */
    private int position;
    /**
     * Child id stashed with the other fields for processFinish; 0 until a dialog confirms with an
     * image.
     */
    private int childId;
    private AppEventsLogger logger;

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_center;
    }

    @Override
    public void initPresenter() {

        // The log* helpers call this logger without a null check, so it has to exist before any
        // click handler fires.
        logger = AppEventsLogger.newLogger(this);//埋点
        mPresenter.setVM(this, mModel);
        // The result of this request arrives in showAllChildInfoListResult, which rebuilds the
        // list and the cached selection.
        getAllChildData();

    }

    private void getAllChildData() {
        mPresenter.getAllChildInfoData(PrefUtil.getIntOrMinusOne("userId"));
    }

    @Override
    public void initView() {


        tvTitle.setText(R.string.personal_center_title);
        // Uploads report back only through this reference; if the cast fails, initView throws
        // before any listener is attached.
        response = (FinishListener) mContext;

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);

        // Children scroll side by side in one row.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvChild.setLayoutManager(linearLayoutManager);

        // The add, delete and edit callbacks go through onAddChildClickListener, while plain item
        // taps come back to onItemClick.
        adapter = new GridChildAdapter(this, onAddChildClickListener);
        adapter.setList(allChildInfoList);
        adapter.setSelectMax(5);

        rvChild.setAdapter(adapter);

        adapter.setOnItemClickListener(this);

        mPresenter.getAccessKeyData();//获取AccessKey数据 在oss之前
        // Network type 1 hides the list and shows the hint layout instead; the requests above have
        // already been sent either way.
        if (NetworkUtils2.getNetworkType(this) == 1) {
            rvChild.setVisibility(View.GONE);
            hintLayout.setVisibility(View.VISIBLE);
        }

        initClickListeners();
    }

    private void initClickListeners() {
        // Repeated taps on the same view id are dropped by ClickGuard; otherwise an event with
        // code 3 is posted before finishing so subscribers can react to the return.
        ivBack.setOnClickListener(v -> {
            if (util.isRapidRepeat(v.getId())) {
                return;
            }
            EventDataBean eventBean = new EventDataBean();
            eventBean.setCode(3);
            EventBus.getDefault().post(eventBean);
            finish();
        });

        // Guarded the same way as the back button, then logs the event and opens the settings
        // screen.
        btnSettings.setOnClickListener(v -> {
            if (util.isRapidRepeat(v.getId())) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putInt("user_id", AppConfig.getUser().getId());
            logPersonalSettingEvent();
            startActivity(new Intent(PersonalCenterActivity.this, PersonalSettingsActivity.class));
        });
    }

    /*======= 头像选取相关    =======*/
    private void selectChildHead() {
        // The three option labels go to the dialog through arguments keyed First, Second and
        // Third, and the dialog's listener is this activity.
        SelectPicDialog selectDialog = new SelectPicDialog();
        selectDialog.listener = this;
        selectDialog.type = 0;
        Bundle argumentArray = new Bundle();
        argumentArray.putString("First", getString(R.string.pick_option_first));
        argumentArray.putString("Second", getString(R.string.pick_option_second));
        argumentArray.putString("Third", getString(R.string.pick_option_third));
        selectDialog.setArguments(argumentArray);
        selectDialog.show(getSupportFragmentManager(), 0 + "");
    }




    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Request code 188 is taken as the picture picker's result; only the first chosen item
            // is used.
            if (requestCode == 188) {
                selectList = PictureSelector.obtainMultipleResult(data);
                LocalMedia media = selectList.get(0);
                media.getMimeType();
                String path;
                // A cropped but uncompressed image uses the crop path, any other uncompressed
                // image uses the original path, and any compressed image uses the compress path;
                // for example isCut=false with isCompressed=true fails both tests and ends at
                // getCompressPath.
                if (media.isCut() && !media.isCompressed()) {
                    path = media.getCutPath();
                } else if (!media.isCompressed() && (!media.isCut() || !media.isCompressed())) {
                    path = media.getPath();
                } else {
                    path = media.getCompressPath();
                }
                Log.e("TAG", "onActivityResult: " + path);
                // The path is not uploaded here; it is broadcast with code 1 for an EventBus
                // subscriber to handle.
                EventDataBean eventBean = new EventDataBean();
                eventBean.setCode(1);
                eventBean.setUrlPath(path);
                EventBus.getDefault().post(eventBean);
            }
        }


    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other checked id leaves the head image as it is.
        if (checkedId == R.id.rb_head_first) {
            ivHead.setImageResource(R.drawable.head_first);
        } else if (checkedId == R.id.rb_head_second) {
            ivHead.setImageResource(R.drawable.head_second);
        }
    }


    @Override
    public void showSaveUserInfoResult(ResultBean saveUserInfoResult) {

    }

    @Override
    public void showAllChildInfoListResult(ResultBean allChildInfoListResult) {
        allChildInfoList.clear();
        Gson gson = new Gson();
        // The payload arrives untyped, so it is written back to JSON and read again as
        // List<ChildInfoDataBean>.
        Type list_childInfo = TypeToken.getParameterized(List.class, ChildInfoDataBean.class).getType();
        List<ChildInfoDataBean> childInfoBeanList = gson.fromJson(gson.toJson(allChildInfoListResult.getData()), list_childInfo);
        allChildInfoList.addAll(childInfoBeanList);
        if (allChildInfoList.size() != 0) {
            for (int i = 0; i < allChildInfoList.size(); i++) {
                ChildInfoDataBean childInfoDataBean = allChildInfoList.get(i);
                // The stored id is read again on every pass, so once the i == 0 branch has saved
                // the first child's id, later children go to the else branch and are unchecked
                // because their ids differ.
                int childId = PrefUtil.getIntOrMinusOne("childId");
                // With no stored selection the first child becomes the selected one, its fields
                // are cached in preferences and an event with code 3 is posted.
                if (childId == -1) {
                    if (i == 0) {
                        childInfoDataBean.setChecked(true);
                        PrefUtil.putInt("childId", childInfoDataBean.getId());
                        PrefUtil.putString("childName", childInfoDataBean.getName());
                        PrefUtil.putString("childBirthday", childInfoDataBean.getBirthday());
                        PrefUtil.putInt("childAge", childInfoDataBean.getAge());
                        PrefUtil.putString("childHeadUrl", childInfoDataBean.getAvater());
                        PrefUtil.putString("childSex", childInfoDataBean.getGender());

                        EventDataBean eventBean = new EventDataBean();
                        eventBean.setCode(3);
                        EventBus.getDefault().post(eventBean);
                    }
                } else {
                    // The matching child is cached again so that name, birthday, age, avatar and
                    // gender pick up server edits; if no id matches, no child is checked and the
                    // preferences keep their old values.
                    if (childId == childInfoDataBean.getId()) {
                        childInfoDataBean.setChecked(true);
                        String birthday = childInfoDataBean.getBirthday();
                        Log.e("PersonalCenter==", birthday);

                        PrefUtil.putInt("childId", childInfoDataBean.getId());
                        PrefUtil.putString("childName", childInfoDataBean.getName());
                        PrefUtil.putString("childBirthday", birthday);
                        PrefUtil.putInt("childAge", childInfoDataBean.getAge());
                        PrefUtil.putString("childHeadUrl", childInfoDataBean.getAvater());
                        PrefUtil.putString("childSex", childInfoDataBean.getGender());
                    } else {
                        childInfoDataBean.setChecked(false);
                    }
                }

            }
        } else {
            // An empty list resets the cached selection to -1 for the id and age and to empty
            // strings for the text fields, after posting code 3.
            EventDataBean eventBean = new EventDataBean();
            eventBean.setCode(3);
            EventBus.getDefault().post(eventBean);
            PrefUtil.putInt("childId", -1);
            PrefUtil.putString("childName", "");
            PrefUtil.putString("childBirthday", "");
            PrefUtil.putInt("childAge", -1);
            PrefUtil.putString("childHeadUrl", "");
            PrefUtil.putString("childSex", "");
        }
        // Needed because the list was changed in place behind the adapter.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showSaveChildInfoResult(ResultBean saveChildInfoResult) {

        // Code 200 counts as success: the list is reloaded and the dialog closed if one is held;
        // any other code shows the server's message.
        if (saveChildInfoResult.getCode() == 200) {
            getAllChildData();
            if (dialog != null) {
                dialog.dismiss();
            }
        } else {
            ToastUtil2.showToast(saveChildInfoResult.getMsg(), 0);
        }
    }

    @Override
    public void showAccessKeyResult(ResultBean accessKeyResult) {
        Gson gson = new Gson();
        // Same JSON round trip as the child list, this time into a single AccessKeyDataBean.
        AccessKeyDataBean accessKeyDataBean = gson.fromJson(gson.toJson(accessKeyResult.getData()), AccessKeyDataBean.class);
        String accessKeyId = accessKeyDataBean.getAccessKeyId();
        String accessKeySecret = accessKeyDataBean.getAccessKeySecret();
        String securityToken = accessKeyDataBean.getSecurityToken();
        accessKeyDataBean.getExpiration();
        // The client is built off the UI thread; until this thread assigns oss, asyncUpLoad
        // returns null.
        new Thread(new Runnable() {
            @Override
            public void run() {

                // The override only delegates to super, so the client keeps using the three
                // credential values read above.
                OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken) {
                    @Override
                    public OSSFederationToken getFederationToken() {
                        return super.getFederationToken();
                    }
                };

                ClientConfiguration conf = new ClientConfiguration();  //初始化SDK时配置一些网络相关的参数
                // Connecting and reading each time out after 15000 ms, which is 15 seconds.
                conf.setConnectionTimeout(15000);
                conf.setSocketTimeout(15000); // 一次请求中允许的最大并发数:
                conf.setMaxConcurrentRequest(5); // 若请求失败尝试的最大次数
                conf.setMaxErrorRetry(2);
                conf.setIpWithHeader(OssPaths.ossIpWithHeader);
                OSSLog.enableLog();
                oss = new OSSClient(PersonalCenterActivity.this, OssPaths.ossHost, credentialProvider, conf);
            }
        }).start();
    }

    @Override
    public void showDeleteChildInfoResult(ResultBean deleteChildInfoResult) {
        // Code 200 reloads the list so the deleted child disappears; any other code shows the
        // server's message.
        if (deleteChildInfoResult.getCode() == 200) {
            getAllChildData();
        } else {
            ToastUtil2.showToast(deleteChildInfoResult.getMsg(), 0);
        }
    }


    @Override
    public void showLoading(String message) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String errorInfo) {

    }

    @Override
    public void onClicked(String url) {

    }

    /**
     * Handles the adapter's add, delete and edit actions, each of which logs its event first.
     */
    private GridChildAdapter.onAddPicClickListener onAddChildClickListener = new GridChildAdapter.onAddPicClickListener() {

        @Override
        public void onAddChildClick() {
            Bundle bundle = new Bundle();
            bundle.putInt("user_id", AppConfig.getUser().getId());
            logAddChildEvent();
            // Mode 1 opens an empty dialog for a new child.
            dialogChildInfo = new DialogChildInfo(PersonalCenterActivity.this, 1) {


                @Override
                public void confirmInfo(String name, String birthday, String sex, String urlPath, int id, String avater) {
                    // With no image picked, the child is saved at once with an empty avatar
                    // string.
                    if (TextUtils.isEmpty(urlPath)) {
                        dialogChildInfo.cancel();
                        mPresenter.saveChildInfoData(PrefUtil.getIntOrMinusOne("userId"), name, birthday, sex, "", id);
                    } else {
                        // The fields are kept in activity fields because the save waits for the
                        // upload and happens in processFinish.
                        childName = name;
                        childBirthday = birthday;
                        PersonalCenterActivity.this.sex = sex;
                        childId = id;
                        asyncUploads(urlPath, true);
                    }
                }
            };
            dialogChildInfo.show();
            // Clearing FLAG_ALT_FOCUSABLE_IM after show lets the dialog's text fields bring up the
            // soft keyboard.
            dialogChildInfo.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        }

        @Override
        public void onDelClick(int i) {
            Bundle bundle = new Bundle();
            bundle.putInt("user_id", AppConfig.getUser().getId());
            logDeleteChildEvent();
            position = i;
            // i must be a valid index into the list the adapter shows, since both share
            // allChildInfoList.
            ChildInfoDataBean childInfoDataBean = allChildInfoList.get(i);
            mPresenter.deleteChildInfoData(childInfoDataBean.getId());
        }

        @Override
        public void onEditChildClick(ChildInfoDataBean childInfoDataBean) {
            Bundle bundle = new Bundle();
            bundle.putInt("user_id", AppConfig.getUser().getId());
            logEditChildEvent();
            int childId = childInfoDataBean.getId();
            String birthday = childInfoDataBean.getBirthday();
            String name = childInfoDataBean.getName();
            String gender = childInfoDataBean.getGender();
            String avater = childInfoDataBean.getAvater();
            // Mode 2 opens the dialog filled with the tapped child's current values.
            dialogChildInfo = new DialogChildInfo(PersonalCenterActivity.this, 2, childId, avater, name, birthday, gender) {
                @Override
                public void confirmInfo(String name, String birthday, String sex, String urlPath, int id, String avater) {
                    // Without a new image the avatar passed to confirmInfo is kept; when it is
                    // empty, an empty string is sent in its place.
                    if (TextUtils.isEmpty(urlPath)) {
                        if (TextUtils.isEmpty(avater)) {
                            dialogChildInfo.cancel();
                            mPresenter.saveChildInfoData(PrefUtil.getIntOrMinusOne("userId"), name, birthday, sex, "", id);
                        } else {
                            dialogChildInfo.cancel();
                            mPresenter.saveChildInfoData(PrefUtil.getIntOrMinusOne("userId"), name, birthday, sex, avater, id);
                        }

                    } else {
                        childName = name;
                        childBirthday = birthday;
                        PersonalCenterActivity.this.sex = sex;
                        // The qualifier is needed here because the local childId declared above
                        // shadows the field; the add dialog writes the field directly.
                        PersonalCenterActivity.this.childId = id;
                        asyncUploads(urlPath, true);
                    }
                }
            };
            dialogChildInfo.show();
            dialogChildInfo.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }
    };


    @Override
    public void processFinish(String outPut, boolean ishead) {
        // Runs on the main thread from onPostExecute; outPut is the public URL, or null when the
        // upload failed or the client was not ready, and is saved as it is.
        dialogChildInfo.cancel();
        mPresenter.saveChildInfoData(PrefUtil.getIntOrMinusOne("userId"), childName, childBirthday, sex, outPut, childId);
    }

    private void asyncUploads(String filePath, boolean isHead) {
        // An empty path starts nothing, so processFinish never runs and the dialog stays open.
        if (!TextUtils.isEmpty(filePath)) {
            // The flag travels to the task as the second string parameter, "true" or "false", and
            // doInBackground reads it back from strings[1].
            String ishead = "false";
            if (isHead) {
                ishead = "true";
            }
            new AsyncTask<String, Void, String>() {
                boolean isHead = false;

                @Override
                public String doInBackground(String... strings) {
                    // The upload runs in doInBackground because asyncUpLoad blocks until the put
                    // finishes.
                    String oss_ImgName = OssPaths.buildImageKey(filePath);
                    String oss_outPut = asyncUpLoad(oss_ImgName, filePath);
                    if (strings[1].equals("true")) {
                        isHead = true;
                    }
                    return oss_outPut;
                }

                @Override
                public void onPostExecute(String outPut) {
                    // Hands the URL to processFinish on the main thread, where the child is saved.
                    response.processFinish(outPut, isHead);

                }
            }.execute(filePath, ishead);
        }
    }


    /**
     * Returns a public URL for the stored object, or null when a name or path is empty, the client
     * is not built yet, or the put fails.
     */
    public String asyncUpLoad(String ImgName, String filePath) {
        if (TextUtils.isEmpty(ImgName) || TextUtils.isEmpty(filePath) || oss == null) {
            return null;
        }

        // The object goes into the bucket named by the literal, with ImgName as its key and
        // filePath as the local file to send.
        PutObjectRequest put = new PutObjectRequest("demo-bucket", ImgName, filePath);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // Logs each progress update with the bytes sent so far against the total.
                Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });


        OSSAsyncTask<PutObjectResult> task = oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                OssPaths.ossHost.replace("oss-cn", "demo-bucket.oss-cn");
                Log.d("PutObject", "UploadSuccess");
                Log.d("ETag", result.getETag());
                Log.d("RequestId", result.getRequestId());
                Log.e("PutObject", String.valueOf(result.getServerCallbackReturnBody()));


            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {

                // The toast is posted through runOnUiThread because Toast must be shown from the
                // main thread and this callback may arrive on another.
                runOnUiThread(() -> Toast.makeText(PersonalCenterActivity.this, getResources().getString(R.string.upload_failed), Toast.LENGTH_LONG).show());
                if (clientExcepion != null) {
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    // Server-side failures log the error code, request id, host id and raw
                    // message.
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

        // The URL is built from the bucket and object name, once the upload has succeeded.
        String oss_outPut = oss.presignPublicObjectURL("demo-bucket", ImgName);
        Log.e("T0", oss_outPut);
        Log.e("T", String.format("PublicObjectURL:%s", oss_outPut));


        return oss_outPut;
    }


    /**
     * An item tap only re-applies the stored theme color to the header, falling back to
     * toolbar_color when none is stored.
     */
    @Override
    public void onItemClick(int position, View v) {
        int themeColorRes = PrefUtil.getInt("themeColor", R.color.toolbar_color);
        topBackground.setBackgroundColor(getResources().getColor(themeColorRes));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The preference holds a color resource id, not a color value, so it goes through
        // getResources().getColor.
        int themeColorRes = PrefUtil.getInt("themeColor", R.color.toolbar_color);
        topBackground.setBackgroundColor(getResources().getColor(themeColorRes));
        lauguage = Locale.getDefault().getLanguage();
        // For Arabic the back arrow is mirrored horizontally to match right-to-left layout.
        if (lauguage.equalsIgnoreCase("ar")) {
            ivBack.setScaleX(-1f);
        }
    }

    /**
     * Each log* method records one named event through the logger created in initPresenter.
     */
    public void logAddChildEvent() {
        logger.logEvent("AddChild");
    }

    public void logDeleteChildEvent() {
        logger.logEvent("DeleteChild");
    }

    public void logEditChildEvent() {
        logger.logEvent("EditChild");
    }

    public void logPersonalSettingEvent() {
        logger.logEvent("PersonalSetting");
    }

    /**
     * A field initializer, so it exists from construction, before initView attaches the click
     * handlers that use it.
     */
    ClickGuard util = new ClickGuard();


}
