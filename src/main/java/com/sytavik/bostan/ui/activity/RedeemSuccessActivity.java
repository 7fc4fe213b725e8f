/*
 * Shows the outcome of a redemption from intent extras and closes earlier screens of the flow when
 * the user leaves. A failed result swaps the icon and text and hides the order button and tip.
 * Type 1 closes PaySureActivity; any other type closes WebViewActivity1, and Done also closes
 * RedeemActivity.
 */
package com.sytavik.bostan.ui.activity;

import res.DrawableRes;
import res.StringRes;

import android.content.Intent;
import android.view.View;

import com.sytavik.bostan.base.BaseActivity;

import databinding.RedeemSuccessBinding;

import util.ActivityRegistrar;

public class RedeemSuccessActivity extends BaseActivity {

    private RedeemSuccessBinding binding;
    private int redeemRecordId;
    private boolean isSuccess;
    private int type;

    @Override
    public void initPresenter() {
        binding = RedeemSuccessBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Missing extras fall back to id -1, success true and type 0, so the success layout is
        // shown by default.
        redeemRecordId = getIntent().getIntExtra("redeemRecordId", -1);
        isSuccess = getIntent().getBooleanExtra("isSuccess", true);
        type = getIntent().getIntExtra("type", 0);
    }

    @Override
    public void initView() {
        if (!isSuccess) {
            binding.ivResult.setImageResource(DrawableRes.redeemFailedIcon);
            binding.tvResult.setText(StringRes.redeemFailed);
            // Hiding this button on failure stops a detail screen from opening without a
            // successful redemption.
            binding.btnViewOrder.setVisibility(View.GONE);
            binding.tvSuccessTip.setVisibility(View.GONE);
        }
        binding.btnViewOrder.setOnClickListener(v -> {
            Intent intent = new Intent(this, OrderDetailActivity.class);
            intent.putExtra("redeemRecordId", redeemRecordId);
            startActivity(intent);
            // The detail screen is started before the earlier screens and this one are finished.
            if (type == 1)
                ActivityRegistrar.getInstance().finishActivity(PaySureActivity.class);
            else
                ActivityRegistrar.getInstance().finishActivity(WebViewActivity1.class);
            finish();

        });
        binding.btnDone.setOnClickListener(v -> {
            if (type == 1) {
                ActivityRegistrar.getInstance().finishActivity(PaySureActivity.class);
            } else {
                ActivityRegistrar.getInstance().finishActivity(RedeemActivity.class);
                ActivityRegistrar.getInstance().finishActivity(WebViewActivity1.class);
            }

            finish();
        });
    }
}
