package com.elrenor.mindback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.getcapacitor.JSObject;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MindbackShortUrlPluginTest {

    @Test
    public void shortLinkExpandsThroughItsRedirectsToTheDeepLink() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse().setResponseCode(302).setHeader("Location", "/landing?id=9"));
            server.enqueue(new MockResponse().setResponseCode(301).setHeader("Location", "mindback://history?id=9"));
            server.enqueue(new MockResponse().setBody("plain page"));
            server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
            PluginHost host = PluginHost.start(MindbackShortUrlPlugin.class);

            JSObject expanded = host.call("MindbackShortUrl", "expand",
                    PluginHost.args("url", server.url("/s/abc").toString())).getJSObject("data");
            assertEquals("mindback://history?id=9", expanded.getString("url"));
            assertEquals("/s/abc", server.takeRequest().getPath());
            assertEquals("/landing?id=9", server.takeRequest().getPath());

            String page = server.url("/p").toString();
            assertEquals(page, host.call("MindbackShortUrl", "expand", PluginHost.args("url", page)).getJSObject("data").getString("url"));
            assertFalse(host.call("MindbackShortUrl", "expand", PluginHost.args("url", "mindback://x")).getBoolean("success"));
        }
    }
}
