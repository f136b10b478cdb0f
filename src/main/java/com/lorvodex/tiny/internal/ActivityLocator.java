package com.lorvodex.tiny.internal;

import android.app.Activity;

import java.lang.reflect.Field;
import java.util.Map;

/** Finds a running, unpaused activity through the process's ActivityThread when none was tracked; null if none. */
public class ActivityLocator {
    public static Activity findActivity() throws Throwable {
        Class<?> threadClass = Class.forName("android.app.ActivityThread");
        Object thread = threadClass.getMethod("currentActivityThread").invoke(null);
        if (thread == null) {
            return null;
        }
        Field activitiesField = threadClass.getDeclaredField("mActivities");
        activitiesField.setAccessible(true);
        Map<?, ?> activities = (Map<?, ?>) activitiesField.get(thread);
        if (activities == null) {
            return null;
        }
        for (Object record : activities.values()) {
            Field pausedField = record.getClass().getDeclaredField("paused");
            pausedField.setAccessible(true);
            if (!pausedField.getBoolean(record)) {
                Field activityField = record.getClass().getDeclaredField("activity");
                activityField.setAccessible(true);
                return (Activity) activityField.get(record);
            }
        }
        return null;
    }
}
