package com.lorvodex.tiny.internal;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class BooleanAccessor {

    @ReflectBinding(name = @EncodedString(data = {-53, 121, -47, 109, -40, 87, -37}, key = {-67, 24}), params = @EncodedString(data = {68, 96, 73, 99, 67, 110, 72}, key = {38,
            15}), optional = true)
    public static BooleanHandle<Boolean> booleanTrueHandle;

    @ReflectBinding(name = @EncodedString(data = {19, -72, 30, -69, 20, -74, 31, -127, 16, -69, 4, -78}, key = {113, -41}), params = {}, optional = true)
    public static FieldSetter<Boolean> booleanHandle;

    // Decodes the binding descriptor and binds the annotated handles of this class.
    static {
        Class<BooleanAccessor> c = BooleanAccessor.class;
        byte[] bytes = ""
                .getBytes(StandardCharsets.ISO_8859_1);
        byte[] bytes1 = "".getBytes(StandardCharsets.ISO_8859_1);
        byte[] bs = Decoder.INSTANCE.decode(bytes, bytes1);
        int i = bs[9] & 0xff;
        bs[9] = (byte) (i >>> 3 | i << 5);
        bs[8] += 22;
        int i1 = bs[7] & 0xff;
        bs[7] = (byte) (i1 >>> 2 | i1 << 6);
        bs[16] += 22;
        bs[1] += 23;
        bs[2] ^= 0x16;
        bs[6] ^= 0xffffffb2;
        bs[10] ^= 0xffffffe9;
        int i2 = bs[3] & 0xff;
        bs[3] = (byte) (i2 >>> 3 | i2 << 5);
        bs[4] ^= 0x73;
        int i3 = bs[12] & 0xff;
        bs[12] = (byte) (i3 >>> 5 | i3 << 3);
        int i4 = bs[14] & 0xff;
        bs[14] = (byte) (i4 >>> 3 | i4 << 5);
        bs[11] += 78;
        bs[0] += 115;
        bs[5] += 78;
        bs[13] ^= 0xffffffe9;
        bs[15] ^= 0x73;
        Charset charset = StandardCharsets.UTF_8;
        HandleBinder.bind(c, new String(bs, charset));
    }

    public static Boolean boxBoolean(boolean value) throws Throwable {
        return booleanTrueHandle.invoke(value);
    }

    public static boolean parseBoolean(Object value) throws Throwable {
        return booleanHandle.invoke(value).booleanValue();
    }

}
