/*
 * Shows the result of a redeem or top-up. It reads the record id, success flag and type from the
 * launching intent and switches to a failure look when the flag is false. Either button first
 * closes earlier screens of the flow through ActivityStack, then finishes this screen.
 */
package com.sytavik.kcastle.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sytavik.bostan.R;
import com.sytavik.kcastle.base.BaseActivity;

import app.util.ActivityStack;

public class RedeemSuccessActivity extends BaseActivity {

    @BindView(R.id.root_view)
    public RelativeLayout rootView;
    @BindView(R.id.iv_pay_status)
    public ImageView ivPayStatus;
    @BindView(R.id.tv_pay_status)
    public TextView tvPayStatus;
    @BindView(R.id.tv_check_order)
    public TextView tvCheckOrder;
    @BindView(R.id.tv_done)
    public TextView tvDone;
    @BindView(R.id.view_space)
    public View viewSpace;
    /**
     * Record id passed on to OrderDetailActivity; it is -1 when the intent does not carry it.
     */
    public int redeemRecordId;
    /**
     * Defaults to true when the extra is absent, so only an explicit false shows the failure
     * state.
     */
    public boolean isSuccess;
    public int type;//1冲钻  2兑换商品

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_success;
    }

    @Override
    public void initPresenter() {
        redeemRecordId = getIntent().getIntExtra("redeemRecordId", -1);
        isSuccess = getIntent().getBooleanExtra("isSuccess", true);
        type = getIntent().getIntExtra("type", 0);
    }

    @Override
    public void initView() {
        // Relies on initPresenter having set isSuccess, since the field's own default is false and
        // would select the failure look. On failure the check-order button and its spacer are
        // hidden, leaving only Done.
        if (!isSuccess) {
            ivPayStatus.setImageResource(R.mipmap.pay_faild);
            tvPayStatus.setText(R.string.pay_failed);
            tvCheckOrder.setVisibility(View.GONE);
            viewSpace.setVisibility(View.GONE);
        }
    }


    @OnClick({R.id.tv_check_order, R.id.tv_done})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_check_order:
                Intent intent = new Intent(this, OrderDetailActivity.class);
                intent.putExtra("redeemRecordId",redeemRecordId);
                startActivity(intent);
                // Any type other than 1, including the default 0, takes the else branch; for
                // example, type 2 closes WebViewActivity1 here.
                if (type==1){
                    ActivityStack.getInstance().finishActivity(PaySureActivity.class);
                }else {
                    ActivityStack.getInstance().finishActivity(WebViewActivity1.class);
                }

                finish();
                break;
            case R.id.tv_done:
                if (type==1){
                    ActivityStack.getInstance().finishActivity(PaySureActivity.class);
                }else {
                    // For types other than 1, Done closes both RedeemActivity and
                    // WebViewActivity1, while check-order closes only WebViewActivity1.
                    ActivityStack.getInstance().finishActivity(RedeemActivity.class);
                    ActivityStack.getInstance().finishActivity(WebViewActivity1.class);
                }
                finish();
                break;
        }
    }

}
