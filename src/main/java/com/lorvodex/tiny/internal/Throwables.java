package com.lorvodex.tiny.internal;

public class Throwables {
    public static String describe(Throwable thrown) {
        return String.valueOf(thrown);
    }
}
