/*
 * Lets the user pick English or Arabic and applies the choice only when it differs from the stored
 * app_language value. The radio group's checked listener keeps the pending choice in appLanguage
 * as "en" or "ar". onCreate sizes the panel to half the display width, picks a background from the
 * stored themeColor, pre-checks the radio matching the stored value and tints the overlay. On
 * confirm, onViewClicked writes 0 or 1 and calls the subclass's changeLanguage, or cancels if
 * nothing changed.
 */
package com.sytavik.kcastle.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatRadioButton;

import butterknife.ButterKnife;

import com.sytavik.bostan.R;

import app.network.AppConfig;
import app.util.ClickGuard;
import app.util.LevelColors;
import app.util.PrefUtil;

import java.util.Locale;

public abstract class DialogChangeLanguage extends AlertDialog implements RadioGroup.OnCheckedChangeListener{
    public Context context;
    public Display display;
    /**
     * Holds the pending choice; it starts as "en" and is overwritten when onCreate pre-checks a
     * radio.
     */
    public String appLanguage="en";

    public String localeLanguage;
    /**
     * One guard instance serves all clicks in this dialog.
     */
    public ClickGuard util = new ClickGuard();

    public DialogChangeLanguage(@NonNull Context context) {
        super(context, R.style.dialog_child_info);
        this.context = context;
        // The display is read here so onCreate can size the panel from its width.
        WindowManager windowManager =
                (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        // Any id other than the two radios leaves the pending choice unchanged.
        switch (checkedId) {
            case R.id.language_ar:
                appLanguage = "ar";
                break;
            case R.id.language_en:
                appLanguage = "en";
                break;
                default:
                    break;
        }

    }
    @SuppressLint("ResourceType")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_change_language);
        ButterKnife.bind(this);
        localeLanguage= Locale.getDefault().getLanguage();
        // The listener is registered before the pre-check below, so that setChecked fires
        // onCheckedChanged and syncs appLanguage with the stored value.
        language.setOnCheckedChangeListener(this);
        ViewGroup.LayoutParams layoutParams = llDialogLanguage.getLayoutParams();
        // Half the display width is used, e.g. 1080 px gives 540, and the height wraps the
        // content.
        layoutParams.width = (int) ((double) display.getWidth() * 0.5);
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        llDialogLanguage.setLayoutParams(layoutParams);
        // An unset themeColor falls back to toolbar_color; any unlisted value keeps the layout's
        // own background.
        switch (PrefUtil.getInt("themeColor", R.color.toolbar_color)){
            case R.color.theme_blue:
                llDialogLanguage.setBackgroundResource(R.drawable.bg_round_blue);
                break;
            case R.color.theme_green:
                llDialogLanguage.setBackgroundResource(R.drawable.bg_round_green);
                break;
            case R.color.theme_purple:
                llDialogLanguage.setBackgroundResource(R.drawable.bg_round_purple);
                break;
            case R.color.theme_red:
                llDialogLanguage.setBackgroundResource(R.drawable.bg_round_red);
                break;
            case R.color.toolbar_color:
                llDialogLanguage.setBackgroundResource(R.drawable.child_add_info_bg);
                break;
                default:
                    break;
        }
        // Only a stored 1 pre-checks Arabic; 0, -1 or any other value checks English.
        if (1==PrefUtil.getIntOrMinusOne("app_language")) {
            languageAr.setChecked(true);
        } else {
            languageEn.setChecked(true);
        }
        if (AppConfig.enabled) {
            eyeContent.setBackgroundColor(LevelColors.argbForLevel(30));
        } else {
            eyeContent.setBackgroundColor(0);
        }
    }

    /**
     * Called only after the new value has been written to app_language, with "en" or "ar".
     */
    public abstract void changeLanguage(String language);

    public void onViewClicked(View view) {
        // Rapid repeats are checked before the switch, so they are dropped for every bound view,
        // radios included.
        if (util.isRapidRepeat(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_neg:
                cancel();
                break;
            case R.id.btn_pos:
                // This local holds the stored int and shadows the field, which holds the pending
                // string; e.g. stored 1 with pending "en" writes 0 and calls changeLanguage("en"),
                // while stored 0 with pending "en" just cancels.
                int appLanguage= PrefUtil.getIntOrMinusOne("app_language");
                // Only a real switch writes the preference and calls changeLanguage; any value
                // other than 1 counts as English, and the same choice just cancels.
                if(appLanguage==1 && this.appLanguage.equals("en")){
                    PrefUtil.putInt("app_language",0);
                    changeLanguage(this.appLanguage);
                }else if(appLanguage!=1 && this.appLanguage.equals("ar")){
                    PrefUtil.putInt("app_language",1);
                    changeLanguage(this.appLanguage);
                }else{
                    cancel();
                }
                break;
        }
    }

    public AppCompatRadioButton languageEn;
    public AppCompatRadioButton languageAr;
    public RadioGroup language;
    public Button btnNeg;
    public Button btnPos;
    public LinearLayout llDialogLanguage;
    public FrameLayout eyeContent;
}
