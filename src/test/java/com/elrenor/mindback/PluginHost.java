package com.elrenor.mindback;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;

import com.getcapacitor.Bridge;
import com.getcapacitor.BridgeActivity;
import com.getcapacitor.CapConfig;
import com.getcapacitor.JSObject;
import com.getcapacitor.MessageHandler;
import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginResult;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Test host: a BridgeActivity that registers the plugins named in its intent before
 * super.onCreate, as MainActivity registers its plugins, and calls plugin methods through the
 * Bridge as the web layer's messages do.
 */
public class PluginHost extends BridgeActivity {

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        try {
            for (String plugin : getIntent().getStringExtra("plugin").split(",")) {
                registerPlugin((Class<? extends Plugin>) Class.forName(plugin));
            }
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // Robolectric's WebView has no ServiceWorkerController.
        config = new CapConfig.Builder(this).setResolveServiceWorkerRequests(false).create();
        super.onCreate(savedInstanceState);
    }

    @SafeVarargs
    static PluginHost start(Class<? extends Plugin>... plugins) {
        prepareWebView();
        StringBuilder names = new StringBuilder();
        for (Class<? extends Plugin> plugin : plugins) names.append(names.length() == 0 ? "" : ",").append(plugin.getName());
        Intent intent = new Intent().putExtra("plugin", names.toString());
        return Robolectric.buildActivity(PluginHost.class, intent).setup().get();
    }

    /** The system WebView package Capacitor checks for a minimum version; fresh FileProvider roots. */
    static void prepareWebView() {
        forgetFileProviderRoots();
        PackageInfo webViewPackage = new PackageInfo();
        webViewPackage.packageName = "com.google.android.webview";
        webViewPackage.versionName = "120.0.0";
        ShadowWebView.setCurrentWebViewPackage(webViewPackage);
    }

    /** Starts a call; its result arrives in the returned reference as {success, data|error}. */
    AtomicReference<JSObject> send(String pluginId, String method, JSObject data) {
        return send(getBridge(), pluginId, method, data);
    }

    static AtomicReference<JSObject> send(Bridge bridge, String pluginId, String method, JSObject data) {
        AtomicReference<JSObject> result = new AtomicReference<>();
        bridge.callPluginMethod(pluginId, method, newCall(bridge, pluginId, method, data, result));
        return result;
    }

    /** A call as the web layer's message makes it; its result goes to the given reference. */
    PluginCall newCall(String pluginId, String method, JSObject data, AtomicReference<JSObject> result) {
        return newCall(getBridge(), pluginId, method, data, result);
    }

    static PluginCall newCall(Bridge bridge, String pluginId, String method, JSObject data, AtomicReference<JSObject> result) {
        MessageHandler handler = new MessageHandler(bridge, bridge.getWebView(), null) {
            @Override
            public void sendResponseMessage(PluginCall call, PluginResult ok, PluginResult error) {
                JSObject r = new JSObject();
                r.put("success", error == null);
                try {
                    r.put(error == null ? "data" : "error",
                            new JSObject(error != null ? error.toString() : ok != null ? ok.toString() : "{}"));
                } catch (org.json.JSONException e) {
                    throw new IllegalStateException(e);
                }
                result.set(r);
            }
        };
        return new PluginCall(handler, pluginId, "cb", method, data);
    }

    /**
     * FileProvider keeps each authority's roots in a static cache, while Robolectric gives every
     * test a new data directory: forget the previous test's roots.
     */
    static void forgetFileProviderRoots() {
        try {
            java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((java.util.Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Calls a plugin method and waits (idling the main looper) for its result. */
    JSObject call(String pluginId, String method, JSObject data) {
        return await(send(pluginId, method, data));
    }

    /** The same, on another BridgeActivity (MainActivity). */
    static JSObject callOn(BridgeActivity activity, String pluginId, String method, JSObject data) {
        return await(send(activity.getBridge(), pluginId, method, data));
    }

    static JSObject await(AtomicReference<JSObject> result) {
        long deadline = System.currentTimeMillis() + 10000;
        while (result.get() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        return result.get();
    }

    /** Waits until the Bridge's plugin thread has run what was queued, then idles the main looper. */
    void settle() {
        AtomicReference<JSObject> marker = new AtomicReference<>();
        getBridge().execute(() -> marker.set(new JSObject()));
        await(marker);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static JSObject args(Object... keyValues) {
        JSObject o = new JSObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            o.put((String) keyValues[i], keyValues[i + 1]);
        }
        return o;
    }
}
