package com.elrenor.mindback;

import android.content.Context;
import android.content.SharedPreferences;

import com.getcapacitor.JSObject;
import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.annotation.CapacitorPlugin;

/** Keeps whether the user accepted the privacy policy, across launches. */
@CapacitorPlugin(name = "PrivacyGate")
public class PrivacyGatePlugin extends Plugin {
    private static final String PREFS = "mindback_privacy_gate";
    private static final String KEY_ACCEPTED = "privacyAccepted";

    @PluginMethod
    public void getStatus(PluginCall call) {
        JSObject ret = new JSObject();
        ret.put("accepted", prefs().getBoolean(KEY_ACCEPTED, false));
        call.resolve(ret);
    }

    @PluginMethod
    public void setAccepted(PluginCall call) {
        boolean accepted = call.getBoolean("accepted", false);
        prefs().edit().putBoolean(KEY_ACCEPTED, accepted).apply();
        JSObject ret = new JSObject();
        ret.put("accepted", accepted);
        call.resolve(ret);
    }

    private SharedPreferences prefs() {
        return getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
