/*
 * Base class with empty lifecycle hooks, so a subclass overrides only the creation, destruction or
 * configuration-change events it needs.
 */
package com.lorvodex.tiny.walify;

import android.content.Context;
import android.content.res.Configuration;

public class CaptchaLayoutCallback {
    public void onCreate(Context context) {
    }

    public void onDestroy(Context context) {

    }

    public void onConfigurationChanged(Configuration newConfig) {

    }
}
