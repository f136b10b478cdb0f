/*
 * Capacitor bridge onto SecureCredentialStore: it returns the stored session string, stores it,
 * clears it, and offers a heal call that rewrites it. Store failures arrive as
 * IllegalStateException, or as IllegalArgumentException from heal, and are turned into call
 * rejections with the exception message. Only session lengths are logged.
 */
package com.elrenor.mindback;

import android.util.Log;

import com.getcapacitor.JSObject;
import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.annotation.CapacitorPlugin;

@CapacitorPlugin(name = "SecureCredential")
public class SecureCredentialPlugin extends Plugin {
    private static final String TAG = "SecureCredentialPlugin";

    @PluginMethod
    public void getSession(PluginCall call) {
        String session = SecureCredentialStore.getSession(getContext());
        JSObject result = new JSObject();
        result.put("session", session);
        // getSession yields an empty string, not null, when neither preference file holds a value.
        Log.d(TAG, "getSession length=" + session.length());
        call.resolve(result);
    }

    @PluginMethod
    public void setSession(PluginCall call) {
        String session = call.getString("session");
        // An empty session is rejected rather than stored; removing the value goes through
        // clearSession.
        if (session == null || session.isEmpty()) {
            call.reject("session is required");
            return;
        }

        try {
            SecureCredentialStore.setSession(getContext(), session);
            Log.d(TAG, "setSession length=" + session.length());
            call.resolve();
        } catch (IllegalStateException exception) {
            call.reject(exception.getMessage());
        }
    }

    @PluginMethod
    public void clearSession(PluginCall call) {
        SecureCredentialStore.clearSession(getContext());
        Log.d(TAG, "clearSession");
        call.resolve();
    }

    @PluginMethod
    public void healPersistSession(PluginCall call) {
        String session = call.getString("session");
        if (session == null || session.isEmpty()) {
            call.reject("session is required");
            return;
        }
        try {
            SecureCredentialStore.healSession(getContext(), session);
            Log.d(TAG, "healPersistSession length=" + session.length());
            call.resolve();
        } catch (IllegalStateException exception) {
            call.reject(exception.getMessage());
        } catch (IllegalArgumentException exception) {
            call.reject(exception.getMessage());
        }
    }
}
