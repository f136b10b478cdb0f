package com.elrenor.mindback;

import static com.elrenor.mindback.WidgetTestHost.app;
import static com.elrenor.mindback.WidgetTestHost.place;
import static com.elrenor.mindback.WidgetTestHost.tap;
import static com.elrenor.mindback.WidgetTestHost.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RemoteViewsService;

import com.getcapacitor.Bridge;
import com.getcapacitor.JSObject;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/** RandomReviewWidgetSync from the web, then the two random-review widgets and their card list. */
@RunWith(RobolectricTestRunner.class)
public class RandomReviewWidgetJobsTest {

    @Test
    public void syncFillsTheCardListAndClearShowsTheEmptyState() throws Exception {
        int widget = place(MindbackRandomReviewWidgetProvider.class, R.layout.widget_random_review);
        File cover = new File(app().getFilesDir(), "random-review-widget/cover.png");
        cover.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cover)) {
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        File stale = new File(cover.getParentFile(), "stale.png");
        stale.createNewFile();
        String items = new JSONArray()
            .put(new JSONObject().put("id", "p1").put("kind", "photo").put("timestamp", 1_700_000_000_000L)
                .put("coverPath", cover.getAbsolutePath()).put("messageId", "m1").put("chatId", 7))
            .put(new JSONObject().put("id", "t1").put("kind", "text").put("title", "Walk").put("body", "By the river")
                .put("messageId", "m2").put("chatId", 7))
            .toString();

        Bridge bridge = WidgetTestHost.bridge(RandomReviewWidgetSyncPlugin.class);
        JSObject prepared = WidgetTestHost.call(bridge, "RandomReviewWidgetSync", "prepare", new JSObject().put("scopeFingerprint", "user-1"));
        assertTrue(prepared.getBoolean("scopeChanged"));
        WidgetTestHost.call(bridge, "RandomReviewWidgetSync", "sync", new JSObject()
            .put("scopeFingerprint", "user-1").put("state", "ready").put("itemsJson", items));

        View root = view(widget);
        assertEquals(View.VISIBLE, root.findViewById(R.id.widget_random_review_flipper).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.widget_random_review_empty).getVisibility());
        assertFalse("the sync prunes images no item names", stale.exists());

        // The card list, as the launcher binds it through the service.
        Intent adapter = new Intent(app(), RandomReviewWidgetRemoteViewsService.class)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widget);
        RemoteViewsService.RemoteViewsFactory cards = Robolectric.setupService(RandomReviewWidgetRemoteViewsService.class)
            .onGetViewFactory(adapter);
        cards.onCreate();
        cards.onDataSetChanged();
        assertEquals(2, cards.getCount());
        View card = cards.getViewAt(1).apply(app(), new FrameLayout(app()));
        assertTrue(((ImageView) card.findViewById(R.id.widget_random_review_item_image)).getDrawable() instanceof BitmapDrawable);

        WidgetTestHost.call(bridge, "RandomReviewWidgetSync", "clear", new JSObject());
        root = view(widget);
        assertEquals(View.VISIBLE, root.findViewById(R.id.widget_random_review_empty).getVisibility());
        assertEquals("mindback://history", tap(root, R.id.widget_random_review_empty).getDataString());
        assertFalse(cover.exists());
    }

    @Test
    public void proWidgetShowsItsEmptyStateButtonsAndCards() throws Exception {
        int widget = place(MindbackRandomReviewProWidgetProvider.class, R.layout.widget_random_review_pro);
        Bridge bridge = WidgetTestHost.bridge(RandomReviewWidgetSyncPlugin.class);
        WidgetTestHost.call(bridge, "RandomReviewWidgetSync", "sync", new JSObject()
            .put("scopeFingerprint", "user-1").put("state", "insufficient_records").put("itemsJson", "[]"));

        View root = view(widget);
        assertEquals(View.GONE, root.findViewById(R.id.widget_random_review_flipper).getVisibility());
        assertNotNull(((ImageView) root.findViewById(R.id.widget_random_review_empty)).getDrawable());
        assertEquals("mindback://quickRecord?action=text", tap(root, R.id.widget_random_review_pro_text).getDataString());
        assertEquals("mindback://quickRecord?action=camera", tap(root, R.id.widget_random_review_pro_camera).getDataString());

        WidgetTestHost.call(bridge, "RandomReviewWidgetSync", "sync", new JSObject()
            .put("scopeFingerprint", "user-1").put("state", "ready").put("itemsJson", new JSONArray()
                .put(new JSONObject().put("id", "t1").put("kind", "text").put("body", "By the river")
                    .put("messageId", "m2").put("chatId", 7)).toString()));
        assertEquals(View.VISIBLE, view(widget).findViewById(R.id.widget_random_review_flipper).getVisibility());
        Intent adapter = new Intent(app(), RandomReviewWidgetRemoteViewsService.class)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widget).putExtra("randomReviewPro", true);
        RemoteViewsService.RemoteViewsFactory cards = Robolectric.setupService(RandomReviewWidgetRemoteViewsService.class)
            .onGetViewFactory(adapter);
        cards.onDataSetChanged();
        View card = cards.getViewAt(0).apply(app(), new FrameLayout(app()));
        assertTrue(((ImageView) card.findViewById(R.id.widget_random_review_item_image)).getDrawable() instanceof BitmapDrawable);
    }
}
