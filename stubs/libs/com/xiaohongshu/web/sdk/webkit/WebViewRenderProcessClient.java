// Stand-in for the R1 ("red core") web SDK, which can't be had here: no published artifact; called members only.
package com.xiaohongshu.web.sdk.webkit;

public interface WebViewRenderProcessClient {
    void onRenderProcessUnresponsive(WebView view, WebViewRenderProcess renderProcess);

    void onRenderProcessResponsive(WebView view, WebViewRenderProcess renderProcess);
}
