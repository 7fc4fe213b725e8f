/*
 * Shows the details of one redeemable product, given by the "productId" extra, and decides whether
 * the user can redeem it. initPresenter requests user info first. showUserInfoResult caches
 * membership, stores the point balance and then requests gift details with type 1.
 * showGiftDetailsResult renders the name, HTML description, picture and price, and sets isEnough
 * by comparing points with the price. The confirm button either opens the members centre, opens
 * the daily task page, or requests the details again with type 2. When stock is positive, that
 * second result opens PaySureActivity.
 */
package com.sytavik.bostan.ui.activity;

import res.BackgroundRes;
import res.ColorRes;
import res.DrawableRes;
import res.IdRes;
import res.StringRes;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import user.UserManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.appevents.AppEventsLogger;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sytavik.bostan.base.BaseActivity;
import com.sytavik.bostan.bean.Gift;
import com.sytavik.bostan.bean.ResultBean;
import com.sytavik.bostan.bean.UserEasyBean;
import com.sytavik.bostan.bean.UserInfo;
import com.sytavik.bostan.bean.UserInfoDataBean;
import com.sytavik.bostan.contract.RedeemContract;
import com.sytavik.bostan.model.RedeemModel;
import com.sytavik.bostan.presenter.RedeemPresenter;
import com.sytavik.bostan.view.LoadingSVGADialog;

import databinding.RedeemBinding;
import databinding.ToolbarBinding;

import java.util.Locale;

import util.ActivityRegistrar;
import util.DensityUtil;
import util.NetworkUtil;
import util.SpUtils;

import toast.ToastUtils2;

public class RedeemActivity extends BaseActivity<RedeemPresenter, RedeemModel> implements RedeemContract.View {

    private RedeemBinding binding;
    private ToolbarBinding barBinding;
    /**
     * productId is -1 when the extra is missing. userPoint comes from the user-info response.
     * benefitType comes from the gift: 1 shows one price, 2 shows the normal and member prices,
     * and 3 shows the member price and requires membership at confirm.
     */
    private int productId, userPoint, benefitType;
    private String html;
    /**
     * Stays false until gift details load. A confirm tap before then goes to DailyTaskActivity,
     * because benefitType is still 0 and the membership check is skipped.
     */
    private boolean isEnough = false;
    private String language;
    private AppEventsLogger logger;

    @Override
    public void initPresenter() {
        // The content view, toolbar binding and language are set here. initView reads binding,
        // barBinding and language.
        binding = RedeemBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        barBinding = ToolbarBinding.bind(findViewById(IdRes.include_toolbar));
        language = Locale.getDefault().getLanguage();
        productId = getIntent().getIntExtra("productId", -1);
        mPresenter.setVM(this, mModel);
        mPresenter.getUserInfoData(UserManager.getUser().getId());
        logger = AppEventsLogger.newLogger(this);
        Bundle bundle = new Bundle();
        logRedeemDetailsEvent();
        adjustRedeemDetails();
    }

