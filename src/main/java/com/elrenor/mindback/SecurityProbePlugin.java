/*
 * Registers a SecurityProbe plugin whose probe method always rejects the call with a message
 * saying it is available only in debug builds.
 */
package com.elrenor.mindback;

import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.annotation.CapacitorPlugin;

@CapacitorPlugin(name = "SecurityProbe")
public class SecurityProbePlugin extends Plugin {
    private static final String TAG = "SecurityProbePlugin";

    @PluginMethod
    public void probe(PluginCall call) {
        call.reject("SecurityProbe is only available in DEBUG builds");
    }
}
