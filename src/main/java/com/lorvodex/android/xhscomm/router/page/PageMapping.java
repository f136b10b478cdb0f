/*
 * Binds one route format to a Page class: the constructor parses the format into a Path, match
 * tests incoming paths against it, and createPageInstance gathers argument-segment values and
 * query parameters and passes them to PageCreator.
 */
package com.lorvodex.android.xhscomm.router.page;

import android.net.Uri;
import android.os.Bundle;

import com.lorvodex.android.xhscomm.router.Path;
import com.lorvodex.android.xhscomm.router.UriCompact;

import java.util.HashMap;

/**
 * PageMapping维护单个页面跳转格式碎片和页面Class之间的关系
 */
public class PageMapping {
    private final String format;
    private final Class<? extends Page> pageClass;
    private final Path formatPath;

    public PageMapping(String format, Class<? extends Page> pageClass) {
        this.format = format;
        this.pageClass = pageClass;

        if (format.toLowerCase().contains("://")) {
            this.formatPath = Path.create(Uri.parse(format));
        } else {
            this.formatPath = Path.create(Uri.parse("helper://" + format));
        }
    }

    public boolean match(Path path) {
        if (formatPath.isHttp()) {
            return Path.match(formatPath, path);
        } else {
            // For non-http formats, both sides skip their first Path node before comparing.
            return Path.match(formatPath.next(), path.next());
        }
    }

    public int formatPathLength() {
        return formatPath.length();
    }

    /**
     * 由路径中的参数和query参数创建Page实例
     */
    public Page createPageInstance(Uri uri, Bundle bundle) {
        HashMap<String, String> params = new HashMap<>();
        Path format = formatPath.next();
        Path path = Path.create(uri).next();
        // Walks format and path nodes in step and stops at the shorter one; each argument node in
        // the format takes the path value at the same position.
        while (format != null && path != null) {
            if (format.isArgument()) {
                params.put(format.argument(), path.value());
            }
            format = format.next();
            path = path.next();
        }

        // Query parameters go in last, so a query key equal to an argument name overwrites the
        // path value.
        params.putAll(UriCompact.splitQueryParameters(uri));

        return PageCreator.INSTANCE.create(uri, params, bundle, pageClass);
    }

    public Class<? extends Page> getPageClass() {
        return pageClass;
    }

    @Override
    public String toString() {
        return "PageMapping{" +
                "format='" + format + '\'' +
                ", pageClass=" + pageClass.getName() +
                '}';
    }
}
