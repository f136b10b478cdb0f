package com.lorvodex.tiny.internal;

public class StringBuilders {
    public static StringBuilder append(StringBuilder builder, Object value) {
        return builder.append(value);
    }

    public static StringBuilder append(StringBuilder builder, int value) {
        return builder.append(value);
    }

    public static StringBuilder append(StringBuilder builder, long value) {
        return builder.append(value);
    }

    public static StringBuilder append(StringBuilder builder, char value) {
        return builder.append(value);
    }

    public static StringBuilder append(Object builder, Object value) {
        return ((StringBuilder) builder).append(value);
    }
}
