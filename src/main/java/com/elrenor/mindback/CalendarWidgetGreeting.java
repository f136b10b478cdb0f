/*
 * Chooses a widget greeting for the current time-of-day period in a way that is stable through the
 * day. A seed built from the calendar day, the period and a per-widget salt fixes a base pick, an
 * optional variant rotates it, and renderTemplate fills in or strips the user name.
 * resolveForBackgroundPeriod maps the widget's background period ids onto greeting periods, and
 * nextBoundary gives the time at which the greeting period next changes.
 */
package com.elrenor.mindback;

import java.util.Calendar;
import java.util.Random;

public final class CalendarWidgetGreeting {
    /**
     * Ids 1-3 equal CalendarWidgetLogic's BACKGROUND_MORNING to BACKGROUND_EVENING, and
     * periodForBackground relies on that match.
     */
    static final int PERIOD_MORNING = 1;
    static final int PERIOD_DAY = 2;
    static final int PERIOD_EVENING = 3;
    static final int PERIOD_EARLY_NIGHT = 4;
    static final int PERIOD_LATE_NIGHT = 5;

    /**
     * The ranges are half-open: [5,11) morning, [11,17) day, [17,20) evening, [20,22) early night,
     * and late night covers 22-23 and 0-4.
     */
    private static final int MORNING_START_HOUR = 5;
    private static final int DAY_START_HOUR = 11;
    private static final int EVENING_START_HOUR = 17;
    private static final int EARLY_NIGHT_START_HOUR = 20;
    private static final int LATE_NIGHT_START_HOUR = 22;
    private static final String USER_NAME_TOKEN = "{用户名}";

    private static final String[] MORNING_GREETINGS = new String[] {
        "早上好，{用户名}",
        "新的一天，新的开始",
        "愿你度过轻松的一天",
        "{用户名}，昨晚睡得好吗"
    };
    private static final String[] DAY_GREETINGS = new String[] {
        "现在心情如何？",
        "下午好，{用户名}",
        "忙了许久，记得放松"
    };
    private static final String[] EVENING_GREETINGS = new String[] {
        "今天辛苦了，{用户名}",
        "愿晚霞带走今天的疲惫",
        "此刻的你，心情如何？"
    };
    private static final String[] EARLY_NIGHT_GREETINGS = new String[] {
        "聊聊今天的故事，{用户名}",
        "今晚打算怎么度过？",
        "给今天留下一点回忆",
        "慢下来，听听此刻的心情",
        "{用户名}，今天有值得记住的瞬间吗"
    };
    private static final String[] LATE_NIGHT_GREETINGS = new String[] {
        "夜深了，{用户名}",
        "愿你今晚有个好梦",
        "晚安，{用户名}"
    };

    private CalendarWidgetGreeting() {}

