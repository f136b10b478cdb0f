package com.elrenor.mindback;

import static com.elrenor.mindback.WidgetTestHost.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.getcapacitor.Bridge;
import com.getcapacitor.JSObject;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * NativeAuthApi from the web layer, against the API server stand-in that serves the intercept host
 * over TLS on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class NativeAuthApiJobTest {
    private static final String HOST = "api.app-host.example";
    private ApiServerStandIn server;
    private Bridge bridge;

    @Before
    public void start() throws Exception {
        server = new ApiServerStandIn();
        bridge = WidgetTestHost.bridge(NativeAuthApiPlugin.class);
    }

    @After
    public void stop() throws Exception {
        server.close();
    }

    private JSONObject send(long clientSeq, String messageId) throws Exception {
        JSONObject body = new JSONObject().put("chatId", 42).put("messageId", messageId)
            .put("clientSeq", clientSeq).put("sendTime", 1000L).put("message", "{\"type\":\"mood\"}");
        JSObject result = WidgetTestHost.call(bridge, "NativeAuthApi", "post", new JSObject()
            .put("apiHost", HOST).put("path", ApiServerStandIn.SEND_PATH).put("body", body.toString())
            .put("commonParams", "platform=android&sid=old").put("headers", new JSObject().put("mindbacklanguage", "zh")));
        assertEquals(200, result.getInt("statusCode"));
        return new JSONObject(result.getString("body")).getJSONObject("data");
    }

    @Test
    public void authApiPostCarriesTheStoredSessionThroughShield() throws Exception {
        try {
            send(1, "m1");
            fail("posted without a session");
        } catch (AssertionError rejected) {
            assertTrue(rejected.getMessage().contains("session is required"));
        }
        SecureCredentialStore.healSession(app(), "sid-9");
        assertEquals("ACK", send(1, "m1").getString("acceptCode"));
        JSONObject duplicated = send(1, "m1");
        assertEquals("DUPLICATED", duplicated.getString("acceptCode"));
        assertEquals(1, duplicated.getLong("lastAckClientSeq"));
        assertEquals("OUT_OF_ORDER", send(3, "m3").getString("acceptCode"));

        server.takeRequest();
        RecordedRequest signed = server.takeRequest();
        assertEquals("platform=android&sid=sid-9", signed.getHeader("xy-common-params"));
        assertEquals("zh", signed.getHeader("mindbacklanguage"));
        assertEquals("main", signed.getHeader("X-Shield-Stand-In"));
        try {
            WidgetTestHost.call(bridge, "NativeAuthApi", "post", new JSObject()
                .put("apiHost", "127.0.0.1").put("path", ApiServerStandIn.SEND_PATH));
            fail("posted to a host outside the app's family");
        } catch (AssertionError rejected) {
            assertTrue(rejected.getMessage().contains("invalid api host"));
        }
    }

    @Test
    public void postSendsOnlyTheSessionWithoutCommonParamsAndKeepsTheGivenTimeout() throws Exception {
        SecureCredentialStore.healSession(app(), "sid-9");
        JSObject post = new JSObject().put("apiHost", HOST).put("path", "/api/none").put("body", "{}");
        assertEquals(404, WidgetTestHost.call(bridge, "NativeAuthApi", "post", post).getInt("statusCode"));
        assertEquals("sid=sid-9", server.takeRequest().getHeader("xy-common-params"));

        server.answerDelayMs = 2500;
        long start = System.currentTimeMillis();
        try {
            WidgetTestHost.call(bridge, "NativeAuthApi", "post", post.put("timeoutMs", 500));
            fail("answered after the timeout");
        } catch (AssertionError rejected) {
            assertTrue(rejected.getMessage().contains("request failed"));
        }
        assertTrue(System.currentTimeMillis() - start < 2000);
    }
}
