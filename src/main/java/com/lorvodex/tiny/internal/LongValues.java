package com.lorvodex.tiny.internal;

public class LongValues {
    public static Long valueOf(long value) {
        return Long.valueOf(value);
    }
}
