/*
 * Sorts the active connection into the four type codes, and builds yes/no and text answers on that
 * one lookup. Each query reads the connectivity service again; nothing is cached. The alias
 * methods all delegate to getNetworkType, getNetworkDescription or isNetworkAvailable.
 * requestNetwork separately registers a system request for an internet-capable network, and its
 * callback only logs.
 */
package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.util.Log;

/**
 * Network state. Type codes: 1 no connection, 2 Wi-Fi, 3 mobile data, 4 any other connection
 * (Ethernet, VPN, ...).
 */
public class NetworkUtils2 {

    public static final int NETWORK_NONE = 1;
    public static final int NETWORK_WIFI = 2;
    public static final int NETWORK_MOBILE = 3;
    public static final int NETWORK_OTHER = 4;

    public static NetworkUtils2 instance;

    /**
     * Creates the instance on the first call and returns that same one afterwards.
     */
    public static NetworkUtils2 getInstance() {
        if (instance == null) {
            instance = new NetworkUtils2();
        }
        return instance;
    }

    public static int getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service and no active network both count as no connection.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // An active network that is still connecting also gives NETWORK_NONE.
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        // Only the legacy Wi-Fi and mobile type constants are matched; every other type value
        // falls to NETWORK_OTHER.
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return NETWORK_WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                return NETWORK_MOBILE;
            default:
                return NETWORK_OTHER;
        }
    }

    /**
     * Alias of getNetworkType with the same result, as is getNetworkStatus.
     */
    public static int getNetworkState(Context context) {
        return getNetworkType(context);
    }

    public static int getNetworkStatus(Context context) {
        return getNetworkType(context);
    }

    /**
     * A readable name of the current connection, for logs.
     */
    public static String getNetworkDescription(Context context) {
        switch (getNetworkType(context)) {
            case NETWORK_NONE:
                return "none";
            case NETWORK_WIFI:
                return "wifi";
            case NETWORK_MOBILE:
                return "mobile";
            default:
                return "other";
        }
    }

    public static String getNetworkInfo(Context context) {
        return getNetworkDescription(context);
    }

    /**
     * True for Wi-Fi, mobile and other connections alike; isNetworkConnected, isConnected and
     * isOnline all return this value.
     */
    public static boolean isNetworkAvailable(Context context) {
        return getNetworkType(context) != NETWORK_NONE;
    }

    public static boolean isNetworkConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isOnline(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isWifiConnected(Context context) {
        return getNetworkType(context) == NETWORK_WIFI;
    }

    /**
     * Asks the system for an internet-capable network and logs when one becomes available.
     */
    public static void requestNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The request requires only the internet capability, so any transport can satisfy it.
        NetworkRequest request = new NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build();
        // onAvailable only writes a debug log line; the method returns at once and hands nothing
        // back to the caller.
        cm.requestNetwork(request, new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                Log.d("NetworkUtils2", "network available: " + network);
            }
        });
    }
}
