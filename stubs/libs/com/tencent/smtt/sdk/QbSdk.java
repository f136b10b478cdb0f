// Stand-in for com.tencent.tbs:tbssdk's QbSdk, which can't be had here: no published version has PrivateCDNMode.STANDARD_IMPL; X5's native core does not run on the JVM.
package com.tencent.smtt.sdk;

import android.content.Context;
import java.util.HashMap;
import java.util.Map;

/** X5 set-up calls. No native X5 core loads on this host, so preInit reports the view init as failed. */
public class QbSdk {
    public enum PrivateCDNMode { OFFICIAL_IMPL, SELF_IMPL, NOT_USE, STANDARD_IMPL }

    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean init);
    }

    static volatile int installedVersion;
    static volatile PrivateCDNMode cdnMode = PrivateCDNMode.NOT_USE;
    static volatile boolean autoCreateX5Webview = true;
    static final Map<String, Object> settings = new HashMap<>();

    public static int getTbsVersion(Context context) {
        return installedVersion;
    }

    public static void usePrivateCDN(PrivateCDNMode mode) {
        cdnMode = mode;
    }

    public static void disableAutoCreateX5Webview() {
        autoCreateX5Webview = false;
    }

    public static synchronized void initTbsSettings(Map<String, Object> map) {
        settings.putAll(map);
    }

    public static void enableX5WithoutRestart() {}

    public static void preInit(Context context, PreInitCallback callback) {
        callback.onCoreInitFinished();
        callback.onViewInitFinished(false);
    }
}
