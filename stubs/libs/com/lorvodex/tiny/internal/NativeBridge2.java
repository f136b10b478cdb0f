// Stand-in for tiny's native security library (NativeBridge2), which can't be had here: it signs, encrypts and verifies nothing.
package com.lorvodex.tiny.internal;

import com.lorvodex.tiny.Options;
import com.lorvodex.tiny.Tiny;

/**
 * The calls into the native library, answered without it: calls return null (no signature headers, no
 * profile, no gid), encrypt and decrypt return null, and a device verification is always refused.
 */
public class NativeBridge2 {
    public static void init(Options options) {
    }

    public static void onStart(int flags) {
    }

    public static void onShutdown() {
    }

    public static void setLoadTime(long uptimeMillis) {
    }

    public static Object call(int id, Object... args) {
        return null;
    }

    public static void prepareCall(int id, Object[] args) {
    }

    public static void send(int id, Object message) {
    }

    public static byte[] encrypt(byte[] data) {
        return null;
    }

    public static byte[] decrypt(byte[] data) {
        return null;
    }

    public static String getGid() {
        return null;
    }

    public static boolean setOnGidRequestListener(Tiny.OnGidRequestListener listener) {
        return false;
    }

    public static boolean verify(boolean enforce, String extra) {
        return false;
    }
}
