/*
 * Binds category entries in a header/footer RecyclerView to an image loaded with Glide and a name
 * label. Tapping the image opens CategoriesActivity with the category id, both names and an
 * entranceType of 0. It then dismisses the category popup on the hosting MainActivity. The label
 * language follows the app_language setting, and for -1 it follows the locale captured at
 * construction.
 */
package com.sytavik.bostan.ui.adapter;

import a9.IdRes;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sytavik.bostan.MainActivity;
import com.sytavik.bostan.bean.CategoriesListDataBean;
import com.sytavik.bostan.ui.activity.CategoriesActivity;

import java.util.List;

import u9.SpUtils;

public class CategoriesVideoAdapter extends HeaderFooterRecyclerAdapter{

    //上下文
    private Context context;
    /**
     * This is read from the RecyclerView context's configuration once, in the constructor, so it
     * reflects the locale at the time of creation.
     */
    private final String lauguage;

    public CategoriesVideoAdapter(List mDataList, RecyclerView mRecyclerView, int position) {

        super(mDataList, mRecyclerView,position);
         context = mRecyclerView.getContext();
        lauguage = context.getResources().getConfiguration().locale.getLanguage();
    }

    @Override
    public void onBindViewHolderInner(RecyclerView.ViewHolder holder, int position , Object object){

        // The entry is fetched and cast before the holder type is checked, so every entry in
        // mDataList must be a ListBean whatever holder is bound.
        final CategoriesListDataBean.ListBean videoEntity = (CategoriesListDataBean.ListBean) mDataList.get(position);

        //根据不同类型分别绑定视图
        if(holder instanceof HeaderFooterRecyclerViewHolder){

            //分类视图
            HeaderFooterRecyclerViewHolder videoHolder = (HeaderFooterRecyclerViewHolder) holder;

            ImageView vcImage = (ImageView) videoHolder.onBindView(IdRes.categoryImage);//分类图片
            TextView vcTime = (TextView) videoHolder.onBindView(IdRes.categoryName);//分类名称

            //绑定图片
            Glide.with(context).load(videoEntity.getCatPic()).into(vcImage);
            vcImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //切换到其他界面
                    Intent intent = new Intent(context, CategoriesActivity.class);
                    // The extras are read from videoEntity when the tap happens, not when the row
                    // is bound.
                    intent.putExtra("categoryId",videoEntity.getId());
                    intent.putExtra("categoryName",videoEntity.getCatName());
                    intent.putExtra("categoryNameAr",videoEntity.getCatNameAr());
                    intent.putExtra("entranceType",0);
                    // The activity starts before the popup is dismissed. The cast on the next step
                    // requires the RecyclerView's context to be a MainActivity, or it throws
                    // ClassCastException.
                    context.startActivity(intent);
                    ((MainActivity)context).categoryPopup.dismiss();
                }
            });
            // Setting 0 shows catName and 1 shows catNameAr; for -1 the system language decides,
            // as in CategoriesTagView.
            int appLanguage = SpUtils.getInt("app_language");
            // Any setting other than 0 or -1 goes to the else branch and shows catNameAr. With -1,
            // locale "en" shows catName and "ar" shows catNameAr.
            if (appLanguage == 0 || (appLanguage == -1 && !"ar".equals(lauguage))) {
                vcTime.setText(videoEntity.getCatName());
            } else {
                vcTime.setText(videoEntity.getCatNameAr());
            }
        }
    }
}
