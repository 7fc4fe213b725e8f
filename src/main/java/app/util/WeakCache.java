/*
 * Keeps one process-wide map from string keys to weakly held values, so a cached object can be
 * collected once nothing else references it.
 */
package app.util;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 一个简单的弱缓存实现，即当不存在强引用时，缓存的条目可能会被回收。
 */
public class WeakCache {
    // 实例变量
    public static WeakCache instance;
    // 使用双检锁法实现单例模式的线程安全
    public static WeakCache getInstance() {
        if (instance == null) {
            // The lock is taken only while instance is null, and the second check stops two
            // threads from both creating one.
            synchronized (WeakCache.class) {
                if (instance == null) {
                    instance = new WeakCache();
                }
            }
        }
        return instance;
    }
    public Map<String, WeakReference<Object>> cache;

    public WeakCache() {
        cache = new HashMap<>();
        new HashMap<>();
    }

    public void put(String key, Object object) {
        cache.put(key, new WeakReference<>(object));
    }

    public Object get(String key) {
        WeakReference<Object> ref = cache.get(key);
        // Returns null both for unknown keys and for collected values; entries whose value was
        // collected stay in the map.
        return (ref == null) ? null : ref.get();
    }
}
