package com.sytavik.kcastle.ui.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Shows tabs titled from a list of names. The fragment for each page is supplied by the listener
 * rather than created here.
 */
public class CommonTabPagerAdapter extends FragmentPagerAdapter {

    /**
     * This count is fixed at construction and may differ from the number of names. Pages beyond
     * the list get an empty title.
     */
    public final int PAGE_COUNT;
    public List<String> list;
    public Context context;
    public TabPagerListener listener;

    /**
     * @param count PAGE_COUNT
     * @param list 标签名字集合
     */
    public CommonTabPagerAdapter(FragmentManager fm, int count, @NonNull List<String> list, Context context) {
        this(fm, BEHAVIOR_SET_USER_VISIBLE_HINT, count, list, context);
    }

    /**
     * @param behavior FragmentPagerAdapter behavior; 0 (BEHAVIOR_SET_USER_VISIBLE_HINT) keeps
     *                 setUserVisibleHint calls, which the list pages use to start loading
     */
    public CommonTabPagerAdapter(FragmentManager fm, int behavior, int count, @NonNull List<String> list, Context context) {
        super(fm, behavior);
        // ExceptionInInitializerError is an Error, so catch (Exception) will not catch these
        // checks.
        if (list == null || list.isEmpty()) {
            throw new ExceptionInInitializerError("list can't be null or empty");
        }
        if (count <= 0) {
            throw new ExceptionInInitializerError("count value error");
        }
        PAGE_COUNT = count;
        this.list = list;
        this.context = context;
    }

    public void setListener(TabPagerListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    @Override
    public Fragment getItem(int position) {
        // The listener must be set before the pager first asks for a page.
        return listener.getFragment(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // For example, a count of 3 with two names gives the third tab an empty title.
        return position < list.size() ? list.get(position) : "";
    }

    public interface TabPagerListener {
        Fragment getFragment(int position);
    }

}
