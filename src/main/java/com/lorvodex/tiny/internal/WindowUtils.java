package com.lorvodex.tiny.internal;

import android.view.View;
import android.view.WindowManager;

public class WindowUtils {
    public static void removeView(WindowManager windowManager, View view) {
        windowManager.removeView(view);
    }

    public static void removeFromWindow(WindowManager windowManager, View view) {
        removeView(windowManager, view);
    }
}
