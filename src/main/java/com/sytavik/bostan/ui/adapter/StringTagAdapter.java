/*
 * Builds StringTagView chips for a TagAdapter over plain strings, styled with the adapter's
 * default and selected drawables and text colors. Clicks are forwarded to the abstract
 * isItemClick, which subclasses must implement. Empty or null strings count as null items, and a
 * tag matches an item when their text is equal.
 */
package com.sytavik.bostan.ui.adapter;

import resources.DimenRes;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import java.util.List;

import util.DensityUtil;

public abstract class StringTagAdapter extends TagAdapter<StringTagView, String> {

    public StringTagAdapter(Context context, List<String> list) {
        // Passes null checks, meaning no preselected tags are given.
        this(context, list, null);
    }

    public StringTagAdapter(Context context, List<String> list, List<String> checks) {
        super(context, list, checks);
    }

    @Override
    public StringTagView addTag(String item) {
        StringTagView tagView = new StringTagView(getContext());
        // Padding is in raw pixels. The dimension is read in pixels and converted to sp because
        // setTextSize takes sp.
        tagView.setPadding(24, 16, 24, 16);
        TextView tv = tagView.getTextView();
        tv.setTextSize(DensityUtil.px2sp(getContext(), getContext().getResources().getDimension(DimenRes.tag_text_size)));
        tv.setGravity(Gravity.CENTER);

        tagView.setItemDefaultDrawable(itemDefaultDrawable);
        tagView.setItemSelectDrawable(itemSelectDrawable);

        tagView.setItemDefaultTextColor(itemDefaultTextColor);
        tagView.setItemSelectTextColor(itemSelectTextColor);

        tagView.setItem(item);

        return tagView;
    }

    @Override
    public boolean checkIsItemNull(String item) {
        return TextUtils.isEmpty(item);
    }

    @Override
    public boolean checkIsItemSame(StringTagView tagView, String item) {
        return TextUtils.equals(tagView.getItem(), item);
    }

    @Override
    public void isClick(String tag) {
        isItemClick(tag);
    }

    public abstract void isItemClick(String tag);
}
