/*
 * Draws a review card, or an empty-state card, as a picture for an Android widget. Drawing happens
 * on a square bitmap laid out on a 200-unit design grid. That square is then placed inside a
 * larger bitmap whose size comes from RandomReviewWidgetLogic.bitmapSize. For a card, the
 * background goes first: a plain fill, or a center-cropped cover image with a gradient shade. The
 * kind-specific content is drawn next. The header pill and logo go last, because the optional
 * backdrop blur behind the pill samples pixels already drawn. Images come through decodeImage,
 * which subsamples large files. Each helper builds its own paints, so helpers share no state
 * beyond the canvas and bitmap passed in.
 */
package com.elrenor.mindback;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import java.io.File;

/**
 * Stateless holder of static drawing routines; the private constructor keeps it from being
 * instantiated.
 */
public final class RandomReviewWidgetRenderer {
    private static final int WHITE = 0xFFFFFFFF;
    private static final int BLACK = 0xFF111111;
    private static final int CARD_BACKGROUND = 0xFF222222;
    private static final int ACCENT = 0xFF92C2FF;
    private static final int BRAND = 0xFF78AAFA;
    /**
     * The tag background colors are black with only partial alpha, so the pill tints whatever lies
     * beneath it instead of covering it.
     */
    private static final int TAG_BACKGROUND = 0x40000000;
    private static final int LIGHT_TAG_BACKGROUND = 0x14000000;
    private static final int LIGHT_TAG_TEXT = 0xB3000000;
    private static final int SECONDARY_WHITE = 0xCCFFFFFF;
    private static final int SECONDARY_BLACK = 0xB3000000;

    private RandomReviewWidgetRenderer() {
    }

    public static Bitmap renderCard(
        Context context,
        RandomReviewWidgetSnapshotStore.Item item,
        int widthPx,
        int heightPx
    ) {
        // The output bitmap takes whatever size RandomReviewWidgetLogic.bitmapSize returns; only
        // the square frame inside it is painted.
        int[] bitmapSize = RandomReviewWidgetLogic.bitmapSize(widthPx, heightPx);
        Bitmap rounded = Bitmap.createBitmap(
            bitmapSize[0],
            bitmapSize[1],
            Bitmap.Config.ARGB_8888
        );
        // squareCardFrame returns the draw offset in elements 0 and 1 and the square side in
        // element 2; the working bitmap uses that side for both dimensions.
        int[] squareFrame = RandomReviewWidgetLogic.squareCardFrame(
            rounded.getWidth(),
            rounded.getHeight()
        );
        Bitmap bitmap = Bitmap.createBitmap(
            squareFrame[2],
            squareFrame[2],
            Bitmap.Config.ARGB_8888
        );
        Canvas output = new Canvas(bitmap);
        // Every later drawing call on this canvas is clipped to this rounded rectangle, so corners
        // stay transparent even when a cover image fills the square.
        float radius = QuickRecordWidgetLogic.resolveOuterRadius(bitmap.getWidth());

        Path clipPath = new Path();
        clipPath.addRoundRect(
            new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()),
            radius,
            radius,
            Path.Direction.CW
        );
        int save = output.save();
        output.clipPath(clipPath);

        // The order is required: drawHeader's backdrop blur reads pixels from this same bitmap, so
        // background and content must already be present, and the header must end up on top.
        boolean hasCover = drawBackground(context, output, bitmap, item);
        drawContent(context, output, bitmap, item);
        // Text cards have a white background, so the header switches to its dark-on-light colors;
        // the blur runs only when a cover image was actually drawn.
        drawHeader(context, output, bitmap, "text".equals(item.kind), hasCover);

        output.restoreToCount(save);

