// Stand-in for the Xiaomi MiPush SDK, which can't be had here: keeps the registration id the device's push service granted.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.SharedPreferences;

/** The app side of MiPush: registration and the registration id, kept in the SDK's preferences. */
public class MiPushClient {
    static final String PREFS = "mipush_stand_in";
    static final String KEY_REG_ID = "regId";

    static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The id the push service granted this app, or null before a successful registration. */
    public static String getRegId(Context context) {
        return prefs(context).getString(KEY_REG_ID, null);
    }

    /**
     * Asks the device's push service to register the app. The service answers later with a
     * "register" command result broadcast to the app's {@link PushMessageReceiver}.
     */
    public static void registerPush(Context context, String appId, String appKey) {
        prefs(context).edit().putString("appId", appId).putString("appKey", appKey).apply();
    }
}
