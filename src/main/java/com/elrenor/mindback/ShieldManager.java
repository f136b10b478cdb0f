package com.elrenor.mindback;

import android.annotation.SuppressLint;
import android.app.Application;
import android.provider.Settings;
import android.util.Log;

import com.lorvodex.shield.http.Shield;
import com.lorvodex.shield.http.ShieldNativeStandIn;

/**
 * Starts the Shield request guard once per process. A failed start is not retried, because Shield
 * marks its library as loaded before it loads it.
 */
public final class ShieldManager {
    private static final String TAG = "ShieldManager";
    private static boolean attempted;
    private static volatile boolean initialized;

    private ShieldManager() {}

    public static boolean isInitialized() {
        return initialized;
    }

    @SuppressLint("HardwareIds")
    public static synchronized void initialize(Application application) {
        if (attempted) return;
        attempted = true;
        try {
            String deviceId = Settings.Secure.getString(
                application.getContentResolver(), Settings.Secure.ANDROID_ID);
            // The native library is the stand-in built from stubs/libs (see the README).
            Shield.initialize(application, deviceId == null ? "" : deviceId,
                BuildConfig.UBA_APP_ID_BIZ, BuildConfig.DEBUG, null, new ShieldNativeStandIn());
            initialized = true;
        } catch (Throwable throwable) {
            Log.e(TAG, "Shield initialize failed", throwable);
        }
    }
}
