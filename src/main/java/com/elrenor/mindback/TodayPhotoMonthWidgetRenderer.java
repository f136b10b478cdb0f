/*
 * Renders the month photo widget into a bitmap by fitting a fixed 364×382 design panel into it
 * with a uniform scale and offset, then drawing everything in those design units. Inside a rounded
 * clip it paints the glass background and a top strip. It then makes three passes over the month
 * slots: deciding which active-month cells have a photo, drawing polaroids for those, and drawing
 * a day number or add badge for the rest. The month caption comes last. All helpers share one
 * Paint, so each sets the style, color and alignment it needs, and some reset alignment or alpha
 * afterwards.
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

import androidx.core.content.res.ResourcesCompat;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public final class TodayPhotoMonthWidgetRenderer {
    private static final int LABEL_COLOR = Color.WHITE;

    private TodayPhotoMonthWidgetRenderer() {
    }

    public static Bitmap render(
        Context context,
        CalendarWidgetSnapshotStore.Snapshot snapshot,
        List<String> slotDateKeys,
        String todayKey,
        String activeMonthKey,
        int widthDp,
        int heightDp
    ) {
        // The pixel size is capped by resolveBitmapSize, so it is not simply dp times density; the
        // fit scale below adapts the design to whatever size comes back.
        int[] size = TodayPhotoWeekWidgetLogic.resolveBitmapSize(widthDp, heightDp);
        int widthPx = size[0];
        int heightPx = size[1];
        Bitmap bitmap = Bitmap.createBitmap(widthPx, heightPx, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Clearing to fully transparent keeps the area outside the rounded panel see-through.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
        // These are the same fit helpers the touch layout uses, so drawn cells and tap bounds line
        // up.
        float scale = TodayPhotoWidgetFitLayout.contentScale(
            widthPx,
            heightPx,
            364f,
            382f
        );
        float cx = TodayPhotoWidgetFitLayout.contentOffsetX(widthPx, 364f, scale);
        float cy = TodayPhotoWidgetFitLayout.contentOffsetY(heightPx, 382f, scale);
        // This outer save undoes the translate and scale, and the inner save below undoes the
        // clip; both are popped at the end.
        int saveCount = canvas.save();
        canvas.translate(cx, cy);
        canvas.scale(scale, scale);

        float outerRadiusDesign = TodayPhotoMonthWidgetLogic.outerRadiusDesignUnits(context, widthDp, heightDp);
        RectF panelRect = new RectF(0f, 0f, 364f, 382f);
        Path panelPath = new Path();
        panelPath.addRoundRect(panelRect, outerRadiusDesign, outerRadiusDesign, Path.Direction.CW);

        canvas.save();
        canvas.clipPath(panelPath);
        TodayPhotoWidgetGlassDraw.draw(
            canvas,
            paint,
            364f,
            382f,
            outerRadiusDesign
        );
        drawTopSeparator(canvas, paint);

        boolean ready = TodayPhotoMonthWidgetLogic.isMonthReady(snapshot, activeMonthKey);
        // The index is -1 when today is not among the slot keys, and then no slot gets the add
        // badge.
        int todayIndex = slotDateKeys.indexOf(todayKey);

        // slotDateKeys must hold at least slotCount() entries, or get() throws. Cells outside the
        // active month count as having no photo, and so does every cell when the snapshot isn't
        // ready for this month.
        boolean[] hasPhoto = new boolean[TodayPhotoMonthWidgetLayout.slotCount()];
        for (int slotIndex = 0; slotIndex < TodayPhotoMonthWidgetLayout.slotCount(); slotIndex++) {
            String dateKey = slotDateKeys.get(slotIndex);
            if (!isActiveMonthCell(dateKey, activeMonthKey)) {
                hasPhoto[slotIndex] = false;
                continue;
            }
            CalendarWidgetSnapshotStore.Day day = ready ? snapshot.findMonthDay(dateKey) : null;
            hasPhoto[slotIndex] = TodayPhotoMonthWidgetLogic.hasPhoto(day);
        }

        for (int slot = 0; slot < TodayPhotoMonthWidgetLayout.slotCount(); slot++) {
            if (!hasPhoto[slot]) {
                continue;
            }
            // hasPhoto is only true when the snapshot was ready and a non-null day was found, so
            // snapshot and day are non-null here.
            CalendarWidgetSnapshotStore.Day day = snapshot.findMonthDay(slotDateKeys.get(slot));
            TodayPhotoWidgetPolaroidDraw.drawInMonthCell(context, canvas, paint, slot, day.photoPath);
        }

        // Photo cells are skipped here, so an active-month cell gets either a polaroid or a
        // foreground, never both; cells outside the month get neither.
        for (int slot = 0; slot < TodayPhotoMonthWidgetLayout.slotCount(); slot++) {
            String dateKey = slotDateKeys.get(slot);
            if (!isActiveMonthCell(dateKey, activeMonthKey)) {
                continue;
            }
            CalendarWidgetSnapshotStore.Day day = ready ? snapshot.findMonthDay(dateKey) : null;
            if (TodayPhotoMonthWidgetLogic.hasPhoto(day)) {
                continue;
            }
            boolean isToday = slot == todayIndex;
            drawCellForeground(context, canvas, paint, slot, day, dateKey, todayKey, isToday);
        }

        drawMonthCaption(context, canvas, paint, activeMonthKey);

        canvas.restore();
        canvas.restoreToCount(saveCount);
        // Tags the bitmap with the display's density rather than leaving the default.
        bitmap.setDensity(context.getResources().getDisplayMetrics().densityDpi);
        return bitmap;
    }

    /**
     * Paints a 0.32-unit translucent strip along the panel's top edge, clearing any shader left on
     * the shared paint first.
     */
    private static void drawTopSeparator(Canvas canvas, Paint paint) {
        paint.setStyle(Paint.Style.FILL);
        paint.setShader(null);
        paint.setColor(0x33FFFFFF);
        canvas.drawRect(0f, 0f, 364f, 0.32f, paint);
    }

    private static boolean isActiveMonthCell(String dateKey, String activeMonthKey) {
        return dateKey != null && !dateKey.isEmpty() && CalendarWidgetLogic.isDateInMonth(dateKey, activeMonthKey);
    }

    /**
     * Today's cell shows the add badge instead of a number. Other cells take the number from the
     * snapshot day when its day is positive, or else parse it from dateKey. Days after today are
     * drawn at half opacity.
     */
    private static void drawCellForeground(
        Context context,
        Canvas canvas,
        Paint paint,
        int slot,
        CalendarWidgetSnapshotStore.Day day,
        String dateKey,
        String todayKey,
        boolean isToday
    ) {
        if (isToday) {
            drawAddBadge(context, canvas, TodayPhotoMonthWidgetLayout.cellRect(slot));
            return;
        }

        int dayNumber;
        if (day != null && day.day > 0) {
            dayNumber = day.day;
        } else {
            dayNumber = TodayPhotoWeekWidgetLogic.calendarForDateKey(dateKey).get(java.util.Calendar.DAY_OF_MONTH);
        }
        float alpha = TodayPhotoMonthWidgetLogic.labelAlpha(dateKey, todayKey);
        drawDayNumber(canvas, paint, slot, dayNumber, alpha);
    }

    private static void drawDayNumber(Canvas canvas, Paint paint, int slot, int dayNumber, float alpha) {
        paint.setStyle(Paint.Style.FILL);
        paint.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        paint.setTextSize(12f);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(LABEL_COLOR);
        paint.setAlpha(Math.round(alpha * 255f));
        String text = String.valueOf(dayNumber);
        float cellCenterX = TodayPhotoMonthWidgetLayout.cellCenterX(slot);
        RectF cellRect = TodayPhotoMonthWidgetLayout.cellRect(slot);
        // Ascent is negative, so this centers the text vertically. For example, with a 60-unit
        // cell, ascent -11 and descent 3, the baseline is top + (60 + 11 - 3) / 2 = top + 34.
        float baseline = cellRect.top + (cellRect.height() - paint.ascent() - paint.descent()) / 2f;
        canvas.drawText(text, cellCenterX, baseline, paint);
        paint.setAlpha(255);
        paint.setTextAlign(Paint.Align.LEFT);
    }

    private static void drawAddBadge(Context context, Canvas canvas, RectF cellRect) {
        float left = cellRect.left + (cellRect.width() - 26f) / 2f;
        float top = cellRect.top + (cellRect.height() - 26f) / 2f;
        drawDrawable(context, canvas, R.drawable.widget_today_photo_week_add, left, top, 26f, 26f);
    }

    /**
     * Draws the uppercase English month name above the word PHOTO, right-aligned at x = 343. A key
     * that isn't three dash-separated numbers falls back to the current month via
     * calendarForDateKey. The bundled font is used when it loads, otherwise sans-serif medium.
     */
    private static void drawMonthCaption(Context context, Canvas canvas, Paint paint, String activeMonthKey) {
        java.util.Calendar calendar = TodayPhotoWeekWidgetLogic.calendarForDateKey(activeMonthKey);
        String month = new java.text.DateFormatSymbols(Locale.ENGLISH).getMonths()[calendar.get(java.util.Calendar.MONTH)].toUpperCase(Locale.ENGLISH);
        Typeface typeface = ResourcesCompat.getFont(context, R.font.staatliches_regular);
        paint.setTypeface(typeface != null ? typeface : Typeface.create("sans-serif-medium", Typeface.NORMAL));
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(LABEL_COLOR);
        paint.setTextSize(16f);
        paint.setLetterSpacing(0.02f);
        paint.setTextAlign(Paint.Align.RIGHT);

        // The first baseline puts the font's descent at y = 331, and the second line sits one text
        // size (16) lower.
        float baselineTop = 331f - paint.getFontMetrics().descent;
        float baselineBottom = baselineTop + 16f;
        canvas.drawText(month, 343f, baselineTop, paint);
        canvas.drawText("PHOTO", 343f, baselineBottom, paint);
        paint.setTextAlign(Paint.Align.LEFT);
    }

    /**
     * The drawable is placed by translating to the box corner and setting its bounds from the
     * origin. A resource that can't be loaded is skipped silently.
     */
    private static void drawDrawable(
        Context context,
        Canvas canvas,
        int drawableRes,
        float left,
        float top,
        float width,
        float height
    ) {
        Drawable drawable = ResourcesCompat.getDrawable(context.getResources(), drawableRes, context.getTheme());
        if (drawable == null) {
            return;
        }
        int saveCount = canvas.save();
        canvas.translate(left, top);
        drawable.setBounds(0, 0, Math.round(width), Math.round(height));
        drawable.draw(canvas);
        canvas.restoreToCount(saveCount);
    }
}
