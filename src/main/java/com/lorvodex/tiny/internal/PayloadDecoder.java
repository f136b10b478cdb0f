package com.lorvodex.tiny.internal;

import android.net.Uri;

/** Undoes the URL encoding of a scheme's payload. */
public class PayloadDecoder {
    public static Object decode(String payload) {
        return Uri.decode(payload);
    }
}
