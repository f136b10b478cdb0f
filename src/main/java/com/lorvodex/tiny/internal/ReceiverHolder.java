package com.lorvodex.tiny.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** The battery collector's receiver, the context it is registered on, and what the registration returned. */
public class ReceiverHolder {
    public static final ReceiverHolder INSTANCE = new ReceiverHolder();

    public Context context;
    public Object registration;
    public final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    };
}
