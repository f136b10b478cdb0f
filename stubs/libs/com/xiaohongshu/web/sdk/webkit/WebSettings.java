// Stand-in for the R1 ("red core") web SDK, which can't be had here: no published artifact; called members only.
package com.xiaohongshu.web.sdk.webkit;

import android.content.Context;
import android.os.Build;

/** Holds the settings a page would be rendered with. */
public class WebSettings {
    public enum PluginState { ON, ON_DEMAND, OFF }

    public enum LayoutAlgorithm { NORMAL, SINGLE_COLUMN, NARROW_COLUMNS, TEXT_AUTOSIZING }

    private boolean javaScriptEnabled;
    private boolean allowFileAccess = true;
    private boolean allowFileAccessFromFileURLs;
    private boolean allowContentAccess = true;
    private boolean allowUniversalAccessFromFileURLs;
    private boolean domStorageEnabled;
    private boolean databaseEnabled;
    private boolean appCacheEnabled;
    private boolean mediaPlaybackRequiresUserGesture = true;
    private int mixedContentMode = 1;
    private int textZoom = 100;
    private int forceDark = 1;
    private String userAgentString;
    private boolean builtInZoomControls;
    private boolean displayZoomControls = true;
    private PluginState pluginState = PluginState.OFF;
    private LayoutAlgorithm layoutAlgorithm = LayoutAlgorithm.NORMAL;
    private boolean useWideViewPort;
    private boolean supportMultipleWindows;
    private boolean javaScriptCanOpenWindowsAutomatically;
    private boolean loadsImagesAutomatically = true;
    private boolean lightTouchEnabled;
    private boolean needInitialFocus = true;
    private boolean loadWithOverviewMode;
    private boolean supportZoom = true;

    public WebSettings(Context context) {
        userAgentString = getDefaultUserAgent(context);
    }

    public static String getDefaultUserAgent(Context context) {
        return "Mozilla/5.0 (Linux; Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ") R1/"
                + com.xiaohongshu.web.sdk.R1SdkManager.getUaVersion(context);
    }

    public boolean getJavaScriptEnabled() { return javaScriptEnabled; }
    public void setJavaScriptEnabled(boolean v) { javaScriptEnabled = v; }
    public boolean getAllowFileAccess() { return allowFileAccess; }
    public void setAllowFileAccess(boolean v) { allowFileAccess = v; }
    public boolean getAllowFileAccessFromFileURLs() { return allowFileAccessFromFileURLs; }
    public void setAllowFileAccessFromFileURLs(boolean v) { allowFileAccessFromFileURLs = v; }
    public boolean getAllowContentAccess() { return allowContentAccess; }
    public void setAllowContentAccess(boolean v) { allowContentAccess = v; }
    public boolean getAllowUniversalAccessFromFileURLs() { return allowUniversalAccessFromFileURLs; }
    public void setAllowUniversalAccessFromFileURLs(boolean v) { allowUniversalAccessFromFileURLs = v; }
    public boolean getDomStorageEnabled() { return domStorageEnabled; }
    public void setDomStorageEnabled(boolean v) { domStorageEnabled = v; }
    public boolean getDatabaseEnabled() { return databaseEnabled; }
    public void setDatabaseEnabled(boolean v) { databaseEnabled = v; }
    public void setAppCacheEnabled(boolean v) { appCacheEnabled = v; }
    public boolean getMediaPlaybackRequiresUserGesture() { return mediaPlaybackRequiresUserGesture; }
    public void setMediaPlaybackRequiresUserGesture(boolean v) { mediaPlaybackRequiresUserGesture = v; }
    public int getMixedContentMode() { return mixedContentMode; }
    public void setMixedContentMode(int v) { mixedContentMode = v; }
    public int getTextZoom() { return textZoom; }
    public void setTextZoom(int v) { textZoom = v; }
    public int getForceDark() { return forceDark; }
    public void setForceDark(int v) { forceDark = v; }
    public String getUserAgentString() { return userAgentString; }
    public void setUserAgentString(String v) { userAgentString = v; }
    public boolean getBuiltInZoomControls() { return builtInZoomControls; }
    public void setBuiltInZoomControls(boolean v) { builtInZoomControls = v; }
    public void setDisplayZoomControls(boolean v) { displayZoomControls = v; }
    public PluginState getPluginState() { return pluginState; }
    public void setPluginState(PluginState v) { pluginState = v; }
    public LayoutAlgorithm getLayoutAlgorithm() { return layoutAlgorithm; }
    public void setLayoutAlgorithm(LayoutAlgorithm v) { layoutAlgorithm = v; }
    public boolean getUseWideViewPort() { return useWideViewPort; }
    public void setUseWideViewPort(boolean v) { useWideViewPort = v; }
    public boolean supportMultipleWindows() { return supportMultipleWindows; }
    public void setSupportMultipleWindows(boolean v) { supportMultipleWindows = v; }
    public boolean getJavaScriptCanOpenWindowsAutomatically() { return javaScriptCanOpenWindowsAutomatically; }
    public void setJavaScriptCanOpenWindowsAutomatically(boolean v) { javaScriptCanOpenWindowsAutomatically = v; }
    public boolean getLoadsImagesAutomatically() { return loadsImagesAutomatically; }
    public void setLoadsImagesAutomatically(boolean v) { loadsImagesAutomatically = v; }
    public boolean getLightTouchEnabled() { return lightTouchEnabled; }
    public void setLightTouchEnabled(boolean v) { lightTouchEnabled = v; }
    public boolean getNeedInitialFocus() { return needInitialFocus; }
    public void setNeedInitialFocus(boolean v) { needInitialFocus = v; }
    public boolean getLoadWithOverviewMode() { return loadWithOverviewMode; }
    public void setLoadWithOverviewMode(boolean v) { loadWithOverviewMode = v; }
    public boolean supportZoom() { return supportZoom; }
    public void setSupportZoom(boolean v) { supportZoom = v; }
}
