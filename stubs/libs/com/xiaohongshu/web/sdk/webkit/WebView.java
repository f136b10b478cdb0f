// Stand-in for the R1 ("red core") web SDK, which can't be had here: no published artifact; called members only.
package com.xiaohongshu.web.sdk.webkit;

import android.content.Context;
import android.widget.FrameLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * The R1 engine view. The engine renders nothing and runs no script here: the view keeps its
 * settings, clients, JS interfaces and navigation history, and reports each navigation to its
 * WebViewClient as a finished page.
 */
public class WebView extends FrameLayout {
    public static class HitTestResult {
        public int getType() { return 0; }

        public String getExtra() { return null; }
    }

    public class WebViewTransport {
        private WebView webView;

        public synchronized void setWebView(WebView webView) { this.webView = webView; }

        public synchronized WebView getWebView() { return webView; }
    }

    private final WebSettings settings;
    private final R1WebViewExtension extension = new R1WebViewExtension();
    private final Map<String, Object> jsInterfaces = new HashMap<>();
    private final Map<String, String[]> httpAuth = new HashMap<>();
    private final List<WebHistoryItem> history = new ArrayList<>();
    private int index = -1;
    private int progress;
    private WebViewClient webViewClient = new WebViewClient();
    private WebChromeClient webChromeClient;
    private boolean destroyed;

    public WebView(Context context) {
        super(context);
        settings = new WebSettings(context);
    }

    public static void setWebContentsDebuggingEnabled(boolean enabled) {}

    public static void setDataDirectorySuffix(String suffix) {}

    public static void enableSlowWholeDocumentDraw() {}

    public WebSettings getSettings() { return settings; }

    public WebViewClient getWebViewClient() { return webViewClient; }

    public void setWebViewClient(WebViewClient client) { webViewClient = client == null ? new WebViewClient() : client; }

    public WebChromeClient getWebChromeClient() { return webChromeClient; }

    public void setWebChromeClient(WebChromeClient client) { webChromeClient = client; }

    public R1WebViewExtension getR1WebViewExtension() { return extension; }

    public boolean isR1Core() { return true; }

    public void loadUrl(String url) { loadUrl(url, null); }

    public void loadUrl(String url, Map<String, String> headers) {
        if (destroyed || url == null) return;
        if (url.startsWith("javascript:")) return;
        if (webViewClient.shouldOverrideUrlLoading(this, url)) return;
        while (history.size() > index + 1) history.remove(history.size() - 1);
        history.add(new WebHistoryItem(url, url));
        index = history.size() - 1;
        navigate(url, false);
    }

    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        if (destroyed) return;
        String url = historyUrl != null ? historyUrl : baseUrl != null ? baseUrl : "about:blank";
        history.add(new WebHistoryItem(url, url));
        index = history.size() - 1;
        navigate(url, false);
    }

    private void navigate(String url, boolean reload) {
        progress = 10;
        webViewClient.onPageStarted(this, url, null);
        webViewClient.doUpdateVisitedHistory(this, url, reload);
        progress = 100;
        if (webChromeClient != null) webChromeClient.onProgressChanged(this, progress);
        webViewClient.onPageFinished(this, url);
    }

    public void evaluateJavascript(String script, android.webkit.ValueCallback<String> callback) {}

    public void addJavascriptInterface(Object object, String name) { jsInterfaces.put(name, object); }

    public void removeJavascriptInterface(String name) { jsInterfaces.remove(name); }

    public boolean canGoBack() { return index > 0; }

    public boolean canGoForward() { return index >= 0 && index < history.size() - 1; }

    public void goBack() { goBackOrForward(-1); }

    public void goForward() { goBackOrForward(1); }

    public void goBackOrForward(int steps) {
        int target = index + steps;
        if (destroyed || target < 0 || target >= history.size() || steps == 0) return;
        index = target;
        navigate(history.get(index).getUrl(), false);
    }

    public WebBackForwardList copyBackForwardList() { return new WebBackForwardList(history, index); }

    public void clearHistory() {
        if (index < 0) return;
        WebHistoryItem current = history.get(index);
        history.clear();
        history.add(current);
        index = 0;
    }

    public void clearView() {}

    public void reload() {
        if (!destroyed && index >= 0) navigate(history.get(index).getUrl(), true);
    }

    public void stopLoading() {}

    public void destroy() {
        destroyed = true;
        jsInterfaces.clear();
    }

    public void onPause() {}

    public void onResume() {}

    public void pauseTimers() {}

    public void resumeTimers() {}

    public int getProgress() { return progress; }

    public String getUrl() { return index >= 0 ? history.get(index).getUrl() : null; }

    public int getContentHeight() { return 0; }

    public HitTestResult getHitTestResult() { return new HitTestResult(); }

    public String[] getHttpAuthUsernamePassword(String host, String realm) { return httpAuth.get(host + "/" + realm); }

    public void setHttpAuthUsernamePassword(String host, String realm, String username, String password) {
        httpAuth.put(host + "/" + realm, new String[]{username, password});
    }

    public void setWebViewRenderProcessClient(Executor executor, WebViewRenderProcessClient client) {}

    public void setInitialScale(int scaleInPercent) {}

    @Override
    public int computeHorizontalScrollRange() { return super.computeHorizontalScrollRange(); }
}
