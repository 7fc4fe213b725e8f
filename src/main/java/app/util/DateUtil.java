/*
 * Formats epoch-millisecond timestamps in the default time zone, using a shorter form for dates in
 * the current year.
 */
package app.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {

    /**
     * Holds whichever formatter the last formatDate call chose, shared by all callers.
     */
    public static SimpleDateFormat f;

    public static String formatDateTime(long timeStamp) {
        String dt;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        dt = simpleDateFormat.format(new Date(timeStamp));
        return dt;
    }

    public static String formatDate(long timeStamp) {
        String dt;
        Date date = new Date(timeStamp);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy");

        // The timestamp's year is formatted as text and parsed back to an int to compare with the
        // current year. A match gives "MM-dd", anything else "yyyy-MM-dd".
        if (Integer.parseInt(simpleDateFormat.format(date)) == currentYear()) {
            f = new SimpleDateFormat("MM-dd");
        } else {
            f = new SimpleDateFormat("yyyy-MM-dd");
        }
        dt = f.format(date);
        return dt;
    }

    public static int currentYear() {
        Calendar c = Calendar.getInstance();
        return c.get(Calendar.YEAR);
    }
}
