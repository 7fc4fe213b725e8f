/*
 * Shows another user's profile page. initPresenter reads the "userId" extra and asks the presenter
 * for that user's profile. initView builds the layout, two icon-only tabs and the click handlers.
 * showPersonalInfoResult fills in the avatar, name and counts, and stores the follow state that
 * the follow button toggles. The fields userName and likeCount are shared with the likes dialog
 * and the following/follower screens. Until a successful profile response arrives, they hold null
 * and 0.
 */
package com.sytavik.bostan.ui.activity;

import res.BackgroundRes;
import res.ColorRes;
import res.DrawableRes;
import res.IdRes;
import res.LayoutRes;
import res.StringRes;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;

import user.UserManager;

import com.bumptech.glide.Glide;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.sytavik.bostan.base.BaseActivity;
import com.sytavik.bostan.bean.ResultBean;
import com.sytavik.bostan.bean.SVPersonalPageDataBean;
import com.sytavik.bostan.contract.ShortVideoPersonalPageContract;
import com.sytavik.bostan.model.ShortVideoPersonalPageModel;
import com.sytavik.bostan.presenter.ShortVideoPersonalPagePresenter;
import com.sytavik.bostan.ui.adapter.CommonTabPagerAdapter;
import com.sytavik.bostan.ui.fragment.PersonalCenterListFragment;
import com.sytavik.bostan.view.DialogCheckIn;
import com.sytavik.bostan.view.PopupWindowTipLogin;

import databinding.PersonalHomepageBinding;
import databinding.PersonalInfoBinding;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import util.ImageUtil;

