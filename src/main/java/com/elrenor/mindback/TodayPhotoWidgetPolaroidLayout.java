/*
 * Fixed polaroid geometry in the 164-unit design space: frame bounds, a photo window cut from the
 * frame PNG's hole margins, rotation pivots, tilt angles and the date box. Callers take
 * frameAssetBounds first and feed it to photoWindowBounds and the pivot methods, so moving the
 * frame moves everything tied to it.
 */
package com.elrenor.mindback;

import android.graphics.RectF;

import androidx.annotation.NonNull;

public final class TodayPhotoWidgetPolaroidLayout {

    private static final float DESIGN = 164f;

    private static final float FRAME_PNG_WIDTH = 252f;
    private static final float FRAME_PNG_HEIGHT = 326f;
    private static final float PHOTO_BLEED_PNG_PX = 6f;
    private static final float HOLE_LEFT_PX = 16f;
    private static final float HOLE_TOP_PX = 17f;
    private static final float HOLE_RIGHT_PX = 16f;
    private static final float HOLE_BOTTOM_PX = 86f;

    public static final float FRAME_ASSET_WIDTH = 125.946f;
    public static final float FRAME_ASSET_HEIGHT = 162.978f;

    public static final float STACK_TILT_DEG = -4.27f;
    public static final float DATE_TILT_DEG = -4f;

    public static final float DATE_BOX_LEFT = 115f;
    public static final float DATE_BOX_TOP = 145f;
    public static final float DATE_BOX_WIDTH = 27.77f;
    public static final float DATE_BOX_HEIGHT = 13.855f;

    public static final float DATE_TEXT_SIZE = 12f;

    public static final float STACK_INSET_LEFT_RATIO = 0.0915f;
    public static final float STACK_INSET_RIGHT_RATIO = 0.0682f;
    public static final float STACK_INSET_TOP_RATIO = 0.0732f;
    public static final float STACK_INSET_BOTTOM_RATIO = -0.1219f;

    private TodayPhotoWidgetPolaroidLayout() {
    }

    /** 사진 창 = PNG 구멍에서 블리드만큼 넓힌 영역(PNG 픽셀 비율). */
    public static void photoWindowBounds(@NonNull RectF frameBounds, @NonNull RectF out) {
        // Each inset is the hole margin minus the bleed, as a fraction of the PNG size: for a
        // 125.946-wide frame the left inset is 10/252 of it, about 5.0 units; the bottom inset is
        // 80/326 of the height.
        float left = frameBounds.left
                + frameBounds.width() * ((HOLE_LEFT_PX - PHOTO_BLEED_PNG_PX) / FRAME_PNG_WIDTH);
        float top = frameBounds.top
                + frameBounds.height() * ((HOLE_TOP_PX - PHOTO_BLEED_PNG_PX) / FRAME_PNG_HEIGHT);
        float right = frameBounds.right
                - frameBounds.width() * ((HOLE_RIGHT_PX - PHOTO_BLEED_PNG_PX) / FRAME_PNG_WIDTH);
        float bottom = frameBounds.bottom
                - frameBounds.height() * ((HOLE_BOTTOM_PX - PHOTO_BLEED_PNG_PX) / FRAME_PNG_HEIGHT);
        out.set(left, top, right, bottom);
    }

    /** 설계 164 단위 기준 프레임 에셋 경계. */
    public static void frameAssetBounds(@NonNull RectF out) {
        float frameLeft = 20.937603f;
        float frameTop = 12.004801f;
        // The offset works out to about 4.5044, so frameTop is about 16.5092; right minus left is
        // about 125.946, matching FRAME_ASSET_WIDTH.
        float layoutOffsetY = (151.9952f + Math.abs(-19.9916f) - FRAME_ASSET_HEIGHT) / 2f;
        frameTop += layoutOffsetY;
        out.set(
                frameLeft,
                frameTop,
                146.8836f,
                frameTop + FRAME_ASSET_HEIGHT
        );
    }

    public static float stackPivotX(@NonNull RectF frameBounds) {
        return frameBounds.centerX();
    }

    public static float stackPivotY(@NonNull RectF frameBounds) {
        return frameBounds.centerY();
    }

    /** 날짜 박스 중심. */
    public static float dateBoxCenterX() {
        // Equals DATE_BOX_LEFT + DATE_BOX_WIDTH / 2 (115 + 13.885) and, below, DATE_BOX_TOP +
        // DATE_BOX_HEIGHT / 2; both are literals, so editing the DATE_BOX constants does not move
        // them.
        return 128.885f;
    }

    public static float dateBoxCenterY() {
        return 151.9275f;
    }
}
