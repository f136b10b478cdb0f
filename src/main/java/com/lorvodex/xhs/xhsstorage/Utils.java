/*
 * Encrypts and decrypts byte arrays with AES in CBC mode and PKCS5 padding, deriving the AES key
 * from a string through PBKDF2 with a fixed salt and IV, and adds UTF-8 and stream-closing
 * helpers. The overloads without a key use a default key built from secret, so data written
 * through them reads back only through the matching default overload.
 */
package com.lorvodex.xhs.xhsstorage;

import android.util.Log;

import java.io.Closeable;
import java.io.IOException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

class Utils {
    private static final String TAG = Utils.class.getSimpleName();
    // use const string as key.
    public final static String ALGORITHM_AES_CBC_PKCS5PADDING = "AES/CBC/PKCS5Padding";
    public final static String ALGORITHM_AES = "AES";
    /**
     * Constant 16-byte IV, one AES block long; decryption only succeeds with the IV used to
     * encrypt, so every call shares it.
     */
    public final static byte[] IV = new byte[]{50, 119, 38, 110, 104, 37, 54, 85, 51, 110, 68, 51, 64, 105, 49, 80};
    // placeholder value
    public final static byte[] SALT = new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0};
    // placeholder value
    public final static byte[] secret = new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    public final static int ITERATION_COUNT = 1000;
    /**
     * Key size in bits: 128 gives a 16-byte AES-128 key.
     */
    public final static int KEY_LENGTH = 128;

    public static byte[] encrypt(byte[] plainText) {
        // The default key string comes from secret decoded with the platform default charset.
        return encrypt(plainText, new String(secret));
    }

    /**
     * Key derivation or cipher failure is logged and returns null, not an empty array. Padding
     * always adds bytes: 5 bytes in give 16 out, and 16 bytes in give 32.
     */
    public static byte[] encrypt(byte[] plainText, String key) {
        try {
            SecretKey screctKey = generateKey(key);
            Cipher cipher = Cipher.getInstance(ALGORITHM_AES_CBC_PKCS5PADDING);
            cipher.init(Cipher.ENCRYPT_MODE, screctKey, new IvParameterSpec(IV));
            byte[] encryptedBytes = cipher.doFinal(plainText);
            return encryptedBytes;
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            return null;
        }
    }

    public static byte[] encrypt(String plainString) {
        try {
            // Cipher errors are caught inside and come back as null, so only UTF-8 encoding
            // failure reaches this catch.
            return encrypt(getBytesUtf8(plainString));
        } catch (Exception e) {
            return new byte[0];
        }
    }

    public static byte[] encrypt(String plainString, String key) {
        try {
            return encrypt(getBytesUtf8(plainString), key);
        } catch (Exception e) {
            return new byte[0];
        }
    }

    public static byte[] decrypt(byte[] cipherText) {
        return decrypt(cipherText, new String(secret));
    }

    /**
     * Any failure, such as a wrong key or damaged input, returns an empty array without logging,
     * unlike encrypt.
     */
    public static byte[] decrypt(byte[] cipherText, String key) {
        try {
            SecretKey secret = generateKey(key);
            Cipher cipher = Cipher.getInstance(ALGORITHM_AES_CBC_PKCS5PADDING);
            cipher.init(Cipher.DECRYPT_MODE, secret, new IvParameterSpec(IV));
            byte[] decryptedBytes = cipher.doFinal(cipherText);
            return decryptedBytes;
        } catch (Exception e) {
            return new byte[0];
        }
    }

    private static SecretKey generateKey(String key) throws Exception {
        SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
        PBEKeySpec spec = new PBEKeySpec(key.toCharArray(), SALT, ITERATION_COUNT, KEY_LENGTH);
        SecretKey secretKey = factory.generateSecret(spec);
        // Rewrapping the derived bytes in a SecretKeySpec marks them as an AES key for Cipher.
        SecretKey secret = new SecretKeySpec(secretKey.getEncoded(), ALGORITHM_AES);
        return secret;
    }

    public static byte[] getBytesUtf8(final String string) throws Exception {
        return getBytes(string, "UTF-8");
    }

    public static String getStringUtf8(final byte[] bytes) throws Exception {
        return new String(bytes, "UTF-8");
    }

    private static byte[] getBytes(final String string, final String charSet) throws Exception {
        // A null string gives null rather than an exception.
        if (string == null) {
            return null;
        } else {
            return string.getBytes(charSet);
        }
    }

    /**
     * Only IOException is swallowed; other exceptions from close still propagate.
     */
    public static void closeQuietly(final Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (final IOException e) {
        }
    }

}
