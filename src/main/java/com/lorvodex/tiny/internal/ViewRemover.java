package com.lorvodex.tiny.internal;

import android.view.View;
import android.view.WindowManager;

public class ViewRemover {
    public static void removeView(WindowManager windowManager, View view) {
        WindowUtils.removeView(windowManager, view);
    }
}
