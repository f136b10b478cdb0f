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

/**
 * Home-screen widget showing the current month's photos in a 7 x 5 grid, one tappable cell per
 * day. Like the week widget, it refreshes itself at each local midnight through a one-shot alarm
 * that every update re-arms.
 */
public class MindbackTodayPhotoMonthWidgetProvider extends AppWidgetProvider {
  private static final String TAG = "TodayPhotoMonthWidget";
  private static final String DEEP_LINK_PREFIX = "mindback://todayPhotoWidget?action=";
  private static final String ACTION_DATE_BOUNDARY = "com.elrenor.mindback.action.TODAY_PHOTO_MONTH_WIDGET_DATE_BOUNDARY";

  @Override
  public void onReceive(Context context, Intent intent) {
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
    if (appWidgetIds.length > 0) {
      scheduleNextDateUpdate(context, System.currentTimeMillis());
    }
  }

  @Override
  public void onAppWidgetOptionsChanged(
          Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
    updateAppWidget(context, appWidgetManager, appWidgetId);
    scheduleNextDateUpdate(context, System.currentTimeMillis());
  }

  @Override
  public void onDisabled(Context context) {
    cancelNextDateUpdate(context);
    super.onDisabled(context);
  }

  /**
   * Redraws every placed instance and re-arms the next midnight alarm; with no instances left it
   * cancels the alarm instead.
   */
  static void requestUpdate(Context context) {
    AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
    int[] appWidgetIds = appWidgetManager.getAppWidgetIds(
            new ComponentName(context, MindbackTodayPhotoMonthWidgetProvider.class)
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
    int[] dimensions = AppWidgetCellDimensions.todayPhotoMonth(context, options);
    Calendar now = Calendar.getInstance();
    String todayKey = CalendarWidgetLogic.dateKey(now);
    List<String> cellKeys = CalendarWidgetLogic.monthGridDateKeys(now.getTimeInMillis());
    String monthStartKey = CalendarWidgetLogic.monthStartKey(now.getTimeInMillis());
    CalendarWidgetSnapshotStore.Snapshot snapshot = CalendarWidgetSnapshotStore.read(context);
    boolean monthReady = TodayPhotoMonthWidgetLogic.isMonthReady(snapshot, monthStartKey);

    Bitmap bitmap = TodayPhotoMonthWidgetRenderer.render(
            context,
            snapshot,
            cellKeys,
            todayKey,
            monthStartKey,
            dimensions[0],
            dimensions[1]
    );

    RemoteViews views = new RemoteViews(
            context.getPackageName(),
            R.layout.widget_mindback_today_photo_month
    );
    views.setImageViewBitmap(R.id.widget_today_photo_month_image, bitmap);
    for (int slot = 0; slot < TodayPhotoMonthWidgetLayout.slotCount(); slot++) {
      int viewId = TodayPhotoMonthWidgetLayout.SLOT_VIEW_IDS[slot];
      TodayPhotoWidgetTouchRemoteViews.applyFrameBoundsDp(
              views,
              viewId,
              TodayPhotoMonthWidgetTouchLayout.cellBoundsDp(slot, dimensions[0], dimensions[1])
      );
      String cellKey = cellKeys.get(slot);
      String clickAction = TodayPhotoMonthWidgetLogic.clickActionForCell(
              snapshot,
              monthReady,
              monthStartKey,
              cellKey,
              todayKey
      );
      // A cell that is not tappable gets no click target.
      views.setOnClickPendingIntent(viewId, clickAction == null ? null : createLaunchIntent(
              context,
              appWidgetId,
              slot,
              clickAction,
              TodayPhotoMonthWidgetLogic.clickDateKeyForAction(clickAction, cellKey)
      ));
    }

    appWidgetManager.updateAppWidget(appWidgetId, views);
    Log.i(TAG, "render appWidgetId=" + appWidgetId
            + " sizeDp=" + dimensions[0] + "x" + dimensions[1]
            + " monthReady=" + monthReady);
  }

  private static PendingIntent createLaunchIntent(
          Context context, int appWidgetId, int slot, String action, String dateKey
  ) {
    Uri.Builder uriBuilder = Uri.parse(DEEP_LINK_PREFIX + action).buildUpon();
    if ("detail".equals(action) && dateKey != null && !dateKey.isEmpty()) {
      uriBuilder.appendQueryParameter("dateKey", dateKey);
    }
    Intent intent = new Intent(Intent.ACTION_VIEW, uriBuilder.build(), context, MainActivity.class);
    intent.addFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP
    );
    // 35 cells per widget: request codes stay apart from the week widget's 41_000 range.
    return PendingIntent.getActivity(
            context,
            appWidgetId * 100 + 43_000 + slot,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
    );
  }

  private static void scheduleNextDateUpdate(Context context, long nowMillis) {
    AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    if (alarmManager == null) {
      return;
    }
    alarmManager.setAndAllowWhileIdle(
            AlarmManager.RTC,
            CalendarWidgetLogic.nextLocalDayBoundary(nowMillis),
            createDateBoundaryIntent(context)
    );
  }

  private static void cancelNextDateUpdate(Context context) {
    AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    if (alarmManager != null) {
      alarmManager.cancel(createDateBoundaryIntent(context));
    }
  }

  private static PendingIntent createDateBoundaryIntent(Context context) {
    Intent intent = new Intent(ACTION_DATE_BOUNDARY, null, context, MindbackTodayPhotoMonthWidgetProvider.class);
    return PendingIntent.getBroadcast(
            context,
            32_003,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
    );
  }
}
