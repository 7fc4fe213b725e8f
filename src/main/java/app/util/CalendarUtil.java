/*
 * Builds today's year, month and day as unpadded strings and formats timestamps to the minute. All
 * three getters read the one Calendar created when the class loads, which nothing here refreshes.
 * todayDate therefore reports that moment, in a form like year-3-7 with no zero padding.
 */
package app.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CalendarUtil {

    public static Calendar calendar = Calendar.getInstance();

    public static String todayDate() {

        return CalendarUtil.currentYearText() + "-" + CalendarUtil.monthOfYear() + "-" + CalendarUtil.dayOfMonth();
    }

    /**
     * 当前年份
     */
    public static String currentYearText() {

        return calendar.get(Calendar.YEAR) + "";
    }

    /**
     * 当前月
     */
    public static String monthOfYear() {

        // Calendar.MONTH counts from 0, so adding 1 gives the usual 1 to 12.
        int month = calendar.get(Calendar.MONTH) + 1;
        return month + "";
    }

    /**
     * 当前日
     */
    public static String dayOfMonth() {

        int day = calendar.get(Calendar.DAY_OF_MONTH);
        return day + "";
    }

    public static String formatDateMinutes(long timeStamp) {
        String dt; // "yyyy-MM-dd HH:mm"
        // A new formatter is made on each call and uses the default time zone and locale.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        dt = simpleDateFormat.format(new Date(timeStamp));
        return dt;
    }
}
