package com.lorvodex.xhstheme.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class XYDisplayHelper {
    private XYDisplayHelper() {
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }
}
