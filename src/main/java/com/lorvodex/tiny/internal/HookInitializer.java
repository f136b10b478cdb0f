package com.lorvodex.tiny.internal;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class HookInitializer {
    @ReflectBinding(name = @EncodedString(data = {-57, 127, -36, 121, -48, 105, -40, 121}, key = {-76, 28}), params = {@EncodedString(data = {-12, -10, -24, -10, -80,
            -30, -22, -2, -14, -71, -54, -2, -13, -14, -20, -61, -1, -28, -11}, key = {-98, -105}),
            @EncodedString(data = {-103, 77, -101, 69}, key = {-11, 34}), @EncodedString(data = {40, -55, 42, -63}, key = {68, -90})}, optional = true)
    public static FieldSetter<Void> initHook;

    @ReflectBinding(name = @EncodedString(data = {110, 126, 99, 124, 104, 115}, key = {13, 31}), params = {}, optional = true)
    public static FieldSetter<Void> releaseHook;

    // Decodes the binding descriptor and binds the annotated handles of this class.
    static {
        Class<HookInitializer> c = HookInitializer.class;
        byte[] bytes = "".getBytes(StandardCharsets.ISO_8859_1);
        byte[] bytes1 = "".getBytes(StandardCharsets.ISO_8859_1);
        byte[] bs = Decoder.INSTANCE.decode(bytes, bytes1);
        int i = bs[6] & 0xff;
        bs[6] = (byte) (i >>> 6 | i << 2);
        int i1 = bs[8] & 0xff;
        bs[8] = (byte) (i1 >>> 3 | i1 << 5);
        bs[1] -= 93;
        bs[9] ^= 0x5d;
        bs[5] += 71;
        bs[3] += 118;
        bs[10] -= 117;
        bs[7] ^= 0x47;
        int i2 = bs[4] & 0xff;
        bs[4] = (byte) (i2 >>> 7 | i2 << 1);
        int i3 = bs[12] & 0xff;
        bs[12] = (byte) (i3 >>> 5 | i3 << 3);
        bs[2] ^= 0x76;
        bs[14] ^= 0x76;
        bs[11] -= 117;
        bs[0] ^= 0x75;
        bs[13] ^= 0x5d;
        Charset charset = StandardCharsets.UTF_8;
        HandleBinder.bind(c, new String(bs, charset));
    }
}
