/*
 * Shows one redeemed gift order: the record id and a type flag come from the launching intent, the
 * presenter is asked for the record's details, and showRedeemDetails fills the views when the
 * answer arrives. The view fields are assigned by OrderDetailActivity_ViewBinding, and its click
 * listeners route taps on the back arrow and the gift row into onViewClicked. The type flag and
 * the shelves flag taken from the record decide whether tapping the gift opens RedeemActivity
 * again, shows a toast, or does nothing.
 */
package com.sytavik.kcastle.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.sytavik.bostan.R;
import com.sytavik.kcastle.base.BaseActivity;
import com.sytavik.kcastle.bean.RedeemRecord;
import com.sytavik.kcastle.bean.ResultBean;
import com.sytavik.kcastle.contract.RedeemRecordConstrat;
import com.sytavik.kcastle.model.RedeemListModel;
import com.sytavik.kcastle.presenter.RedeemListPresenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import app.network.AppConfig;
import app.util.PrefUtil;
import app.util.DensityUtils;
import app.util.DateUtil;
import app.loadingtip.ToastUtil2;

import java.text.DecimalFormat;
import java.util.Locale;

public class OrderDetailActivity extends BaseActivity<RedeemListPresenter, RedeemListModel>
        implements RedeemRecordConstrat.View {

    public ImageView barIvBack;
    public TextView barTvTitle;
    public ImageView barIvDelete;
    public RelativeLayout rlLayoutBar;
    public ImageView ivRedeemSuccess;
    public ImageView ivLocation;
    public TextView tvName;
    public TextView tvNumber;
    public TextView tvLocation;
    public ImageView ivGiftPic;
    public TextView tvGiftName;
    public TextView tvGiftNum;
    public RelativeLayout rlLocation;
    public TextView tvStarNum;
    public TextView tvPriceNum;
    public TextView tvShipNum;
    public TextView tvRedeemTime;
    public TextView tvAddAddress;
    public LinearLayout rootView;
    public TextView tvTaxesNum;
    public RelativeLayout relTaxes;
    public ImageView ivGoAgain;
    /**
     * Device language code, set only in initPresenter; initView reads it without a null check, so
     * initPresenter must have run first.
     */
    public String language;
    /**
     * Defaults to -1 when the intent has no "redeemRecordId" extra, and that value is still sent
     * to the presenter.
     */
    public int redeemRecordId;
    /**
     * When 1, the "go again" image is hidden and taps on the gift row are ignored; any other
     * value, including the default 0, enables both.
     */
    public int type;
    /**
     * Stays null until a successful details response is parsed.
     */
    public RedeemRecord redeemRecord;
    /**
     * False until details load, so a gift tap before then shows the expired toast instead of
     * reading the still-null redeemRecord.
     */
    public boolean shelves;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
        language = Locale.getDefault().getLanguage();

        redeemRecordId = getIntent().getIntExtra("redeemRecordId", -1);
        type = getIntent().getIntExtra("type", 0);
        // Requests the details asynchronously; the reply comes back through showRedeemDetails.
        mPresenter.getRedeemDetails(AppConfig.getUser().getId(), redeemRecordId);

        if (type == 1) {
            ivGoAgain.setVisibility(View.GONE);
        } else {
            ivGoAgain.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void initView() {
        barIvDelete.setVisibility(View.GONE);
        barTvTitle.setText(R.string.order_details);
        // Mirrors the back arrow horizontally for Arabic so it points the right way in a
        // right-to-left layout.
        if (language.equalsIgnoreCase("ar")) {
            barIvBack.setScaleX(-1);
        }

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bar_iv_back:
                finish();
                break;
            case R.id.rl_gift:
                if (type == 1) {
                    return;
                }

                // For example, type 0 with shelves true opens RedeemActivity for the same product,
                // while shelves false only shows the expired-gift toast.
                if (shelves) {
                    Intent intent = new Intent(this, RedeemActivity.class);
                    intent.putExtra("productId", redeemRecord.getProductId());
                    startActivity(intent);
                } else {
                    ToastUtil2.showToast(getResources().getString(R.string.the_gift_has_expired), 0);
                }

                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The stored preference is passed straight to getColor, so it must hold a color resource
        // id; the toolbar color is the fallback.
        int themeColor = PrefUtil.getInt2("themeColor", R.color.toolbar_color);
        rootView.setBackgroundColor(getResources().getColor(themeColor));
    }

    @Override
    public void showRedeemListResult(ResultBean result) {

    }

    @Override
    public void showRedeemDetails(ResultBean result) {
        // Any code other than 200 leaves every view unchanged.
        if (result.getCode() == 200) {
            Gson jsonUtils = new Gson();
            // Serializes whatever object data holds back to JSON and parses it again to get a
            // typed RedeemRecord.
            redeemRecord = jsonUtils.fromJson(jsonUtils.toJson(result.getData()),
                    new TypeToken<RedeemRecord>() {
                    }.getType());

            RequestOptions options = new RequestOptions();
            // Rounds the picture's corners by 5dp and falls back to the default gift image if
            // loading fails.
            options = RequestOptions.bitmapTransform(new RoundedCorners(DensityUtils.dp2px(this, 5)))
                    .error(R.mipmap.gift_default);
            Glide.with(this).load(redeemRecord.getProductPic()).apply(options).into(ivGiftPic);

            // The Arabic name is shown when app_language is 1, or when it is unset (-1) and the
            // device language is "ar"; for example, unset with "ar" fails both parts of the
            // condition and takes the else branch, while app_language 2 shows the plain name.
            if (PrefUtil.getIntOrMinusOne("app_language") != 1 &&
                    (PrefUtil.getIntOrMinusOne("app_language") != -1 || !language.equalsIgnoreCase("ar"))) {
                tvGiftName.setText(redeemRecord.getProductName());
            } else {
                tvGiftName.setText(redeemRecord.getProductNameAr());
            }

            tvStarNum.setText(redeemRecord.getUsePoints() + "");

            double ship = redeemRecord.getShipping();
            double taxes = redeemRecord.getTaxRate();

            // Promotion type 1 always shows a price of "$0.00" and hides the taxes row; shipping
            // is formatted the same way in both branches.
            if (redeemRecord.getPromotionType() == 1) {
                tvPriceNum.setText("$" + 0 + ".00");
                relTaxes.setVisibility(View.GONE);
                if (ship == 0) {
                    tvShipNum.setText(getResources().getString(R.string.free));
                } else {
                    // DecimalFormat "0.00" always gives two decimals, so 5 shows as "$5.00" and
                    // 0.5 as "$0.50".
                    tvShipNum.setText("$" + new DecimalFormat("0.00").format(ship));
                }
            } else {
                tvPriceNum.setText("$" + new DecimalFormat("0.00").format(redeemRecord.getPayPrice()));

                if (ship == 0) {
                    tvShipNum.setText(getResources().getString(R.string.free));
                } else {
                    tvShipNum.setText("$" + new DecimalFormat("0.00").format(ship));
                }

                relTaxes.setVisibility(View.VISIBLE);
                tvTaxesNum.setText("$" + new DecimalFormat("0.00").format(taxes));

            }

            tvRedeemTime.setText(DateUtil.formatDateTime(redeemRecord.getCreateTime()));

            tvLocation.setText(redeemRecord.getAddress());
            tvName.setText(redeemRecord.getReceiverName());
            // Area code and phone number are joined with no separator after a leading "+".
            tvNumber.setText("+" + redeemRecord.getAreaCode() + redeemRecord.getReceiverPhone());
            // Set last, after the views are filled; from here on it governs what a tap on the gift
            // row does.
            shelves = redeemRecord.isShelves();
        }
    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void cancelOrder(ResultBean result) {

    }
}
