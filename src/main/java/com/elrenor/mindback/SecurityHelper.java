/*
 * Decides which outgoing OkHttp requests the signing and shield interceptors act on, and builds
 * those interceptors around that decision. needGuard accepts a request only when its host is the
 * API domain or one of its subdomains, its body is not multipart, and its URL lacks the system
 * config path. needApiRequestSign reuses the same rule. interceptHost is held separately and only
 * ever set to a lower-cased host that passes the same domain check.
 */
package com.elrenor.mindback;

import android.util.Log;

import com.lorvodex.shield.http.XhsHttpInterceptor;
import com.lorvodex.skynet.client.XYOkHttpInterceptor;

import java.util.Locale;

import okhttp3.Request;
import okhttp3.RequestBody;

public final class SecurityHelper {
    private static final String SHIELD_INTERCEPTOR_TOKEN = "main";
    private static final String SYSTEM_CONFIG_PATH = "/sns/v2/system_service/config";
    private static final String TAG = "SecurityHelper";

    /**
     * volatile so getInterceptHost sees the latest value without locking, while the synchronized
     * setter serializes writes.
     */
    private static volatile String interceptHost;

    private SecurityHelper() {}

    public static String getInterceptHost() {
        return interceptHost == null ? "" : interceptHost;
    }

    /**
     * Blank input is ignored silently, and a host outside the domain is logged and ignored, so the
     * previous value stays. For example, " API.App-Host.Example " is stored as
     * "api.app-host.example".
     */
    public static synchronized void setInterceptHost(String host) {
        if (host == null || host.trim().isEmpty()) {
            return;
        }
        String normalized = host.trim().toLowerCase(Locale.US);
        if (!matchesMindbackHost(normalized)) {
            Log.w(TAG, "Invalid intercept host, ignored: " + host);
            return;
        }
        interceptHost = normalized;
    }

    public static XYOkHttpInterceptor createTinyInterceptorForApiRequest() {
        return new MindbackTinyInterceptor(SecurityHelper::needApiRequestSign);
    }

    public static XhsHttpInterceptor createApiShieldInterceptor() {
        return XhsHttpInterceptor.newInstance(SHIELD_INTERCEPTOR_TOKEN, SecurityHelper::needGuard);
    }

    public static boolean needApiRequestSign(Request request) {
        return needGuard(request);
    }

    /**
     * A null request is never guarded, and multipart bodies such as multipart/form-data are
     * excluded by their content type.
     */
    public static boolean needGuard(Request request) {
        if (request == null) {
            return false;
        }

        RequestBody body = request.body();
        if (body != null && body.contentType() != null) {
            String contentType = body.contentType().toString().toLowerCase(Locale.US);
            if (contentType.contains("multipart")) {
                return false;
            }
        }

        String host = request.url().host().toLowerCase(Locale.US);
        String url = request.url().toString();
        // The path test runs on the full URL string, so it also matches when the path appears in a
        // query string.
        return matchesMindbackHost(host) && !url.contains(SYSTEM_CONFIG_PATH);
    }

    /**
     * Accepts the exact domain or a dot-prefixed suffix, so "api.app-host.example" passes while
     * "otherapp-host.example" fails.
     */
    private static boolean matchesMindbackHost(String host) {
        if (host == null || host.isEmpty()) {
            return false;
        }
        return host.equals("app-host.example") || host.endsWith(".app-host.example");
    }
}
