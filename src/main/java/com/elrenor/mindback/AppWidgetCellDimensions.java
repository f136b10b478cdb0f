/*
 * Turns home-screen widget sizing into a {width, height} pair in dp. spanMinDp converts a cell
 * count into a typical footprint, and fromOptions reads the launcher's reported min and max sizes,
 * using the defaults when a key is absent or zero. It then picks the pair that matches the current
 * orientation, while the three todayPhoto helpers only supply per-widget defaults.
 */
package com.elrenor.mindback;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * 桌面组件格尺寸（dp）与「N×N 格」对应关系。
 * <p>
 * 每格按 70dp 计，再扣除格间留白 30dp，得到组件在桌面上的典型占用尺寸。
 */
public final class AppWidgetCellDimensions {
    private AppWidgetCellDimensions() {
    }

    /** 每格标称 dp */
    public static final int GRID_CELL_DP = 70;

    /**
     * 相邻格之间的留白（dp），用于把「理论格子边长」反推成「典型落位尺寸」。
     * 2×2：2 × 70 − 30 = 110dp。
     */
    public static final int GRID_CELL_MARGIN_DP = 30;

    /** 今日照片 2×2 默认宽高 */
    public static final int TODAY_PHOTO_2X2_DEFAULT_DP = spanMinDp(2);
    /** 本周大图 4×2 */
    public static final int TODAY_PHOTO_WEEK_DEFAULT_WIDTH_DP = spanMinDp(4);
    public static final int TODAY_PHOTO_WEEK_DEFAULT_HEIGHT_DP = spanMinDp(2);
    /** 本月大图默认宽高 */
    public static final int TODAY_PHOTO_MONTH_DEFAULT_WIDTH_DP = spanMinDp(4);
    /**
     * A fixed height that is not derived from spans.
     */
    public static final int TODAY_PHOTO_MONTH_DEFAULT_HEIGHT_DP = 256;

    /**
     * 横向 span 个格对应的「最小占用」宽度（dp），已扣除格间留白。
     */
    public static int spanMinDp(int spans) {
        // max keeps the result positive: spanMinDp(0) would be −30 and returns 1, while
        // spanMinDp(4) = 280 − 30 = 250.
        return Math.max(1, spans * GRID_CELL_DP - GRID_CELL_MARGIN_DP);
    }

    public static int[] fromOptions(Context context, Bundle options, int defaultWidthDp, int defaultHeightDp) {
        int minWidth = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, 0);
        int maxWidth = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH, 0);
        int minHeight = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, 0);
        int maxHeight = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, 0);

        int width = minWidth > 0 ? minWidth : defaultWidthDp;
        // With no max reported, the upper bound equals the chosen size, so min and max below both
        // return that size.
        int widthUpper = maxWidth > 0 ? maxWidth : width;
        int height = minHeight > 0 ? minHeight : defaultHeightDp;
        int heightUpper = maxHeight > 0 ? maxHeight : height;

        int orientation = context.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Landscape takes the wider width and shorter height. With min 110×110 and max
            // 250×180, landscape gives {250, 110} and portrait gives {110, 180}.
            return new int[] {Math.max(width, widthUpper), Math.min(height, heightUpper)};
        }
        return new int[] {Math.min(width, widthUpper), Math.max(height, heightUpper)};
    }

    public static int[] todayPhoto2x2(Context context, Bundle options) {
        return fromOptions(context, options, TODAY_PHOTO_2X2_DEFAULT_DP, TODAY_PHOTO_2X2_DEFAULT_DP);
    }

    public static int[] todayPhotoWeek(Context context, Bundle options) {
        return fromOptions(context, options, TODAY_PHOTO_WEEK_DEFAULT_WIDTH_DP, TODAY_PHOTO_WEEK_DEFAULT_HEIGHT_DP);
    }

    public static int[] todayPhotoMonth(Context context, Bundle options) {
        return fromOptions(context, options, TODAY_PHOTO_MONTH_DEFAULT_WIDTH_DP, TODAY_PHOTO_MONTH_DEFAULT_HEIGHT_DP);
    }
}
