/*
 * Shows the signed-in user's short-video profile page: a collapsing header with avatar, name and
 * like, following and follower counts above two tabs of PersonalCenterListFragment pages.
 * PersonalHomepageFragment_ViewBinding fills the public view fields and sends clicks to onClick.
 * initView wires the tabs. Each onResume asks the presenter for the profile, which comes back
 * through showPersonalInfoResult to fill the header and keep userName and likeCount for the likes
 * dialog. onResume also marks stale uploads as failed through ShortVideoHelper. The message,
 * likes, following and followers clicks each log the action to Facebook, Firebase and Adjust
 * before opening a screen or dialog.
 */
package com.sytavik.kcastle.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.bumptech.glide.Glide;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.sytavik.bostan.R;
import com.sytavik.kcastle.base.BaseFragment;
import com.sytavik.kcastle.bean.EventDataBean;
import com.sytavik.kcastle.bean.ResultBean;
import com.sytavik.kcastle.bean.SVPersonalPageDataBean;
import com.sytavik.kcastle.bean.UploadShortVideoBean;
import com.sytavik.kcastle.contract.ShortVideoPersonalPageContract;
import com.sytavik.kcastle.model.ShortVideoPersonalPageModel;
import com.sytavik.kcastle.presenter.ShortVideoPersonalPagePresenter;
import com.sytavik.kcastle.ui.activity.FollowAndFanActivity;
import com.sytavik.kcastle.ui.activity.MessageNoticeActivity;
import com.sytavik.kcastle.ui.adapter.CommonTabPagerAdapter;
import com.sytavik.kcastle.view.DialogCheckIn;

import app.network.AppConfig;
import app.storage.ShortVideoHelper;
import app.util.AppHelper;
import app.util.PrefUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * 描述：短视频个性栏目界面
 */

