package com.lorvodex.tiny.internal;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

public class WindowManagerAccessor {
    public static final FieldLookup<Object> addViewHandle = (windowManager, args) -> {
        ((WindowManager) windowManager).addView((View) args[0], (ViewGroup.LayoutParams) args[1]);
        return null;
    };
}
