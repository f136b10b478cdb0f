/*
 * Builds the canvas matrix that scales the polaroid frame asset uniformly and centers it on a
 * month cell.
 */
package com.elrenor.mindback;

import android.graphics.Matrix;
import android.graphics.RectF;

/**
 * Month 셀 폴라로이드: 프레임 에셋을 균등 스케일 후 셀 중앙에 정렬.
 */
public final class TodayPhotoMonthWidgetPolaroidTransform {

    private TodayPhotoMonthWidgetPolaroidTransform() {
    }

    public static void polaroidCanvasMatrix(Matrix canvasMatrix, int slotIndex) {
        RectF source = new RectF();
        TodayPhotoWidgetPolaroidLayout.frameAssetBounds(source);
        RectF cell = TodayPhotoMonthWidgetLayout.cellRect(slotIndex);
        float scale = TodayPhotoMonthWidgetLayout.polaroidLayoutScale();

        float cx = cell.centerX();
        float cy = cell.centerY();
        // Because pre-operations apply to points first, a point is shifted by the asset center,
        // then scaled, then moved to the cell center.
        canvasMatrix.reset();
        canvasMatrix.setTranslate(cx, cy);
        canvasMatrix.preScale(scale, scale);
        canvasMatrix.preTranslate(-source.centerX(), -source.centerY());
    }
}
