package com.lorvodex.tiny.internal;

/** The ByteTransform WebCaptchaLayout's literals go through; like Decoder it hands the bytes back undecoded. */
public class ByteMixer implements ByteTransform {
    public static final ByteMixer instance = new ByteMixer();

    public static byte[] expand(int length, byte[] data, byte[] key) {
        return instance.apply(data, key);
    }

    @Override
    public byte[] apply(byte[] data, byte[] key) {
        return Decoder.INSTANCE.decode(data, key);
    }
}
