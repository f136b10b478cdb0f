/*
 * Computes tap-target rectangles for the weekly widget's slots. It uses the same scale-to-fit and
 * centring as the renderer, so each target lands over its drawn slot.
 */
package com.elrenor.mindback;

import android.graphics.RectF;

/** 주간 위젯 RemoteViews tap overlay를 content transform과 동일한 좌표계로 배치한다. */
public final class TodayPhotoWeekWidgetTouchLayout {
    private TodayPhotoWeekWidgetTouchLayout() {}

    /**
     * Maps a slot's design origin into widget dp. Example: 358×200 dp gives scale min(1, 1.22) = 1
     * and offsetY = 18, so every target moves 18 dp down; the size is a fixed 67×86 design units.
     */
    public static RectF slotBoundsDp(int slotIndex, int widthDp, int heightDp) {
        float scale = TodayPhotoWidgetFitLayout.contentScale(
                widthDp,
                heightDp,
                358f,
                164f
        );
        float offsetX = TodayPhotoWidgetFitLayout.contentOffsetX(
                widthDp,
                358f,
                scale
        );
        float offsetY = TodayPhotoWidgetFitLayout.contentOffsetY(
                heightDp,
                164f,
                scale
        );
        float left = offsetX + TodayPhotoWeekWidgetLayout.slotLeft(slotIndex) * scale;
        float top = offsetY + TodayPhotoWeekWidgetLayout.slotTop(slotIndex) * scale;
        return new RectF(
                left,
                top,
                left + 67f * scale,
                top + 86f * scale);
    }
}
