/*
 * Passes every request through unchanged, and adds static string helpers that intercept does not
 * call.
 */
package com.elrenor.mindback;

import com.lorvodex.skynet.client.XYOkHttpInterceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

final class DebugShieldTamperInterceptor implements XYOkHttpInterceptor {
  private static final String TAG = "DebugShieldTamper";

  @Override
  public Response intercept(Interceptor.Chain chain) throws IOException {
    return chain.proceed(chain.request());
  }

  /**
   * Null or empty input returns "INVALID_SHIELD", and a single character gets "x" appended.
   * Otherwise the last character becomes 'y' if it was 'x' and 'x' if not: "abc" becomes "abx",
   * and "abx" becomes "aby".
   */
  static String tamperShield(String shield) {
    if (shield == null || shield.isEmpty()) {
      return "INVALID_SHIELD";
    }
    if (shield.length() == 1) {
      return shield + "x";
    }
    char lastChar = shield.charAt(shield.length() - 1);
    return shield.substring(0, shield.length() - 1) + (lastChar == 'x' ? 'y' : 'x');
  }

  static final class TamperMarker {
    static final TamperMarker INSTANCE = new TamperMarker();

    private TamperMarker() {
    }
  }

  /**
   * Keeps at most 24 characters and appends "..." when it cuts; a 30-character string becomes its
   * first 24 plus "...". Null becomes "".
   */
  static String truncate(String s) {
    if (s == null) {
      return "";
    }
    return s.length() > 24 ? s.substring(0, 24) + "..." : s;
  }
}
