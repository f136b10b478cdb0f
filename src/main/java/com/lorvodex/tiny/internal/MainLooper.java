package com.lorvodex.tiny.internal;

import android.os.Looper;

public class MainLooper {
    public static final StaticHandle<Looper> current = args -> Looper.myLooper();

    public static Looper get() {
        return Looper.getMainLooper();
    }

    public static Looper getLooper() {
        return get();
    }

    public static Looper looper() {
        return get();
    }
}
