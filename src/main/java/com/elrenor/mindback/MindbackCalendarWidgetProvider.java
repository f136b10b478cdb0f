/*
 * Shows the current week as seven day cards under a greeting and weekly summary, and keeps the
 * widget current by alarm. Each render reads the stored snapshot, sizes the cards from the
 * reported widget size, picks a time-of-day background period, pushes a RemoteViews, then sets one
 * alarm for the nearest background, greeting or midnight boundary. That alarm comes back as a
 * broadcast that re-renders every instance and so sets the next alarm. The alarm is cancelled when
 * a refresh finds no instances or when the provider is disabled. A preview broadcast can force a
 * period and rotate the greeting, and the rotation is kept in private preferences.
 */
package com.elrenor.mindback;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.RemoteViews;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class MindbackCalendarWidgetProvider extends AppWidgetProvider {

    private static final String TAG = "CalendarWidgetProvider";
    /**
     * Data URI of the tap intent that opens the main activity on the calendar.
     */
    private static final String DEEP_LINK_CALENDAR = "mindback://calendarWidget";
    /**
     * Action of the single alarm broadcast; receiving it re-renders every instance.
     */
    private static final String ACTION_BACKGROUND_PERIOD_CHANGED =
            "com.elrenor.mindback.action.CALENDAR_WIDGET_BACKGROUND_PERIOD_CHANGED";
    /**
     * Action of a preview broadcast that carries a widget id and a background period as extras.
     */
    private static final String ACTION_PREVIEW_BACKGROUND =
            "com.elrenor.mindback.action.CALENDAR_WIDGET_PREVIEW_BACKGROUND";
    private static final String EXTRA_BACKGROUND_PERIOD = "backgroundPeriod";
    /**
     * Private preferences file holding the greeting rotation per widget and period; onDisabled
     * clears it.
     */
    private static final String DEBUG_STATE_PREFERENCES = "calendar_widget_debug_state";
    private static final String DEBUG_GREETING_VARIATION_PREFIX = "greetingVariation_";
    /**
     * Fallback sizes for when the widget options carry no minimum width or height.
     */
    private static final int DEFAULT_WIDTH_DP = 250;
    private static final int DEFAULT_HEIGHT_DP = 130;
    /**
     * Card size is clamped to this range whatever space the widget reports.
     */
    private static final int MIN_CARD_SIZE_DP = 28;
    private static final int MAX_CARD_SIZE_DP = 40;
    /**
     * The today border is this many dp larger than the card, so a 30 dp card gets a 35 dp border.
     */
    private static final int TODAY_BORDER_EXTRA_SIZE_DP = 5;
    private static final int DEBUG_BUTTON_TEXT_COLOR = 0xFFFFFFFF;
    private static final int DEBUG_BUTTON_SELECTED_TEXT_COLOR = 0xFF212121;
    /**
     * ARGB white with alpha 0xBF, which is about 75 percent opacity, for the weekday labels.
     */
    private static final int WEEKDAY_COLOR = 0xBFFFFFFF;
    /**
     * Indexed by week of month from 1 to 6; index 0 is a placeholder and out-of-range weeks fall
     * back to digits.
     */
    private static final String[] WEEK_OF_MONTH_LABELS = {"", "一", "二", "三", "四", "五", "六"};

    /**
     * The four per-day id arrays are parallel and are indexed 0 to 6 by bindDays, so each must
     * keep seven entries in the same day order.
     */
    private static final int[] CARD_IDS = {
            R.id.widget_calendar_card_0,
            R.id.widget_calendar_card_1,
            R.id.widget_calendar_card_2,
            R.id.widget_calendar_card_3,
            R.id.widget_calendar_card_4,
            R.id.widget_calendar_card_5,
            R.id.widget_calendar_card_6,
    };

    private static final int[] CARD_CONTAINER_IDS = {
            R.id.widget_calendar_card_container_0,
            R.id.widget_calendar_card_container_1,
            R.id.widget_calendar_card_container_2,
            R.id.widget_calendar_card_container_3,
            R.id.widget_calendar_card_container_4,
            R.id.widget_calendar_card_container_5,
            R.id.widget_calendar_card_container_6,
    };

    private static final int[] TODAY_BORDER_IDS = {
            R.id.widget_calendar_today_border_0,
            R.id.widget_calendar_today_border_1,
            R.id.widget_calendar_today_border_2,
            R.id.widget_calendar_today_border_3,
            R.id.widget_calendar_today_border_4,
            R.id.widget_calendar_today_border_5,
            R.id.widget_calendar_today_border_6,
    };

    private static final int[] WEEKDAY_IDS = {
            R.id.widget_calendar_weekday_0,
            R.id.widget_calendar_weekday_1,
            R.id.widget_calendar_weekday_2,
            R.id.widget_calendar_weekday_3,
            R.id.widget_calendar_weekday_4,
            R.id.widget_calendar_weekday_5,
            R.id.widget_calendar_weekday_6,
    };

    private static final int[] DEBUG_BACKGROUND_IDS = {
            R.id.widget_calendar_debug_background_1,
            R.id.widget_calendar_debug_background_2,
            R.id.widget_calendar_debug_background_3,
            R.id.widget_calendar_debug_background_4,
    };

    /**
     * Handles the two custom actions itself and returns before super, so AppWidgetProvider's
     * dispatch only sees the standard widget broadcasts.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent yields an empty action, which matches neither custom action.
        String action = intent == null ? "" : intent.getAction();
        if (ACTION_PREVIEW_BACKGROUND.equals(action)) {
            int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
            int backgroundPeriod = intent.getIntExtra(EXTRA_BACKGROUND_PERIOD, 0);
            // A preview with an invalid widget id or a period outside 1 to 4 is dropped without
            // rendering.
            if (appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID && isBackgroundPeriod(backgroundPeriod)) {
                // The rotation advances before rendering, so each preview shows a different
                // greeting whenever more than one candidate exists.
                int greetingVariation = nextDebugGreetingVariation(context, appWidgetId, backgroundPeriod);
                AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
                updateAppWidget(context, appWidgetManager, appWidgetId, backgroundPeriod, greetingVariation);
            }
            return;
        }

        if (ACTION_BACKGROUND_PERIOD_CHANGED.equals(action)) {
            // Re-rendering all instances also schedules the next alarm, which keeps the refresh
            // chain going.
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
    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        updateAppWidget(context, appWidgetManager, appWidgetId);
    }

    @Override
    public void onDisabled(Context context) {
        cancelNextBackgroundUpdate(context);
        context.getSharedPreferences(DEBUG_STATE_PREFERENCES, Context.MODE_PRIVATE).edit().clear().apply();
        super.onDisabled(context);
    }

    /**
     * Re-renders every placed instance of this provider. With none placed it cancels the alarm
     * instead, so the chain stops firing.
     */
    static void requestUpdate(Context context) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(
                new ComponentName(context, MindbackCalendarWidgetProvider.class)
        );
        if (appWidgetIds.length == 0) {
            cancelNextBackgroundUpdate(context);
            return;
        }
        for (int appWidgetId : appWidgetIds) {
            updateAppWidget(context, appWidgetManager, appWidgetId);
        }
    }

    private static void updateAppWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        // Zero for both arguments means no override, because isBackgroundPeriod(0) is false and
        // variation 0 is the default greeting.
        updateAppWidget(context, appWidgetManager, appWidgetId, 0, 0);
    }

    private static void updateAppWidget(
            Context context,
            AppWidgetManager appWidgetManager,
            int appWidgetId,
            int debugBackgroundPeriod,
            int debugGreetingVariation
    ) {
        Bundle options = appWidgetManager.getAppWidgetOptions(appWidgetId);
        int[] widgetSize = resolveWidgetDimensions(context, options);
        int cardSizeDp = resolveCardSizeDp(widgetSize[0], widgetSize[1]);
        CalendarWidgetSnapshotStore.Snapshot snapshot = CalendarWidgetSnapshotStore.read(context);
        Calendar today = Calendar.getInstance();
        // The period comes from the current hour, and a debug value is used only when it lies
        // between 1 and 4.
        int backgroundPeriod = CalendarWidgetLogic.backgroundPeriodForHour(today.get(Calendar.HOUR_OF_DAY));
        if (isBackgroundPeriod(debugBackgroundPeriod)) backgroundPeriod = debugBackgroundPeriod;
        String todayKey = CalendarWidgetLogic.dateKey(today);
        // bindDays reads indices 0 to 6 of this list, so it must hold seven keys.
        List<String> weekDates = CalendarWidgetLogic.weekDateKeys(today.getTimeInMillis());
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_mindback_calendar);

        bindBackground(views, backgroundPeriod);
        bindHeader(views, snapshot, today, weekDates, appWidgetId, backgroundPeriod, debugGreetingVariation);
        bindDebugControls(context, views, appWidgetId, backgroundPeriod);
        bindDays(context, views, snapshot, weekDates, todayKey, cardSizeDp);
        views.setOnClickPendingIntent(R.id.widget_calendar_root, createLaunchCalendarIntent(context, appWidgetId));

        // Every render schedules an alarm, and because the PendingIntent is always the same one,
        // each call replaces the previous alarm.
        appWidgetManager.updateAppWidget(appWidgetId, views);
        scheduleNextBackgroundUpdate(context, today.getTimeInMillis());
        Log.i(TAG, "render appWidgetId=" + appWidgetId +
                " loggedIn=" + snapshot.loggedIn +
                " days=" + snapshot.days.size() +
                " sizeDp=" + widgetSize[0] + "x" + widgetSize[1] +
                " cardDp=" + cardSizeDp +
                " background=" + backgroundPeriod);
    }

    private static void bindBackground(RemoteViews views, int backgroundPeriod) {
        // Periods 1, 2 and 3 map to morning, day and evening; every other value, including 4, gets
        // the night image.
        int resId;
        switch (backgroundPeriod) {
            case 1:
                resId = R.drawable.widget_calendar_background_morning;
                break;
            case 2:
                resId = R.drawable.widget_calendar_background_day;
                break;
            case 3:
                resId = R.drawable.widget_calendar_background_evening;
                break;
            default:
                resId = R.drawable.widget_calendar_background_night;
                break;
        }
        views.setImageViewResource(R.id.widget_calendar_background_image, resId);
    }

    private static void bindDebugControls(Context context, RemoteViews views, int appWidgetId, int backgroundPeriod) {
        // Always hides the debug controls, so the preview intents are never attached to them here.
        views.setViewVisibility(R.id.widget_calendar_debug_controls, View.GONE);
    }

    private static void bindHeader(
            RemoteViews views,
            CalendarWidgetSnapshotStore.Snapshot snapshot,
            Calendar today,
            List<String> weekDates,
            int appWidgetId,
            int backgroundPeriod,
            int greetingVariation
    ) {
        // The greeting depends on the time, the stored user name and the widget id, plus the
        // forced period and variation.
        CalendarWidgetGreeting.GreetingContext greetingContext = new CalendarWidgetGreeting.GreetingContext(
                today.getTimeInMillis(),
                snapshot.userName,
                appWidgetId
        );
        String greeting = CalendarWidgetGreeting.resolveForBackgroundPeriod(
                greetingContext,
                backgroundPeriod,
                greetingVariation
        );
        // Calendar.MONTH is zero-based, hence the +1, so March prints as 3; the recorded count is
        // out of the seven days of this week.
        String summary = String.format(
                Locale.CHINA,
                "%d月第%s周 · 已记录%d/7天",
                today.get(Calendar.MONTH) + 1,
                weekOfMonthLabel(CalendarWidgetLogic.weekOfMonth(today.getTimeInMillis())),
                countRecordedDays(snapshot, weekDates)
        );
        // A logged-out snapshot adds a suffix to the summary, and its recorded count is always 0.
        if (!snapshot.loggedIn) {
            summary += " · 登录后同步";
        }

        views.setTextViewText(R.id.widget_calendar_greeting, greeting);
        views.setTextViewText(R.id.widget_calendar_summary, summary);
    }

    /**
     * Weeks 1 to 6 use the label table; any other value prints as digits, so 7 gives "7" and 0
     * gives "0".
     */
    private static String weekOfMonthLabel(int weekOfMonth) {
        if (weekOfMonth <= 0 || weekOfMonth >= WEEK_OF_MONTH_LABELS.length) {
            return String.valueOf(weekOfMonth);
        }
        return WEEK_OF_MONTH_LABELS[weekOfMonth];
    }

    private static void bindDays(
            Context context,
            RemoteViews views,
            CalendarWidgetSnapshotStore.Snapshot snapshot,
            List<String> weekDates,
            String todayKey,
            int cardSizeDp
    ) {
        // weekStart moves one day per loop iteration alongside weekDates and supplies the
        // day-of-month for placeholder cards.
        Calendar weekStart = CalendarWidgetLogic.startOfWeek(System.currentTimeMillis());

        // The card size is converted to pixels and clamped to 1 to 192. For example, 40 dp at
        // density 3 gives 120 px, and at density 5 it gives 200, clamped to 192.
        int bitmapSizePx = Math.min(192, Math.max(1, Math.round(cardSizeDp * context.getResources().getDisplayMetrics().density)));
        for (int index = 0; index < 7; index++) {
            String dateKey = weekDates.get(index);
            boolean isToday = dateKey.equals(todayKey);
            // When logged out, every card is a placeholder regardless of what the snapshot holds.
            CalendarWidgetSnapshotStore.Day day = snapshot.loggedIn
                    ? snapshot.findDay(dateKey)
                    : null;
            if (day == null) {
                day = emptyDay(dateKey, weekStart.get(Calendar.DAY_OF_MONTH));
            }
            // The future flag comes from comparing the key strings, so it is correct only while
            // the date key format sorts in date order.
            bindDay(context, views, index, day, isToday, dateKey.compareTo(todayKey) > 0, cardSizeDp, bitmapSizePx);
            views.setTextColor(WEEKDAY_IDS[index], WEEKDAY_COLOR);
            weekStart.add(Calendar.DATE, 1);
        }
    }

    private static void bindDay(
            Context context,
            RemoteViews views,
            int index,
            CalendarWidgetSnapshotStore.Day day,
            boolean isToday,
            boolean isFuture,
            int cardSizeDp,
            int bitmapSizePx
    ) {
        int cardId = CARD_IDS[index];
        int containerId = CARD_CONTAINER_IDS[index];
        int borderId = TODAY_BORDER_IDS[index];
        // The runtime layout size setters exist only from API 31; on older versions the layout's
        // own size stays and only the bitmap size changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            views.setViewLayoutWidth(containerId, cardSizeDp, TypedValue.COMPLEX_UNIT_DIP);
            views.setViewLayoutHeight(containerId, cardSizeDp, TypedValue.COMPLEX_UNIT_DIP);
            views.setViewLayoutWidth(borderId, cardSizeDp + TODAY_BORDER_EXTRA_SIZE_DP, TypedValue.COMPLEX_UNIT_DIP);
            views.setViewLayoutHeight(borderId, cardSizeDp + TODAY_BORDER_EXTRA_SIZE_DP, TypedValue.COMPLEX_UNIT_DIP);
        }
        // Set on every card, so only today's border shows and all the others are explicitly
        // hidden.
        views.setViewVisibility(borderId, isToday ? View.VISIBLE : View.GONE);
        Bitmap bitmap = CalendarWidgetRenderer.renderDayCard(context, day, isToday, isFuture, bitmapSizePx);
        views.setImageViewBitmap(cardId, bitmap);
    }

    private static int countRecordedDays(CalendarWidgetSnapshotStore.Snapshot snapshot, List<String> weekDates) {
        // Counts days of this week whose snapshot entry exists and has a record; days missing from
        // the snapshot are not counted.
        if (!snapshot.loggedIn) return 0;
        int count = 0;
        for (String dateKey : weekDates) {
            CalendarWidgetSnapshotStore.Day day = snapshot.findDay(dateKey);
            if (day != null && day.hasRecord) {
                count++;
            }
        }
        return count;
    }

    /**
     * Placeholder day holding only the date key and day number; every other field keeps its
     * default.
     */
    private static CalendarWidgetSnapshotStore.Day emptyDay(String dateKey, int day) {
        CalendarWidgetSnapshotStore.Day value = new CalendarWidgetSnapshotStore.Day();
        value.dateKey = dateKey;
        value.day = day;
        return value;
    }

    /**
     * Width is shared by seven cards after padding and gaps, and height is what remains after the
     * header. For example, 250x130 dp gives min((226/7)-2 = 30, 27) = 27, clamped up to 28, while
     * 320x180 gives min(40, 77) = 40.
     */
    private static int resolveCardSizeDp(int widthDp, int heightDp) {
        int horizontalPadding = 24;
        int cardGap = 2;
        int nonCardHeight = 103;
        int cardSizeFromWidth = (widthDp - horizontalPadding) / 7 - cardGap;
        int cardSizeFromHeight = heightDp - nonCardHeight;
        int availableSize = Math.min(cardSizeFromWidth, cardSizeFromHeight);
        return Math.max(MIN_CARD_SIZE_DP, Math.min(MAX_CARD_SIZE_DP, availableSize));
    }

    /**
     * Missing maximums default to the minimums. Landscape takes the wider width and the shorter
     * height; portrait takes the narrower width and the taller height.
     */
    private static int[] resolveWidgetDimensions(Context context, Bundle options) {
        int minWidth = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, DEFAULT_WIDTH_DP);
        int maxWidth = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH, minWidth);
        int minHeight = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, DEFAULT_HEIGHT_DP);
        int maxHeight = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, minHeight);

        boolean landscape = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (landscape) {
            return new int[]{Math.max(minWidth, maxWidth), Math.min(minHeight, maxHeight)};
        }

        return new int[]{Math.min(minWidth, maxWidth), Math.max(minHeight, maxHeight)};
    }

    /**
     * Advances the stored greeting variation for one widget and period. Returns 0 without touching
     * preferences when there are one or no candidates.
     */
    private static int nextDebugGreetingVariation(Context context, int appWidgetId, int backgroundPeriod) {
        Calendar now = Calendar.getInstance();
        int slotCount = CalendarWidgetGreeting.candidateCountForBackground(backgroundPeriod, now.get(Calendar.HOUR_OF_DAY));
        if (slotCount <= 1) return 0;
        String key = DEBUG_GREETING_VARIATION_PREFIX + appWidgetId + "_" + backgroundPeriod;
        SharedPreferences pref = context.getSharedPreferences(DEBUG_STATE_PREFERENCES, Context.MODE_PRIVATE);
        // floorMod pulls a stored value that is negative or left from a larger slot count back
        // into range.
        int currentVariation = Math.floorMod(pref.getInt(key, 0), slotCount);
        // The step lies between 1 and slotCount-1, so the next variation always differs from the
        // current one. With 3 slots and current 1, steps 1 or 2 give 2 or 0.
        int step = new Random().nextInt(slotCount - 1) + 1;
        int nextVariation = (currentVariation + step) % slotCount;
        pref.edit().putInt(key, nextVariation).apply();
        return nextVariation;
    }

    private static void scheduleNextBackgroundUpdate(Context context, long nowMs) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager == null) return;

        // The alarm fires at the earliest of the background, greeting and local-midnight
        // boundaries, so any of them triggers a re-render.
        long nextBackgroundUpdateMs = Math.min(
                CalendarWidgetLogic.nextBackgroundBoundary(nowMs),
                CalendarWidgetGreeting.nextBoundary(nowMs)
        );
        long nextMidnightMs = CalendarWidgetLogic.nextLocalDayBoundary(nowMs);
        long triggerAtMs = Math.min(nextBackgroundUpdateMs, nextMidnightMs);
        // An RTC alarm does not wake the device; setAndAllowWhileIdle lets it still fire while the
        // device is idle.
        alarmManager.setAndAllowWhileIdle(
                AlarmManager.RTC,
                triggerAtMs,
                createBackgroundPeriodChangedIntent(context)
        );
    }

    private static void cancelNextBackgroundUpdate(Context context) {
        // Cancels the alarm by matching the same PendingIntent that scheduling uses.
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager == null) return;
        alarmManager.cancel(createBackgroundPeriodChangedIntent(context));
    }

    private static PendingIntent createBackgroundPeriodChangedIntent(Context context) {
        Intent intent = new Intent(ACTION_BACKGROUND_PERIOD_CHANGED, null, context, MindbackCalendarWidgetProvider.class);
        // A fixed request code and identical intent make this one shared PendingIntent, and
        // FLAG_IMMUTABLE satisfies the mutability flag that API 31 and later require.
        return PendingIntent.getBroadcast(
                context,
                29000,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
        );
    }

    private static PendingIntent createPreviewBackgroundIntent(Context context, int appWidgetId, int backgroundPeriod) {
        // The per-widget, per-period URI and request code keep each preview PendingIntent
        // distinct; for example, widget 3 with period 2 uses code 29132.
        Intent intent = new Intent(
                ACTION_PREVIEW_BACKGROUND,
                android.net.Uri.parse("mindback://calendarWidget/background/" + appWidgetId + "/" + backgroundPeriod),
                context,
                MindbackCalendarWidgetProvider.class
        );
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        intent.putExtra(EXTRA_BACKGROUND_PERIOD, backgroundPeriod);
        return PendingIntent.getBroadcast(
                context,
                29100 + appWidgetId * 10 + backgroundPeriod,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
        );
    }

    private static PendingIntent createLaunchCalendarIntent(Context context, int appWidgetId) {
        Intent intent = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(DEEP_LINK_CALENDAR), context, MainActivity.class);
        // These flags reuse an existing activity instance on top instead of stacking a new one,
        // and NEW_TASK lets the activity start from the widget host.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        // The request code is offset by the widget id, so each instance gets its own launch
        // PendingIntent.
        return PendingIntent.getActivity(
                context,
                24000 + appWidgetId,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
        );
    }

    /**
     * Valid periods are 1 to 4, the values the forced-period paths accept.
     */
    private static boolean isBackgroundPeriod(int period) {
        return period >= 1
                && period <= 4;
    }
}
