package com.elrenor.mindback;

import static com.elrenor.mindback.WidgetTestHost.alarm;
import static com.elrenor.mindback.WidgetTestHost.app;
import static com.elrenor.mindback.WidgetTestHost.place;
import static com.elrenor.mindback.WidgetTestHost.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.getcapacitor.Bridge;
import com.getcapacitor.JSObject;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

/** MoodWidgetSync from the web, then a tap on the mood widget's scale; WidgetRecordSync redraws. */
@RunWith(RobolectricTestRunner.class)
public class MoodWidgetJobsTest {
    private static final String SEND = "com.elrenor.mindback.action.WIDGET_SEND_PENDING_MOOD";

    private static JSObject webSnapshot() throws Exception {
        JSONArray choices = new JSONArray();
        for (int value = 5; value <= 100; value += 5) {
            choices.put(new JSONObject().put("value", value).put("title", "mood " + value).put("templateId", 1));
        }
        return new JSObject().put("loggedIn", true).put("privacyAccepted", true).put("userId", "u1")
            .put("chatId", 42).put("apiHost", "app-host.example").put("commonParamsTemplate", "sid=s1&platform=android")
            .put("choices", choices)
            .put("records", new JSONArray().put(new JSONObject().put("messageId", "r1").put("globalSeq", 3)
                .put("clientSeq", 3).put("recordedAt", System.currentTimeMillis()).put("value", 40)));
    }

    @Test
    public void segmentTapStoresTheMoodAndArmsTheSend() throws Exception {
        int widget = place(MindbackAppWidgetProvider.class, R.layout.widget_mindback_quick_entry);
        Bridge bridge = WidgetTestHost.bridge(MoodWidgetSyncPlugin.class);
        JSObject synced = WidgetTestHost.call(bridge, "MoodWidgetSync", "sync", webSnapshot());
        assertTrue(synced.getBoolean("success"));
        assertFalse(synced.getBoolean("pendingResult"));

        View root = view(widget);
        assertNotNull(((ImageView) root.findViewById(R.id.widget_mood_card)).getDrawable());
        root.findViewById(R.id.widget_mood_seg_15).performClick();
        ShadowLooper.idleMainLooper();

        MoodWidgetSnapshotStore.Snapshot stored = MoodWidgetSnapshotStore.read(app());
        assertEquals(80, stored.selectedValue);
        assertEquals(MoodWidgetSnapshotStore.STATE_PENDING, stored.sendState);
        ShadowAlarmManager.ScheduledAlarm send = alarm(SEND);
        assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, send.getType());
        Intent sendIntent = shadowOf(send.operation).getSavedIntent();
        assertEquals("u1", sendIntent.getStringExtra("userScope"));
        assertEquals(42L, sendIntent.getLongExtra("chatScope", 0L));
        assertEquals(80, sendIntent.getIntExtra("moodValue", 0));
        assertFalse(WidgetTestHost.call(bridge, "MoodWidgetSync", "consumePendingResult", new JSObject()).getBoolean("pendingResult"));
    }

    @Test
    public void recordSyncRedrawsTheRecordWidgetFromTheStore() throws Exception {
        int widget = place(MindbackAndroidAppWidgetProvider.class, R.layout.widget_mindback_quick_entry);
        // Logged out: a segment opens the app.
        view(widget).findViewById(R.id.widget_mood_seg_0).performClick();
        assertNotNull(shadowOf(app()).getNextStartedActivity());

        MoodWidgetSnapshotStore.updateFromWeb(app(), MoodWidgetSnapshotStore.Snapshot.fromJson(webSnapshot()));
        Bridge bridge = WidgetTestHost.bridge(WidgetRecordSyncPlugin.class);
        assertTrue(WidgetTestHost.call(bridge, "WidgetRecordSync", "sync", new JSObject()).getBoolean("success"));

        view(widget).findViewById(R.id.widget_mood_seg_0).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(5, MoodWidgetSnapshotStore.read(app()).selectedValue);
    }
}
