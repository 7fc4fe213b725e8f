/*
 * Turns each string tag into a StringTagView for the TagAdapter base, styled with the base's
 * drawables and text colors, and leaves the click reaction to subclasses through isItemClick. Tag
 * comparison and emptiness checks use null-safe TextUtils calls.
 */
package com.sytavik.kcastle.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import com.sytavik.bostan.R;

import app.util.DensityUtils;

import java.util.List;

public abstract class StringTagAdapter extends TagAdapter<StringTagView, String> {

    public StringTagAdapter(Context context, List<String> tags) {
        this(context, tags, null);
    }

    public StringTagAdapter(Context context, List<String> tags, List<String> mSelectList) {
        super(context, tags, mSelectList);
    }

    @Override
    public StringTagView addTag(String tag) {
        StringTagView view = new StringTagView(getContext());
        // Padding is in raw pixels (24 horizontal, 16 vertical), while the sp_13 pixel dimension
        // is converted back to sp because setTextSize reads sp.
        view.setPadding(24, 16, 24, 16);
        TextView textView = view.getTextView();
        textView.setTextSize(DensityUtils.px2sp(getContext(), getContext().getResources().getDimension(R.dimen.sp_13)));
        textView.setGravity(Gravity.CENTER);
        view.setItemDefaultDrawable(itemDefaultDrawable);
        view.setItemSelectDrawable(itemSelectDrawable);
        view.setItemDefaultTextColor(itemDefaultTextColor);
        view.setItemSelectTextColor(itemSelectTextColor);
        view.setItem(tag);
        return view;
    }

    @Override
    public void isClick(String tag) {
        isItemClick(tag);
    }

    public abstract void isItemClick(String tag);

    @Override
    public boolean checkIsItemSame(StringTagView view, String tag) {
        // TextUtils.equals is null-safe, so two null tags count as the same tag.
        return TextUtils.equals(view.getItem(), tag);
    }

    @Override
    public boolean checkIsItemNull(String tag) {
        // Both null and "" count as an empty tag.
        return TextUtils.isEmpty(tag);
    }
}
