package com.lorvodex.tiny.internal;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class NumberAccessor {

    @ReflectBinding(name = @EncodedString(data = {58, 36, 51, 41, 40, 30, 61, 36, 41, 45}, key = {92, 72}), params = {}, optional = true)
    public static FieldSetter<Float> floatHandle;

    @ReflectBinding(name = @EncodedString(data = {-90, 21, -69, 45, -82, 23, -70, 30}, key = {-49, 123}), params = {}, optional = true)
    public static FieldSetter<Integer> intHandle;

    @ReflectBinding(name = @EncodedString(data = {-51, 13, -49, 5, -9, 3, -51, 23, -60}, key = {-95, 98}), params = {}, optional = true)
    public static FieldSetter<Long> longHandle;

    // Decodes the binding descriptor and binds the annotated handles of this class.
    static {
        Class<NumberAccessor> c = NumberAccessor.class;
        byte[] bytes = ""
                .getBytes(StandardCharsets.ISO_8859_1);
        byte[] bytes1 = "".getBytes(StandardCharsets.ISO_8859_1);
        byte[] bs = Decoder.INSTANCE.decode(bytes, bytes1);
        bs[0] ^= 0xffffffd7;
        bs[3] += 8;
        bs[4] ^= 7;
        bs[9] ^= 8;
        bs[6] -= 7;
        bs[10] ^= 0xffffffd7;
        int i = bs[14] & 0xff;
        bs[14] = (byte) (i >>> 4 | i << 4);
        int i1 = bs[2] & 0xff;
        bs[2] = (byte) (i1 >>> 7 | i1 << 1);
        bs[7] -= 7;
        bs[1] -= 123;
        bs[12] ^= 8;
        bs[8] ^= 0xffffff85;
        int i2 = bs[13] & 0xff;
        bs[13] = (byte) (i2 >>> 5 | i2 << 3);
        int i3 = bs[5] & 0xff;
        bs[5] = (byte) (i3 >>> 1 | i3 << 7);
        bs[11] += 41;
        bs[15] -= 123;
        Charset charset = StandardCharsets.UTF_8;
        HandleBinder.bind(c, new String(bs, charset));
    }

    public static int getInt(Object arg1) {
        try {
            return intHandle.invoke(arg1).intValue();
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public static long getLong(Object arg1) throws Throwable {
        return longHandle.invoke(arg1).longValue();
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
