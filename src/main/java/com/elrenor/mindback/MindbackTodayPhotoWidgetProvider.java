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
import java.util.List;

public class MindbackTodayPhotoWidgetProvider extends AppWidgetProvider {
  private static final String TAG = "TodayPhotoWidget";
  private static final String DEEP_LINK_PREFIX = "mindback://todayPhotoWidget?action=";
  private static final String ACTION_DATE_BOUNDARY = "com.elrenor.mindback.action.TODAY_PHOTO_WIDGET_DATE_BOUNDARY";

  @Override
  public void onReceive(Context context, Intent intent) {
    // getAction may also return null, and equals on the constant handles that case as well as a
    // null intent.
    String action = intent == null ? "" : intent.getAction();
    if (ACTION_DATE_BOUNDARY.equals(action)) {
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
    // No instances means no alarm, so an empty update never revives a chain that onDisabled
    // cancelled.
    if (appWidgetIds.length > 0) {
      scheduleNextDateUpdate(context, System.currentTimeMillis());
    }
  }

  @Override
  public void onAppWidgetOptionsChanged(
          Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
    updateAppWidget(context, appWidgetManager, appWidgetId);
    // Re-rendering at the new size and rescheduling replaces the single pending alarm, since the
    // PendingIntent is the same.
    scheduleNextDateUpdate(context, System.currentTimeMillis());
  }

  @Override
  public void onDisabled(Context context) {
    cancelNextDateUpdate(context);
    super.onDisabled(context);
  }

  /**
   * Redraws every placed instance; the day-boundary broadcast also lands here, and with zero
   * instances it only cancels the alarm.
   */
  static void requestUpdate(Context context) {
    AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
    int[] appWidgetIds = appWidgetManager.getAppWidgetIds(
            new ComponentName(context, MindbackTodayPhotoWidgetProvider.class)
    );
    if (appWidgetIds.length == 0) {
      cancelNextDateUpdate(context);
      return;
    }
    for (int appWidgetId : appWidgetIds) {
      updateAppWidget(context, appWidgetManager, appWidgetId);
    }
    scheduleNextDateUpdate(context, System.currentTimeMillis());
  }

  private static void updateAppWidget(
          Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
    Bundle options = appWidgetManager.getAppWidgetOptions(appWidgetId);
    // The {width, height} dp pair sizes the render and appears in the log.
    int[] dimensions = AppWidgetCellDimensions.todayPhoto2x2(context, options);
    // Used only by the log line below.
    int[] bitmapSize = TodayPhotoWidgetLogic.resolveBitmapSize(dimensions[0], dimensions[1]);
    Calendar now = Calendar.getInstance();
    String todayKey = CalendarWidgetLogic.dateKey(now);
    List<String> weekKeys = CalendarWidgetLogic.weekDateKeys(now.getTimeInMillis());
    String weekStartKey = weekKeys.get(0);

    CalendarWidgetSnapshotStore.Snapshot snapshot = CalendarWidgetSnapshotStore.read(context);
    // The state depends on both today's key and the week start, so a snapshot for an earlier week
    // can resolve to a non-photo state.
    TodayPhotoWidgetLogic.State state =
            TodayPhotoWidgetLogic.resolveState(snapshot, todayKey, weekStartKey);

    // Today's day entry is looked up only in PHOTO state; every other state renders with a null
    // day.
    Bitmap bitmap = TodayPhotoWidgetRenderer.render(
            context,
            state == TodayPhotoWidgetLogic.State.PHOTO
                    ? snapshot.findDay(todayKey)
                    : null,
            state,
            now,
            dimensions[0],
            dimensions[1]
    );

    RemoteViews views = new RemoteViews(
            context.getPackageName(),
            R.layout.widget_mindback_today_photo
    );
    views.setImageViewBitmap(R.id.widget_today_photo_image, bitmap);
    // The whole root is one tap target, and its action follows from the resolved state.
    views.setOnClickPendingIntent(
            R.id.widget_today_photo_root,
            createLaunchIntent(
                    context,
                    appWidgetId,
                    TodayPhotoWidgetLogic.clickAction(state),
                    todayKey
            )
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

  private static PendingIntent createLaunchIntent(
          Context context, int appWidgetId, String action, String dateKey
  ) {
    Uri uri = Uri.parse(DEEP_LINK_PREFIX + action);
    android.net.Uri.Builder uriBuilder = uri.buildUpon();
    if ("detail".equals(action) && dateKey != null && !dateKey.isEmpty()) {
      uriBuilder.appendQueryParameter("dateKey", dateKey);
    }
    Intent intent = new Intent(Intent.ACTION_VIEW, uriBuilder.build(), context, MainActivity.class);
    // NEW_TASK allows starting from a widget context; CLEAR_TOP with SINGLE_TOP reuses a running
    // MainActivity through onNewIntent.
    intent.addFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP
    );
    return PendingIntent.getActivity(
            context,
            appWidgetId + 40_000,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
    );
  }

  private static void scheduleNextDateUpdate(Context context, long nowMillis) {
    AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    if (alarmManager == null) {
      return;
    }
    PendingIntent pendingIntent = createDateBoundaryIntent(context);
    // Does not wake the device, but allow-while-idle still fires in Doze; a later render
    // reschedules from the current time.
    alarmManager.setAndAllowWhileIdle(
            AlarmManager.RTC,
            CalendarWidgetLogic.nextLocalDayBoundary(nowMillis),
            pendingIntent
    );
  }

  private static void cancelNextDateUpdate(Context context) {
    AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    if (alarmManager != null) {
      alarmManager.cancel(createDateBoundaryIntent(context));
    }
  }

  private static PendingIntent createDateBoundaryIntent(Context context) {
    // A single fixed request code means all instances share one alarm, and cancel finds it by
    // rebuilding this same PendingIntent.
    Intent intent = new Intent(ACTION_DATE_BOUNDARY, null, context, MindbackTodayPhotoWidgetProvider.class);
    return PendingIntent.getBroadcast(
            context,
            32_001,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
    );
  }
}
