/*
 * Binds category entries into a header/footer RecyclerView adapter: each header or footer holder
 * shows the category picture, loaded with Glide, and the category name in English or Arabic.
 * Tapping the picture opens CategoriesActivity for that category and closes the categories popup
 * of the hosting MainActivity. The Context and the language code are taken from the RecyclerView
 * once, in the constructor, and reused on every bind.
 */
package com.sytavik.kcastle.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sytavik.bostan.R;
import com.sytavik.kcastle.MainActivity;
import com.sytavik.kcastle.bean.CategoriesListDataBean;
import com.sytavik.kcastle.ui.activity.CategoriesActivity;

import app.util.PrefUtil;

import java.util.List;

public class CategoriesVideoAdapter extends HeaderFooterRecyclerAdapter {

    public Context context;
    public final String lauguage;

    public CategoriesVideoAdapter(List mList, RecyclerView recyclerView, int headerLayout) {

        super(mList, recyclerView, headerLayout);
        context = recyclerView.getContext();
        // As in the tag view, this locale chooses the title when no language is set.
        lauguage = context.getResources().getConfiguration().locale.getLanguage();
    }


    @Override
    public void onBindViewHolderInner(RecyclerView.ViewHolder holder, int position, Object payload) {
        // The item is read at this position before the holder type is checked, and holders of any
        // other type are left unbound.
        final CategoriesListDataBean.ListBean videoEntity = (CategoriesListDataBean.ListBean) mDataList.get(position);

        if (holder instanceof HeaderFooterRecyclerViewHolder) {
            HeaderFooterRecyclerViewHolder headerHolder = (HeaderFooterRecyclerViewHolder) holder;
            ImageView circleImageView = (ImageView) headerHolder.onBindView(R.id.circle_categories);
            TextView textTextView = (TextView) headerHolder.onBindView(R.id.tv_categories_title);
            Glide.with(context).load(videoEntity.getCatPic()).into(circleImageView);
            circleImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The extras carry the id, both names and entranceType 0. After the activity
                    // starts, the popup is dismissed through a cast, so the RecyclerView's context
                    // must be a MainActivity.
                    Intent intent = new Intent(context, CategoriesActivity.class);
                    intent.putExtra("categoryId", videoEntity.getId());
                    intent.putExtra("categoryName", videoEntity.getCatName());
                    intent.putExtra("categoryNameAr", videoEntity.getCatNameAr());
                    intent.putExtra("entranceType", 0);
                    context.startActivity(intent);
                    ((MainActivity) context).categoriesPopup.dismiss();
                }
            });
            // 0 shows the English name and 1 the Arabic one; for an unset preference (-1) the
            // system language decides, as in CategoriesTagView.
            int appLanguage = PrefUtil.getIntOrMinusOne("app_language");
            // Any other stored value, such as 2, falls through to the Arabic branch.
            if(appLanguage == 0 || (appLanguage == -1 && !"ar".equals(lauguage))){
                textTextView.setText(videoEntity.getCatName());
            } else {
                textTextView.setText(videoEntity.getCatNameAr());
            }
        }
    }
}
