// Stand-in for the Vivo push SDK, which can't be had here: the app side of the device's push service.
package com.vivo.push;

import android.content.Context;
import android.content.SharedPreferences;

/** Switches push on and hands out the registration id the device's push service granted. */
public class PushClient {
    static final String PREFS = "vivo_push_stand_in";
    static final String KEY_REG_ID = "regId";
    /** The state turnOnPush reports when initialize() has not run. */
    static final int STATE_NOT_INITIALIZED = 1;
    private static boolean initialized;

    private final Context context;

    private PushClient(Context context) {
        this.context = context.getApplicationContext();
    }

    /** A client for this context; the push state it reads belongs to the app. */
    public static PushClient getInstance(Context context) {
        return new PushClient(context);
    }

    static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void initialize() {
        initialized = true;
    }

    /** Reports state 0 when push is on, else an error state. */
    public void turnOnPush(IPushActionListener listener) {
        listener.onStateChanged(initialized ? 0 : STATE_NOT_INITIALIZED);
    }

    /** The granted id, or null before the service delivered one. */
    public String getRegId() {
        return prefs(context).getString(KEY_REG_ID, null);
    }

    /** 1 when the device's service supports the new message control strategies, else 0. */
    public int isSupportNewControlStrategies() {
        return prefs(context).getInt("newControlStrategies", 0);
    }
}
