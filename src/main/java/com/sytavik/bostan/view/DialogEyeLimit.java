/*
 * Lets the user pick an eye-protection time limit from a wheel of five localized labels and hands
 * the choice to the subclass through confirm. The constructor builds the labels and keeps the
 * starting index. onCreate sizes the panel, styles the wheel from the saved theme color and dark
 * mode, and wires the button. A press closes the dialog, calls confirm, then stores the chosen
 * label, its index and today's date in preferences.
 */
package com.sytavik.bostan.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Display;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.wx.wheelview.widget.WheelView;

import databinding.DialogEyeLimitBinding;

import ja.a_2;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

import manager.UserManager;

import res.R;

import utils.AppUtils;
import utils.ColorUtils;
import utils.SpUtils;

/**
 * 眼睛保护限制弹窗
 */
public abstract class DialogEyeLimit extends AlertDialog {
    private Context context;
    private DialogEyeLimitBinding binding;
    private Display display;
    /**
     * The five labels in wheel order; a stored index maps back to the same label only while this
     * order holds.
     */
    private String[] timeList;
    private String[] arr;
    /**
     * The starting wheel index, expected to be within 0 to 4 to match timeList.
     */
    private int position;
    private String lauguage;

    public DialogEyeLimit(@NonNull Context context,  String title, int position) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.position = position;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay(); //为获取屏幕宽、高
        timeList = new String[]{context.getResources().getString(R.string.no_limit),
                context.getResources().getString(R.string.every_20_min),
                context.getResources().getString(R.string.every_40_min),
                context.getResources().getString(R.string.every_60_min),
                context.getResources().getString(R.string.every_90_min),};
    }

    @SuppressLint("ResourceType")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogEyeLimitBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ViewGroup.LayoutParams params = binding.llMyLayout.getLayoutParams();
        // The panel is half the display width, and its height follows the content.
        params.width = (int) (display.getWidth() * 0.5);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        binding.llMyLayout.setLayoutParams(params);

        // The saved value is a color resource id, defaulting to R.color.orange, and is compared
        // against ids below; a value that matches none of the five keeps the layout background and
        // leaves style field a unset.
        int colorCode = SpUtils.getInt("themeColor",R.color.orange);
        binding.wvLimitTime.setWheelAdapter(new a_2(context));
        // Three rows are visible at once.
        binding.wvLimitTime.setWheelSize(3);
        binding.wvLimitTime.setSelection(position);
        binding.wvLimitTime.setSkin(WheelView.Skin.Holo);
        binding.wvLimitTime.setWheelData(Arrays.asList(timeList));
        // Fields b to e get fixed values; only field a changes with the theme below.
        WheelView.j_2 style = new WheelView.j_2();
        style.c = Color.parseColor("#7F482C");
        style.d = Color.parseColor("#FF8445");
        style.b = Color.parseColor("#FFB590");
        style.e = 15;
        if (colorCode == R.color.orange) {
            binding.llMyLayout.setBackgroundResource(R.drawable.shape_top_f_w);
            style.a = Color.parseColor("#FFFCE6");
        } else if (colorCode == R.color.green) {
            binding.llMyLayout.setBackgroundResource(R.drawable.shape_top_f_w15);
            style.a = Color.parseColor("#F1FFF0");
        } else if (colorCode == R.color.blue) {
            binding.llMyLayout.setBackgroundResource(R.drawable.shape_top_f_w10);
            style.a = Color.parseColor("#EFFDFF");
        } else if (colorCode == R.color.purple) {
            binding.llMyLayout.setBackgroundResource(R.drawable.shape_top_f_w5);
            style.a = Color.parseColor("#F5F4FF");
        } else if (colorCode == R.color.red) {
            binding.llMyLayout.setBackgroundResource(R.drawable.shape_top_f_w20);
            style.a = Color.parseColor("#FFF0F0");
        }
        // The style is applied after every field is set, including the theme-dependent one.
        binding.wvLimitTime.setStyle(style);

        if (UserManager.isDarkMode){
            binding.llAll.setBackgroundColor(ColorUtils.getMaskColor(30));
        }else {
            binding.llAll.setBackgroundColor(Color.TRANSPARENT);
        }
        new AppUtils();
        // This button confirms the choice: it reads the wheel's current label and index, reports
        // them, and saves them.
        binding.btnCancel.setOnClickListener(v -> {
            cancel();
            // The cast holds because the wheel data is the String list built from timeList.
            String limitSelectionItem = (String) binding.wvLimitTime.getSelectionItem();
            int limitCurrentPosition = binding.wvLimitTime.getCurrentPosition();
            confirm(limitSelectionItem, limitCurrentPosition);

            @SuppressLint("SimpleDateFormat")
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
            // The date is taken from a Locale.CHINA calendar; its eight-digit yyyyMMdd text fits
            // in an int, so a later day compares as a larger number.
            Calendar c = Calendar.getInstance(Locale.CHINA);
            String currentTime = sdf.format(c.getTime());
            // All three keys are written after confirm returns, so the label, the index and
            // limitDate come from the same press.
            SpUtils.putString("limitSelectionItem", limitSelectionItem);
            SpUtils.putInt("limitCurrentPosition", limitCurrentPosition);
            SpUtils.putInt("limitDate", Integer.valueOf(currentTime));
        });
    }

    /**
     * Receives the chosen label and wheel index after the dialog is cancelled and before the
     * values are saved.
     */
    public abstract void confirm(String limitSelectionItem, int limitCurrentPosition);
}
