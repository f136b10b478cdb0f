package com.elrenor.mindback;

import java.util.Calendar;
import java.util.Locale;

/**
 * Sizes and date texts for the random-review card bitmaps.
 */
public final class RandomReviewWidgetLogic {
    private static final long MINUTE_MS = 60_000L;
    private static final long HOUR_MS = 60 * MINUTE_MS;
    private static final long DAY_MS = 24 * HOUR_MS;

    private RandomReviewWidgetLogic() {
    }

    /**
     * The widget size scaled up to 4 px per unit, with the longest edge capped at 900 px, as for
     * the photo widgets: 110x110 gives 440x440, 250x110 gives 900x396.
     */
    public static int[] bitmapSize(int width, int height) {
        return TodayPhotoWeekWidgetLogic.resolveBitmapSize(width, height);
    }

    /**
     * The largest square centred in width x height: {left, top, side}.
     */
    public static int[] squareCardFrame(int width, int height) {
        int side = Math.max(1, Math.min(width, height));
        return new int[] { Math.max(0, (width - side) / 2), Math.max(0, (height - side) / 2), side };
    }

    /**
     * "yyyy.MM.dd", without the year within the current year; "" for no timestamp.
     */
    public static String formatDate(long timestamp, long now) {
        if (timestamp <= 0L) return "";
        Calendar date = Calendar.getInstance();
        date.setTimeInMillis(timestamp);
        Calendar current = Calendar.getInstance();
        current.setTimeInMillis(now);
        int month = date.get(Calendar.MONTH) + 1;
        int day = date.get(Calendar.DAY_OF_MONTH);
        if (date.get(Calendar.YEAR) == current.get(Calendar.YEAR)) {
            return String.format(Locale.US, "%02d.%02d", month, day);
        }
        return String.format(Locale.US, "%d.%02d.%02d", date.get(Calendar.YEAR), month, day);
    }

    /**
     * How long ago, in local calendar days, months or years: "今天", "N天前", "N个月前", "N年前";
     * "" for no timestamp or one in the future.
     */
    public static String formatRelativeTime(long timestamp, long now) {
        if (timestamp <= 0L || timestamp > now) return "";
        Calendar date = Calendar.getInstance();
        date.setTimeInMillis(timestamp);
        Calendar current = Calendar.getInstance();
        current.setTimeInMillis(now);
        int months = (current.get(Calendar.YEAR) - date.get(Calendar.YEAR)) * 12
            + current.get(Calendar.MONTH) - date.get(Calendar.MONTH);
        if (current.get(Calendar.DAY_OF_MONTH) < date.get(Calendar.DAY_OF_MONTH)) months--;
        if (months >= 12) return (months / 12) + "年前";
        if (months >= 1) return months + "个月前";
        long days = (startOfDay(current) - startOfDay(date) + HOUR_MS) / DAY_MS;
        return days <= 0 ? "今天" : days + "天前";
    }

    private static long startOfDay(Calendar calendar) {
        Calendar copy = (Calendar) calendar.clone();
        copy.set(Calendar.HOUR_OF_DAY, 0);
        copy.set(Calendar.MINUTE, 0);
        copy.set(Calendar.SECOND, 0);
        copy.set(Calendar.MILLISECOND, 0);
        return copy.getTimeInMillis();
    }
}
