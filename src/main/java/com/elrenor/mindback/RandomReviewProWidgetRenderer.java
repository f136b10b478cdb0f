package com.elrenor.mindback;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

/**
 * Draws the pro random-review card (a full-width card above the quick-record buttons), or its
 * empty state when item is null. Figures are in a 200-unit design box on the shorter side.
 */
public final class RandomReviewProWidgetRenderer {
    private RandomReviewProWidgetRenderer() {
    }

    public static Bitmap render(
        Context context,
        RandomReviewWidgetSnapshotStore.Item item,
        String state,
        int width,
        int height
    ) {
        int[] size = RandomReviewWidgetLogic.bitmapSize(width, height);
        Bitmap bitmap = Bitmap.createBitmap(size[0], size[1], Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The outer radius is given in dp; the bitmap is drawn at size[0] / width px per dp.
        float radius = context.getResources().getDimension(R.dimen.widget_random_review_pro_outer_radius)
            / context.getResources().getDisplayMetrics().density * size[0] / Math.max(1, width);
        RectF bounds = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        Path clip = new Path();
        clip.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        canvas.clipPath(clip);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        boolean text = item != null && "text".equals(item.kind);
        paint.setColor(color(context, text ? R.color.widget_random_review_pro_white : R.color.widget_random_review_pro_dark));
        canvas.drawRect(bounds, paint);
        int primary = color(context, text ? R.color.widget_random_review_pro_text : R.color.widget_random_review_pro_white);
        int secondary = color(context, text
            ? R.color.widget_random_review_pro_secondary_dark
            : R.color.widget_random_review_pro_secondary_light);

        drawTag(context, canvas, bitmap, text);
        if (item == null) {
            String message = RandomReviewWidgetSnapshotStore.STATE_LOGGED_OUT.equals(state) ? "登录后查看随机回顾"
                : RandomReviewWidgetSnapshotStore.STATE_INSUFFICIENT_RECORDS.equals(state) ? "记录超过 10 条后可回顾"
                : "暂时没有可回顾的内容";
            TextPaint messagePaint = textPaint(bitmap, 14f, secondary, false);
            messagePaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(message, bitmap.getWidth() / 2f, bitmap.getHeight() * 0.56f, messagePaint);
            return bitmap;
        }

        if (!text) {
            Bitmap cover = RandomReviewWidgetRenderer.decodeImage(context, item.coverPath, bitmap.getWidth(), bitmap.getHeight());
            if (cover != null) {
                float scale = Math.max((float) bitmap.getWidth() / cover.getWidth(), (float) bitmap.getHeight() / cover.getHeight());
                Matrix matrix = new Matrix();
                matrix.setScale(scale, scale);
                matrix.postTranslate((bitmap.getWidth() - cover.getWidth() * scale) / 2f,
                    (bitmap.getHeight() - cover.getHeight() * scale) / 2f);
                canvas.drawBitmap(cover, matrix, paint);
                cover.recycle();
            }
            paint.setShader(new LinearGradient(0, bitmap.getHeight() * 0.4f, 0, bitmap.getHeight(),
                new int[] {
                    color(context, R.color.widget_random_review_pro_shade_start),
                    color(context, R.color.widget_random_review_pro_shade_middle),
                    color(context, R.color.widget_random_review_pro_shade_end)
                }, null, Shader.TileMode.CLAMP));
            canvas.drawRect(bounds, paint);
            paint.setShader(null);
        }

        float left = unit(bitmap, 16f);
        float right = bitmap.getWidth() - left;
        float bottom = bitmap.getHeight() - unit(bitmap, 16f);
        long now = System.currentTimeMillis();
        String date = RandomReviewWidgetLogic.formatDate(item.timestamp, now);
        String relative = RandomReviewWidgetLogic.formatRelativeTime(item.timestamp, now);
        TextPaint timePaint = textPaint(bitmap, 12f, secondary, false);
        canvas.drawText(relative.isEmpty() ? date : date + " · " + relative, left, bottom, timePaint);

        TextPaint titlePaint = textPaint(bitmap, 16f, primary, true);
        float titleBaseline = bottom - unit(bitmap, 24f);
        if (text && !item.body.isEmpty()) {
            TextPaint bodyPaint = textPaint(bitmap, 14f, primary, false);
            canvas.drawText(ellipsize(item.body, bodyPaint, right - left), left, titleBaseline, bodyPaint);
            titleBaseline -= unit(bitmap, 22f);
        }
        String title = "link".equals(item.kind) && item.title.isEmpty() ? item.sourceName : item.title;
        if (!title.isEmpty()) canvas.drawText(ellipsize(title, titlePaint, right - left), left, titleBaseline, titlePaint);
        return bitmap;
    }

    private static void drawTag(Context context, Canvas canvas, Bitmap bitmap, boolean light) {
        TextPaint paint = textPaint(bitmap, 12f, color(context, light
            ? R.color.widget_random_review_pro_secondary_dark
            : R.color.widget_random_review_pro_white), false);
        String label = "随机回顾";
        float left = unit(bitmap, 16f);
        RectF tag = new RectF(left, left, left + paint.measureText(label) + unit(bitmap, 12f), left + unit(bitmap, 20f));
        Paint background = new Paint(Paint.ANTI_ALIAS_FLAG);
        background.setColor(color(context, light ? R.color.widget_random_review_pro_tag_light : R.color.widget_random_review_pro_tag_dark));
        canvas.drawRoundRect(tag, unit(bitmap, 6f), unit(bitmap, 6f), background);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        canvas.drawText(label, tag.left + unit(bitmap, 6f), tag.centerY() - (metrics.ascent + metrics.descent) / 2f, paint);
        Paint brand = new Paint(Paint.ANTI_ALIAS_FLAG);
        brand.setColor(color(context, R.color.widget_random_review_pro_brand));
        canvas.drawCircle(bitmap.getWidth() - unit(bitmap, 26f), tag.centerY(), unit(bitmap, 6f), brand);
    }

    private static String ellipsize(String value, TextPaint paint, float width) {
        return TextUtils.ellipsize(value.replace('\n', ' '), paint, Math.max(0f, width), TextUtils.TruncateAt.END).toString();
    }

    private static TextPaint textPaint(Bitmap bitmap, float textSp, int color, boolean bold) {
        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextSize(unit(bitmap, textSp));
        paint.setTypeface(Typeface.create("sans-serif", bold ? Typeface.BOLD : Typeface.NORMAL));
        return paint;
    }

    private static int color(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    private static float unit(Bitmap bitmap, float value) {
        return Math.min(bitmap.getWidth(), bitmap.getHeight()) * value / 200f;
    }
}
