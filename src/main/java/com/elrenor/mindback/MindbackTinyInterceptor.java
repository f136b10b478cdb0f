package com.elrenor.mindback;

import com.lorvodex.shield.http.Predicate;
import com.lorvodex.skynet.client.XYOkHttpInterceptor;
import com.lorvodex.tiny.Tiny;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

/**
 * Adds Tiny's signing headers to the requests the predicate picks. Before Tiny is ready it signs
 * nothing and the request goes on unchanged.
 */
final class MindbackTinyInterceptor implements XYOkHttpInterceptor {
    private final Predicate<Request> needSign;

    MindbackTinyInterceptor(Predicate<Request> needSign) {
        this.needSign = needSign;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        if (!needSign.test(request)) {
            return chain.proceed(request);
        }
        byte[] body = null;
        RequestBody requestBody = request.body();
        if (requestBody != null) {
            Buffer buffer = new Buffer();
            requestBody.writeTo(buffer);
            body = buffer.readByteArray();
        }
        Map<String, String> headers = Tiny.sign(request.method(), request.url().toString(), body);
        if (headers == null || headers.isEmpty()) {
            return chain.proceed(request);
        }
        Request.Builder signed = request.newBuilder();
        for (Map.Entry<String, String> header : headers.entrySet()) {
            signed.header(header.getKey(), header.getValue());
        }
        return chain.proceed(signed.build());
    }
}
