/*
 * Sets up the shared state in ContextHolder and loads the native library only once per process.
 * setParams keeps the values from the first call and ignores later ones. loadLibrary takes the
 * same lock as XhsHttpInterceptor's native setup, so the library load and native init do not
 * interleave. A ReinitializeProvider can be registered so that it runs when XhsHttpInterceptor's
 * class is first initialized.
 */
package com.lorvodex.shield.http;

import android.content.Context;
import android.util.Log;

public class Shield {

  public static final String TAG = Constants.getString(Constants.SHIELD);

  public static byte[] libName = new byte[]{};

  private static String getLibraryName() {
    return Constants.getString(libName);
  }

  public static boolean isLoaded = false;
  public interface ReinitializeProvider {
    void Reinitialize();
  }
  public static ReinitializeProvider sReinitializeProvider = null;

  public interface SoLoader {

    void loadLibrary(String libName);
  }

  public static void loadLibrary(SoLoader loader) {
    // isLoaded becomes true before the load is attempted. Because of that, a later call returns
    // early and never retries, even if the first load threw.
    synchronized (XhsHttpInterceptor.class) {
      if (isLoaded) {
        return;
      }
      isLoaded = true;
      // With no loader given, the library is loaded through System.loadLibrary. Otherwise the
      // caller's loader gets the same name.
      if (loader == null) {
        System.loadLibrary(getExpLibraryName());
      } else {
        loader.loadLibrary(getExpLibraryName());
      }
    }
  }

  private static String getExpLibraryName() {
    return Constants.getString(libName);
  }

  public static volatile boolean isParamsInitialized = false;

  /**
   * The check and the writes sit inside one synchronized method, so two racing callers cannot mix
   * their values. The first set of values wins.
   */
  private synchronized static void setParams(Context context, String deviceId, int appId, boolean javaLogEnable, ShieldLogger logger) {
    if (Shield.isParamsInitialized) {
      return;
    }
    ContextHolder.sContext = context;
    ContextHolder.sDeviceId = deviceId;
    ContextHolder.sAppId = appId;
    ContextHolder.sJavaLogEnabled = javaLogEnable;
    ContextHolder.sLogger = logger;
    Shield.isParamsInitialized = true;
  }

  public static void initialize(Context context, String deviceId, int appId, boolean javaLogEnable, ShieldLogger logger) {
    initialize(context, deviceId, appId, javaLogEnable, logger, null);
  }

  /**
   * setParams runs first so that the log flag is known before the first log line. The library load
   * is still attempted on every call, but it does nothing after the first.
   */
  public static void initialize(Context context, String deviceId, int appId, boolean javaLogEnable, ShieldLogger logger, SoLoader loader) {
    Shield.setParams(context, deviceId, appId, javaLogEnable, logger);
    if (ContextHolder.sJavaLogEnabled) {
      Log.i(TAG, new String(new byte[]{}));
    }
    loadLibrary(loader);
    Log.i(TAG, new String(new byte[]{}));
  }

  public static void setReInitialize(ReinitializeProvider reinitializeProvider) {
    sReinitializeProvider = reinitializeProvider;
  }

  /**
   * Does nothing if no provider has been registered with setReInitialize.
   */
  public static void reInitialize() {
    if (Shield.sReinitializeProvider != null) {
      Shield.sReinitializeProvider.Reinitialize();
    }
  }
}
