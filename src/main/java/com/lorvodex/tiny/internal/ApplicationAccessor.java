package com.lorvodex.tiny.internal;

import android.app.Application;

public class ApplicationAccessor {
    public static final FieldLookup<Object> registerCallbacksHandle = (app, args) -> {
        ((Application) app).registerActivityLifecycleCallbacks((Application.ActivityLifecycleCallbacks) args[0]);
        return null;
    };
}
