/*
 * OkHttp interceptor that sends matching requests through native code. It uses one native handle
 * per instance, created from the access token. The native layer is set up once per class, in the
 * static initializer and again lazily if that first attempt failed. The handle is created lazily
 * in the constructor or on the first intercept, and is freed in finalize.
 */
package com.lorvodex.shield.http;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

@SuppressWarnings("unused")
public class XhsHttpInterceptor implements Interceptor {

  public static String TAG = new String(new byte[]{});

  /**
   * Holds the last link failure from native setup, so intercept can attach it as the cause of the
   * error it throws.
   */
  private static UnsatisfiedLinkError error;
  private final String token;
  private final Predicate<Request> predicate;
  private static volatile boolean initialized = false;
  /**
   * A value of 0 means no native handle exists yet.
   */
  private volatile long cPtr = 0;

  /**
   * Double-checked on a volatile flag. A failed attempt leaves the flag false, so the next call
   * tries again.
   */
  private static void ensureInitializedNative() {
    if (!initialized) {
      synchronized (XhsHttpInterceptor.class) {
        if (!initialized) {
          try {
            Native.initializeNative();
            initialized = true;
          } catch (UnsatisfiedLinkError e) {
            error = e;
          }
        }
      }
    }
  }
  @Override
  protected synchronized void finalize() throws  Throwable {
    super.finalize();
    if (cPtr != 0) {
      Native.destroy(cPtr);
      cPtr = 0;
    }
  }
  static {
    // Runs any registered reinitialize hook before the first native setup.
    Shield.reInitialize();
    ensureInitializedNative();
  }

  /**
   * Takes a lock on this instance so that two threads cannot each create a handle. If native setup
   * fails, cPtr stays 0.
   */
  private void ensureInitializedToken() {
    if (cPtr == 0) {
      synchronized (this) {
        if (cPtr == 0) {
          ensureInitializedNative();
          if (initialized) {
            cPtr = Native.initialize(token);
          }
        }
      }
    }
  }

  XhsHttpInterceptor(String token, Predicate<Request> _predicate) {
    this.token = token;
    this.predicate = _predicate;
    ensureInitializedToken();
  }

  public static XhsHttpInterceptor newInstance(String accessToken) {
    return new XhsHttpInterceptor(accessToken, null);
  }

  public static XhsHttpInterceptor newInstance(String accessToken, Predicate<Request> predicate) {
    return new XhsHttpInterceptor(accessToken, predicate);
  }

  @Override
  public Response intercept(Chain chain) throws IOException {
    long logStartTime = ContextHolder.sJavaLogEnabled ? System.currentTimeMillis() : 0;
    Response response;
    // A request the predicate rejects goes straight down the chain and never touches native code.
    // With a null predicate, every request goes through native code.
    if (predicate != null && !predicate.test(chain.request())) {
      response = chain.proceed(chain.request());
    } else {
      ensureInitializedToken();
      if (!initialized) {
        UnsatisfiedLinkError e = new UnsatisfiedLinkError();
        e.initCause(error);
        throw e;
      }
      // Reached when native setup worked but Native.initialize returned 0.
      if (cPtr == 0) {
        throw new RuntimeException("invalid cPtr: 0");
      }
      response = Native.intercept(chain, cPtr);
    }
    // The logged value is the elapsed time in milliseconds since logStartTime.
    if (ContextHolder.sJavaLogEnabled) {
      Log.i(TAG, new String(new byte[]{}) + (System.currentTimeMillis() - logStartTime));
    }
    return response;
  }
}
