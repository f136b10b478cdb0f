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
import com.getcapacitor.JSObject;
import com.getcapacitor.Plugin;

import org.robolectric.shadows.ShadowAlarmManager;


/**
 * Test host for the widget jobs: a Capacitor bridge holding the widget plugins (as MainActivity
 * registers them), home-screen widgets placed through Robolectric's AppWidgetManager, and the
 * taps and alarms they leave.
 */
final class WidgetTestHost {
    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private WidgetTestHost() {
    }

    /** A bridge holding the plugins under test, registered as MainActivity registers them. */
    @SafeVarargs
    static Bridge bridge(Class<? extends Plugin>... plugins) {
        return PluginHost.start(plugins).getBridge();
    }

    /** Calls a plugin method as the web layer does; returns the resolved data. */
    static JSObject call(Bridge bridge, String pluginId, String method, JSObject data) throws Exception {
        JSObject result = PluginHost.await(PluginHost.send(bridge, pluginId, method, data));
        if (!result.getBool("success")) throw new AssertionError("rejected: " + result.getJSObject("error"));
        return result.getJSObject("data");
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
