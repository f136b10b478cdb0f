/*
 * JNI entry points. initialize returns a handle for one access token, and that handle is later
 * passed to intercept and destroy. Each call throws UnsatisfiedLinkError if the native library has
 * not been loaded.
 */
package com.lorvodex.shield.http;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

class Native {
  static native void initializeNative();

  static native long initialize(String accessToken);

  static native Response intercept(Interceptor.Chain chain, long cPtr) throws IOException;

  static native void destroy(long cPtr);
}
