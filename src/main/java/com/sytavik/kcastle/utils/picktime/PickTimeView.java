/*
 * Hosts one platform date picker or time picker at a time, and both read and write the same
 * Calendar, selected. setViewType replaces the child picker and seeds it from selected. Each user
 * change updates selected and reports its full time in milliseconds. Switching type therefore
 * keeps the value chosen in the other picker.
 */
package com.sytavik.kcastle.utils.picktime;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.TimePicker;

import java.util.Calendar;

/**
 * Date or time picker used by DialogGetDate. setViewType(1) shows a date picker and setViewType(2)
 * a 24-hour time picker; every change is reported as milliseconds to the listener.
 */
public class PickTimeView extends FrameLayout {
    public static final int TYPE_DATE = 1;
    public static final int TYPE_TIME = 2;

    public interface OnSelectedChangeListener {
        void onSelected(PickTimeView pickerView, long timeMillis);
    }

    public int viewType;
    public OnSelectedChangeListener onSelectedChangeListener;
    /**
     * Starts at the current moment; fields that no picker sets, such as seconds and milliseconds,
     * keep that starting value.
     */
    public Calendar selected = Calendar.getInstance();

    public PickTimeView(Context context) {
        super(context);
    }

    public PickTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PickTimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setViewType(int type) {
        this.viewType = type;
        // Any type other than 1 or 2 leaves the view empty.
        removeAllViews();
        if (type == TYPE_DATE) {
            DatePicker datePicker = new DatePicker(getContext());
            // The listener is not called during setup, only on later changes, so the first report
            // comes after the user edits.
            datePicker.init(selected.get(Calendar.YEAR), selected.get(Calendar.MONTH), selected.get(Calendar.DAY_OF_MONTH),
                    new DatePicker.OnDateChangedListener() {
                        @Override
                        public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            // Only year, month and day change, so a time already chosen in the
                            // time picker stays; the picker and Calendar both count months from 0.
                            selected.set(year, monthOfYear, dayOfMonth);
                            notifySelected();
                        }
                    });
            addView(datePicker);
        } else if (type == TYPE_TIME) {
            TimePicker timePicker = new TimePicker(getContext());
            timePicker.setIs24HourView(true);
            timePicker.setHour(selected.get(Calendar.HOUR_OF_DAY));
            timePicker.setMinute(selected.get(Calendar.MINUTE));
            timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
                @Override
                public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                    // The date part stays as set before, so choosing a date and then a time gives
                    // one combined instant.
                    selected.set(Calendar.HOUR_OF_DAY, hourOfDay);
                    selected.set(Calendar.MINUTE, minute);
                    notifySelected();
                }
            });
            addView(timePicker);
        }
    }

    public void setOnSelectedChangeListener(OnSelectedChangeListener listener) {
        this.onSelectedChangeListener = listener;
    }

    private void notifySelected() {
        if (onSelectedChangeListener != null) {
            onSelectedChangeListener.onSelected(this, selected.getTimeInMillis());
        }
    }
}
