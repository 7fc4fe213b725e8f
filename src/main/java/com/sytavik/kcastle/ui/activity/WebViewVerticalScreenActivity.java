package com.sytavik.kcastle.ui.activity;

import android.content.pm.ActivityInfo;

/**
 * Web page shown in portrait: games of type 1 and the home screen's label and promotion pages.
 * Openers pass the page in "url"; "lickType" (which control opened it) is informational.
 * Everything else is WebViewActivity's, back included (it goes back in the page history first).
 */
public class WebViewVerticalScreenActivity extends WebViewActivity {

    @Override
    public void initView() {
        // Portrait is requested before the parent's initView sets up the page.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.initView();
    }
}
