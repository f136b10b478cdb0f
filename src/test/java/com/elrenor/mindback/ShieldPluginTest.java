package com.elrenor.mindback;

import static org.junit.Assert.assertTrue;

import com.getcapacitor.JSObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Shield started from the web layer, as MainActivity registers ShieldPlugin. */
@RunWith(RobolectricTestRunner.class)
public class ShieldPluginTest {

    @Test
    public void initializeFromJsStartsShield() throws Exception {
        JSObject result = PluginHost.start(ShieldPlugin.class).call("Shield", "initialize", new JSObject());
        assertTrue(result.getJSObject("data").getBoolean("initialized"));
        assertTrue(ShieldManager.isInitialized());
    }
}
