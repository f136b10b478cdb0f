package com.lorvodex.tiny.internal;

import android.webkit.SslErrorHandler;

public class SslHandlerUtils {
    public static final FieldLookup<Object> cancel = (handler, args) -> {
        ((SslErrorHandler) handler).cancel();
        return null;
    };
}
