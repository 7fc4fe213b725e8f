/*
 * Remembers when its key last passed; isBlocked lets a call through and stores the time once over
 * 1500 ms have passed, otherwise blocks without moving the window.
 */
package app.util;

import java.util.Calendar;

public class ThrottleEntry {

    public long lastTime = 0;
    public String key;

    public ThrottleEntry(String method) {
        key = method;
    }

    public boolean isBlocked() {
        long now = Calendar.getInstance().getTimeInMillis();
        long delta = 1500;
        if (now - lastTime > delta) {
            lastTime = now;
            return false;
        } else {
            return true;
        }
    }

    public String getKey() {
        return key;
    }
}
