package com.elrenor.mindback;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;

import androidx.core.content.res.ResourcesCompat;

/**
 * Draws the 4x2 mood widget: a header with the current mood frame, the status line and the latest
 * records in the top half, and the 20-segment mood scale in the bottom half, where the layout's
 * touch segments lie. Figures are in dp of the widget, scaled to the bitmap.
 */
public final class MoodWidgetRenderer {
    private static final int CARD = 0xFFFFFFFF;
    private static final int TEXT = 0xFF111111;
    private static final int SECONDARY = 0x99000000;
    private static final int TRACK = 0x1F000000;
    private static final int ACCENT = 0xFF78AAFA;
    private static final int FAILED = 0xFFE5484D;
    private static final float PADDING_DP = 12f;

    private MoodWidgetRenderer() {
    }

    public static Bitmap render(Context context, MoodWidgetSnapshotStore.Snapshot snapshot, int widthDp, int heightDp) {
        int[] size = TodayPhotoWeekWidgetLogic.resolveBitmapSize(widthDp, heightDp);
        Bitmap bitmap = Bitmap.createBitmap(size[0], size[1], Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        float scale = size[0] / (float) Math.max(1, widthDp);
        canvas.scale(scale, scale);
        float width = widthDp;
        float height = heightDp;
        long now = System.currentTimeMillis();

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        paint.setColor(CARD);
        canvas.drawRoundRect(new RectF(0, 0, width, height), 20f, 20f, paint);

        boolean active = snapshot.hasActiveUserScope();
        boolean chosen = active && !MoodWidgetSnapshotStore.STATE_IDLE.equals(snapshot.sendState);
        int shownValue = chosen ? snapshot.selectedValue
            : !snapshot.records.isEmpty() ? snapshot.records.get(snapshot.records.size() - 1).value
            : snapshot.selectedValue;

        // Header: the mood frame for the shown value, then the title and the status line.
        float half = height / 2f;
        float frameSize = Math.min(half - PADDING_DP, 40f);
        drawFrame(context, canvas, shownValue, new RectF(PADDING_DP, PADDING_DP, PADDING_DP + frameSize, PADDING_DP + frameSize), 255);
        float textLeft = PADDING_DP * 2 + frameSize;
        MoodWidgetSnapshotStore.MoodChoice choice = snapshot.findChoice(shownValue);
        String title = !active ? "此刻心情" : choice != null ? choice.title : "此刻心情";
        TextPaint titlePaint = textPaint(14f, TEXT, true);
        canvas.drawText(ellipsize(title, titlePaint, width / 2f - textLeft), textLeft, PADDING_DP + 16f, titlePaint);
        boolean failed = MoodWidgetSnapshotStore.STATE_FAILED.equals(snapshot.sendState);
        TextPaint statusPaint = textPaint(11f, failed ? FAILED : SECONDARY, false);
        canvas.drawText(ellipsize(statusText(snapshot, now), statusPaint, width / 2f - textLeft), textLeft, PADDING_DP + 34f, statusPaint);

        // The latest records (at most five, oldest first) sit at the right of the header.
        float recordSize = Math.min(frameSize * 0.6f, 24f);
        float recordLeft = width - PADDING_DP - snapshot.records.size() * (recordSize + 4f);
        for (MoodWidgetSnapshotStore.MoodRecord record : snapshot.records) {
            // Records of earlier days are drawn faded.
            int alpha = MoodWidgetLogic.isSameLocalDay(record.recordedAt, now) ? 255 : 110;
            drawFrame(context, canvas, record.value, new RectF(recordLeft, PADDING_DP, recordLeft + recordSize, PADDING_DP + recordSize), alpha);
            recordLeft += recordSize + 4f;
        }

        drawScale(context, canvas, snapshot, chosen, width, half, height);
        return bitmap;
    }

    private static String statusText(MoodWidgetSnapshotStore.Snapshot snapshot, long now) {
        if (!snapshot.statusMessage.isEmpty()) return snapshot.statusMessage;
        if (!snapshot.hasActiveUserScope() || MoodWidgetSnapshotStore.STATE_LOGIN_REQUIRED.equals(snapshot.sendState)) {
            return "登录后查看并记录心情";
        }
        switch (snapshot.sendState) {
            case MoodWidgetSnapshotStore.STATE_PENDING:
                return "即将记录";
            case MoodWidgetSnapshotStore.STATE_SENDING:
                return "记录中…";
            case MoodWidgetSnapshotStore.STATE_SUCCESS:
                return "已记录";
            case MoodWidgetSnapshotStore.STATE_FAILED:
                return "记录失败，点击重试";
            default:
                return snapshot.lastSuccessAt > 0L && MoodWidgetLogic.isSameLocalDay(snapshot.lastSuccessAt, now)
                    ? "今天已记录" : "点一下记录此刻的心情";
        }
    }

    /**
     * The scale: one cell per segment along a track, the cells up to the chosen value filled, and
     * a bump over the chosen cell with the choice's tooltip above it.
     */
    private static void drawScale(Context context, Canvas canvas, MoodWidgetSnapshotStore.Snapshot snapshot,
                                  boolean chosen, float width, float top, float height) {
        float cell = (width - PADDING_DP * 2) / MoodWidgetLogic.SEGMENT_COUNT;
        float trackY = top + (height - top) * 0.6f;
        int selectedIndex = chosen ? Math.max(0, Math.min(MoodWidgetLogic.SEGMENT_COUNT - 1, snapshot.selectedValue / 5 - 1)) : -1;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        for (int index = 0; index < MoodWidgetLogic.SEGMENT_COUNT; index++) {
            float left = PADDING_DP + index * cell;
            paint.setColor(index <= selectedIndex ? ACCENT : TRACK);
            canvas.drawRoundRect(new RectF(left + 1f, trackY - 3f, left + cell - 1f, trackY + 3f), 3f, 3f, paint);
        }
        if (selectedIndex < 0) return;
        float startX = PADDING_DP + selectedIndex * cell - cell / 2f;
        float endX = startX + cell * 2f;
        Path bump = new Path();
        bump.moveTo(startX, trackY - 3f);
        bump.quadTo(MoodWidgetLogic.bumpControlX(startX, endX), trackY - 16f, endX, trackY - 3f);
        bump.close();
        paint.setColor(ACCENT);
        canvas.drawPath(bump, paint);

        MoodWidgetSnapshotStore.MoodChoice choice = snapshot.findChoice(snapshot.selectedValue);
        String label = choice != null ? choice.title : String.valueOf(snapshot.selectedValue);
        TextPaint labelPaint = textPaint(10f, CARD, false);
        float labelWidth = labelPaint.measureText(label) + 12f;
        float left = Math.min(width - PADDING_DP - labelWidth, Math.max(PADDING_DP, startX));
        RectF tooltip = new RectF(left, top + 2f, left + labelWidth, top + 18f);
        Drawable background = ResourcesCompat.getDrawable(context.getResources(), R.drawable.mood_widget_tooltip_left, context.getTheme());
        if (background != null) {
            background.setBounds(Math.round(tooltip.left), Math.round(tooltip.top), Math.round(tooltip.right), Math.round(tooltip.bottom));
            background.draw(canvas);
        }
        canvas.drawText(label, tooltip.left + 6f, tooltip.bottom - 4f, labelPaint);
    }

    private static void drawFrame(Context context, Canvas canvas, int value, RectF dest, int alpha) {
        int resId = context.getResources().getIdentifier(
            MoodWidgetLogic.frameResourceName(value), "drawable", context.getPackageName());
        if (resId == 0) return;
        Bitmap frame = BitmapFactory.decodeResource(context.getResources(), resId);
        if (frame == null) return;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        paint.setAlpha(alpha);
        canvas.drawBitmap(frame, null, dest, paint);
        frame.recycle();
    }

    private static String ellipsize(String text, TextPaint paint, float width) {
        return TextUtils.ellipsize(text, paint, Math.max(0f, width), TextUtils.TruncateAt.END).toString();
    }

    private static TextPaint textPaint(float size, int color, boolean bold) {
        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextSize(size);
        paint.setTypeface(Typeface.create("sans-serif", bold ? Typeface.BOLD : Typeface.NORMAL));
        return paint;
    }
}
