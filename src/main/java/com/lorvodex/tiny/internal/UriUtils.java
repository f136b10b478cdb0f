package com.lorvodex.tiny.internal;

import android.net.Uri;

public class UriUtils {
    public static String asString(Uri uri) {
        return uri.toString();
    }
}
