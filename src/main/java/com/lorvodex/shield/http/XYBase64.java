package com.lorvodex.shield.http;

import java.util.Base64;

/**
 * Base64 coders for Base64Helper; hands on to java.util.Base64.
 */
final class XYBase64 {
  private XYBase64() {
  }

  static Base64.Decoder getDecoder() {
    return Base64.getDecoder();
  }

  static Base64.Encoder getEncoder() {
    return Base64.getEncoder();
  }
}
