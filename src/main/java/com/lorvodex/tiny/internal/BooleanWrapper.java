package com.lorvodex.tiny.internal;

public class BooleanWrapper {
    public static Boolean wrap(boolean value) {
        return Boolean.valueOf(value);
    }
}
