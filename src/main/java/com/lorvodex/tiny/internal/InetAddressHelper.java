package com.lorvodex.tiny.internal;

import java.net.InetAddress;

public class InetAddressHelper {
    public static final FieldLookup<String> hostGetter = (address, args) -> ((InetAddress) address).getHostAddress();
}
