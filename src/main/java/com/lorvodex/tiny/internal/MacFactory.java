package com.lorvodex.tiny.internal;

import java.security.Key;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;

public class MacFactory {
    public static final FieldLookup<Object> keyInitializer = (mac, args) -> {
        ((Mac) mac).init((Key) args[0]);
        return null;
    };

    public static Mac createMac(String algorithm) throws NoSuchAlgorithmException {
        return Mac.getInstance(algorithm);
    }

    public static int getMacLength(Mac mac) {
        return mac.getMacLength();
    }
}
