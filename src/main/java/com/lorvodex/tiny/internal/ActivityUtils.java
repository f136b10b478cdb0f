package com.lorvodex.tiny.internal;

import java.util.regex.Pattern;

/** Text helpers and the wait/notify calls on a lock. */
public class ActivityUtils {
    public static final FieldLookup<Object> waitCall = (lock, args) -> {
        lock.wait();
        return null;
    };
    public static final FieldLookup<Object> notifyAllCall = (lock, args) -> {
        lock.notifyAll();
        return null;
    };
    public static final FieldLookup<Object> finisher = notifyAllCall;

    public static String stringOf(StringBuilder builder) {
        return builder.toString();
    }

    public static String toText(StringBuilder builder) {
        return stringOf(builder);
    }

    /** The object's identity, as Object.toString gives it after the class name. */
    public static String describe(Object object) {
        return Integer.toHexString(System.identityHashCode(object));
    }

    public static int toKey(String text) {
        return text.hashCode();
    }

    public static boolean matches(String pattern, String url) {
        return Pattern.matches(pattern, url);
    }
}
