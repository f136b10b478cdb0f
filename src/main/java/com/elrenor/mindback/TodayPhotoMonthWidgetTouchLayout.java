/*
 * Converts a month cell's design-space position into dp tap bounds, using the renderer's fit scale
 * and offsets applied to dp sizes. Only the cell's left and top come from the layout; its size is
 * a fixed 48×60 design units times the scale.
 */
package com.elrenor.mindback;

import android.graphics.RectF;

public final class TodayPhotoMonthWidgetTouchLayout {
    private TodayPhotoMonthWidgetTouchLayout() {
    }

    public static RectF cellBoundsDp(int slot, int widthDp, int heightDp) {
        float scale = TodayPhotoWidgetFitLayout.contentScale(
            widthDp,
            heightDp,
            364f,
            382f
        );
        float cx = TodayPhotoWidgetFitLayout.contentOffsetX(widthDp, 364f, scale);
        float cy = TodayPhotoWidgetFitLayout.contentOffsetY(heightDp, 382f, scale);
        RectF layout = TodayPhotoMonthWidgetLayout.cellRect(slot);
        float left = cx + layout.left * scale;
        float top = cy + layout.top * scale;
        return new RectF(
            left,
            top,
            left + 48f * scale,
            top + 60f * scale
        );
    }
}
