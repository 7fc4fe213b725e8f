/*
 * An EditText that also acts as its own TextWatcher. Once the clicked flag is on, it marks itself
 * selected while its text is empty and clears that state when the text is not. The callbacks run
 * only after the instance is registered as a text change listener.
 */
package com.sytavik.kcastle.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

public class MyEditText extends EditText implements TextWatcher {
    /**
     * Stays false until setClicked(true), and until then text changes leave the selected state
     * untouched.
     */
    public boolean clicked = false;// 是否点击了

    public MyEditText(Context context) {
        super(context);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {


    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        if (clicked) {
            // Null or empty text sets selected to true; typing "a" sets it back to false.
            if (!TextUtils.isEmpty(charSequence)) {
                this.setSelected(false);
            } else {
                this.setSelected(true);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    public void setClicked(boolean clicked) {
        this.clicked = clicked;
    }

}
