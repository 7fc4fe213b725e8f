/*
 * Shows a lock screen tinted with the saved theme colour. Tapping the unlock icon opens
 * ParentsOnlyActivity with type 1 and closes this screen, and Back asks whether to leave the whole
 * app.
 */
package com.sytavik.kcastle.ui.activity;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.sytavik.bostan.R;
import com.sytavik.kcastle.base.BaseActivity;

import app.util.CustomAlertDialog;
import app.util.PrefUtil;

public class LockScreenActivity extends BaseActivity {
    public ImageView ivOpenLock;
    public RelativeLayout relLock;

    public CustomAlertDialog myDialog;

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        myDialog = new CustomAlertDialog(this, 0);
        myDialog.build();


        // themeColor holds a colour resource id, with R.color.toolbar_color as the fallback.
        int color = PrefUtil.getInt2("themeColor", R.color.toolbar_color);
        relLock.setBackgroundColor(getResources().getColor(color));

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_lock_screen;
    }

    public void onViewClicked() {
        Intent intent = new Intent(this, ParentsOnlyActivity.class);
        intent.putExtra("type",1);
        startActivity(intent);
        // finish removes the lock screen, so backing out of ParentsOnlyActivity does not return
        // here.
        finish();
    }

    /**
     * Back never simply closes this screen. No dismisses the dialog; Yes finishes the activities
     * in this task and ends the process with System.exit(0).
     */
    @Override
    public void onBackPressed() {
        myDialog.reset();
        final CustomAlertDialog d = myDialog.setTitle(getResources().getString(R.string.exit_app));
        d.setNegativeButton(getResources().getString(R.string.no1), R.color.color_FF8445, v -> {
            myDialog.dismiss();
        });
        d.setPositiveButton(getResources().getString(R.string.Yes1), R.color.color_FF8445, v -> {
            myDialog.dismiss();
            finishAffinity();
            System.exit(0);
        });
        d.show();
    }
}
