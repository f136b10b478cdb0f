package com.lorvodex.tiny.internal;

public class EmptyChecks {
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
