package com.lorvodex.tiny.internal;

import android.net.Uri;

public class UriMethods {
    public static final StaticHandle<Uri> parse = args -> Uri.parse((String) args[0]);
    /** The scheme of the URI. */
    public static final FieldLookup<String> uriPart = (uri, args) -> ((Uri) uri).getScheme();
    public static final FieldLookup<String> queryParameter = (uri, args) -> ((Uri) uri).getQueryParameter((String) args[0]);
}
