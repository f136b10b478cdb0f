package com.elrenor.mindback;

import static com.elrenor.mindback.WidgetTestHost.alarm;
import static com.elrenor.mindback.WidgetTestHost.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The mood widget's send (WIDGET_SEND_PENDING_MOOD) after a segment tap: session, host check,
 * Shield and Tiny start, then the POST to the API server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MoodWidgetSendTest {
    private ApiServerStandIn server;

    @Before
    public void start() throws Exception {
        server = new ApiServerStandIn();
        JSONArray choices = new JSONArray();
        for (int value = 5; value <= 100; value += 5) {
            choices.put(new JSONObject().put("value", value).put("title", "mood " + value).put("templateId", 1));
        }
        MoodWidgetSnapshotStore.updateFromWeb(app(), MoodWidgetSnapshotStore.Snapshot.fromJson(new JSONObject()
            .put("loggedIn", true).put("privacyAccepted", true).put("userId", "u1").put("chatId", 42)
            .put("apiHost", "api.app-host.example").put("language", "zh")
            .put("commonParamsTemplate", "platform=android&sid=old").put("choices", choices)));
    }

    @After
    public void stop() throws Exception {
        server.close();
    }

    /** Taps a segment, lets the debounce alarm fire, and waits for the send to settle. */
    private static MoodWidgetSnapshotStore.Snapshot tapAndSend(int value) throws Exception {
        app().sendBroadcast(new Intent(app(), MoodWidgetActionReceiver.class)
            .setAction(MoodWidgetActionReceiver.ACTION_SELECT_MOOD)
            .putExtra(MoodWidgetActionReceiver.EXTRA_MOOD_VALUE, value));
        ShadowLooper.idleMainLooper();
        Intent send = shadowOf(alarm("com.elrenor.mindback.action.WIDGET_SEND_PENDING_MOOD").operation).getSavedIntent();
        app().sendBroadcast(send);
        ShadowLooper.idleMainLooper();
        long deadline = System.currentTimeMillis() + 10000;
        MoodWidgetSnapshotStore.Snapshot snapshot;
        do {
            Thread.sleep(50);
            snapshot = MoodWidgetSnapshotStore.read(app());
        } while ((MoodWidgetSnapshotStore.STATE_PENDING.equals(snapshot.sendState)
            || MoodWidgetSnapshotStore.STATE_SENDING.equals(snapshot.sendState))
            && System.currentTimeMillis() < deadline);
        return snapshot;
    }

    @Test
    public void sendStopsWhereTinyCannotStart() throws Exception {
        SecureCredentialStore.healSession(app(), "sid-1");
        MoodWidgetSnapshotStore.Snapshot snapshot = tapAndSend(60);
        // Shield starts; Tiny's library name is hidden, so Tiny does not, and the send is marked
        // failed for a retry before any request leaves.
        assertTrue(ShieldManager.isInitialized());
        assertFalse(TinyManager.isInitialized());
        assertEquals(MoodWidgetSnapshotStore.STATE_FAILED, snapshot.sendState);
        assertEquals("记录失败，点击重试", snapshot.statusMessage);
        assertEquals(0, server.requestCount());
    }

    @Test
    public void sendWithoutSessionAsksForLogin() throws Exception {
        assertEquals(MoodWidgetSnapshotStore.STATE_LOGIN_REQUIRED, tapAndSend(30).sendState);
    }
}
