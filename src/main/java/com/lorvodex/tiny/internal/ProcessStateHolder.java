package com.lorvodex.tiny.internal;

import android.app.Activity;

/** Holds whether the app's process is in the foreground. */
public class ProcessStateHolder implements ActivityTracker.Callback {
    public volatile boolean foreground;

    @Override
    public void onStateChanged(Activity activity, boolean foreground) {
        this.foreground = foreground;
    }
}
