/*
 * Renders the whole quick-record widget into one ARGB bitmap at the requested pixel size. render
 * scales a fixed 219 by 221 design space to fit and centers it. It then draws the outer panel, two
 * top action cards with icons and labels, and a bottom card whose contents depend on the state
 * from QuickRecordWidgetLogic. All helpers share one Paint, so each sets the style, color, shadow
 * and typeface it needs before drawing. Photo drawing is delegated to
 * QuickRecordWidgetPhotoRenderer, and mood art comes from a private PNG or a named drawable
 * resource.
 */
package com.elrenor.mindback;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import androidx.core.content.res.ResourcesCompat;

import java.io.File;
import java.util.Calendar;

public final class QuickRecordWidgetRenderer {
    /**
     * Layout constants are in design units. Cards sit 14 from the edges with an 11 gap, so the top
     * cards span 14–104 and 115–205 across, and the bottom card starts at 115 down.
     */
    private static final float CARD_INSET = 14f;
    private static final float CARD_GAP = 11f;
    private static final float TOP_CARD_SIZE = 90f;
    private static final float BOTTOM_CARD_TOP = 115f;
    private static final float CARD_RIGHT = QuickRecordWidgetLogic.DESIGN_WIDTH - CARD_INSET;
    private static final float CARD_SHADOW_RADIUS = 6f;
    private static final float ACTION_LABEL_SIZE = 16f;
    private static final int OUTER_COLOR = 0xfffafafa;
    private static final int CARD_COLOR = 0xfff0f0f0;
    private static final int CARD_BORDER_COLOR = 0x1a000000;
    private static final int BRAND_COLOR = 0xff78aafa;
    private static final int LABEL_COLOR = 0x99000000;

    private QuickRecordWidgetRenderer() {
    }

    /**
     * Non-positive sizes are raised to 1 so a bitmap can always be created. date supplies the day
     * of month and the weekday shown on the bottom card.
     */
    public static Bitmap render(
        Context context,
        CalendarWidgetSnapshotStore.Day today,
        QuickRecordWidgetLogic.State state,
        Calendar date,
        int widthPx,
        int heightPx
    ) {
        int width = Math.max(1, widthPx);
        int height = Math.max(1, heightPx);
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);

        // A uniform scale fits the design inside the bitmap, and the leftover space is split
        // evenly. A 500 by 221 pixel bitmap gives scale min(2.28, 1) = 1, offsetX (500 - 219) / 2
        // = 140.5 and offsetY 0.
        float scale = Math.min(
            width / (float) QuickRecordWidgetLogic.DESIGN_WIDTH,
            height / (float) QuickRecordWidgetLogic.DESIGN_HEIGHT
        );
        float offsetX = (width - QuickRecordWidgetLogic.DESIGN_WIDTH * scale) / 2f;
        float offsetY = (height - QuickRecordWidgetLogic.DESIGN_HEIGHT * scale) / 2f;

        int layerCount = canvas.save();
        canvas.translate(offsetX, offsetY);
        canvas.scale(scale, scale);

        drawOuter(canvas, paint);
        drawCard(canvas, paint, new RectF(CARD_INSET, CARD_INSET, CARD_INSET + TOP_CARD_SIZE, CARD_INSET + TOP_CARD_SIZE));
        drawCard(canvas, paint, new RectF(CARD_INSET + TOP_CARD_SIZE + CARD_GAP, CARD_INSET, CARD_RIGHT, CARD_INSET + TOP_CARD_SIZE));
        drawCard(canvas, paint, new RectF(CARD_INSET, BOTTOM_CARD_TOP, CARD_RIGHT, 207f));
        drawDrawable(context, canvas, R.drawable.widget_quick_record_edit, 39f, 28f, 40f, 40f);
        drawDrawable(context, canvas, R.drawable.widget_quick_record_camera, 140f, 28f, 40f, 40f);
        drawCenteredText(canvas, paint, "记录", 59f, 92f, ACTION_LABEL_SIZE, LABEL_COLOR, Typeface.create("sans-serif", Typeface.NORMAL));
        drawCenteredText(canvas, paint, "拍照", 160f, 92f, ACTION_LABEL_SIZE, LABEL_COLOR, Typeface.create("sans-serif", Typeface.NORMAL));
        drawBottom(context, canvas, paint, today, state, date, scale);

