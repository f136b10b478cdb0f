/*
 * Renders the Today's Photo widget bitmap: sizes an ARGB bitmap, maps a 164x164 design square into
 * it, clips to a rounded card and draws the glass background. It then draws either the polaroid of
 * today's photo or the empty-state title and camera icon. Because the canvas is scaled once in
 * render, every helper works in design units.
 */
package com.elrenor.mindback;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import java.util.Calendar;

/**
 * Draws Today's Photo widget cards on a transparent Bitmap (164 design-unit canvas).
 */
public final class TodayPhotoWidgetRenderer {

    private static final float TITLE_LEFT = 16f;
    private static final float TITLE_TOP = 16f;
    private static final float TITLE_SIZE = 24f;
    private static final float TITLE_LINE_HEIGHT = 24f;
    private static final float TITLE_TRACKING = 0.48f;

    private static final float CAMERA_LEFT = 109f;
    private static final float CAMERA_TOP = 112f;
    private static final float CAMERA_WIDTH = 35f;
    private static final float CAMERA_HEIGHT = 32f;

    private static final int BRAND_COLOR = 0xFF78AAFA;

    private TodayPhotoWidgetRenderer() {
    }

    public static Bitmap render(
            @NonNull Context context,
            @Nullable CalendarWidgetSnapshotStore.Day day,
            @NonNull TodayPhotoWidgetLogic.State state,
            @NonNull Calendar todayCal,
            int widgetWidth,
            int widgetHeight
    ) {
        int[] dims = TodayPhotoWidgetLogic.resolveBitmapSize(widgetWidth, widgetHeight);
        int bitmapWidth = dims[0];
        int bitmapHeight = dims[1];
        Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // CLEAR mode zeroes every pixel, so anything outside the rounded card stays transparent.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG | Paint.FILTER_BITMAP_FLAG);

        float dw = 164f;
        float dh = 164f;
        float contentScale = TodayPhotoWidgetFitLayout.contentScale(bitmapWidth, bitmapHeight, dw, dh);
        float offsetX = TodayPhotoWidgetFitLayout.contentOffsetX(bitmapWidth, dw, contentScale);
        float offsetY = TodayPhotoWidgetFitLayout.contentOffsetY(bitmapHeight, dh, contentScale);

        int countOuter = canvas.save();
        canvas.translate(offsetX, offsetY);
        // Translating before scaling keeps the offsets in bitmap pixels: with offset 10 and scale
        // 2, design x 16 lands at 10 + 32 = 42.
        canvas.scale(contentScale, contentScale);

        float cornerDesign = TodayPhotoWidgetLogic.outerRadiusDesignUnits(
                context,
                widgetWidth,
                widgetHeight
        );
        RectF card = new RectF(0f, 0f, dw, dh);

        Path cardClip = new Path();
        // The corner radius is in design units, because the clip path is applied under the scaled
        // canvas.
        cardClip.addRoundRect(card, cornerDesign, cornerDesign, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(cardClip);
        TodayPhotoWidgetGlassDraw.draw(canvas, paint, dw, dh, cornerDesign);

        // The polaroid is drawn only for PHOTO with a day; PHOTO without a day falls through to
        // the empty-state title and icon.
        if (state == TodayPhotoWidgetLogic.State.PHOTO && day != null) {
            TodayPhotoWidgetPolaroidDraw.drawOnCard(context, canvas, paint, day.photoPath, todayCal);
        } else {
            drawTitle(context, canvas, paint);
            drawCameraIcon(context, canvas);
        }

        // The first restore pops the rounded clip and the second pops the translate and scale.
        canvas.restore();
        canvas.restoreToCount(countOuter);

        // Records the display density on the bitmap, which density-aware drawing consults when
        // scaling it.
        bitmap.setDensity(context.getResources().getDisplayMetrics().densityDpi);
        return bitmap;
    }

    /**
     * The shared Paint keeps this typeface, size and spacing after the call.
     */
    private static void drawTitle(@NonNull Context context, @NonNull Canvas canvas, @NonNull Paint paint) {
        Typeface face = ResourcesCompat.getFont(context, R.font.staatliches_regular);
        if (face == null) {
            face = Typeface.create("sans-serif", Typeface.BOLD);
        }
        paint.setTypeface(face);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(TITLE_SIZE);
        paint.setLetterSpacing(0.02f);

        // The segments spell "TODAY'S " with only the apostrophe in the brand color; the two
        // baselines sit 24 units apart, matching TITLE_LINE_HEIGHT.
        drawTitleLine(canvas, paint, TITLE_LEFT, 34.72f, new TitleSegment[]{
                segment("T", Color.WHITE),
                segment("ODAY", Color.WHITE),
                segment("'", BRAND_COLOR),
                segment("S ", Color.WHITE)
        });
        drawTitleLine(canvas, paint, TITLE_LEFT, 58.72f, new TitleSegment[]{
                segment("P", Color.WHITE),
                segment("HOTO", Color.WHITE)
        });
    }

    private static void drawTitleLine(
            @NonNull Canvas canvas,
            @NonNull Paint paint,
            float x,
            float baseline,
            @NonNull TitleSegment[] segments
    ) {
        float cursor = x;
        for (TitleSegment segment : segments) {
            paint.setColor(segment.color);
            canvas.drawText(segment.text, cursor, baseline, paint);
            // Each segment starts at the previous one's measured advance, so differently colored
            // pieces read as one word.
            cursor += paint.measureText(segment.text);
        }
    }

    private static void drawCameraIcon(@NonNull Context context, @NonNull Canvas canvas) {
        drawDrawable(
                context,
                canvas,
                R.drawable.widget_today_photo_camera,
                CAMERA_LEFT,
                CAMERA_TOP,
                CAMERA_WIDTH,
                CAMERA_HEIGHT
        );
    }

    private static void drawDrawable(
            @NonNull Context context,
            @NonNull Canvas canvas,
            int drawableId,
            float left,
            float top,
            float width,
            float height
    ) {
        Drawable drawable = ResourcesCompat.getDrawable(
                context.getResources(),
                drawableId,
                context.getTheme()
        );
        if (drawable == null) {
            return;
        }
        int count = canvas.save();
        canvas.translate(left, top);
        // Translating the canvas lets the bounds start at the origin; the size rounds to whole
        // units, so 35x32 stays 35x32.
        drawable.setBounds(0, 0, Math.round(width), Math.round(height));
        drawable.draw(canvas);
        canvas.restoreToCount(count);
    }

    private static TitleSegment segment(String text, int color) {
        TitleSegment segment = new TitleSegment();
        segment.text = text;
        segment.color = color;
        return segment;
    }

    private static final class TitleSegment {
        private String text;
        private int color;
    }
}
