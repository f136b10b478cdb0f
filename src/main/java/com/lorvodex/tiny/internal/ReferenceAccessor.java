package com.lorvodex.tiny.internal;

import java.lang.ref.WeakReference;

public class ReferenceAccessor {
    public static Object get(WeakReference<?> reference) {
        return reference.get();
    }
}