        canvas.restoreToCount(layerCount);
        // Tags the bitmap with the display density so it is shown at the device density rather
        // than the default bitmap density.
        output.setDensity(context.getResources().getDisplayMetrics().densityDpi);
        return output;
    }

    private static void drawOuter(Canvas canvas, Paint paint) {
        paint.clearShadowLayer();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(OUTER_COLOR);
        canvas.drawRoundRect(new RectF(0, 0, QuickRecordWidgetLogic.DESIGN_WIDTH, QuickRecordWidgetLogic.DESIGN_HEIGHT),
            QuickRecordWidgetLogic.DESIGN_OUTER_RADIUS, QuickRecordWidgetLogic.DESIGN_OUTER_RADIUS, paint);
    }

    /**
     * Fills with a soft shadow, then clears the shadow before the thin border stroke so the
     * outline is not shadowed. It leaves the paint in FILL for the next helper.
     */
    private static void drawCard(Canvas canvas, Paint paint, RectF rect) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(CARD_COLOR);
        paint.setShadowLayer(CARD_SHADOW_RADIUS, 0, 0, 0x14000000);
        canvas.drawRoundRect(rect, 14f, 14f, paint);
        paint.clearShadowLayer();

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(0.3f);
        paint.setColor(CARD_BORDER_COLOR);
        canvas.drawRoundRect(rect, 14f, 14f, paint);
        paint.setStyle(Paint.Style.FILL);
    }

    private static void drawBottom(
        Context context,
        Canvas canvas,
        Paint paint,
        CalendarWidgetSnapshotStore.Day today,
        QuickRecordWidgetLogic.State state,
        Calendar date,
        float scale
    ) {
        // Uses the same rectangle as the third card in render. Clipping to its rounded shape cuts
        // off the tilted photo and the mood art, whose rectangle runs past the card's right and
        // bottom edges to 219.7 and 230.7.
        RectF bottom = new RectF(CARD_INSET, BOTTOM_CARD_TOP, CARD_RIGHT, 207f);
        Path clip = new Path();
        clip.addRoundRect(bottom, 14f, 14f, Path.Direction.CW);
        int layerCount = canvas.save();
        canvas.clipPath(clip);

        drawDate(canvas, paint, date);
        // Only CONTENT shows the photo tile and the mood. The other states show a fixed line of
        // text and the label from emptyActionLabel, so LOGGED_OUT and EMPTY differ only in that
        // label.
        if (state == QuickRecordWidgetLogic.State.CONTENT) {
            // A null day passes an empty path, which the photo renderer resolves to no file and
            // draws as the placeholder.
            QuickRecordWidgetPhotoRenderer.draw(context, canvas, today == null ? "" : today.photoPath, CARD_INSET, BOTTOM_CARD_TOP, scale, CARD_COLOR);
            Bitmap mood = decodeMood(context, today);
            if (mood != null) {
                drawBitmapInside(canvas, paint, mood, new RectF(127.7f, 138.7f, 219.7f, 230.7f));
                mood.recycle();
            } else {
                drawDrawable(context, canvas, R.drawable.widget_quick_record_empty_mood, 127.7f, 138.7f, 85f, 73f);
            }
        } else {
            drawTextInLine(canvas, paint, "今天还是空白的", 137.7f, 121.7f, 28f, 16f, 0x99000000, Typeface.NORMAL);
            drawTextInLine(
                canvas,
                paint,
                QuickRecordWidgetLogic.emptyActionLabel(state),
                163.7f,
                169.7f,
                28f,
                20f,
                BRAND_COLOR,
                Typeface.BOLD
            );
        }
        canvas.restoreToCount(layerCount);
    }

    private static void drawDate(Canvas canvas, Paint paint, Calendar date) {
        drawTextInLine(
            canvas,
            paint,
            String.valueOf(date.get(Calendar.DAY_OF_MONTH)),
            38.7f,
            123.7f,
            26f,
            22f,
            0xcc212121,
            Typeface.BOLD
        );
        // Draws the short accent bar between the day number and the weekday. The paint is in FILL
        // style here because drawCenteredText left it so.
        paint.setColor(BRAND_COLOR);
        canvas.drawRoundRect(new RectF(25.7f, 151.7f, 51.7f, 153.7f), 1f, 1f, paint);
        drawTextInLine(
            canvas,
            paint,
            QuickRecordWidgetLogic.weekdayLabel(date.get(Calendar.DAY_OF_WEEK)),
            38.7f,
            155.7f,
            28f,
            20f,
            0x993c3c43,
            Typeface.NORMAL
        );
    }

    /**
     * Centers one line of text vertically in a band that starts at top. Ascent is negative, so
     * with ascent -20, descent 5 and height 28 the baseline is top + 21.5. left is passed on as
     * the horizontal center of the text. Bold is drawn with the sans-serif-medium family rather
     * than a bold style.
     */
    private static void drawTextInLine(
        Canvas canvas,
        Paint paint,
        String text,
        float left,
        float top,
        float height,
        float textSize,
        int color,
        int style
    ) {
        Typeface typeface = Typeface.create(style == Typeface.BOLD ? "sans-serif-medium" : "sans-serif", Typeface.NORMAL);
        paint.setTypeface(typeface);
        paint.setTextSize(textSize);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float baseline = top + (height - metrics.ascent - metrics.descent) / 2f;
        drawCenteredText(canvas, paint, text, left, baseline, textSize, color, typeface);
    }

    /**
     * Returns null when the day has no mood value. A private PNG from moodSmPath wins when it
     * decodes. Otherwise the drawable named by CalendarWidgetLogic.moodFrameResourceName is looked
     * up by name, and a missing resource (id 0) gives null so the caller draws the empty-mood
     * drawable.
     */
    private static Bitmap decodeMood(Context context, CalendarWidgetSnapshotStore.Day day) {
        if (day == null || day.moodValue == null) return null;
        File moodFile = QuickRecordWidgetLogic.resolvePrivateMoodFile(context.getFilesDir(), day.moodSmPath);
        if (moodFile != null) {
            Bitmap privateMood = BitmapFactory.decodeFile(moodFile.getAbsolutePath());
            if (privateMood != null) return privateMood;
        }

        String resourceName = CalendarWidgetLogic.moodFrameResourceName(day.moodValue);
        int resourceId = context.getResources().getIdentifier(resourceName, "drawable", context.getPackageName());
        if (resourceId == 0) return null;
        return BitmapFactory.decodeResource(context.getResources(), resourceId);
    }

    private static void drawBitmapInside(Canvas canvas, Paint paint, Bitmap bitmap, RectF dest) {
        // Earlier text draws set colors with partial alpha, and drawBitmap applies the paint's
        // alpha, so the alpha is reset to opaque first.
        paint.setAlpha(0xff);
        canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), dest, paint);
    }

    private static void drawDrawable(
        Context context,
        Canvas canvas,
        int resourceId,
        float left,
        float top,
        float width,
        float height
    ) {
        Drawable drawable = ResourcesCompat.getDrawable(context.getResources(), resourceId, context.getTheme());
        if (drawable == null) return;
        int layerCount = canvas.save();
        canvas.translate(left, top);
        // The bounds start at 0,0 because the canvas was translated to the target corner.
        // setBounds takes integers, so the width and height are rounded.
        drawable.setBounds(0, 0, Math.round(width), Math.round(height));
        drawable.draw(canvas);
        canvas.restoreToCount(layerCount);
    }

    private static void drawCenteredText(
        Canvas canvas,
        Paint paint,
        String text,
        float centerX,
        float baseline,
        float textSize,
        int color,
        Typeface typeface
    ) {
        paint.clearShadowLayer();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        paint.setTextSize(textSize);
        paint.setTypeface(typeface);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text, centerX, baseline, paint);
    }
}
