/*
 * Renders the seven-day photo widget into a fresh ARGB bitmap. It fits a 358×164 design space into
 * the bitmap by scaling and centring it, then clips to a rounded rectangle. It paints in fixed
 * layers: the glass surface, one translucent fill for the slot bodies without photos, the
 * polaroids for slots with photos, the add badge or weekday label, and finally the logo. A single
 * Paint is passed through every helper, so each helper sets the style, shader, colour and alpha it
 * relies on. Because later layers cover earlier ones, the call order is what keeps the logo above
 * the photos.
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

import java.util.Calendar;
import java.util.List;

/**
 * 358×164 설계 단위의 Liquid Glass + 7일 폴라로이드를 {@link Bitmap}으로 렌더한다.
 * 캔버스 픽셀 크기를 입력으로 받으며, {@link TodayPhotoWidgetFitLayout}의 scale과
 * centered offset을 적용한다.
 */
public final class TodayPhotoWeekWidgetRenderer {

    /**
     * Opaque white; the alpha set per label replaces this alpha byte before each weekday label is
     * drawn.
     */
    private static final int LABEL_COLOR = 0xFFFFFFFF;

    private TodayPhotoWeekWidgetRenderer() {}

    /**
     * Returns a new bitmap on each call. dateKeys is read by slot index for every slot, so it must
     * hold at least slotCount() keys or get() throws IndexOutOfBoundsException.
     */
    public static Bitmap render(
            Context context,
            CalendarWidgetSnapshotStore.Snapshot snapshot,
            List<String> dateKeys,
            String todayKey,
            String weekStartKey,
            int widthPx,
            int heightPx
    ) {
        // The bitmap dimensions come from resolveBitmapSize rather than straight from widthPx and
        // heightPx, and the scale and offsets below are computed against those bitmap dimensions.
        int[] bitmapSize = TodayPhotoWeekWidgetLogic.resolveBitmapSize(widthPx, heightPx);
        int bitmapWidthPx = bitmapSize[0];
        int bitmapHeightPx = bitmapSize[1];
        Bitmap bitmap = Bitmap.createBitmap(
                bitmapWidthPx,
                bitmapHeightPx,
                Bitmap.Config.ARGB_8888
        );
        Canvas canvas = new Canvas(bitmap);
        // Clears every pixel to transparent, so anything outside the rounded clip stays
        // see-through.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
        // The scale is the smaller of the two axis ratios, so the whole design fits. Example: a
        // 716×400 bitmap gives min(2, 2.44) = 2, then offsetX = 0 and offsetY = (400 − 328) / 2 =
        // 36.
        float scale = TodayPhotoWidgetFitLayout.contentScale(
                bitmapWidthPx,
                bitmapHeightPx,
                358f,
                164f
        );
        float offsetX = TodayPhotoWidgetFitLayout.contentOffsetX(
                bitmapWidthPx,
                358f,
                scale
        );
        float offsetY = TodayPhotoWidgetFitLayout.contentOffsetY(
                bitmapHeightPx,
                164f,
                scale
        );
        // This first save holds the translate and scale; the save at the clip below is nested
        // inside it, and the two are popped in reverse order at the end.
        int saveCount = canvas.save();
        canvas.translate(offsetX, offsetY);
        canvas.scale(scale, scale);

        // The radius is in design units because the canvas is already scaled. The same value
        // shapes both the clip and the glass, so their rounded edges line up.
        float outerRadiusDp = TodayPhotoWeekWidgetLogic.outerRadiusDesignUnits(context, widthPx, heightPx);
        RectF outerRect = new RectF(0, 0, 358f, 164f);
        Path clip = new Path();
        clip.addRoundRect(outerRect, outerRadiusDp, outerRadiusDp, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clip);

        TodayPhotoWidgetGlassDraw.draw(
                canvas,
                paint,
                358f,
                164f,
                outerRadiusDp
        );

        boolean ready = TodayPhotoWeekWidgetLogic.isWeekReady(snapshot, weekStartKey);
        // List.indexOf returns -1 when todayKey is not in dateKeys, so in that case no slot is
        // treated as today.
        int todayIndex = dateKeys.indexOf(todayKey);

        // 1) 모든 셀 본체를 합집합 path로 묶어 한 번에 fill한다(사진 있는 셀은 잘라낸다).
        boolean[] hasPhoting = new boolean[TodayPhotoWeekWidgetLayout.slotCount()];
        for (int slotIndex = 0; slotIndex < TodayPhotoWeekWidgetLayout.slotCount(); slotIndex++) {
            String dateKey = dateKeys.get(slotIndex);
            // While the week is not ready, day is null for every slot rather than being looked up
            // from a snapshot for another week.
            CalendarWidgetSnapshotStore.Day day = ready ? snapshot.findDay(dateKey) : null;
            hasPhoting[slotIndex] = TodayPhotoWeekWidgetLogic.hasPhoto(day);
        }
        // The union fill is drawn before any polaroid, so photos paint over it; the photo cut-outs
        // keep the translucent fill from sitting under them.
        drawUnionEmptyState(canvas, paint, hasPhoting);

        // 2) 사진 있는 셀의 폴라로이드 본체를 z-order 순서대로 그린다.
        for (int zorder = 0; zorder < TodayPhotoWeekWidgetLayout.slotCount(); zorder++) {
            // bodyDrawOrderIndex maps draw position to slot. A polaroid drawn later covers any
            // earlier one it overlaps.
            int slotIndex = TodayPhotoWeekWidgetLayout.bodyDrawOrderIndex(zorder);
            if (!hasPhoting[slotIndex]) {
                continue;
            }
            String dateKey = dateKeys.get(slotIndex);
            CalendarWidgetSnapshotStore.Day day = snapshot.findDay(dateKey);
            RectF cellRect = TodayPhotoWeekWidgetLayout.slotRect(slotIndex);
            Calendar calendar = TodayPhotoWeekWidgetLogic.calendarForDateKey(dateKey);
            TodayPhotoWidgetPolaroidDraw.drawInSlot(
                    context,
                    canvas,
                    paint,
                    cellRect,
                    day.photoPath,
                    calendar,
                    slotIndex
            );
        }

        // 3) 사진 없는 셀의 전경(오늘은 추가 배지, 그 외는 요일 라벨).
        for (int slotIndex = 0; slotIndex < TodayPhotoWeekWidgetLayout.slotCount(); slotIndex++) {
            // Runs over every slot; drawSlotForeground itself skips the slots that have a photo.
            String dateKey = dateKeys.get(slotIndex);
            CalendarWidgetSnapshotStore.Day day = ready ? snapshot.findDay(dateKey) : null;
            drawSlotForeground(
                    context,
                    canvas,
                    paint,
                    slotIndex,
                    day,
                    dateKey,
                    todayKey,
                    slotIndex == todayIndex
            );
        }

        // 4) 로고는 사진 draw 이후에 올려 사진에 가려지지 않게 한다.
        drawLogo(context, canvas);

        // Pops the rounded clip first, then restoreToCount removes the translate and scale.
        canvas.restore();
        canvas.restoreToCount(saveCount);

        // Tags the bitmap with the device density so its pixel size is read at that dpi.
        bitmap.setDensity(context.getResources().getDisplayMetrics().densityDpi);
        return bitmap;
    }

