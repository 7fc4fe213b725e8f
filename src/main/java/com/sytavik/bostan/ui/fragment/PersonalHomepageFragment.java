/*
 * Builds the logged-in user's profile page: a header with avatar, name and like, following and
 * follower counts, over a two-tab pager holding the own-videos (tag 0) and liked-videos (tag 1)
 * lists. Each resume posts event code 40 on EventBus and requests the profile for the logged-in
 * user id. It also marks stale uploads as failed. showPersonalInfoResult fills the header and
 * keeps the name and like count for the likes dialog. The header buttons log an app event and open
 * the message, following or followers screens.
 */
package com.sytavik.bostan.ui.fragment;

import res.BackgroundRes;
import res.DrawableRes;
import res.IdRes;
import res.LayoutRes;
import res.StringRes;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.bumptech.glide.Glide;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.sytavik.bostan.base.BaseFragment;
import com.sytavik.bostan.bean.EventDataBean;
import com.sytavik.bostan.bean.ResultBean;
import com.sytavik.bostan.bean.SVPersonalPageDataBean;
import com.sytavik.bostan.bean.UploadShortVideoBean;
import com.sytavik.bostan.contract.ShortVideoPersonalPageContract;
import com.sytavik.bostan.model.ShortVideoPersonalPageModel;
import com.sytavik.bostan.presenter.ShortVideoPersonalPagePresenter;
import com.sytavik.bostan.ui.activity.FollowAndFanActivity;
import com.sytavik.bostan.ui.activity.MessageNoticeActivity;
import com.sytavik.bostan.ui.adapter.CommonTabPagerAdapter;
import com.sytavik.bostan.view.DialogCheckIn;

import org.greenrobot.eventbus.EventBus;

import databinding.PersonalHomepageBinding2;

import helper.ShortVideoLocalHelper;

import user.UserManager;

