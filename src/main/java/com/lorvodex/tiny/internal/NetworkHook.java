package com.lorvodex.tiny.internal;

import android.net.NetworkCapabilities;

/** The transport-type bits of a NetworkCapabilities. */
public class NetworkHook {
    public static final LongFieldHandle hook = new LongFieldHandle(NetworkCapabilities.class, "mTransportTypes");
}
