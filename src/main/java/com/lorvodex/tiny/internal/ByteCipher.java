package com.lorvodex.tiny.internal;

/** Decoder entry point under the names Tiny, WalifyConfirm, Option, BaseCaptchaLayout and NetworkProbe use; it decodes nothing either. */
public class ByteCipher extends Decoder {
    public static final ByteCipher INSTANCE = new ByteCipher();
    public static final ByteCipher instance = INSTANCE;

    public byte[] decrypt(byte[] data, byte[] key) {
        return decode(data, key);
    }
}
