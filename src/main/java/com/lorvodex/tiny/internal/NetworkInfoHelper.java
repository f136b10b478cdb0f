package com.lorvodex.tiny.internal;

import android.net.NetworkInfo;

public class NetworkInfoHelper {
    public static final FieldSetter<String> typeNameGetter = FieldSetter.of(NetworkInfo.class, "getTypeName");
    public static final FieldSetter<Boolean> connectedGetter = FieldSetter.of(NetworkInfo.class, "isConnected");

    public static int getNetworkType(NetworkInfo info) {
        return info.getType();
    }
}
