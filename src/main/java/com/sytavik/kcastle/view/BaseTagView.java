package com.sytavik.kcastle.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

/**
 * One tag of a TagFlowLayout: a TextView holding an item. Subclasses show the item in setItem;
 * the selected state switches between the default and the selected background and text colour.
 */
public class BaseTagView<T> extends FrameLayout {

    public TextView textView;
    public T item;
    public int itemDefaultDrawable;
    public int itemSelectDrawable;
    public int itemDefaultTextColor;
    public int itemSelectTextColor;

    /**
     * The only constructor, so subclasses must pass attrs and the style.
     */
    public BaseTagView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textView = new TextView(context);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public TextView getTextView() {
        return textView;
    }

    public T getItem() {
        return item;
    }

    /**
     * Only stores the item. Showing it is left to subclasses.
     */
    public void setItem(T item) {
        this.item = item;
    }

    public void setItemDefaultDrawable(int itemDefaultDrawable) {
        this.itemDefaultDrawable = itemDefaultDrawable;
        // Reapplies the current state so the new value shows at once.
        setSelected(isSelected());
    }

    public void setItemSelectDrawable(int itemSelectDrawable) {
        this.itemSelectDrawable = itemSelectDrawable;
        setSelected(isSelected());
    }

    public void setItemDefaultTextColor(int itemDefaultTextColor) {
        this.itemDefaultTextColor = itemDefaultTextColor;
        setSelected(isSelected());
    }

    public void setItemSelectTextColor(int itemSelectTextColor) {
        this.itemSelectTextColor = itemSelectTextColor;
        setSelected(isSelected());
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // 0 leaves the tag without a background, as the "all" buttons are drawn when not chosen.
        setBackgroundResource(selected ? itemSelectDrawable : itemDefaultDrawable);
        // The colour fields start at 0, which is a fully transparent colour, until they are set.
        if (textView != null) {
            textView.setTextColor(selected ? itemSelectTextColor : itemDefaultTextColor);
        }
    }
}
