/*
 * initView sets up the rights grid, marks the monthly plan, greys the subscribe button, requests
 * the rights and connects to billing. Once connected, it queries the three plans, stores each by
 * its index in SKUS and redraws the plan rows. selectedPlan and skuDetails are the shared state:
 * selectPlan changes the first, the query fills the second, and showPlans and the subscribe click
 * read both. A purchase from launchBillingFlow comes back through purchasesUpdatedListener to the
 * presenter and then to showMemberPurchase, which on success refreshes the stored user. The view
 * fields are used without lookup, so they must be set before initView runs.
 */
package com.sytavik.kcastle.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sytavik.bostan.R;
import com.sytavik.kcastle.base.BaseActivity;
import com.sytavik.kcastle.bean.MemberRight;
import com.sytavik.kcastle.bean.ResultBean;
import com.sytavik.kcastle.bean.UserEasyBean;
import com.sytavik.kcastle.bean.UserInfo;
import com.sytavik.kcastle.bean.UserInfoDataBean;
import com.sytavik.kcastle.contract.MemberCenterContract;
import com.sytavik.kcastle.model.DailyTaskModel;
import com.sytavik.kcastle.model.MembersCenterModel;
import com.sytavik.kcastle.presenter.MemberCenterPresenter;
import com.sytavik.kcastle.ui.adapter.HomeHeaderAdapter;

import app.common.rx.subscription.BaseSubscriber;
import app.loadingtip.ToastUtil2;
import app.network.AppConfig;
import app.util.ClickGuard;
import app.util.NetworkUtils2;
import app.util.PrefUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Members centre: the member rights from the server in a grid, and three subscription plans
 * (monthly, quarterly, yearly) sold through Play Billing. A completed purchase is sent to the
 * server (memberPurchase), which checks it; membership then comes only from the server's user
 * info, never from the purchase on this side.
 */
public class MembersCenterActivity extends BaseActivity<MemberCenterPresenter, MembersCenterModel> implements MemberCenterContract.View {
    /** The plans' subscription ids, in the order of the three plan rows. */
    public static final List<String> SKUS = Arrays.asList("monthly", "quarterly", "yearly");

    public ImageView barIvBack;
    public TextView barTvTitle;
    public ImageView barIvDelete;
    public TextView tvAddAddress;
    public RelativeLayout rlLayoutBar;
    public RecyclerView recycleviewRight;
    public TextView tvSubscribe;
    public TextView tvRenewalAgreement;
    public TextView tvTermsOfService;
    public TextView tvPrivacyPolicy;
    public ImageView barTvTitleCenter;
    /**
     * Plan rows by suffix: no suffix is monthly, 1 is quarterly and 2 is yearly, matching the
     * positions in SKUS and skuDetails.
     */
    public TextView tvMemberName;
    public TextView tvMemberPrice;
    public ImageView ivSelected;
    public TextView tvMemberName1;
    public TextView tvMemberPrice1;
    public ImageView ivSelected1;
    public TextView tvMemberName2;
    public TextView tvMemberPrice2;
    public ImageView ivSelected2;
    public LinearLayout llMembers;
    public LinearLayout llMonthly;
    public LinearLayout llQuarterly;
    public LinearLayout llYearly;
    public ImageView ivBestValue;
    public RelativeLayout relMember;
    public TextView tvRetry;
    public RelativeLayout llNotNetwork;
    public TextView tvRefresh;
    public RelativeLayout llUnknownError;

    /**
     * Backing list for the rights grid's adapter; refilled in place.
     */
    public List<MemberRight.Rights> rightsList = new ArrayList<>();
    public HomeHeaderAdapter adapter;
    /** The plans' details from Play Billing, by position; null where billing gave none. */
    public SkuDetails[] skuDetails = new SkuDetails[3];
    /**
     * Index 0 to 2 into SKUS and skuDetails, changed only by selectPlan.
     */
    public int selectedPlan = 0;
    public String lauguage;
    /**
     * Drops a repeat tap on the same view id that follows too closely.
     */
    public ClickGuard util = new ClickGuard();

