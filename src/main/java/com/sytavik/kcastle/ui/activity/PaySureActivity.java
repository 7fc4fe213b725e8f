/*
 * Confirms the redemption of either a gift or a prize, depending on the "type" extra, and starts
 * the matching order request. initPresenter reads the Intent extras. initView fills the header and
 * the item row. onResume reloads the saved address id and asks the presenter for the address.
 * showAddressDetails then stores the address text and shipping cost, and prices the order through
 * setTotalPrice and showTotalPrice. The pay button sends one of four presenter requests. Each
 * show* callback closes the loading dialog, then either opens the next screen or toasts the server
 * message. The address and addressId fields are shared between the address callback and the pay
 * handlers.
 */
package com.sytavik.kcastle.ui.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sytavik.bostan.R;
import com.sytavik.kcastle.base.BaseActivity;
import com.sytavik.kcastle.bean.EventDataBean;
import com.sytavik.kcastle.bean.Gift;
import com.sytavik.kcastle.bean.MyAddress;
import com.sytavik.kcastle.bean.PayPalBean;
import com.sytavik.kcastle.bean.Paybyone;
import com.sytavik.kcastle.bean.PrizeDataBean;
import com.sytavik.kcastle.bean.RedeemRecord;
import com.sytavik.kcastle.bean.ResultBean;
import com.sytavik.kcastle.contract.RedeemContract;
import com.sytavik.kcastle.model.RedeemModel;
import com.sytavik.kcastle.presenter.RedeemPresenter;
import com.sytavik.kcastle.view.LoadingSVGADialog;

import app.network.AppConfig;
import app.util.PrefUtil;
import app.util.DensityUtils;
import app.util.ActivityStack;
import app.loadingtip.ToastUtil2;
import app.common.core.util.SignUtils;
import app.util.NetworkUtils2;
import butterknife.OnClick;
import org.greenrobot.eventbus.EventBus;

import java.text.DecimalFormat;
import java.util.Locale;

