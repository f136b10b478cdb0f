package com.lorvodex.tiny.internal;

/** Turns encoded bytes and a key into the bytes of a string. */
public interface ByteTransform {
    byte[] apply(byte[] data, byte[] key);
}
