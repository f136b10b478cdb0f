package com.lorvodex.tiny.internal;

import android.net.Uri;
import android.webkit.WebResourceRequest;

public class RequestUrls {
    public static Uri urlOf(WebResourceRequest request) {
        return request.getUrl();
    }
}