    /**
     * 모든 폴라로이드 본체 영역을 하나의 union path로 만들고, 사진이 있는 셀의 영역은
     * {@link TodayPhotoWeekWidgetPolaroidTransform#appendPolaroidCutPath}로 잘라낸 뒤 한 번에 fill한다.
     */
    private static void drawUnionEmptyState(
            Canvas canvas,
            Paint paint,
            boolean[] hasPhoting
    ) {
        Path unionPath = new Path();
        TodayPhotoWeekWidgetLayout.appendUnionPath(unionPath);
        Path photoCutPath = new Path();
        // Tracks whether any cut was added, so the path op is skipped entirely when no slot has a
        // photo.
        boolean hasPhotoCut = false;
        for (int slotIndex = 0; slotIndex < hasPhoting.length; slotIndex++) {
            if (!hasPhoting[slotIndex]) {
                continue;
            }
            TodayPhotoWeekWidgetPolaroidTransform.appendPolaroidCutPath(photoCutPath, slotIndex);
            hasPhotoCut = true;
        }
        if (hasPhotoCut) {
            // DIFFERENCE subtracts every photo slot's polaroid shape from the union, leaving only
            // the empty slots to fill.
            unionPath.op(photoCutPath, Path.Op.DIFFERENCE);
        }
        paint.setStyle(Paint.Style.FILL);
        // Clears any shader left on the shared Paint by the glass drawing; otherwise the solid
        // colour below would be replaced by a gradient.
        paint.setShader(null);
        paint.setAlpha(255);
        // 모든 cell이 같은 색이라 union fill 한 번으로 충분(중첩 alpha 문제 없음).
        paint.setColor(0x1AFFFFFF);
        canvas.drawPath(unionPath, paint);
    }

