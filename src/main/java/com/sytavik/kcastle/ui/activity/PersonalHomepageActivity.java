/*
 * Shows another user's profile page: avatar, name, like, following and follower counts, a follow
 * toggle and a two-tab pager of that user's lists. The user id comes from the launching intent in
 * initPresenter, which asks the presenter for profile data. The presenter answers through
 * showPersonalInfoResult, which fills the header and stores follow, userName and likeCount. Clicks
 * from the bound views arrive at onViewClicked, which logs each action to Facebook, Firebase and
 * Adjust before acting. The follow button flips the follow field, sends a request, and repaints
 * through showFollow once showFollowPersonResult gets code 200.
 */
package com.sytavik.kcastle.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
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
import com.sytavik.kcastle.base.BaseActivity;
import com.sytavik.kcastle.bean.ResultBean;
import com.sytavik.kcastle.bean.SVPersonalPageDataBean;
import com.sytavik.kcastle.contract.ShortVideoPersonalPageContract;
import com.sytavik.kcastle.model.ShortVideoPersonalPageModel;
import com.sytavik.kcastle.presenter.ShortVideoPersonalPagePresenter;
import com.sytavik.kcastle.ui.adapter.CommonTabPagerAdapter;
import com.sytavik.kcastle.ui.fragment.PersonalCenterListFragment;
import com.sytavik.kcastle.view.DialogCheckIn;
import com.sytavik.kcastle.view.PopupWindowTipLogin;

import app.network.AppConfig;
import app.util.AppHelper;
import app.util.PrefUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Arrays;
import java.util.Locale;
import java.util.Objects;

/**
 * 个人主页
 */

