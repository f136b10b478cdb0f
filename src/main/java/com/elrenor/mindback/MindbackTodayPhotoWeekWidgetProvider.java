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

public class MindbackTodayPhotoWeekWidgetProvider extends AppWidgetProvider {
  private static final String TAG = "TodayPhotoWeekWidget";
  /**
   * The action value is appended after this prefix, and for "detail" a dateKey query parameter
   * follows it.
   */
  private static final String DEEP_LINK_PREFIX = "mindback://todayPhotoWidget?action=";
  /**
   * Action of the alarm broadcast this provider sends to itself; onReceive handles it before the
   * base class sees it.
   */
  private static final String ACTION_DATE_BOUNDARY = "com.elrenor.mindback.action.TODAY_PHOTO_WEEK_WIDGET_DATE_BOUNDARY";

  @Override
  public void onReceive(Context context, Intent intent) {
    // getAction may also return null, and calling equals on the constant handles that without a
    // NullPointerException.
    String action = intent == null ? "" : intent.getAction();
    // The boundary broadcast is handled completely here; every other action goes to
    // AppWidgetProvider's normal dispatch to onUpdate, onDisabled and the rest.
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
    // Scheduling only when instances exist keeps an empty update from restarting a daily alarm
    // that onDisabled has already cancelled.
    if (appWidgetIds.length > 0) {
      scheduleNextDateUpdate(context, System.currentTimeMillis());
    }
  }

  @Override
  public void onAppWidgetOptionsChanged(
          Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
    updateAppWidget(context, appWidgetManager, appWidgetId);
    // A resize changes the dp size, so only this instance is re-rendered; rescheduling with the
    // same PendingIntent replaces the pending alarm rather than adding one.
    scheduleNextDateUpdate(context, System.currentTimeMillis());
  }

  @Override
  public void onDisabled(Context context) {
    // The last instance is gone, so the daily chain stops; cancel matches because
    // createDateBoundaryIntent rebuilds the identical PendingIntent.
    cancelNextDateUpdate(context);
    super.onDisabled(context);
  }

  /**
   * Package-visible refresh of every placed instance, also run by the day-boundary broadcast; with
   * no instances it cancels the alarm instead of scheduling.
   */
  static void requestUpdate(Context context) {
    AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
    int[] appWidgetIds = appWidgetManager.getAppWidgetIds(
            new ComponentName(context, MindbackTodayPhotoWeekWidgetProvider.class)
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
    // Returns the widget size in dp as {width, height}; the same pair sizes the bitmap and
    // positions the slot touch bounds, so the two stay aligned.
    int[] dimensions = AppWidgetCellDimensions.todayPhotoWeek(context, options);
    Calendar now = Calendar.getInstance();
    String todayKey = CalendarWidgetLogic.dateKey(now);
    // Index 0 is the week start used to check snapshot coverage; bindDayTouchTargets reads one key
    // per slot, so the list needs at least slotCount() entries.
    List<String> weekKeys = CalendarWidgetLogic.weekDateKeys(now.getTimeInMillis());
    String weekStartKey = weekKeys.get(0);
    CalendarWidgetSnapshotStore.Snapshot snapshot = CalendarWidgetSnapshotStore.read(context);
    // Computed once and passed to every slot's click decision.
    boolean weekReady = TodayPhotoWeekWidgetLogic.isWeekReady(snapshot, weekStartKey);

    Bitmap bitmap = TodayPhotoWeekWidgetRenderer.render(
            context,
            snapshot,
            weekKeys,
            todayKey,
            weekStartKey,
            dimensions[0],
            dimensions[1]
    );

    RemoteViews views = new RemoteViews(
            context.getPackageName(),
            R.layout.widget_mindback_today_photo_week
    );
    views.setImageViewBitmap(R.id.widget_today_photo_week_image, bitmap);
    bindDayTouchTargets(
            views,
            context,
            appWidgetId,
            snapshot,
            weekReady,
            weekKeys,
            todayKey,
            dimensions[0],
            dimensions[1]
    );

    appWidgetManager.updateAppWidget(appWidgetId, views);

    // bitmapSize feeds only the log line below.
    int[] bitmapSize = TodayPhotoWeekWidgetLogic.resolveBitmapSize(dimensions[0], dimensions[1]);
    Log.i(
            TAG,
            "render appWidgetId=" + appWidgetId
                    + " sizeDp=" + dimensions[0] + "x" + dimensions[1]
                    + " bitmap=" + bitmapSize[0] + "x" + bitmapSize[1]
    );
  }

  /**
   * Places each slot's frame in dp over its day in the bitmap, then binds that slot's tap or
   * clears it; slot i always maps to weekKeys.get(i).
   */
  private static void bindDayTouchTargets(
          RemoteViews views,
          Context context,
          int appWidgetId,
          CalendarWidgetSnapshotStore.Snapshot snapshot,
          boolean weekReady,
          List<String> weekKeys,
          String todayKey,
          int cellWidthDp,
          int cellHeightDp
  ) {
    for (int slotIndex = 0; slotIndex < TodayPhotoWeekWidgetLayout.slotCount(); slotIndex++) {
      int viewId = TodayPhotoWeekWidgetLayout.SLOT_VIEW_IDS[slotIndex];
      String dateKey = weekKeys.get(slotIndex);
      TodayPhotoWidgetTouchRemoteViews.applyFrameBoundsDp(
              views,
              viewId,
              TodayPhotoWeekWidgetTouchLayout.slotBoundsDp(slotIndex, cellWidthDp, cellHeightDp)
      );
      String clickAction = TodayPhotoWeekWidgetLogic.clickActionForDay(
              snapshot,
              weekReady,
              dateKey,
              todayKey
      );
      // No action for this day: the handler is set to null so the slot does nothing when tapped.
      if (clickAction == null) {
        views.setOnClickPendingIntent(viewId, null);
        continue;
      }
      PendingIntent intent = createLaunchIntent(
              context,
              appWidgetId,
              slotIndex,
              clickAction,
              TodayPhotoWeekWidgetLogic.clickDateKeyForAction(clickAction, dateKey)
      );
      views.setOnClickPendingIntent(viewId, intent);
    }
  }

  private static PendingIntent createLaunchIntent(
          Context context, int appWidgetId, int slotIndex, String action, String dateKey
  ) {
    Uri uri = Uri.parse(DEEP_LINK_PREFIX + action);
    android.net.Uri.Builder uriBuilder = uri.buildUpon();
    if ("detail".equals(action) && dateKey != null && !dateKey.isEmpty()) {
      uriBuilder.appendQueryParameter("dateKey", dateKey);
    }
    Intent intent = new Intent(Intent.ACTION_VIEW, uriBuilder.build(), context, MainActivity.class);
    // NEW_TASK is needed to start an activity from a widget context; CLEAR_TOP with SINGLE_TOP
    // reuses a running MainActivity through onNewIntent instead of stacking a new one.
    intent.addFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP
    );
    return PendingIntent.getActivity(
            context,
            appWidgetId * 10 + 41_000 + slotIndex,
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
    // RTC fires on wall-clock time without waking the device, and the allow-while-idle variant
    // still delivers during Doze; the first broadcast after the boundary re-renders.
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
    // Fixed request code shared by all instances, so scheduling and cancelling always refer to the
    // same single alarm; the explicit component routes it back to this provider only.
    Intent intent = new Intent(ACTION_DATE_BOUNDARY, null, context, MindbackTodayPhotoWeekWidgetProvider.class);
    return PendingIntent.getBroadcast(
            context,
            32_002,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
    );
  }
}
