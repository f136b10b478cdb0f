// Stand-in for the SolarEngine attribution SDK, which can't be had here (not on Maven Central): it attributes nothing and sends nothing, it keeps the app key and the events it is given.
package com.solarengine.sdk;

import android.content.Context;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SolarEngine {
    private static String appKey;
    private static final List<String> events = Collections.synchronizedList(new ArrayList<>());

    private SolarEngine() {}

    public static synchronized void initialize(Context context, String key) {
        appKey = key;
    }

    public static synchronized boolean isInitialized() {
        return appKey != null && !appKey.isEmpty();
    }

    public static void track(String eventName, JSONObject properties) {
        events.add(eventName + " " + properties);
    }

    /** What track was given, as "name properties", in order. */
    public static List<String> trackedEvents() {
        return new ArrayList<>(events);
    }
}