public class PaySureActivity extends BaseActivity<RedeemPresenter, RedeemModel> implements RedeemContract.View {
    public WebView web_view;
    public String lang;
    public String language;
    public RelativeLayout rootView;
    public int colorId;
    public View view;
    /**
     * Shipping cost from the last address response; zero until an address is loaded, and zero
     * means free.
     */
    public float shipping = 0;
    /**
     * Gift being redeemed, read only on the paths where type is not 1.
     */
    public Gift gift;
    /**
     * Comma-joined address text built in showAddressDetails and sent with every order request; it
     * stays null until an address response with code 200 arrives.
     */
    public String address;
    /**
     * Saved address id from preferences, where -1 means no address has been chosen yet.
     */
    public int addressId;
    /**
     * Full-screen payment chooser, built only for the gift path and shown when a cash amount is
     * due.
     */
    public PopupWindow mPopupWindow1;
    public int mScreenWidth;
    public int mScreenHeight;
    /**
     * Prize being redeemed, read only when type is 1.
     */
    public PrizeDataBean productInfoData;
    public int type;
    public String lauguage;
    public RelativeLayout rl_google_pay;
    public ImageView barIvBack;
    public ImageView barIvDelete;
    public TextView barTvTitle;
    public ImageView ivGiftPic;
    public ImageView ivLocation;
    public ImageView ivNext;
    public ImageView ivRedeem;
    public RelativeLayout relTexes;
    public RelativeLayout rlLayoutBar;
    public RelativeLayout rlLocation;
    public RelativeLayout rlRedeemCore;
    public RelativeLayout rlWarning;
    public RelativeLayout rl_content_part;
    public RelativeLayout rl_paypal;
    public TextView tvAddAddress;
    public TextView tvFillAddress;
    public TextView tvGiftName;
    public TextView tvGiftNum;
    public TextView tvLocation;
    public TextView tvName;
    public TextView tvNumber;
    public TextView tvPayNow;
    public TextView tvPrice;
    public TextView tvPriceNum;
    public TextView tvShipNum;
    public TextView tvStarNum;
    public TextView tvTaxesNum;
    public TextView tv_confirm;
    public WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_sure;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
        // Type 1 selects the prize path using productInfoData; any other value, including the
        // default 0, selects the gift path. Both extras are read regardless, and the one that does
        // not match the type is never touched afterwards.
        type = getIntent().getIntExtra("type", 0);//1是抽奖券
        gift = (Gift) getIntent().getSerializableExtra("productInfo");
        productInfoData = (PrizeDataBean) getIntent().getSerializableExtra("productInfoActivity");
        language = Locale.getDefault().getLanguage();
    }

    @Override
    public void initView() {
        ActivityStack.getInstance().addActivity(this);
        barIvDelete.setVisibility(View.GONE);
        barTvTitle.setText(R.string.confirm_order);
        // For an Arabic system locale, the back and next arrows are mirrored with setScaleX(-1).
        // The lang code set here is sent later with the two payment-popup orders.
        if (language.equalsIgnoreCase("ar")) {
            lang = "ar_AE";
            barIvBack.setScaleX(-1);
            ivNext.setScaleX(-1);
        } else {
            lang = "en_US";
        }
        if (type == 1) {
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(DensityUtils.dpToPx(this, 5)))
                    .error(R.mipmap.gift_default);
            Glide.with(this)
                    .load(productInfoData.getPrizeImg())
                    .apply(options)
                    .into(ivGiftPic);
            // Arabic text is chosen when the app_language preference is 1, or when it is unset
            // (-1) and the system locale is Arabic; any other preference value gives the English
            // name. The same rule picks the toast language in every callback below.
            if (PrefUtil.getIntOrMinusOne("app_language") == 1 || (PrefUtil.getIntOrMinusOne("app_language") == -1 && language.equalsIgnoreCase("ar"))) {
                tvGiftName.setText(productInfoData.getPrizeNameAr());
            } else {
                tvGiftName.setText(productInfoData.getPrizeName());
            }
        } else {
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(DensityUtils.dpToPx(this, 5)))
                    .error(R.mipmap.gift_default);
            Glide.with(this)
                    .load(gift.getPic())
                    .apply(options)
                    .into(ivGiftPic);
            if (PrefUtil.getIntOrMinusOne("app_language") == 1 || (PrefUtil.getIntOrMinusOne("app_language") == -1 && language.equalsIgnoreCase("ar"))) {
                tvGiftName.setText(gift.getNameAr());
            } else {
                tvGiftName.setText(gift.getName());
            }
            // The payment popup is built only here, because only the gift path can reach the
            // branch that shows it.
            iniPaymentPopwindow();
        }
        // Until an address arrives, the price is shown with zero shipping and the pay button stays
        // grey.
        setTotalPrice(0);
        tvPayNow.setBackgroundResource(R.drawable.grey_round_rect);
    }
    /**
     * Sends an Adjust event carrying the membership flag, the ad id, the user id and the child id
     * as callback parameters. The child id is reported as -1 when none is stored.
     */
    private void adjustRedeem(String token) {
        AdjustEvent adjustEvent = new AdjustEvent(token);
        adjustEvent.addCallbackParameter("isMember", AppConfig.getUser().isMember() + "");
        adjustEvent.addCallbackParameter("adjustId", AppConfig.refreshAdId());
        adjustEvent.addCallbackParameter("uid", AppConfig.getUser().getId() + "");
        adjustEvent.addCallbackParameter("kid", PrefUtil.getIntOrMinusOne("childId") + "");
        Adjust.trackEvent(adjustEvent);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes a loading dialog that may still be open if the activity is destroyed while a
        // request is in flight.
        LoadingSVGADialog.cancelDialogForLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The theme colour is re-read on every resume, so a colour saved while another screen was
        // on top is applied here.
        colorId = PrefUtil.getInt2("themeColor", R.color.toolbar_color);
        rootView.setBackgroundColor(getResources().getColor(colorId));
        // The address id is also re-read on each resume, so an address picked through the location
        // screen is reflected when the user returns.
        addressId = PrefUtil.getInt2("addressId", -1);
        if (addressId == -1) {
            tvFillAddress.setVisibility(View.VISIBLE);
            tvName.setVisibility(View.GONE);
            tvNumber.setVisibility(View.GONE);
            tvLocation.setVisibility(View.GONE);
            rlWarning.setVisibility(View.GONE);
            tvPayNow.setBackgroundResource(R.drawable.grey_round_rect);
            setTotalPrice(0);
        } else {
            // The result arrives later in showAddressDetails, which fills the address rows, sets
            // shipping and turns the pay button orange.
            mPresenter.getAddressDetails(AppConfig.getUser().getId(), addressId);
        }
        // Repeats the check from above on a fresh preference read, so the address rows become
        // visible as soon as an id exists, even before the details request returns.
        if (PrefUtil.getInt2("addressId", -1) != -1) {
            tvFillAddress.setVisibility(View.GONE);
            tvName.setVisibility(View.VISIBLE);
            tvNumber.setVisibility(View.VISIBLE);
            tvLocation.setVisibility(View.VISIBLE);
            rlWarning.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.bar_iv_back, R.id.tv_pay_now, R.id.rl_location})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bar_iv_back:
                finish();
                break;
            case R.id.rl_location:
                startActivity(new Intent(PaySureActivity.this, LocationActivity.class));
                break;
            case R.id.tv_pay_now:
                // The statistics call runs on every tap, before the address check.
                mPresenter.statisticsIntegral(5);
                addressId = PrefUtil.getInt2("addressId", -1);
                // Without a saved address only a toast is shown and no request is sent.
                if (PrefUtil.getInt2("addressId", -1) == -1) {
                    ToastUtil2.showToast(getResources().getString(R.string.please_fill_in_the_shipping_address), Toast.LENGTH_SHORT);
                } else {
                    adjustRedeem("sp101y");
                    if (type == 1) {
                        LoadingSVGADialog.showDialogForLoading(this);
                        // The request signature is SignUtils.sign applied to the user id with a
                        // fixed suffix appended.
                        String sign = SignUtils.sign(AppConfig.getUser().getId() + "YOUR_SIGN_SALT");
                        // The prize id and record id arrive as strings and are parsed here, so a
                        // non-numeric value throws NumberFormatException before any request is
                        // made. The result comes back in showCreateActivityOrder.
                        mPresenter.createActivityOrder(AppConfig.getUser().getId(), Integer.parseInt(productInfoData.getPrizeId()), address, PrefUtil.getStringOrEmpty("recerverPhone"), PrefUtil.getStringOrEmpty("receiverName"), PrefUtil.getStringOrEmpty("areaCode"), addressId, sign, Integer.parseInt(productInfoData.getPrizeRecordId()));
                    } else {
                        // The displayed total decides the route. showTotalPrice writes "+ $" only
                        // when cash is owed. For example, 100 points with promotion type 1 and no
                        // shipping shows "100", and a plain createOrder follows. With shipping 5
                        // and tax 0.5 it shows "100 + $5.50", and the payment popup opens instead.
                        if (tvPrice.getText().toString().contains("+ $")) {
                            mPopupWindow1.showAtLocation(rootView, Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
                        } else {
                            // A network state of 1 is treated as offline, so no request is sent.
                            if (NetworkUtils2.getNetworkState(this) == 1) {
                                ToastUtil2.showToast(getResources().getString(R.string.the_network_is_unavailable), Toast.LENGTH_SHORT);
                            } else {
                                LoadingSVGADialog.showDialogForLoading(this);
                                mPresenter.createOrder(AppConfig.getUser().getId(), gift.getId(), address, PrefUtil.getStringOrEmpty("recerverPhone"), PrefUtil.getStringOrEmpty("receiverName"), PrefUtil.getStringOrEmpty("areaCode"), addressId);
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * The popup is sized to the full display, and it is created only if none exists yet. The
     * listeners on its inflated view are attached on each call.
     */
    private void iniPaymentPopwindow() {
        mScreenWidth = getWindowManager().getDefaultDisplay().getWidth();
        mScreenHeight = getWindowManager().getDefaultDisplay().getHeight();
        view = View.inflate(this, R.layout.popwindow_payment, null);
        rl_paypal = view.findViewById(R.id.rl_paypal);
        rl_google_pay = view.findViewById(R.id.rl_google_pay);
        tv_confirm = view.findViewById(R.id.tv_update);
        TextView tv_other_payment = view.findViewById(R.id.tv_other_payment);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        rl_content_part = view.findViewById(R.id.rl_content_part);
        //确认
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.statisticsIntegral(6);
                if (NetworkUtils2.getNetworkState(PaySureActivity.this) == 1) {
                    ToastUtil2.showToast(getResources().getString(R.string.the_network_is_unavailable), Toast.LENGTH_SHORT);
                } else {
                    addressId = PrefUtil.getInt2("addressId", -1);
                    LoadingSVGADialog.showDialogForLoading(PaySureActivity.this);
                    mPresenter.createPaypalOrder(AppConfig.getUser().getId(), gift.getId(), address, PrefUtil.getStringOrEmpty("recerverPhone"), PrefUtil.getStringOrEmpty("receiverName"), PrefUtil.getStringOrEmpty("areaCode"), lang, addressId);
                }
            }
        });
        // The alternative payment skips the network check and goes straight to
        // createPaybyoneOrder. Its reply is handled in showCreatePaybyoneOrder.
        tv_other_payment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addressId = PrefUtil.getInt2("addressId", -1);
                LoadingSVGADialog.showDialogForLoading(PaySureActivity.this);
                mPresenter.createPaybyoneOrder(AppConfig.getUser().getId(), gift.getId(), address, PrefUtil.getStringOrEmpty("recerverPhone"), PrefUtil.getStringOrEmpty("receiverName"), PrefUtil.getStringOrEmpty("areaCode"), lang, addressId);
            }
        });
        if (mPopupWindow1 == null) {
            mPopupWindow1 = new PopupWindow(view, mScreenWidth, mScreenHeight);
        }
        // A background drawable together with setOutsideTouchable lets a tap outside the content
        // dismiss the popup. setFocusable lets it take key input such as back.
        mPopupWindow1.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow1.setOutsideTouchable(true);
        mPopupWindow1.setFocusable(true);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow1.dismiss();
            }
        });
    }

    @Override
    public void showAddressDetails(ResultBean addressDetails) {
        // Only code 200 is handled; any other code leaves the current display unchanged and shows
        // no message.
        if (addressDetails.getCode() == 200) {
            Gson gson = new Gson();
            String ret = gson.toJson(addressDetails.getData());
            // The generic data object is serialised back to JSON and parsed again, which converts
            // it into a typed MyAddress.
            MyAddress getdata = gson.fromJson(ret, new TypeToken<MyAddress>() {
            }.getType());
            tvName.setText(getdata.getReceiverName());
            tvNumber.setText("+" + getdata.getAreaCode() + getdata.getReceiverPhone());
            String floor = getdata.getFloor();
            String street = getdata.getStreet();
            String city = getdata.getCity();
            String county = getdata.getState();
            String country = getdata.getCountry();
            // Floor and state get a trailing comma only when they are non-empty, so missing parts
            // leave no empty slots. For example, floor "2", street "S", city "C", an empty state
            // and country "K" give "2,S,C,K".
            if (TextUtils.isEmpty(floor)) {
                floor = "";
            } else {
                floor += ",";
            }
            if (!TextUtils.isEmpty(county)) {
                county += ",";
            } else {
                county = "";
            }
            shipping = getdata.getShipping();
            address = floor + street + "," + city + "," + county + country;
            tvLocation.setText(address);
            // Zero shipping shows the free label. Otherwise Float.toString gives text like "$5.0",
            // which setTotalPrice normally overwrites with the two-decimal form.
            if (shipping == 0) {
                tvShipNum.setText(R.string.free);
            } else {
                tvShipNum.setText("$" + Float.toString(shipping));
            }
            setTotalPrice(shipping);
            tvPayNow.setBackgroundResource(R.drawable.shape_orange_login_bg);
        }
    }

    /**
     * The prize path is always free: points, price, tax and shipping all show zero, whatever
     * shipping value is passed.
     */
    private void setTotalPrice(float shipping) {
        if (type == 1) {
            tvShipNum.setText(getResources().getString(R.string.free));
            tvStarNum.setText("0");
            tvPrice.setText("0");
            tvPriceNum.setText("$0.00");
            tvTaxesNum.setText("$0.00");
        } else {
            int freeUsePoint = gift.getUsePoint();
            double freePriceD = gift.getPrice();
            double freeTaxRateD = gift.getTaxRate();
            int nomalPromotionType = gift.getPromotionType();
            int vipFreePoint = gift.getMemberPoint();
            double vipPriceD = gift.getMemberPrice();
            double vipTaxRateD = gift.getMemberTaxRate();
            int nomalMember = gift.getBenefitType();
            int vipPromotionType = gift.getMemberPromotionType();
            //1 按普通价格；2 会员按会员价，非会员按普通价格；3 仅会员按会员价
            if (nomalMember == 1) {
                showTotalPrice(freeUsePoint, nomalPromotionType, freePriceD, freeTaxRateD, shipping);
            } else if (nomalMember == 2) {
                if (AppConfig.getUser().isMember()) {
                    showTotalPrice(vipFreePoint, vipPromotionType, vipPriceD, vipTaxRateD, shipping);
                } else {
                    showTotalPrice(freeUsePoint, nomalPromotionType, freePriceD, freeTaxRateD, shipping);
                }
            } else if (nomalMember == 3) {
                if (AppConfig.getUser().isMember()) {
                    showTotalPrice(vipFreePoint, vipPromotionType, vipPriceD, vipTaxRateD, shipping);
                }
            }
        }
    }

    /**
     * Points are always shown. Promotion type 1 shows the cash price as $0.00 and hides the tax
     * row, but still charges shipping plus tax once shipping is non-zero. Other types add
     * shipping, price and tax. For example, 200 points, price 3, tax 0.3 and shipping 2 give "200
     * + $5.30".
     */
    private void showTotalPrice(int price, int promotionType, double priceD, double taxRateD, float shipping) {
        tvStarNum.setText(price + "");
        if (promotionType == 1) {
            tvPriceNum.setText("$0.00");
            relTexes.setVisibility(View.GONE);
            // With promotion type 1 and no shipping, the total is points only, so the tax is not
            // shown and no "+ $" appears, which sends the pay button to the plain order path.
            if (shipping == 0) {
                tvShipNum.setText(getResources().getString(R.string.free));
                tvPrice.setText(price + "");
            } else {
                tvShipNum.setText("$" + new DecimalFormat("0.00").format(shipping));
                tvPrice.setText(price + " + $" + new DecimalFormat("0.00").format(shipping + taxRateD));
            }
        } else {
            relTexes.setVisibility(View.VISIBLE);
            tvTaxesNum.setText("$" + new DecimalFormat("0.00").format(taxRateD));
            tvPriceNum.setText("$" + new DecimalFormat("0.00").format(priceD));
            // Both branches produce the same total, because shipping is zero in the first; only
            // the shipping label differs.
            if (shipping == 0) {
                tvPrice.setText(price + " + $" + new DecimalFormat("0.00").format(shipping + priceD + taxRateD));
                tvShipNum.setText(getResources().getString(R.string.free));
            } else {
                tvPrice.setText(price + " + $" + new DecimalFormat("0.00").format(shipping + priceD + taxRateD));
                tvShipNum.setText("$" + new DecimalFormat("0.00").format(shipping));
            }
        }
    }

    @Override
    public void showCreateOrder(ResultBean createOrder) {
        LoadingSVGADialog.cancelDialogForLoading();
        // On success the record id from the reply is passed to the success screen, and this screen
        // finishes so back does not return to it.
        if (createOrder.getCode() == 200) {
            Gson gson = new Gson();
            String ret = gson.toJson(createOrder.getData());
            RedeemRecord getdata = gson.fromJson(ret, new TypeToken<RedeemRecord>() {
            }.getType());
            Intent intent = new Intent(PaySureActivity.this, RedeemSuccessActivity.class);
            intent.putExtra("redeemRecordId", getdata.getId());
            startActivity(intent);
            finish();
        } else {
            if (PrefUtil.getIntOrMinusOne("app_language") == 1 || (PrefUtil.getIntOrMinusOne("app_language") == -1 && language.equalsIgnoreCase("ar"))) {
                ToastUtil2.showToast(createOrder.getMsgAr(), Toast.LENGTH_SHORT);
            } else {
                ToastUtil2.showToast(createOrder.getMsg(), Toast.LENGTH_SHORT);
            }
        }
    }

    @Override
    public void showCreateActivityOrder(ResultBean createOrder) {
        LoadingSVGADialog.cancelDialogForLoading();
        if (createOrder.getCode() == 200) {
            // An event with code 20 is posted on EventBus before the success screen opens. The
            // reply data is expected to be a string holding the record id, which is cast and
            // parsed to an int. This screen is not finished here.
            EventDataBean dataBean = new EventDataBean();
            dataBean.setCode(20);
            EventBus.getDefault().post(dataBean);
            String getdata = (String) createOrder.getData();
            Intent intent = new Intent(PaySureActivity.this, RedeemSuccessActivity.class);
            intent.putExtra("isSuccess", true);
            intent.putExtra("type", 1);
            intent.putExtra("redeemRecordId", Integer.parseInt(getdata));
            startActivity(intent);
        } else {
            if (PrefUtil.getIntOrMinusOne("app_language") == 1 || (PrefUtil.getIntOrMinusOne("app_language") == -1 && language.equalsIgnoreCase("ar"))) {
                ToastUtil2.showToast(createOrder.getMsgAr(), Toast.LENGTH_SHORT);
            } else {
                ToastUtil2.showToast(createOrder.getMsg(), Toast.LENGTH_SHORT);
            }
        }
    }

    @Override
    public void paybyone(ResultBean payByOne) {
        int code = payByOne.getCode();
    }

    @Override
    public void showCreatePaypalOrder(ResultBean createPaypalOrder) {
        int code = createPaypalOrder.getCode();
        // On success the popup is dismissed, the reply is parsed into a PayPalBean, and its link
        // and order id open WebViewActivity1. This screen then finishes.
        if (code == 200) {
            LoadingSVGADialog.cancelDialogForLoading();
            mPopupWindow1.dismiss();
            Gson gson = new Gson();
            String ret = gson.toJson(createPaypalOrder.getData());
            PayPalBean getbean = gson.fromJson(ret, new TypeToken<PayPalBean>() {
            }.getType());
            Log.e("payByone=", getbean.getLink());
            Intent intent = new Intent(PaySureActivity.this, WebViewActivity1.class);
            intent.putExtra("url", getbean.getLink());
            intent.putExtra("orderId", getbean.getOrderId());
            startActivity(intent);
            finish();
        } else {
            LoadingSVGADialog.cancelDialogForLoading();
            if (PrefUtil.getIntOrMinusOne("app_language") == 1 || (PrefUtil.getIntOrMinusOne("app_language") == -1 && language.equalsIgnoreCase("ar"))) {
                ToastUtil2.showToast(createPaypalOrder.getMsgAr(), Toast.LENGTH_SHORT);
            } else {
                ToastUtil2.showToast(createPaypalOrder.getMsg(), Toast.LENGTH_SHORT);
            }
        }
    }

    @Override
    public void showCreatePaybyoneOrder(ResultBean paybyone) {
        int code = paybyone.getCode();
        if (code == 200) {
            LoadingSVGADialog.cancelDialogForLoading();
            mPopupWindow1.dismiss();
            Gson gson = new Gson();
            String ret = gson.toJson(paybyone.getData());
            // The whole parsed Paybyone object is passed to WebViewActivity1 under the "from" key,
            // together with its order id.
            Paybyone getbean = gson.fromJson(ret, new TypeToken<Paybyone>() {
            }.getType());
            Log.e("payByone=", ret);
            Intent intent = new Intent(PaySureActivity.this, WebViewActivity1.class);
            intent.putExtra("from", getbean);
            intent.putExtra("orderId", getbean.getOrderId());
            startActivity(intent);
            finish();
        } else {
            LoadingSVGADialog.cancelDialogForLoading();
            if (PrefUtil.getIntOrMinusOne("app_language") == 1 || (PrefUtil.getIntOrMinusOne("app_language") == -1 && language.equalsIgnoreCase("ar"))) {
                ToastUtil2.showToast(paybyone.getMsgAr(), Toast.LENGTH_SHORT);
            } else {
                ToastUtil2.showToast(paybyone.getMsg(), Toast.LENGTH_SHORT);
            }
        }
    }

    @Override
    public void showUserInfoResult(ResultBean dataBean) {

    }

    @Override
    public void showGiftDetailsResult(ResultBean giftDetailsResult, int requestCode) {

    }

    @Override
    public void showIntegralResult(ResultBean adRewardBeanResult) {

    }

    /**
     * Request errors only close the loading dialog; no message is shown to the user.
     */
    @Override
    public void showErrorTip(String msg) {
        LoadingSVGADialog.cancelDialogForLoading();
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }
}
