package com.elrenor.mindback;

import static org.junit.Assert.assertEquals;

import com.getcapacitor.JSObject;
import com.lorvodex.android.tracker_core.TrackerBiz;
import com.lorvodex.android.tracker_core.TrackerConfig;
import com.lorvodex.android.tracker_core.TrackerEventDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UbaTrackerPluginTest {

    @Test
    public void eventsReachTrackerLiteWithTheirTypesAndContext() throws Exception {
        PluginHost host = PluginHost.start(UbaTrackerPlugin.class);
        TrackerBiz tracker = TrackerBiz.getInstance();
        int before = tracker.getEvents().size();
        assertEquals(2, host.call("UbaTracker", "track", PluginHost.args("pointId", 7)).getJSObject("data").getInt("code"));

        JSObject init = host.call("UbaTracker", "initialize",
                PluginHost.args("channel", "store", "deviceId", "d1", "launchId", "L1", "sessionId", "S1", "userId", "u1"))
                .getJSObject("data");
        assertEquals(0, init.getInt("code"));
        assertEquals(1, host.call("UbaTracker", "initialize", new JSObject()).getJSObject("data").getInt("code"));
        TrackerConfig config = tracker.getConfig();
        assertEquals(257, config.appIdBiz);
        assertEquals("store", config.channel);
        assertEquals("u1", config.config.getUserId());

        JSObject properties = PluginHost.args("page", "home", "count", 3, "duration", 1200, "ratio", 0.5, "vip", true);
        host.call("UbaTracker", "track", PluginHost.args("pointId", 7, "bizPageName", "home",
                "bizAction", "IMPRESSION", "userId", "u2", "properties", properties));
        TrackerEventDetail event = last(tracker.getEvents());
        assertEquals(7, event.pointId);
        assertEquals(TrackerEventDetail.BizAction.IMPRESSION, event.bizAction);
        assertEquals(3, event.data.get("count"));
        assertEquals(1200L, event.data.get("duration"));
        assertEquals(0.5, event.data.get("ratio"));
        assertEquals(true, event.data.get("vip"));
        assertEquals("u2", config.config.getUserId());

        host.call("UbaTracker", "reportHeartbeat", PluginHost.args("triggerMethod", "resume"));
        TrackerEventDetail heartbeat = last(tracker.getEvents());
        assertEquals(100298, heartbeat.pointId);
        assertEquals("resume", heartbeat.data.get("trigger_method"));
        assertEquals(TrackerConfig.AppMode.FOREGROUND, config.config.getAppMode());

        // In the background a heartbeat is acknowledged but not tracked.
        host.call("UbaTracker", "updateAppState", PluginHost.args("isActive", false));
        assertEquals(TrackerConfig.AppMode.BACKGROUND, config.config.getAppMode());
        host.call("UbaTracker", "reportHeartbeat", new JSObject());
        assertEquals(before + 2, tracker.getEvents().size());
    }

    private static TrackerEventDetail last(List<TrackerEventDetail> events) {
        return events.get(events.size() - 1);
    }
}
