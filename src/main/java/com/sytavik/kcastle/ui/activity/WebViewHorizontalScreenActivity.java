package com.sytavik.kcastle.ui.activity;

import android.content.pm.ActivityInfo;

/**
 * Web page shown in landscape: games of every type but 1, the promotion page and the help centre.
 * Openers pass the page in "url"; "type" is informational. Everything else is WebViewActivity's,
 * back included (it goes back in the page history first).
 */
public class WebViewHorizontalScreenActivity extends WebViewActivity {

    @Override
    public void initView() {
        // Landscape is requested before the parent's initView sets up the page.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.initView();
    }
}
