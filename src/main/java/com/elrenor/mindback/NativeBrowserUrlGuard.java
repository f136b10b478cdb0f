package com.elrenor.mindback;

import android.net.Uri;

import java.util.Locale;

/**
 * URL rules of the in-app browser: which URLs it may load, and which hosts get the H5 bridge.
 * The trusted hosts are the same family SecurityHelper signs for: app-host.example and its
 * subdomains.
 */
final class NativeBrowserUrlGuard {

    private NativeBrowserUrlGuard() {}

    /** True for an http or https URL with a host. */
    static boolean isHttpOrHttps(String url) {
        return host(url) != null;
    }

    /** True for an http(s) URL whose host is app-host.example or one of its subdomains. */
    static boolean isTrustedBridgeHost(String url) {
        String host = host(url);
        return host != null && (host.equals("app-host.example") || host.endsWith(".app-host.example"));
    }

    private static String host(String url) {
        if (url == null || url.trim().isEmpty()) {
            return null;
        }
        Uri uri = Uri.parse(url.trim());
        String scheme = uri.getScheme();
        String host = uri.getHost();
        if (scheme == null || host == null || host.isEmpty()) {
            return null;
        }
        scheme = scheme.toLowerCase(Locale.US);
        if (!scheme.equals("http") && !scheme.equals("https")) {
            return null;
        }
        return host.toLowerCase(Locale.US);
    }
}
