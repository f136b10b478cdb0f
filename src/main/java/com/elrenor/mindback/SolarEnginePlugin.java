package com.elrenor.mindback;

import com.getcapacitor.JSObject;
import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.annotation.CapacitorPlugin;
import com.solarengine.sdk.SolarEngine;

/** Install attribution: starts the SolarEngine SDK with the app key and reports events to it. */
@CapacitorPlugin(name = "SolarEngine")
public class SolarEnginePlugin extends Plugin {

    @PluginMethod
    public void initialize(PluginCall call) {
        SolarEngine.initialize(getContext().getApplicationContext(), BuildConfig.SOLAR_ENGINE_APP_KEY);
        JSObject ret = new JSObject();
        ret.put("initialized", SolarEngine.isInitialized());
        call.resolve(ret);
    }

    @PluginMethod
    public void track(PluginCall call) {
        String eventName = call.getString("eventName");
        if (eventName == null || eventName.isEmpty()) {
            call.reject("eventName is required");
            return;
        }
        if (!SolarEngine.isInitialized()) {
            call.reject("SolarEngine is not initialized");
            return;
        }
        SolarEngine.track(eventName, call.getObject("properties", new JSObject()));
        call.resolve();
    }
}
