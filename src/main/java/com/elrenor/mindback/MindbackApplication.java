package com.elrenor.mindback;

import android.app.Application;

/**
 * Installs the push click bridge at process start, so a tap on a push notification that starts
 * the app reaches the deep-link path before JS has called BatmanPush.initialize.
 */
public class MindbackApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        BatmanPushPlugin.installColdStartClickBridge(this);
    }
}
