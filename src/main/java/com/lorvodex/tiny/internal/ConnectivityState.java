package com.lorvodex.tiny.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

/** The connectivity collector: its network callback and broadcast receiver and the context they are registered on. */
public class ConnectivityState {
    public static final ConnectivityState INSTANCE = new ConnectivityState();

    public Context context;
    public ConnectivityManager.NetworkCallback callback = new ConnectivityManager.NetworkCallback();
    public BroadcastReceiver receiverArg = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    };

    /** Forgets the callback after its registration failed. */
    public void reset() {
        callback = null;
    }
}
