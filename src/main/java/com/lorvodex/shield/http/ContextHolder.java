/*
 * Static state shared across the package. Shield.setParams fills in the context, device id, app
 * id, log flag and logger. XhsHttpInterceptor reads sJavaLogEnabled to decide whether to time and
 * log each call. writeLog turns small integer event codes into ShieldLogger callbacks.
 */
package com.lorvodex.shield.http;

import android.content.Context;

public class ContextHolder {
  public static boolean sJavaLogEnabled = false;
  static ShieldLogger sLogger = null;
  /**
   * Codes 1 to 8 map in pairs to start and end callbacks for native init, init, source building
   * and calculation. For example, 7 calls calculateStart. Any other code does nothing, and so does
   * every call while no logger has been set.
   */
  static void writeLog(int type) {
    if (sLogger == null) {
      return;
    }
    switch (type) {
      case 1:
        sLogger.nativeInitializeStart();
        break;
      case 2:
        sLogger.nativeInitializeEnd();
        break;
      case 3:
        sLogger.initializeStart();
        break;
      case 4:
        sLogger.initializedEnd();
        break;
      case 5:
        sLogger.buildSourceStart();
        break;
      case 6:
        sLogger.buildSourceEnd();
        break;
      case 7:
        sLogger.calculateStart();
        break;
      case 8:
        sLogger.calculateEnd();
        break;
      default:
    }
  }

  static String sDeviceId;
  static int sAppId = 0;

  static Context sContext;
}
