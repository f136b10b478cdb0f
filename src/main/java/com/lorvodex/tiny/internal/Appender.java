package com.lorvodex.tiny.internal;

public class Appender {
    public static StringBuilder append(StringBuilder builder, Object value) {
        return builder.append(value);
    }
}
