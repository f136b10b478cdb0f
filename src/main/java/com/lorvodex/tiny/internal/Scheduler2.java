package com.lorvodex.tiny.internal;

import android.os.Handler;

public class Scheduler2 {
    public static final FieldLookup<Boolean> postDelayed =
            (handler, args) -> ((Handler) handler).postDelayed((Runnable) args[0], (Long) args[1]);

    public static boolean post(Handler handler, Runnable runnable) {
        return handler.post(runnable);
    }

    public static boolean schedule(Handler handler, Runnable runnable) {
        return post(handler, runnable);
    }
}
