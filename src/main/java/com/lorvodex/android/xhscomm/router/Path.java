/*
 * Turns a Uri into a singly linked chain of sections and compares chains section by section. The
 * head node holds the scheme plus "://", followed by one node for the host and one for each path
 * segment; match walks two chains in step and stops at the first mismatch.
 */
package com.lorvodex.android.xhscomm.router;

import android.net.Uri;
import android.text.TextUtils;

public class Path {

    private Path next;
    private final String value;

    private Path(String value) {
        this.value = value;
    }

    public static boolean match(Path from, Path to) {
        if (from == null || to == null) {
            return false;
        }

        while (from != null) {
            if (!from.match(to)) {
                return false;
            }
            from = from.next;
            to = to == null ? null : to.next;
        }
        return true;
    }

    public static Path create(Uri uri) {
        String scheme = "";
        String host = "";
        if (!TextUtils.isEmpty(uri.getScheme())) {
            scheme = uri.getScheme();
        }

        Path start = new Path(scheme + "://");
        String path = uri.getPath() == null ? "" : uri.getPath();
        if (path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }

        if (!TextUtils.isEmpty(uri.getHost())) {
            host = uri.getHost();
        }
        path = host + path;

        parse(start, path);
        return start;
    }

    private static void parse(Path start, String path) {
        // Without a host, "/a/b" splits into "", "a", "b", so the chain gets an empty section; an
        // empty path gives one empty section.
        String[] sections = path.split("/");
        Path pointer = start;
        for (String section : sections) {
            Path subpath = new Path(section);
            pointer.next = subpath;
            pointer = subpath;
        }
    }

    public Path next() {
        return next;
    }

    public int length() {
        Path pointer = this;
        int length = 1;
        while ((pointer = pointer.next) != null) {
            length++;
        }
        return length;
    }

    // Arguments (":name") and "*" match any section
    private boolean match(Path path) {
        return isArgument() || path != null && value.equals(path.value) || value.equalsIgnoreCase("*");
    }

    public boolean isArgument() {
        return value.startsWith(":");
    }

    public String argument() {
        return value.substring(1);
    }

    public String value() {
        return value;
    }

    public boolean isHttp() {
        String httpValue = value.toLowerCase();
        // Sections come from splitting on "/", so only a head node can hold "://", and this is
        // true only for a head built from an http or https scheme.
        return httpValue.startsWith("http://") || httpValue.startsWith("https://");
    }
}
