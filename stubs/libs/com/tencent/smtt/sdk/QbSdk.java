// Stand-in for com.tencent.tbs:tbssdk's QbSdk, which can't be had here: no published version has PrivateCDNMode.STANDARD_IMPL; X5's native core does not run on the JVM.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Bundle;
import com.tencent.smtt.utils.Timer;
import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * X5 set-up calls, and the members tbssdk's own classes call. No native X5 core loads on this host,
 * so preInit reports the view init as failed and the rest answer as a core that never initialised.
 */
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

    /** The jar's classes read these under their own names. */
    public static boolean a; // the system WebView was forced from inside, for example after a failed X5 view
    public static boolean b;
    public static boolean c;
    public static String d;
    public static boolean e;
    public static long f;
    public static long g;
    public static final Object h = new Object();
    public static TbsListener n = new TbsListener() {
        public void onDownloadFinish(int code) {}

        public void onInstallFinish(int code) {}

        public void onDownloadProgress(int progress) {}
    };
    public static Map<String, Object> o = settings;

    public static void a(Context context, String reason) {
        a = true;
    }

    public static String a() {
        return "";
    }

    public static String b() {
        return "";
    }

    public static boolean a(Context context, int version) {
        return false;
    }

    public static boolean b(Context context, int version) {
        return false;
    }

    public static boolean a(Context context, boolean first, boolean second) {
        return false;
    }

    public static Bundle a(Context context, Bundle bundle) {
        return null;
    }

    public static Object a(Context context, String method, Bundle bundle) {
        return null;
    }

    public static Timer c() {
        return null;
    }

    /** Whether a private CDN replaces the default downloader. */
    public static boolean d() {
        return cdnMode == PrivateCDNMode.SELF_IMPL;
    }

    public static SystemCoreProtector e() {
        return null;
    }

    public static boolean getIsSysWebViewForcedByOuter() {
        return false;
    }

    public static boolean isEnableX5WithoutRestart() {
        return false;
    }

    public static boolean isEnableSensitiveApi() {
        return true;
    }

    public static boolean useSoftWare() {
        return false;
    }

    public static boolean canDownloadWithoutWifi() {
        return false;
    }

    public static boolean canLoadVideo(Context context) {
        return false;
    }

    public static boolean canUseVideoFeatrue(Context context, int feature) {
        return false;
    }

    public static String getTID() {
        return "";
    }

    public static String getQQBuildNumber() {
        return "";
    }

    public static String getCurrentProcessName(Context context) {
        return context.getApplicationInfo().processName;
    }

    public static Map<String, Object> getSettings() {
        return settings;
    }

    public static File getTbsFolderDir(Context context) {
        return context.getDir("tbs", Context.MODE_PRIVATE);
    }

    public static String[] getDexLoaderFileList(Context context, Context hostContext, String folder) {
        return new String[0];
    }

    public static int getTbsVersionForCrash(Context context) {
        return installedVersion;
    }

    public static void setTBSInstallingStatus(boolean installing) {}

    public static void reset(Context context) {
        reset(context, false);
    }

    public static void reset(Context context, boolean keepCore) {
        installedVersion = 0;
    }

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
