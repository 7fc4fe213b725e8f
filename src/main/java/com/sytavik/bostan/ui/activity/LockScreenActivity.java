/*
 * Full-screen lock that only the unlock button leaves, by opening ParentsOnlyActivity with type 1.
 * Pressing back asks whether to quit the whole app instead.
 */
package com.sytavik.bostan.ui.activity;

import res.ColorRes;
import res.StringRes;

import android.content.Intent;
import android.view.View;

import com.sytavik.bostan.base.BaseActivity;

import databinding.LockScreenBinding;

import utils.CustomDialog;
import utils.SpUtils;

public class LockScreenActivity extends BaseActivity{

    private LockScreenBinding binding;
    private CustomDialog myDialog;

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // initPresenter is empty, so the layout is inflated here.
        binding = LockScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        myDialog = new CustomDialog(this, 0).init();

        // The background uses the same stored themeColor resource id as the other screens, falling
        // back to the default color.
        int screenColor = SpUtils.getInt("themeColor", ColorRes.defaultThemeColor);
        binding.backgroundView.setBackgroundColor(getResources().getColor(screenColor));

        binding.unlockButton.setOnClickListener(view -> {
            Intent intent = new Intent(this, ParentsOnlyActivity.class);
            intent.putExtra("type",1);
            startActivity(intent);
            // Finished so the lock screen does not stay behind ParentsOnlyActivity in the back
            // stack.
            finish();
        });
    }

    @Override
    public void onBackPressed() {
        // Back never simply closes this screen; it only shows the exit dialog.
        myDialog.getBuilder().setMessage(getResources().getString(StringRes.exitAppMessage))
                .setNegativeButton(getResources().getString(StringRes.exitDialogCancel), ColorRes.dialogButtonColor, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        myDialog.dismiss();
                    }
                })
                .setPositiveButton(getResources().getString(StringRes.exit), ColorRes.dialogButtonColor, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        myDialog.dismiss();
                        // Finishes every activity in the task and then ends the process.
                        finishAffinity();
                        System.exit(0);
                    }
                }).show();
    }
}
