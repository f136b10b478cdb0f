package com.elrenor.mindback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.getcapacitor.JSArray;
import com.getcapacitor.JSObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NativeHapticPluginTest {

    @Test
    public void effectsPlayOnTheWebViewAndVendorProvidersFallBack() throws Exception {
        PluginHost host = PluginHost.start(NativeHapticPlugin.class);
        JSObject auto = host.call("NativeHaptic", "play", PluginHost.args("effect", "click")).getJSObject("data");
        assertTrue(auto.getBoolean("played"));
        assertEquals("android", auto.getString("provider"));

        // Not a Xiaomi device: the requested provider is missing and android plays instead.
        JSObject fallback = host.call("NativeHaptic", "play", PluginHost.args("effect", "success", "provider", "xiaomi"))
                .getJSObject("data");
        assertTrue(fallback.getBoolean("fallback"));
        assertEquals("xiaomi", fallback.getString("requestedProvider"));
        JSObject strict = host.call("NativeHaptic", "play",
                PluginHost.args("effect", "success", "provider", "xiaomi", "fallback", false)).getJSObject("data");
        assertFalse(strict.getBoolean("played"));
        assertEquals("device_not_supported", strict.getString("reason"));
        assertFalse(host.call("NativeHaptic", "play", PluginHost.args("effect", "rumble")).getBoolean("success"));

        JSObject xiaomi = host.call("NativeHaptic", "getAvailability", PluginHost.args("provider", "xiaomi")).getJSObject("data");
        assertTrue(xiaomi.getBoolean("implemented"));
        assertFalse(xiaomi.getBoolean("available"));
        JSArray pattern = new JSArray();
        pattern.put(20);
        pattern.put(40);
        assertTrue(host.call("NativeHaptic", "playPattern", PluginHost.args("pattern", pattern)).getJSObject("data").getBoolean("played"));
    }
}