import utils.ImageUtil;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class PersonalHomepageFragment extends BaseFragment<ShortVideoPersonalPagePresenter, ShortVideoPersonalPageModel, PersonalHomepageBinding2>
        implements ShortVideoPersonalPageContract.View, CommonTabPagerAdapter.TabPagerListener {
    private CommonTabPagerAdapter adapter;
    private int[] imageResId = {DrawableRes.tabIconVideos, DrawableRes.tabIconLikes};
    /**
     * Reused by the message button for each launch.
     */
    private Intent intent;
    private FragmentStatePagerAdapter adapterState;
    private ShortVideoLocalHelper shortVideoHelper;
    private AppEventsLogger logger;
    /**
     * userName and likeCount hold the values from the latest profile result and are passed to the
     * likes dialog; they stay null and 0 until a result arrives.
     */
    private String userName;
    private int likeCount;

    /**
     * Inflates a standalone tab view that shows img in its icon.
     */
    private View getview(String title, int img) {
        View v = LayoutInflater.from(getActivity()).inflate(LayoutRes.itemTabIcon, null);
        ((ImageView) v.findViewById(IdRes.tabIcon)).setImageResource(img);
        return v;
    }

    @Override
    public int getLayoutResource() {
        return LayoutRes.fragmentPersonalHomepage;
    }

    @Override
    public PersonalHomepageBinding2 initViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return PersonalHomepageBinding2.inflate(inflater, container, false);
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Broadcasts code 40 with position 1 to any EventBus subscribers each time this page
        // resumes.
        EventDataBean eventDataBean = new EventDataBean();
        eventDataBean.setCode(40);
        eventDataBean.setPosition(1);

        EventBus.getDefault().post(eventDataBean);

        mPresenter.getPersonalInfoData(UserManager.getInstance().getId());

        // uploads pending for more than ten minutes are marked as failed
        List<UploadShortVideoBean> uploadingVideoList = shortVideoHelper.getByStatus(1);
        // createTime is compared with System.currentTimeMillis, so it must be epoch milliseconds;
        // 600000 ms is ten minutes.
        for (UploadShortVideoBean uploadingVideo : uploadingVideoList) {
            Log.e("uploadingDate=", uploadingVideo.toString());
            if (System.currentTimeMillis() - uploadingVideo.getCreateTime() > 600000) {
                // Status 0 is what the list fragment reads as failed, so these entries appear as
                // failed placeholders on its next refresh.
                shortVideoHelper.updateStatus(uploadingVideo.getVideoPath(), 0);

            }
        }

    }

    @Override
    public void initView() {
        logger = AppEventsLogger.newLogger(getContext());
        // Created here so onResume can query local uploads.
        shortVideoHelper = new ShortVideoLocalHelper(getContext());
        // 设置adapter
        adapter = new CommonTabPagerAdapter(getChildFragmentManager(), 2,
                Arrays.asList(getResources().getString(StringRes.tabTitle), getResources().getString(StringRes.tabTitle)),
                getActivity());
        adapter.setListener(this);
        binding.viewPager.setAdapter(adapter);
        // 设置TabLayout
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        binding.tabLayout.setTabMode(TabLayout.MODE_FIXED);
        Objects.requireNonNull(binding.tabLayout.getTabAt(0)).setCustomView(getview("", BackgroundRes.tabVideos));
        Objects.requireNonNull(binding.tabLayout.getTabAt(1)).setCustomView(getview("", BackgroundRes.tabLikes));

        // Mirrors the back arrow for Arabic, a right-to-left language.
        if(Locale.getDefault().getLanguage().equalsIgnoreCase("ar")){
            binding.backButton.setScaleX(-1);
        }

        //OnclickListener
        binding.backButton.setOnClickListener(v -> {
            getActivity().finish();
        });
        binding.messageButton.setOnClickListener(v -> {
            Bundle params = new Bundle();
            logger.logEvent("MyMessageClick");
            adjustSVMyMessageClick();

            intent = new Intent(getContext(), MessageNoticeActivity.class);
            startActivity(intent);
        });
        binding.header.defaultAvatarImage.setOnClickListener(v -> {
        });
        //dialog
        binding.header.likesLayout.setOnClickListener(v -> {

            Bundle params = new Bundle();
            logger.logEvent("MyLikesClick");
            adjustSVMyLikesClick();
            // Uses the name and like count cached from the last profile result.
            DialogCheckIn.showDialogForLoading(getActivity(), userName, likeCount);
        });
        binding.header.followingLayout.setOnClickListener(v -> {
            Bundle params = new Bundle();
            logger.logEvent("MyFollowingClick");
            adjustSVMyFollowingClick();
            Intent intent = new Intent(getActivity(), FollowAndFanActivity.class);
            // "from" is 0 for the following screen and 1 for the followers screen.
            intent.putExtra("from", 0);
            startActivity(intent);
        });
        binding.header.followersLayout.setOnClickListener(v -> {
            Bundle params = new Bundle();
            logger.logEvent("MyFollowersClick");
            adjustSVMyFollowersClick();

            Intent intent = new Intent(getActivity(), FollowAndFanActivity.class);
            intent.putExtra("from", 1);
            startActivity(intent);
        });
    }


    private void adjustSVMyMessageClick() {
    }

    private void adjustSVMyLikesClick() {
    }

    private void adjustSVMyFollowingClick() {
    }

    private void adjustSVMyFollowersClick() {
    }


    @Override
    public void showLoading(String message) {

    }

    @Override
    public void showErrorTip(String msgStr) {

    }

    @Override
    public void stopLoading() {

    }


    /**
     * Page 0 holds the own-videos list and any other page the logged-in user's likes; the adapter
     * was built with two pages.
     */
    @Override
    public Fragment getFragment(int pos) {
        if (pos == 0) {
            return PersonalCenterListFragment.newInstance(0);
        } else {
            return PersonalCenterListFragment.newInstance(1);
        }
    }

    @Override
    public void showPersonalInfoResult(ResultBean data) {
        Gson gson = new Gson();
        // The header changes only for code 200 with non-null data.
        if (data.getCode() == 200) {
            if (data.getData() != null) {
                SVPersonalPageDataBean shortVideoPersonalPageInfoBean = gson.fromJson(gson.toJson(data.getData()), SVPersonalPageDataBean.class);
                String headImgUrl = shortVideoPersonalPageInfoBean.getAvater();
                userName = shortVideoPersonalPageInfoBean.getUserName2();
                likeCount = shortVideoPersonalPageInfoBean.getLikeCount();
                // A non-empty URL is loaded with Glide into both the header and toolbar avatars;
                // otherwise both show the default avatar.
                if (!TextUtils.isEmpty(headImgUrl)) {
                    binding.header.defaultAvatarImage.setVisibility(View.INVISIBLE);
                    binding.header.avatarImage.setVisibility(View.VISIBLE);
                    Glide.with(getActivity()).load(headImgUrl).into(binding.header.avatarImage);
                    Glide.with(getActivity()).load(headImgUrl).into(binding.toolbarAvatar);
                } else {
                    binding.header.avatarImage.setVisibility(View.GONE);
                    binding.header.defaultAvatarImage.setVisibility(View.VISIBLE);
                    binding.header.defaultAvatarImage.setImageResource(DrawableRes.defaultAvatar);
                    binding.toolbarAvatar.setImageResource(DrawableRes.defaultAvatar);
                }
                binding.header.userNameText.setText(userName);
                ImageUtil.setCount(getContext(), binding.header.likeCountText, likeCount);
                ImageUtil.setCount(getContext(), binding.header.followCountText, shortVideoPersonalPageInfoBean.getFollowCount());
                ImageUtil.setCount(getContext(), binding.header.fansCountText, shortVideoPersonalPageInfoBean.getFansCount());
            }
        }
    }

    @Override
    public void showFollowPersonResult(ResultBean data) {

    }

    @Override
    public void showSVMessageListResult(ResultBean data) {

    }

    @Override
    public void showMessageRelationSVResult(ResultBean data) {

    }

}
