/*
 * Runs the feedback screen, which has two tabs: one for writing new feedback and one for a paged
 * list of the user's earlier feedback. A submit first uploads any chosen pictures to OSS and then
 * sends the text, picture URLs and email through the presenter. Uploads run on AsyncTasks and
 * report back through processFinish, which collects URLs into the shared urls list; the call
 * flagged as last sends the server request. The OSS client is built on a background thread from
 * the access key that initFeedbackPage requests at start-up, and until then oss stays null. The
 * presenter reports back through the show...Result callbacks, which update the tabs, the list and
 * the form.
 */
package com.sytavik.kcastle.ui.activity;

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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sytavik.bostan.R;
import com.sytavik.kcastle.base.BaseActivity;
import com.sytavik.kcastle.bean.AccessKeyDataBean;
import com.sytavik.kcastle.bean.MyFeedbackListDataBean;
import com.sytavik.kcastle.bean.ResultBean;
import com.sytavik.kcastle.contract.PersonalFeedbackContract;
import com.sytavik.kcastle.model.PersonalFeedbackModel;
import com.sytavik.kcastle.presenter.PersonalFeedbackPresenter;
import com.sytavik.kcastle.ui.adapter.GridImageAdapter;
import com.sytavik.kcastle.ui.adapter.HomeHeaderAdapter;
import com.sytavik.kcastle.ui.fragment.FeedbackFragment;
import com.sytavik.kcastle.utils.FullyGridLayoutManager;
import com.sytavik.kcastle.view.LoadingDialog;

import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import app.network.AppConfig;
import app.callback.FinishListener;
import app.util.AppHelper;
import app.util.AppUtils;
import app.util.NetworkUtils2;
import app.util.OssPaths;
import app.util.PrefUtil;
import app.loadingtip.ToastUtil2;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 反馈界面
 */
public class FeedbackActivity extends BaseActivity<PersonalFeedbackPresenter, PersonalFeedbackModel> implements PersonalFeedbackContract.View, FeedbackFragment.OnGetFragmentValueListener,FinishListener{

    @BindView(R.id.toolbar_left)
    public ImageView toolbarLeft;
    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    @BindView(R.id.toolbar_setting)
    public ImageView toolbarSetting;
    @BindView(R.id.iv_help_center)
    public ImageView ivHelpCenter;
    @BindView(R.id.toolbar_more)
    public TextView toolbarMore;
    @BindView(R.id.toolbar_wall)
    public ImageView toolbarWall;
    @BindView(R.id.toolbar_layout)
    public RelativeLayout toolbarLayout;
    @BindView(R.id.root_view)
    public LinearLayout rootView;
    @BindView(R.id.ll_not_network)
    public LinearLayout llNotNetwork;
    @BindView(R.id.tv_feedback_num)
    public TextView tvFeedbackNum;
    @BindView(R.id.et_feedback)
    public EditText etFeedback;
    @BindView(R.id.tv_definition)
    public TextView tvDefinition;
    @BindView(R.id.rl_emil)
    public RelativeLayout rlEmil;
    @BindView(R.id.et_emil)
    public EditText etEmil;
    @BindView(R.id.rl_picture_part)
    public RelativeLayout rlPicturePart;
    @BindView(R.id.tv_pic_num)
    public TextView tvPicNum;
    @BindView(R.id.recycler_img)
    public RecyclerView recyclerImg;
    @BindView(R.id.iv_add_pic)
    public ImageView ivAddPic;
    @BindView(R.id.tv_submit)
    public TextView tvSubmit;
    @BindView(R.id.rl_content_part)
    public RelativeLayout rlContentPart;
    @BindView(R.id.tab_layout)
    public TabLayout tabLayout;
    @BindView(R.id.tab_item_text)
    public TextView tabItemText;
    @BindView(R.id.tab_item_indicator)
    public View tabItemIndicator;
    @BindView(R.id.tab_item_red_spot)
    public ImageView tabItemRedSpot;
    @BindView(R.id.ll_tab_feedback)
    public LinearLayout llTabFeedback;
    @BindView(R.id.tab_item_text1)
    public TextView tabItemText1;
    @BindView(R.id.tab_item_indicator1)
    public View tabItemIndicator1;
    @BindView(R.id.ll_tab_my_feedback)
    public RelativeLayout llTabMyFeedback;
    @BindView(R.id.view_pager)
    public ViewPager viewPager;
    @BindView(R.id.recycler_feedback)
    public RecyclerView recyclerFeedback;
    @BindView(R.id.iv_no_data)
    public ImageView ivNoData;
    @BindView(R.id.no_tv_title)
    public TextView noTvTitle;
    @BindView(R.id.rl_no_data)
    public RelativeLayout rlNoData;
    @BindView(R.id.ll_my_feedback)
    public LinearLayout llMyFeedback;
    @BindView(R.id.tv_refresh)
    public TextView tvRefresh;
    @BindView(R.id.tv_retry)
    public TextView tvRetry;
    @BindView(R.id.ll_unknown_error)
    public LinearLayout llUnknownError;
    @BindView(R.id.ll_feedback)
    public LinearLayout llFeedback;

