package app.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps the open screens in the order they were added, so one screen can close another by class.
 */
public class ActivityStack {

    public static ActivityStack instance;

    public List<Activity> activities = new ArrayList<>();

    public static ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    /**
     * An activity already in the stack is not added a second time.
     */
    public void addActivity(Activity activity) {
        // Activity does not override equals, so this is an identity check: the same instance is
        // never listed twice.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void push(Activity activity) {
        addActivity(activity);
    }

    /**
     * Removes the activity and finishes it unless it is already finishing.
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            // Removed whether or not it is finishing, so the list never keeps a dead screen.
            activities.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * Finishes every open activity of the given class.
     */
    public void finishActivity(Class<?> cls) {
        // Iterator.remove is needed here: removing through the list inside a for-each would throw
        // ConcurrentModificationException.
        Iterator<Activity> it = activities.iterator();
        while (it.hasNext()) {
            Activity activity = it.next();
            // Exact class match: instances of subclasses of cls are left open.
            if (activity.getClass().equals(cls)) {
                it.remove();
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            }
        }
    }
}
