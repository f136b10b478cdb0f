package com.elrenor.mindback;

/**
 * 위젯 셀이 설계 크기보다 작을 때 전체 콘텐츠를 축소·중앙 배치하기 위한 좌표 변환.
 * Android 그리드 셀 크기는 provider minWidth/minHeight와 다를 수 있으므로,
 * 짧은 모서리에 콘텐츠를 맞추고 남는 공간을 가운데로 분배한다(클리핑 없음).
 */
public final class TodayPhotoWidgetFitLayout {

    private TodayPhotoWidgetFitLayout() {}

    /**
     * The smaller axis ratio wins, so content never exceeds either side and both offsets are
     * non-negative. Design sizes must be positive.
     */
    public static float contentScale(
            int widthPx,
            int heightPx,
            float designWidthPx,
            float designHeightPx
    ) {
        float scaleX = widthPx / designWidthPx;
        float scaleY = heightPx / designHeightPx;
        return Math.min(scaleX, scaleY);
    }

    public static float contentOffsetX(int widthPx, float designWidthPx, float scale) {
        return (widthPx - designWidthPx * scale) / 2f;
    }

    public static float contentOffsetY(int heightPx, float designHeightPx, float scale) {
        return (heightPx - designHeightPx * scale) / 2f;
    }
}