public class PersonalHomepageActivity extends BaseActivity<ShortVideoPersonalPagePresenter, ShortVideoPersonalPageModel>
        implements ShortVideoPersonalPageContract.View, CommonTabPagerAdapter.TabPagerListener {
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
    public ImageView ivBack;
    public TextView tvFollowState;
    public TextView tvTextFollowing;
    public Toolbar toolbar;
    public CollapsingToolbarLayout toolbarLayout;
    public TabLayout tabLayout;
    public AppBarLayout appBar;
    public ViewPager viewpager;
    public CoordinatorLayout rootLayout;
    public RelativeLayout rl_root;
    /**
     * userId is -1 when the intent lacks the extra. follow holds the displayed follow status read
     * by showFollow: 0 shows the follow style, 1 shows the following style, and any other value
     * leaves the button unchanged.
     */
    public int userId, follow = 0;
    public CommonTabPagerAdapter adapter;
    public PopupWindow popupWindow;
    public FirebaseAnalytics mFirebaseAnalytics;
    public AppEventsLogger logger;
    /**
     * userName and likeCount are cached from the last successful profile response, so the likes
     * dialog and the follow lists reuse them without another request; until then they are null and
     * 0.
     */
    public String userName;
    public int likeCount;
    public CircleImageView ivUserInfo1;
    public CircleImageView circleSelectUser1;
    public ImageView ivMemberIcon1;
    public TextView tvName1;

    @Override
    public void showPersonalInfoResult(ResultBean datas) {
        // Only a 200 result is handled; any other code leaves the page unchanged.
        if (datas.getCode() == 200) {
            Gson jsonUtils = new Gson();
            // The generic data payload is serialized back to JSON and parsed again with Gson to
            // turn it into an SVPersonalPageDataBean.
            SVPersonalPageDataBean bean = jsonUtils.fromJson(jsonUtils.toJson(datas.getData()), SVPersonalPageDataBean.class);
            String avater = bean.getAvater();
            userName = bean.getUserName2();
            likeCount = bean.getLikeCount();
            //1  用户头像
            if (!TextUtils.isEmpty(avater)) {
                // With an avatar URL, the plain image is made INVISIBLE, so it still keeps its
                // space, and the circular view shows the image; the second avatar loads the same
                // URL.
                ivUserInfo.setVisibility(View.INVISIBLE);;
                circleSelectUser.setVisibility(View.VISIBLE);
                Glide.with(this).load(avater).into(circleSelectUser);
                Glide.with(this).load(avater).into(ivUserInfo1);
            } else {
                // Without an avatar, the circular view is GONE and both avatar views fall back to
                // the default head drawable.
                circleSelectUser.setVisibility(View.GONE);
                ivUserInfo.setVisibility(View.VISIBLE);
                ivUserInfo.setImageResource(R.mipmap.default_user_head);
                ivUserInfo1.setImageResource(R.mipmap.default_user_head);
            }
            //关注状态
            follow = bean.getFollowStatus();
            tvName.setText(userName);
            // The collapsed toolbar shows the name too.
            tvName1.setText(userName);
            //likes
            AppHelper.formatCount(this, tvLikesNum, likeCount);
            //following
            AppHelper.formatCount(this, tvFollowingNum, bean.getFollowCount());
            //followers
            AppHelper.formatCount(this, tvFollowersNum, bean.getFansCount());
            //关注
            showFollow();
        }
    }

    @Override
    public void showFollowPersonResult(ResultBean datas) {
        int code = datas.getCode();
        if (code == 200) {
            // The follow field was already flipped in onViewClicked before the request, so this
            // only repaints the button from it.
            showFollow();
        }
    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void showSVMessageListResult(ResultBean datas) {

    }

    @Override
    public void showMessageRelationSVResult(ResultBean datas) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_homepage;
    }

    @Override
    public void initPresenter() {
        // The presenter must be wired to this view and model before the request below, which goes
        // out as soon as the id is read.
        mPresenter.setVM(this, mModel);
        Intent intent = getIntent();
        userId = intent.getIntExtra("userId", -1);
        mPresenter.getPersonalInfoData(userId);
    }

    @Override
    public void initView() {
        tvTextFollowing.setText(R.string.following_title);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        logger = AppEventsLogger.newLogger(this);
        popupWindow = new PopupWindowTipLogin().PopupTipLogin(this);

        // The adapter holds two pages and asks this activity for each page's fragment through
        // getFragment.
        adapter = new CommonTabPagerAdapter(getSupportFragmentManager(), 2, Arrays.asList(
                getResources().getString(R.string.followers), getResources().getString(R.string.followers)), this);
        adapter.setListener(this);
        viewpager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewpager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // The tabs show only the icon views from getview. requireNonNull fails fast if
        // setupWithViewPager produced fewer than two tabs.
        Objects.requireNonNull(tabLayout.getTabAt(0)).setCustomView(getview("", R.drawable.pulish_list_state));
        Objects.requireNonNull(tabLayout.getTabAt(1)).setCustomView(getview("", R.drawable.starr_list_state));

        // For Arabic, the back arrow is mirrored horizontally with a scale of -1, so it points the
        // right way in a right-to-left layout.
        if (Locale.getDefault().getLanguage().equalsIgnoreCase("ar")) {
            ivBack.setScaleX(-1);
        }
    }

    /**
     * Inflates the tab item with no parent and sets only its icon; the title argument is not
     * applied to the view.
     */
    private View getview(String title, int img) {
        View v = LayoutInflater.from(this).inflate(R.layout.item_home_tab, null);
        ((ImageView) v.findViewById(R.id.iv_icon)).setImageResource(img);
        return v;
    }

    public void onViewClicked(View view) {
        // One empty Bundle is passed to every Firebase event below, so those events carry no
        // parameters.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Likes opens a dialog built from the cached name and like count; no request is made.
            case R.id.ll_likes: //点赞
                logger.logEvent("OthersLikesClick");
                mFirebaseAnalytics.logEvent("others_likes_click", bundle);
                adjustSVOthersLikesClick();

                DialogCheckIn.showDialogForLoading(this, userName, likeCount);
                break;
            case R.id.ll_following:  //关注
                logger.logEvent("OthersFollowingClick");
                mFirebaseAnalytics.logEvent("others_following_click", bundle);
                adjustSVOthersFollowingClick();

                // Following and followers both open FollowAndFanActivity with the same user id and
                // name. They differ only in the from extra, 2 here and 3 below.
                Intent intent = new Intent(this, FollowAndFanActivity.class);
                intent.putExtra("from", 2);
                intent.putExtra("userId", userId);
                intent.putExtra("authorName", userName);
                startActivity(intent);
                break;
            case R.id.ll_followers: //粉丝
                logger.logEvent("OthersFollowerClick");
                mFirebaseAnalytics.logEvent("others_follower_click", bundle);
                adjustSVOthersFollowerClick();

                Intent intent1 = new Intent(this, FollowAndFanActivity.class);
                intent1.putExtra("from", 3);
                intent1.putExtra("userId", userId);
                intent1.putExtra("authorName", userName);
                startActivity(intent1);
                break;
            case R.id.tv_follow_state:
                logger.logEvent("OthersFollowStateClick");
                mFirebaseAnalytics.logEvent("others_follower_state_click", bundle);
                adjustSVOthersFollowStateClick();
                // Signed-in users toggle between 0 and 1 and send the request. For example, follow
                // 0 becomes 1, and the button is repainted as following once the server answers
                // 200. Signed-out users get the login tip popup anchored to the bottom of rl_root
                // instead.
                if (AppConfig.isLoggedIn(this)) {
                    if (follow == 0) {
                        follow = 1;
                        mPresenter.getFollowPersonData(userId);
                    } else if (follow == 1) {
                        follow = 0;
                        mPresenter.getFollowPersonData(userId);
                    }
                } else {
                    popupWindow.showAtLocation(rl_root, Gravity.BOTTOM, 0, 0);
                }
                break;
        }
    }

    /**
     * Maps follow to the button's text, text colour and background.
     */
    private void showFollow() {
        if (follow == 0) {
            tvFollowState.setText(R.string.follow);
            tvFollowState.setTextColor(getResources().getColor(R.color.white));
            tvFollowState.setBackgroundResource(R.drawable.shape_audio_button_bg);
        } else if (follow == 1) {
            tvFollowState.setText(R.string.following_text);
            tvFollowState.setTextColor(getResources().getColor(R.color.color_46D050));
            tvFollowState.setBackgroundResource(R.drawable.shape_following_green_check);
        }
    }

    /**
     * Each of the four Adjust helpers tracks an event under its own token with the same three
     * callback parameters: the advertising id, the signed-in user's id and the stored childId
     * preference. The ints become strings by concatenation with "".
     */
    private void adjustSVOthersLikesClick() {
        AdjustEvent adjustEvent = new AdjustEvent("syg528");
        adjustEvent.addCallbackParameter("adjustId", AppConfig.refreshAdId());
        adjustEvent.addCallbackParameter("uid", "" + AppConfig.getUser().getId());
        adjustEvent.addCallbackParameter("kid", "" + PrefUtil.getIntOrMinusOne("childId"));
        Adjust.trackEvent(adjustEvent);
    }

    private void adjustSVOthersFollowerClick() {
        AdjustEvent adjustEvent = new AdjustEvent("yoa9kc");
        adjustEvent.addCallbackParameter("adjustId", AppConfig.refreshAdId());
        adjustEvent.addCallbackParameter("uid", "" + AppConfig.getUser().getId());
        adjustEvent.addCallbackParameter("kid", "" + PrefUtil.getIntOrMinusOne("childId"));
        Adjust.trackEvent(adjustEvent);
    }

    private void adjustSVOthersFollowingClick() {
        AdjustEvent adjustEvent = new AdjustEvent("770tel");
        adjustEvent.addCallbackParameter("adjustId", AppConfig.refreshAdId());
        adjustEvent.addCallbackParameter("uid", "" + AppConfig.getUser().getId());
        adjustEvent.addCallbackParameter("kid", "" + PrefUtil.getIntOrMinusOne("childId"));
        Adjust.trackEvent(adjustEvent);
    }

    private void adjustSVOthersFollowStateClick() {
        AdjustEvent adjustEvent = new AdjustEvent("u7dfv2");
        adjustEvent.addCallbackParameter("adjustId", AppConfig.refreshAdId());
        adjustEvent.addCallbackParameter("uid", "" + AppConfig.getUser().getId());
        adjustEvent.addCallbackParameter("kid", "" + PrefUtil.getIntOrMinusOne("childId"));
        Adjust.trackEvent(adjustEvent);
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public Fragment getFragment(int position) {
        // Position 0 builds the list fragment with type 2, and any other position builds it with
        // type 3, both for this profile's userId.
        if (position == 0) {
            return PersonalCenterListFragment.newInstance(2, userId);
        }
        return PersonalCenterListFragment.newInstance(3, userId);
    }
}
