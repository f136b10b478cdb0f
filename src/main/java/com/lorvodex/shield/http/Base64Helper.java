/*
 * Package-private helpers that pass strings and byte arrays straight to XYBase64's decoder and
 * encoder.
 */
package com.lorvodex.shield.http;

class Base64Helper {

    static byte[] decode(String coder) {
        return XYBase64.getDecoder().decode(coder);
    }

    static String encodeToString(byte[] coder) {
        return XYBase64.getEncoder().encodeToString(coder);
    }

}
