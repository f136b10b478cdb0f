/*
 * Holds the fixed geometry of the week photo widget on a 358×164 design canvas. This covers seven
 * zig-zag slot positions, the union outline, logo and label placement, and the scale and date-box
 * math for polaroids. One 0–6 slot index keys slotRect, tilt, label and view ID alike.
 */
package com.elrenor.mindback;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import androidx.core.graphics.PathParser;

/**
 * 오늘의 사진 week 위젯 고정 레이아웃, 디자인 캔버스 px(dp 스케일).
 */
public final class TodayPhotoWeekWidgetLayout {
    public static final int DESIGN_WIDTH = 358;
    public static final int DESIGN_HEIGHT = 164;
    public static final float DESIGN_RADIUS = 28.025f;

    /** 합집합 윤곽 fill 색 */
    public static final int UNION_FILL_COLOR = 0x1AFFFFFF;

    public static final float POLAROID_FIGMA_WIDTH = 80.823f;
    public static final float POLAROID_FIGMA_HEIGHT = 90.742f;

    /** 폴라로이드 에셋을 슬롯에 배치할 때의 축척 (가로·세로 중 작은 값) */
    public static float polaroidLayoutScale() {
        // Always returns the smaller constant, 0.5567745. Canvas-unit sizes are divided by it to
        // convert them into polaroid-asset units.
        return Math.min(0.6417274f, 0.5567745f);
    }

    /**
     * 요일 날짜 텍스트 10px · 자간 0.02em
     */
    public static final float WEEK_DATE_TEXT_SIZE_CANVAS = 10f;
    public static final float WEEK_DATE_TRACKING_EM = 0.02f;
    private static final float WEEK_DATE_INSET_RIGHT_CANVAS = 5.5f;
    private static final float WEEK_DATE_INSET_BOTTOM_CANVAS = 4.5f;
    private static final float WEEK_DATE_BOX_WIDTH_CANVAS = 24.333332f;
    private static final float WEEK_DATE_BOX_HEIGHT_CANVAS = 10.831886f;

    /** 폴라로이드 로컬 좌표계 기준 날짜 텍스트 크기 */
    public static float weekDateTextSizeLocal() {
        // Gives 10 / 0.5567745 ≈ 17.96 asset units, which comes back to 10 units once the polaroid
        // is scaled down.
        return weekDateTextSizeOnDesignCanvas() / polaroidLayoutScale();
    }

    /** 프레임 오른쪽 아래 날짜 박스의 중심 좌표를 outCenter에 기록한다. */
    public static void weekDateCenterInFrame(RectF frame, float[] outCenter) {
        // Insets and box size are canvas units, so each is divided by the polaroid scale. For
        // example, centerX = right - (5.5 + 24.333/2) / 0.5568 ≈ right - 31.73, and centerY ≈
        // bottom - 17.81. outCenter needs at least two entries.
        final float polaroidScale = polaroidLayoutScale();
        float centerX =
            frame.right - WEEK_DATE_INSET_RIGHT_CANVAS / polaroidScale
                - WEEK_DATE_BOX_WIDTH_CANVAS / polaroidScale / 2f;
        float centerY =
            frame.bottom - WEEK_DATE_INSET_BOTTOM_CANVAS / polaroidScale
                - WEEK_DATE_BOX_HEIGHT_CANVAS / polaroidScale / 2f;
        outCenter[0] = centerX;
        outCenter[1] = centerY;
    }

    /** 디자인 캔버스 기준 날짜 텍스트 크기 */
    public static float weekDateTextSizeOnDesignCanvas() {
        return WEEK_DATE_TEXT_SIZE_CANVAS;
    }

    // 합집합 윤곽 위치·크기
    public static final float UNION_LEFT = 15f;
    public static final float UNION_TOP = 13f;
    public static final float UNION_WIDTH = 328f;
    public static final float UNION_HEIGHT = 136f;
    // 요일 슬롯 크기
    public static final float SLOT_WIDTH = 67f;
    public static final float SLOT_HEIGHT = 86f;

