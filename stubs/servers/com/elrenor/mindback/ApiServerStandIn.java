// Stand-in for the app's API server, which can't be had here: serves, over TLS on 127.0.0.1, the
// mood send endpoint with its per-chat sequence rules and the system config endpoint.
package com.elrenor.mindback;

import android.net.Uri;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

/**
 * Send rules: a request without a sid in xy-common-params gets HTTP 401. Per chat the server keeps the last acknowledged clientSeq: the next one is
 * stored (ACK, with a new globalSeq), a messageId already stored answers DUPLICATED with the stored
 * copy, a later clientSeq OUT_OF_ORDER and an earlier one NEED_REVISE_CLIENT_SEQ.
 * Config rules: the full set and its hash, or an empty batch when the caller's hash is current.
 */
final class ApiServerStandIn extends Dispatcher implements AutoCloseable {
    static final String SEND_PATH = "/api/mindback/v1/profile/chat/send_mindback_message";
    static final String CONFIG_PATH = "/sns/v2/system_service/config";

    private final MockWebServer server = new MockWebServer();
    private final Map<Long, Long> lastAckClientSeq = new HashMap<>();
    private final Map<String, JSONObject> stored = new HashMap<>();
    private final AtomicLong globalSeq = new AtomicLong();
    private final Map<String, String> configs = new TreeMap<>();

    /** One certificate authority per run: the app's client, built once, keeps trusting it. */
    private static final HeldCertificate CA = new HeldCertificate.Builder().certificateAuthority(0).build();
    private static final HandshakeCertificates CERTIFICATES = new HandshakeCertificates.Builder()
        .heldCertificate(new HeldCertificate.Builder()
            .addSubjectAlternativeName("app-host.example")
            .addSubjectAlternativeName("*.app-host.example")
            .signedBy(CA)
            .build())
        .build();

    /**
     * Starts on 127.0.0.1 with a certificate for the app's host family, and points the app's
     * client at it through the mindback.api.server and mindback.api.ca properties.
     */
    ApiServerStandIn() throws IOException {
        server.useHttps(CERTIFICATES.sslSocketFactory(), false);
        server.setDispatcher(this);
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        File pem = File.createTempFile("mindback-api-ca", ".pem");
        pem.deleteOnExit();
        try (Writer writer = new FileWriter(pem)) {
            writer.write(CA.certificatePem());
        }
        System.setProperty("mindback.api.server", "127.0.0.1:" + server.getPort());
        System.setProperty("mindback.api.ca", pem.getAbsolutePath());
    }

    /** How long each answer waits, for the client's timeout. */
    volatile long answerDelayMs;

    synchronized void putConfig(String key, String value) {
        configs.put(key, value);
    }

    RecordedRequest takeRequest() throws InterruptedException {
        return server.takeRequest(5, java.util.concurrent.TimeUnit.SECONDS);
    }

    int requestCount() {
        return server.getRequestCount();
    }

    @Override
    public void close() throws IOException {
        server.shutdown();
    }

    @Override
    public synchronized MockResponse dispatch(RecordedRequest request) {
        try {
            Thread.sleep(answerDelayMs);
            String path = request.getRequestUrl().encodedPath();
            if (SEND_PATH.equals(path) && "POST".equals(request.getMethod())) return send(request);
            if (CONFIG_PATH.equals(path) && "GET".equals(request.getMethod())) return config(request);
            return new MockResponse().setResponseCode(404);
        } catch (Exception exception) {
            return new MockResponse().setResponseCode(400).setBody(String.valueOf(exception.getMessage()));
        }
    }

    private MockResponse send(RecordedRequest request) throws Exception {
        String commonParams = request.getHeader("xy-common-params");
        String sid = commonParams == null ? null
            : Uri.parse("https://x.invalid/?" + commonParams).getQueryParameter("sid");
        if (sid == null || sid.isEmpty()) {
            return new MockResponse().setResponseCode(401);
        }
        JSONObject body = new JSONObject(request.getBody().readUtf8());
        long chatId = body.getLong("chatId");
        long clientSeq = body.getLong("clientSeq");
        String messageId = body.getString("messageId");
        long lastAck = lastAckClientSeq.containsKey(chatId) ? lastAckClientSeq.get(chatId) : 0L;
        JSONObject data;
        boolean success = true;
        JSONObject copy = stored.get(chatId + "/" + messageId);
        if (copy != null) {
            data = new JSONObject(copy.toString()).put("acceptCode", "DUPLICATED");
        } else if (clientSeq == lastAck + 1) {
            lastAck = clientSeq;
            lastAckClientSeq.put(chatId, lastAck);
            data = new JSONObject()
                .put("globalSeq", globalSeq.incrementAndGet())
                .put("clientSeq", clientSeq)
                .put("createTime", System.currentTimeMillis())
                .put("content", body.getString("message"));
            stored.put(chatId + "/" + messageId, data);
            data = new JSONObject(data.toString()).put("acceptCode", "ACK");
        } else {
            success = false;
            data = new JSONObject().put("acceptCode",
                clientSeq > lastAck ? "OUT_OF_ORDER" : "NEED_REVISE_CLIENT_SEQ");
        }
        data.put("lastAckClientSeq", lastAck);
        return json(new JSONObject().put("code", 0).put("success", success).put("data", data));
    }

    private MockResponse config(RecordedRequest request) throws Exception {
        String hash = Integer.toHexString(configs.hashCode());
        boolean current = hash.equals(request.getRequestUrl().queryParameter("config_hash"));
        JSONObject values = new JSONObject();
        if (!current) {
            for (Map.Entry<String, String> entry : configs.entrySet()) values.put(entry.getKey(), entry.getValue());
        }
        JSONObject data = new JSONObject()
            .put("configs", values)
            .put("config_hash", hash)
            .put("delete", new JSONArray())
            .put("batch_update", current);
        return json(new JSONObject().put("code", 0).put("success", true).put("data", data));
    }

    private static MockResponse json(JSONObject body) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body.toString());
    }
}
