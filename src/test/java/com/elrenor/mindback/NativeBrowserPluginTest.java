package com.elrenor.mindback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.getcapacitor.JSObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NativeBrowserPluginTest {

    @Test
    public void openStartsTheInAppBrowserWithThePageOptions() throws Exception {
        PluginHost host = PluginHost.start(NativeBrowserPlugin.class);
        assertFalse(host.call("NativeBrowser", "open", new JSObject()).getBoolean("success"));

        JSObject options = PluginHost.args("url", " https://h5.app-host.example/a ", "bridgeEnabled", true,
                "bridgeData", PluginHost.args("token", "t1"), "title", "活动", "isDarkMode", true,
                "clearHistoryOnPageFinished", true, "debugTraceId", "trace-1");
        assertTrue(host.call("NativeBrowser", "open", options).getBoolean("success"));
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(NativeBrowserActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://h5.app-host.example/a", intent.getStringExtra("url"));
        assertTrue(intent.getBooleanExtra("bridgeEnabled", false));
        assertEquals("{\"token\":\"t1\"}", intent.getStringExtra("bridgeData"));
        assertEquals("活动", intent.getStringExtra("title"));
        assertTrue(intent.getBooleanExtra("isDarkMode", false));
        assertFalse(intent.getBooleanExtra("fullscreen", true));
        assertTrue(intent.getBooleanExtra("clearHistoryOnPageFinished", false));
        assertEquals("trace-1", intent.getStringExtra("debugTraceId"));
    }
}
