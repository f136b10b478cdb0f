/*
 * Paints a translucent glass panel in design coordinates by stacking several semi-transparent
 * round-rect fills, then one thin stroke. The fills are: a diagonal background gradient, a flat
 * grey tint, a bottom shade, a 145-degree sheen, then light on the top and left edges and a shade
 * on the right. Every layer uses the same rounded rect, and the edge layers are clipped to narrow
 * bands, so each effect respects the corner radius. The caller's Paint is shared across all steps,
 * so shader, colour and style are reset between layers.
 */
package com.elrenor.mindback;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

/**
 * 설계 좌표계에서 Liquid Dock 유리 표면을 그린다:
 * 대각선 bg gradient, luminosity tint, 하단 음영, sheen, 얇은 inset rim.
 */
public final class TodayPhotoWidgetGlassDraw {

    /**
     * Position of the fully transparent middle stop in the diagonal sheen, as a fraction of the
     * gradient line.
     */
    private static final float DOCK_SHEEN_MID_STOP = 0.44f;
    /**
     * ARGB grey at about 10% opacity, laid over the background gradient.
     */
    private static final int GLASS_LUMINOSITY_TINT = 0x1A999999;
    /** CSS ::after diagonal highlight(145deg CW from north). */
    private static final float DOCK_SHEEN_ANGLE_DEG = 145f;
    private TodayPhotoWidgetGlassDraw() {}

    /**
     * @param radiusDesignPx 모서리 반경(설계 단위)
     */
    public static void draw(
            Canvas canvas,
            Paint paint,
            float widthPx,
            float heightPx,
            float radiusDesignPx
    ) {
        RectF rect = new RectF(0, 0, widthPx, heightPx);
        // Drops any shadow layer left on the shared Paint, which would otherwise appear under
        // every round rect.
        paint.clearShadowLayer();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        // 1) 좌상단 → 우하단 반투명 bg gradient.
        paint.setShader(new LinearGradient(
                0f, 0f, widthPx, heightPx,
                new int[]{0x18FFFFFF, 0x0C999999, 0x08666666},
                new float[]{0f, 0.45f, 1f},
                Shader.TileMode.CLAMP
        ));
        canvas.drawRoundRect(rect, radiusDesignPx, radiusDesignPx, paint);
        paint.setShader(null);

        // luminosity tint + 하단 음영.
        paint.setColor(GLASS_LUMINOSITY_TINT);
        canvas.drawRoundRect(rect, radiusDesignPx, radiusDesignPx, paint);
        // Resets to opaque white before the shade because the Paint's alpha scales shader output;
        // keeping the tint's alpha would draw the gradient at about 10% strength.
        paint.setColor(0xFFFFFFFF);
        paint.setShader(new LinearGradient(
                0f,
                heightPx * 0.62f,
                0f,
                heightPx,
                new int[]{0x00000000, 0x10000000},
                new float[]{0f, 1f},
                Shader.TileMode.CLAMP
        ));
        canvas.drawRoundRect(rect, radiusDesignPx, radiusDesignPx, paint);
        paint.setShader(null);

        // Sheen, edge lighting and rim are drawn in this order, so the rim stroke ends up on top.
        drawLightweightDockSheen(canvas, paint, rect, radiusDesignPx, widthPx, heightPx);
        drawDirectionalSheen(canvas, paint, rect, radiusDesignPx, widthPx, heightPx);
        drawSubtleInsetRim(canvas, paint, rect, radiusDesignPx, widthPx, heightPx);
        // Hands the shared Paint back in fill mode. The rim's colour and stroke width are left on
        // it, and the renderer sets its own colour afterwards.
        paint.setStyle(Paint.Style.FILL);
    }

    /** 145deg 대각선 sheen: 흰색 highlight → 투명 → 약한 흰색. */
    private static void drawLightweightDockSheen(
            Canvas canvas,
            Paint paint,
            RectF rect,
            float radius,
            float widthPx,
            float heightPx
    ) {
        // The gradient runs from the top-left toward the bottom-right through the panel centre,
        // along the 145-degree direction.
        float[] line = cssGradientLine(widthPx, heightPx, DOCK_SHEEN_ANGLE_DEG);
        paint.setShader(new LinearGradient(
                line[0], line[1], line[2], line[3],
                new int[]{0x20FFFFFF, 0x00FFFFFF, 0x10FFFFFF},
                new float[]{0f, DOCK_SHEEN_MID_STOP, 1f},
                Shader.TileMode.CLAMP
        ));
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setShader(null);
    }

