package com.elrenor.mindback;

import android.content.Intent;

import com.getcapacitor.JSObject;
import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.annotation.CapacitorPlugin;

/**
 * Opens a page in NativeBrowserActivity. The activity itself checks the URL and decides whether
 * the bridge may be enabled for its host.
 */
@CapacitorPlugin(name = "NativeBrowser")
public class NativeBrowserPlugin extends Plugin {

    @PluginMethod
    public void open(PluginCall call) {
        String url = call.getString("url");
        if (url == null || url.trim().isEmpty()) {
            call.reject("url is required");
            return;
        }
        Intent intent = new Intent(getContext(), NativeBrowserActivity.class);
        intent.putExtra("url", url.trim());
        intent.putExtra("debugTraceId", call.getString("debugTraceId", ""));
        intent.putExtra("bridgeEnabled", call.getBoolean("bridgeEnabled", false));
        // bridgeData may come as an object or as a JSON string.
        JSObject dataObject = call.getObject("bridgeData", null);
        String bridgeData = dataObject != null ? dataObject.toString() : call.getString("bridgeData");
        if (bridgeData != null) {
            intent.putExtra("bridgeData", bridgeData);
        }
        String title = call.getString("title");
        if (title != null) {
            intent.putExtra("title", title);
        }
        intent.putExtra("isDarkMode", call.getBoolean("isDarkMode", false));
        intent.putExtra("fullscreen", call.getBoolean("fullscreen", false));
        intent.putExtra("clearHistoryOnPageFinished", call.getBoolean("clearHistoryOnPageFinished", false));
        getActivity().startActivity(intent);
        call.resolve();
    }
}
