package com.lorvodex.tiny.internal;

/** The decoder WalifySchemeParser uses. */
public class Decoders {
    public static final Decoder decoder = ByteCipher.instance;
}
