package com.lorvodex.tiny.internal;

import java.util.Objects;

public class StringOps {
    public static String build(StringBuilder builder) {
        return builder.toString();
    }

    public static boolean equal(String a, String b) {
        return Objects.equals(a, b);
    }

    public static int hash(String text) {
        return text.hashCode();
    }
}
