package com.lorvodex.tiny.internal;

public class Strings {
    public static boolean contains(Object text, CharSequence part) {
        return ((String) text).contains(part);
    }

    public static String substring(String text, int start, int end) {
        return text.substring(start, end);
    }
}
