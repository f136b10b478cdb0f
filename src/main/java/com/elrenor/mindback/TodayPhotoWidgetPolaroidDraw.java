/*
 * Draws a tilted polaroid (a center-cropped photo under a frame, optionally with an MM/DD date)
 * onto a canvas whose units are the 164-unit design space, in three variants. drawOnCard tilts the
 * photo-and-frame stack and the date separately. drawInMonthCell and drawInSlot first concatenate
 * a per-slot matrix from the month or week transform: the month cell draws a white vector frame
 * and no date, and the week slot rotates stack and date together. Every variant draws the photo
 * window first and the frame over it, and every method that rotates, concatenates or clips undoes
 * it with restoreToCount. The shared Paint still leaves with changed settings.
 */
package com.elrenor.mindback;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import java.io.File;
import java.util.Calendar;
import java.util.Locale;

public final class TodayPhotoWidgetPolaroidDraw {

    private TodayPhotoWidgetPolaroidDraw() {
    }

    /**
     * Full-card variant: the stack tilts by STACK_TILT_DEG about the frame center, then the date
     * tilts by DATE_TILT_DEG about its own box center, so the two tilts stay independent and the
     * date lands above the frame.
     */
    public static void drawOnCard(
            @NonNull Context context,
            @NonNull Canvas canvas,
            @NonNull Paint paint,
            @NonNull String photoPath,
            @NonNull Calendar date
    ) {
        drawStack(context, canvas, paint, photoPath);
        drawDate(context, canvas, paint, date);
    }

    /** 달력 날짜 셀용. */
    public static void drawInMonthCell(
            @NonNull Context context,
            @NonNull Canvas canvas,
            @NonNull Paint paint,
            int slotWidthPx,
            @NonNull String photoPath
    ) {
        // The month tilt is handed to drawStack, so only the stack rotates; crisp mode swaps the
        // frame PNG for white rectangles.
        float stackTilt = TodayPhotoMonthWidgetLayout.polaroidStackTiltDeg(slotWidthPx);
        int count = canvas.save();
        Matrix pm = new Matrix();
        TodayPhotoMonthWidgetPolaroidTransform.polaroidCanvasMatrix(pm, slotWidthPx);
        // concat composes with the caller's existing scale instead of replacing it.
        canvas.concat(pm);
        drawStack(context, canvas, paint, photoPath, stackTilt, true);
        canvas.restoreToCount(count);
    }

    /** 주간 달력 칸용. */
    public static void drawInSlot(
            @NonNull Context context,
            @NonNull Canvas canvas,
            @NonNull Paint paint,
            @NonNull RectF slot,
            @NonNull String photoPath,
            @NonNull Calendar date,
            int slotWidthPx
    ) {
        float stackTilt = TodayPhotoWeekWidgetLayout.polaroidStackTiltDeg(slotWidthPx);
        int countOuter = canvas.save();
        Matrix pm = new Matrix();
        TodayPhotoWeekWidgetPolaroidTransform.polaroidCanvasMatrix(pm, slotWidthPx);
        canvas.concat(pm);

        RectF frame = new RectF();
        TodayPhotoWidgetPolaroidLayout.frameAssetBounds(frame);
        float piv = TodayPhotoWidgetPolaroidLayout.stackPivotX(frame);
        float piy = TodayPhotoWidgetPolaroidLayout.stackPivotY(frame);
        int count = canvas.save();
        // One rotation about the frame center covers both stack and date, which is why drawStack
        // gets a tilt of 0 below; passing stackTilt there would rotate the stack twice.
        canvas.rotate(stackTilt, piv, piy);

        drawStack(context, canvas, paint, photoPath, 0f, false);
        drawWeekDate(context, canvas, date);
        canvas.restoreToCount(count);

        // The inner restore drops the rotation and this one drops the slot matrix, mirroring the
        // two saves.
        canvas.restoreToCount(countOuter);
    }

