/*
 * Suppresses repeated actions per key: isRapidRepeat finds or adds a ThrottleEntry in throttles
 * and returns its isBlocked result, with a null key replaced by the calling method's name.
 */
package app.util;

import java.util.ArrayList;
import java.util.List;

/**
 * 简单防重复点击检测
 */
public class ClickGuard {

    public List<ThrottleEntry> throttles = new ArrayList<>();

    public boolean isRapidRepeat(Object method) {
        if (method == null) method = Thread.currentThread().getStackTrace()[2].getMethodName();
        else method = method.toString();
        for (ThrottleEntry e : throttles)
            if (e.getKey().equals(method)) {
                return e.isBlocked();
            }
        ThrottleEntry newEntry = new ThrottleEntry((String) method);
        throttles.add(newEntry);
        return newEntry.isBlocked();
    }
}
