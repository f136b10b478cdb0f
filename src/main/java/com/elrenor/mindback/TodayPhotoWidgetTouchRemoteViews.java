/*
 * Turns a float dp rectangle into whole-dp layout settings, rounding each value, keeping width and
 * height at least 1 and margins at least 0.
 */
package com.elrenor.mindback;

import android.graphics.RectF;
import android.os.Build;
import android.util.TypedValue;
import android.widget.RemoteViews;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;

/** Sets the frame view's size and left/top margins in dp (API 31+ only). */
public final class TodayPhotoWidgetTouchRemoteViews {

    private TodayPhotoWidgetTouchRemoteViews() {
    }

    public static void applyFrameBoundsDp(
            @NonNull RemoteViews views,
            @IdRes int frameViewId,
            @NonNull RectF boundsDp
    ) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            // These RemoteViews layout setters exist only from API 31, so older versions keep the
            // XML layout.
            return;
        }
        int w = Math.max(1, Math.round(boundsDp.width()));
        // A 0.4 dp height rounds to 0 and is lifted to 1; a left of -2.3 rounds to -2 and clamps
        // to 0.
        int h = Math.max(1, Math.round(boundsDp.height()));
        int l = Math.max(0, Math.round(boundsDp.left));
        int t = Math.max(0, Math.round(boundsDp.top));
        views.setViewLayoutWidth(frameViewId, w, TypedValue.COMPLEX_UNIT_DIP);
        views.setViewLayoutHeight(frameViewId, h, TypedValue.COMPLEX_UNIT_DIP);
        views.setViewLayoutMargin(frameViewId, RemoteViews.MARGIN_LEFT, l, TypedValue.COMPLEX_UNIT_DIP);
        views.setViewLayoutMargin(frameViewId, RemoteViews.MARGIN_TOP, t, TypedValue.COMPLEX_UNIT_DIP);
    }
}
