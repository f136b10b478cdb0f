package com.elrenor.mindback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

/** The store rules the widget syncs rest on. */
@RunWith(RobolectricTestRunner.class)
public class WidgetStoreRulesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void calendarIgnoresAnUpdateForAScopeNotPrepared() {
        CalendarWidgetSnapshotStore.prepareScope(context, "user-1");
        CalendarWidgetSnapshotStore.update(context, true, "Lin", "2024-03-04", Collections.emptyList(),
            "2024-03-01", Collections.emptyList(), "user-2");
        assertFalse(CalendarWidgetSnapshotStore.read(context).loggedIn);
        CalendarWidgetSnapshotStore.update(context, true, "Lin", "2024-03-04", Collections.emptyList(),
            "2024-03-01", Collections.emptyList(), "user-1");
        assertTrue(CalendarWidgetSnapshotStore.read(context).loggedIn);
    }

    @Test
    public void randomReviewKeepsTextCardsAndDropsImagesOutsideItsFolder() throws Exception {
        File outside = new File(context.getFilesDir(), "elsewhere.png");
        outside.createNewFile();
        RandomReviewWidgetSnapshotStore.Item text = RandomReviewWidgetSnapshotStore.Item.fromJson(context,
            new JSONObject().put("id", "t1").put("kind", "text").put("messageId", "m1").put("chatId", 3));
        RandomReviewWidgetSnapshotStore.Item photo = RandomReviewWidgetSnapshotStore.Item.fromJson(context,
            new JSONObject().put("id", "p1").put("kind", "photo").put("messageId", "m2").put("chatId", 3)
                .put("coverPath", outside.getAbsolutePath()));
        assertEquals("", photo.coverPath);
        RandomReviewWidgetSnapshotStore.update(context, "user-1", "ready", Arrays.asList(text, photo));
        RandomReviewWidgetSnapshotStore.Snapshot stored = RandomReviewWidgetSnapshotStore.read(context);
        assertTrue(stored.hasCards());
        assertEquals(2, stored.items.size());
        assertTrue("pruning leaves files outside the widget's folder alone", outside.exists());
    }

    @Test
    public void moodWebSyncKeepsTheWidgetsOwnSendStateWithinOneScope() throws Exception {
        JSONObject web = new JSONObject().put("loggedIn", true).put("privacyAccepted", true)
            .put("userId", "u1").put("chatId", 42).put("currentClientSeq", 9);
        MoodWidgetSnapshotStore.updateFromWeb(context, MoodWidgetSnapshotStore.Snapshot.fromJson(web));
        MoodWidgetSnapshotStore.selectValue(context, 70);
        MoodWidgetSnapshotStore.updateFromWeb(context, MoodWidgetSnapshotStore.Snapshot.fromJson(web.put("currentClientSeq", 4)));
        MoodWidgetSnapshotStore.Snapshot stored = MoodWidgetSnapshotStore.read(context);
        assertEquals(70, stored.selectedValue);
        assertEquals(MoodWidgetSnapshotStore.STATE_PENDING, stored.sendState);
        assertEquals(9L, stored.currentClientSeq);
    }
}
