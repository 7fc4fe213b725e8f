/*
 * Shows one category as a tag and picks its Arabic or English name from the app language
 * preference, falling back to the device language. The device language is read once, when the view
 * is constructed, so a later locale change does not reach a view that already exists.
 */
package com.sytavik.kcastle.ui.adapter;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.sytavik.kcastle.bean.CategoriesListDataBean;
import com.sytavik.kcastle.view.BaseTagView;

import app.util.PrefUtil;

import java.util.Locale;

public class CategoriesTagView extends BaseTagView<CategoriesListDataBean.ListBean> {


    public CategoriesTagView(Context context) {
        this(context, null);
    }


    public CategoriesTagView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CategoriesTagView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        lauguage = Locale.getDefault().getLanguage();

    }
    /**
     * Holds the language code of the default locale at construction time; it is compared
     * case-insensitively with "ar".
     */
    public String lauguage;
    @Override
    public void setItem(CategoriesListDataBean.ListBean listBean) {
        super.setItem(listBean);
        // Arabic name when the app language is Arabic (1), or unset (-1) with an Arabic system locale
        if(PrefUtil.getIntOrMinusOne("app_language")==1||(PrefUtil.getIntOrMinusOne("app_language")==-1 && lauguage.equalsIgnoreCase("ar"))){
            textView.setText(listBean.getCatNameAr());
        }else {
            textView.setText(listBean.getCatName());
        }
    }
}