    @Override
    public void initView() {
        barBinding.ivRight.setVisibility(View.GONE);
        if (language.equalsIgnoreCase("ar")) {
            barBinding.ivBack.setScaleX(-1f);
            binding.ivMemberTag.setImageResource(DrawableRes.member_tag_ar);
            binding.layoutEnd.setBackgroundResource(BackgroundRes.bg_end_ar);
            binding.layoutStart.setBackgroundResource(BackgroundRes.bg_start_ar);
        }
        ActivityRegistrar.getInstance().addActivity(this);
        // A network state of 1 is treated as offline: the content is hidden and the no-network
        // panel is shown. Its retry re-requests user info, and showUserInfoResult hides the panel
        // again.
        if (NetworkUtil.getNetworkState(this) == 1) {
            //无网络，展示无网络页面
            binding.layoutContent.setVisibility(View.GONE);
            binding.layoutNoNetwork.setVisibility(View.VISIBLE);
        }
        // Remote WebView debugging is turned on only when the app is built debuggable.
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        // Colour 0 is fully transparent, so the page background shows through the HTML.
        binding.webView.setBackgroundColor(0);
        // Exposes this activity to page scripts under the name "android". On API 17 and above,
        // only methods annotated with @JavascriptInterface are reachable from JavaScript.
        binding.webView.addJavascriptInterface(this, "android");
        WebSettings webSettings = binding.webView.getSettings();
        webSettings.setJavaScriptEnabled(true);//设置支持js的脚本
        webSettings.setAllowFileAccess(false);
        webSettings.setUseWideViewPort(true);

        //缩放操作
        webSettings.setBuiltInZoomControls(false);// 显示放大缩小 controler
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webSettings.setSupportZoom(false); // 支持缩放

        // DOM storage is enabled for description HTML that uses localStorage. SINGLE_COLUMN below
        // fits content to the view width.
        webSettings.setDomStorageEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);

        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        barBinding.ivBack.setOnClickListener(v -> finish());
        binding.tvPrice.setOnClickListener(v -> {
        });
        binding.tvConfirm.setOnClickListener(v -> {
            // The statistic with code 4 is sent before the network check, so offline taps are
            // counted too.
            mPresenter.statisticsIntegral(4);
            if (NetworkUtil.getNetworkState(this) == 1) {
                ToastUtils2.show(getResources().getString(StringRes.no_network), 0);
                return;
            }
            // Member-only products (benefitType 3) send non-members to the members centre,
            // whatever their points, and close this page.
            if (!UserManager.getUser().isMember() && benefitType == 3) {
                //非会员，兑换会员商品，直接跳转到会员页面
                startActivity(new Intent(this, MembersCenterActivity.class));
                finish();
                return;
            }
            if (isEnough) {
                //可以兑换
                LoadingSVGADialog.showDialogForLoading(this);
                // Type 2 marks this request as a redeem attempt. showGiftDetailsResult then runs
                // its stock check and opens payment, while type 1 only renders.
                mPresenter.getGiftDetailsData(productId, 2);
            } else {
                //积分不足，跳转到每日任务页面
                startActivity(new Intent(this, DailyTaskActivity.class));
                finish();
            }
        });
        binding.tvNoNetworkRetry.setOnClickListener(v -> mPresenter.getUserInfoData(UserManager.getUser().getId()));
        binding.tvErrorRetry.setOnClickListener(v -> mPresenter.getUserInfoData(UserManager.getUser().getId()));
    }

    private void adjustRedeemDetails() {
    }

    public void logRedeemDetailsEvent() {
        logger.logEvent("RedeemDetails");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses any loading dialog still showing so it is not left attached to a destroyed
        // activity.
        LoadingSVGADialog.cancelDialogForLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reads the saved theme colour resource id, falling back to ColorRes.theme_default. It is
        // resolved on every resume, so a theme changed elsewhere applies when returning here.
        int Color = SpUtils.getIntOrDefault("themeColor", ColorRes.theme_default);
        binding.titleBar.setBackgroundColor(getResources().getColor(Color));
    }

    @Override
    public void showErrorTip(String msg) {
        // Errors only dismiss the loading dialog. The content, error and no-network layouts keep
        // their current visibility.
        LoadingSVGADialog.cancelDialogForLoading();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showGiftDetailsResult(ResultBean resultBean, int type) {
        // The dialog is dismissed before the code check, so it closes on failures as well.
        LoadingSVGADialog.cancelDialogForLoading();
        if (resultBean.getCode() == 200) {
            binding.layoutError.setVisibility(View.GONE);
            binding.layoutContent.setVisibility(View.VISIBLE);
            Gson g = new Gson();
            String s = g.toJson(resultBean.getData());
            Gift gift = g.fromJson(s, Gift.class);
            //判断语言，设置值
            if (SpUtils.getInt("app_language") == 1 || (SpUtils.getInt("app_language") == -1 && language.equalsIgnoreCase("ar"))) {
                binding.tvGiftName.setText(gift.getNameAr());
                html = gift.getDescriptionAr();
            } else {
                binding.tvGiftName.setText(gift.getName());
                html = gift.getDescription();
            }
            // Loads the description as an HTML string with no base URL, so relative links in it
            // have nothing to resolve against.
            binding.webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
            RequestOptions requestOptions = new RequestOptions();
            // Rounds the picture corners by 5dp converted to pixels for this screen, and shows the
            // gift placeholder if loading fails.
            requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(DensityUtil.dp2px(this, 5)))
                    .error(DrawableRes.gift_placeholder);
            Glide.with(this)
                    .load(gift.getPic())
                    .apply(requestOptions)
                    .into(binding.ivGiftPic);
            benefitType = gift.getBenefitType();

            // For each price, promotion type 1 shows points only, for example "500". Any other
            // type shows "500 + $" followed by the cash price.
            if (benefitType == 1) {
                //普通用户兑换
                binding.layoutMemberPrice.setVisibility(View.GONE);
                binding.ivMemberTag.setVisibility(View.GONE);
                if (gift.getPromotionType() == 1) {
                    binding.tvPrice.setText(gift.getUsePoint() + "");
                } else {
                    binding.tvPrice.setText(gift.getUsePoint() + " + $" + gift.getPrice());
                }
            } else if (benefitType == 2) {
                //普通会员兑换会员商品
                binding.layoutMemberPrice.setVisibility(View.VISIBLE);
                binding.ivMemberTag.setVisibility(View.GONE);
                //普通价
                if (gift.getPromotionType() == 1) {
                    binding.tvPrice.setText(gift.getUsePoint() + "");
                } else {
                    binding.tvPrice.setText(gift.getUsePoint() + " + $" + gift.getPrice());
                }
                //会员价
                if (gift.getMemberPromotionType() == 1) {
                    binding.tvMemberPrice.setText(gift.getMemberPoint() + "");
                } else {
                    binding.tvMemberPrice.setText(gift.getMemberPoint() + " + $" + gift.getMemberPrice());
                }
            } else if (benefitType == 3) {
                //会员用户兑换
                binding.layoutMemberPrice.setVisibility(View.GONE);
                binding.ivMemberTag.setVisibility(View.VISIBLE);
                //会员价
                if (gift.getMemberPromotionType() == 1) {
                    binding.tvPrice.setText(gift.getMemberPoint() + "");
                } else {
                    binding.tvPrice.setText(gift.getMemberPoint() + " + $" + gift.getMemberPrice());
                }
            }
            // Sets the button and isEnough. For benefitType 3, non-members get the gray "become
            // member" button and isEnough is not touched, because the confirm handler catches them
            // first. Members are compared against memberPoint. All other types compare userPoint
            // with usePoint, even when a member price is shown. Example: 300 points against
            // usePoint 500 gives a gray "not enough" button, isEnough false, and confirm opens
            // DailyTaskActivity.
            if (benefitType == 3) {
                //特殊会员商品
                if (!UserManager.getUser().isMember()) {
                    //普通用户
                    binding.tvConfirm.setBackgroundResource(BackgroundRes.bg_confirm_gray);
                    binding.tvConfirm.setText(StringRes.become_member);
                } else {
                    //普通会员
                    if (userPoint < gift.getMemberPoint()) {
                        //积分不足
                        binding.tvConfirm.setBackgroundResource(BackgroundRes.bg_confirm_gray);
                        binding.tvConfirm.setText(StringRes.points_not_enough);
                        isEnough = false;
                    } else {
                        //积分充足
                        binding.tvConfirm.setBackgroundResource(BackgroundRes.bg_confirm);
                        binding.tvConfirm.setText(StringRes.redeem_now);
                        isEnough = true;
                    }
                }
            } else {
                //普通商品
                if (userPoint < gift.getUsePoint()) {
                    //积分不足
                    binding.tvConfirm.setBackgroundResource(BackgroundRes.bg_confirm_gray);
                    binding.tvConfirm.setText(StringRes.points_not_enough);
                    isEnough = false;
                } else {
                    //积分充足
                    binding.tvConfirm.setBackgroundResource(BackgroundRes.bg_confirm);
                    binding.tvConfirm.setText(StringRes.redeem_now);
                    isEnough = true;
                }
            }
            // Only the confirm path requests type 2. Stock above 0 passes the parsed gift to
            // PaySureActivity as "productInfo". Stock of 0 or below shows a toast and closes the
            // page.
            if (type == 2) {
                if (gift.getStock() > 0) {
                    //有库存
                    Intent intent = new Intent(this, PaySureActivity.class);
                    intent.putExtra("productInfo", gift);
                    startActivity(intent);
                } else {
                    //无库存
                    Toast.makeText(this, StringRes.out_of_stock, Toast.LENGTH_LONG).show();
                    finish();
                }
            }
        } else {
            // A non-200 result swaps the content for the error panel. Its retry restarts the chain
            // from user info.
            binding.layoutContent.setVisibility(View.GONE);
            binding.layoutError.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showAddressDetails(ResultBean resultBean) {

    }

    @Override
    public void showCreateActivityOrder(ResultBean resultBean) {

    }

    @Override
    public void paybyone(ResultBean resultBean) {

    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showIntegralResult(ResultBean resultBean) {

    }

    @Override
    public void showCreateOrder(ResultBean resultBean) {

    }

    @Override
    public void showCreatePaypalOrder(ResultBean resultBean) {

    }

    @Override
    public void showCreatePaybyoneOrder(ResultBean resultBean) {

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showUserInfoResult(ResultBean resultBean) {
        // The no-network panel is hidden and content shown before the code check. A failure then
        // replaces the content with the error panel.
        binding.layoutNoNetwork.setVisibility(View.GONE);
        binding.layoutContent.setVisibility(View.VISIBLE);
        if (resultBean.getCode() == 200) {
            binding.layoutError.setVisibility(View.GONE);
            Gson gson = new Gson();
            String strJson = gson.toJson(resultBean.getData());
            UserInfoDataBean dataBean = gson.fromJson(strJson, UserInfoDataBean.class);
            // Membership is written to SpUtils, the stored user JSON and UserManager, so the
            // isMember checks in showGiftDetailsResult and the confirm handler see the fresh
            // value.
            SpUtils.putBoolean("member", dataBean.isMember());
            UserEasyBean userEasyBean = UserInfo.getUserInfo(this);
            userEasyBean.setMember(dataBean.isMember());
            userEasyBean.setPurchaseType(dataBean.getPurchaseType());
            userEasyBean.setPurchaseTypeAr(dataBean.getPurchaseTypeAr());
            UserInfo.setUserInfo(this, new GsonBuilder().create().toJson(userEasyBean));
            UserManager.setUser(userEasyBean);
            // The balance is stored before the gift request is made. This ensures the point
            // comparisons in showGiftDetailsResult use this response.
            userPoint = dataBean.getPoints();
            // The dialog is closed by showGiftDetailsResult or showErrorTip, whichever handles the
            // reply.
            LoadingSVGADialog.showDialogForLoading(this);
            mPresenter.getGiftDetailsData(productId, 1);
        } else {
            binding.layoutContent.setVisibility(View.GONE);
            binding.layoutError.setVisibility(View.VISIBLE);
        }
    }

}
