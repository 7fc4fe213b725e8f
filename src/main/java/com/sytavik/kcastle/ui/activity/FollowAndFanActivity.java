package com.sytavik.kcastle.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.sytavik.bostan.R;
import com.sytavik.kcastle.base.BaseActivity;
import com.sytavik.kcastle.ui.adapter.CommonTabPagerAdapter;
import com.sytavik.kcastle.ui.fragment.FansFragment;

import app.network.AppConfig;

import java.util.Arrays;
import java.util.Locale;

/**
 * Following and followers lists of one user, as two tabs. The "from" extra picks the user and the
 * tab that opens: 0 and 1 are the logged-in user's following and followers, 2 and 3 those of the
 * user in the "userId" extra (named by "authorName"). Each tab title carries the list's total.
 */
public class FollowAndFanActivity extends BaseActivity implements CommonTabPagerAdapter.TabPagerListener {

    public ImageView ivBack;
    public TextView tvTitle;
    public TabLayout tabLayout;
    public ViewPager viewpager;

    public int from;
    public int userId;
    public String authorName;
    public int followingNum;
    public int followersNum;
    public CommonTabPagerAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_follow_and_fan;
    }

    @Override
    public void initPresenter() {
        from = getIntent().getIntExtra("from", 0);
        // Defaults to -1 when the extra is missing. It is only used when "from" is 2 or 3.
        userId = getIntent().getIntExtra("userId", -1);
        authorName = getIntent().getStringExtra("authorName");
    }

    @Override
    public void initView() {
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title);
        tabLayout = findViewById(R.id.tab_layout);
        viewpager = findViewById(R.id.viewpager);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The back arrow is mirrored for Arabic, which reads right to left.
        if (Locale.getDefault().getLanguage().equalsIgnoreCase("ar")) {
            ivBack.setScaleX(-1);
        }
        // Falls back to the logged-in user's name when no author name was passed.
        tvTitle.setText(isOwnLists() || TextUtils.isEmpty(authorName) ? AppConfig.getUser().getUsername() : authorName);
        adapter = new CommonTabPagerAdapter(getSupportFragmentManager(), 2, Arrays.asList(
                getString(R.string.following_title), getString(R.string.followers)), this);
        adapter.setListener(this);
        viewpager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewpager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // Even values open the following tab and odd ones the followers tab. Example: "from" 3
        // opens tab 1.
        viewpager.setCurrentItem(from % 2);
    }

    private boolean isOwnLists() {
        return from < 2;
    }

    /**
     * Page 0 lists who the user follows (fragment tag 0 or 2), page 1 the user's followers (1 or
     * 3).
     */
    @Override
    public Fragment getFragment(int position) {
        // Example: for another user, position 1 gives tag 3.
        int tag = isOwnLists() ? position : position + 2;
        if (isOwnLists()) {
            return FansFragment.newInstance(tag);
        }
        return FansFragment.newInstance(tag, userId);
    }

    /**
     * Shows the total of the list with the given fragment tag in its tab.
     */
    public void setResult(int tag, int num) {
        // Even tags (0, 2) are following lists and odd tags (1, 3) are followers lists.
        if (tag % 2 == 0) {
            followingNum = num;
        } else {
            followersNum = num;
        }
        showCounts();
    }

    /**
     * Called from a followers list when the user follows (1) or unfollows (0) someone back, which
     * changes the logged-in user's following total; another user's totals stay as they are.
     */
    public void setFollowingNum(int followed) {
        if (!isOwnLists()) {
            return;
        }
        // 1 adds one and any other value subtracts one. The total never goes below 0.
        followingNum += followed == 1 ? 1 : -1;
        if (followingNum < 0) {
            followingNum = 0;
        }
        showCounts();
    }

    private void showCounts() {
        TabLayout.Tab following = tabLayout.getTabAt(0);
        TabLayout.Tab followers = tabLayout.getTabAt(1);
        // A tab can be missing when this runs before the pager has set up its tabs.
        if (following != null) {
            following.setText(getString(R.string.following_title) + " " + followingNum);
        }
        if (followers != null) {
            followers.setText(getString(R.string.followers) + " " + followersNum);
        }
    }
}
