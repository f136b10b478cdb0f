// Stand-in for the TrackerLite SDK, which can't be had here (not public): it sends nothing; it keeps the config it was started with and the events it was given, so they can be read back.
package com.lorvodex.android.tracker_core;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class TrackerBiz {
    private static final TrackerBiz INSTANCE = new TrackerBiz();

    private TrackerConfig config;
    private final List<TrackerEventDetail> events = new ArrayList<>();

    public static TrackerBiz getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context, boolean debug, TrackerConfig.Builder builder) {
        config = builder.build();
    }

    public synchronized void track(TrackerEventDetail event) {
        if (config == null) {
            throw new IllegalStateException("TrackerBiz is not initialized");
        }
        events.add(event);
    }

    public synchronized TrackerConfig getConfig() {
        return config;
    }

    public synchronized List<TrackerEventDetail> getEvents() {
        return new ArrayList<>(events);
    }
}
