package com.elrenor.mindback;

import android.app.Application;

import com.getcapacitor.JSObject;
import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.annotation.CapacitorPlugin;

/**
 * Starts the Shield request guard from the web layer. Debug builds start it only with
 * SHIELD_DEBUG_INIT.
 */
@CapacitorPlugin(name = "Shield")
public class ShieldPlugin extends Plugin {

    @PluginMethod
    public void initialize(PluginCall call) {
        if (!BuildConfig.DEBUG || BuildConfig.SHIELD_DEBUG_INIT) {
            ShieldManager.initialize((Application) getContext().getApplicationContext());
        }
        JSObject result = new JSObject();
        result.put("initialized", ShieldManager.isInitialized());
        call.resolve(result);
    }
}
