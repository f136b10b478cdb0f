package com.lorvodex.android.xhscomm.router;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public class UriCompact {

    /**
     * The decoded query parameters; for a repeated name the first value.
     */
    public static Map<String, String> splitQueryParameters(Uri uri) {
        Map<String, String> params = new HashMap<>();
        if (uri == null || uri.isOpaque()) {
            return params;
        }
        for (String name : uri.getQueryParameterNames()) {
            params.put(name, uri.getQueryParameter(name));
        }
        return params;
    }
}