    private static void drawDirectionalSheen(
            Canvas canvas,
            Paint paint,
            RectF rect,
            float radius,
            float widthPx,
            float heightPx
    ) {
        // 상단 가장자리 방향광.
        float topHeight = heightPx * 0.11f;
        // Clips to the top 11% band (about 18 of 164 units), so the round rect draws only there
        // and the corner curve is kept.
        int checkpoint = canvas.save();
        canvas.clipRect(0, 0, widthPx, topHeight);
        paint.setShader(new LinearGradient(
                0f, 0f, 0f, topHeight,
                new int[]{0x20FFFFFF, 0x00FFFFFF},
                new float[]{0f, 1f},
                Shader.TileMode.CLAMP
        ));
        canvas.drawRoundRect(rect, radius, radius, paint);
        canvas.restoreToCount(checkpoint);

        // 좌측 hairline.
        float leftWidth = widthPx * 0.07f;
        // Left band of 7% of the width, about 25 units on a 358-unit panel.
        checkpoint = canvas.save();
        canvas.clipRect(0, 0, leftWidth, heightPx);
        paint.setShader(new LinearGradient(
                0f, 0f, leftWidth, 0f,
                new int[]{0x18FFFFFF, 0x00FFFFFF},
                new float[]{0f, 1f},
                Shader.TileMode.CLAMP
        ));
        canvas.drawRoundRect(rect, radius, radius, paint);
        canvas.restoreToCount(checkpoint);

        // 우측 아주 약한 어두운 음영.
        checkpoint = canvas.save();
        // The right 5% band (about 17.9 units at 358), with the gradient running from the right
        // edge inward.
        canvas.clipRect(widthPx - widthPx * 0.05f, 0, widthPx, heightPx);
        paint.setShader(new LinearGradient(
                widthPx, 0f, widthPx - widthPx * 0.05f, 0f,
                new int[]{0x0C000000, 0x00000000},
                new float[]{0f, 1f},
                Shader.TileMode.CLAMP
        ));
        canvas.drawRoundRect(rect, radius, radius, paint);
        canvas.restoreToCount(checkpoint);
        // Only here is the shader cleared; inside the method each band's shader simply replaces
        // the previous one.
        paint.setShader(null);
    }

    /** 모서리 highlight 대신 얇은 반투명 흰색 inset rim. */
    private static void drawSubtleInsetRim(
            Canvas canvas,
            Paint paint,
            RectF rect,
            float radius,
            float widthPx,
            float heightPx
    ) {
        // At 358×164 the formula gives 164 × 0.75 / 375 ≈ 0.33, so the 0.75 minimum applies.
        float strokeWidth = Math.max(0.75f, Math.min(widthPx, heightPx) * 0.75f / 375f);
        float inset = strokeWidth / 2f;
        // Shrinks the corner radius by the same half-stroke inset, so the stroke's outer edge
        // follows the outer shape; it is clamped at 0 for tiny radii.
        float stroke = Math.max(0, radius - inset);
        RectF rimRect = new RectF(
                rect.left + inset,
                rect.top + inset,
                rect.right - inset,
                rect.bottom - inset
        );
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(0x24FFFFFF);
        canvas.drawRoundRect(rimRect, stroke, stroke, paint);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * Returns a start point and end point through the centre, along an angle measured clockwise
     * from up. At 145° on 358×164: direction (0.574, 0.819) and half = 205.4 + 134.3 ≈ 339.7. That
     * gives roughly (−15.9, −196.3) to (373.9, 360.3).
     */
    private static float[] cssGradientLine(float widthPx, float heightPx, float degreesClockwise) {
        double radians = Math.toRadians(degreesClockwise);
        float dirX = (float) Math.sin(radians);
        float dirY = -(float) Math.cos(radians);
        float half = Math.abs(widthPx * dirX) + Math.abs(heightPx * dirY);
        float cx = widthPx / 2f;
        float cy = heightPx / 2f;
        float dx = dirX * half;
        float dy = dirY * half;
        return new float[]{
                cx - dx, cy - dy,
                cx + dx, cy + dy,
        };
    }

}