    private static void drawWeekDate(
            @NonNull Context context,
            @NonNull Canvas canvas,
            @NonNull Calendar date
    ) {
        // A private TextPaint keeps the week date styling off the caller's shared Paint.
        TextPaint p = createWeekDateTextPaint(context);

        RectF frame = new RectF();
        TodayPhotoWidgetPolaroidLayout.frameAssetBounds(frame);
        float[] dateCenter = new float[2];
        TodayPhotoWeekWidgetLayout.weekDateCenterInFrame(frame, dateCenter);

        String text = formatPolaroidDate(date);
        Paint.FontMetrics fm = p.getFontMetrics();
        // Centers the glyph box on the target y: with ascent -11 and descent 3, (ascent + descent)
        // / 2 is -4, so the baseline sits 4 units below the center.
        float baseline = dateCenter[1] - (fm.ascent + fm.descent) / 2f;
        p.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text, dateCenter[0], baseline, p);
    }

    private static TextPaint createWeekDateTextPaint(@NonNull Context context) {
        TextPaint p = new TextPaint(
                Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG
        );
        // Hinting off and linear text leave glyphs unsnapped to the pixel grid, which suits text
        // drawn under a scaled and rotated matrix.
        p.setHinting(Paint.HINTING_OFF);
        p.setLinearText(true);
        p.setTextScaleX(1f);
        Typeface face = ResourcesCompat.getFont(context, R.font.caramel_regular);
        // Falls back to system sans-serif when getFont returns null.
        if (face == null) {
            face = Typeface.create("sans-serif", Typeface.NORMAL);
        }
        p.setTypeface(face);
        p.setStyle(Paint.Style.FILL);
        p.setColor(0xFF000000);
        p.setTextSize(TodayPhotoWeekWidgetLayout.weekDateTextSizeLocal());
        p.setLetterSpacing(0.02f);
        return p;
    }

    private static void drawStack(
            Context context,
            Canvas canvas,
            Paint paint,
            String photoPath
    ) {
        drawStack(context, canvas, paint, photoPath, TodayPhotoWidgetPolaroidLayout.STACK_TILT_DEG, false);
    }

    private static void drawStack(
            Context context,
            Canvas canvas,
            Paint paint,
            String photoPath,
        float stackTilt,
            boolean crispPhotoAndFrame
    ) {
        RectF frame = new RectF();
        RectF window = new RectF();
        TodayPhotoWidgetPolaroidLayout.frameAssetBounds(frame);
        // The window is derived from this same frame rect, so the photo and the frame always line
        // up.
        TodayPhotoWidgetPolaroidLayout.photoWindowBounds(frame, window);

        int count = canvas.save();
        float piv = TodayPhotoWidgetPolaroidLayout.stackPivotX(frame);
        float piy = TodayPhotoWidgetPolaroidLayout.stackPivotY(frame);
        // Rotating about the frame center tilts the polaroid in place; a tilt of 0 leaves the
        // canvas unrotated.
        canvas.rotate(stackTilt, piv, piy);
        // The photo goes first so the frame, PNG or white bands, covers the photo's bleed around
        // the hole.
        drawPhotoWindow(context, canvas, paint, window, photoPath);
        if (crispPhotoAndFrame) {
            drawCrispFrameOverlay(canvas, paint, frame, window);
        } else {
            drawFrameOverlay(context, canvas, paint, frame);
        }
        canvas.restoreToCount(count);
    }

    /** 얇은 PNG 외곽 선을 벡터 사각으로 대체(스케일 블러 방지). */
    private static void drawCrispFrameOverlay(
            @NonNull Canvas canvas,
            @NonNull Paint paint,
            @NonNull RectF frame,
            @NonNull RectF window
    ) {
        // reset clears the typeface, text size and alignment left on the shared Paint before it
        // fills the bands.
        paint.reset();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(false);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFFFFFFFF);
        // The four bands tile the frame minus the window: full-width top band, left and right
        // strips beside the window, full-width bottom band.
        canvas.drawRect(frame.left, frame.top, frame.right, window.top, paint);
        canvas.drawRect(frame.left, window.top, window.left, window.bottom, paint);
        canvas.drawRect(window.right, window.top, frame.right, window.bottom, paint);
        canvas.drawRect(frame.left, window.bottom, frame.right, frame.bottom, paint);
    }

    private static void drawPhotoWindow(
            Context context,
            Canvas canvas,
            Paint paint,
            RectF window,
            String photoPath
    ) {
        int count = canvas.save();
        // The clip trims both the grey placeholder and the oversized crop to the window.
        canvas.clipRect(window);

        paint.setStyle(Paint.Style.FILL);
        // This grey stays visible when no photo is decoded.
        paint.setColor(0xFFD9D9D9);
        canvas.drawRect(window, paint);

        // The decode target is the longer window side in device pixels (after the canvas scale),
        // so the crop always has enough pixels.
        float deviceScale = canvas.getMatrix().mapRadius(1f);
        Bitmap src = decodePhoto(context, photoPath,
                Math.round(Math.max(window.width(), window.height()) * deviceScale));
        if (src != null) {
            // Cover-style crop: for a 100x120 window and a 400x300 bitmap the ratios are 0.25 and
            // 0.4, the larger wins, giving 160x120 centered, and the clip cuts 30 units from each
            // side.
            float scale = Math.max(window.width() / src.getWidth(), window.height() / src.getHeight());
            float dw = src.getWidth() * scale;
            float dh = src.getHeight() * scale;
            RectF dst = new RectF(
                    window.centerX() - dw / 2f,
                    window.centerY() - dh / 2f,
                    window.centerX() + dw / 2f,
                    window.centerY() + dh / 2f
            );
            canvas.drawBitmap(src, null, dst, paint);
            // Each draw decodes its own bitmap, so it is released right after use.
            src.recycle();
        }

        canvas.restoreToCount(count);
    }

    private static void drawFrameOverlay(
            @NonNull Context context,
            @NonNull Canvas canvas,
            @NonNull Paint paint,
            @NonNull RectF frame
    ) {
        Bitmap frameBitmap = loadFrameOverlayBitmap(context);
        if (frameBitmap == null) {
            return;
        }
        // A separate filtering Paint scales the PNG smoothly into the frame rect, whatever state
        // the shared Paint is in.
        Paint piv = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        piv.setAlpha(0xFF);
        canvas.drawBitmap(frameBitmap, null, frame, piv);
        frameBitmap.recycle();
    }

    @Nullable
    private static Bitmap loadFrameOverlayBitmap(@NonNull Context context) {
        Bitmap bitmap = BitmapFactory.decodeResource(
                context.getResources(),
                R.drawable.widget_today_photo_polaroid_frame
        );
        if (bitmap == null) {
            return null;
        }
        // setPixels needs a mutable bitmap; the source is recycled only when copy returned a
        // different object.
        Bitmap mutable = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        if (mutable != bitmap) {
            bitmap.recycle();
        }
        int w = mutable.getWidth();
        int h = mutable.getHeight();
        int[] pixels = new int[w * h];
        mutable.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int i = 0; i < pixels.length; i++) {
            int argb = pixels[i];
            if (Color.alpha(argb) == 0) {
                continue;
            }
            int r = Color.red(argb);
            int g = Color.green(argb);
            int b = Color.blue(argb);
            // Clears only pixels dark in all three channels: (30,30,30) becomes transparent,
            // (30,60,30) stays; fully transparent pixels are skipped.
            if (r < 48 && g < 48 && b < 48) {
                pixels[i] = Color.TRANSPARENT;
            }
        }
        mutable.setPixels(pixels, 0, w, 0, 0, w, h);
        return mutable;
    }

    private static void drawDate(
            Context context,
            Canvas canvas,
            Paint paint,
            Calendar date
    ) {
        drawDate(context, canvas, paint, date, TodayPhotoWidgetPolaroidLayout.DATE_TILT_DEG);
    }

    private static void drawDate(
            Context context,
            Canvas canvas,
            Paint paint,
            Calendar date,
            float dateTilt
    ) {
        Typeface face = ResourcesCompat.getFont(context, R.font.caramel_regular);
        if (face == null) {
            face = Typeface.create("sans-serif", Typeface.NORMAL);
        }
        paint.setTypeface(face);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFF000000);
        paint.setTextSize(TodayPhotoWidgetPolaroidLayout.DATE_TEXT_SIZE);
        paint.setLetterSpacing(0.02f);

        String text = formatPolaroidDate(date);
        Paint.FontMetrics fm = paint.getFontMetrics();
        float cx = TodayPhotoWidgetPolaroidLayout.dateBoxCenterX();
        float cy = TodayPhotoWidgetPolaroidLayout.dateBoxCenterY();
        float baseline = cy - (fm.ascent + fm.descent) / 2f;
        int count = canvas.save();
        canvas.rotate(dateTilt, cx, cy);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text, cx, baseline, paint);
        // Left alignment is restored because the Paint is shared; typeface, size and spacing stay
        // changed.
        paint.setTextAlign(Paint.Align.LEFT);
        canvas.restoreToCount(count);
    }

    @NonNull
    private static String formatPolaroidDate(@NonNull Calendar date) {
        return String.format(
                Locale.US,
                "%02d/%02d",
                date.get(Calendar.MONTH) + 1,
                date.get(Calendar.DAY_OF_MONTH)
        );
    }

    @Nullable
    private static Bitmap decodePhoto(Context context, String photoPath, int targetPx) {
        File file = QuickRecordWidgetLogic.resolvePrivatePhotoFile(
                context.getFilesDir(),
                context.getCacheDir(),
                photoPath
        );
        // Without a resolvable file the method returns null and the grey placeholder remains.
        if (file == null) {
            return null;
        }
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getPath(), bounds);
            int sample = 1;
            int maxDim = Math.max(bounds.outWidth, bounds.outHeight);
            // Halves the decode until the longer side is at most twice the target: 4000 px against
            // a target of 300 gives sample 8 (500 px).
            while (maxDim / sample > targetPx * 2) {
                sample *= 2;
            }
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inSampleSize = sample;
            return BitmapFactory.decodeFile(file.getPath(), opts);
        } catch (OutOfMemoryError ignored) {
            return null;
        }
    }
}
