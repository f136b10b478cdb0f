/*
 * Logging facade whose static methods forward to a replaceable LogDelegate. The default delegate
 * writes to android.util.Log with the tag prefixed by "XYThemeLog--". Installing another delegate
 * through setDelegete redirects every call, and installing null silences them all.
 */
package com.lorvodex.xhstheme.skin.helper;

import android.util.Log;

public class XYThemeLog {
    private static final String TAG = "XYThemeLog--";
    /**
     * The default delegate ignores args and passes msg unchanged; printErrStackTrace logs the
     * format string together with the throwable.
     */
    private static XYThemeLog.LogDelegate sDelegete = new LogDelegate() {
        public void e(String tag, String msg, Object... args) {
            Log.d(XYThemeLog.TAG + tag, msg);
        }

        public void w(String tag, String msg, Object... args) {
            Log.w(XYThemeLog.TAG + tag, msg);
        }

        public void i(String tag, String msg, Object... args) {
            Log.i(XYThemeLog.TAG + tag, msg);
        }

        public void d(String tag, String msg, Object... args) {
            Log.d(XYThemeLog.TAG + tag, msg);
        }

        public void printErrStackTrace(String tag, Throwable tr, String format, Object... args) {
            Log.e(XYThemeLog.TAG + tag, format, tr);
        }
    };

    public XYThemeLog() {
    }

    /**
     * Not synchronized; each static method uses whichever delegate is current when it runs.
     */
    public static void setDelegete(XYThemeLog.LogDelegate delegete) {
        sDelegete = delegete;
    }

    public static void e(String tag, String msg, Object... args) {
        // Copying the field to a local keeps the null check and the call on the same delegate,
        // even if setDelegete runs concurrently.
        LogDelegate delegete = sDelegete;
        if (delegete != null) {
            delegete.e(tag, msg, args);
        }

    }

    public static void w(String tag, String msg, Object... args) {
        LogDelegate delegete = sDelegete;
        if (delegete != null) {
            delegete.w(tag, msg, args);
        }

    }

    public static void i(String tag, String msg, Object... args) {
        LogDelegate delegete = sDelegete;
        if (delegete != null) {
            delegete.i(tag, msg, args);
        }

    }

    public static void d(String tag, String msg, Object... args) {
        LogDelegate delegete = sDelegete;
        if (delegete != null) {
            delegete.d(tag, msg, args);
        }

    }

    public static void printErrStackTrace(String tag, Throwable tr, String format, Object... args) {
        LogDelegate delegete = sDelegete;
        if (delegete != null) {
            delegete.printErrStackTrace(tag, tr, format, args);
        }

    }

    /**
     * Implementations receive the raw tag without the prefix, together with the unformatted args.
     */
    public interface LogDelegate {
        void e(String tag, String msg, Object... args);

        void w(String tag, String msg, Object... args);

        void i(String tag, String msg, Object... args);

        void d(String tag, String msg, Object... args);

        void printErrStackTrace(String tag, Throwable tr, String format, Object... args);
    }
}
