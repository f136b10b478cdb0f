package com.lorvodex.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Host-supplied hooks for colors, drawables, channel values and page tracking.
 */
public interface OnXYUtilsCallbackListener {
    int getColor(Context context, int id);

    Drawable getDrawable(Context context, int id);

    String getChannel();

    String getPreloadChannel();

    String getGoogleAdsId();

    String getGpInstallReferrer();

    void trackPage(String page, String extraString);
}
