package com.elrenor.mindback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.net.Uri;

import com.getcapacitor.JSObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class MindbackDeepLinkPluginTest {

    @Test
    public void linksReachTheWebLayerOnceAndAreKeptUntilAcknowledged() throws Exception {
        // A cold start hands the link over before the plugin has loaded.
        Intent launch = new Intent(Intent.ACTION_VIEW, Uri.parse("mindback://history?id=7&_dl=push"));
        MindbackDeepLinkPlugin.handleIntent(launch, "activity.onCreate");
        PluginHost host = PluginHost.start(MindbackDeepLinkPlugin.class);
        JSObject last = host.call("MindbackDeepLink", "getLastLink", new JSObject()).getJSObject("data").getJSObject("data");
        assertEquals("mindback://history?id=7", last.getString("url"));
        assertEquals("activity.onCreate", last.getString("source"));

        AtomicReference<JSObject> event = listen(host);
        host.call("MindbackDeepLink", "notifyWebDeepLinkReady", new JSObject());
        assertEquals("mindback://history?id=7", PluginHost.await(event).getJSObject("data").getString("url"));

        host.call("MindbackDeepLink", "acknowledgeConsumed", new JSObject());
        assertNull(host.call("MindbackDeepLink", "getLastLink", new JSObject()).getJSObject("data").optJSONObject("data"));
        // onResume sees the same intent again: it is not sent twice once acknowledged.
        MindbackDeepLinkPlugin.handleIntent(launch, "activity.onResume");
        assertNull(host.call("MindbackDeepLink", "getLastLink", new JSObject()).getJSObject("data").optJSONObject("data"));

        event = listen(host);
        Intent extraOnly = new Intent().putExtra("target", "mindback://quickRecord");
        MindbackDeepLinkPlugin.handleIntent(extraOnly, "activity.onNewIntent");
        host.settle();
        JSObject opened = PluginHost.await(event).getJSObject("data");
        assertEquals("mindback://quickRecord", opened.getString("url"));
        assertEquals("activity.onNewIntent", opened.getString("source"));
        assertFalse(opened.has("rawPayload") && !opened.isNull("rawPayload"));
    }

    /** A web listener for deepLinkOpen, added as the web layer adds it. */
    private static AtomicReference<JSObject> listen(PluginHost host) {
        AtomicReference<JSObject> event = host.send("MindbackDeepLink", "addListener",
                PluginHost.args("eventName", "deepLinkOpen"));
        host.settle();
        return event;
    }
}
