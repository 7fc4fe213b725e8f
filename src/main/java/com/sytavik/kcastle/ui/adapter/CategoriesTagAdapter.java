/*
 * Builds one CategoriesTagView per category and supplies the item rules that the inherited
 * TagAdapter relies on. The superclass holds the items, the selected items, the context and the
 * drawables and colors that each new view copies. This class treats an item as empty, or as
 * matching a view, by its English name. Clicks are passed on to the abstract isItemClick, which a
 * concrete subclass must implement.
 */
package com.sytavik.kcastle.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import com.sytavik.bostan.R;
import com.sytavik.kcastle.bean.CategoriesListDataBean;

import app.util.DensityUtils;

import java.util.List;

public abstract class CategoriesTagAdapter extends  TagAdapter<CategoriesTagView,CategoriesListDataBean.ListBean>{

    public CategoriesTagAdapter(Context context,
                                List<CategoriesListDataBean.ListBean> items)
    {
        // Passes null as the selected items, so the adapter starts with nothing selected.
        this(context, items,null);
    }

    public CategoriesTagAdapter(Context context,List<CategoriesListDataBean.ListBean> items,
                                List<CategoriesListDataBean.ListBean> selectItems)
    {
        super(context,items,selectItems);
    }

    @Override
    public CategoriesTagView addTag(CategoriesListDataBean.ListBean listBean)
    {
        CategoriesTagView tagView = new CategoriesTagView(getContext());

        // The padding values are raw pixels: 24 on the left and right, 16 on the top and bottom.
        tagView.setPadding(24, 16, 24, 16);

        TextView textView = tagView.getTextView();
        // The dimension is in pixels, so it is converted back to sp, because setTextSize takes sp.
        textView.setTextSize(DensityUtils.px2sp(getContext(),getContext().getResources().getDimension(R.dimen.sp_13)));
        textView.setGravity(Gravity.CENTER);
        tagView.setItemDefaultDrawable(itemDefaultDrawable);
        tagView.setItemSelectDrawable(itemSelectDrawable);
        tagView.setItemDefaultTextColor(itemDefaultTextColor);
        tagView.setItemSelectTextColor(itemSelectTextColor);
        tagView.setItem(listBean);
        return tagView;
    }
    @Override
    public boolean checkIsItemNull(CategoriesListDataBean.ListBean listBean) {
        return TextUtils.isEmpty(listBean.getCatName());
    }

    @Override
    public boolean checkIsItemSame(CategoriesTagView tagView, CategoriesListDataBean.ListBean listBean) {
        // Only catName is compared, so two items with the same English name but different ids or
        // Arabic names count as the same.
        return TextUtils.equals(tagView.getItem().getCatName(), listBean.getCatName());
    }

    @Override
    public void isClick(CategoriesListDataBean.ListBean listBean) {
        isItemClick(listBean);
    }

    public abstract void isItemClick(CategoriesListDataBean.ListBean listBean);
}
