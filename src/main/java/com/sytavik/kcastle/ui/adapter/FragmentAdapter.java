/*
 * Supplies a FragmentStatePagerAdapter from two parallel lists, the fragments and their page
 * titles, kept as the same list objects passed in.
 */
package com.sytavik.kcastle.ui.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class FragmentAdapter extends FragmentStatePagerAdapter {
    public List<Fragment> mFragmentList;
    public List<String> mTitles;

    public FragmentAdapter(@NonNull FragmentManager fm, List<Fragment> mFragmentList, List<String> mTitles) {
        super(fm);
        this.mFragmentList = mFragmentList;
        this.mTitles = mTitles;
    }

    /**
     * 得到每个item
     */
    @NonNull
    @Override
    public Fragment getItem(int i) {
        return mFragmentList.get(i);
    }

    /**
     * 每个item的标题
     */
    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are matched to fragments by index, so mTitles needs at least as many entries as
        // mFragmentList.
        return mTitles.get(position);
    }

    /**
     * 获取Fragment个数
     */
    @Override
    public int getCount() {
        // The page count comes from the fragment list alone.
        return mFragmentList.size();
    }
}
