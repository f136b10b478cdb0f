/*
 * Draws the 4x2 mood widget for this class and its subclass. Each update reads a fresh
 * MoodWidgetSnapshotStore snapshot, works out the size in dp, renders it to a bitmap with
 * MoodWidgetRenderer and places it in RemoteViews. The top area is wired to open MainActivity.
 * Each of the 20 segments is wired either to a mood-select broadcast to MoodWidgetActionReceiver
 * or to the app launch. System updates, option changes, the alternate update broadcast and
 * requestUpdate all funnel into updateAppWidget. The class keeps no state of its own between
 * calls.
 */
package com.elrenor.mindback;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.RemoteViews;

public class MindbackAppWidgetProvider extends AppWidgetProvider {
    private static final String TAG = "MoodWidgetProvider";
    private static final String MIUI_APPWIDGET_UPDATE = "miui.appwidget.action.APPWIDGET_UPDATE";
    /**
     * Entry i is the view for segment i given to MoodWidgetLogic.valueForSegment; the update loop
     * runs exactly 20 times, so this length and that bound must change together.
     */
    private static final int[] SEGMENT_VIEW_IDS = new int[] {
        R.id.widget_mood_seg_0,
        R.id.widget_mood_seg_1,
        R.id.widget_mood_seg_2,
        R.id.widget_mood_seg_3,
        R.id.widget_mood_seg_4,
        R.id.widget_mood_seg_5,
        R.id.widget_mood_seg_6,
        R.id.widget_mood_seg_7,
        R.id.widget_mood_seg_8,
        R.id.widget_mood_seg_9,
        R.id.widget_mood_seg_10,
        R.id.widget_mood_seg_11,
        R.id.widget_mood_seg_12,
        R.id.widget_mood_seg_13,
        R.id.widget_mood_seg_14,
        R.id.widget_mood_seg_15,
        R.id.widget_mood_seg_16,
        R.id.widget_mood_seg_17,
        R.id.widget_mood_seg_18,
        R.id.widget_mood_seg_19
    };

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i(TAG, "onReceive provider=" + getClass().getSimpleName()
            + " action=" + (intent != null ? intent.getAction() : "null"));
        // This alternate action carries the widget IDs under "appWidgetIds" and is rendered
        // directly; without IDs it falls through to the default handling.
        if (intent != null && MIUI_APPWIDGET_UPDATE.equals(intent.getAction())) {
            int[] appWidgetIds = intent.getIntArrayExtra("appWidgetIds");
            if (appWidgetIds != null) {
                onUpdate(context, AppWidgetManager.getInstance(context), appWidgetIds);
                return;
            }
        }
        super.onReceive(context, intent);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // getClass() keeps the subclass name in the URIs and logs when the subclass instance
        // updates.
        Class<? extends AppWidgetProvider> providerClass = getClass();
        Log.i(TAG, "onUpdate provider=" + providerClass.getSimpleName()
            + " instances=" + appWidgetIds.length);
        for (int appWidgetId : appWidgetIds) {
            updateAppWidget(context, appWidgetManager, appWidgetId, providerClass);
        }
    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        updateAppWidget(context, appWidgetManager, appWidgetId, getClass());
    }

    static void requestUpdate(Context context) {
        Log.i(TAG, "requestUpdate all 4x2 providers");
        // Each provider class owns its own widget instances, so both components are queried
        // separately.
        updateProvider(context, MindbackAppWidgetProvider.class);
        updateProvider(context, MindbackAndroidAppWidgetProvider.class);
    }

    private static void updateProvider(Context context, Class<? extends AppWidgetProvider> providerClass) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        ComponentName provider = new ComponentName(context, providerClass);
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(provider);
        Log.i(TAG, "updateProvider provider=" + providerClass.getSimpleName()
            + " instances=" + appWidgetIds.length);
        for (int appWidgetId : appWidgetIds) {
            updateAppWidget(context, appWidgetManager, appWidgetId, providerClass);
        }
    }

    static void updateAppWidget(
        Context context,
        AppWidgetManager appWidgetManager,
        int appWidgetId,
        Class<? extends AppWidgetProvider> providerClass
    ) {
        // The snapshot is read again for every widget ID, so each instance shows the current
        // stored state.
        MoodWidgetSnapshotStore.Snapshot snapshot = MoodWidgetSnapshotStore.read(context);
        Bundle options = appWidgetManager.getAppWidgetOptions(appWidgetId);
        int[] dimensions = resolveWidgetDimensions(context, options);
        int widthDp = dimensions[0];
        int heightDp = dimensions[1];

        Log.i(TAG, "render provider=" + providerClass.getSimpleName()
            + " appWidgetId=" + appWidgetId
            + " loggedIn=" + snapshot.loggedIn
            + " privacyAccepted=" + snapshot.privacyAccepted
            + " activeScope=" + snapshot.hasActiveUserScope()
            + " canSend=" + snapshot.canSend()
            + " records=" + snapshot.records.size()
            + " choices=" + snapshot.choices.size()
            + " state=" + snapshot.sendState
            + " sizeDp=" + widthDp + "x" + heightDp
            + " segmentAction=" + (snapshot.hasActiveUserScope() ? "receiver" : "open_app"));

        Bitmap bitmap = MoodWidgetRenderer.render(context, snapshot, widthDp, heightDp);

        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_mindback_quick_entry);
        views.setImageViewBitmap(R.id.widget_mood_card, bitmap);
        views.setOnClickPendingIntent(
            R.id.widget_mood_top_touch_area,
            createLaunchAppPendingIntent(context, providerClass, appWidgetId)
        );

        // Without an active user scope, segments open the app with ID appWidgetId+index+1, giving
        // each segment its own request code and URI; for example, widget 7, segment 0 uses 8.
        for (int index = 0; index < 20; index += 1) {
            PendingIntent clickIntent = snapshot.hasActiveUserScope()
                ? createSelectMoodPendingIntent(context, providerClass, appWidgetId, MoodWidgetLogic.valueForSegment(index))
                : createLaunchAppPendingIntent(context, providerClass, appWidgetId + index + 1);
            views.setOnClickPendingIntent(SEGMENT_VIEW_IDS[index], clickIntent);
        }

        appWidgetManager.updateAppWidget(appWidgetId, views);
    }

    private static int[] resolveWidgetDimensions(Context context, Bundle options) {
        // Missing options fall back to 250x110 dp, and each maximum defaults to its minimum.
        int minWidth = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, 250);
        int maxWidth = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH, minWidth);
        int minHeight = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, 110);
        int maxHeight = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, minHeight);
        boolean landscape = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        // For example, a width of 250–320 and a height of 110–180 give 320x110 in landscape and
        // 250x180 in portrait.
        if (landscape) {
            // Landscape: widest width, shortest height.
            int widthDp = Math.max(minWidth, maxWidth);
            int heightDp = Math.min(minHeight, maxHeight);
            return new int[] { widthDp, heightDp };
        }

        int widthDp = Math.min(minWidth, maxWidth);
        int heightDp = Math.max(minHeight, maxHeight);
        return new int[] { widthDp, heightDp };
    }

    private static PendingIntent createLaunchAppPendingIntent(
        Context context,
        Class<? extends AppWidgetProvider> providerClass,
        int appWidgetId
    ) {
        Intent launchIntent = new Intent(context, MainActivity.class);
        launchIntent.setAction(Intent.ACTION_MAIN);
        launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The data URI holds the provider name and ID, so launch intents from the two providers
        // stay separate even with the same request code.
        launchIntent.setData(Uri.parse("mindback://mood-widget/open/" + providerClass.getSimpleName() + "/" + appWidgetId));
        return PendingIntent.getActivity(context, appWidgetId, launchIntent, pendingIntentFlags());
    }

    private static PendingIntent createSelectMoodPendingIntent(
        Context context,
        Class<? extends AppWidgetProvider> providerClass,
        int appWidgetId,
        int mood
    ) {
        Intent intent = new Intent(context, MoodWidgetActionReceiver.class);
        intent.setAction("com.elrenor.mindback.action.WIDGET_SELECT_MOOD");
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        intent.putExtra("moodValue", mood);
        // The mood in the URI keeps each segment's intent distinct even where request codes
        // overlap.
        intent.setData(Uri.parse("mindback://mood-widget/select/" + providerClass.getSimpleName() + "/" + appWidgetId + "/" + mood));
        return PendingIntent.getBroadcast(
            context,
            appWidgetId * 100 + mood,
            intent,
            pendingIntentFlags()
        );
    }

    private static int pendingIntentFlags() {
        // FLAG_UPDATE_CURRENT refreshes extras on a matching existing PendingIntent, and
        // FLAG_IMMUTABLE states mutability, which newer Android versions require.
        return PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
    }
}
