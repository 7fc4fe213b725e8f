/*
 * Shows one redeemable gift, checks whether the user has enough points for it, and starts the
 * redeem flow. Loading is two chained presenter calls: initPresenter asks for the user's profile,
 * showUserInfoResult caches membership and the point balance and then requests the gift details
 * with type 1, and showGiftDetailsResult fills the name, HTML description, image and prices and
 * sets isEnough. Tapping redeem repeats the gift request with type 2, and the same result handler
 * then opens PaySureActivity if the item is in stock. The fields userPoint, benefitType and
 * isEnough carry state between these callbacks, and the chaining makes the balance arrive before
 * the affordability check reads it.
 */
package com.sytavik.kcastle.ui.activity;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.sytavik.bostan.R;
import com.sytavik.kcastle.base.BaseActivity;
import com.sytavik.kcastle.bean.Gift;
import com.sytavik.kcastle.bean.ResultBean;
import com.sytavik.kcastle.bean.UserEasyBean;
import com.sytavik.kcastle.bean.UserInfo;
import com.sytavik.kcastle.bean.UserInfoDataBean;
import com.sytavik.kcastle.contract.RedeemContract;
import com.sytavik.kcastle.model.RedeemModel;
import com.sytavik.kcastle.presenter.RedeemPresenter;
import com.sytavik.kcastle.view.LoadingSVGADialog;

import app.network.AppConfig;
import app.util.PrefUtil;
import app.util.DensityUtils;
import app.util.ActivityStack;
import app.loadingtip.ToastUtil2;
import app.util.NetworkUtils2;

import java.util.Locale;

public class RedeemActivity extends BaseActivity<RedeemPresenter, RedeemModel> implements RedeemContract.View {


    public ImageView barIvBack;
    public TextView barTvTitle;
    public ImageView barIvDelete;
    public RelativeLayout rlLayoutBar;
    public ImageView ivRedeemSuccess;
    public TextView tvGiftName;
    public ImageView ivRedeem;
    public TextView tvPrice;
    public RelativeLayout rlRedeemCore;
    public WebView webView;
    public TextView tvRedeem;
    public TextView tvAddAddress;
    public LinearLayout rootView;
    public LinearLayout llGoodsDetails;
    public TextView tvRetry;
    public LinearLayout llNotNetwork;
    public TextView tvRefresh;
    public LinearLayout llUnknownError;
    public ImageView ivVipGoodsIcon;
    public ImageView ivVipGold;
    public TextView tvVipPrice;
    public LinearLayout llVipPrice;
    public RelativeLayout rlVipPrice;
    public RelativeLayout relVip;

    /**
     * Gift id taken from the launching intent; -1 when the extra is absent, and it is passed as is
     * to both gift-detail requests.
     */
    public int productId;
    /**
     * Set from each gift-details result: 1 shows only the regular price, 2 also shows the member
     * price row, and 3 shows only member pricing and requires membership to redeem.
     */
    public int benefitType;
    public String html;
    /**
     * Point balance from the latest user-info result; stays 0 until that result arrives.
     */
    public int userPoint;
    /**
     * True only after a details result found the balance covers the price that applies;
     * onViewClicked reads it to choose between redeeming and sending the user to
     * DailyTaskActivity.
     */
    public boolean isEnough = false;
    /**
     * Device language code, read in initPresenter; initView and showGiftDetailsResult compare it
     * with "ar", so it must be set before either runs.
     */
    public String language;
    public FirebaseAnalytics mFirebaseAnalytics;
    public AppEventsLogger logger;

    @Override
    public int getLayoutId() {
        return R.layout.activity_redeem;
    }

    @Override
    public void initPresenter() {
        language = Locale.getDefault().getLanguage();
        // The redeem flow starts here: the user-info request below leads on to the gift-details
        // request once it succeeds.
        productId = getIntent().getIntExtra("productId", -1);
        mPresenter.setVM(this, mModel);
        mPresenter.getUserInfoData(AppConfig.getUser().getId());

        //Firebase Analytics
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Facebook analytics
        logger = AppEventsLogger.newLogger(this);

        // Firebase Analytics
        Bundle bundle = new Bundle();
        mFirebaseAnalytics.logEvent("task_redeem_details", bundle);
        logRedeemDetailsEvent();

        // Adjust Event
        adjustRedeemDetails();
    }

