package com.lorvodex.tiny.internal;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.view.WindowManager;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class ContextAccessor {

    @ReflectBinding(name = @EncodedString(data = {-111, -32, -126, -52, -104, -15, -109, -21, -126}, key = {-10, -123}), params = {}, optional = true)
    public static FieldSetter<Intent> intentHandle;

    @ReflectBinding(name = @EncodedString(data = {-107, 43, -122, 13, -109, 34, -98, 39, -100, 41, -77, 45, -122, 39, -124, 39, -122, 55}, key = {-14,
            78}), params = {}, optional = true)
    public static FieldSetter<ComponentName> componentNameHandle;

    @ReflectBinding(name = @EncodedString(data = {-115, -16, -98, -42, -117, -7, -122, -4, -124, -14, -70, -12, -119, -2, -117, -14, -113}, key = {-22,
            -107}), params = {}, optional = true)
    public static FieldSetter<String> serviceNameHandle;

    @ReflectBinding(name = @EncodedString(data = {125, 15, 110, 61, 115, 4, 126, 5, 109, 39, 123, 4, 123, 13, 127, 24}, key = {26, 106}), params = {}, optional = true)
    public static FieldSetter<WindowManager> windowManagerHandle;

    @ReflectBinding(name = @EncodedString(data = {-127, 55, -110, 0, -125, 52, -125, 32, -108, 55, -108}, key = {-26, 82}), params = {}, optional = true)
    public static FieldSetter<Uri> uriHandle;

    @ReflectBinding(name = @EncodedString(data = {-57, 38, -44, 2, -48, 51, -52, 42, -61, 34, -44, 42, -49, 45}, key = {-96, 67}), params = {}, optional = true)
    public static FieldSetter<Application> applicationHandle;

    // Decodes the binding descriptor and binds the annotated handles of this class.
    static {
        Class<ContextAccessor> c = ContextAccessor.class;
        byte[] bytes = ""
                .getBytes(StandardCharsets.ISO_8859_1);
        byte[] bytes1 = "".getBytes(StandardCharsets.ISO_8859_1);
        byte[] bs = Decoder.INSTANCE.decode(bytes, bytes1);
        bs[13] ^= 0xffffffc0;
        bs[18] ^= 0xffffffd9;
        bs[9] ^= 0x2b;
        bs[3] -= 39;
        bs[0] ^= 0x2b;
        bs[7] ^= 0xffffffc9;
        int i = bs[11] & 0xff;
        bs[11] = (byte) (i >>> 2 | i << 6);
        bs[12] += 64;
        bs[2] += 43;
        bs[1] ^= 0xffffffc0;
        bs[4] ^= 0xffffffc9;
        int i1 = bs[10] & 0xff;
        bs[10] = (byte) (i1 >>> 7 | i1 << 1);
        int i2 = bs[14] & 0xff;
        bs[14] = (byte) (i2 >>> 5 | i2 << 3);
        int i3 = bs[6] & 0xff;
        bs[6] = (byte) (i3 >>> 4 | i3 << 4);
        bs[5] ^= 0xffffffd9;
        bs[17] -= 39;
        int i4 = bs[16] & 0xff;
        bs[16] = (byte) (i4 >>> 7 | i4 << 1);
        int i6 = bs[15] & 0xff;
        bs[15] = (byte) (i6 >>> 5 | i6 << 3);
        bs[19] += 55;
        bs[8] += 64;
        Charset charset = StandardCharsets.UTF_8;
        HandleBinder.bind(c, new String(bs, charset));
    }

    public static Application getApplication(Object context) {
        try {
            return applicationHandle.invoke(context);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public static WindowManager getWindowManager(Object contextIdentifier) {
        try {
            return windowManagerHandle.invoke(contextIdentifier);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
