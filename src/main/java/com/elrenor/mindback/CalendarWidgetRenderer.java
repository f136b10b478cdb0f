/*
 * Draws one square calendar-widget day cell into a new ARGB bitmap and returns it to the caller.
 * Under a rounded clip it paints one of three backgrounds: a flat fill, a center-cropped photo
 * with a dark overlay, or the card fill. It then adds an optional border, a mood image, and either
 * the day number or an add icon. The badge is drawn after the clip is lifted. Photos come from
 * content URIs, file URIs, web-style URLs carrying a file marker, or plain paths, and are decoded
 * with power-of-two downsampling. All methods are static and build their own canvas and paints, so
 * calls share no mutable state.
 */
package com.elrenor.mindback;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.DisplayMetrics;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import java.io.File;
import java.io.InputStream;

public final class CalendarWidgetRenderer {

    /**
     * Colors are 0xAARRGGBB; an alpha of 0x4D is about 30% opacity.
     */
    private static final int CARD_BACKGROUND = 0x4D808080;
    private static final int EMPTY_CARD_BACKGROUND = 0x4D808080;
    /**
     * Black at about 20% opacity, laid over a photo so the white number and mood stay readable on
     * bright images.
     */
    private static final int PHOTO_OVERLAY = 0x33000000;

    private static final int WHITE = 0xFFFFFFFF;
    /**
     * Alpha values: 0x80 is about 50%, 0xBF about 75%, and 0x66 about 40%.
     */
    private static final int WHITE_50 = 0x80FFFFFF;
    private static final int WHITE_75 = 0xBFFFFFFF;
    private static final int WHITE_40 = 0x66FFFFFF;
    private static final float OTHER_DAY_BORDER_WIDTH_DP = 0.5f;

    private static final float TODAY_ADD_ICON_SIZE_DP = 20f;

    private CalendarWidgetRenderer() {}

    public static Bitmap renderDayCard(
        Context context,
        CalendarWidgetSnapshotStore.Day day,
        boolean inMonth,
        boolean surfaceInactive,
        int sizePx
    ) {
        // Clamped to at least 1 because Bitmap.createBitmap rejects zero or negative dimensions.
        int size = Math.max(1, sizePx);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float density = metrics.density;

        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        // Tags the bitmap with the screen density so it is not rescaled as if it were drawn at
        // another density.
        bitmap.setDensity(metrics.densityDpi);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);

        RectF rect = new RectF(0, 0, size, size);
        // The corner radius is capped at half the side. For example, a 20 px cell at density 3
        // gets radius 10 rather than 33, which turns it into a circle.
        float radius = Math.min(size / 2f, dp(11, density));
        Path clip = new Path();
        clip.addRoundRect(rect, radius, radius, Path.Direction.CW);

        // A reserved cell is an in-month day with no record and shows only the add icon.
        // showEmptyCard also covers unrecorded days outside the month and later makes the badge
        // tint gray.
        boolean reserved = inMonth && !day.hasRecord;
        boolean showEmptyCard = !day.hasRecord;

        // Everything up to the restore is trimmed to the rounded shape.
        int save = canvas.save();
        canvas.clipPath(clip);

        // Reserved cells skip photo decoding entirely.
        Bitmap photo = reserved ? null : decodePhoto(context, day.photoPath, size);
        boolean hasPhoto = photo != null;
        if (reserved) {
            paint.setColor(EMPTY_CARD_BACKGROUND);
            canvas.drawRect(rect, paint);
        } else if (hasPhoto) {
            drawCenterCrop(canvas, photo, rect, paint);
            paint.setColor(PHOTO_OVERLAY);
            canvas.drawRect(rect, paint);
            // The decoded photo belongs to this call, so it is recycled once it has been drawn.
            photo.recycle();
        } else if (!day.hasRecord) {
            paint.setColor(EMPTY_CARD_BACKGROUND);
            canvas.drawRect(rect, paint);
        } else {
            paint.setColor(CARD_BACKGROUND);
            canvas.drawRect(rect, paint);
        }

        if (!inMonth) {
            drawOtherDayInnerBorder(canvas, size, density);
        }

        // 0 means no mood. That happens for reserved cells, for a null moodValue, or when no
        // drawable matches the resolved name.
        int moodResId = reserved ? 0 : resolveMoodResource(context, day);
        boolean hasMood = moodResId != 0;
        if (hasMood) {
            paint.setColor(WHITE);
            // The paint is reused from the background fill, whose alpha may have been 0x33. Full
            // alpha keeps the mood bitmap opaque.
            paint.setAlpha(255);
            drawMood(context, canvas, moodResId, size, density, paint);
        }

        // Only the exact strings "weekly" and "monthly" produce a badge; null or any other value
        // gives none.
        boolean hasBadge = "weekly".equals(day.badgeType) || "monthly".equals(day.badgeType);
        // A centered badge takes the number's place when nothing else fills the cell. For example,
        // a weekly badge on a recorded day with no photo or mood is drawn at 24dp in the middle
        // and no number is shown.
        boolean badgeCentered = hasBadge && !hasPhoto && !hasMood && !reserved;

