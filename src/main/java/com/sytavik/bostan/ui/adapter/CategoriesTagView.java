/*
 * Shows one category as a tag, with its text set to the Arabic or the default category name. The
 * choice depends on the stored app_language setting and on the device locale captured when the
 * view is created.
 */
package com.sytavik.bostan.ui.adapter;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.sytavik.bostan.bean.CategoriesListDataBean;
import com.sytavik.bostan.view.BaseTagView;

import java.util.Locale;

import u9.SpUtils;

public class CategoriesTagView extends BaseTagView<CategoriesListDataBean.ListBean> {

    public CategoriesTagView(Context context) {
        this(context, null);
    }

    public CategoriesTagView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public CategoriesTagView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * This instance initializer reads the default locale once per view, so a locale change after
     * creation does not affect this view.
     */
    private String lauguage ;{
        lauguage = Locale.getDefault().getLanguage();
    }
    @Override
    public void setItem(CategoriesListDataBean.ListBean item) {
        super.setItem(item);
        // 1 = Arabic, -1 = follow the system language
        if (SpUtils.getInt("app_language") == 1 || (SpUtils.getInt("app_language") == -1 && lauguage.equalsIgnoreCase("ar"))) {
            textView.setText(item.getCatNameAr());
        }else {
            textView.setText(item.getCatName());
        }
    }


}
