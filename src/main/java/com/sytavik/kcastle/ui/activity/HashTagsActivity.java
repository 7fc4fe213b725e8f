/*
 * initView looks up its own views, sets up the list and asks the presenter for the topics. The
 * reply lands in showVideoThemeList, which refills themeList and switches between the list and the
 * no-data panel. TagAdapter is an inner class that reads themeList and isArabic from the activity,
 * so every bind reflects the current list and the stored language setting. A tap on a row goes
 * straight to selectTheme, which sets the result and closes the screen. The other PublishContract
 * callbacks do nothing here.
 */
package com.sytavik.kcastle.ui.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sytavik.bostan.R;
import com.sytavik.kcastle.base.BaseActivity;
import com.sytavik.kcastle.bean.ResultBean;
import com.sytavik.kcastle.bean.SVTopicDetailsDataBean;
import com.sytavik.kcastle.contract.PublishContract;
import com.sytavik.kcastle.model.PublishModel;
import com.sytavik.kcastle.presenter.PublishPresenter;

import app.util.PrefUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Hashtag picker opened from the publish screen: lists the short-video topics, and a tapped one is
 * returned as themeId, themeName and themeNameAr. Back returns no data, so the publish screen keeps
 * its topic.
 */
public class HashTagsActivity extends BaseActivity<PublishPresenter, PublishModel> implements PublishContract.View {

    public ImageView ivBack;
    public TextView tvTitle;
    public RecyclerView recyclerView;
    public RelativeLayout rlNodata;

    /**
     * Device language captured in initView; isArabic relies on it, so it must be set before the
     * first row is bound.
     */
    public String language;
    /**
     * Shared with TagAdapter, which indexes into it; it is refilled in place so the adapter's
     * count follows it.
     */
    public List<SVTopicDetailsDataBean> themeList = new ArrayList<>();
    public TagAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_hash_tags;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title);
        recyclerView = findViewById(R.id.recycler_view);
        rlNodata = findViewById(R.id.rl_nodata);
        language = Locale.getDefault().getLanguage();
        if (language.equalsIgnoreCase("ar")) {
            ivBack.setScaleX(-1);
        }
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTitle.setText(R.string.hashtags);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TagAdapter();
        recyclerView.setAdapter(adapter);
        mPresenter.getShortVideoThemeList();
    }

    /**
     * Arabic names are used when the stored app language is 1, or when none is stored (-1) and the
     * device language is Arabic.
     */
    private boolean isArabic() {
        return PrefUtil.getIntOrMinusOne("app_language") == 1
                || (PrefUtil.getIntOrMinusOne("app_language") == -1 && language.equalsIgnoreCase("ar"));
    }

    @Override
    public void showVideoThemeList(ResultBean resultBean) {
        // On a code other than 200 the list keeps what it had; on the first load it is still
        // empty, so the no-data panel shows.
        if (resultBean.getCode() == 200) {
            Gson gson = new Gson();
            // Round-trips the untyped data through JSON to get typed beans; null data gives a null
            // list and an empty screen.
            List<SVTopicDetailsDataBean> list = gson.fromJson(gson.toJson(resultBean.getData()),
                    new TypeToken<List<SVTopicDetailsDataBean>>() {
                    }.getType());
            themeList.clear();
            if (list != null) {
                themeList.addAll(list);
            }
            adapter.notifyDataSetChanged();
        }
        // The two views are opposite: for example, five topics show the list and hide the panel,
        // and zero topics do the reverse.
        rlNodata.setVisibility(themeList.isEmpty() ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(themeList.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void selectTheme(SVTopicDetailsDataBean theme) {
        Intent data = new Intent();
        // Both language names go back, whatever the current setting.
        data.putExtra("themeId", theme.getId());
        data.putExtra("themeName", theme.getThemeName());
        data.putExtra("themeNameAr", theme.getThemeNameAr());
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void showVideoUploadAuth(ResultBean result) {

    }

    @Override
    public void showImageUploadAuth(ResultBean result) {

    }

    @Override
    public void showAddVideoResult(ResultBean result) {

    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void stopLoading() {

    }

    /**
     * A failed request changes nothing here, so the list and the panel keep their layout state.
     */
    @Override
    public void showErrorTip(String msg) {

    }

    /**
     * One row per topic: "# name" and its number of participations.
     */
    public class TagAdapter extends RecyclerView.Adapter<TagAdapter.TagHolder> {

        @NonNull
        @Override
        public TagHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new TagHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hash_tag, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull TagHolder holder, int position) {
            // Captured as final so each row's listener returns the topic it was bound with, not
            // whatever that position later holds.
            final SVTopicDetailsDataBean theme = themeList.get(position);
            // isArabic reads the preference on each bind, so a language change applies once the
            // rows rebind.
            holder.tvTagName.setText("# " + (isArabic() ? theme.getThemeNameAr() : theme.getThemeName()));
            holder.tvTagNum.setText(theme.getPartNum() + "  " + getString(R.string.participation));
            // Set on every bind because recycled holders move between topics.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTheme(theme);
                }
            });
        }

        @Override
        public int getItemCount() {
            return themeList.size();
        }

        public class TagHolder extends RecyclerView.ViewHolder {
            public final TextView tvTagName;
            public final TextView tvTagNum;

            public TagHolder(View itemView) {
                super(itemView);
                tvTagName = itemView.findViewById(R.id.tv_tag_name);
                tvTagNum = itemView.findViewById(R.id.tv_tag_num);
            }
        }
    }
}
