package com.elrenor.mindback;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * JSON calls to the app's API at https://&lt;intercept host&gt;&lt;path&gt; through the shared
 * native client.
 */
public final class NativeApiClient {
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private NativeApiClient() {}

    public static final class ApiResult {
        public final int statusCode;
        public final boolean ok;
        public final String body;

        ApiResult(int statusCode, boolean ok, String body) {
            this.statusCode = statusCode;
            this.ok = ok;
            this.body = body;
        }
    }

    /** Throws when the client or the host is not set up, or the call itself fails. */
    public static ApiResult post(String path, String jsonBody, Map<String, String> headers, long timeoutMs)
        throws IOException {
        OkHttpClient client = NativeHttpClientManager.getClient();
        String host = SecurityHelper.getInterceptHost();
        if (client == null || host.isEmpty()) {
            throw new IllegalStateException("Native API client is not ready");
        }
        HttpUrl url = HttpUrl.get("https://" + host + path).newBuilder()
            .port(NativeHttpClientManager.apiPort())
            .build();
        Request.Builder request = new Request.Builder().url(url).post(RequestBody.create(JSON, jsonBody));
        for (Map.Entry<String, String> header : headers.entrySet()) {
            request.header(header.getKey(), header.getValue());
        }
        OkHttpClient timed = client.newBuilder().callTimeout(timeoutMs, TimeUnit.MILLISECONDS).build();
        try (Response response = timed.newCall(request.build()).execute()) {
            ResponseBody body = response.body();
            return new ApiResult(response.code(), response.isSuccessful(), body == null ? "" : body.string());
        }
    }
}
