package com.lorvodex.shield.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class XhsHttpInterceptorTest {

    @Test
    public void guardedRequestGoesToTheSignerAndOthersPassUnchanged() throws Exception {
        Shield.initialize(RuntimeEnvironment.getApplication(), "device-1", 1, false, null,
                new ShieldNativeStandIn());
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(XhsHttpInterceptor.newInstance("main",
                        request -> request.url().encodedPath().startsWith("/api/")))
                .build();
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse().setBody("guarded"));
            server.enqueue(new MockResponse().setBody("open"));

            assertEquals("guarded", client.newCall(new Request.Builder()
                    .url(server.url("/api/note")).build()).execute().body().string());
            assertEquals("open", client.newCall(new Request.Builder()
                    .url(server.url("/static/a.png")).header("Accept", "image/png").build())
                    .execute().body().string());

            RecordedRequest guarded = server.takeRequest();
            assertEquals("main", guarded.getHeader("X-Shield-Stand-In"));
            RecordedRequest open = server.takeRequest();
            assertEquals("/static/a.png", open.getPath());
            assertEquals("image/png", open.getHeader("Accept"));
            assertNull(open.getHeader("X-Shield-Stand-In"));
        }
    }
}
