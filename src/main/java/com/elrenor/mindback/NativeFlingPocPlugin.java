package com.elrenor.mindback;

import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.annotation.CapacitorPlugin;

/** Turns MainActivity's native fling handling (FlingInterceptController) on or off. */
@CapacitorPlugin(name = "NativeFlingPoc")
public class NativeFlingPocPlugin extends Plugin {

    @PluginMethod
    public void setEnabled(PluginCall call) {
        boolean enabled = call.getBoolean("enabled", false);
        MainActivity activity = mainActivity(call);
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(() -> {
            activity.setNativeFlingPocEnabled(enabled);
            call.resolve();
        });
    }

    @PluginMethod
    public void cancel(PluginCall call) {
        MainActivity activity = mainActivity(call);
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(() -> {
            activity.cancelNativeFlingPoc();
            call.resolve();
        });
    }

    private MainActivity mainActivity(PluginCall call) {
        if (!(getActivity() instanceof MainActivity)) {
            call.reject("MainActivity unavailable");
            return null;
        }
        return (MainActivity) getActivity();
    }
}
