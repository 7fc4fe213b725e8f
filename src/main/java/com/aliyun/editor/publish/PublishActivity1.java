/*
 * Shows the publish screen for a recorded short video and hands the publish work to a background
 * service. initView reads the project path, thumbnail, size and theme extras from the launching
 * Intent, fills the cover and hashtag label, and keeps a live caption counter. The hashtag label
 * opens HashTagsActivity, and onActivityResult copies the chosen theme back into the same fields.
 * Publish logs to Facebook, Firebase and Adjust, packs caption, thumbnail, a fresh output path,
 * the save flag, theme and project into an Intent for PublishService, then closes this screen and
 * the recorder. Back asks for confirmation first and then closes both.
 */
package com.aliyun.editor.publish;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.aliyun.common.utils.NetWatchdogUtils;
import com.aliyun.qupai.editor.impl.AliyunVodCompose;
import com.aliyun.recorder.activity.AlivcSvideoRecordActivity;
import com.aliyun.svideo.sdk.external.thumbnail.AliyunIThumbnailFetcher;
import com.aliyun.svideo.sdk.external.thumbnail.AliyunThumbnailFetcherFactory;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.sytavik.bostan.R;
import com.sytavik.kcastle.base.BaseActivity;
import com.sytavik.kcastle.bean.ResultBean;
import com.sytavik.kcastle.contract.PublishContract;
import com.sytavik.kcastle.model.PublishModel;
import com.sytavik.kcastle.presenter.PublishPresenter;
import com.sytavik.kcastle.ui.activity.HashTagsActivity;

import app.network.AppConfig;
import app.storage.ShortVideoHelper;
import app.util.ActivityStack;
import app.util.CustomAlertDialog;
import app.util.DensityUtils;
import app.util.PrefUtil;
import app.loadingtip.ToastUtil2;

import java.io.File;
import java.util.Locale;

public class PublishActivity1 extends BaseActivity<PublishPresenter, PublishModel> implements PublishContract.View {
    public static final String TAG = "PublishActivity";
    public ImageView ivBack;
    public ImageView ivCover;
    public EditText editCaption;
    public TextView tvHashtagsTitle;
    public TextView editTags;
    public TextView tvPublish;
    public TextView tvCaptionNum;
    public CheckBox checkbox;
    public ImageView iv1;


    public static final String KEY_PARAM_THUMBNAIL = "svideo_thumbnail"; //key of input param thumbnail.
    public String mThumbnailPath;
    public static final String KEY_PARAM_CONFIG = "project_json_path"; //key of input param project file path.
    public String config;
    public static final String KEY_PARAM_VIDEO_RATIO = "key_param_video_ratio"; //key of input param video display ratio
    public static final String KEY_PARAM_VIDEO_WIDTH = "key_param_video_width"; //key of input param video Width
    public static final String KEY_PARAM_VIDEO_HEIGHT = "key_param_video_height"; //key of input param video height
    public AliyunVodCompose mCompose;  //AliyunVodCompose对象
    public String videoId;
    public int videoWidth, videoHeight;//视频宽高

    public long imageSize, videoSize;
    public boolean mIsUpload;
    public String mVideoId;

    public String mImageUrl;
    public NetWatchdogUtils mWatchdog;
    public boolean isGallary = false;
    public ShortVideoHelper shortVideoHelper;
    public String mOutputPath;
    public AliyunIThumbnailFetcher aliyunIThumbnailFetcher;

    public String lauguage;

    public int themeId;
    /**
     * Request code sent with the HashTagsActivity launch; onActivityResult only handles results
     * that carry this code.
     */
    public int REQUEST_TAG = 2005;
    public String themeName;
    public String themeNameAr;
    public FirebaseAnalytics mFirebaseAnalytics;
    public AppEventsLogger logger;

    public CustomAlertDialog myDialog;

    public boolean mComposeCompleted = false;
    public boolean needPulish = false;

    @Override
    public void showAddVideoResult(ResultBean resultBean) {

    }

    @Override
    public void showVideoUploadAuth(ResultBean resultBean) {

    }

    @Override
    public void showImageUploadAuth(ResultBean resultBean) {

    }



    @Override
    public void showVideoThemeList(ResultBean resultBean) {

    }

    @Override
    public void showLoading(String message) {

    }

