package com.elrenor.mindback;

import android.app.Application;

import com.getcapacitor.JSObject;
import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.annotation.CapacitorPlugin;

/**
 * Starts the Tiny request signer from the web layer for the given API host. Debug builds start it
 * only with TINY_DEBUG_INIT.
 */
@CapacitorPlugin(name = "Tiny")
public class TinyPlugin extends Plugin {

    @PluginMethod
    public void initialize(PluginCall call) {
        String apiHost = call.getString("apiHost", "");
        if (!BuildConfig.DEBUG || BuildConfig.TINY_DEBUG_INIT) {
            TinyManager.initialize((Application) getContext().getApplicationContext(), apiHost);
        }
        JSObject result = new JSObject();
        result.put("initialized", TinyManager.isInitialized());
        call.resolve(result);
    }
}
