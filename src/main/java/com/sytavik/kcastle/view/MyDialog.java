/*
 * Shows a full-screen dialog that lists category items in a sideways-scrolling grid. onCreate sets
 * the layout and then calls initView, which finds the views and attaches an adapter built from the
 * stored list. show() then resizes the window to the screen size and offsets it from the top-left
 * corner.
 */
package com.sytavik.kcastle.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sytavik.bostan.R;
import com.sytavik.kcastle.bean.CategoriesListDataBean;
import com.sytavik.kcastle.ui.adapter.CategoriesVideoAdapter;

import app.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The list is set only by the first constructor; with the theme constructor it stays at its
 * default empty value.
 */
public class MyDialog extends Dialog {
    public RecyclerView recycleview;
    public Button buttonConfirm;
    public Context mContext;
    public ImageButton imageButtonCancel;
    public String message;
    public CategoriesVideoAdapter categoriesAdapter;
    public View cl_category, view;
    /**
     * Passed straight to the adapter in initView, so it has to be set before the dialog is first
     * shown.
     */
    public List<CategoriesListDataBean.ListBean> categoriesListData = new ArrayList<>();

    public MyDialog(Context context, List<CategoriesListDataBean.ListBean> mHotVideoList) {
        super(context);
        this.mContext = context;
        // Keeps the caller's list reference rather than a copy, so the adapter works on the same
        // list object.
        this.categoriesListData = mHotVideoList;
    }

    public MyDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    private void initView() {
        // Uses the layout already set in onCreate, so the list and click handler are the ones
        // the user sees.
        view = getWindow().getDecorView();
        recycleview = view.findViewById(R.id.recycleView);
        cl_category = view.findViewById(R.id.cl_category);
        // A span count of 2 with HORIZONTAL gives two rows, with items running sideways, so six
        // items fill three columns.
        recycleview.setLayoutManager(new GridLayoutManager(mContext, 2, GridLayoutManager.HORIZONTAL, false));
        // Each item is inflated from item_categories_video.
        categoriesAdapter = new CategoriesVideoAdapter(categoriesListData, recycleview, R.layout.item_categories_video);
        recycleview.setAdapter(categoriesAdapter);
        cl_category.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Called before initView, which finds its views in this content.
        setContentView(R.layout.activity_categories_dialog);
        setCanceledOnTouchOutside(true);
        initView();
    }

    @Override
    public void show() {
        super.show();
        // Changed after super.show(), once the window exists; the changes take effect only when
        // setAttributes runs at the end.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Sizes the window to the full screen width and height as reported by DisplayUtil.
        lp.width = DisplayUtil.getScreenWidth(mContext);
        lp.height = DisplayUtil.getScreenHeight(mContext);

        lp.gravity = Gravity.LEFT | Gravity.TOP ; //横向靠左与纵向靠上

        // With LEFT|TOP gravity, x and y are offsets from the top-left corner, so the window
        // starts 100 from the left and 100 from the top.
        lp.x = 100;
        lp.y = 100;//精细位置调节
        // Clears the decor padding so the content fills the whole window area.
        getWindow().getDecorView().setPadding(0,0,0,0);
        getWindow().setAttributes(lp);

    }
}
