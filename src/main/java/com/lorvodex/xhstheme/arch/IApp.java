/*
 * Declares four application lifecycle callbacks, each given the Application, plus a shared log tag
 * constant.
 */
package com.lorvodex.xhstheme.arch;

import android.app.Application;

/**
 * app程序生命周期
 */
public interface IApp {

    public static final String TAG = "APP_LAUNCH";

    void onCreate(Application application);

    void onDelayCreate(Application application);

    void onAsynCreate(Application application);

    void onTerminate(Application application);
}
