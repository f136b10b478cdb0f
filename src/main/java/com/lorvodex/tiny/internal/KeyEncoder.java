package com.lorvodex.tiny.internal;

public class KeyEncoder {
    public static Integer encode(int value) {
        return Integer.valueOf(value);
    }
}
