package com.elrenor.mindback;

import com.elrenor.mindback.haptic.HapticCoordinator;
import com.elrenor.mindback.haptic.HapticEffect;
import com.elrenor.mindback.haptic.HapticPlaybackResult;
import com.getcapacitor.JSArray;
import com.getcapacitor.JSObject;
import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.annotation.CapacitorPlugin;

/**
 * Haptic feedback over HapticCoordinator: play an effect through a provider (with fallback to
 * the platform vibrator), play a duration pattern, report a provider's availability, stop.
 */
@CapacitorPlugin(name = "NativeHaptic")
public class NativeHapticPlugin extends Plugin {

    private HapticCoordinator coordinator;

    @Override
    public void load() {
        coordinator = new HapticCoordinator(getContext());
    }

    @PluginMethod
    public void play(PluginCall call) {
        HapticEffect effect = HapticEffect.fromValue(call.getString("effect"));
        if (effect == null) {
            call.reject("Unknown effect: " + call.getString("effect"));
            return;
        }
        String provider = call.getString("provider", HapticCoordinator.PROVIDER_AUTO);
        boolean fallback = call.getBoolean("fallback", true);
        // Providers perform feedback on the bridge WebView, which belongs to the UI thread.
        getActivity().runOnUiThread(() -> {
            HapticPlaybackResult result =
                    coordinator.play(effect, provider, fallback, bridge.getWebView());
            JSObject ret = new JSObject();
            ret.put("played", result.isPlayed());
            ret.put("provider", result.getProvider());
            ret.put("requestedProvider", result.getRequestedProvider());
            ret.put("fallback", result.isFallback());
            ret.put("reason", result.getReason());
            call.resolve(ret);
        });
    }

    @PluginMethod
    public void playPattern(PluginCall call) {
        JSArray pattern = call.getArray("pattern");
        if (pattern == null || pattern.length() == 0) {
            call.reject("pattern is required");
            return;
        }
        long[] durations = new long[pattern.length()];
        for (int i = 0; i < durations.length; i++) {
            durations[i] = pattern.optLong(i);
        }
        JSObject ret = new JSObject();
        ret.put("played", coordinator.playPattern(durations));
        call.resolve(ret);
    }

    @PluginMethod
    public void getAvailability(PluginCall call) {
        String provider = call.getString("provider", HapticCoordinator.PROVIDER_ANDROID);
        JSObject ret = new JSObject();
        ret.put("provider", provider);
        ret.put("implemented", coordinator.isProviderImplemented(provider));
        ret.put("available", coordinator.isProviderAvailable(provider));
        ret.put("reason", coordinator.getProviderReason(provider));
        call.resolve(ret);
    }

    @PluginMethod
    public void stop(PluginCall call) {
        coordinator.stop();
        call.resolve();
    }

    @Override
    protected void handleOnDestroy() {
        if (coordinator != null) {
            coordinator.release();
        }
    }
}
