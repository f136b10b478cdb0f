/*
 * Places the polaroid frame asset into a week slot and builds that slot's tilted cut outline.
 * polaroidCanvasMatrix centers the asset on the slot center at the layout scale, and
 * appendPolaroidCutPath reuses that matrix before rotating.
 */
package com.elrenor.mindback;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

public final class TodayPhotoWeekWidgetPolaroidTransform {
    private static final float CUT_PATH_INSET_DESIGN = 5f;

    private TodayPhotoWeekWidgetPolaroidTransform() {
    }

    public static void polaroidCanvasMatrix(Matrix dst, int slotIndex) {
        RectF source = new RectF();
        TodayPhotoWidgetPolaroidLayout.frameAssetBounds(source);
        RectF slot = TodayPhotoWeekWidgetLayout.slotRect(slotIndex);
        float scale = TodayPhotoWeekWidgetLayout.polaroidLayoutScale();

        dst.reset();
        dst.setTranslate(slot.centerX(), slot.centerY());
        dst.preScale(scale, scale);
        // Pre-operations apply in reverse, so a point first moves so the asset center sits at the
        // origin, is then scaled, and lands around the slot center.
        dst.preTranslate(-source.centerX(), -source.centerY());
    }

    public static void appendPolaroidCutPath(Path dst, int slotIndex) {
        RectF maskBounds = new RectF();
        TodayPhotoWidgetPolaroidLayout.frameAssetBounds(maskBounds);
        // The cut rectangle is the asset bounds shrunk 5 units per side, and the tilt pivot is
        // taken from these inset bounds.
        maskBounds.inset(CUT_PATH_INSET_DESIGN, CUT_PATH_INSET_DESIGN);
        float tiltDeg = TodayPhotoWeekWidgetLayout.polaroidStackTiltDeg(slotIndex);
        float pivotX = TodayPhotoWidgetPolaroidLayout.stackPivotX(maskBounds);
        float pivotY = TodayPhotoWidgetPolaroidLayout.stackPivotY(maskBounds);

        Path cutPath = new Path();
        cutPath.addRect(maskBounds, Path.Direction.CW);

        Matrix placeFrame = new Matrix();
        polaroidCanvasMatrix(placeFrame, slotIndex);
        cutPath.transform(placeFrame);

        Matrix tiltMatrix = new Matrix();
        float px = pivotX;
        float py = pivotY;
        float[] pivot = new float[] { px, py };
        // The path is already in canvas space, so the pivot is mapped the same way before rotating
        // about it.
        placeFrame.mapPoints(pivot);
        tiltMatrix.setRotate(tiltDeg, pivot[0], pivot[1]);
        cutPath.transform(tiltMatrix);

        dst.addPath(cutPath);
    }
}