    /**
     * Stays null until showAccessKeyResult's background thread builds it; asyncUpLoad returns null
     * for every upload made before that.
     */
    public OSSClient oss;

    public TextChangeWatcher textWatcher;
    public TextChangeWatcher1 textWatcher1;

    /**
     * Selects the tab: true shows the write-feedback page, false the my-feedback list. initTabView
     * reads it and must be called after it changes.
     */
    public boolean isTabOne = true;
    public HomeHeaderAdapter adapter;
    /**
     * Page size for the feedback list; curPage is the last page requested and totalPage comes from
     * the latest server reply.
     */
    public int limit = 10;
    public int curPage = 1;
    public int totalPage;
    /**
     * The same list instance is handed to HomeHeaderAdapter, so clearing or appending here and
     * then calling notifyDataSetChanged is how the list view is updated.
     */
    public List<MyFeedbackListDataBean.ListBean> myFeedbackList = new ArrayList<>();
    /**
     * True when the email row is shown, in which case submit reads and checks the typed email
     * instead of the stored one.
     */
    public boolean isShowEmail = false;
    public String email;

    public GridImageAdapter adapterGridImage;
    public String language;
    /**
     * imgPaths holds local file paths to upload, selectList the picker's media shown in the grid,
     * and urls the remote links gathered from finished uploads for one submit.
     */
    public ArrayList<String> imgPaths = new ArrayList<>();
    public List<LocalMedia> selectList = new ArrayList<>();
    public ArrayList<String> urls = new ArrayList<>();
    /**
     * Set to this activity in initRecycleGridImage; each upload task's onPostExecute calls
     * processFinish through it.
     */
    public FinishListener response = null;

    public int themeId;

    /**
     * Both flags are set to true in initPresenter: mode picks the gallery over the camera, and
     * cb_choose_mode picks selectionMode 2 over 1 in the picker.
     */
    public boolean mode;
    public boolean cb_choose_mode;

    /**
     * 初始化 presenter
     */
    @Override
    public void initPresenter() {
        // Links presenter, view and model before any presenter call; the picker settings are set
        // here so they exist before the first add-picture tap.
        mPresenter.setVM(this, mModel);
        themeId = R.style.picture_default_style;
        cb_choose_mode = true;
        mode = true;
    }

    /**
     * 获取布局 id
     *
     * @return 布局 id
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    /**
     * 显示加载状态，如加载弹窗
     *
     * @param msg 正在加载提示语
     */
    @Override
    public void showLoading(String msg) {

    }

    /**
     * 隐藏加载状态，如关闭加载弹窗
     */
    @Override
    public void stopLoading() {

    }

    /**
     * 显示错误提示
     *
     * @param msg 错误提示语
     */
    @Override
    public void showErrorTip(String msg) {
        // Every error takes the same path: the submit loading dialog is dismissed and a
        // network-unavailable toast is shown, whatever msg holds.
        LoadingDialog.cancelDialogForLoading();
        ToastUtil2.showToast(getResources().getString(R.string.the_network_is_unavailable), Toast.LENGTH_SHORT);
    }

