// Stand-in for the R1 ("red core") web SDK, which can't be had here: no published artifact; called members only.
package com.xiaohongshu.web.sdk.webkit;

import android.net.Uri;
import java.util.LinkedHashMap;
import java.util.Map;

/** In-memory cookie jar keyed by host: name=value pairs, sent back as "a=1; b=2". */
public class CookieManager {
    private static final CookieManager INSTANCE = new CookieManager();
    private final Map<String, Map<String, String>> jar = new LinkedHashMap<>();
    private boolean accept = true;

    public static CookieManager getInstance() { return INSTANCE; }

    public synchronized void setAcceptCookie(boolean accept) { this.accept = accept; }

    public synchronized void setAcceptThirdPartyCookies(WebView webView, boolean accept) {}

    public synchronized void setCookie(String url, String value, ValueCallback<Boolean> callback) {
        String host = url == null ? null : Uri.parse(url).getHost();
        boolean ok = accept && host != null && value != null && value.contains("=");
        if (ok) {
            String pair = value.split(";", 2)[0];
            int eq = pair.indexOf("=");
            Map<String, String> cookies = jar.get(host);
            if (cookies == null) jar.put(host, cookies = new LinkedHashMap<>());
            cookies.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
        }
        if (callback != null) callback.onReceiveValue(ok);
    }

    public synchronized String getCookie(String url) {
        Map<String, String> cookies = url == null ? null : jar.get(Uri.parse(url).getHost());
        if (cookies == null || cookies.isEmpty()) return null;
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : cookies.entrySet()) {
            if (sb.length() > 0) sb.append("; ");
            sb.append(e.getKey()).append("=").append(e.getValue());
        }
        return sb.toString();
    }

    public synchronized void removeAllCookies(ValueCallback<Boolean> callback) {
        boolean had = !jar.isEmpty();
        jar.clear();
        if (callback != null) callback.onReceiveValue(had);
    }

    public void flush() {}
}
