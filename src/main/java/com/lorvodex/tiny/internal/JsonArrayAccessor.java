package com.lorvodex.tiny.internal;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;

public class JsonArrayAccessor {

    @ReflectBinding(name = @EncodedString(data = {86, -83, 82}, key = {38, -40}), params = @EncodedString(data = {-90, 97, -70, 97, -30, 108, -83, 110, -85, 46, -125, 98,
            -90, 101, -81, 116}, key = {-52, 0}), optional = true)
    public static FieldSetter<JSONArray> jsonArrayFactory;

    @ReflectBinding(name = @EncodedString(data = {12, -97, 8}, key = {124, -22}), params = @EncodedString(data = {-61, 90, -46, 87, -53, 80}, key = {-89, 53}), optional = true)
    public static FieldSetter<JSONArray> jsonArrayHandle;

    // Decodes the binding descriptor and binds the annotated handles of this class.
    static {
        Class<JsonArrayAccessor> c = JsonArrayAccessor.class;
        byte[] bytes = ""
                .getBytes(StandardCharsets.ISO_8859_1);
        byte[] bytes1 = "".getBytes(StandardCharsets.ISO_8859_1);
        byte[] bs = Decoder.INSTANCE.decode(bytes, bytes1);
        int i = bs[10] & 0xff;
        bs[10] = (byte) (i >>> 2 | i << 6);
        bs[9] -= 17;
        bs[15] += 125;
        bs[7] ^= 0x77;
        bs[1] += 102;
        int i1 = bs[11] & 0xff;
        bs[11] = (byte) (i1 >>> 2 | i1 << 6);
        bs[2] -= 17;
        int i2 = bs[0] & 0xff;
        bs[0] = (byte) (i2 >>> 7 | i2 << 1);
        bs[8] -= 119;
        bs[3] ^= 0xffffffef;
        bs[17] ^= 0x77;
        int i3 = bs[5] & 0xff;
        bs[5] = (byte) (i3 >>> 5 | i3 << 3);
        bs[4] ^= 0x66;
        bs[16] ^= 0xffffff83;
        int i4 = bs[13] & 0xff;
        bs[13] = (byte) (i4 >>> 1 | i4 << 7);
        bs[14] ^= 0x66;
        bs[6] += 125;
        int i6 = bs[12] & 0xff;
        bs[12] = (byte) (i6 >>> 1 | i6 << 7);
        Charset charset = StandardCharsets.UTF_8;
        HandleBinder.bind(c, new String(bs, charset));
    }

    public static JSONArray invokeJsonArray(Object arg1, double arg2) throws Throwable {
        return jsonArrayHandle.invoke(arg1, arg2);
    }

}