    @Override
    public void showErrorTip(String error) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_publish;
    }


    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this); //Firebase
        logger = AppEventsLogger.newLogger(this); //FaceBook
        shortVideoHelper = new ShortVideoHelper(this);
        //返回弹框
        myDialog = new CustomAlertDialog(this, 1);
        myDialog.build();
        // All inputs come from the launching Intent, and missing numbers fall back to defaults:
        // width and height become 0, isGallary becomes false and themeId becomes -1.
        config = getIntent().getStringExtra(KEY_PARAM_CONFIG);
        mThumbnailPath = getIntent().getStringExtra(KEY_PARAM_THUMBNAIL);
        videoWidth = getIntent().getIntExtra(KEY_PARAM_VIDEO_WIDTH, 0);
        videoHeight = getIntent().getIntExtra(KEY_PARAM_VIDEO_HEIGHT, 0);
        isGallary = getIntent().getBooleanExtra("isGallary", false);

        themeId = getIntent().getIntExtra("themeId", -1);
        // A themeId other than -1 means the caller already fixed a theme, so the hashtag label is
        // made non-clickable; -1 leaves tag choice open.
        if(themeId != -1) {
            editTags.setClickable(false);
        }
        else {
            editTags.setClickable(true);
        }

        themeName = getIntent().getStringExtra("themeName");
        themeNameAr = getIntent().getStringExtra("themeNameAr");
        // For gallery videos the save checkbox is forced off and hidden, so the publish Intent's
        // isSave extra is 0.
        if (isGallary) {
            checkbox.setChecked(false);
            checkbox.setVisibility(View.GONE);
        }

        //语言
        lauguage = Locale.getDefault().getLanguage();

        // 判断当前语言
        if ((PrefUtil.getIntOrMinusOne("app_language") == 1) ||
                (PrefUtil.getIntOrMinusOne("app_language") == -1 && lauguage.equalsIgnoreCase("ar"))) {
            // 标签
            if(!TextUtils.isEmpty(themeNameAr)) {
                editTags.setText("# " + themeNameAr);
            }
        }
        else {
            // 英语
            if(!TextUtils.isEmpty(themeName)) {
                editTags.setText("# " + themeName);
            }
        }

        // Only the device locale is checked here, not the app_language preference, to mirror the
        // back and arrow icons for right-to-left layout.
        if (lauguage.equalsIgnoreCase("ar")) {
            // 阿拉伯语
            ivBack.setScaleX(-1);
            iv1.setScaleX(-1);
        }


        // Both memory and disk caching are turned off, so every load decodes the file at
        // mThumbnailPath again.
        RequestOptions requestOptions = new RequestOptions().transform(new CenterCrop())
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(this).asBitmap()
                .load(mThumbnailPath)
                .apply(requestOptions).into(new BitmapImageViewTarget(ivCover) {
            @Override
            public void setResource(Bitmap resource) {
                // The super call first sets the plain bitmap, which is then replaced by a drawable
                // with 10dp corners converted to pixels for this screen.
                super.setResource(resource);
                RoundedBitmapDrawable circularBitmapDrawable =
                        RoundedBitmapDrawableFactory.create(getResources(), resource);
                circularBitmapDrawable.setCornerRadius(DensityUtils.dp2px(PublishActivity1.this, 10.0F));
                ivCover.setImageDrawable(circularBitmapDrawable);
            }
        });
        //aliyun 缩略图
        aliyunIThumbnailFetcher = AliyunThumbnailFetcherFactory.createThumbnailFetcher();

        tvCaptionNum.setText(" 0/100");

        // The composer comes from the shared ComposeFactory instance and is initialised with the
        // application context, not with this activity.
        mCompose = ComposeFactory.INSTANCE.getAliyunVodCompose();
        mCompose.init(getApplicationContext());

        editCaption.addTextChangedListener(new TextWatcher() {
            public CharSequence temp;
            public int start;
            public int end;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                temp = charSequence;
            }

            @Override
            public void afterTextChanged(Editable editable) {
                start = editCaption.getSelectionStart();
                end = editCaption.getSelectionEnd();
                // The counter only reports the current length against 100 and does not change the
                // text. Typing "hi" shows " (2/100)".
                tvCaptionNum.setText(" (" + editable.length() + "/100)");
            }
        });

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so any result that returns data replaces the theme. A result
        // without "themeId" resets it to -1.
        if(requestCode == REQUEST_TAG && data != null) {
            themeName = data.getStringExtra("themeName");
            themeNameAr = data.getStringExtra("themeNameAr");
            themeId = data.getIntExtra("themeId", -1);

            // 判断当前语言
            if ((PrefUtil.getIntOrMinusOne("app_language") == 1) ||
                    (PrefUtil.getIntOrMinusOne("app_language") == -1 && lauguage.equalsIgnoreCase("ar"))) {
                // 标签
                editTags.setText("# " + themeNameAr);
            }
            else {
                // 英语
                editTags.setText("# " + themeName);
            }
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // 显示弹框
                myDialog.reset();
                CustomAlertDialog dialogBuilder = myDialog.setTitle(getResources().getString(R.string.discard_the_recorded_video));
                dialogBuilder.setNegativeButton(getResources().getString(R.string.cancel), R.color.color_FF8445, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        myDialog.dismiss();
                    }
                });
                dialogBuilder.setPositiveButton(getResources().getString(R.string.confirm), R.color.color_FF8445, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirming closes the recorder screen as well as this one. Cancel only
                        // dismisses the dialog.
                        ActivityStack.getInstance().finishActivity(AlivcSvideoRecordActivity.class);
                        finish();
                        myDialog.dismiss();
                    }
                });
                dialogBuilder.show();
                break;
            case R.id.edit_tags:
                logger.logEvent("publishChooseTag");
                Bundle params = new Bundle();
                mFirebaseAnalytics.logEvent("publish_choose_tag", params);
                adjustSVPublishChooseTag();
                // The result returns through onActivityResult with REQUEST_TAG.
                startActivityForResult(new Intent(this, HashTagsActivity.class), REQUEST_TAG);
                break;
            case R.id.tv_publish: /*发布*/
                logger.logEvent("publish_short_video");
                Bundle params1 = new Bundle();
                mFirebaseAnalytics.logEvent("publish_short_video", params1);
                adjustSVPublishClick();
                ToastUtil2.showLongToast(R.string.added_to_upload_list);
                // The toast is shown and the service is started before this activity finishes, so
                // the upload continues without this screen.
                Intent intent = new Intent(this, PublishService.class);
                intent.putExtra("desc", editCaption.getText().toString());
                intent.putExtra("imagePath", mThumbnailPath);
                // The service composes the recorded project into mOutputPath, which also keys the
                // upload's row.
                mOutputPath = new File(getExternalFilesDir(null), "compose_" + System.currentTimeMillis() + ".mp4").getAbsolutePath();
                intent.putExtra("videoPath", mOutputPath);
                // The checkbox becomes an int flag, 1 when checked and 0 otherwise.
                intent.putExtra("isSave", checkbox.isChecked() ? 1 : 0);
                intent.putExtra("themeId", themeId);
                intent.putExtra(KEY_PARAM_VIDEO_WIDTH, videoWidth);
                intent.putExtra(KEY_PARAM_VIDEO_HEIGHT, videoHeight);
                intent.putExtra(KEY_PARAM_CONFIG, config);
                startService(intent);
                // Closing the recorder along with this screen returns the user past the whole
                // capture flow.
                ActivityStack.getInstance().finishActivity(AlivcSvideoRecordActivity.class);
                finish();
                break;
            // Clicks on the caption field, which the view binding also routes here, reach this
            // branch and do nothing.
            default:
                break;
        }
    }

    // 选择Hashtags
    private void adjustSVPublishChooseTag() {
        // Each event sends the same three callback parameters: the ad id, the user id and the
        // stored childId, with the numbers turned into strings by concatenation.
        AdjustEvent adjustEvent = new AdjustEvent("ADJUST_EVENT_TOKEN_CHOOSE_TAG");
        adjustEvent.addCallbackParameter("adjustId", AppConfig.refreshAdId());
        adjustEvent.addCallbackParameter("uid", AppConfig.getUser().getId() + "");
        adjustEvent.addCallbackParameter("kid", PrefUtil.getIntOrMinusOne("childId") + "");
        Adjust.trackEvent(adjustEvent);
    }

    // 发布
    private void adjustSVPublishClick() {
        AdjustEvent adjustEvent = new AdjustEvent("ADJUST_EVENT_TOKEN_PUBLISH");
        adjustEvent.addCallbackParameter("adjustId", AppConfig.refreshAdId());
        adjustEvent.addCallbackParameter("uid", AppConfig.getUser().getId() + "");
        adjustEvent.addCallbackParameter("kid", PrefUtil.getIntOrMinusOne("childId") + "");
        Adjust.trackEvent(adjustEvent);
    }
}
