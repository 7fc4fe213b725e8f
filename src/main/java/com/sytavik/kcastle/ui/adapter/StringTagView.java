/*
 * A BaseTagView for plain strings whose setItem also shows the string in the inherited textView.
 */
package com.sytavik.kcastle.ui.adapter;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.sytavik.kcastle.view.BaseTagView;

public class StringTagView extends BaseTagView<String> {

    public StringTagView(Context context) {
        this(context, null);
    }

    /**
     * Passes 0 as defStyleAttr, so no default style attribute applies.
     */
    public StringTagView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public StringTagView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setItem(String s) {
        // super runs first, so the base stores the item before the text is shown.
        super.setItem(s);
        textView.setText(s);
    }
}
