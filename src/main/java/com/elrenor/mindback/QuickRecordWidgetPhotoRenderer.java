/*
 * Draws the tilted photo tile on the bottom card of the quick-record widget. The tile is either a
 * decoded photo cropped into a frame with a white inner border, or an empty placeholder with a
 * dashed outline and a plus sign. draw sets up a translated and rotated canvas, and decodePhoto
 * resolves the path through QuickRecordWidgetLogic.resolvePrivatePhotoFile and downsamples it.
 * Exactly one of drawEmpty or drawPhoto then paints inside that transform. Each method restores
 * the canvas to the save count it took, so the caller's transforms and clips are left as they
 * were.
 */
package com.elrenor.mindback;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;

import java.io.File;

final class QuickRecordWidgetPhotoRenderer {
    /**
     * Frame side length in design units. draw multiplies it by the widget scale to get the pixel
     * edge used to choose the decode size.
     */
    private static final float PHOTO_SIZE = 69.987f;
    private static final float PHOTO_RADIUS = 11.9978f;
    private static final float PHOTO_INNER_BORDER = 7.998514f;
    private static final int EMPTY_STROKE_COLOR = 0xffd9d9d9;

    private QuickRecordWidgetPhotoRenderer() {
    }

    /**
     * cardLeft and cardTop are the bottom card's origin in design units. scale only affects how
     * large the photo is decoded, because the caller has already scaled the canvas. The decoded
     * bitmap is recycled right after drawing.
     */
    static void draw(
        Context context,
        Canvas canvas,
        String privatePhotoPath,
        float cardLeft,
        float cardTop,
        float scale,
        int cardColor
    ) {
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
        Bitmap bitmap = decodePhoto(context, privatePhotoPath, Math.round(PHOTO_SIZE * scale));

        int layerCount = canvas.save();
        // Moves to the pivot, rotates about it, then shifts back, so the frame rectangle below is
        // given in the tile's own coordinates and comes out tilted about nine degrees
        // counterclockwise.
        canvas.translate(cardLeft + 86.841f, cardTop + 64.5285f);
        canvas.rotate(-9.09f);
        canvas.translate(-62f, -63f);

        RectF outer = new RectF(27.1039f, 27.8557f, 97.0909f, 97.8427f);
        if (bitmap == null) {
            drawEmpty(canvas, paint, outer, cardColor);
        } else {
            drawPhoto(canvas, paint, outer, bitmap);
            bitmap.recycle();
        }
        canvas.restoreToCount(layerCount);
    }

    /**
     * Fills the frame with the card color and strokes a dashed rounded outline (9 on, 9 off). It
     * then clears the dash effect so the two crossing lines of the plus sign are solid.
     */
    private static void drawEmpty(Canvas canvas, Paint paint, RectF outer, int cardColor) {
        paint.setColor(cardColor);
        canvas.drawRoundRect(outer, PHOTO_RADIUS, PHOTO_RADIUS, paint);

        paint.setColor(EMPTY_STROKE_COLOR);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2.99944f);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setPathEffect(new DashPathEffect(new float[] { 9f, 9f }, 0f));
        canvas.drawRoundRect(outer, PHOTO_RADIUS, PHOTO_RADIUS, paint);
        paint.setPathEffect(null);
        paint.setStrokeWidth(3.99925f);
        canvas.drawLine(51.0581f, 62.1897f, 75.0536f, 62.1897f, paint);
        canvas.drawLine(63.0559f, 50.1917f, 63.0559f, 74.1872f, paint);
    }

    private static void drawPhoto(Canvas canvas, Paint paint, RectF frame, Bitmap bitmap) {
        int layerCount = canvas.save();
        canvas.clipRect(frame);

        // Center crop: the larger of the two ratios makes the bitmap cover the frame on both axes,
        // and the clip trims the overflow. A 500 by 250 bitmap in the 69.987 frame gives ratios
        // 0.14 and 0.28, so it is drawn at about 140 by 70 and its left and right sides are cut.
        float scaleX = frame.width() / bitmap.getWidth();
        float scaleY = frame.height() / bitmap.getHeight();
        float scale = Math.max(scaleX, scaleY);
        float drawnWidth = bitmap.getWidth() * scale;
        float drawnHeight = bitmap.getHeight() * scale;
        RectF dest = new RectF(
            frame.centerX() - drawnWidth / 2f,
            frame.centerY() - drawnHeight / 2f,
            frame.centerX() + drawnWidth / 2f,
            frame.centerY() + drawnHeight / 2f
        );
        canvas.drawBitmap(bitmap, null, dest, paint);

        // White border drawn along the inside edge of the photo frame.
        RectF border = new RectF(frame);
        // A stroke is centered on its line, so insetting by half the 8-unit stroke width puts the
        // stroke's outer edge on the frame edge.
        border.inset(3.999257f, 3.999257f);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(PHOTO_INNER_BORDER);
        canvas.drawRect(border, paint);
        canvas.restoreToCount(layerCount);
    }

    /**
     * Reads only the image bounds first, then doubles inSampleSize until the longest edge divided
     * by it is at most targetSize, which is never below 512. A 4000 by 3000 photo with displayEdge
     * 140 gives a target of 512 and tries sample sizes 2, 4 and 8, stopping at 8 because 4000/8 is
     * 500. Returns null when the file is rejected, its bounds are unreadable or decoding throws a
     * runtime exception.
     */
    private static Bitmap decodePhoto(Context context, String privatePhotoPath, int displayEdge) {
        File file = QuickRecordWidgetLogic.resolvePrivatePhotoFile(
            context.getFilesDir(),
            context.getCacheDir(),
            privatePhotoPath
        );
        if (file == null) return null;

        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getPath(), bounds);
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null;

            int targetSize = Math.max(512, displayEdge * 2);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > targetSize) {
                options.inSampleSize *= 2;
            }
            return BitmapFactory.decodeFile(file.getPath(), options);
        } catch (RuntimeException ignored) {
            return null;
        }
    }
}
