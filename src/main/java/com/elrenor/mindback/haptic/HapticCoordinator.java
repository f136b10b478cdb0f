/*
 * Sends each effect request to a named provider and reports the outcome as a HapticPlaybackResult.
 * The constructor always registers the Android provider and adds the Xiaomi one only on
 * Xiaomi-family devices; that map is the state every method reads. play treats a blank name or
 * "auto" as Xiaomi-then-Android; any other name is tried alone, with an optional fallback to
 * Android. After release the map is empty, so every provider then reports as missing.
 */
package com.elrenor.mindback.haptic;

import android.content.Context;
import android.util.Log;
import android.view.View;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public final class HapticCoordinator {
    private static final String TAG = "HapticCoordinator";

    public static final String PROVIDER_AUTO = "auto";
    public static final String PROVIDER_ANDROID = "android";
    public static final String PROVIDER_XIAOMI = "xiaomi";
    public static final String PROVIDER_HUAWEI = "huawei";
    public static final String PROVIDER_OPPO = "oppo";
    public static final String PROVIDER_VIVO = "vivo";
    public static final String PROVIDER_SAMSUNG = "samsung";

    /**
     * Insertion order is kept, so stop and release reach Android first and then any vendor
     * provider.
     */
    private final Map<String, HapticProvider> providers = new LinkedHashMap<>();
    private final AndroidHapticProvider androidProvider;

    public HapticCoordinator(Context context) {
        androidProvider = new AndroidHapticProvider(context);
        // The key comes from getId, "android", which must match PROVIDER_ANDROID for lookups to
        // find it.
        providers.put(androidProvider.getId(), androidProvider);
        registerVendorProviders();
    }

    public HapticPlaybackResult play(
            HapticEffect effect, String requestedProvider, boolean fallbackEnabled, View view) {
        String provider = normalizeProvider(requestedProvider);
        if (PROVIDER_AUTO.equals(provider)) {
            return playAuto(effect, view);
        }

        HapticPlaybackResult result = playProvider(provider, effect, view, false);
        // Example: "xiaomi" on a non-Xiaomi phone fails with device_not_supported; with fallback
        // on, Android plays and the result reads provider "android", requested "xiaomi", fallback
        // true. If Android fails too, the first failure is returned.
        if (!result.isPlayed() && fallbackEnabled) {
            HapticPlaybackResult fallbackResult =
                    playProvider(PROVIDER_ANDROID, effect, view, true);
            if (fallbackResult.isPlayed()) {
                return HapticPlaybackResult.success(
                        fallbackResult.getProvider(), provider, true);
            }
        }
        return result;
    }

    /**
     * Skips the provider map and uses the Android provider directly; a runtime exception is logged
     * and becomes false.
     */
    public boolean playPattern(long[] durationsMs) {
        try {
            return androidProvider.playPattern(durationsMs);
        } catch (RuntimeException e) {
            Log.w(TAG, "[" + TAG + "] Pattern playback failed", e);
            return false;
        }
    }

    public boolean isProviderImplemented(String providerName) {
        // Only these two names have providers; huawei, oppo, vivo and samsung are reserved names
        // with none.
        return PROVIDER_ANDROID.equals(providerName) || PROVIDER_XIAOMI.equals(providerName);
    }

    public boolean isProviderAvailable(String providerName) {
        HapticProvider provider = providers.get(providerName);
        if (provider == null) {
            return false;
        }
        // LinkageError is caught as well as RuntimeException, so a provider class that fails to
        // load counts as unavailable instead of throwing.
        try {
            return provider.isAvailable();
        } catch (LinkageError e) {
            Log.w(TAG, "[" + TAG + "] Provider linkage failed: " + providerName, e);
            return false;
        } catch (RuntimeException e) {
            Log.w(TAG, "[" + TAG + "] Provider check failed: " + providerName, e);
            return false;
        }
    }

    public String getProviderReason(String providerName) {
        HapticProvider provider = providers.get(providerName);
        if (provider == null) {
            // A missing provider is device_not_supported when its name is implemented (xiaomi off
            // Xiaomi phones), otherwise reserved_not_implemented (for example huawei).
            return isProviderImplemented(providerName)
                    ? "device_not_supported"
                    : "reserved_not_implemented";
        }
        String reason = provider.getUnavailableReason();
        return reason == null ? "" : reason;
    }

    public void stop() {
        for (HapticProvider provider : providers.values()) {
            provider.stop();
        }
    }

    public void release() {
        for (HapticProvider provider : providers.values()) {
            provider.release();
        }
        // Cleared after release so no released provider can be played again.
        providers.clear();
    }

    private void registerVendorProviders() {
        if (DeviceFamily.isXiaomi()) {
            providers.put(PROVIDER_XIAOMI, new XiaomiMiHapticProvider());
        }
    }

    private HapticPlaybackResult playAuto(HapticEffect effect, View view) {
        HapticProvider xiaomiProvider = providers.get(PROVIDER_XIAOMI);
        if (xiaomiProvider != null) {
            HapticPlaybackResult xiaomiResult =
                    playProvider(PROVIDER_XIAOMI, effect, view, false);
            if (xiaomiResult.isPlayed()) {
                return HapticPlaybackResult.success(
                        PROVIDER_XIAOMI, PROVIDER_AUTO, false);
            }
        }
        HapticPlaybackResult androidResult =
                playProvider(PROVIDER_ANDROID, effect, view, xiaomiProvider != null);
        if (androidResult.isPlayed()) {
            return HapticPlaybackResult.success(
                    PROVIDER_ANDROID,
                    PROVIDER_AUTO,
                    xiaomiProvider != null);
        }
        return HapticPlaybackResult.failure(PROVIDER_AUTO, "no_provider_played");
    }

    private HapticPlaybackResult playProvider(
            String providerName, HapticEffect effect, View view, boolean fallback) {
        HapticProvider provider = providers.get(providerName);
        if (provider == null) {
            return HapticPlaybackResult.failure(
                    providerName,
                    isProviderImplemented(providerName)
                            ? "device_not_supported"
                            : "reserved_not_implemented");
        }
        try {
            // Checks run in this order, and the first one that fails decides the reason in the
            // result.
            if (!provider.isAvailable()) {
                return HapticPlaybackResult.failure(
                        providerName, provider.getUnavailableReason());
            }
            if (!provider.supports(effect)) {
                return HapticPlaybackResult.failure(providerName, "effect_not_supported");
            }
            if (!provider.play(effect, view)) {
                // A failed play uses the provider's own reason when it gives one, otherwise
                // play_failed.
                String reason = provider.getUnavailableReason();
                return HapticPlaybackResult.failure(
                        providerName, reason == null ? "play_failed" : reason);
            }
            // Records the provider as both actual and requested; play and playAuto rebuild the
            // result when the request was different.
            return HapticPlaybackResult.success(providerName, providerName, fallback);
        } catch (LinkageError e) {
            Log.w(TAG, "[" + TAG + "] Provider linkage failed: " + providerName, e);
            return HapticPlaybackResult.failure(providerName, "provider_linkage_failed");
        } catch (RuntimeException e) {
            Log.w(TAG, "[" + TAG + "] Provider play failed: " + providerName, e);
            return HapticPlaybackResult.failure(providerName, "provider_runtime_failed");
        }
    }

    private String normalizeProvider(String requestedProvider) {
        // Null or blank means auto; other names are trimmed and lowercased, so " Xiaomi " becomes
        // "xiaomi" and an unknown name like "foo" gets reserved_not_implemented.
        if (requestedProvider == null || requestedProvider.trim().isEmpty()) {
            return PROVIDER_AUTO;
        }
        return requestedProvider.trim().toLowerCase(Locale.US);
    }
}