        Canvas sourceCanvas = new Canvas(rounded);
        // Copies the finished square into the sized bitmap at the frame offset; the square is
        // recycled right after because only the composite is returned.
        sourceCanvas.drawBitmap(bitmap, squareFrame[0], squareFrame[1], null);
        bitmap.recycle();
        return rounded;
    }

    public static Bitmap renderEmpty(
        Context context,
        String state,
        int widthPx,
        int heightPx
    ) {
        int[] bitmapSize = RandomReviewWidgetLogic.bitmapSize(widthPx, heightPx);
        Bitmap rounded = Bitmap.createBitmap(
            bitmapSize[0],
            bitmapSize[1],
            Bitmap.Config.ARGB_8888
        );
        int[] squareFrame = RandomReviewWidgetLogic.squareCardFrame(
            rounded.getWidth(),
            rounded.getHeight()
        );
        Bitmap bitmap = Bitmap.createBitmap(
            squareFrame[2],
            squareFrame[2],
            Bitmap.Config.ARGB_8888
        );
        Canvas output = new Canvas(bitmap);
        // There is no clip path here: the rounded rectangle is filled directly, and the header and
        // message sit well inside its corners.
        float radius = QuickRecordWidgetLogic.resolveOuterRadius(bitmap.getWidth());

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(CARD_BACKGROUND);
        output.drawRoundRect(
            new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()),
            radius,
            radius,
            paint
        );
        drawHeader(context, output, bitmap, false, false);
        // Picks the message by state; any state other than "logged_out" and
        // "insufficient_records", including null, gets the generic fallback text.
        String message = "logged_out".equals(state) ? "登录后查看随机回顾"
            : "insufficient_records".equals(state) ? "记录超过 10 条后可回顾" : "暂时没有可回顾的内容";
        drawCenteredText(output, bitmap, message, 14f, 0xB3FFFFFF);

        Canvas sourceCanvas = new Canvas(rounded);
        sourceCanvas.drawBitmap(bitmap, squareFrame[0], squareFrame[1], null);
        bitmap.recycle();
        return rounded;
    }

    private static boolean drawBackground(
        Context context,
        Canvas canvas,
        Bitmap bitmap,
        RandomReviewWidgetSnapshotStore.Item item
    ) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
        // The base fill always covers the whole square, so a missing or undecodable cover still
        // leaves an opaque background.
        paint.setColor("text".equals(item.kind) ? WHITE : CARD_BACKGROUND);
        canvas.drawRect(0, 0, bitmap.getWidth(), bitmap.getHeight(), paint);

        boolean usedCover = false;
        if (!"text".equals(item.kind)) {
            // The cover is requested at the square's own size so decodeImage can subsample large
            // files down to roughly that resolution.
            Bitmap cover = decodeImage(context, item.coverPath, bitmap.getWidth(), bitmap.getHeight());
            if (cover != null) {
                drawCenterCrop(canvas, cover, bitmap, paint);
                cover.recycle();
                usedCover = true;
            }
            // The shade is drawn even without a cover, keeping the bottom text readable on the
            // dark fill; link cards get the taller, stronger gradient.
            drawShade(canvas, bitmap, "link".equals(item.kind));
        }
        // This is true only if a cover image was decoded and drawn; renderCard uses it to decide
        // whether the header blur is worth doing.
        return usedCover;
    }

    private static void drawContent(
        Context context,
        Canvas canvas,
        Bitmap bitmap,
        RandomReviewWidgetSnapshotStore.Item item
    ) {
        long now = System.currentTimeMillis();
        // Both strings are computed against the same "now" so the absolute date and the relative
        // label cannot disagree across a clock tick.
        String date = RandomReviewWidgetLogic.formatDate(item.timestamp, now);
        String relative = RandomReviewWidgetLogic.formatRelativeTime(item.timestamp, now);
        // Only "photo", "text" and "link" draw content; any other kind shows just the background
        // and header.
        if ("photo".equals(item.kind)) {
            drawBottomTime(canvas, bitmap, date, relative, 20f, 180f, SECONDARY_WHITE);
            return;
        }
        if ("text".equals(item.kind)) {
            Paint accent = new Paint(Paint.ANTI_ALIAS_FLAG);
            accent.setColor(ACCENT);
            // The accent bar spans grid x 18 to 21 and y 53 to 67, sitting beside the title line,
            // which starts at x 27.
            float accentTop = scaleY(bitmap, 53f);
            canvas.drawRoundRect(
                new RectF(
                    scaleX(bitmap, 18f),
                    accentTop,
                    scaleX(bitmap, 21f),
                    scaleY(bitmap, 67f)
                ),
                unit(bitmap, 1f),
                unit(bitmap, 1f),
                accent
            );
            drawSingleLine(
                canvas,
                bitmap,
                item.title,
                27f,
                49f,
                155f,
                22f,
                16f,
                BLACK,
                false
            );
            // The body box is 168 by 84 grid units at (18, 76), capped at four lines; the bottom
            // time row starts at y 164, just below the box's end at 160.
            drawBody(
                canvas,
                bitmap,
                item.body,
                18f,
                76f,
                168f,
                84f,
                16f,
                BLACK,
                4
            );
            drawBottomTime(canvas, bitmap, date, relative, 20f, 180f, SECONDARY_BLACK);
            return;
        }
        if ("link".equals(item.kind)) {
            // The source row, at grid y 124 to 140, is drawn before the bold title at y 138; both
            // sit inside the strong shade, which starts at 46% of the height.
            drawLinkSource(context, canvas, bitmap, item);
            drawSingleLine(
                canvas,
                bitmap,
                item.title,
                16f,
                138f,
                168f,
                28f,
                16f,
                WHITE,
                true
            );
            drawBottomTime(canvas, bitmap, date, relative, 16f, 184f, SECONDARY_WHITE);
        }
    }

    private static void drawHeader(
        Context context,
        Canvas canvas,
        Bitmap bitmap,
        boolean lightBackground,
        boolean drawBackdrop
    ) {
        TextPaint textPaint = textPaint(
            bitmap,
            12f,
            lightBackground ? LIGHT_TAG_TEXT : WHITE,
            false
        );
        String label = "随机回顾";
        // The pill width follows the measured label: 6 units of padding on each side plus the text
        // width. The text is drawn at left + 6 for that reason.
        float textWidth = textPaint.measureText(label);
        RectF labelRect = new RectF(
            scaleX(bitmap, 16f),
            scaleY(bitmap, 16f),
            scaleX(bitmap, 16f) + textWidth + scaleX(bitmap, 12f),
            scaleY(bitmap, 36f)
        );
        if (drawBackdrop) {
            drawBackdropBlur(canvas, bitmap, labelRect);
        }
        Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setColor(lightBackground ? LIGHT_TAG_BACKGROUND : TAG_BACKGROUND);
        canvas.drawRoundRect(labelRect, unit(bitmap, 6f), unit(bitmap, 6f), labelPaint);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // Ascent is negative and descent positive, so subtracting their mean centers the glyphs
        // vertically. Example: with centerY 26, ascent -11 and descent 3, the baseline is 26 + 4 =
        // 30.
        float labelBaseline = labelRect.centerY()
            - ((metrics.ascent + metrics.descent) / 2f);
        canvas.drawText(
            label,
            labelRect.left + scaleX(bitmap, 6f),
            labelBaseline,
            textPaint
        );

        Drawable logo = ResourcesCompat.getDrawable(
            context.getResources(),
            R.drawable.widget_logo_gray,
            context.getTheme()
        );
        if (logo != null) {
            // mutate gives this drawable its own state, so the tint does not leak into other users
            // of the same resource drawable.
            logo = DrawableCompat.wrap(logo.mutate());
            DrawableCompat.setTint(logo, lightBackground ? BRAND : WHITE);
            // The logo is a square of 26 units with its right edge at grid x 186 and its top at y
            // 14; the size is at least 1 pixel even on tiny bitmaps.
            int size = Math.max(1, Math.round(unit(bitmap, 26f)));
            int right = Math.round(scaleX(bitmap, 186f));
            int top = Math.round(scaleY(bitmap, 14f));
            logo.setBounds(right - size, top, right, top + size);
            logo.draw(canvas);
        }
    }

    private static void drawBackdropBlur(Canvas canvas, Bitmap source, RectF labelRect) {
        // The blur radius is 4 units. The sampled region extends that far beyond the pill on every
        // side, so pixels at the pill edge average real neighbors rather than repeated edge
        // pixels.
        int sample = Math.max(1, Math.round(unit(source, 4f)));
        // The expanded bounds are clamped to the bitmap; if clamping leaves an empty region,
        // nothing is blurred.
        int left = Math.max(0, (int) Math.floor(labelRect.left) - sample);
        int top = Math.max(0, (int) Math.floor(labelRect.top) - sample);
        int right = Math.min(source.getWidth(), (int) Math.ceil(labelRect.right) + sample);
        int bottom = Math.min(source.getHeight(), (int) Math.ceil(labelRect.bottom) + sample);
        if (right <= left || bottom <= top) {
            return;
        }
        // The patch is taken from the same bitmap being drawn on, so it holds whatever background
        // and content are already there.
        Bitmap patch = Bitmap.createBitmap(source, left, top, right - left, bottom - top);
        boxBlur(patch, sample);
        int save = canvas.save();
        Path clip = new Path();
        clip.addRoundRect(labelRect, unit(source, 6f), unit(source, 6f), Path.Direction.CW);
        // Clipping to the pill's rounded shape keeps the square, expanded blur patch from showing
        // outside the pill; the translucent pill fill is then drawn over it by drawHeader.
        canvas.clipPath(clip);
        canvas.drawBitmap(patch, left, top,
            new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG));
        canvas.restoreToCount(save);
        patch.recycle();
    }

    // Two-pass box blur using running sums: horizontal into a temp buffer, then vertical.
    private static void boxBlur(Bitmap bitmap, int radius) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // A zero radius, or a one-pixel-wide or one-pixel-tall bitmap, leaves the pixels
        // unchanged.
        if (radius <= 0 || width <= 1 || height <= 1) {
            return;
        }
        int[] source = new int[width * height];
        int[] horizontal = new int[source.length];
        int[] output = new int[source.length];
        bitmap.getPixels(source, 0, width, 0, 0, width, height);
        // Each output pixel averages diameter samples. Example: with radius 4, it averages 9
        // pixels per pass, using integer division, so results round down.
        int diameter = radius * 2 + 1;
        for (int y = 0; y < height; y++) {
            int rowOffset = y * width;
            int a = 0, r = 0, g = 0, b = 0;
            // Seeds the window for x = 0. Indices before the start clamp to 0, which repeats the
            // edge pixel. Example: radius 2 sums source pixels 0, 0, 0, 1, 2.
            for (int x = -radius; x <= radius; x++) {
                int color = source[rowOffset + clamp(x, 0, width - 1)];
                a += (color >>> 24);
                r += (color >>> 16) & 0xFF;
                g += (color >>> 8) & 0xFF;
                b += color & 0xFF;
            }
            // Writes the current window's average, then slides the window right: it drops the
            // pixel at x - radius and adds the one at x + radius + 1, both clamped, so each step
            // costs constant work.
            for (int x = 0; x < width; x++) {
                horizontal[rowOffset + x] = composeColor(
                    a / diameter,
                    r / diameter,
                    g / diameter,
                    b / diameter
                );
                int outgoing = source[rowOffset + clamp(x - radius, 0, width - 1)];
                int incoming = source[rowOffset + clamp(x + radius + 1, 0, width - 1)];
                // Each channel is summed separately; the sums stay at most diameter * 255, so
                // there is no overflow for any radius this class uses.
                a += (incoming >>> 24) - (outgoing >>> 24);
                r += ((incoming >>> 16) & 0xFF) - ((outgoing >>> 16) & 0xFF);
                g += ((incoming >>> 8) & 0xFF) - ((outgoing >>> 8) & 0xFF);
                b += (incoming & 0xFF) - (outgoing & 0xFF);
            }
        }
        // The vertical pass reads from the horizontal result, not the source, so the two passes
        // combine into a square box average.
        for (int x = 0; x < width; x++) {
            int a = 0, r = 0, g = 0, b = 0;
            for (int y = -radius; y <= radius; y++) {
                int color = horizontal[clamp(y, 0, height - 1) * width + x];
                a += (color >>> 24);
                r += (color >>> 16) & 0xFF;
                g += (color >>> 8) & 0xFF;
                b += color & 0xFF;
            }
            for (int y = 0; y < height; y++) {
                output[y * width + x] = composeColor(
                    a / diameter,
                    r / diameter,
                    g / diameter,
                    b / diameter
                );
                int outgoing = horizontal[clamp(y - radius, 0, height - 1) * width + x];
                int incoming = horizontal[clamp(y + radius + 1, 0, height - 1) * width + x];
                a += (incoming >>> 24) - (outgoing >>> 24);
                r += ((incoming >>> 16) & 0xFF) - ((outgoing >>> 16) & 0xFF);
                g += ((incoming >>> 8) & 0xFF) - ((outgoing >>> 8) & 0xFF);
                b += (incoming & 0xFF) - (outgoing & 0xFF);
            }
        }
        // The blurred pixels replace the whole bitmap in one write, after all reads have finished.
        bitmap.setPixels(output, 0, width, 0, 0, width, height);
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    private static int composeColor(int a, int r, int g, int b) {
        // The inputs are averages of 8-bit channels, so each stays within 0 to 255 and needs no
        // masking before shifting.
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    private static void drawLinkSource(
        Context context,
        Canvas canvas,
        Bitmap bitmap,
        RandomReviewWidgetSnapshotStore.Item item
    ) {
        // With an empty source name, neither the name nor the icon is drawn.
        if (item.sourceName.isEmpty()) {
            return;
        }
        float nameLeft = scaleX(bitmap, 16f);
        // The icon is decoded against a 28-unit target but drawn into a 14-unit box, so
        // subsampling never shrinks it below twice the displayed size.
        Bitmap icon = decodeImage(
            context,
            item.sourceIconPath,
            Math.round(unit(bitmap, 28f)),
            Math.round(unit(bitmap, 28f))
        );
        if (icon != null) {
            RectF iconRect = new RectF(
                scaleX(bitmap, 16f),
                scaleY(bitmap, 124f),
                scaleX(bitmap, 30f),
                scaleY(bitmap, 138f)
            );
            int save = canvas.save();
            Path clip = new Path();
            clip.addRoundRect(iconRect, unit(bitmap, 4f), unit(bitmap, 4f), Path.Direction.CW);
            canvas.clipPath(clip);
            canvas.drawBitmap(icon, null, iconRect, new Paint(
                Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG
            ));
            canvas.restoreToCount(save);
            icon.recycle();
            // When an icon is drawn, the name shifts right to grid x 36, leaving a 6-unit gap
            // after the icon box ending at 30; its width still ends at 184.
            nameLeft = scaleX(bitmap, 36f);
        }
        drawSingleLineAt(
            canvas,
            bitmap,
            item.sourceName,
            nameLeft,
            scaleY(bitmap, 124f),
            scaleX(bitmap, 184f) - nameLeft,
            scaleY(bitmap, 16f),
            12f,
            SECONDARY_WHITE,
            false
        );
    }

    private static void drawShade(Canvas canvas, Bitmap bitmap, boolean stronger) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The link gradient uses a brown tone, reaches 90% alpha at 68% of its span and ends
        // opaque. The default gradient is a lighter near-black that ends at about two-thirds
        // alpha.
        int[] colors = stronger
            ? new int[] {0x00392A1B, 0xE6392A1B, 0xFF392A1B}
            : new int[] {0x00121212, 0x4D121212, 0xAD121212};
        float[] positions = stronger
            ? new float[] {0f, 0.68f, 1f}
            : new float[] {0f, 0.45f, 1f};
        // For a 200-pixel square, the link shade starts at y 92 and the default at y 150. Each
        // gradient runs from its start line to the bottom edge.
        float startY = bitmap.getHeight() * (stronger ? 0.46f : 0.75f);
        paint.setShader(
            new LinearGradient(
                0,
                startY,
                0,
                bitmap.getHeight(),
                colors,
                positions,
                Shader.TileMode.CLAMP
            )
        );
        canvas.drawRect(0, startY, bitmap.getWidth(), bitmap.getHeight(), paint);
    }

    private static void drawBottomTime(
        Canvas canvas,
        Bitmap bitmap,
        String date,
        String relative,
        float leftDp,
        float rightDp,
        int color
    ) {
        float left = scaleX(bitmap, leftDp);
        float right = scaleX(bitmap, rightDp);
        float top = scaleY(bitmap, 164f);
        float height = scaleY(bitmap, 22f);
        TextPaint paint = textPaint(bitmap, 12f, color, false);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float baseline = top + height / 2f - (metrics.ascent + metrics.descent) / 2f;
        // Space for the right-aligned relative label and an 8-unit gap is reserved first; the date
        // gets the rest. Example at 200 pixels: left 20, right 180, relative width 40, so maxDate
        // = 160 - 40 - 8 = 112.
        float reserved = relative.isEmpty() ? 0f : paint.measureText(relative);
        float spacing = relative.isEmpty() ? 0f : scaleX(bitmap, 8f);
        float maxDate = Math.max(0f, right - left - reserved - spacing);
        if (!date.isEmpty() && maxDate > 0f) {
            String clipped = TextUtils.ellipsize(
                date,
                paint,
                maxDate,
                TextUtils.TruncateAt.END
            ).toString();
            canvas.drawText(clipped, left, baseline, paint);
        }
        if (!relative.isEmpty()) {
            // The alignment changes only after the date is drawn, because the date shares this
            // paint and must stay left-anchored.
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(relative, right, baseline, paint);
        }
    }

    private static void drawCenterCrop(Canvas canvas, Bitmap source, Bitmap target, Paint paint) {
        // Taking the larger ratio makes the image cover the whole target in both directions, with
        // overflow cropped by the bounds. Example: a 400x200 source into 200x200 gives scale 1 and
        // a translate of (-100, 0).
        float scale = Math.max(
            (float) target.getWidth() / source.getWidth(),
            (float) target.getHeight() / source.getHeight()
        );
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate(
            (target.getWidth() - source.getWidth() * scale) / 2f,
            (target.getHeight() - source.getHeight() * scale) / 2f
        );
        canvas.drawBitmap(source, matrix, paint);
    }

    /**
     * This returns null when the path is not resolved by
     * RandomReviewWidgetImageCache.resolveAllowedFile, when the header cannot be read, or when
     * BitmapFactory fails to decode.
     */
    static Bitmap decodeImage(Context context, String path, int targetWidth, int targetHeight) {
        File file = RandomReviewWidgetImageCache.resolveAllowedFile(context, path);
        if (file == null) {
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // The first pass reads only the image dimensions, so no pixel memory is allocated before
        // the sample size is chosen.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        int scale = 1;
        // The sample size doubles only while both halved dimensions still meet the target.
        // Example: 1600x1200 with a 200x200 target gives 2, then 4 (400x300), and stops because 8
        // would make the height 150.
        while (bounds.outWidth / (scale * 2) >= targetWidth
            && bounds.outHeight / (scale * 2) >= targetHeight) {
            scale *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = Math.max(1, scale);
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
    }

    private static void drawSingleLine(
        Canvas canvas,
        Bitmap bitmap,
        String text,
        float leftDp,
        float topDp,
        float widthDp,
        float heightDp,
        float textSp,
        int color,
        boolean bold
    ) {
        drawSingleLineAt(
            canvas,
            bitmap,
            text,
            scaleX(bitmap, leftDp),
            scaleY(bitmap, topDp),
            scaleX(bitmap, widthDp),
            scaleY(bitmap, heightDp),
            textSp,
            color,
            bold
        );
    }

    private static void drawSingleLineAt(
        Canvas canvas,
        Bitmap bitmap,
        String text,
        float left,
        float top,
        float width,
        float height,
        float textSp,
        int color,
        boolean bold
    ) {
        // This skips null or empty text and boxes with no width, such as a source name squeezed
        // out entirely.
        if (text == null || text.isEmpty() || width <= 0f) {
            return;
        }
        TextPaint paint = textPaint(bitmap, textSp, color, bold);
        // The text is cut to one line with a trailing ellipsis at the box width. The height is
        // used only to center the baseline; nothing clips vertically.
        String clipped = TextUtils.ellipsize(
            text,
            paint,
            width,
            TextUtils.TruncateAt.END
        ).toString();
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float baseline = top + height / 2f - (metrics.ascent + metrics.descent) / 2f;
        canvas.drawText(clipped, left, baseline, paint);
    }

    private static void drawBody(
        Canvas canvas,
        Bitmap bitmap,
        String text,
        float leftDp,
        float topDp,
        float widthDp,
        float heightDp,
        float textSp,
        int color,
        int maxLines
    ) {
        if (text == null || text.isEmpty()) {
            return;
        }
        TextPaint paint = textPaint(bitmap, textSp, color, false);
        // The wrap width is rounded to whole pixels, with a minimum of 1, because StaticLayout
        // takes an int width.
        int width = Math.max(1, Math.round(scaleX(bitmap, widthDp)));
        // Wrapping stops at maxLines, with an ellipsis on the last line. The 4-unit value is extra
        // spacing added between lines on top of the font's own height.
        StaticLayout layout = StaticLayout.Builder
            .obtain(text, 0, text.length(), paint, width)
            .setAlignment(Layout.Alignment.ALIGN_NORMAL)
            .setIncludePad(false)
            .setLineSpacing(unit(bitmap, 4f), 1f)
            .setEllipsize(TextUtils.TruncateAt.END)
            .setEllipsizedWidth(width)
            .setMaxLines(maxLines)
            .build();
        int save = canvas.save();
        // The clip trims any partial line that the layout's height pushes past the box bottom.
        canvas.clipRect(
            scaleX(bitmap, leftDp),
            scaleY(bitmap, topDp),
            scaleX(bitmap, leftDp + widthDp),
            scaleY(bitmap, topDp + heightDp)
        );
        // StaticLayout draws from the canvas origin, so the canvas is moved to the box corner
        // first; the restore undoes both the clip and the translation.
        canvas.translate(scaleX(bitmap, leftDp), scaleY(bitmap, topDp));
        layout.draw(canvas);
        canvas.restoreToCount(save);
    }

    private static void drawCenteredText(
        Canvas canvas,
        Bitmap bitmap,
        String text,
        float textSp,
        int color
    ) {
        TextPaint paint = textPaint(bitmap, textSp, color, false);
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // The message is centered horizontally and its glyph center sits at 56% of the height,
        // just below the middle, clear of the header. It is neither wrapped nor ellipsized.
        float baseline = bitmap.getHeight() * 0.56f - (metrics.ascent + metrics.descent) / 2f;
        canvas.drawText(text, bitmap.getWidth() / 2f, baseline, paint);
    }

    private static TextPaint textPaint(Bitmap bitmap, float textSp, int color, boolean bold) {
        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
        paint.setColor(color);
        // Text size is in grid units of the smaller bitmap side, not device sp, so text scales
        // with the rendered card.
        paint.setTextSize(unit(bitmap, textSp));
        paint.setTypeface(Typeface.create("sans-serif", bold ? Typeface.BOLD : Typeface.NORMAL));
        return paint;
    }

    private static float scaleX(Bitmap bitmap, float dp) {
        // Maps the 200-unit grid onto pixels. Example: on a 300-pixel-wide bitmap, grid x 16
        // becomes 24 pixels.
        return bitmap.getWidth() * dp / 200f;
    }

    private static float scaleY(Bitmap bitmap, float dp) {
        return bitmap.getHeight() * dp / 200f;
    }

    private static float unit(Bitmap bitmap, float dp) {
        // Every caller in this class passes the square working bitmap, so unit, scaleX and scaleY
        // give the same result there.
        return Math.min(bitmap.getWidth(), bitmap.getHeight()) * dp / 200f;
    }
}
