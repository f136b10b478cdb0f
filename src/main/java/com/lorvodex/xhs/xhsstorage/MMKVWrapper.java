/*
 * Holds an MMKV2 instance with a reference counter that starts at one; close() closes the instance
 * if present and sets both fields to null, so later use of either field on this wrapper needs a
 * null check.
 */
package com.lorvodex.xhs.xhsstorage;

import com.tencent.mmkv2.MMKV2;

import java.util.concurrent.atomic.AtomicInteger;

public class MMKVWrapper {

    public AtomicInteger refCounter = new AtomicInteger(1);

    public MMKV2 mmkv;

    public MMKVWrapper(MMKV2 mmkv) {
        this.mmkv = mmkv;
    }

    public void close() {
        if (mmkv != null)
            mmkv.close();
        mmkv = null;
        refCounter = null;
    }
}