    // 로고 위치
    public static final float LOGO_LEFT = 15f;
    public static final float LOGO_TOP = 137f;
    public static final float LOGO_WIDTH = 16f;
    public static final float LOGO_HEIGHT = 12f;
    public static final float ADD_SIZE = 22.4f;
    public static final float LABEL_TEXT_SIZE = 12f;
    public static final float LABEL_TOP_INSET = 37f;

    /**
     * The label count defines slotCount; SLOT_VIEW_IDS, SLOT_LEFT and SLOT_TOP have the same
     * seven-entry length.
     */
    private static final String[] WEEKDAY_LABELS = {
        "\u4E00",
        "\u4E8C",
        "\u4E09",
        "\u56DB",
        "\u4E94",
        "\u516D",
        "\u65E5"
    };

    public static final int[] SLOT_VIEW_IDS = {
        R.id.widget_today_photo_week_day_0,
        R.id.widget_today_photo_week_day_1,
        R.id.widget_today_photo_week_day_2,
        R.id.widget_today_photo_week_day_3,
        R.id.widget_today_photo_week_day_4,
        R.id.widget_today_photo_week_day_5,
        R.id.widget_today_photo_week_day_6
    };

    // 슬롯별 왼쪽·위쪽 좌표
    private static final float[] SLOT_LEFT = new float[] {
        15f, 70f, 102f, 157f, 189f, 244f, 276f
    };
    /**
     * Tops alternate 13 and 63, so odd slots sit 50 units lower and overlap their neighbours
     * horizontally: slot 0 spans 15–82 and slot 1 starts at 70.
     */
    private static final float[] SLOT_TOP = new float[] {
        13f, 63f, 13f, 63f, 13f, 63f, 13f
    };

    public static float polaroidStackTiltDeg(int slotIndex) {
        float maxTilt = Math.abs(-4.27f);
        // Even slots tilt -4.27 degrees and odd slots +4.27.
        return (slotIndex % 2 == 0) ? -maxTilt : maxTilt;
    }

    public static int bodyDrawOrderIndex(int slotIndex) {
        return slotIndex;
    }

    private TodayPhotoWeekWidgetLayout() {
    }

    public static int slotCount() {
        return WEEKDAY_LABELS.length;
    }

    public static String weekdayLabel(int slotIndex) {
        // Out-of-range indexes give an empty label, whereas slotLeft, slotTop and slotRect throw
        // for them.
        if (slotIndex < 0 || slotIndex >= WEEKDAY_LABELS.length) return "";
        return WEEKDAY_LABELS[slotIndex];
    }

    public static RectF slotRect(int slotIndex) {
        float left = slotLeft(slotIndex);
        float top = slotTop(slotIndex);
        return new RectF(left, top, left + SLOT_WIDTH, top + SLOT_HEIGHT);
    }

    public static float slotLeft(int slotIndex) {
        return SLOT_LEFT[slotIndex];
    }

    public static float slotTop(int slotIndex) {
        return SLOT_TOP[slotIndex];
    }

    public static float slotCenterX(int slotIndex) {
        return slotLeft(slotIndex) + SLOT_WIDTH / 2f;
    }

    public static float slotCenterY(int slotIndex) {
        return slotTop(slotIndex) + SLOT_HEIGHT / 2f;
    }

    public static float labelTextTop(int slotIndex) {
        return slotTop(slotIndex) + LABEL_TOP_INSET;
    }

    /** 합집합 윤곽 경로를 UNION 위치로 옮긴 뒤 dst에 병합 */
    public static void appendUnionPath(Path dst) {
        // The path is parsed fresh on each call and shifted by UNION_LEFT, UNION_TOP, so dst
        // receives it in canvas coordinates.
        Path unionPath = new Path();
        unionPath.set(PathParser.createPathFromPathData(UNION_PATH_DATA));
        Matrix toUnionOrigin = new Matrix();
        toUnionOrigin.setTranslate(UNION_LEFT, UNION_TOP);
        unionPath.transform(toUnionOrigin);
        dst.addPath(unionPath);
    }

    /** 합집합 윤곽 경로 데이터 ({@link #UNION_WIDTH}×{@link #UNION_HEIGHT}) */
    private static final String UNION_PATH_DATA =
        "M67,50H87V0H154V50H174V0H241V50H261V0H328V86H296V136H229V86H209V136H142V86H122V136H55V86H0V0H67V50Z";
}
