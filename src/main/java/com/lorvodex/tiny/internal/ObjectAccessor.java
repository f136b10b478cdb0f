package com.lorvodex.tiny.internal;

import java.util.Objects;

public class ObjectAccessor {
    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static Class<?> classOf(Object object) {
        return object.getClass();
    }
}
