package com.elrenor.mindback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.getcapacitor.JSObject;
import com.solarengine.sdk.SolarEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SolarEnginePluginTest {

    @Test
    public void eventsAreReportedOnlyAfterInitializeWithTheAppKey() throws Exception {
        PluginHost host = PluginHost.start(SolarEnginePlugin.class);
        JSObject early = host.call("SolarEngine", "track", PluginHost.args("eventName", "open"));
        assertEquals("SolarEngine is not initialized", early.getJSObject("error").getString("message"));

        assertTrue(host.call("SolarEngine", "initialize", new JSObject()).getJSObject("data").getBoolean("initialized"));
        host.call("SolarEngine", "track", PluginHost.args("eventName", "register", "properties", PluginHost.args("via", "wechat")));
        assertEquals("register {\"via\":\"wechat\"}", SolarEngine.trackedEvents().get(SolarEngine.trackedEvents().size() - 1));
    }
}
