// Stand-in for com.tencent.tbs:tbssdk's ProxyWebViewClientExtension, which can't be had here: no published version has onPagePerformanceRecord.
package com.tencent.smtt.export.external.extension.proxy;

import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewClientExtension;

/** Forwards each engine callback to the wrapped extension, if any. */
public abstract class ProxyWebViewClientExtension implements IX5WebViewClientExtension {
    protected IX5WebViewClientExtension mWebViewClientExt;

    public void setWebViewClientExtension(IX5WebViewClientExtension ext) {
        mWebViewClientExt = ext;
    }

    public void onPagePerformanceRecord(java.util.HashMap<String, String> record) {
    }

    public void onMissingPluginClicked(String p0, String p1, String p2, int p3) {
        if (mWebViewClientExt != null) mWebViewClientExt.onMissingPluginClicked(p0, p1, p2, p3);
    }

    public void onHideListBox() {
        if (mWebViewClientExt != null) mWebViewClientExt.onHideListBox();
    }

    public void onShowListBox(String[] p0, int[] p1, int[] p2, int p3) {
        if (mWebViewClientExt != null) mWebViewClientExt.onShowListBox(p0, p1, p2, p3);
    }

    public void onShowMutilListBox(String[] p0, int[] p1, int[] p2, int[] p3) {
        if (mWebViewClientExt != null) mWebViewClientExt.onShowMutilListBox(p0, p1, p2, p3);
    }

    public void onFlingScrollBegin(int p0, int p1, int p2) {
        if (mWebViewClientExt != null) mWebViewClientExt.onFlingScrollBegin(p0, p1, p2);
    }

    public void onScrollChanged(int p0, int p1, int p2, int p3) {
        if (mWebViewClientExt != null) mWebViewClientExt.onScrollChanged(p0, p1, p2, p3);
    }

    public void onInputBoxTextChanged(com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension p0, String p1) {
        if (mWebViewClientExt != null) mWebViewClientExt.onInputBoxTextChanged(p0, p1);
    }

    public void onTransitionToCommitted() {
        if (mWebViewClientExt != null) mWebViewClientExt.onTransitionToCommitted();
    }

    public void onUploadProgressStart(int p0) {
        if (mWebViewClientExt != null) mWebViewClientExt.onUploadProgressStart(p0);
    }

    public void onUploadProgressChange(int p0, int p1, String p2) {
        if (mWebViewClientExt != null) mWebViewClientExt.onUploadProgressChange(p0, p1, p2);
    }

    public void onSoftKeyBoardShow() {
        if (mWebViewClientExt != null) mWebViewClientExt.onSoftKeyBoardShow();
    }

    public void onSoftKeyBoardHide(int p0) {
        if (mWebViewClientExt != null) mWebViewClientExt.onSoftKeyBoardHide(p0);
    }

    public void onSetButtonStatus(boolean p0, boolean p1) {
        if (mWebViewClientExt != null) mWebViewClientExt.onSetButtonStatus(p0, p1);
    }

    public void onHistoryItemChanged() {
        if (mWebViewClientExt != null) mWebViewClientExt.onHistoryItemChanged();
    }

    public void hideAddressBar() {
        if (mWebViewClientExt != null) mWebViewClientExt.hideAddressBar();
    }

    public void handlePluginTag(String p0, String p1, boolean p2, String p3) {
        if (mWebViewClientExt != null) mWebViewClientExt.handlePluginTag(p0, p1, p2, p3);
    }

    public void onDoubleTapStart() {
        if (mWebViewClientExt != null) mWebViewClientExt.onDoubleTapStart();
    }

    public void onPinchToZoomStart() {
        if (mWebViewClientExt != null) mWebViewClientExt.onPinchToZoomStart();
    }

    public void onSlidingTitleOffScreen(int p0, int p1) {
        if (mWebViewClientExt != null) mWebViewClientExt.onSlidingTitleOffScreen(p0, p1);
    }

    public boolean preShouldOverrideUrlLoading(com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension p0, String p1) {
        return mWebViewClientExt != null ? mWebViewClientExt.preShouldOverrideUrlLoading(p0, p1) : false;
    }

    public void onPreReadFinished() {
        if (mWebViewClientExt != null) mWebViewClientExt.onPreReadFinished();
    }

    public void onPromptScaleSaved() {
        if (mWebViewClientExt != null) mWebViewClientExt.onPromptScaleSaved();
    }

    public void onFlingScrollEnd() {
        if (mWebViewClientExt != null) mWebViewClientExt.onFlingScrollEnd();
    }

    public void onUrlChange(String p0, String p1) {
        if (mWebViewClientExt != null) mWebViewClientExt.onUrlChange(p0, p1);
    }

    public void onReportAdFilterInfo(int p0, int p1, String p2, boolean p3) {
        if (mWebViewClientExt != null) mWebViewClientExt.onReportAdFilterInfo(p0, p1, p2, p3);
    }

    public void onNativeCrashReport(int p0, String p1) {
        if (mWebViewClientExt != null) mWebViewClientExt.onNativeCrashReport(p0, p1);
    }

    public Object onMiscCallBack(String p0, android.os.Bundle p1) {
        return mWebViewClientExt != null ? mWebViewClientExt.onMiscCallBack(p0, p1) : null;
    }

    public void onReportHtmlInfo(int p0, String p1) {
        if (mWebViewClientExt != null) mWebViewClientExt.onReportHtmlInfo(p0, p1);
    }