    /**
     * 初始化控件
     */
    @Override
    public void initView() {
        showRightPar();
        Glide.with(this).load(R.mipmap.icon_feedback_back).into(toolbarLeft);
        // The system locale language is stored because the help-center click also uses it when no
        // app language has been saved.
        language = Locale.getDefault().getLanguage();
        if (language.equalsIgnoreCase("ar")) {
            // For Arabic, which is written right to left, the back icon is mirrored horizontally.
            toolbarLeft.setScaleX(-1);//默认是1
        }
        // initTabView runs before initRecycleFeedbackList, so it must not touch the feedback
        // adapter; with isTabOne true on start it does not.
        initTabView();
        initFeedbackPage();
        initRecycleFeedbackList();
    }

    /**
     * 显示右边部分
     */
    private void showRightPar(){
        ivHelpCenter.setVisibility(View.VISIBLE);
    }

    /**
     * Runs on the main thread, because it is called from each upload task's onPostExecute.
     */
    @Override
    public void processFinish(String uploadString,boolean isTheLast) {
        // Each upload records its URL; a failed upload (null) adds no link. The last one also
        // triggers the server request with all URLs gathered so far.
        if (uploadString != null) {
            urls.add(uploadString);
        }
        if (isTheLast) {
            requestServer();
        }
        Log.d("URL_LIST",urls.toString());
    }


    /**
     * Watches the feedback text. It keeps the character counter up to date and shows the submit
     * button's background as enabled once there are at least 10 characters.
     */
    public class TextChangeWatcher implements TextWatcher {
        public CharSequence temp;//将输入的字符赋值给这个值
        public int editStart;//光标开始
        public int editEnd;//光标结束

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            temp = charSequence;
        }

