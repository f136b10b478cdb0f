package com.elrenor.mindback;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.RemoteViews;

import java.util.Calendar;

public class MindbackQuickRecordWidgetProvider extends AppWidgetProvider {
    private static final String TAG = "QuickRecordWidget";
    private static final int DEFAULT_WIDTH_DP = 110;
    private static final int DEFAULT_HEIGHT_DP = 110;
    private static final String ACTION_DATE_BOUNDARY =
        "com.elrenor.mindback.action.QUICK_RECORD_WIDGET_DATE_BOUNDARY";
    private static final String DEEP_LINK_PREFIX = "mindback://quickRecord?action=";

    @Override
    public void onReceive(Context context, Intent intent) {
        // The alarm action is handled here and not passed to super, because AppWidgetProvider only
        // routes the standard widget actions. A null intent is compared as "".
        if (ACTION_DATE_BOUNDARY.equals(intent == null ? "" : intent.getAction())) {
            requestUpdate(context);
            return;
        }
        super.onReceive(context, intent);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            updateAppWidget(context, appWidgetManager, appWidgetId);
        }
        // An empty id array schedules no alarm.
        if (appWidgetIds.length > 0) {
            scheduleNextDateUpdate(context, System.currentTimeMillis());
        }
    }

    @Override
    public void onAppWidgetOptionsChanged(
        Context context,
        AppWidgetManager appWidgetManager,
        int appWidgetId,
        Bundle newOptions
    ) {
        updateAppWidget(context, appWidgetManager, appWidgetId);
        // A resize redraws at the new size and also renews the day-boundary alarm.
        scheduleNextDateUpdate(context, System.currentTimeMillis());
    }

    @Override
    public void onDisabled(Context context) {
        // Runs when the last instance is removed, so the alarm would no longer have a widget to
        // refresh.
        cancelNextDateUpdate(context);
        super.onDisabled(context);
    }

    static void requestUpdate(Context context) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(
            new ComponentName(context, MindbackQuickRecordWidgetProvider.class)
        );
        // With no instances left, the pending alarm is cancelled instead of renewed.
        if (appWidgetIds.length == 0) {
            cancelNextDateUpdate(context);
            return;
        }
        for (int appWidgetId : appWidgetIds) {
            updateAppWidget(context, appWidgetManager, appWidgetId);
        }
        // The PendingIntent is the same on every call, so each schedule replaces the previous
        // alarm rather than adding another.
        scheduleNextDateUpdate(context, System.currentTimeMillis());
    }

    // Wakes the widget at the next local midnight so the shown date stays current.
    private static void scheduleNextDateUpdate(Context context, long nowMillis) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager == null) {
            return;
        }

        PendingIntent pendingIntent = createDateBoundaryIntent(context);
        long triggerAtMs = CalendarWidgetLogic.nextLocalDayBoundary(nowMillis);
        // setAndAllowWhileIdle lets the alarm fire during device idle, but its timing is not
        // exact.
        alarmManager.setAndAllowWhileIdle(AlarmManager.RTC, triggerAtMs, pendingIntent);
    }

    private static void cancelNextDateUpdate(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            alarmManager.cancel(createDateBoundaryIntent(context));
        }
    }

    /**
     * Action, component and request code 31000 are the same on every call, so scheduling and
     * cancelling refer to one PendingIntent.
     */
    private static PendingIntent createDateBoundaryIntent(Context context) {
        Intent intent = new Intent(ACTION_DATE_BOUNDARY, null, context, MindbackQuickRecordWidgetProvider.class);
        return PendingIntent.getBroadcast(
            context,
            31000,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
        );
    }

    private static void updateAppWidget(
        Context context,
        AppWidgetManager appWidgetManager,
        int appWidgetId
    ) {
        Bundle options = appWidgetManager.getAppWidgetOptions(appWidgetId);
        int[] dimensions = resolveWidgetDimensions(context, options);
        // Turns the dp width and height into the bitmap's pixel size.
        int[] bitmapSize = QuickRecordWidgetLogic.resolveBitmapSize(dimensions[0], dimensions[1]);
        Calendar now = Calendar.getInstance();
        String today = CalendarWidgetLogic.dateKey(now);
        // Takes the first element of the week's key list.
        String mondayKey = CalendarWidgetLogic.weekDateKeys(now.getTimeInMillis()).get(0);

        CalendarWidgetSnapshotStore.Snapshot snapshot = CalendarWidgetSnapshotStore.read(context);
        QuickRecordWidgetLogic.State state = QuickRecordWidgetLogic.resolveState(
            snapshot,
            today,
            mondayKey
        );
        // States other than CONTENT render with a null day.
        CalendarWidgetSnapshotStore.Day daySnapshot = state == QuickRecordWidgetLogic.State.CONTENT
            ? snapshot.findDay(today)
            : null;
        Bitmap bitmap = QuickRecordWidgetRenderer.render(
            context,
            daySnapshot,
            state,
            now,
            bitmapSize[0],
            bitmapSize[1]
        );

        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_mindback_quick_record);
        views.setImageViewBitmap(R.id.widget_quick_record_image, bitmap);
        // Slots 1, 2 and 3 feed into the request codes, so each button keeps its own link.
        views.setOnClickPendingIntent(
            R.id.widget_quick_record_text,
            createLaunchIntent(context, appWidgetId, "text", 1)
        );
        views.setOnClickPendingIntent(
            R.id.widget_quick_record_camera,
            createLaunchIntent(context, appWidgetId, "camera", 2)
        );
        views.setOnClickPendingIntent(
            R.id.widget_quick_record_bottom,
            createLaunchIntent(context, appWidgetId, QuickRecordWidgetLogic.bottomAction(state), 3)
        );

        appWidgetManager.updateAppWidget(appWidgetId, views);
        Log.i(
            TAG,
            "render appWidgetId=" + appWidgetId
                + " state=" + state
                + " sizeDp=" + dimensions[0] + "x" + dimensions[1]
                + " bitmap=" + bitmapSize[0] + "x" + bitmapSize[1]
        );
    }

    static int[] resolveWidgetDimensions(Context context, Bundle options) {
        return AppWidgetCellDimensions.fromOptions(context, options, DEFAULT_WIDTH_DP, DEFAULT_HEIGHT_DP);
    }

    /**
     * For example, the camera button of widget 7 gets request code 2 * 100000 + 7 = 200007. Codes
     * stay distinct while widget ids are below 100000.
     */
    private static PendingIntent createLaunchIntent(
        Context context,
        int appWidgetId,
        String action,
        int slot
    ) {
        Intent intent = new Intent(
            Intent.ACTION_VIEW,
            Uri.parse(DEEP_LINK_PREFIX + action),
            context,
            MainActivity.class
        );
        intent.addFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP
        );
        // Request code keeps each button of each widget instance distinct.
        return PendingIntent.getActivity(
            context,
            slot * 100000 + appWidgetId,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
        );
    }
}