    /**
     * Sends one Adjust event for opening the details screen, tagged with the ad id, the user id
     * and the stored child id as callback parameters.
     */
    private void adjustRedeemDetails() {
        // Redeem Details
        AdjustEvent redeemDetail = new AdjustEvent("{YourEventToken}");
        redeemDetail.addCallbackParameter("adjustId", AppConfig.refreshAdId());
        redeemDetail.addCallbackParameter("uid", "" + AppConfig.getUser().getId());
        redeemDetail.addCallbackParameter("kid", "" + PrefUtil.getIntOrMinusOne("childId"));
        Adjust.trackEvent(redeemDetail);
    }

    @Override
    public void initView() {
        barIvDelete.setVisibility(View.GONE);

        // For Arabic the back arrow is mirrored by a negative horizontal scale, and the VIP icon
        // and price backgrounds switch to their right-to-left variants.
        if (language.equalsIgnoreCase("ar")) {
            barIvBack.setScaleX(-1);
            ivVipGoodsIcon.setImageResource(R.mipmap.shop_vip_goods_icon1);
            rlVipPrice.setBackgroundResource(R.drawable.shape_shop_gift_vip_price_bg_ar);
            relVip.setBackgroundResource(R.drawable.shape_shop_gift_vip_bg_ar);
        }

        ActivityStack.getInstance().push(this);

        // A network type of 1 is treated as offline: the details pane is swapped for the
        // no-network pane, and tv_retry or tv_refresh in onViewClicked restarts the load.
        if (NetworkUtils2.getNetworkType(this) == 1) {
            llGoodsDetails.setVisibility(View.GONE);
            llNotNetwork.setVisibility(View.VISIBLE);
        }
        if (Build.VERSION.SDK_INT >= 19
                && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            webView.setWebContentsDebuggingEnabled(true);
        }
        // A colour of 0 makes the WebView transparent, so the themed background set in onResume
        // shows behind the description.
        webView.setBackgroundColor(0);
        WebSettings webSettings = webView.getSettings();
        // The description HTML comes from the server and is rendered as a single narrow column
        // with zoom disabled; JavaScript and DOM storage are turned on for that content.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
    }

    // Facebook Analytics
    public void logRedeemDetailsEvent() {
        logger.logEvent("RedeemDetails");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LoadingSVGADialog.cancelDialogForLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The stored preference is a colour resource id, not a colour value, so getColor resolves
        // it; with nothing stored it falls back to the toolbar colour.
        int themeColor = PrefUtil.getInt2("themeColor", R.color.toolbar_color);
        rootView.setBackgroundColor(getResources().getColor(themeColor));
    }

