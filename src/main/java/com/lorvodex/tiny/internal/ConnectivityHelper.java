package com.lorvodex.tiny.internal;

import android.content.Context;
import android.net.ConnectivityManager;

public class ConnectivityHelper {
    public static ConnectivityManager getConnectivityManager(Context context, Object manager) {
        if (manager instanceof ConnectivityManager) {
            return (ConnectivityManager) manager;
        }
        return context.getSystemService(ConnectivityManager.class);
    }
}
