package com.lorvodex.tiny.internal;

import java.lang.ref.WeakReference;

public class RefUnwrapper {
    public static Object unwrap(WeakReference<?> reference) {
        return reference.get();
    }
}