public class PersonalHomepageActivity extends BaseActivity<ShortVideoPersonalPagePresenter, ShortVideoPersonalPageModel>
        implements ShortVideoPersonalPageContract.View, CommonTabPagerAdapter.TabPagerListener {

    private PersonalHomepageBinding binding;
    private PersonalInfoBinding infoBinding;
    private CommonTabPagerAdapter adapter;
    private AppEventsLogger logger;
    private int userId;
    private String userName;
    private PopupWindow popupWindow;
    /**
     * Follow state: 0 means not following and 1 means following. Any other value from the server
     * leaves the button drawing unchanged, and a tap on the follow button does nothing.
     */
    private int follow = 0;
    private int likeCount;

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
        // If the extra is missing, -1 is sent to the presenter unchanged. The same value also
        // reaches both tab fragments and the follow request.
        userId = getIntent().getIntExtra("userId", -1);
        mPresenter.getPersonalInfoData(userId);
    }

    @Override
    public void initView() {
        binding = PersonalHomepageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The info block is looked up by id inside the tree just set as content view, so this must
        // run after setContentView.
        infoBinding = PersonalInfoBinding.bind(findViewById(IdRes.rl_personal_center_info));
        infoBinding.tvTitle.setText(StringRes.personal_page_title);
        logger = AppEventsLogger.newLogger(this);
        popupWindow = new PopupWindowTipLogin()
                .PopupTipLogin(this);
        // Gives the adapter two titles to match its page count of 2. The tabs then get custom icon
        // views below.
        List<String> title = Arrays.asList(getResources().getString(StringRes.tab_title), getResources().getString(StringRes.tab_title));
        adapter = new CommonTabPagerAdapter(getSupportFragmentManager(), 2, title,
                this);
        adapter.setListener(this);
        binding.viewPager.setAdapter(adapter);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        binding.tabLayout.setTabMode(TabLayout.MODE_FIXED);
        binding.tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // getTabAt returns tabs only after setupWithViewPager has created them from the adapter.
        // requireNonNull throws if the adapter exposes fewer than two pages.
        Objects.requireNonNull(binding.tabLayout.getTabAt(0))
                .setCustomView(getview("", BackgroundRes.ic_tab_first));
        Objects.requireNonNull(binding.tabLayout.getTabAt(1))
                .setCustomView(getview("", BackgroundRes.ic_tab_second));
        //图片左右翻转
        String language = Locale.getDefault().getLanguage();
        // Mirrors the back arrow when the device locale language is Arabic. The check uses the
        // system locale, not any in-app language setting.
        if (language.equalsIgnoreCase("ar")) {
            binding.ivBack.setScaleX(-1f);
        }
        initClick();
    }

    @Override
    public Fragment getFragment(int position) {
        Fragment fragment;
        // Position 0 builds a list fragment of type 2 for this user. Every other position builds
        // type 3.
        if (position == 0) {
            fragment = com.sytavik.bostan.ui.fragment.PersonalCenterListFragment.newInstance(2, userId);
        } else {
            fragment = PersonalCenterListFragment.newInstance(3, userId);
        }
        return fragment;
    }

    private View getview(String title, int imgRes) {
        // Inflates the tab item with no parent and puts the given drawable into its icon view.
        View view = LayoutInflater.from(this).inflate(LayoutRes.item_tab_icon, null);
        ImageView img = view.findViewById(IdRes.iv_tab_icon);
        img.setImageResource(imgRes);
        return view;
    }

    private void initClick() {
        Bundle bundle = new Bundle();
        infoBinding.llLikes.setOnClickListener(v -> {
            logger.logEvent("OthersLikesClick");
            adjustSVOthersLikesClick();
            // Shows the dialog with the name and like count from the last profile response.
            DialogCheckIn.showDialogForLoading(this, userName, likeCount);
        });
        infoBinding.llFollowing.setOnClickListener(v -> {
            logger.logEvent("OthersFollowingClick");
            adjustSVOthersFollowingClick();
            Intent intent = new Intent(this, FollowAndFanActivity.class);
            // "from" tells FollowAndFanActivity which list to open: 2 on the following tap, 3 on
            // the follower tap.
            intent.putExtra("from", 2);
            intent.putExtra("userId", userId);
            intent.putExtra("authorName", userName);
            startActivity(intent);
        });
        infoBinding.llFollower.setOnClickListener(v -> {
            logger.logEvent("OthersFollowerClick");
            adjustSVOthersFollowerClick();
            Intent intent = new Intent(this, FollowAndFanActivity.class);
            intent.putExtra("from", 3);
            intent.putExtra("userId", userId);
            intent.putExtra("authorName", userName);
            startActivity(intent);
        });
        binding.ivBack.setOnClickListener(v -> finish());
        binding.tvFollow.setOnClickListener(v -> {
            logger.logEvent("OthersFollowStateClick");
            adjustSVOthersFollowStateClick();
            // The local flag is flipped before the request, because showFollowPersonResult only
            // redraws from this flag. The same presenter call is made in both directions.
            if (UserManager.isLoggedIn(this)) {
                if (follow == 0) {
                    follow = 1;
                    mPresenter.getFollowPersonData(userId);
                } else if (follow == 1) {
                    follow = 0;
                    mPresenter.getFollowPersonData(userId);
                }
            } else {
                // Logged-out users get the login tip popup at the bottom of the root layout, and
                // the follow state is left untouched.
                popupWindow.showAtLocation(binding.layoutRoot, Gravity.BOTTOM, 0, 0);
            }
        });
    }

    /**
     * Redraws the follow button's text, colour and background from the follow field.
     */
    private void showFollow() {
        if (follow == 0) {
            binding.tvFollow.setText(StringRes.follow);
            binding.tvFollow.setTextColor(getResources().getColor(ColorRes.follow_text));
            binding.tvFollow.setBackgroundResource(BackgroundRes.bg_follow);
        } else if (follow == 1) {
            binding.tvFollow.setText(StringRes.following);
            binding.tvFollow.setTextColor(getResources().getColor(ColorRes.following_text));
            binding.tvFollow.setBackgroundResource(BackgroundRes.bg_following);
        }
    }

    private void adjustSVOthersFollowingClick() {
    }

    private void adjustSVOthersFollowerClick() {
    }

    private void adjustSVOthersLikesClick() {
    }

    private void adjustSVOthersFollowStateClick() {
    }

    @Override
    public void showPersonalInfoResult(ResultBean bean) {
        // Only code 200 updates the page. Any other code leaves every view and field as it was.
        if (bean.getCode() == 200) {
            Gson gson = new Gson();
            // Serializes the untyped payload back to JSON and parses it as SVPersonalPageDataBean
            // to get typed getters.
            String strJson = gson.toJson(bean.getData());
            SVPersonalPageDataBean spdb = gson.fromJson(strJson, SVPersonalPageDataBean.class);
            String avater = spdb.getAvater();
            userName = spdb.getUserName2();
            likeCount = spdb.getLikeCount();
            // A null or empty avatar URL falls to the branch that shows the default avatar image
            // in both avatar views.
            if (!TextUtils.isEmpty(avater)) {
                //有头像
                infoBinding.ivDefaultAvatar.setVisibility(View.INVISIBLE);
                infoBinding.ivAvatar.setVisibility(View.VISIBLE);
                Glide.with(this)
                        .load(avater)
                        .into(infoBinding.ivAvatar);
                Glide.with(this)
                        .load(avater)
                        .into(binding.ivAvatar);
            } else {
                //无头像
                infoBinding.ivAvatar.setVisibility(View.GONE);
                infoBinding.ivDefaultAvatar.setVisibility(View.VISIBLE);
                infoBinding.ivDefaultAvatar.setImageResource(DrawableRes.default_avatar);
                binding.ivAvatar.setImageResource(DrawableRes.default_avatar);
            }
            // Taken from the server before showFollow, so the button reflects the real relation on
            // first display.
            follow = spdb.getFollowStatus();
            infoBinding.tvName.setText(userName);
            ImageUtil.setCountText(this, infoBinding.tvLikeCount, likeCount);
            ImageUtil.setCountText(this, infoBinding.tvFollowingCount, spdb.getFollowCount());
            ImageUtil.setCountText(this, infoBinding.tvFansCount, spdb.getFansCount());
            showFollow();
        }
    }

    @Override
    public void showFollowPersonResult(ResultBean resultBean) {
        // On success the button is redrawn from the flag flipped at tap time. On other codes
        // nothing is redrawn.
        if (resultBean.getCode() == 200) {
            showFollow();
        }
    }

    @Override
    public void showMessageRelationSVResult(ResultBean resultBean) {

    }

    @Override
    public void showSVMessageListResult(ResultBean resultBean) {

    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }
}
