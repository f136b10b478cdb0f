/*
 * Decides the per-cell state of the month photo widget from a calendar snapshot: whether a day has
 * a photo, whether the snapshot covers the shown month, and what a tap on a cell should do. Day
 * clickability and label alpha come from TodayPhotoWeekWidgetLogic, so both widgets behave the
 * same. It also converts the system widget corner radius into design units.
 */
package com.elrenor.mindback;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class TodayPhotoMonthWidgetLogic {
    private TodayPhotoMonthWidgetLogic() {
    }

    public static boolean hasPhoto(@Nullable CalendarWidgetSnapshotStore.Day day) {
        // A path made only of whitespace counts as no photo.
        return day != null && day.photoPath != null && !day.photoPath.trim().isEmpty();
    }

    public static boolean isMonthReady(@Nullable CalendarWidgetSnapshotStore.Snapshot snap, @Nullable String monthKey) {
        // The snapshot must be logged in and cover exactly the requested month.
        return snap != null && snap.loggedIn && monthKey != null && monthKey.equals(snap.monthStartKey);
    }

    @Nullable
    public static String clickActionForCell(
        @Nullable CalendarWidgetSnapshotStore.Snapshot snap,
        boolean spillOpen,
        @NonNull String monthStartKey,
        @Nullable String cellKey,
        @NonNull String todayKey
    ) {
        // Cells outside the month, or that the week logic marks unclickable, get no action. A past
        // day opens "detail" only when the snapshot is logged in, spill is open and the day has a
        // photo. Today gets "detail" under the same conditions and "capture" otherwise.
        if (cellKey == null || cellKey.isEmpty()) {
            return null;
        }
        if (!CalendarWidgetLogic.isDateInMonth(cellKey, monthStartKey)) {
            return null;
        }
        if (!TodayPhotoWeekWidgetLogic.isDayClickable(cellKey, todayKey)) {
            return null;
        }
        if (!cellKey.equals(todayKey)) {
            if (snap != null && snap.loggedIn && spillOpen) {
                CalendarWidgetSnapshotStore.Day day = snap.findMonthDay(cellKey);
                if (hasPhoto(day)) {
                    return "detail";
                }
            }
            return null;
        }
        if (snap != null && snap.loggedIn && spillOpen) {
            CalendarWidgetSnapshotStore.Day day = snap.findMonthDay(todayKey);
            if (hasPhoto(day)) {
                return "detail";
            }
        }
        return "capture";
    }

    @Nullable
    public static String clickDateKeyForAction(@Nullable String action, @Nullable String cellKey) {
        // Only "detail" carries a date key; "capture" and null give null.
        return "detail".equals(action) ? cellKey : null;
    }

    public static float labelAlpha(@NonNull String dateKey, @NonNull String todayKey) {
        return TodayPhotoWeekWidgetLogic.labelAlpha(dateKey, todayKey);
    }

    public static float outerRadiusDesignUnits(@NonNull Context context, int widthPx, int heightPx) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return TodayPhotoMonthWidgetLayout.DESIGN_RADIUS;
        }
        // 시스템 위젯 배경 반경(dp)을 디자인 단위로 환산
        float systemRadiusDp = context.getResources().getDimension(android.R.dimen.system_app_widget_background_radius)
            / context.getResources().getDisplayMetrics().density;
        // The result is clamped between DESIGN_RADIUS and 182. For example, a 28 dp radius on a
        // 728 by 764 px widget gives 28 * 364 / 764, about 13.3, which rises to 29.051. The inner
        // Math.max keeps a zero size from dividing by zero.
        float radius = systemRadiusDp * TodayPhotoMonthWidgetLayout.DESIGN_WIDTH / Math.max(1, Math.max(widthPx, heightPx));
        return Math.max(TodayPhotoMonthWidgetLayout.DESIGN_RADIUS, Math.min(182f, radius));
    }
}
