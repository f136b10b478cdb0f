package com.lorvodex.tiny.internal;

import java.net.URLEncoder;

/** URL-encoding of query values, with a named charset or the default one. */
public class ConfigKeys {
    public static final StaticHandle<String> encodeWithCharset = args -> URLEncoder.encode((String) args[0], (String) args[1]);
    @SuppressWarnings("deprecation")
    public static final StaticHandle<String> encodeDefault = args -> URLEncoder.encode((String) args[0]);
}
