/*
 * Shows an about screen with a title, a version label and underlined privacy-policy and
 * terms-of-use links that open WebViewActivity. PersonalAboutActivity_ViewBinding fills the view
 * fields and forwards clicks to onViewClicked, and initView and onResume assume that binding has
 * run. Each time the screen returns, onResume reapplies the saved theme colour and mirrors the
 * back arrow for Arabic.
 */
package com.sytavik.kcastle.ui.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.sytavik.bostan.R;
import com.sytavik.kcastle.base.BaseActivity;

import app.util.ClickGuard;
import app.util.PrefUtil;

import java.util.Locale;

public class PersonalAboutActivity extends BaseActivity {

    public ImageView toolbarLeft;
    public TextView toolbarTitle;
    public ImageView toolbarSetting;
    public ImageView toolbarWall;
    public TextView toolbarMore;
    public RelativeLayout toolbarLayout;
    public TextView tvVersionName;
    public TextView tvPrivacyPolicy;
    public TextView tvTermsOfUse;
    public TextView tvDefinition;
    public LinearLayout rootView;
    /**
     * Language code of the locale. onResume rewrites it from Locale.getDefault.
     */
    public String lauguage;
    public Intent intent;
    public FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Tracks recent clicks by view id so onViewClicked can ignore rapid repeats.
     */
    public ClickGuard util = new ClickGuard();

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_about;
    }

    @Override
    public void initPresenter() {
        lauguage = getResources().getConfiguration().locale.getLanguage();
    }


    @Override
    public void initView() {

        toolbarTitle.setText(R.string.about_title);
        // The label is a localised prefix from resources followed by a fixed version suffix.
        tvVersionName.setText(getResources().getString(R.string.version)+" 1.9.8.1");
        // setFlags replaces all paint flags with the underline flag, so the next line switches
        // anti-aliasing back on.
        tvPrivacyPolicy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvPrivacyPolicy.getPaint().setAntiAlias(true);
        tvTermsOfUse.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvTermsOfUse.getPaint().setAntiAlias(true);

    }


    @Override
    public void onResume() {
        super.onResume();
        // The preference holds a colour resource id, not a colour value, and getColor resolves it.
        // toolbar_color is the fallback when nothing is stored.
        int theme = PrefUtil.getInt2("themeColor", R.color.toolbar_color);
        rootView.setBackgroundColor(getResources().getColor(theme));

        lauguage = Locale.getDefault().getLanguage();
        if (lauguage.equalsIgnoreCase("ar")) {
            // A horizontal scale of -1 flips the back arrow to point the other way for
            // right-to-left Arabic.
            toolbarLeft.setScaleX(-1);
        }
    }

    public void onViewClicked(View view) {
        // Checked before the switch, so a repeated tap on any of the three views is dropped.
        if (util.isRapidRepeat(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.toolbar_left:
                finish();
                break;

            case R.id.tv_privacy_policy:
                intent = new Intent(mContext, WebViewActivity.class);
                // A stored language of 0 selects the English page, and every other value selects
                // the Arabic page. The terms case below uses the same rule.
                if (PrefUtil.getIntOrMinusOne("app_language") == 0) {
                    intent.putExtra("url", "http://docs.example/privacy_en.html");
                } else {
                    intent.putExtra("url", "http://docs.example/privary_ar.html");
                }
                // WebViewActivity receives the page address under "url" and its heading under
                // "title".
                intent.putExtra("title", getResources().getString(R.string.privacy_policy));
                startActivity(intent);
                break;
            case R.id.tv_terms_of_use:
                intent = new Intent(mContext, WebViewActivity.class);
                if (PrefUtil.getIntOrMinusOne("app_language") == 0) {
                    intent.putExtra("url", "http://docs.example/userterms_en.html");
                } else {
                    intent.putExtra("url", "http://docs.example/userterms_ar.html");
                }
                intent.putExtra("title", getResources().getString(R.string.terms_of_use));
                startActivity(intent);
                break;
        }
    }
}
