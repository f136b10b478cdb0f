package com.lorvodex.tiny.internal;

import android.os.Process;

/** The uid the network lookups are made for: this app's. */
public class KeySource {
    public static int load() {
        return Process.myUid();
    }
}