    private static void drawLogo(
            Context context,
            Canvas canvas
    ) {
        // Fixed design coordinates near the bottom-left: the logo spans y 137 to 149 inside the
        // 164-unit height.
        float logoWidth = 16f;
        float logoHeight = 12f;
        float logoLeft = 15f;
        float logoTop = 137f;
        drawDrawable(
                context,
                canvas,
                R.drawable.widget_today_photo_week_logo,
                logoLeft,
                logoTop,
                logoWidth,
                logoHeight
        );
    }

    private static void drawSlotForeground(
            Context context,
            Canvas canvas,
            Paint paint,
            int slotIndex,
            CalendarWidgetSnapshotStore.Day day,
            String dateKey,
            String todayKey,
            boolean todaySlot
    ) {
        // Photo slots were already finished by the polaroid pass, so they get no foreground.
        if (TodayPhotoWeekWidgetLogic.hasPhoto(day)) {
            return;
        }
        // The today slot shows the add badge instead of a label, whatever labelAlpha would return
        // for it.
        if (todaySlot) {
            RectF rect = TodayPhotoWeekWidgetLayout.slotRect(slotIndex);
            drawAddBadge(context, canvas, rect);
            return;
        }
        drawWeekdayLabel(
                canvas,
                paint,
                slotIndex,
                TodayPhotoWeekWidgetLogic.labelAlpha(dateKey, todayKey)
        );
    }

    /**
     * `sans-serif-medium 12` 흰색 요일 라벨. alpha는 날짜에 따라 달라진다.
     */
    private static void drawWeekdayLabel(
            Canvas canvas,
            Paint paint,
            int slotIndex,
            float alpha
    ) {
        paint.setStyle(Paint.Style.FILL);
        paint.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        paint.setTextSize(12f);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(LABEL_COLOR);
        // Maps alpha from 0..1 to 0..255; for example, 0.5 becomes Math.round(127.5) = 128.
        paint.setAlpha(Math.round(alpha * 255f));
        float x = TodayPhotoWeekWidgetLayout.slotCenterX(slotIndex);
        // DrawText() 좌표는 baseline. 라벨 text 박스 top에서 baseline까지 = -paint.ascent().
        float baseline = TodayPhotoWeekWidgetLayout.labelTextTop(slotIndex)
                - paint.ascent();
        canvas.drawText(TodayPhotoWeekWidgetLayout.weekdayLabel(slotIndex), x, baseline, paint);
        // Restores alpha and alignment for later users of the shared Paint; the typeface and text
        // size stay as set here.
        paint.setAlpha(255);
        paint.setTextAlign(Paint.Align.LEFT);
    }

    private static void drawAddBadge(
            Context context,
            Canvas canvas,
            RectF slotRect
    ) {
        float badgeWidth = 22.4f;
        float badgeHeight = 22.4f;
        // Centres the badge in the slot; for a 67-unit-wide slot, left = slot left + (67 − 22.4) /
        // 2 = slot left + 22.3.
        float left = slotRect.left + (slotRect.width() - badgeWidth) / 2f;
        float top = slotRect.top + (slotRect.height() - badgeHeight) / 2f;
        drawDrawable(
                context,
                canvas,
                R.drawable.widget_today_photo_week_add,
                left,
                top,
                badgeWidth,
                badgeHeight
        );
    }

    private static void drawDrawable(
            Context context,
            Canvas canvas,
            int drawableRes,
            float leftDp,
            float topDp,
            float widthDp,
            float heightDp
    ) {
        Drawable drawable = ResourcesCompat.getDrawable(
                context.getResources(),
                drawableRes,
                context.getTheme()
        );
        // A missing drawable is skipped silently, leaving that spot empty.
        if (drawable == null) return;
        // The translate moves the origin to the target corner so the bounds can start at 0,0;
        // restoreToCount then undoes it for the next draw.
        int saveCount = canvas.save();
        canvas.translate(leftDp, topDp);
        // Bounds are rounded to whole units, so a 22.4×22.4 badge is drawn as 22×22 while its
        // centring used 22.4.
        drawable.setBounds(
                0,
                0,
                Math.round(widthDp),
                Math.round(heightDp)
        );
        drawable.draw(canvas);
        canvas.restoreToCount(saveCount);
    }

}
