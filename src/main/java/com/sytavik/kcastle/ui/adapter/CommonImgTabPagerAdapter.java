/*
 * Feeds a ViewPager whose pages come from a TabPagerListener and whose tab titles are icons
 * instead of text. The constructor checks the list and the count. getCount returns the fixed
 * count, getItem asks the listener for each fragment, and getPageTitle wraps the drawable at the
 * same index in a one-character span.
 */
package com.sytavik.kcastle.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class CommonImgTabPagerAdapter extends FragmentPagerAdapter {

    public final int PAGE_COUNT;
    public List<String> list;
    public Context context;
    public TabPagerListener listener;

    public final int[] imageResId;
    public FragmentManager fm;


    /**
     * @param count PAGE_COUNT
     * @param list 标签名字集合
     */
    public CommonImgTabPagerAdapter(FragmentManager fm, int count, @NonNull List<String> list, int[] imageResId, Context context) {
        super(fm);
        // Both checks throw ExceptionInInitializerError, so a null or empty list, or a count of
        // zero or less, stops construction.
        if (list == null || list.isEmpty()) {
            throw new ExceptionInInitializerError("list can't be null or empty");
        }
        if (count <= 0) {
            throw new ExceptionInInitializerError("count value error");
        }
        PAGE_COUNT = count;
        this.list = list;
        this.context = context;
        this.fm = fm;
        this.imageResId = imageResId;
    }

    public void setListener(TabPagerListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    @Override
    public Fragment getItem(int position)
    {
        // setListener must be called before the pager first needs a page, or this call fails on a
        // null listener. FragmentPagerAdapter calls getItem only when no fragment for that
        // position is already attached.
        return  listener.getFragment(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // imageResId needs at least PAGE_COUNT entries; with a count of 3 it is read at indexes 0
        // to 2.
        Drawable drawable = context.getResources().getDrawable(imageResId[position]);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // The ImageSpan replaces the single space, so the tab shows only the icon, aligned to the
        // bottom.
        SpannableString ss = new SpannableString(" ");
        ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
        ss.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return ss;

    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        String fragmentTag = fragment.getTag();
        return fragment;
    }

    public interface  TabPagerListener{
        Fragment getFragment(int position);
    }

}
