/*
 * Builds the tag views for a TagAdapter that holds category items. Each tag is a padded, centered
 * CategoriesTagView that gets the adapter's default and selected drawables and text colors before
 * its item is set. The category name drives whether an item counts as empty and whether two tags
 * match. Clicks are passed on to whatever a concrete subclass puts in isItemClick.
 */
package com.sytavik.bostan.ui.adapter;

import a9.DimenRes;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import com.sytavik.bostan.bean.CategoriesListDataBean;

import java.util.List;

import u9.DensityUtil;

public abstract class CategoriesTagAdapter extends TagAdapter<CategoriesTagView, CategoriesListDataBean.ListBean> {

    public CategoriesTagAdapter(Context context, List<CategoriesListDataBean.ListBean> list) {
        this(context, list, null);
    }

    public CategoriesTagAdapter(Context context, List<CategoriesListDataBean.ListBean> list, List<CategoriesListDataBean.ListBean> selectList) {
        super(context, list, selectList);
    }

    @Override
    public CategoriesTagView addTag(final CategoriesListDataBean.ListBean label) {
        CategoriesTagView tagView = new CategoriesTagView(getContext());
        // These padding values are raw pixels, because setPadding takes px and nothing here scales
        // them by density.
        tagView.setPadding(24, 16, 24, 16);
        TextView textView = tagView.getTextView();
        // the dimension resource is in px, setTextSize expects sp
        textView.setTextSize(DensityUtil.px2sp(getContext(), getContext().getResources().getDimension(DimenRes.tagTextSize)));
        textView.setGravity(Gravity.CENTER);

        // The two drawables and two text colors come from the TagAdapter base, and every new tag
        // gets a copy of them.
        tagView.setItemDefaultDrawable(itemDefaultDrawable);
        tagView.setItemSelectDrawable(itemSelectDrawable);

        tagView.setItemDefaultTextColor(itemDefaultTextColor);
        tagView.setItemSelectTextColor(itemSelectTextColor);

        tagView.setItem(label);
        return tagView;
    }

    @Override
    public boolean checkIsItemNull(CategoriesListDataBean.ListBean label) {
        // Both a null and an empty catName count as a null item, because TextUtils.isEmpty returns
        // true for either.
        return TextUtils.isEmpty(label.getCatName());
    }

    @Override
    public boolean checkIsItemSame(CategoriesTagView tagView, CategoriesListDataBean.ListBean label) {
        // Only catName is compared, not catNameAr. Two labels with equal names therefore match,
        // and TextUtils.equals also treats two null names as equal.
        return TextUtils.equals(tagView.getItem().getCatName(), label.getCatName());
    }

    @Override
    public void isClick(CategoriesListDataBean.ListBean label) {
        // The base click callback just delegates to the abstract hook, so each subclass decides
        // what a tag click does.
        isItemClick(label);
    }

    public abstract void isItemClick(CategoriesListDataBean.ListBean label);
}
