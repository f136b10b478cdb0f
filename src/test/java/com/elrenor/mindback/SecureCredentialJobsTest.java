package com.elrenor.mindback;

import static com.elrenor.mindback.WidgetTestHost.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import com.getcapacitor.Bridge;
import com.getcapacitor.JSObject;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * SecureCredential from the web layer. Robolectric has no Android keystore, so MasterKey cannot be
 * built: setSession rejects, healPersistSession lands in the plain fallback, getSession reads it.
 */
@RunWith(RobolectricTestRunner.class)
public class SecureCredentialJobsTest {

    private static String session(Bridge bridge) throws Exception {
        return WidgetTestHost.call(bridge, "SecureCredential", "getSession", new JSObject()).getString("session");
    }

    @Test
    public void setRejectsWithoutKeystoreAndHealPersistsToPlainStorage() throws Exception {
        Bridge bridge = WidgetTestHost.bridge(SecureCredentialPlugin.class);
        assertEquals("", session(bridge));
        try {
            WidgetTestHost.call(bridge, "SecureCredential", "setSession", new JSObject().put("session", "s1"));
            fail("setSession resolved without an encrypted store");
        } catch (AssertionError rejected) {
            assertTrue(rejected.getMessage().contains("Failed to persist session"));
        }
        assertEquals("", session(bridge));

        WidgetTestHost.call(bridge, "SecureCredential", "healPersistSession", new JSObject().put("session", "s2"));
        assertEquals("s2", session(bridge));
        assertEquals("s2", app().getSharedPreferences("mindback_secure_credentials_plain", Context.MODE_PRIVATE)
            .getString("session", ""));
    }

    @Test
    public void clearSessionWipesTheSessionAndTheWidgetLogins() throws Exception {
        Bridge bridge = WidgetTestHost.bridge(SecureCredentialPlugin.class);
        WidgetTestHost.call(bridge, "SecureCredential", "healPersistSession", new JSObject().put("session", "s3"));
        MoodWidgetSnapshotStore.updateFromWeb(app(), MoodWidgetSnapshotStore.Snapshot.fromJson(
            new JSONObject().put("loggedIn", true).put("privacyAccepted", true).put("userId", "u1").put("chatId", 7)));
        assertTrue(MoodWidgetSnapshotStore.read(app()).hasActiveUserScope());
        int widget = WidgetTestHost.place(MindbackAppWidgetProvider.class, R.layout.widget_mindback_quick_entry);

        WidgetTestHost.call(bridge, "SecureCredential", "clearSession", new JSObject());
        assertEquals("", session(bridge));
        MoodWidgetSnapshotStore.Snapshot mood = MoodWidgetSnapshotStore.read(app());
        assertFalse(mood.hasActiveUserScope());
        assertEquals(MoodWidgetSnapshotStore.STATE_LOGIN_REQUIRED, mood.sendState);
        // Redrawn logged out: a segment now opens the app instead of recording a mood.
        assertNotNull(WidgetTestHost.tap(WidgetTestHost.view(widget), R.id.widget_mood_seg_0));
    }
}
