/*
 * Shows the detail page for the item whose id arrives as the ipId intent extra: a three-column
 * grid of episodes under a header holding its title and introduction, on a background colour and
 * logo taken from the server reply. initPresenter sends the id to the presenter, and the reply
 * returns through showIpDetailsResult, which refills videoListData and then fills the header views
 * made in initRecycler. ivBack, recycler, relRoot and ivIpLogo are set from outside this class by
 * IPDetailsActivity_ViewBinding, and initView and showIpDetailsResult both dereference them.
 */
package com.sytavik.kcastle.ui.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.sytavik.bostan.R;
import com.sytavik.kcastle.base.BaseActivity;
import com.sytavik.kcastle.bean.IPDetailsDataBean;
import com.sytavik.kcastle.bean.ResultBean;
import com.sytavik.kcastle.contract.RoleHomeContract;
import com.sytavik.kcastle.model.RoleHomeModel;
import com.sytavik.kcastle.presenter.RoleHomePresenter;
import com.sytavik.kcastle.ui.adapter.HomeHeaderAdapter;

import app.util.PrefUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class IPDetailsActivity extends BaseActivity<RoleHomePresenter, RoleHomeModel> implements RoleHomeContract.View {
    public ImageView ivBack;
    public ImageView ivIpLogo;
    public RecyclerView recycler;
    public RelativeLayout relRoot;

    public List<IPDetailsDataBean.EpisodeListBean> videoListData = new ArrayList<>();
    public HomeHeaderAdapter adapter;
    public TextView tvIpTitle;
    public TextView tvIpContent;
    public String language;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ip_details;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
        // A missing ipId extra reaches the presenter as -1; nothing here stops that request.
        int ipId = getIntent().getIntExtra("ipId", -1);
        mPresenter.getIpDetailsData(ipId);
    }

    @Override
    public void initView() {
        language = Locale.getDefault().getLanguage();
        initRecycler();
        // Only the device locale is checked here; a scale of -1 mirrors the back arrow
        // horizontally for right-to-left reading.
        if (language.equalsIgnoreCase("ar")) {
            ivBack.setScaleX(-1);
        }

    }

    private void initRecycler() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false);
        recycler.setLayoutManager(gridLayoutManager);
        adapter = new HomeHeaderAdapter(videoListData, recycler, R.layout.item_history_item, 28);
        // The header is inflated with no parent, and its two text views are kept in fields so
        // showIpDetailsResult can fill them once data arrives.
        View view = View.inflate(this, R.layout.item_ip_details_header, null);
        tvIpTitle = view.findViewById(R.id.tv_ip_title);
        tvIpContent = view.findViewById(R.id.tv_ip_content);
        recycler.setAdapter(adapter);
        adapter.setHeaderView(view);
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void showIpDetailsResult(ResultBean result) {
        videoListData.clear();
        // Serialising getData() and reading it back turns the untyped reply data into an
        // IPDetailsDataBean; if getData() is null, toJson gives the text null, fromJson returns
        // null, and the method returns after emptying the grid.
        Gson j1 = new Gson();
        String s = j1.toJson(result.getData());
        IPDetailsDataBean ipDetailsDataBean = j1.fromJson(s, IPDetailsDataBean.class);

        if (ipDetailsDataBean != null && ipDetailsDataBean.getEpisodeList() != null) {
            videoListData.addAll(ipDetailsDataBean.getEpisodeList());
        }
        // The grid is refreshed even when nothing was parsed, so a null body leaves an empty grid.
        adapter.notifyDataSetChanged();
        if (ipDetailsDataBean == null) {
            return;
        }


        // The header text follows the saved app_language value: 1 picks the Arabic fields, and -1
        // defers to the device locale. For example, -1 with locale ar picks Arabic, while 0 with
        // locale ar picks the default fields.
        if (PrefUtil.getIntOrMinusOne("app_language") == 1 || (PrefUtil.getIntOrMinusOne("app_language") == -1 && language.equalsIgnoreCase("ar"))) {
            tvIpTitle.setText(ipDetailsDataBean.getIpNameAr());
            tvIpContent.setText(ipDetailsDataBean.getIpIntroductionAr());
        } else {
            tvIpTitle.setText(ipDetailsDataBean.getIpName());
            tvIpContent.setText(ipDetailsDataBean.getIpIntroduction());
        }

        // Color.parseColor throws IllegalArgumentException for a colour string it cannot read, and
        // that ends this method here.
        relRoot.setBackgroundColor(Color.parseColor(ipDetailsDataBean.getIpBackgroundColor()));
        // Unlike the header text, the logo choice looks only at the device locale and ignores
        // app_language.
        if (language.equalsIgnoreCase("ar")) {
            Glide.with(this).load(ipDetailsDataBean.getIpImageAr()).into(ivIpLogo);
        } else {
            Glide.with(this).load(ipDetailsDataBean.getIpImage()).into(ivIpLogo);
        }


    }

    @Override
    public void showGamesListResult(ResultBean resultBean) {

    }
}
