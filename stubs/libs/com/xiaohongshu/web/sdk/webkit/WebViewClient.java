// Stand-in for the R1 ("red core") web SDK, which can't be had here: no published artifact; called members only.
package com.xiaohongshu.web.sdk.webkit;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Message;
import android.view.KeyEvent;

/** Engine callbacks; the defaults do what the platform client does. */
public class WebViewClient {
    public boolean shouldOverrideUrlLoading(WebView view, String url) { return false; }

    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return shouldOverrideUrlLoading(view, request.getUrl().toString());
    }

    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) { return null; }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {}

    public void onPageFinished(WebView view, String url) {}

    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        handler.cancel();
    }

    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {}

    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {}

    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {}

    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) { return false; }

    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {}

    public void onFormResubmission(WebView view, Message dontResend, Message resend) {
        if (dontResend != null) dontResend.sendToTarget();
    }

    public void onLoadResource(WebView view, String url) {}

    public void onReceivedLoginRequest(WebView view, String realm, String account, String args) {}

    public void onScaleChanged(WebView view, float oldScale, float newScale) {}

    public void onUnhandledKeyEvent(WebView view, KeyEvent event) {}

    public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) { return false; }

    public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
        request.cancel();
    }
}