    public Object onMiscCallBack(String p0, android.os.Bundle p1, Object p2, Object p3, Object p4, Object p5) {
        return mWebViewClientExt != null ? mWebViewClientExt.onMiscCallBack(p0, p1, p2, p3, p4, p5) : null;
    }

    public boolean onInterceptTouchEvent(android.view.MotionEvent p0, android.view.View p1) {
        return mWebViewClientExt != null ? mWebViewClientExt.onInterceptTouchEvent(p0, p1) : false;
    }

    public boolean onTouchEvent(android.view.MotionEvent p0, android.view.View p1) {
        return mWebViewClientExt != null ? mWebViewClientExt.onTouchEvent(p0, p1) : false;
    }

    public boolean dispatchTouchEvent(android.view.MotionEvent p0, android.view.View p1) {
        return mWebViewClientExt != null ? mWebViewClientExt.dispatchTouchEvent(p0, p1) : false;
    }

    public boolean overScrollBy(int p0, int p1, int p2, int p3, int p4, int p5, int p6, int p7, boolean p8, android.view.View p9) {
        return mWebViewClientExt != null ? mWebViewClientExt.overScrollBy(p0, p1, p2, p3, p4, p5, p6, p7, p8, p9) : false;
    }

    public void onScrollChanged(int p0, int p1, int p2, int p3, android.view.View p4) {
        if (mWebViewClientExt != null) mWebViewClientExt.onScrollChanged(p0, p1, p2, p3, p4);
    }

    public void onOverScrolled(int p0, int p1, boolean p2, boolean p3, android.view.View p4) {
        if (mWebViewClientExt != null) mWebViewClientExt.onOverScrolled(p0, p1, p2, p3, p4);
    }

    public void computeScroll(android.view.View p0) {
        if (mWebViewClientExt != null) mWebViewClientExt.computeScroll(p0);
    }

    public void onMetricsSavedCountReceived(String p0, boolean p1, long p2, String p3, int p4) {
        if (mWebViewClientExt != null) mWebViewClientExt.onMetricsSavedCountReceived(p0, p1, p2, p3, p4);
    }

    public void showTranslateBubble(int p0, String p1, String p2, int p3) {
        if (mWebViewClientExt != null) mWebViewClientExt.showTranslateBubble(p0, p1, p2, p3);
    }

    public boolean notifyAutoAudioPlay(String p0, com.tencent.smtt.export.external.interfaces.JsResult p1) {
        return mWebViewClientExt != null ? mWebViewClientExt.notifyAutoAudioPlay(p0, p1) : false;
    }

    public boolean onShowLongClickPopupMenu() {
        return mWebViewClientExt != null ? mWebViewClientExt.onShowLongClickPopupMenu() : false;
    }

    public void onResponseReceived(com.tencent.smtt.export.external.interfaces.WebResourceRequest p0, com.tencent.smtt.export.external.interfaces.WebResourceResponse p1, int p2) {
        if (mWebViewClientExt != null) mWebViewClientExt.onResponseReceived(p0, p1, p2);
    }

    public boolean allowJavaScriptOpenWindowAutomatically(String p0, String p1) {
        return mWebViewClientExt != null ? mWebViewClientExt.allowJavaScriptOpenWindowAutomatically(p0, p1) : false;
    }

    public boolean notifyJavaScriptOpenWindowsBlocked(String p0, String[] p1, android.webkit.ValueCallback<Boolean> p2, boolean p3) {
        return mWebViewClientExt != null ? mWebViewClientExt.notifyJavaScriptOpenWindowsBlocked(p0, p1, p2, p3) : false;
    }

    public void documentAvailableInMainFrame() {
        if (mWebViewClientExt != null) mWebViewClientExt.documentAvailableInMainFrame();
    }

    public void didFirstVisuallyNonEmptyPaint() {
        if (mWebViewClientExt != null) mWebViewClientExt.didFirstVisuallyNonEmptyPaint();
    }

    public void onReceivedViewSource(String p0) {
        if (mWebViewClientExt != null) mWebViewClientExt.onReceivedViewSource(p0);
    }

    public void onPrefetchResourceHit(boolean p0) {
        if (mWebViewClientExt != null) mWebViewClientExt.onPrefetchResourceHit(p0);
    }

    public void onReceivedSslErrorCancel() {
        if (mWebViewClientExt != null) mWebViewClientExt.onReceivedSslErrorCancel();
    }

    public void invalidate() {
        if (mWebViewClientExt != null) mWebViewClientExt.invalidate();
    }

    public void onPreloadCallback(int p0, String p1) {
        if (mWebViewClientExt != null) mWebViewClientExt.onPreloadCallback(p0, p1);
    }

    public void onFakeLoginRecognised(android.os.Bundle p0) {
        if (mWebViewClientExt != null) mWebViewClientExt.onFakeLoginRecognised(p0);
    }

    public void onReportResponseHeaders(String p0, int p1, java.util.HashMap<String, String> p2) {
        if (mWebViewClientExt != null) mWebViewClientExt.onReportResponseHeaders(p0, p1, p2);
    }

    public void onReportMemoryCachedResponse(String p0, int p1, java.util.HashMap<String, String> p2) {
        if (mWebViewClientExt != null) mWebViewClientExt.onReportMemoryCachedResponse(p0, p1, p2);
    }

    public void onCreateInputConnectionSetEditInfo(android.view.inputmethod.EditorInfo p0) {
        if (mWebViewClientExt != null) mWebViewClientExt.onCreateInputConnectionSetEditInfo(p0);
    }

    public int getHostByName(String p0, java.util.List<String> p1) {
        return mWebViewClientExt != null ? mWebViewClientExt.getHostByName(p0, p1) : 0;
    }
}
