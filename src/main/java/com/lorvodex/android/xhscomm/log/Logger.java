/*
 * Static helpers that write info, debug and error messages to the Android log under one fixed tag.
 */
package com.lorvodex.android.xhscomm.log;

import android.util.Log;

public class Logger {

    private final static String TAG = "XhsComm";

    public static void i(String message) {
        Log.i(TAG, message);
    }

    public static void d(String message) {
        Log.d(TAG, message);
    }

    public static void e(String message) {
        Log.e(TAG, message);
    }

}
