/*
 * Calendar arithmetic for the calendar widget, done in the device's default time zone through
 * Calendar.getInstance. It builds Monday-first week keys and a 35-cell month grid as yyyy-MM-dd
 * strings, finds the grid row of a date, picks the background period for an hour, computes the
 * next refresh times, and maps mood values to frame resource names.
 */
package com.elrenor.mindback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public final class CalendarWidgetLogic {
    /**
     * 35 cells form 5 rows of 7, which is enough for any month of 31 days or fewer.
     */
    public static final int DAY_COUNT = 7;
    public static final int MONTH_GRID_CELL_COUNT = 35;
    public static final int BACKGROUND_MORNING = 1;
    public static final int BACKGROUND_DAY = 2;
    public static final int BACKGROUND_EVENING = 3;
    public static final int BACKGROUND_NIGHT = 4;

    private static final int MORNING_START_HOUR = 5;
    private static final int DAY_START_HOUR = 11;
    private static final int EVENING_START_HOUR = 17;
    /**
     * The night background lasts from 20:00 until 05:00 the next day, with no separate late-night
     * split.
     */
    private static final int NIGHT_START_HOUR = 20;
    private static final int MOOD_FRAME_COUNT = 60;

    private CalendarWidgetLogic() {}

    public static Calendar startOfWeek(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        clearTime(calendar);
        // DAY_OF_WEEK runs Sunday=1 to Saturday=7; adding 5 mod 7 maps Monday (2) to 0 and Sunday
        // (1) to 6.
        int currentMondayBasedWeekday = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        // Time is cleared first, so the result is midnight on the Monday.
        calendar.add(Calendar.DAY_OF_MONTH, -currentMondayBasedWeekday);
        return calendar;
    }

    public static List<String> weekDateKeys(long timestamp) {
        Calendar calendar = startOfWeek(timestamp);
        List<String> keys = new ArrayList<>();
        // Yields keys for Monday through Sunday in order.
        for (int index = 0; index < DAY_COUNT; index++) {
            keys.add(dateKey(calendar));
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return keys;
    }

    public static String monthStartKey(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        clearTime(calendar);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return dateKey(calendar);
    }

    public static List<String> monthGridDateKeys(long timestamp) {
        Calendar monthStart = Calendar.getInstance();
        monthStart.setTimeInMillis(timestamp);
        clearTime(monthStart);
        monthStart.set(Calendar.DAY_OF_MONTH, 1);

        // The grid starts at day 1 in cell 0 without a weekday offset; cells past the month's last
        // day hold "". A 30-day month, for example, gives 30 keys then 5 blanks.
        int daysInMonth = monthStart.getActualMaximum(Calendar.DAY_OF_MONTH);
        Calendar calendar = (Calendar) monthStart.clone();
        List<String> keys = new ArrayList<>();
        for (int index = 0; index < MONTH_GRID_CELL_COUNT; index++) {
            if (index < daysInMonth) {
                keys.add(dateKey(calendar));
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            } else {
                keys.add("");
            }
        }
        return keys;
    }

    public static boolean isDateInMonth(String dateKey, String monthStartKey) {
        // Compares only the yyyy-MM prefix; null or short input, including a blank grid cell,
        // returns false.
        return dateKey != null
            && monthStartKey != null
            && dateKey.length() >= 7
            && monthStartKey.length() >= 7
            && dateKey.substring(0, 7).equals(monthStartKey.substring(0, 7));
    }

    public static int weekOfMonth(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        clearTime(calendar);

        Calendar monthStart = (Calendar) calendar.clone();
        monthStart.set(Calendar.DAY_OF_MONTH, 1);
        int mondayBasedMonthStartWeekday = (monthStart.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        // A Monday-based offset of the 1st plus the day index gives the cell; for example, a month
        // starting on Wednesday (offset 2) puts day 6 at index 7, which is row 2.
        int monthGridDayIndex = mondayBasedMonthStartWeekday + calendar.get(Calendar.DAY_OF_MONTH) - 1;
        return monthGridDayIndex / DAY_COUNT + 1;
    }

    public static long nextBackgroundBoundary(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);

        int targetHour;
        if (hour < MORNING_START_HOUR) {
            targetHour = MORNING_START_HOUR;
        } else if (hour < DAY_START_HOUR) {
            targetHour = DAY_START_HOUR;
        } else if (hour < EVENING_START_HOUR) {
            targetHour = EVENING_START_HOUR;
        } else if (hour < NIGHT_START_HOUR) {
            targetHour = NIGHT_START_HOUR;
        } else {
            // From 20:00 on, the next change is 05:00 the next day; before 05:00 it is 05:00 the
            // same day.
            targetHour = MORNING_START_HOUR;
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }

        calendar.set(Calendar.HOUR_OF_DAY, targetHour);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static long nextLocalDayBoundary(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        clearTime(calendar);
        // Adding a calendar day rather than 24 hours lands on local midnight even across a
        // daylight-saving change.
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTimeInMillis();
    }

    public static String dateKey(Calendar calendar) {
        // MONTH is zero-based, hence the +1; Locale.US keeps the digits ASCII.
        return String.format(Locale.US,
            "%04d-%02d-%02d",
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH) + 1,
            calendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Maps a mood value, clamped to 0-100, to the calendar widget frame.
     * Lower mood uses a lower frame.
     */
    public static String moodFrameResourceName(int healthValue) {
        int clampedValue = Math.max(0, Math.min(100, healthValue));
        // Integer math maps 0 to 0, 50 to 30 and 99 to 59, and the min caps 100 (which gives 60)
        // at 59, so names run from frame 001 to 060.
        int frameIndex = Math.min(MOOD_FRAME_COUNT - 1,
            clampedValue * MOOD_FRAME_COUNT / 100);
        return String.format(Locale.US, "mood_widget_frame_%03d", frameIndex + 1);
    }

    private static void clearTime(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    /**
     * Uses the same boundaries as nextBackgroundBoundary, so a refresh at that time moves to the
     * next period.
     */
    public static int backgroundPeriodForHour(int hour) {
        if (hour >= MORNING_START_HOUR && hour < DAY_START_HOUR) {
            return BACKGROUND_MORNING;
        }
        if (hour >= DAY_START_HOUR && hour < EVENING_START_HOUR) {
            return BACKGROUND_DAY;
        }
        if (hour >= EVENING_START_HOUR && hour < NIGHT_START_HOUR) {
            return BACKGROUND_EVENING;
        }
        return BACKGROUND_NIGHT;
    }
}
