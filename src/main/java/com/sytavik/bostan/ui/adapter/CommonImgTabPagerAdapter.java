/*
 * Builds a FragmentPagerAdapter whose tab titles are icons rather than text. The page count is
 * fixed at construction, each page's fragment comes from a TabPagerListener, and each title is a
 * one-character SpannableString carrying an ImageSpan for imageResId[position]. setListener must
 * be called before the pager requests items, because getItem calls the listener directly.
 */
package com.sytavik.bostan.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/** 带图标的TabPager适配器 */
public class CommonImgTabPagerAdapter extends FragmentPagerAdapter {

  private final int PAGE_COUNT;
  private TabPagerListener listener;
  private List<String> list;
    private FragmentManager fm;
    private Context context;
    private final int[] imageResId;

    public CommonImgTabPagerAdapter(
            FragmentManager fm, int count, List<String> list, int[] imageId, Context context) {
    super(fm);
    // An empty or null title list, or a non-positive count, is rejected with
    // ExceptionInInitializerError before any field is set.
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
    this.imageResId = imageId;
  }

  @Override
  public int getCount() {
    return PAGE_COUNT;
  }

  @Override
  public Fragment getItem(int position) {
    return listener.getFragment(position);
  }

  @Override
  public CharSequence getPageTitle(int position) {
    // imageResId needs at least PAGE_COUNT entries, one per tab position.
    Drawable image = context.getResources().getDrawable(imageResId[position]);
    // ImageSpan draws the drawable at its bounds, which start at zero size, so they are set to the
    // intrinsic size here.
    image.setBounds(0, 0, image.getIntrinsicWidth(), image.getIntrinsicHeight());
    SpannableString sb = new SpannableString(" ");
    ImageSpan imageSpan = new ImageSpan(image, ImageSpan.ALIGN_BOTTOM);
    sb.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    return sb;
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    Fragment fragment = (Fragment) super.instantiateItem(container, position);
    fragment.getTag();
    return fragment;
  }

  /**
   * Supplies the fragment for each page position when getItem asks for it.
   */
  public interface TabPagerListener {
    Fragment getFragment(int position);
  }

  public void setListener(TabPagerListener listener) {
    this.listener = listener;
  }
}
