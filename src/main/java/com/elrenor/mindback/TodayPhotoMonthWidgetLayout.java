/*
 * Holds the fixed measurements of the month photo widget in design units, a 364 by 382 canvas. Its
 * 7 by 5 grid gives 35 day slots, and cellRect turns a slot index into that slot's rectangle. The
 * other files use these values to place and scale the polaroid frames, and SLOT_VIEW_IDS ties each
 * slot index to a layout view.
 */
package com.elrenor.mindback;

import android.graphics.RectF;

/**
 * TODAY PHOTO Month 위젯 레이아웃 수치 (디자인 단위).
 */
public final class TodayPhotoMonthWidgetLayout {

    private TodayPhotoMonthWidgetLayout() {
    }

    public static final int DESIGN_WIDTH = 364;
    public static final int DESIGN_HEIGHT = 382;

    public static final int GRID_COLUMNS = 7;
    public static final int GRID_ROWS = 5;

    public static final float GRID_LEFT = 11f;
    public static final float GRID_TOP = 25f;
    /**
     * Each step is one unit more than the cell size (49 against 48 across, 68 against 60 down),
     * which leaves the gaps between cells.
     */
    public static final float COL_STEP = 49f;
    public static final float ROW_STEP = 68f;
    public static final float CELL_WIDTH = 48f;
    public static final float CELL_HEIGHT = 60f;

    public static final float TOP_SEPARATOR_HEIGHT = 0.32f;

    public static final float ADD_SIZE = 26f;

    public static final float CAPTION_BOX_LEFT = 275f;
    public static final float CAPTION_BOX_TOP = 315f;
    public static final float CAPTION_BOX_WIDTH = 68f;
    public static final float CAPTION_BOX_HEIGHT = 32f;
    public static final float CAPTION_TEXT_SIZE = 16f;
    public static final float CAPTION_LINE_LEADING = 16f;
    public static final float CAPTION_TRACKING_EM = 0.02f;
    public static final float DAY_NUMBER_TEXT_SIZE = 12f;

    public static final float DESIGN_RADIUS = 29.051f;

    public static final float POLAROID_FIGMA_WIDTH = 56.891f;
    public static final float POLAROID_FIGMA_HEIGHT = 63.873f;

    /** 셀 사이 여백을 위한 폴라로이드 축소 비율 */
    private static final float POLAROID_INTER_CELL_SHRINK = 0.88f;

    /** 미리 계산된 두 맞춤 비율 중 작은 값에 축소 비율을 적용 */
    public static float polaroidLayoutScale() {
        // The smaller factor is always chosen, so the result is 0.3919118 times 0.88, about
        // 0.3449.
        return Math.min(0.45170945f, 0.3919118f) * POLAROID_INTER_CELL_SHRINK;
    }

    public static float polaroidStackTiltDeg(int slotIndex) {
        // Even slots tilt -2 degrees and odd slots +2, so neighbouring polaroids lean opposite
        // ways.
        return (slotIndex % 2 == 0) ? -2f : 2f;
    }

    /**
     * Slots fill row by row. For example, slot 9 gives column 2 and row 1, so left is 11 + 2*49 =
     * 109 and top is 25 + 68 = 93, and the rect is (109, 93, 157, 153). The last slot, 34, spans
     * (305, 297, 353, 357), inside the design canvas.
     */
    public static RectF cellRect(int slotIndex) {
        int col = slotIndex % GRID_COLUMNS;
        int row = slotIndex / GRID_COLUMNS;
        float left = GRID_LEFT + col * COL_STEP;
        float top = GRID_TOP + row * ROW_STEP;
        return new RectF(left, top, left + CELL_WIDTH, top + CELL_HEIGHT);
    }

    public static float cellCenterX(int slotIndex) {
        return cellRect(slotIndex).centerX();
    }

    public static float cellCenterY(int slotIndex) {
        return cellRect(slotIndex).centerY();
    }

    /** widget_today_photo_month_day_* 와 1:1 */
    public static final int[] SLOT_VIEW_IDS = {
        R.id.widget_today_photo_month_day_0,
        R.id.widget_today_photo_month_day_1,
        R.id.widget_today_photo_month_day_2,
        R.id.widget_today_photo_month_day_3,
        R.id.widget_today_photo_month_day_4,
        R.id.widget_today_photo_month_day_5,
        R.id.widget_today_photo_month_day_6,
        R.id.widget_today_photo_month_day_7,
        R.id.widget_today_photo_month_day_8,
        R.id.widget_today_photo_month_day_9,
        R.id.widget_today_photo_month_day_10,
        R.id.widget_today_photo_month_day_11,
        R.id.widget_today_photo_month_day_12,
        R.id.widget_today_photo_month_day_13,
        R.id.widget_today_photo_month_day_14,
        R.id.widget_today_photo_month_day_15,
        R.id.widget_today_photo_month_day_16,
        R.id.widget_today_photo_month_day_17,
        R.id.widget_today_photo_month_day_18,
        R.id.widget_today_photo_month_day_19,
        R.id.widget_today_photo_month_day_20,
        R.id.widget_today_photo_month_day_21,
        R.id.widget_today_photo_month_day_22,
        R.id.widget_today_photo_month_day_23,
        R.id.widget_today_photo_month_day_24,
        R.id.widget_today_photo_month_day_25,
        R.id.widget_today_photo_month_day_26,
        R.id.widget_today_photo_month_day_27,
        R.id.widget_today_photo_month_day_28,
        R.id.widget_today_photo_month_day_29,
        R.id.widget_today_photo_month_day_30,
        R.id.widget_today_photo_month_day_31,
        R.id.widget_today_photo_month_day_32,
        R.id.widget_today_photo_month_day_33,
        R.id.widget_today_photo_month_day_34,
    };

    public static int slotCount() {
        return GRID_COLUMNS * GRID_ROWS;
    }
}
