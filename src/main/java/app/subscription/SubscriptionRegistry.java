/*
 * Keeps one lazily created registry that maps tags to lists of Subjects. Removing a Subject also
 * drops its tag entry once that list is empty.
 */
package app.subscription;

import androidx.annotation.NonNull;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import rx.Observable;
import rx.subjects.Subject;

public class SubscriptionRegistry {

    public static SubscriptionRegistry INSTANCE;

    public ConcurrentHashMap<Object, List<Subject>> subscriptionsByTag = new ConcurrentHashMap<>();

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized SubscriptionRegistry getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new SubscriptionRegistry();
        }
        return INSTANCE;
    }

    public SubscriptionRegistry removeSubscription(@NonNull Object tag, @NonNull Observable<?> observable) {
        // A null observable leaves the map unchanged.
        if (observable == null) {
            return getInstance();
        }

        List<Subject> subscriptions = subscriptionsByTag.get(tag);

        if (subscriptions != null) {
            // The cast requires the Observable to be a Subject; any other type throws
            // ClassCastException.
            subscriptions.remove((Subject) observable);
            if (isEmpty(subscriptions)) {
                subscriptionsByTag.remove(tag);
            }
        }

        return getInstance();
    }

    public static boolean isEmpty(Collection<Subject> collection) {
        return collection == null || collection.isEmpty();
    }

}