    public static String resolve(GreetingContext context) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(context.timestamp);
        // Uses the clock-derived period with variant 0, which is the base pick for the day.
        return resolveForPeriod(context, calendar, periodForHour(calendar.get(Calendar.HOUR_OF_DAY)), 0);
    }

    static String resolveForBackgroundPeriod(
        GreetingContext context, int backgroundPeriod, int variant) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(context.timestamp);
        int period = periodForBackground(backgroundPeriod,
            calendar.get(Calendar.HOUR_OF_DAY));
        return resolveForPeriod(context, calendar, period, variant);
    }

    static int periodForBackground(int backgroundPeriod, int hour) {
        switch (backgroundPeriod) {
            case PERIOD_MORNING:
                return PERIOD_MORNING;
            case PERIOD_DAY:
                return PERIOD_DAY;
            case PERIOD_EVENING:
                return PERIOD_EVENING;
            // A night background, or any unknown id, is split by hour: late night for hours 22-4
            // and early night otherwise. For example, id 4 at hour 23 gives late night, while at
            // hour 10 it gives early night.
            default:
                int greetingPeriod = periodForHour(hour);
                return greetingPeriod == PERIOD_LATE_NIGHT
                    ? PERIOD_LATE_NIGHT
                    : PERIOD_EARLY_NIGHT;
        }
    }

    /**
     * The number of distinct greetings a rising variant cycles through before it repeats.
     */
    static int candidateCountForBackground(int backgroundPeriod, int hour) {
        return greetingsForPeriod(periodForBackground(backgroundPeriod, hour)).length;
    }

    private static String resolveForPeriod(
        GreetingContext context, Calendar calendar, int period, int variant) {
        String[] candidates = greetingsForPeriod(period);
        // The factor 367 is larger than any day-of-year value, so days never collide: year 1 day
        // 366 gives 733 and year 2 day 1 gives 735.
        long dayIndex = calendar.get(Calendar.YEAR) * 367L + calendar.get(Calendar.DAY_OF_YEAR);
        long dailyCombinedSeed = (dayIndex * 31L + period) * 31L + context.selectionSalt;
        // A fixed seed gives the same first nextInt, so the pick stays the same all day within a
        // period for a given salt.
        Random random = new Random(dailyCombinedSeed);
        int index = random.nextInt(candidates.length);
        // floorMod keeps negative variants in range. For example, with 3 candidates, index 2 and
        // variant -1, floorMod gives 2 and (2+2)%3 gives index 1.
        int effectiveIndex = (index + Math.floorMod(variant, candidates.length)) % candidates.length;
        return renderTemplate(candidates[effectiveIndex], context.userName);
    }

    /**
     * For example, 21:30 returns 22:00 the same day, 03:00 returns 05:00 the same day, and 23:10
     * returns 05:00 the next day.
     */
    public static long nextBoundary(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int boundary;
        if (hour < MORNING_START_HOUR) {
            boundary = MORNING_START_HOUR;
        } else if (hour < DAY_START_HOUR) {
            boundary = DAY_START_HOUR;
        } else if (hour < EVENING_START_HOUR) {
            boundary = EVENING_START_HOUR;
        } else if (hour < EARLY_NIGHT_START_HOUR) {
            boundary = EARLY_NIGHT_START_HOUR;
        } else if (hour < LATE_NIGHT_START_HOUR) {
            boundary = LATE_NIGHT_START_HOUR;
        } else {
            // The day is added before the hour is set, so Calendar handles month and year
            // rollover.
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            boundary = MORNING_START_HOUR;
        }
        calendar.set(Calendar.HOUR_OF_DAY, boundary);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Without a name, the token is removed together with an adjacent full-width comma, so no
     * dangling punctuation is left. The comma-before form is stripped first, then comma-after,
     * then a bare token.
     */
    static String renderTemplate(String template, String userName) {
        String name = userName == null ? "" : userName.trim();
        if (!name.isEmpty()) {
            return template.replace(USER_NAME_TOKEN, name);
        }
        return template
            .replace("，" + USER_NAME_TOKEN, "")
            .replace(USER_NAME_TOKEN + "，", "")
            .replace(USER_NAME_TOKEN, "")
            .trim();
    }

    private static String[] greetingsForPeriod(int period) {
        switch (period) {
            case PERIOD_MORNING:
                return MORNING_GREETINGS;
            case PERIOD_DAY:
                return DAY_GREETINGS;
            case PERIOD_EVENING:
                return EVENING_GREETINGS;
            case PERIOD_EARLY_NIGHT:
                return EARLY_NIGHT_GREETINGS;
            // Any unrecognised period falls back to the late-night list.
            default:
                return LATE_NIGHT_GREETINGS;
        }
    }

    static int periodForHour(int hour) {
        if (hour >= MORNING_START_HOUR && hour < DAY_START_HOUR) {
            return PERIOD_MORNING;
        }
        if (hour >= DAY_START_HOUR && hour < EVENING_START_HOUR) {
            return PERIOD_DAY;
        }
        if (hour >= EVENING_START_HOUR && hour < EARLY_NIGHT_START_HOUR) {
            return PERIOD_EVENING;
        }
        if (hour >= EARLY_NIGHT_START_HOUR && hour < LATE_NIGHT_START_HOUR) {
            return PERIOD_EARLY_NIGHT;
        }
        return PERIOD_LATE_NIGHT;
    }

    /**
     * Immutable inputs for one resolve call; a null name is stored as "".
     */
    public static final class GreetingContext {
        public final long timestamp;
        public final String userName;
        public final int selectionSalt;

        public GreetingContext(long timestamp, String userName, int selectionSalt) {
            this.timestamp = timestamp;
            this.userName = userName == null ? "" : userName;
            this.selectionSalt = selectionSalt;
        }
    }
}
