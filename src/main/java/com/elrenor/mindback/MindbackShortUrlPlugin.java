package com.elrenor.mindback;

import com.getcapacitor.JSObject;
import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.annotation.CapacitorPlugin;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Expands a short link: follows its HTTP redirects and returns the URL they end at, which may be
 * a mindback:// deep link.
 */
@CapacitorPlugin(name = "MindbackShortUrl")
public class MindbackShortUrlPlugin extends Plugin {
    private static final int MAX_REDIRECTS = 5;
    private static final int TIMEOUT_MS = 10000;

    @PluginMethod
    public void expand(PluginCall call) {
        String url = call.getString("url");
        if (!NativeBrowserUrlGuard.isHttpOrHttps(url)) {
            call.reject("url must be http or https");
            return;
        }
        try {
            JSObject ret = new JSObject();
            ret.put("url", expand(url.trim()));
            call.resolve(ret);
        } catch (IOException error) {
            call.reject("Failed to expand short url: " + error.getMessage(), error);
        }
    }

    private static String expand(String url) throws IOException {
        String current = url;
        for (int i = 0; i <= MAX_REDIRECTS; i++) {
            HttpURLConnection connection = (HttpURLConnection) new URL(current).openConnection();
            connection.setInstanceFollowRedirects(false);
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            try {
                int code = connection.getResponseCode();
                String location = connection.getHeaderField("Location");
                if (code < 300 || code >= 400 || location == null) {
                    return current;
                }
                // A redirect to another scheme (a deep link) ends the chain: it is the link itself.
                if (android.net.Uri.parse(location).getScheme() != null
                        && !NativeBrowserUrlGuard.isHttpOrHttps(location)) {
                    return location;
                }
                current = new URL(new URL(current), location).toString();
            } finally {
                connection.disconnect();
            }
        }
        throw new IOException("too many redirects");
    }
}
