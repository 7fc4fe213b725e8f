/*
 * Shows one redemption record. initPresenter inflates the layout, reads redeemRecordId and type
 * from the launching Intent, and asks the presenter for the record. showRedeemDetails later fills
 * the views from the reply and stores the record and its shelves flag, which the redeem-again
 * click reads. initView relies on language and type already having been set by initPresenter. The
 * loading, error, cancel and list callbacks do nothing here.
 */
package com.sytavik.bostan.ui.activity;

import res.DrawableRes;
import res.StringRes;
import res.ColorRes;
import res.IdRes;

import android.content.Intent;
import android.view.View;

import manager.UserManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.sytavik.bostan.base.BaseActivity;
import com.sytavik.bostan.bean.RedeemRecord;
import com.sytavik.bostan.bean.ResultBean;
import com.sytavik.bostan.contract.RedeemRecordConstrat;
import com.sytavik.bostan.model.RedeemListModel;
import com.sytavik.bostan.presenter.RedeemListPresenter;

import databinding.ToolbarBinding;
import databinding.OrderDetailBinding;

import java.text.DecimalFormat;
import java.util.Locale;

import utils.SpUtils;
import utils.DensityUtil;
import utils.TimeFormatUtil;

import toast.ToastUtils2;

public class OrderDetailActivity extends BaseActivity<RedeemListPresenter, RedeemListModel> implements RedeemRecordConstrat.View {

    private OrderDetailBinding binding;
    private ToolbarBinding barBinding;
    /**
     * type 1 hides the bottom layout and makes the redeem-again click do nothing.
     */
    private int redeemRecordId, type;
    private String language;
    private RedeemRecord redeemRecord;
    /**
     * This stays false until a successful details reply arrives, so a tap before loading finishes
     * shows the off-shelf toast.
     */
    private boolean shelves;

    @Override
    public void cancelOrder(ResultBean data) {

    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void initPresenter() {
        binding = OrderDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        barBinding = ToolbarBinding.bind(findViewById(IdRes.tool_bar));
        mPresenter.setVM(this, mModel);
        language = Locale.getDefault().getLanguage();
        // A missing extra gives -1, which is still passed to the presenter as is.
        redeemRecordId = getIntent().getIntExtra("redeemRecordId", -1);
        type = getIntent().getIntExtra("type", 0);
        // The request is sent before the views are filled, and the reply lands in
        // showRedeemDetails.
        mPresenter.getRedeemDetails(UserManager.getUser().getId(), redeemRecordId);
        if(type == 1){
            binding.layoutBottom.setVisibility(View.GONE);
        }else{
            binding.layoutBottom.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initView() {
        // This re-inflates only when initPresenter has not already created the binding, so
        // setContentView is not repeated.
        if (binding == null) {
            binding = OrderDetailBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());
            barBinding = ToolbarBinding.bind(findViewById(IdRes.tool_bar));
        }
        barBinding.rightAction.setVisibility(View.GONE);
        barBinding.tvTitle.setText(StringRes.order_details_01);
        // Mirrors the back arrow horizontally for an Arabic device locale.
        if(language.equalsIgnoreCase("ar")){
            barBinding.ivBack.setScaleX(-1);
        }
        barBinding.ivBack.setOnClickListener(v ->{
            finish();
        });

        binding.tvRedeemAgain.setOnClickListener(v ->{
            if(type==1){

            }else{
                // showRedeemDetails sets redeemRecord and shelves together, so redeemRecord is
                // non-null whenever this branch runs.
                if(shelves){
                    Intent toRedeem = new Intent(OrderDetailActivity.this, RedeemActivity.class);
                    toRedeem.putExtra("productId",redeemRecord.getProductId());
                    startActivity(toRedeem);
                }else{
                    ToastUtils2.show(getResources().getString(StringRes.product_off_shelf), 0);

                }

            }

        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // The theme colour is re-read on every resume, so a colour picked on another screen
        // applies when the user comes back; pink is the default when none is stored.
        int colorName = SpUtils.getResId("themeColor", ColorRes.theme_pink);
        binding.topBackground.setBackgroundColor(getResources().getColor(colorName));
    }

    @Override
    public void showRedeemListResult(ResultBean data) {

    }

    @Override
    public void showRedeemDetails(ResultBean data) {
        // Only code 200 is handled; any other reply leaves the views and shelves unchanged.
        if (data.getCode() == 200) {
            Gson gson = new Gson();
            // The round trip through Gson turns the untyped data payload, such as a map, into a
            // RedeemRecord.
            redeemRecord = gson.fromJson(gson.toJson(data.getData()), RedeemRecord.class);
            RequestOptions options = new RequestOptions();

            options = RequestOptions.bitmapTransform(new RoundedCorners(DensityUtil.dp2px(this, 5.0F)))
                    .error(DrawableRes.img_no_product);
            Glide.with(this)
                    .load(redeemRecord.getProductPic())
                    .apply(options)
                    .into(binding.ivProductPic);

            // Arabic names are used when app_language is 1, or when it is -1 and the device locale
            // is Arabic.
            if(SpUtils.getInt("app_language") == 1 || (SpUtils.getInt("app_language") == -1 && language.equalsIgnoreCase("ar"))){
                binding.tvProductName.setText(redeemRecord.getProductNameAr());
            }else{
                binding.tvProductName.setText(redeemRecord.getProductName());
            }

            binding.tvUsePoints.setText("" + redeemRecord.getUsePoints());

            double shippingPrice = redeemRecord.getShipping();
            double taxPrice = redeemRecord.getTaxRate();
            // Promotion type 1 shows a fixed "$0.00" and hides the tax row. Other types format pay
            // price and tax to two decimals, so 3.5 becomes "$3.50". A shipping value of exactly 0
            // shows the free-shipping text.
            if(redeemRecord.getPromotionType() == 1){
                binding.tvPayPrice.setText("$0.00");
                binding.layoutTax.setVisibility(View.GONE);

                if(shippingPrice == 0){
                    binding.tvShipping.setText(getResources().getString(StringRes.free_shipping));
                }else {
                    binding.tvShipping.setText("$" + new DecimalFormat("0.00").format(shippingPrice));
                }

            }else {
                binding.tvPayPrice.setText("$" + new DecimalFormat("0.00").format(redeemRecord.getPayPrice()));
                if(shippingPrice == 0){
                    binding.tvShipping.setText(getResources().getString(StringRes.free_shipping));
                }else {
                    binding.tvShipping.setText("$" + new DecimalFormat("0.00").format(shippingPrice));
                }
                binding.layoutTax.setVisibility(View.VISIBLE);
                binding.tvTax.setText("$" + new DecimalFormat("0.00").format(taxPrice));
            }

            binding.tvCreateTime.setText(TimeFormatUtil.formatTime(redeemRecord.getCreateTime()));
            binding.tvAddress.setText(redeemRecord.getAddress());
            binding.tvReceiverName.setText(redeemRecord.getReceiverName());
            // The phone number is built as "+" followed by the area code and the number, so area
            // code 44 and phone 12345 give "+4412345".
            binding.tvPhone.setText("+" + redeemRecord.getAreaCode() + redeemRecord.getReceiverPhone());

            shelves = redeemRecord.isShelves();
        }
    }
}
