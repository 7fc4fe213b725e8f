/*
 * Groups Subscriptions in one CompositeSubscription and keeps tagged Observables. cancelAll then
 * ends every subscription at once and removes each tagged Observable from the shared
 * SubscriptionRegistry.
 */
package app.subscription;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class RequestManager2 {

    public SubscriptionRegistry registry = SubscriptionRegistry.getInstance();

    /**
     * 请求管理类持有，Observable与其对应的tag
     * */
    public Map<String, Observable<?>> pendingRequests = new HashMap<>();

    public CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * 添加订阅
     * */
    public void addSubscription(Subscription subscription) {
        subscriptions.add(subscription);
    }

    /**
     * Same as addSubscription.
     */
    public void add(Subscription subscription) {
        addSubscription(subscription);
    }

    public void cancelAll() {
        // After this, the composite stays unsubscribed, so any Subscription added later is
        // unsubscribed at once.
        subscriptions.unsubscribe();
        // 迭代，去掉Registry中，当前tag对应的Observable.
        for (Map.Entry<String, Observable<?>> entry : pendingRequests.entrySet()) {
            registry.removeSubscription(entry.getKey(), entry.getValue());
        }
    }

}
