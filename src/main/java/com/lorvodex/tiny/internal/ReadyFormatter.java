package com.lorvodex.tiny.internal;

import com.lorvodex.tiny.walify.data.OnReadyType;

public class ReadyFormatter {
    public static String format(OnReadyType type) {
        return type.name();
    }
}