    /**
     * Handles clicks forwarded by the view binding; back closes the screen, and retry and refresh
     * both restart the load from the user-info request.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bar_iv_back:
                finish();
                break;
            case R.id.tv_redeem:
                // Report points statistics
                mPresenter.statisticsIntegral(4);

                // The points statistic above is reported before this check, so it is sent even
                // when the tap then stops here because the network is unavailable.
                if (NetworkUtils2.getNetworkType(this) == 1) {
                    ToastUtil2.showToast(getResources().getString(R.string.the_network_is_unavailable), 0);
                    return;
                }

                // Member-only gifts redirect non-members to the members centre before isEnough is
                // read, since showGiftDetailsResult never updates isEnough for that case.
                if (!AppConfig.getUser().isMember() && (benefitType == 3)) {
                    startActivity(new Intent(this, MembersCenterActivity.class));
                    finish();
                    return;
                }

                // When affordable, the details are fetched again with type 2, and
                // showGiftDetailsResult uses that type to move on to payment; otherwise the user
                // is sent to earn points, for example a balance of 300 against a price of 500.
                if (isEnough) {
                    LoadingSVGADialog.showDialogForLoading(this);
                    mPresenter.getGiftDetailsData(productId, 2);
                } else {
                    startActivity(new Intent(this, DailyTaskActivity.class));
                    finish();
                }
                break;
            case R.id.tv_retry:
                mPresenter.getUserInfoData(AppConfig.getUser().getId());
                break;
            case R.id.tv_refresh:
                mPresenter.getUserInfoData(AppConfig.getUser().getId());
                break;
        }
    }

    @Override
    public void paybyone(ResultBean resultBean) {

    }

    @Override
    public void showGiftDetailsResult(ResultBean resultBean, int type) {
        // Runs for both type 1 (initial display) and type 2 (redeem tap); the loading dialog shown
        // by either caller is dismissed first.
        LoadingSVGADialog.cancelDialogForLoading();
        if (resultBean.getCode() == 200) {
            llUnknownError.setVisibility(View.GONE);
            llGoodsDetails.setVisibility(View.VISIBLE);
            Gson gson = new Gson();
            // The response data is turned into a Gift by serializing it back to JSON and parsing
            // that with the Gift type.
            Gift productInfoBean = gson.fromJson(gson.toJson(resultBean.getData()), new TypeToken<Gift>() {
            }.getType());

            // For Language
            if (PrefUtil.getIntOrMinusOne("app_language") != 1 &&
                    (!(PrefUtil.getIntOrMinusOne("app_language") == -1 && language.equalsIgnoreCase("ar")))) {

                // Arabic name and description are used when app_language is 1, or when it is unset
                // (-1) and the device language is "ar"; any other stored value, such as 2, uses
                // the default fields.
                tvGiftName.setText(productInfoBean.getName());
                html = productInfoBean.getDescription();

            } else {
                tvGiftName.setText(productInfoBean.getNameAr());
                html = productInfoBean.getDescriptionAr();
            }

            // A null base URL loads the HTML with no origin, so relative links in the description
            // have nothing to resolve against.
            webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);

            RequestOptions options = new RequestOptions();
            // Corners are rounded by 5 dp converted to pixels, and gift_default is shown if the
            // image fails to load.
            RequestOptions requestOptions = options.bitmapTransform(new RoundedCorners(DensityUtils.dp2px(this, 5.0F))).error(R.mipmap.gift_default);
            Glide.with(this).load(productInfoBean.getPic()).apply(requestOptions).into(ivRedeemSuccess);

            // Vip Goods Icon Visibility
            benefitType = productInfoBean.getBenefitType();
            // A promotion type of 1 shows points only, such as "500"; any other value appends the
            // cash part, so 500 points and a price of 2.99 show "500 + $2.99".
            if (benefitType == 1) {
                llVipPrice.setVisibility(View.GONE);
                ivVipGoodsIcon.setVisibility(View.GONE);

                // For Package
                if (productInfoBean.getPromotionType() == 1) {
                    tvPrice.setText(productInfoBean.getUsePoint() + "");
                } else {
                    tvPrice.setText(productInfoBean.getUsePoint() + " + $" + productInfoBean.getPrice());
                }

            } else if (benefitType == 2) {
                llVipPrice.setVisibility(View.VISIBLE);
                ivVipGoodsIcon.setVisibility(View.GONE);

                // For Package
                if (productInfoBean.getPromotionType() == 1) {
                    tvPrice.setText(productInfoBean.getUsePoint() + "");
                } else {
                    tvPrice.setText(productInfoBean.getUsePoint() + " + $" + productInfoBean.getPrice());
                }

                // For Vip Package
                if (productInfoBean.getMemberPromotionType() == 1) {
                    tvVipPrice.setText(productInfoBean.getMemberPoint() + "");
                } else {
                    tvVipPrice.setText(productInfoBean.getMemberPoint() + " + $" + productInfoBean.getMemberPrice());
                }
            } else if (benefitType == 3) {
                llVipPrice.setVisibility(View.GONE);
                ivVipGoodsIcon.setVisibility(View.VISIBLE);

                // For Vip Package
                if (productInfoBean.getMemberPromotionType() == 1) {
                    tvPrice.setText(productInfoBean.getMemberPoint() + "");
                } else {
                    tvPrice.setText(productInfoBean.getMemberPoint() + " + $" + productInfoBean.getMemberPrice());
                }
            }

            // Membership is checked first for member-only gifts; for them the member point price
            // is compared, and for every other benefit type the regular point price is compared.
            if (benefitType == 3) {
                if (!AppConfig.getUser().isMember()) {
                    tvRedeem.setBackgroundResource(R.drawable.grey_round_rect);
                    tvRedeem.setText(R.string.you_are_not_a_member);
                } else {
                    // Equal balance and price count as enough: 500 points against a member price
                    // of 500 turns on "redeem now".
                    if (userPoint < productInfoBean.getMemberPoint()) {
                        tvRedeem.setBackgroundResource(R.drawable.grey_round_rect);
                        tvRedeem.setText(R.string.no_enough_stars);
                        isEnough = false;
                    } else {
                        tvRedeem.setBackgroundResource(R.drawable.shape_orange_login_bg);
                        tvRedeem.setText(R.string.redeem_now);
                        isEnough = true;
                    }
                }
            } else {
                if (userPoint < productInfoBean.getUsePoint()) {
                    tvRedeem.setBackgroundResource(R.drawable.grey_round_rect);
                    tvRedeem.setText(R.string.no_enough_stars);
                    isEnough = false;
                } else {
                    tvRedeem.setBackgroundResource(R.drawable.shape_orange_login_bg);
                    tvRedeem.setText(R.string.redeem_now);
                    isEnough = true;
                }
            }

            // Type 2 comes only from the redeem tap; with stock above 0 the whole Gift goes to
            // PaySureActivity in the intent, and with none the screen closes after a toast.
            if (type == 2) {
                if (productInfoBean.getStock() > 0) {
                    Intent intent = new Intent(this, PaySureActivity.class);
                    intent.putExtra("productInfo", productInfoBean);
                    startActivity(intent);
                } else {
                    Toast.makeText(this, R.string.out_of_stock, Toast.LENGTH_LONG).show();
                    finish();
                }
            }
        } else {
            // Any response code other than 200 replaces the details with the generic error pane.
            llGoodsDetails.setVisibility(View.GONE);
            llUnknownError.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showAddressDetails(ResultBean resultBean) {

    }

    @Override
    public void showIntegralResult(ResultBean resultBean) {

    }

    @Override
    public void showCreateOrder(ResultBean resultBean) {

    }

    @Override
    public void showCreateActivityOrder(ResultBean resultBean) {

    }

    @Override
    public void showCreatePaybyoneOrder(ResultBean resultBean) {

    }

    @Override
    public void showCreatePaypalOrder(ResultBean resultBean) {

    }

    @Override
    public void showUserInfoResult(ResultBean resultBean) {
        // The offline pane is hidden on any response, because a response proves the network is
        // back; the error pane below is shown only on failure.
        llNotNetwork.setVisibility(View.GONE);
        llGoodsDetails.setVisibility(View.VISIBLE);
        if (resultBean.getCode() == 200) {
            llUnknownError.setVisibility(View.GONE);
            Gson gson = new Gson();
            // Fresh membership status is written to preferences, to the stored user record and to
            // AppConfig before the gift request, so the membership checks in the details result
            // and in onViewClicked run after this update.
            UserInfoDataBean userInfoDataBean = gson.fromJson(gson.toJson(resultBean.getData()), UserInfoDataBean.class);

            // For add in Sharedpref directly
            PrefUtil.putBoolean("member", userInfoDataBean.isMember());
            UserEasyBean userInfo = UserInfo.getUserInfo(this);
            userInfo.setMember(userInfoDataBean.isMember());
            userInfo.setPurchaseType(userInfoDataBean.getPurchaseType());
            userInfo.setPurchaseTypeAr(userInfoDataBean.getPurchaseTypeAr());
            UserInfo.setUserInfo(this, new GsonBuilder().create().toJson(userInfo));

            AppConfig.setUser(userInfo);

            // The balance must be stored before the gift request below, since the details result
            // compares it with the price.
            userPoint = userInfoDataBean.getPoints();
            LoadingSVGADialog.showDialogForLoading(this);
            mPresenter.getGiftDetailsData(productId, 1);
        } else {
            llGoodsDetails.setVisibility(View.GONE);
            llUnknownError.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {
        // Only the loading dialog is dismissed on error; the panes keep whatever state they had.
        LoadingSVGADialog.cancelDialogForLoading();
    }

    @Override
    public void showLoading(String title) {

    }
}
