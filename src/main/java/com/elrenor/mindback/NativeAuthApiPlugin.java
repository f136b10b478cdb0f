package com.elrenor.mindback;

import android.app.Application;
import android.net.Uri;

import com.getcapacitor.JSObject;
import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.annotation.CapacitorPlugin;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Native API calls for the web layer: signed and guarded through NativeApiClient, carrying the
 * session of SecureCredentialStore as the sid of the xy-common-params header.
 */
@CapacitorPlugin(name = "NativeAuthApi")
public class NativeAuthApiPlugin extends Plugin {
    private static final long DEFAULT_TIMEOUT_MS = 10000L;

    /**
     * post({apiHost, path, body, headers?, commonParams?, timeoutMs?}) resolves
     * {statusCode, ok, body} for any HTTP answer and rejects when the call cannot be made.
     */
    @PluginMethod
    public void post(PluginCall call) {
        String apiHost = call.getString("apiHost", "");
        String path = call.getString("path", "");
        if (!path.startsWith("/")) {
            call.reject("path is required");
            return;
        }
        String session = SecureCredentialStore.getSession(getContext());
        if (session.isEmpty()) {
            call.reject("session is required");
            return;
        }
        try {
            if (NativeHttpClientManager.startFor((Application) getContext().getApplicationContext(), apiHost) == null) {
                call.reject("native client unavailable");
                return;
            }
        } catch (IllegalArgumentException invalidHost) {
            call.reject(invalidHost.getMessage());
            return;
        }

        Map<String, String> headers = new LinkedHashMap<>();
        JSObject given = call.getObject("headers", new JSObject());
        for (Iterator<String> names = given.keys(); names.hasNext(); ) {
            String name = names.next();
            headers.put(name, given.optString(name));
        }
        headers.put("xy-common-params", withSession(call.getString("commonParams", ""), session));
        try {
            NativeApiClient.ApiResult result = NativeApiClient.post(path,
                call.getString("body", "{}"),
                headers,
                call.getData().optLong("timeoutMs", DEFAULT_TIMEOUT_MS));
            JSObject response = new JSObject();
            response.put("statusCode", result.statusCode);
            response.put("ok", result.ok);
            response.put("body", result.body);
            call.resolve(response);
        } catch (Exception exception) {
            call.reject("request failed: " + exception.getMessage(), exception);
        }
    }

    /** The query string with any sid dropped and the stored session appended as sid. */
    private static String withSession(String commonParams, String session) {
        Uri uri = Uri.parse("https://mindback.invalid/?" + commonParams);
        Uri.Builder builder = new Uri.Builder();
        for (String name : uri.getQueryParameterNames()) {
            if (!name.isEmpty() && !"sid".equals(name)) builder.appendQueryParameter(name, uri.getQueryParameter(name));
        }
        return builder.appendQueryParameter("sid", session).build().getEncodedQuery();
    }
}
