/*
 * Registers a connectivity broadcast receiver while watching. On each broadcast it reads the
 * current network type from NetworkUtils2 and compares it with the last type seen. Changes go out
 * to two callback lists: one hears Wi-Fi/mobile switches and disconnects, the other hears a
 * connection being lost and regained. The watching flag keeps registration and unregistration
 * paired, so repeated start or stop calls do nothing. The alias setters and start/stop names
 * delegate to the same methods.
 */
package app.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Watches connectivity broadcasts and tells its callbacks when the connection changes between
 * Wi-Fi, mobile data and none.
 */
public class NetWatchdog {

    public interface NetChangeCallback {
        void onWifiTo4G();

        void on4GToWifi();

        void onNetDisconnected();
    }

    public interface NetConnectedCallback {
        /**
         * isReconnect is true when a connection comes back after having been lost.
         */
        void onReNetConnected(boolean isReconnect);

        void onNetUnConnected();
    }

    public Context context;
    public List<NetChangeCallback> netChangeCallbacks = new ArrayList<>();
    public List<NetConnectedCallback> netConnectedCallbacks = new ArrayList<>();
    /**
     * Starts as the type at construction and is reset in startWatching, so a change made while not
     * watching is not reported.
     */
    public int lastType;
    public boolean watching;

    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context ctx, Intent intent) {
            // Reads the type with the stored application context, not with the receiver's ctx
            // argument.
            onNetworkChanged(NetworkUtils2.getNetworkType(context));
        }
    };

    public NetWatchdog(Context context) {
        this.context = context.getApplicationContext();
        lastType = NetworkUtils2.getNetworkType(this.context);
    }

    public void addNetChangeCallback(NetChangeCallback callback) {
        if (callback != null && !netChangeCallbacks.contains(callback)) {
            netChangeCallbacks.add(callback);
        }
    }

    public void setNetChangeCallback(NetChangeCallback callback) {
        addNetChangeCallback(callback);
    }

    public void setNetChangeListener(NetChangeCallback callback) {
        addNetChangeCallback(callback);
    }

    public void addNetConnectedCallback(NetConnectedCallback callback) {
        if (callback != null && !netConnectedCallbacks.contains(callback)) {
            netConnectedCallbacks.add(callback);
        }
    }

    public void setNetConnectedCallback(NetConnectedCallback callback) {
        addNetConnectedCallback(callback);
    }

    public void setNetConnectedListener(NetConnectedCallback callback) {
        addNetConnectedCallback(callback);
    }

    public void startWatching() {
        if (watching) {
            return;
        }
        watching = true;
        lastType = NetworkUtils2.getNetworkType(context);
        // lastType is reset before registering, so the sticky connectivity broadcast that can
        // arrive at once matches it and fires no callback.
        context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void startWatch() {
        startWatching();
    }

    public void start() {
        startWatching();
    }

    public void stopWatching() {
        if (!watching) {
            return;
        }
        watching = false;
        // The flag check skips unregisterReceiver when the receiver is not registered, since that
        // call throws IllegalArgumentException in that case.
        context.unregisterReceiver(receiver);
    }

    public void stopWatch() {
        stopWatching();
    }

    public void stop() {
        stopWatching();
    }

    /**
     * Compares the new connection type with the last one seen and reports the change.
     */
    public void onNetworkChanged(int type) {
        int last = lastType;
        // lastType is updated before the equality check, so it holds the newest type even when
        // nothing is reported.
        lastType = type;
        if (type == last) {
            return;
        }
        if (type == NetworkUtils2.NETWORK_NONE) {
            // Iterating over a copy lets a callback add callbacks during the loop without a
            // ConcurrentModificationException.
            for (NetChangeCallback callback : new ArrayList<>(netChangeCallbacks)) {
                callback.onNetDisconnected();
            }
            for (NetConnectedCallback callback : new ArrayList<>(netConnectedCallbacks)) {
                callback.onNetUnConnected();
            }
            return;
        }
        // Only a direct Wi-Fi/mobile switch reaches these callbacks; going from NONE to WIFI fires
        // only the reconnect below.
        if (last == NetworkUtils2.NETWORK_WIFI && type == NetworkUtils2.NETWORK_MOBILE) {
            for (NetChangeCallback callback : new ArrayList<>(netChangeCallbacks)) {
                callback.onWifiTo4G();
            }
        } else if (last == NetworkUtils2.NETWORK_MOBILE && type == NetworkUtils2.NETWORK_WIFI) {
            for (NetChangeCallback callback : new ArrayList<>(netChangeCallbacks)) {
                callback.on4GToWifi();
            }
        }
        // onReNetConnected is called only on coming back from NONE and always with true.
        if (last == NetworkUtils2.NETWORK_NONE) {
            for (NetConnectedCallback callback : new ArrayList<>(netConnectedCallbacks)) {
                callback.onReNetConnected(true);
            }
        }
    }
}
