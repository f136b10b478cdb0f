/*
 * Shared rules for the week photo widget: photo presence, snapshot readiness, click actions,
 * date-key parsing, and bitmap size and corner radius. Date keys are compared as plain strings, so
 * ordering holds only for equal-length, zero-padded year-month-day keys.
 */
package com.elrenor.mindback;

import android.content.Context;
import android.os.Build;

import java.util.Calendar;

public final class TodayPhotoWeekWidgetLogic {
    private static final int BITMAP_SCALE = 4;
    private static final int MAX_BITMAP_EDGE = 900;

    private TodayPhotoWeekWidgetLogic() {
    }

    public static boolean hasPhoto(CalendarWidgetSnapshotStore.Day day) {
        return day != null
            && day.photoPath != null
            && !day.photoPath.trim().isEmpty();
    }

    public static boolean isWeekReady(CalendarWidgetSnapshotStore.Snapshot snapshot, String weekStartKey) {
        return snapshot != null
            && snapshot.loggedIn
            && weekStartKey != null
            && weekStartKey.equals(snapshot.weekStartKey);
    }

    public static boolean isDayClickable(String dateKey, String todayKey) {
        return dateKey != null
            && todayKey != null
            && dateKey.compareTo(todayKey) <= 0;
    }

    public static String clickActionForDay(
        CalendarWidgetSnapshotStore.Snapshot snapshot,
        boolean pinEnabled,
        String dateKey,
        String todayKey
    ) {
        // A past day opens detail only when logged in, with pin enabled and a photo, and otherwise
        // does nothing. Today opens detail under those same conditions and capture in every other
        // case.
        if (!isDayClickable(dateKey, todayKey)) return null;
        if (!dateKey.equals(todayKey)) {
            return snapshot != null
                && snapshot.loggedIn
                && pinEnabled
                && hasPhoto(snapshot.findDay(dateKey))
                    ? "detail"
                    : null;
        }
        if (snapshot == null || !snapshot.loggedIn) {
            return "capture";
        }
        if (!pinEnabled) {
            return "capture";
        }
        return hasPhoto(snapshot.findDay(todayKey))
            ? "detail"
            : "capture";
    }

    public static String clickDateKeyForAction(String action, String dateKey) {
        return "detail".equals(action) ? dateKey : null;
    }

    public static Calendar calendarForDateKey(String dateKey) {
        Calendar calendar = Calendar.getInstance();
        if (dateKey == null || dateKey.isEmpty()) return calendar;
        // A key that doesn't split into three parts returns the current moment. A non-numeric part
        // discards the partly set calendar and returns a fresh current one, time of day included.
        // Key months are 1-based, while Calendar months are 0-based.
        String[] parts = dateKey.split("-");
        if (parts.length != 3) return calendar;
        try {
            calendar.set(Calendar.YEAR, Integer.parseInt(parts[0]));
            calendar.set(Calendar.MONTH, Integer.parseInt(parts[1]) - 1);
            calendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(parts[2]));
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            return calendar;
        } catch (NumberFormatException ignored) {
            return Calendar.getInstance();
        }
    }

    public static float labelAlpha(String dateKey, String todayKey) {
        // Future days and null keys are drawn at half opacity.
        if (dateKey == null || todayKey == null) return 0.5f;
        return dateKey.compareTo(todayKey) > 0 ? 0.5f : 1f;
    }

    public static int[] resolveBitmapSize(int widthDp, int heightDp) {
        // The scale is 4 px per dp unless the longer edge would pass 900 px. For example, 180×190
        // dp stays at 4 (720×760), while 300×320 dp uses 900/320 = 2.8125 (844×900).
        int safeWidth = Math.max(1, widthDp);
        int safeHeight = Math.max(1, heightDp);
        float scale = Math.min(
            BITMAP_SCALE,
            MAX_BITMAP_EDGE / (float) Math.max(safeWidth, safeHeight)
        );
        return new int[] {
            Math.max(1, Math.round(safeWidth * scale)),
            Math.max(1, Math.round(safeHeight * scale))
        };
    }

    public static float outerRadiusDesignUnits(Context context, int widthDp, int heightDp) {
        // Below Android 12 the fixed design radius is used. Otherwise the system radius in dp is
        // scaled by 358 over the longer dp edge and clamped to 28.025–179; for example, 28 dp on a
        // 200 dp edge gives ≈ 50.1.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return TodayPhotoWeekWidgetLayout.DESIGN_RADIUS;
        }
        float systemPx = context.getResources().getDimension(
            android.R.dimen.system_app_widget_background_radius
        );
        float density = context.getResources().getDisplayMetrics().density;
        float systemDesignRadius =
            systemPx / density * TodayPhotoWeekWidgetLayout.DESIGN_WIDTH / Math.max(1, Math.max(widthDp, heightDp));
        return Math.max(
            TodayPhotoWeekWidgetLayout.DESIGN_RADIUS,
            Math.min(179f, systemDesignRadius)
        );
    }

}
