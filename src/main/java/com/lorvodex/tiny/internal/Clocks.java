package com.lorvodex.tiny.internal;

public class Clocks {
    public static long now() {
        return System.currentTimeMillis();
    }
}
