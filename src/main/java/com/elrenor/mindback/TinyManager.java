package com.elrenor.mindback;

import android.app.Application;
import android.util.Log;

import com.lorvodex.tiny.HostProvider;
import com.lorvodex.tiny.Options;
import com.lorvodex.tiny.Tiny;

/**
 * Starts the Tiny request signer once per process. A failed start is not retried, because Tiny
 * counts itself initialized before it loads its library.
 */
public final class TinyManager {
    private static final String TAG = "TinyManager";
    private static boolean attempted;
    private static volatile boolean initialized;

    private TinyManager() {}

    public static boolean isInitialized() {
        return initialized;
    }

    public static synchronized void initialize(Application application, String apiHost) {
        if (attempted) return;
        attempted = true;
        try {
            Tiny.initialize(application, new Options.Builder()
                .appId(BuildConfig.APPLICATION_ID)
                .host(apiHost)
                .hostProvider(new HostProvider() {})
                .build());
            initialized = true;
        } catch (Throwable throwable) {
            Log.e(TAG, "Tiny initialize failed", throwable);
        }
    }
}
