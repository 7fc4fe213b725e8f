/*
 * Abstract dialog that shows a date picker or a time picker, chosen by type (1 date, 2 time), and
 * reports the chosen value to a subclass. onCreate inflates the layout, binds the pickers and
 * buttons with ButterKnife, and registers the dialog as listener on both pickers. The view fields
 * stay null until that binding runs. onSelected keeps the latest selection as a formatted string.
 * onViewClicked sends that string to dateSure on confirm, or calls dateFalse on cancel, and then
 * closes the dialog.
 */
package com.sytavik.kcastle.utils.picktime;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sytavik.bostan.R;

import app.util.ClickGuard;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 时间选择弹窗
 */
public abstract class DialogGetDate extends Dialog implements PickTimeView.OnSelectedChangeListener {

    /**
     * Remembers recent click ids so that onViewClicked drops rapid repeat taps.
     */
    public ClickGuard util=new ClickGuard();
    public SimpleDateFormat sdfDate;
    public SimpleDateFormat sdfTime;
    /**
     * Null until the matching picker reports a selection; confirm does nothing while the matching
     * string is empty.
     */
    public String strDate;
    public String strTime;
    /**
     * 1 selects the date picker, 2 the time picker; it also decides which string confirm passes
     * on.
     */
    public int type;
    public PickTimeView pickDate;
    public PickTimeView pickTime;
    public TextView tvSure;
    public TextView tvFalse;
    public Activity activity;

    public DialogGetDate(Activity activity, int type) {
        super(activity);
        this.activity = activity;
        this.type = type;
    }

    /**
     * Pins the dialog window at x 0 with y set to the screen's pixel height, at full width and
     * content height, and applies this through onWindowAttributesChanged.
     */
    private void setViewLocation() {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);  //获取屏幕尺寸
        int width = metrics.heightPixels;  //屏幕高度（单位是像素）
        //获取对话框当前的参数值
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.x = 0;
        p.y = width;
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        onWindowAttributesChanged(p);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_birthday);
        // Must follow setContentView, because the views are looked up in that layout, and must
        // precede the picker calls below, which need the bound fields.
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);
        if (type == 1) {

        } else if (type == 2) {
            // For type 2 only the time picker is shown. For type 1 the layout's own visibility is
            // kept.
            pickDate.setVisibility(View.GONE);
            pickTime.setVisibility(View.VISIBLE);
        }
        pickDate.setViewType(1);
        pickTime.setViewType(2);
        sdfDate = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        sdfTime = new SimpleDateFormat("HH:mm");
        pickDate.setOnSelectedChangeListener(this);
        pickTime.setOnSelectedChangeListener(this);
    }

    @Override
    public void onSelected(PickTimeView pickerView, long timeMillis) {
        if (pickerView == pickDate) {
            // Four-digit year, two-digit month and day in a CHINA-locale calendar.
            Calendar cal = Calendar.getInstance(Locale.CHINA);
            cal.setTimeInMillis(timeMillis);
            strDate = sdfDate.format(cal.getTime());
        } else if (pickerView == pickTime) {
            // DateFormat.format accepts a Number as epoch millis, giving 24-hour time such as
            // 14:05.
            strTime = sdfTime.format(timeMillis);
        }
    }

    public void onViewClicked(View view) {
        if(util.isRapidRepeat(view.getId())){
            return;
        }
        switch (view.getId()) {
            case R.id.tv_false:
                // The subclass is notified before the dialog closes.
                dateFalse();
                cancel();
                break;
            case R.id.tv_sure:
                if (type == 1) {
                    // Without a selection the dialog stays open and dateSure is not called.
                    if (!TextUtils.isEmpty(strDate) && strDate != null) {
                        dateSure(strDate);
                        cancel();
                    }
                } else if (type == 2) {
                    if (!TextUtils.isEmpty(strTime) && strTime != null) {
                        dateSure(strTime);
                        cancel();
                    }
                }
                break;
        }
    }

    public abstract void dateSure(String str);

    public abstract void dateFalse();
}
