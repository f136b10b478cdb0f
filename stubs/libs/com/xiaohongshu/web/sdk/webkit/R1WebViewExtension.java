// Stand-in for the R1 ("red core") web SDK, which can't be had here: no published artifact; called members only.
package com.xiaohongshu.web.sdk.webkit;

import com.xiaohongshu.web.sdk.external.interfaces.IEmbeddedWidgetClientFactory;
import java.util.LinkedHashMap;
import java.util.Map;

/** Per-view extras: embedded-widget tags and the JS code cache. */
public class R1WebViewExtension {
    final Map<String, IEmbeddedWidgetClientFactory> widgets = new LinkedHashMap<>();
    String codeCacheDir;
    boolean codeCacheEnabled;

    public boolean registerEmbeddedWidget(String[] tagNames, IEmbeddedWidgetClientFactory factory) {
        if (tagNames == null || tagNames.length == 0 || factory == null) return false;
        for (String tag : tagNames) widgets.put(tag.toLowerCase(), factory);
        return true;
    }

    public void setJsCodeCacheEnable(String dir, boolean enable) {
        codeCacheDir = dir;
        codeCacheEnabled = enable;
    }
}
