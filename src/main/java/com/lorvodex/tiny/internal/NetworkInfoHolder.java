package com.lorvodex.tiny.internal;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;

public class NetworkInfoHolder {
    public static final FieldLookup<Object> registerCallback = (manager, args) -> {
        ((ConnectivityManager) manager).registerDefaultNetworkCallback((ConnectivityManager.NetworkCallback) args[0]);
        return null;
    };
    public static final FieldLookup<Object> unregisterCallback = (manager, args) -> {
        ((ConnectivityManager) manager).unregisterNetworkCallback((ConnectivityManager.NetworkCallback) args[0]);
        return null;
    };
    public static final FieldLookup<NetworkInfo> networkInfoFromIntent =
            (manager, args) -> ((ConnectivityManager) manager).getNetworkInfo((Network) args[0]);

    public static NetworkInfo getActiveNetworkInfo(ConnectivityManager manager) {
        return manager.getActiveNetworkInfo();
    }
}
