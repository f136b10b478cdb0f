package com.lorvodex.xhstheme.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

public class XYDrawableHelper {
    private XYDrawableHelper() {
    }

    /**
     * Loads any drawable, vector drawables included, through AppCompat.
     */
    public static Drawable getVectorDrawable(Context context, int resId) {
        return AppCompatResources.getDrawable(context, resId);
    }
}
