package com.lorvodex.tiny.internal;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public class DisplayInfo {
    public static final DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
}
