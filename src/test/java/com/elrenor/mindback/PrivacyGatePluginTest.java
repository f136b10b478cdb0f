package com.elrenor.mindback;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.getcapacitor.JSObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrivacyGatePluginTest {

    @Test
    public void acceptanceIsKeptAcrossPluginInstances() throws Exception {
        PluginHost host = PluginHost.start(PrivacyGatePlugin.class);
        assertFalse(host.call("PrivacyGate", "getStatus", new JSObject()).getJSObject("data").getBoolean("accepted"));
        host.call("PrivacyGate", "setAccepted", PluginHost.args("accepted", true));

        PluginHost again = PluginHost.start(PrivacyGatePlugin.class);
        assertTrue(again.call("PrivacyGate", "getStatus", new JSObject()).getJSObject("data").getBoolean("accepted"));
    }
}
