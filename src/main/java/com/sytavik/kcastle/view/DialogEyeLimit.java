/*
 * Abstract dialog for choosing a limit from a five-entry wheel: no limit plus four minute options,
 * preselected at the given position. onCreate sizes the panel to half the display width and builds
 * the wheel. It themes the panel and wheel background from the stored theme color and tints the
 * overlay. On confirm it closes and passes the chosen label and index to the subclass's confirm.
 * It then stores the label, index and current date in PrefUtil.
 */
package com.sytavik.kcastle.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import butterknife.ButterKnife;

import com.sytavik.bostan.R;
import com.wx.wheelview.widget.WheelView;

import app.network.AppConfig;
import app.util.ClickGuard;
import app.util.LevelColors;
import app.util.PrefUtil;
import com.wx.wheelview.adapter.ArrayWheelAdapter;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

public abstract class DialogEyeLimit extends AlertDialog {;
    public Button btnConfirm;
    public LinearLayout llDialogEye;
    public FrameLayout eyeContent;
    public WheelView wheelView;
    public Display display;
    /**
     * Index into timeList that the wheel selects when it opens.
     */
    public int position;
    public String lauguage;
    public String[] arr;
    /**
     * The order here defines the indexes that are passed to confirm and stored as
     * limitCurrentPosition. Reordering it changes what a saved index means.
     */
    public String[] timeList;
    public Context context;

    public ClickGuard util = new ClickGuard();

    /**
     * The wheel labels are read from resources here, before onCreate builds the wheel.
     */
    public DialogEyeLimit(@NonNull Context context, String text, int position) {
        super(context, R.style.dialog_child_info);
        this.context = context;
        this.position = position;

        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();

        timeList = new String[]{context.getResources().getString(R.string.no_limit),
                context.getResources().getString(R.string.minutes1),
                context.getResources().getString(R.string.minutes2),
                context.getResources().getString(R.string.minutes3),
                context.getResources().getString(R.string.minutes4)};

    }


    @SuppressLint("ResourceType")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_eye_limit);
        ButterKnife.bind(this);

        ViewGroup.LayoutParams params = llDialogEye.getLayoutParams();
        // For a 1920-wide display the panel is (int)(1920*0.5)=960 wide, and its height follows
        // its content.
        params.width = (int) (display.getWidth() * 0.5);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        llDialogEye.setLayoutParams(params);

        // The theme is stored as a color resource id and defaults to toolbar_color. An id not
        // listed below leaves the layout background as it is and style.backgroundColor unset.
        int themeColor = PrefUtil.getInt2("themeColor", R.color.toolbar_color);
        ArrayWheelAdapter wheelAdapter = new ArrayWheelAdapter(context);
        wheelView.setWheelAdapter(wheelAdapter);
        // The wheel shows three visible rows, with the preselected entry taken from position.
        wheelView.setWheelSize(3);
        wheelView.setSelection(position);
        wheelView.setSkin(WheelView.Skin.Holo);
        wheelView.setWheelData(Arrays.asList(timeList));


        // The text, selected-text and border colors are fixed for every theme. Only the background
        // color varies in the switch below.
        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        style.textColor = Color.parseColor("#7F482C");
        style.selectedTextColor = Color.parseColor("#FF8445");

        style.holoBorderColor = Color.parseColor("#FFB590");

        style.textSize = 15;//设置WheelItem文字大小
        // Each theme sets both the panel background and style.backgroundColor, so a new theme needs both.
        switch (themeColor) {
            case R.color.theme_blue:
                llDialogEye.setBackgroundResource(R.drawable.bg_round_blue);
                style.backgroundColor = Color.parseColor("#EFFDFF");
                break;
            case R.color.theme_green:
                llDialogEye.setBackgroundResource(R.drawable.bg_round_green);
                style.backgroundColor = Color.parseColor("#F1FFF0");
                break;
            case R.color.theme_purple:
                llDialogEye.setBackgroundResource(R.drawable.bg_round_purple);
                style.backgroundColor = Color.parseColor("#F5F4FF");
                break;
            case R.color.theme_red:
                llDialogEye.setBackgroundResource(R.drawable.bg_round_red);
                style.backgroundColor = Color.parseColor("#FFF0F0");
                break;
            case R.color.toolbar_color:
                llDialogEye.setBackgroundResource(R.drawable.child_add_info_bg);
                style.backgroundColor = Color.parseColor("#FFFCE6");
                break;
        }

        // Applied after the switch so the theme's background color is part of the style.
        wheelView.setStyle(style);



        // Tints the overlay with LevelColors' color for 30 when AppConfig.enabled is set, and
        // clears it otherwise.
        if (AppConfig.enabled) {
            int alpha = 30;
            int blendedColor = LevelColors.argbForLevel(alpha);
            eyeContent.setBackgroundColor(blendedColor);
        }else {
            eyeContent.setBackgroundColor(Color.TRANSPARENT);
        }
    }





    /**
     * Reached through the binding's listener after the repeat-click guard. The wheel's selection
     * is read after cancel, so the values stored below are the ones shown when the button was
     * pressed.
     */
    public void onViewClicked(View view) {
        if (util.isRapidRepeat(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_confirm:
                this.cancel();
                // The cast holds because the wheel data is the timeList strings.
                String selectionitem = (String) wheelView.getSelectionItem();
                int currentPosition = wheelView.getCurrentPosition();
                // confirm runs before the preferences are written, so a subclass that reads them
                // there sees the previously saved choice.
                confirm(selectionitem, currentPosition);

                // Formats the current day as yyyyMMdd. Integer.valueOf turns it into an
                // eight-digit number that grows day by day, so stored dates can be compared
                // numerically.
                @SuppressLint("SimpleDateFormat") String format = new SimpleDateFormat("yyyyMMdd").format(Calendar.getInstance(Locale.CHINA).getTime());

                PrefUtil.putString("limitSelectionItem",selectionitem);
                PrefUtil.putInt("limitCurrentPosition",currentPosition);
                PrefUtil.putInt("limitDate",Integer.valueOf(format));



                break;

        }
    }

    /**
     * Receives the selected label and its index in timeList. It is called after the dialog has
     * been cancelled.
     */
    public abstract void confirm(String item,int position);
}
