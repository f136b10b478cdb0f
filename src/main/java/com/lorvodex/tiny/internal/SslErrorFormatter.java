package com.lorvodex.tiny.internal;

import android.net.http.SslError;

public class SslErrorFormatter {
    public static final FieldLookup<String> url = (error, args) -> ((SslError) error).getUrl();
}