public class PersonalHomepageFragment extends BaseFragment<ShortVideoPersonalPagePresenter, ShortVideoPersonalPageModel>
        implements ShortVideoPersonalPageContract.View, CommonTabPagerAdapter.TabPagerListener {
    /**
     * Filled from the layout by PersonalHomepageFragment_ViewBinding and set back to null by its
     * unbind, so these views are usable only between the two calls.
     */
    public ImageView ivBack;
    public ImageView ivMessage;
    public ImageView ivUserInfo;
    public CircleImageView circleSelectUser;
    public ImageView ivMemberIcon;
    public TextView tvName;
    public RelativeLayout llUserInfo;
    public TextView tvLikesNum;
    public LinearLayout llLikes;
    public TextView tvFollowingNum;
    public LinearLayout llFollowing;
    public TextView tvFollowersNum;
    public LinearLayout llFollowers;
    public CollapsingToolbarLayout toolbarLayout;
    public AppBarLayout appBar;
    public CoordinatorLayout rootLayout;
    public ViewPager viewpager;
    public TabLayout tabLayout;
    public Toolbar toolbar;
    public CircleImageView ivUserInfo1;
    public CircleImageView circleSelectUser1;
    public ImageView ivMemberIcon1;
    public RelativeLayout relLayout;
    public CommonTabPagerAdapter adapter;
    public FragmentStatePagerAdapter adapterState;

    public Intent intent;

    public AppEventsLogger logger;
    public FirebaseAnalytics mFirebaseAnalytics;

    public ShortVideoHelper shortVideoHelper;
    /**
     * Set by showPersonalInfoResult and read by the likes click. Until a first successful result
     * they hold null and 0.
     */
    public String userName;
    public int likeCount;

    /**
     * Only the length (2) is read, as the adapter's page count. The tab icons come from the
     * drawables set in initView.
     */
    public int[] imageResId = {
            R.mipmap.published_sv_select,
            R.mipmap.collection_good_sv
    };

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_personal_homepage;
    }

    @Override
    public void initPresenter() {
        // Links the presenter to this view and the model. The show* callbacks below depend on this
        // having run.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        // onClick and onResume use these objects, so initView must run before either of them.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
        logger = AppEventsLogger.newLogger(getContext());
        shortVideoHelper = new ShortVideoHelper(getContext());
        // Two pages, because imageResId has two entries. The pages themselves come from
        // getFragment through the listener set on the next line.
        adapter = new CommonTabPagerAdapter(getChildFragmentManager(), imageResId.length, Arrays.asList(getResources().getString(R.string.followers),
                getResources().getString(R.string.followers)), getActivity());
        adapter.setListener(this);
        viewpager.setAdapter(adapter);
        // setupWithViewPager makes one tab per adapter page, so tabs 0 and 1 exist. requireNonNull
        // would throw if fewer were made. The custom icon views are set after setup.
        tabLayout.setupWithViewPager(viewpager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        Objects.requireNonNull(tabLayout.getTabAt(0)).setCustomView(getview("", R.drawable.pulish_list_state));
        Objects.requireNonNull(tabLayout.getTabAt(1)).setCustomView(getview("", R.drawable.starr_list_state));
        // Only when the default language is Arabic, the back icon is flipped horizontally (scaleX
        // -1).
        if(Locale.getDefault().getLanguage().equalsIgnoreCase("ar")){
            ivBack.setScaleX(-1f);
        }
    }

    /**
     * Inflates item_home_tab without a parent and puts the given drawable resource into its
     * iv_icon. The second argument is a drawable id, despite its name.
     */
    private View getview(String name, int color) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_home_tab, null);
        ImageView icon = (ImageView) view.findViewById(R.id.iv_icon);
        icon.setImageResource(color);

        return view;
    }

    /**
     * Reached for the six ids the binding class routes here. The empty bundle is sent as the
     * Firebase event's parameters.
     */
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.iv_back:
                getActivity().finish();
                break;
            case R.id.iv_message:
                logger.logEvent("MyMessageClick");
                mFirebaseAnalytics.logEvent("my_message_click", bundle);
                adjustSVMyMessageClick();
                intent = new Intent(getContext(), MessageNoticeActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_user_info:
                break;
            case R.id.ll_likes:
                logger.logEvent("MyLikesClick");
                mFirebaseAnalytics.logEvent("my_likes_click", bundle);
                adjustSVMyLikesClick();
                // Uses the name and like count from the last profile result. Before any result
                // arrives they are null and 0.
                DialogCheckIn.showDialogForLoading(getActivity(), userName, likeCount);
                break;
            case R.id.ll_following: {
                logger.logEvent("MyFollowingClick");
                mFirebaseAnalytics.logEvent("my_following_click", bundle);
                adjustSVMyFollowingClick();
                Intent intent = new Intent(getActivity(), FollowAndFanActivity.class);
                // The "from" extra separates the two entries into FollowAndFanActivity: 0 for the
                // following list, 1 for the followers list.
                intent.putExtra("from", 0);
                startActivity(intent);
                break;
            }
            case R.id.ll_followers: {
                logger.logEvent("MyFollowersClick");
                mFirebaseAnalytics.logEvent("my_followers_click", bundle);
                adjustSVMyFollowersClick();
                Intent intent = new Intent(getActivity(), FollowAndFanActivity.class);
                intent.putExtra("from", 1);
                startActivity(intent);
                break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        EventDataBean eventDataBean = new EventDataBean();
        eventDataBean.setCode(40);
        eventDataBean.setPosition(1);
        // Posted before the profile request so listeners hear of this page first; the code is 40
        // and the position is 1. A hidden page (the home tab is showing) posts nothing, since the
        // event pauses the feed.
        if (!isHidden()) {
            EventBus.getDefault().post(eventDataBean);
        }
        // Runs on every resume, so the counts are refreshed after returning from the follow
        // screens. The answer arrives in showPersonalInfoResult.
        mPresenter.getPersonalInfoData(AppConfig.getUser().getId());
        // Only status-1 entries get the age check. The update is keyed by video path, so every
        // entry with that path changes together.
        List<UploadShortVideoBean> uploadingList = shortVideoHelper.getVideosByStatus(1);
        for (UploadShortVideoBean uploadingDate : uploadingList) {
            Log.e("uploadingDate=", uploadingDate.toString());
            // An entry still in status 1 more than ten minutes after its create time is marked
            // failed (status 0), so it can be re-uploaded; 10 * 60 * 1000 = 600000 ms, so one
            // created at 12:00:00 is marked on any resume from 12:10:00.001 on.
            if ((System.currentTimeMillis() - uploadingDate.getCreateTime()) > (10 * 60 * 1000)) {
                shortVideoHelper.updateStatusByVideoPath(uploadingDate.getVideoPath(), 0);
            }
        }
    }

    @Override
    public void showErrorTip(String errTip) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showLoading(String message) {

    }

    @Override
    public void showPersonalInfoResult(ResultBean resultBean) {
        // Only code 200 with non-null data changes anything. Any other result leaves the header,
        // userName and likeCount as they were.
        if (resultBean.getCode() == 200) {
            Gson gson = new Gson();
            if (resultBean.getData() != null) {
                // Converts whatever object the result carries into the bean by writing it to JSON
                // and parsing that JSON back with Gson.
                SVPersonalPageDataBean dataInfo = gson.fromJson(gson.toJson(resultBean.getData()), SVPersonalPageDataBean.class);
                String avatarUrl = dataInfo.getAvater();
                userName = dataInfo.getUserName2();
                likeCount = dataInfo.getLikeCount();
                // With an avatar URL, the default-head view becomes INVISIBLE, which keeps its
                // space, and the circle view is shown. Glide loads the URL into both header
                // images. With a null or empty URL, the circle view is GONE and both images get
                // the default head.
                if (!TextUtils.isEmpty(avatarUrl)) {
                    ivUserInfo.setVisibility(View.INVISIBLE);
                    circleSelectUser.setVisibility(View.VISIBLE);
                    Glide.with(getActivity()).load(avatarUrl).into(circleSelectUser);
                    Glide.with(getActivity()).load(avatarUrl).into(ivUserInfo1);
                } else {
                    circleSelectUser.setVisibility(View.GONE);
                    ivUserInfo.setVisibility(View.VISIBLE);
                    ivUserInfo.setImageResource(R.mipmap.default_user_head);
                    ivUserInfo1.setImageResource(R.mipmap.default_user_head);
                }
                tvName.setText(userName);
                AppHelper.formatCount(getContext(), tvLikesNum, likeCount);
                AppHelper.formatCount(getContext(), tvFollowingNum, dataInfo.getFollowCount());
                AppHelper.formatCount(getContext(), tvFollowersNum, dataInfo.getFansCount());
            }
        }
    }

    @Override
    public void showSVMessageListResult(ResultBean resultBean) {

    }

    @Override
    public void showMessageRelationSVResult(ResultBean resultBean) {

    }

    @Override
    public void showFollowPersonResult(ResultBean resultBean) {

    }

    /**
     * Position 0 yields list type 0, and every other position yields type 1, so both tabs of the
     * two-page adapter are covered.
     */
    @Override
    public Fragment getFragment(int position) {
        if (position == 0) {
            return PersonalCenterListFragment.newInstance(0);
        }
        return PersonalCenterListFragment.newInstance(1);
    }

    /**
     * Each Adjust helper sends its own event token with the same three callback parameters: the id
     * from AppConfig.refreshAdId(), the user id as uid, and the childId integer from
     * PrefUtil.getIntOrMinusOne as kid.
     */
    private void adjustSVMyMessageClick() {
        AdjustEvent adjustEvent = new AdjustEvent("s3uxq1");
        adjustEvent.addCallbackParameter("adjustId", AppConfig.refreshAdId());
        adjustEvent.addCallbackParameter("uid", "" + AppConfig.getUser().getId());
        adjustEvent.addCallbackParameter("kid", "" + PrefUtil.getIntOrMinusOne("childId"));
        Adjust.trackEvent(adjustEvent);
    }

    /**
     * Same parameters as adjustSVMyMessageClick, under the likes-click token.
     */
    private void adjustSVMyLikesClick() {
        AdjustEvent adjustEvent = new AdjustEvent("wk5zee");
        adjustEvent.addCallbackParameter("adjustId", AppConfig.refreshAdId());
        adjustEvent.addCallbackParameter("uid", "" + AppConfig.getUser().getId());
        adjustEvent.addCallbackParameter("kid", "" + PrefUtil.getIntOrMinusOne("childId"));
        Adjust.trackEvent(adjustEvent);
    }

    /**
     * Same parameters as adjustSVMyMessageClick, under the following-click token.
     */
    private void adjustSVMyFollowingClick() {
        AdjustEvent adjustEvent = new AdjustEvent("m27l9j");
        adjustEvent.addCallbackParameter("adjustId", AppConfig.refreshAdId());
        adjustEvent.addCallbackParameter("uid", "" + AppConfig.getUser().getId());
        adjustEvent.addCallbackParameter("kid", "" + PrefUtil.getIntOrMinusOne("childId"));
        Adjust.trackEvent(adjustEvent);
    }

    /**
     * Same parameters as adjustSVMyMessageClick, under the followers-click token.
     */
    private void adjustSVMyFollowersClick() {
        AdjustEvent adjustEvent = new AdjustEvent("zibfb1");
        adjustEvent.addCallbackParameter("adjustId", AppConfig.refreshAdId());
        adjustEvent.addCallbackParameter("uid", "" + AppConfig.getUser().getId());
        adjustEvent.addCallbackParameter("kid", "" + PrefUtil.getIntOrMinusOne("childId"));
        Adjust.trackEvent(adjustEvent);
    }
}
