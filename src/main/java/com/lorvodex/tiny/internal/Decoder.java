package com.lorvodex.tiny.internal;

import java.util.Arrays;

/**
 * The entry point that the code's encoded string literals go through. Those literals were blanked in
 * this source, and nothing here decodes: decode hands back a copy of the bytes it is given.
 */
public class Decoder {
    public static final Decoder INSTANCE = new Decoder();

    public byte[] decode(byte[] data, byte[] key) {
        return Arrays.copyOf(data, data.length);
    }
}
