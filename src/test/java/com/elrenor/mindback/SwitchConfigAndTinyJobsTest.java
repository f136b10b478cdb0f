package com.elrenor.mindback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.getcapacitor.JSObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * SwitchConfig and Tiny from the web layer; the switches come from the API server stand-in that
 * serves the intercept host over TLS on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class SwitchConfigAndTinyJobsTest {
    private static final String HOST = "api.app-host.example";
    private ApiServerStandIn server;

    @Before
    public void start() throws Exception {
        server = new ApiServerStandIn();
    }

    @After
    public void stop() throws Exception {
        server.close();
    }

    @Test
    public void switchConfigRefreshFetchesTheSwitchesUnguarded() throws Exception {
        server.putConfig("mood_widget_enabled", "true");
        PluginHost switches = PluginHost.start(SwitchConfigPlugin.class);
        JSObject refreshed = switches.call("SwitchConfig", "refresh", new JSObject().put("apiHost", HOST));
        assertEquals("true", refreshed.getJSObject("data").getJSObject("switches").getString("mood_widget_enabled"));
        assertTrue(switches.call("SwitchConfig", "getSwitch",
            new JSObject().put("key", "mood_widget_enabled")).getJSObject("data").getBoolean("value"));
        // The system config path is outside Shield's guard.
        assertNull(server.takeRequest().getHeader("X-Shield-Stand-In"));

        // Unchanged hash: an empty batch keeps the switches.
        switches.call("SwitchConfig", "refresh", new JSObject().put("apiHost", HOST));
        assertTrue(switches.call("SwitchConfig", "getSwitch",
            new JSObject().put("key", "mood_widget_enabled")).getJSObject("data").getBoolean("value"));
    }

    @Test
    public void tinyInitializeStopsAtItsHiddenLibraryName() throws Exception {
        // Tiny's library name is one of its hidden strings: ReLinker refuses the empty name.
        assertEquals(false, PluginHost.start(TinyPlugin.class).call("Tiny", "initialize",
            new JSObject().put("apiHost", HOST)).getJSObject("data").getBoolean("initialized"));
    }
}
