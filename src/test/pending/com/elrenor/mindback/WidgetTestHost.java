package com.elrenor.mindback;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Intent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.getcapacitor.Bridge;
import com.getcapacitor.BridgeActivity;
import com.getcapacitor.CapConfig;
import com.getcapacitor.JSObject;
import com.getcapacitor.MessageHandler;
import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginResult;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Test host for the widget jobs: a Capacitor bridge holding the widget plugins (as MainActivity
 * registers them), home-screen widgets placed through Robolectric's AppWidgetManager, and the
 * taps and alarms they leave.
 */
final class WidgetTestHost {
    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A BridgeActivity that registers the plugins under test, as MainActivity does. */
    public static class HostActivity extends BridgeActivity {
        static Class<? extends Plugin>[] plugins;

        @Override
        protected void onCreate(android.os.Bundle savedInstanceState) {
            for (Class<? extends Plugin> plugin : plugins) registerPlugin(plugin);
            // Robolectric has no WebView provider, which the service-worker hook needs.
            config = new CapConfig.Builder(this).setResolveServiceWorkerRequests(false).create();
            super.onCreate(savedInstanceState);
        }
    }

    private WidgetTestHost() {
    }

    @SafeVarargs
    static Bridge bridge(Class<? extends Plugin>... plugins) {
        HostActivity.plugins = plugins;
        // The device's WebView, which the bridge checks before loading.
        android.content.pm.PackageInfo webView = new android.content.pm.PackageInfo();
        webView.packageName = "com.google.android.webview";
        webView.versionName = "120.0.0";
        org.robolectric.shadows.ShadowWebView.setCurrentWebViewPackage(webView);
        return Robolectric.buildActivity(HostActivity.class).setup().get().getBridge();
    }

    /** Calls a plugin method the way the bridge dispatches a JS call; returns the resolved data. */
    static JSObject call(Bridge bridge, String pluginId, String method, JSObject data) throws Exception {
        AtomicReference<JSObject> result = new AtomicReference<>();
        MessageHandler handler = new MessageHandler(bridge, bridge.getWebView(), null) {
            @Override
            public void sendResponseMessage(PluginCall call, PluginResult success, PluginResult error) {
                if (error != null) throw new AssertionError("rejected: " + error);
                try {
                    result.set(new JSObject(success == null ? "{}" : success.toString()));
                } catch (org.json.JSONException e) {
                    throw new AssertionError(e);
                }
            }
        };
        bridge.getPlugin(pluginId).invoke(method, new PluginCall(handler, pluginId, "1", method, data));
        return result.get();
    }

    static int place(Class<? extends AppWidgetProvider> provider, int layout) {
        return shadowOf(AppWidgetManager.getInstance(app())).createWidget(provider, layout);
    }

    static View view(int appWidgetId) {
        return shadowOf(AppWidgetManager.getInstance(app())).getViewFor(appWidgetId);
    }

    /** Taps the view and returns the activity intent the tap started. */
    static Intent tap(View root, int id) {
        View target = root.findViewById(id);
        target.performClick();
        return shadowOf(app()).getNextStartedActivity();
    }

    /** The pending alarm whose broadcast has this action, or null. */
    static ShadowAlarmManager.ScheduledAlarm alarm(String action) {
        AlarmManager alarmManager = app().getSystemService(AlarmManager.class);
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarmManager).getScheduledAlarms()) {
            if (action.equals(shadowOf(alarm.operation).getSavedIntent().getAction())) return alarm;
        }
        return null;
    }
}
