package com.lorvodex.tiny.internal;

import android.net.LinkProperties;

import java.util.List;

public class LinkPropertiesHelper {
    public static final FieldLookup<List<?>> dnsGetter = (properties, args) -> ((LinkProperties) properties).getDnsServers();
}
