package com.elrenor.mindback;

import android.content.Context;
import android.os.Build;

/**
 * 위젯 순수 로직(표시 상태, 클릭 액션, 비트맵 크기, radius).
 */
public final class TodayPhotoWidgetLogic {

    /** 위젯 shell 설계 해상도. */
    public static final int DESIGN_SIZE = 164;
    /** 설계 단위의 바깥 모서리 반경. */
    public static final float DESIGN_RADIUS = 28.025f;
    /** 디바이스 density와 무관하게 충분히 선명한 Bitmap을 만들기 위한 배율. */
    private static final int BITMAP_SCALE = 4;
    /** 큰 위젯에서도 Bitmap 한 변의 크기를 제한한다. */
    private static final int MAX_BITMAP_EDGE = 900;

    private TodayPhotoWidgetLogic() {}

    /**
     * The state is EMPTY without a snapshot, when logged out, when either key is missing, or when
     * the snapshot is for another week. A blank or whitespace-only photoPath counts as no photo.
     */
    public static State resolveState(CalendarWidgetSnapshotStore.Snapshot snapshot, String todayKey, String todayWeekStartKey) {
        if (snapshot == null
                || !snapshot.loggedIn
                || todayKey == null
                || todayWeekStartKey == null
                || !todayWeekStartKey.equals(snapshot.weekStartKey)) {
            return State.EMPTY;
        }
        CalendarWidgetSnapshotStore.Day day = snapshot.findDay(todayKey);
        boolean hasPhoto = day != null && day.photoPath != null && !day.photoPath.trim().isEmpty();
        return hasPhoto ? State.PHOTO : State.EMPTY;
    }

    public static String clickAction(State state) {
        return state == State.PHOTO ? "detail" : "capture";
    }

    /**
     * The bitmap is square, sized from the longer side at 4×, and capped at 900. For 200 → 800,
     * for 300 → 900 (scale 3), and for 0 → 4.
     */
    public static int[] resolveBitmapSize(int widthPt, int heightPt) {
        float logicalEdge = Math.max(1, Math.max(widthPt, heightPt));
        float scale = Math.min(BITMAP_SCALE, MAX_BITMAP_EDGE / logicalEdge);
        int bitmapEdge = Math.max(1, Math.round(logicalEdge * scale));
        return new int[]{bitmapEdge, bitmapEdge};
    }

    /**
     * Example: 164 → 28.025 and 82 → 14.0125. Negative input gives 0.
     */
    public static float resolveOuterRadius(float designDp) {
        // 실제 크기에 비례해 설계 곡률 비율을 유지한다.
        return Math.max(0f, designDp) * DESIGN_RADIUS / DESIGN_SIZE;
    }

    /**
     * Android 12+에서는 시스템 위젯 배경 radius를 설계 단위로 환산해, 설계 반경보다 클 때만
     * 그 값을 사용한다(상한 82).
     */
    public static float outerRadiusDesignUnits(Context context, int widthDp, int heightDp) {
        // The system widget radius dimension is only read on Android 12 (S) and later.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return DESIGN_RADIUS;
        }
        float measuredPx = context.getResources().getDimension(android.R.dimen.system_app_widget_background_radius);
        float measuredDp = measuredPx / context.getResources().getDisplayMetrics().density;
        // This converts the radius to design units against the longer side. For example, 28 dp on
        // a 328 dp side gives 14, so 28.025 is kept. The max(1, …) prevents division by zero.
        float measuredDesign = measuredDp * DESIGN_SIZE / Math.max(1, Math.max(widthDp, heightDp));
        float maximumDesign = 82f;
        return Math.max(DESIGN_RADIUS, Math.min(maximumDesign, measuredDesign));
    }

    public enum State {
        EMPTY,
        PHOTO
    }
}
