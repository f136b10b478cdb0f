package com.lorvodex.tiny.internal;

public class TextCheck {
    public static boolean equal(String a, String b) {
        return StringOps.equal(a, b);
    }

    public static boolean isEmpty(String text) {
        return EmptyChecks.isEmpty(text);
    }
}