        if (!badgeCentered) {
            if (reserved) {
                drawTodayAddIcon(context, canvas, size, density);
            } else {
                drawDayNumber(context, canvas, day.day, hasMood, hasPhoto, day.hasRecord, size, density);
            }
        }

        // The badge is drawn after this restore, so the top-right badge is not cut off by the
        // rounded corner.
        canvas.restoreToCount(save);

        if (hasBadge) {
            drawBadge(context, canvas, badgeResource(day, surfaceInactive), badgeCentered, size, density, showEmptyCard);
        }

        return bitmap;
    }

    private static void drawCenterCrop(Canvas canvas, Bitmap image, RectF rect, Paint paint) {
        // The larger ratio makes the image cover the whole rect. For example, a 400x200 image in a
        // 100x100 rect gets scale 0.5, becomes 200x100, and shifts x by -50; the clip trims the
        // overflow. The offsets assume the rect starts at 0,0.
        float scale = Math.max(rect.width() / image.getWidth(), rect.height() / image.getHeight());
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate(
            (rect.width() - image.getWidth() * scale) / 2f,
            (rect.height() - image.getHeight() * scale) / 2f
        );
        canvas.drawBitmap(image, matrix, paint);
    }

    private static void drawOtherDayInnerBorder(Canvas canvas, int size, float density) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(OTHER_DAY_BORDER_WIDTH_DP, density));
        paint.setColor(WHITE_50);
        // The stroke is inset by half its width so it lies fully inside the cell. The radius
        // shrinks by the same amount to stay concentric with the 11dp clip.
        float inset = paint.getStrokeWidth() / 2f;
        RectF rect = new RectF(inset, inset, size - inset, size - inset);
        float radius = Math.max(0f, dp(11, density) - inset);
        canvas.drawRoundRect(rect, radius, radius, paint);
    }

    private static void drawMood(Context context, Canvas canvas, int moodResId, int size, float density, Paint paint) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), moodResId);
        // If decoding fails, the mood is silently skipped.
        if (bitmap == null) return;
        float moodSize = dp(32, density);
        // The 32dp mood square sits 5dp past the right edge and 9dp past the bottom, so the clip
        // cuts off part of it.
        float right = size + dp(5, density);
        float bottom = size + dp(9, density);
        canvas.drawBitmap(bitmap, null, new RectF(right - moodSize, bottom - moodSize, right, bottom), paint);
        bitmap.recycle();
    }

    private static void drawDayNumber(
        Context context,
        Canvas canvas,
        int day,
        boolean mood,
        boolean photo,
        boolean hasRecord,
        int size,
        float density
    ) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
        // With a mood, the number is a smaller 11sp Rubik pinned to the top-left corner. Otherwise
        // it is 15sp Prompt centered in the cell.
        paint.setTypeface(resolveFont(context, mood ? R.font.rubik_medium : R.font.prompt_medium));
        paint.setTextSize(sp(mood ? 11 : 15, context.getResources().getDisplayMetrics()));
        paint.setColor(resolveDayColor(hasRecord));

        String text = String.valueOf(day);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        if (mood) {
            paint.setTextAlign(Paint.Align.LEFT);
            float x = dp(4, density);
            // Ascent is negative, so subtracting it puts the baseline one ascent below the 4dp top
            // margin.
            float y = dp(4, density) - metrics.ascent;
            canvas.drawText(text, x, y, paint);
        } else {
            paint.setTextAlign(Paint.Align.CENTER);
            float x = size / 2f;
            // Shifting by half of ascent plus descent centers the glyph box vertically, not the
            // baseline.
            float y = (size / 2f) - ((metrics.ascent + metrics.descent) / 2f);
            canvas.drawText(text, x, y, paint);
        }
    }

    private static void drawTodayAddIcon(Context context, Canvas canvas, int size, float density) {
        // 비어있는 당일 카드에는 더하기 아이콘만 그립니다.
        Drawable icon = ResourcesCompat.getDrawable(
            context.getResources(),
            R.drawable.widget_calendar_add,
            context.getTheme()
        );
        if (icon == null) return;
        // Alpha 191 is about 75% opacity.
        icon.setAlpha(191);

        // The icon is 20dp, rounded and kept between 1 px and the cell size. Because it is square
        // and centered, top equals left.
        int iconSize = Math.min(size, Math.max(1, Math.round(dp(TODAY_ADD_ICON_SIZE_DP, density))));
        int left = (size - iconSize) / 2;
        int top = left;
        icon.setBounds(left, top, left + iconSize, top + iconSize);
        icon.draw(canvas);
    }

    private static void drawBadge(
        Context context,
        Canvas canvas,
        int badgeResId,
        boolean centered,
        int size,
        float density,
        boolean inactive
    ) {
        Drawable drawable = ResourcesCompat.getDrawable(context.getResources(), badgeResId, context.getTheme());
        if (drawable == null) return;
        // mutate() comes before tinting so the tint does not leak into other users of the same
        // resource drawable.
        if (inactive) {
            drawable = DrawableCompat.wrap(drawable.mutate());
            DrawableCompat.setTint(drawable, WHITE_75);
        }
        // A centered badge is 24dp in the middle; otherwise it is 16dp flush with the top-right
        // corner.
        int width = Math.max(1, Math.round(dp(centered ? 24 : 16, density)));
        int height = width;
        int left = centered ? (size - width) / 2 : size - width;
        int top = centered ? (size - height) / 2 : 0;
        drawable.setBounds(left, top, left + width, top + height);
        drawable.draw(canvas);
    }

    private static int resolveMoodResource(Context context, CalendarWidgetSnapshotStore.Day day) {
        if (day.moodValue == null) return 0;
        String name = CalendarWidgetLogic.moodFrameResourceName(day.moodValue);
        // getIdentifier returns 0 when the name matches no drawable, and the caller treats 0 as no
        // mood.
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    private static int badgeResource(CalendarWidgetSnapshotStore.Day day, boolean inactive) {
        // The badge is gray when the surface is inactive or the badge is not actual. Otherwise
        // "monthly" is brand-colored and any other type, so "weekly", is brown.
        if (inactive || !day.hasActualBadge) return R.drawable.widget_calendar_badge_gray;
        return "monthly".equals(day.badgeType)
            ? R.drawable.widget_calendar_badge_brand
            : R.drawable.widget_calendar_badge_brown;
    }

    /**
     * The caller passes hasRecord here, so recorded days get full white and the rest get 40%
     * white.
     */
    private static int resolveDayColor(boolean selected) {
        return selected ? WHITE : WHITE_40;
    }

    private static Typeface resolveFont(Context context, int fontResId) {
        Typeface typeface = ResourcesCompat.getFont(context, fontResId);
        // If the bundled font cannot be loaded, the system medium sans-serif is used instead.
        return typeface != null ? typeface : Typeface.create("sans-serif-medium", Typeface.NORMAL);
    }

    private static float sp(float value, DisplayMetrics metrics) {
        // scaledDensity includes the user's font-size setting, unlike the plain density used by
        // dp.
        return value * metrics.scaledDensity;
    }

    private static Bitmap decodePhoto(Context context, String path, int targetSize) {
        // Returns null for missing paths, unrecognized forms, non-files, and any exception, so a
        // bad photo falls back to the card background.
        if (path == null || path.isEmpty()) return null;
        try {
            if (path.startsWith("content://")) {
                return decodeContentSampled(context, Uri.parse(path), targetSize);
            }

            String filePath = null;
            // Web-style paths are usable only if they contain the marker; the local path is
            // whatever follows it.
            if (path.startsWith("http://") || path.startsWith("https://") || path.startsWith("capacitor://")) {
                int marker = path.indexOf("_capacitor_file_");
                if (marker >= 0) {
                    filePath = path.substring(marker + "_capacitor_file_".length());
                }
            } else if (path.startsWith("file://")) {
                filePath = Uri.parse(path).getPath();
            } else {
                filePath = path;
            }
            if (filePath == null || filePath.isEmpty()) return null;
            // 경로 뒤의 쿼리 문자열은 실제 파일명이 아니므로 제거합니다.
            int queryStart = filePath.indexOf('?');
            if (queryStart >= 0) filePath = filePath.substring(0, queryStart);
            filePath = Uri.decode(filePath);
            File file = new File(filePath);
            return file.isFile() ? decodeFileSampled(filePath, targetSize) : null;
        } catch (Exception ignored) {
            return null;
        }
    }

    private static Bitmap decodeFileSampled(String filePath, int targetSize) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // The first pass reads only the dimensions. If it fails, outWidth and outHeight are -1 and
        // the sample size stays 1.
        BitmapFactory.decodeFile(filePath, bounds);
        BitmapFactory.Options options = sampledOptions(bounds.outWidth, bounds.outHeight, targetSize);
        return BitmapFactory.decodeFile(filePath, options);
    }

    private static Bitmap decodeContentSampled(Context context, Uri uri, int targetSize) throws Exception {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // The stream is opened twice because the bounds pass consumes it; try-with-resources
        // closes each one. A null stream yields null.
        try (InputStream input = context.getContentResolver().openInputStream(uri)) {
            if (input == null) return null;
            BitmapFactory.decodeStream(input, null, bounds);
        }
        BitmapFactory.Options options = sampledOptions(bounds.outWidth, bounds.outHeight, targetSize);
        try (InputStream input = context.getContentResolver().openInputStream(uri)) {
            return input == null ? null : BitmapFactory.decodeStream(input, null, options);
        }
    }

    private static BitmapFactory.Options sampledOptions(int width, int height, int targetSize) {
        // 큰 사진 전체를 메모리에 올리지 않고 위젯 칸 크기에 맞춰 미리 축소합니다.
        int target = Math.max(1, targetSize * 2);
        int sample = 1;
        while (width / (sample * 2) >= target && height / (sample * 2) >= target) sample *= 2;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        return options;
    }

    private static float dp(float value, float density) {
        // Converts density-independent pixels to pixels using the screen density.
        return value * density;
    }
}
