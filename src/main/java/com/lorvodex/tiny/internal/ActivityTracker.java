package com.lorvodex.tiny.internal;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/** Follows the app's activities: the resumed one is the top activity, and each Callback hears foreground changes. */
public class ActivityTracker {
    public static WeakReference<Activity> topActivity;
    public static final HashMap<String, Callback> stateMap = new HashMap<>();

    public interface Callback {
        void onStateChanged(Activity activity, boolean foreground);
    }

    public static final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            synchronized (ActivityTracker.class) {
                topActivity = new WeakReference<>(activity);
            }
            dispatch(activity, true);
        }

        @Override
        public void onActivityPaused(Activity activity) {
            dispatch(activity, false);
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            synchronized (ActivityTracker.class) {
                if (topActivity != null && topActivity.get() == activity) {
                    topActivity = null;
                }
            }
        }
    };

    static void dispatch(Activity activity, boolean foreground) {
        for (Callback callback : stateMap.values()) {
            callback.onStateChanged(activity, foreground);
        }
    }
}