        /**
         * The background is only a visual hint; the submit click checks the length again on its
         * own.
         */
        @Override
        public void afterTextChanged(Editable editable) {
            tvFeedbackNum.setText(" (" + editable.length() + "/200)");
            // temp was set in onTextChanged, which runs before afterTextChanged. For example, 9
            // characters keep the disabled background and the 10th switches it to the enabled one.
            if (temp.length() >= 10){
                tvSubmit.setBackgroundResource(R.drawable.shape_submit_clickable_bg);
            }else{
                tvSubmit.setBackgroundResource(R.drawable.shape_submit_no_clickable_bg);
            }
        }
    }

    /**
     * Watches the email field; the background is enabled only when the email is non-empty and the
     * feedback text has at least 10 characters.
     */
    public class TextChangeWatcher1 implements TextWatcher {
        public CharSequence temp;//将输入的字符赋值给这个值
        public int editStart;//光标开始
        public int editEnd;//光标结束

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            temp = charSequence;
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // For example, with 12 feedback characters and an empty email the disabled background
            // is kept; typing one email character switches it to the enabled one.
            if (temp.length() == 0||etFeedback.getText().toString().length() < 10){
                tvSubmit.setBackgroundResource(R.drawable.shape_submit_no_clickable_bg);
            }else{
                tvSubmit.setBackgroundResource(R.drawable.shape_submit_clickable_bg);
            }
        }
    }

    /**
     * 初始化反馈界面
     */
    private void initFeedbackPage(){
        textWatcher = new TextChangeWatcher();
        textWatcher1 = new TextChangeWatcher1();
        etFeedback.addTextChangedListener(textWatcher);
        // The email row is shown when no email is stored or the user is not logged in; otherwise
        // the stored email goes with the submit and the row is hidden.
        email = PrefUtil.getStringOrEmpty("email");
        if (TextUtils.isEmpty(email)||!AppConfig.isLoggedIn(AppUtils.getContext())){
            rlEmil.setVisibility(View.VISIBLE);
            // This watcher is added only when the email row is visible, so a hidden email row
            // never changes the submit background.
            etEmil.addTextChangedListener(textWatcher1);
            isShowEmail = true;
        }else{
            rlEmil.setVisibility(View.GONE);
            isShowEmail = false;
        }
        initRecycleGridImage();
        // The access key is requested right away so the OSS client can be built before the user
        // submits pictures.
        getAccessKey();
    }

    /**
     * 获取AccessKey
     */
    private void getAccessKey(){
        mPresenter.getAccessKeyData();
    }

    /**
     * 初始化图片列表
     */
    private void initRecycleGridImage(){
        GridLayoutManager gridLayoutManager = new GridLayoutManager(AppUtils.getContext(), 4, GridLayoutManager.VERTICAL, false);
        FullyGridLayoutManager manager = new FullyGridLayoutManager(AppUtils.getContext(), 4, GridLayoutManager.VERTICAL, false);
        recyclerImg.setLayoutManager(manager);
        // onAddPicClickListener is a field initializer, so it already holds its value when this
        // method passes it to the adapter.
        adapterGridImage = new GridImageAdapter(AppUtils.getContext(), onAddPicClickListener);
        adapterGridImage.setList(selectList);
        // The grid is capped at 4 pictures, the same as the picker's maxSelectNum and the "/4"
        // counter.
        adapterGridImage.setSelectMax(4);
        recyclerImg.setAdapter(adapterGridImage);
        adapterGridImage.notifyDataSetChanged();
        response = this;

        // Tapping a grid item opens a preview chosen by the media type that pictureToVideo
        // returns: 1, 2 or 3.
        adapterGridImage.setOnItemClickListener((position, v) -> {
            // The guard skips the preview while nothing is selected.
            if (selectList.size() > 0) {
                LocalMedia media = selectList.get(position);
                int mediaType = PictureMimeType.pictureToVideo(media.getPictureType());
                switch (mediaType) {
                    case 1:
                        // 预览图片
                        PictureSelector.create(FeedbackActivity.this).externalPicturePreview(position, selectList);
                        break;
                    case 2:
                        // 预览视频
                        PictureSelector.create(FeedbackActivity.this).externalPictureVideo(media.getPath());
                        break;
                    case 3:
                        // 预览音频
                        PictureSelector.create(FeedbackActivity.this).externalPictureAudio(media.getPath());
                        break;
                }
            }
        });
    }

    public GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // mode is set to true in initPresenter, so this branch opens the gallery; the else
            // branch opens the camera instead.
            if (mode) {
                PictureSelectionModel model = PictureSelector.create(FeedbackActivity.this).openGallery(PictureMimeType.ofAll());
                model.theme(themeId);
                model.maxSelectNum(4);

                model.minSelectNum(1);
                model.imageSpanCount(5);

                model.selectionMode(!cb_choose_mode ? 1 : 2);
                model.previewImage(true);
                model.previewVideo(true);
                model.enablePreviewAudio(true);
                model.isCamera(true);
                model.isZoomAnim(true);
                model.compress(true);
                model.synOrAsy(true);
                model.glideOverride(150, 150);
                model.isGif(true);
                // Passes the current selection so that items already chosen come up preselected
                // when the picker is opened again.
                model.selectionMedia(selectList);
                model.minimumCompressSize(100);
                // 188 is the request code that onActivityResult checks to pick up the picker's
                // result.
                model.forResult(188);
            } else {
                PictureSelectionModel model = PictureSelector.create(FeedbackActivity.this).openCamera(PictureMimeType.ofAll());
                model.theme(themeId);
                model.maxSelectNum(4);

                model.minSelectNum(1);

                model.selectionMode(!cb_choose_mode ? 1 : 2);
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
            // Removes the path at the same grid position and updates the counter, so the next
            // submit does not upload the deleted picture.
            imgPaths.remove(position);
            tvPicNum.setText(" (" + imgPaths.size() + "/4)");
        }

    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Only the picker request started with forResult(188) is handled; other codes and
            // cancelled results leave the selection unchanged.
            if (requestCode == 188) {
                List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                // The picker's result replaces the whole selection, and imgPaths is rebuilt from
                // it, so both hold the same items in the same order.
                selectList = list;
                imgPaths.clear();
                for (int i = 0; i < list.size(); i++) {
                    imgPaths.add(list.get(i).getPath());
                }
                // For example, choosing 3 pictures shows "(3/4)".
                tvPicNum.setText("(" + list.size() + "/4)");
                adapterGridImage.setList(list);
                adapterGridImage.notifyDataSetChanged();
            }
        }
    }



    /**
     * 初始化反馈列表
     */
    private void initRecycleFeedbackList(){
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerFeedback.setLayoutManager(manager);
        // The adapter is given the shared myFeedbackList, so later addAll and clear calls on it
        // are what the list shows.
        adapter = new HomeHeaderAdapter(myFeedbackList, recyclerFeedback, R.layout.item_my_feedback, 19);
        recyclerFeedback.setAdapter(adapter);
        // Each tap opens the chat screen for that feedback, passing its id and status taken from
        // the shared list at the tapped position.
        adapter.setOnItemClickListener((view, position, data) -> {
            if (myFeedbackList.size() > 0){
                Intent intent = new Intent(AppUtils.getContext(), ChatActivity.class);
                intent.putExtra("feedbackId", myFeedbackList.get(position).getId());
                intent.putExtra("feedbackStatus", myFeedbackList.get(position).getStatus());
                startActivity(intent);
            }
        });
        recyclerFeedback.setItemAnimator(new DefaultItemAnimator());
        // Loads the next page when scrolling stops on the last item; lastVisibleItem is updated
        // during the scroll by onScrolled.
        recyclerFeedback.setOnScrollListener(new RecyclerView.OnScrollListener() {
            public int lastVisibleItem;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // 判断是否滚动到底部
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == adapter.getItemCount()) {
                    // For example, with totalPage 3 the list loads pages 2 and 3 on two scrolls to
                    // the bottom and then stops; the reply is appended in
                    // showMyFeedbackListResult.
                    if (curPage < totalPage){
                        curPage++;
                        mPresenter.getMyFeedbackListData(curPage, limit, AppConfig.getUser().getId());
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //获取最后一个可见的ItemPosition
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // The cast holds because the layout manager set above is a LinearLayoutManager.
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            }
        });
    }

    /**
     * 控制tab展示
     */
    private void initTabView(){
        // The selected tab gets 20sp bold green text and a visible indicator, and the other gets
        // 15sp normal grey text; only one of the two content panels is visible.
        if (isTabOne) {
            tabItemText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            tabItemText1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tabItemText.setTextColor(getResources().getColor(R.color.color_46D050));
            tabItemText1.setTextColor(getResources().getColor(R.color.color_666666));
            tabItemText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tabItemText1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tabItemIndicator.setVisibility(View.VISIBLE);
            tabItemIndicator1.setVisibility(View.INVISIBLE);
            llFeedback.setVisibility(View.VISIBLE);
            llMyFeedback.setVisibility(View.GONE);
        } else {
            tabItemText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tabItemText1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            tabItemText.setTextColor(getResources().getColor(R.color.color_666666));
            tabItemText1.setTextColor(getResources().getColor(R.color.color_46D050));
            tabItemText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tabItemText1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tabItemIndicator.setVisibility(View.INVISIBLE);
            tabItemIndicator1.setVisibility(View.VISIBLE);
            llFeedback.setVisibility(View.GONE);
            llMyFeedback.setVisibility(View.VISIBLE);
            // Switching to the my-feedback tab reloads the list from page 1.
            requestMyFeedbackList();
        }
    }

    @OnClick({R.id.iv_help_center, R.id.ll_tab_feedback, R.id.ll_tab_my_feedback, R.id.tv_submit, R.id.toolbar_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_help_center:
                Intent intent = new Intent(this, WebViewHorizontalScreenActivity.class);
                // The Arabic help page is used when app_language is 1, or when it has no stored
                // value (-1) and the system language is Arabic; every other case gets the English
                // page. The base URL comes from the api.webUrl system property, with a default
                // when it is unset.
                if (PrefUtil.getIntOrMinusOne("app_language") == 1 ||(PrefUtil.getIntOrMinusOne("app_language") == -1&&language.equalsIgnoreCase("ar")) ) {
                    intent.putExtra("url", System.getProperty("api.webUrl", "http://203.0.113.10:8015/") + "index.html#/home?lang=ar&phone=android");
                }else{
                    intent.putExtra("url", System.getProperty("api.webUrl", "http://203.0.113.10:8015/") + "index.html#/home?lang=en&phone=android");
                }
                startActivity(intent);
                break;
            case R.id.toolbar_left:
                this.finish();
                break;
            case R.id.ll_tab_feedback:
                // Each tab handler acts only on a real switch, so tapping the current tab does not
                // reload the list.
                if (!isTabOne) {
                    isTabOne = true;
                    initTabView();
                }
                break;
            case R.id.ll_tab_my_feedback:
                if (isTabOne) {
                    isTabOne = false;
                    initTabView();
                }
                break;
            case R.id.tv_submit:
                // Submit needs at least 10 characters of feedback, whatever the button background
                // shows.
                if (etFeedback.getText().length()<10){
                    ToastUtil2.showToast(getResources().getString(R.string.at_least_10_words),Toast.LENGTH_SHORT);
                }else{
                    // With the email row shown, the typed email must be non-empty and pass
                    // AppHelper.isValidEmail, and it replaces the email field used by
                    // requestServer.
                    if (isShowEmail){
                        email = etEmil.getText().toString();
                        if (TextUtils.isEmpty(email)){
                            ToastUtil2.showToast(getResources().getString(R.string.please_leave_your_email),Toast.LENGTH_SHORT);
                        }else{
                            if (!AppHelper.isValidEmail(email)){
                                ToastUtil2.showToast(getResources().getString(R.string.invalid_email_address_format),Toast.LENGTH_SHORT);
                            }else{
                                // The loading dialog stays up until showFeedbackResult or
                                // showErrorTip dismisses it.
                                LoadingDialog.showDialogForLoading(this);
                                // urls is cleared so that links from an earlier submit are not
                                // sent again.
                                urls.clear();
                                if (imgPaths.size() == 0) {
                                    requestServer();
                                } else {
                                    for ( int i=0;i<imgPaths.size();i++) {
                                        // The item whose path equals the final path is flagged as
                                        // last, and processFinish sends the request when that
                                        // upload's result comes in. For paths [a, b, c], a and b
                                        // go with false and c with true.
                                        if (imgPaths.get(i).equals(imgPaths.get(imgPaths.size() -1))) {
                                            asyncUploads(imgPaths.get(i),true);
                                        }else{
                                            asyncUploads(imgPaths.get(i),false);
                                        }
                                    }
                                }
                            }
                        }
                    }else{
                        LoadingDialog.showDialogForLoading(this);
                        urls.clear();
                        if (imgPaths.size() == 0) {
                            requestServer();
                        } else {
                            for ( int i=0;i<imgPaths.size();i++) {
                                if (imgPaths.get(i).equals(imgPaths.get(imgPaths.size() -1))) {
                                    asyncUploads(imgPaths.get(i),true);
                                }else{
                                    asyncUploads(imgPaths.get(i),false);
                                }
                            }
                        }
                    }
                }
                break;
        }
    }

    private void requestServer() {
        // The uploaded picture URLs are joined into one string by AppUtils.joinUrls; with no
        // pictures, urls is empty.
        String photoUrl = AppUtils.joinUrls(urls);
        Log.d("TEMP",urls.toString());
        String feedbackContent = etFeedback.getText().toString();
        // The user id comes from preferences, while email is either the stored value from
        // initFeedbackPage or the one typed at submit.
        mPresenter.getFeedbackData(PrefUtil.getIntOrMinusOne("userId"),feedbackContent,photoUrl,email);
    }

    private void requestMyFeedbackList(){
        // 1 表示没有网络
        if (NetworkUtils2.getNetworkState(this) == 1){
            llNotNetwork.setVisibility(View.VISIBLE);
        }else{
            llNotNetwork.setVisibility(View.GONE);
            // The shared list is cleared and the view refreshed before page 1 is asked for, so the
            // reply replaces the old entries instead of being added after them.
            myFeedbackList.clear();
            adapter.notifyDataSetChanged();
            curPage = 1;
            mPresenter.getMyFeedbackListData(curPage,limit,AppConfig.getUser().getId());
        }
    }

    private void asyncUploads(String imgPath,boolean isTheLast) {
        // The last-item flag is passed to the task as a string in params[1].
        String flag = isTheLast ? "true" : "false";
        AsyncTask<String, Void, String> task = new AsyncTask<String, Void, String>() {
            // Set on the background thread and read in onPostExecute on the main thread; it
            // reports whether this upload was flagged as last.
            public boolean flag = false;

            @Override
            public String doInBackground(String... params) {
                String object = OssPaths.buildImageKey(imgPath);
                String uploadString = asyncUpLoad(object, imgPath);
                Log.e("TAG", "onActivityResult: "+imgPath);
                // params[1] holds the "true" or "false" text built from isTheLast.
                if (params[1].equals("true")) {
                    flag = true;
                }
                Log.e("upLoadImage===", String.valueOf(uploadString));
                return uploadString;
            }

            @Override
            public void onPostExecute(String result) {
                // A failed upload gives a null result, which processFinish skips while still
                // acting on the flag.
                response.processFinish(result,flag);
            }
        };
        // The path goes in as params[0] and the flag as params[1]; doInBackground reads the path
        // from the captured imgPath instead.
        task.execute(imgPath, flag);
    }

    /**
     * Uploads the image and returns the object's public URL once the upload has succeeded. It
     * returns null when the upload fails, the key or path is empty, or the client has not been
     * built yet.
     */
    public String asyncUpLoad(String object, String imgPath) {
        // A null client means showAccessKeyResult has not finished building it yet, and null is
        // returned as for a failed upload.
        if (!TextUtils.isEmpty(object) && !TextUtils.isEmpty(imgPath) && oss != null) {
            // The object key is the one built by OssPaths.buildImageKey from the local path, and
            // the file is read from imgPath.
            PutObjectRequest put = new PutObjectRequest("feedback-bucket", object, imgPath);
            put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                @Override
                public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                    Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
                }
            });
            // The callbacks only log and show a toast; the URL returned to the caller comes from
            // the blocking getResult below.
            OSSAsyncTask<PutObjectResult> task = oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    String remoteUrl = OssPaths.ossHost.replace("oss-cn", "feedback-bucket.oss-cn") + "/";
                    Log.d("PutObject", "UploadSuccess");

                    Log.d("ETag", result.getETag());
                    Log.d("RequestId", result.getRequestId());

                    Log.e("PutObject", String.valueOf(result.getServerCallbackReturnBody()));
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                    // 请求异常
                    runOnUiThread(() -> Toast.makeText(AppUtils.getContext(),getResources().getString(R.string.upload_failed),Toast.LENGTH_LONG).show());
                    if (clientException != null) {
                        // 本地异常，如网络异常等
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
                // getResult throws on client or service errors, so a failed upload stops here and
                // gives no URL.
                return null;
            }
            // The URL is built from bucket and key, once the upload has succeeded.
            String url = oss.presignPublicObjectURL("feedback-bucket", object);
            Log.e("T0", url);
            Log.e("T", String.format("PublicObjectURL:%s", url));

            return url;
        }
        return null;
    }

    @Override
    public void showAccessKeyResult(ResultBean resultBean) {
        Gson jsonUtils = new Gson();
        // resultBean.getData() is turned back into JSON and then parsed as AccessKeyDataBean,
        // which turns the data object into a typed bean.
        AccessKeyDataBean dataBean = jsonUtils.fromJson(jsonUtils.toJson(resultBean.getData()), AccessKeyDataBean.class);
        String accessKeyId = dataBean.getAccessKeyId();
        String accessKeySecret = dataBean.getAccessKeySecret();
        String securityToken = dataBean.getSecurityToken();
        String expiration = dataBean.getExpiration();
        // The client is built on a new thread and assigned to oss when done; uploads started
        // before that see null and return no URL.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The STS credentials from the server sign every request; the override only calls
                // the parent and changes nothing.
                OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken) {
                    @Override
                    public OSSFederationToken getFederationToken() {
                        return super.getFederationToken();
                    }
                };
                ClientConfiguration conf = new ClientConfiguration();
                conf.setConnectionTimeout(15 * 1000); // 连接超时时间，默认15秒
                conf.setSocketTimeout(15 * 1000); // socket超时，默认15秒
                // Allows up to 5 requests at once, so a submit with 4 pictures can upload them all
                // in parallel.
                conf.setMaxConcurrentRequest(5); // 最大并发请求书，默认5个
                conf.setMaxErrorRetry(2); // 失败后最大重试次数，默认2次
                conf.setIpWithHeader(OssPaths.ossIpWithHeader);
                OSSLog.enableLog(); // 这个开启会支持写入手机sd卡中的一份日志文件

                // OssPaths.ossHost is the endpoint used for the client.
                oss = new OSSClient(AppUtils.getContext(), OssPaths.ossHost,credentialProvider,conf);
            }
        }).start();
    }

    @Override
    public void showFeedbackResult(ResultBean resultBean) {
        LoadingDialog.cancelDialogForLoading();
        // Only code 200 counts as success; any other code gets the network-unavailable toast and
        // leaves the form as it was.
        if (resultBean.getCode() == 200){
            ToastUtil2.showToast(getResources().getString(R.string.thanks_for_your_feedback),Toast.LENGTH_SHORT);
            // After a successful submit the my-feedback tab is shown, which also reloads the list
            // so the new entry can appear.
            isTabOne = false;
            initTabView();
            etEmil.setText("");
            etFeedback.setText("");
            urls.clear();
            imgPaths.clear();
            // The form is reset: text, email, picture paths, upload URLs and grid selection are
            // all emptied, and the counter goes back to 0 of 4.
            selectList.clear();
            adapterGridImage.setList(selectList);
            tvPicNum.setText(" (" + selectList.size() + "/4)");
            adapterGridImage.notifyDataSetChanged();
        }else{
            ToastUtil2.showToast(getResources().getString(R.string.the_network_is_unavailable),Toast.LENGTH_SHORT);
        }

    }

    @Override
    public void showMyFeedbackListResult(ResultBean resultBean) {
        // Any reply means the request reached the server, so the no-network panel is hidden first.
        llNotNetwork.setVisibility(View.GONE);
        if (resultBean.getCode() == 200){
            llUnknownError.setVisibility(View.GONE);
            Gson jsonUtils = new Gson();
            MyFeedbackListDataBean dataBean = jsonUtils.fromJson(jsonUtils.toJson(resultBean.getData()), new TypeToken<MyFeedbackListDataBean>() {}.getType());
            // Pages are appended; requestMyFeedbackList clears the list before page 1, so a reload
            // does not duplicate entries.
            myFeedbackList.addAll(dataBean.getList());
            adapter.notifyDataSetChanged();
            // totalPage from the latest reply is the limit the scroll listener checks before
            // loading another page.
            totalPage = dataBean.getTotalPage();
            // An empty list shows the no-data panel. The red spot is then left as it was, because
            // the loop below runs only for a non-empty list.
            if (myFeedbackList.size() == 0){
                recyclerFeedback.setVisibility(View.GONE);
                rlNoData.setVisibility(View.VISIBLE);
            }else{
                recyclerFeedback.setVisibility(View.VISIBLE);
                rlNoData.setVisibility(View.GONE);
                // The red spot is shown as soon as one item is unread; it is hidden only when
                // every item is read, because the loop then reaches the end without a break.
                for (MyFeedbackListDataBean.ListBean listBean : myFeedbackList) {
                    if (!listBean.isReadStatus()){
                        tabItemRedSpot.setVisibility(View.VISIBLE);
                        break;
                    }else{
                        tabItemRedSpot.setVisibility(View.GONE);
                    }
                }
            }
        }else{
            llUnknownError.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void goFinish(int num) {
        // Only 0 makes the screen thank the user and close; any other value does nothing.
        if (num == 0){
            ToastUtil2.showToast(getResources().getString(R.string.thanks_for_your_feedback),Toast.LENGTH_SHORT);
            // The screen closes 2100 ms later, after the toast has been shown; onTick does
            // nothing, so the 1 ms interval only sets how often the timer wakes up.
            new CountDownTimer(2100, 1) {
                public void onTick(long millisUntilFinished) {

                }

                public void onFinish() {
                   FeedbackActivity.this.finish();
                }
            }.start();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is requested each time the screen comes back to the front, whichever tab is
        // showing, so the read status and red spot come from the latest server reply.
        requestMyFeedbackList();
    }
}