    public PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {
        @Override
        public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchases) {
            // A response other than OK, such as a cancelled flow, or a null list is dropped
            // without a message.
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
                for (Purchase purchase : purchases) {
                    // Only a completed purchase goes to the server, which verifies it.
                    if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                        // Each completed purchase in the batch gets its own request; the reply
                        // arrives in showMemberPurchase.
                        mPresenter.getMemberPurchase(purchase.getPurchaseToken(), purchase.getOriginalJson());
                    }
                }
            }
        }
    };

    /**
     * Built in initView and ended in onDestroy; it stays null if initView never ran, hence the
     * check there.
     */
    public BillingClient billingClient;

    @Override
    public int getLayoutId() {
        return R.layout.activity_members_center;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        // Three columns of rights, vertical.
        recycleviewRight.setLayoutManager(new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false));
        adapter = new HomeHeaderAdapter(rightsList, recycleviewRight, R.layout.item_member_rights, 14);
        recycleviewRight.setAdapter(adapter);
        // selectPlan must run first because showPlans reads selectedPlan; with skuDetails still
        // all null, this leaves the button disabled at half opacity.
        selectPlan(0);
        showPlans();
        loadRights();

        billingClient = BillingClient.newBuilder(this).setListener(purchasesUpdatedListener).enablePendingPurchases().build();
        // The connection is asynchronous; the plans are only queried after a successful setup.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                // If setup fails, skuDetails stays empty, so the plan rows keep their layout text
                // and the button stays disabled.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    querySkuDetails();
                }
            }

            // Nothing is done on disconnect; a later subscribe tap is skipped while isReady is
            // false.
            @Override
            public void onBillingServiceDisconnected() {

            }
        });
    }

    private void loadRights() {
        // Network type 1 is treated as offline: only the no-network panel changes, and retry calls
        // this again.
        if (NetworkUtils2.getNetworkType(this) == 1) {
            llUnknownError.setVisibility(View.GONE);
            llNotNetwork.setVisibility(View.VISIBLE);
            return;
        }
        // The model reads these as page and limit: the first page, up to 100 rights.
        mPresenter.getMemberRights(1, 100);
    }

    private void querySkuDetails() {
        // All three ids are asked for at once, as subscriptions.
        SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(SKUS).setType(BillingClient.SkuType.SUBS).build();
        billingClient.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(@NonNull BillingResult billingResult, @Nullable List<SkuDetails> list) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
                    for (SkuDetails details : list) {
                        // The reply may come in any order, so each entry is placed by its id: for
                        // example, details for "yearly" go to skuDetails[2]; an id not in SKUS
                        // gives -1 and is skipped.
                        int index = SKUS.indexOf(details.getSku());
                        if (index != -1) {
                            skuDetails[index] = details;
                        }
                    }
                }
                // Called even on failure, so the rows and the button reflect what skuDetails
                // holds.
                showPlans();
            }
        });
    }

    /** Names and prices from billing; a plan billing did not offer keeps the layout's text. */
    private void showPlans() {
        TextView[] names = {tvMemberName, tvMemberName1, tvMemberName2};
        TextView[] prices = {tvMemberPrice, tvMemberPrice1, tvMemberPrice2};
        for (int i = 0; i < 3; i++) {
            if (skuDetails[i] != null) {
                names[i].setText(skuDetails[i].getTitle());
                prices[i].setText(skuDetails[i].getPrice());
            }
        }
        // Subscribing needs the chosen plan from billing, so without it the button is grey.
        boolean canBuy = skuDetails[selectedPlan] != null;
        tvSubscribe.setEnabled(canBuy);
        tvSubscribe.setAlpha(canBuy ? 1.0f : 0.5f);
    }

    private void selectPlan(int plan) {
        selectedPlan = plan;
        // Exactly one tick is visible; INVISIBLE keeps the other rows' tick space so the layout
        // does not shift.
        ivSelected.setVisibility(plan == 0 ? View.VISIBLE : View.INVISIBLE);
        ivSelected1.setVisibility(plan == 1 ? View.VISIBLE : View.INVISIBLE);
        ivSelected2.setVisibility(plan == 2 ? View.VISIBLE : View.INVISIBLE);
    }

    private boolean isArabic() {
        // Stored language 1 means Arabic; with none stored (-1), the device language decides.
        return PrefUtil.getIntOrMinusOne("app_language") == 1 || (PrefUtil.getIntOrMinusOne("app_language") == -1 && Locale.getDefault().getLanguage().equalsIgnoreCase("ar"));
    }

    private void openPage(String url, int title) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("url", url);
        // The title is passed as resolved text, not as the resource id.
        intent.putExtra("title", getResources().getString(title));
        startActivity(intent);
    }

    public void onClick(View view) {
        if (util.isRapidRepeat(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.bar_iv_back:
                finish();
                break;
            case R.id.ll_monthly:
                selectPlan(0);
                // showPlans re-checks the button for the new plan: for example, if billing
                // returned only the monthly plan, choosing yearly disables subscribe.
                showPlans();
                break;
            case R.id.ll_quarterly:
                selectPlan(1);
                showPlans();
                break;
            case R.id.ll_yearly:
                selectPlan(2);
                showPlans();
                break;
            case R.id.tv_subscribe:
                if (!AppConfig.isLoggedIn(this)) {
                    // A logged-out user is sent to login and no purchase starts; the tap has to be
                    // repeated afterwards.
                    startActivity(new Intent(this, LoginActivity.class));
                } else if (skuDetails[selectedPlan] != null && billingClient.isReady()) {
                    // Reached only with the chosen plan's details present and a ready client;
                    // otherwise the tap does nothing.
                    BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails[selectedPlan]).build();
                    billingClient.launchBillingFlow(this, flowParams);
                }
                break;
            case R.id.tv_renewal_agreement:
                // The renewal agreement and the terms of service open the same pages and differ
                // only in the title shown.
                openPage(isArabic() ? "http://docs.example/userterms_ar.html" : "http://docs.example/userterms_en.html", R.string.renewal_agreement);
                break;
            case R.id.tv_terms_of_service:
                openPage(isArabic() ? "http://docs.example/userterms_ar.html" : "http://docs.example/userterms_en.html", R.string.terms_of_use);
                break;
            case R.id.tv_privacy_policy:
                openPage(isArabic() ? "http://docs.example/privary_ar.html" : "http://docs.example/privacy_en.html", R.string.privacy_policy);
                break;
            case R.id.tv_retry:
            case R.id.tv_refresh:
                loadRights();
                break;
        }
    }

    @Override
    public void showMemberRights(ResultBean result) {
        // Any reply means the network was reached, so the offline panel is hidden first.
        llNotNetwork.setVisibility(View.GONE);
        if (result.getCode() == 200) {
            Gson gson = new Gson();
            // The untyped data is round-tripped through JSON into MemberRight, whose list fills
            // the grid; null data or a null list leaves the grid empty.
            MemberRight memberRight = gson.fromJson(gson.toJson(result.getData()), MemberRight.class);
            rightsList.clear();
            if (memberRight != null && memberRight.getList() != null) {
                rightsList.addAll(memberRight.getList());
            }
            adapter.notifyDataSetChanged();
            llUnknownError.setVisibility(View.GONE);
        } else {
            // A code other than 200 shows the error panel and leaves the current rights in place.
            llUnknownError.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showMemberPurchase(ResultBean result) {
        if (result.getCode() == 200) {
            // The server accepted the purchase: the membership is read back from its user info.
            refreshUserInfo();
        } else {
            // The server's message, in Arabic or English as isArabic decides.
            ToastUtil2.showToast(isArabic() ? result.getMsgAr() : result.getMsg(), Toast.LENGTH_SHORT);
        }
    }

    private void refreshUserInfo() {
        // Reads the current user's info by id; the subscription is held in mRxManager.
        mRxManager.add(new DailyTaskModel().getUserInfoData(AppConfig.getUser().getId()).subscribe(new BaseSubscriber<ResultBean>(this, false) {
            @Override
            public void _onNext(ResultBean resultBean) {
                Gson gson = new Gson();
                UserInfoDataBean userInfoDataBean = gson.fromJson(gson.toJson(resultBean.getData()), UserInfoDataBean.class);
                // Null data leaves all stored membership state untouched.
                if (userInfoDataBean != null) {
                    // The member flag is written to preferences, to the stored user JSON and to
                    // AppConfig's user, so code reading any of the three sees the same value.
                    PrefUtil.putBoolean("member", userInfoDataBean.isMember());
                    UserEasyBean userInfo = UserInfo.getUserInfo(MembersCenterActivity.this);
                    userInfo.setMember(userInfoDataBean.isMember());
                    userInfo.setPurchaseType(userInfoDataBean.getPurchaseType());
                    userInfo.setPurchaseTypeAr(userInfoDataBean.getPurchaseTypeAr());
                    UserInfo.setUserInfo(MembersCenterActivity.this, new GsonBuilder().create().toJson(userInfo));
                    AppConfig.setUser(userInfo);
                }
            }

            // A failed refresh leaves the old membership state in place, though the server has
            // already accepted the purchase.
            @Override
            public void _onError(String message) {

            }
        }));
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
    public void onResume() {
        super.onResume();
        lauguage = Locale.getDefault().getLanguage();
        if (lauguage.equalsIgnoreCase("ar")) {
            // Mirrors the back arrow for Arabic's right-to-left layout.
            barIvBack.setScaleX(-1);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (billingClient != null) {
            // Closes the billing connection so it does not outlive the activity.
            billingClient.endConnection();
        }
    }
}
