package com.lorvodex.tiny.internal;

public class Lengths {
    public static int length(String text) {
        return text.length();
    }
}
