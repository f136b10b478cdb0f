/*
 * Collects skin attribute assignments for a view and encodes them as one string of the form
 * key:value|key:value, where each value is "resourceId-themeName". Callers acquire a builder from
 * a small pool, chain setters that fill the private map, call build() to get the string, and then
 * release it. convertFrom parses such a string back into the map. A separate static extra-data
 * string is shared by every builder and is cleared on each release.
 */
package com.lorvodex.xhstheme.skin.base;

import android.text.TextUtils;

import com.lorvodex.xhstheme.SkinConfig;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Set;

@SuppressWarnings("WeakerAccess")
public class SkinValueBuilder {
    private static final String TAG = "XYSkinValueBuilder";

    /**
     * These constants are the keys that appear before the colon in the encoded string.
     */
    public static final String SVG_FILL_COLOR = "xhs_theme_svg_fill_color";
    public static final String SVG_STROKE_COLOR = "xhs_theme_svg_stroke_color";
    public static final String SVG_STROKE_WIDTH = "xhs_theme_svg_stroke_width";
    public static final String SVG_FILL_ALPHA = "xhs_theme_svg_fill_alpha";
    public static final String SVG_FILL_COLOR_NIGHT = "xhs_theme_svg_fill_color_night";
    public static final String SVG_STROKE_COLOR_NIGHT = "xhs_theme_svg_stroke_color_night";

    public static final String TEXT_COLOR = "textColor";
    public static final String TEXT_COLOR_HINT = "textColorHint";
    public static final String BACKGROUND = "background";
    public static final String SECOND_TEXT_COLOR = "secondTextColor";
    public static final String SRC = "src";

    public static final String ANDROID_TEXT_COLOR = "android_textColor";
    public static final String ANDROID_TEXT_COLOR_HINT = "android_textColorHint";
    public static final String ANDROID_BACKGROUND = "android_background";
    public static final String ANDROID_SRC = "android_src";
    public static final String ANDROID_DRAWABLE_LEFT = "android_drawableLeft";
    public static final String ANDROID_DRAWABLE_RIGHT = "android_drawableRight";
    public static final String ANDROID_DRAWABLE_TOP = "android_drawableTop";
    public static final String ANDROID_DRAWABLE_BOTTOM = "android_drawableBottom";
    public static final String ANDROID_DRAWABLE_START = "android_drawableStart";
    public static final String ANDROID_DRAWABLE_END = "android_drawableEnd";
    public static final String ANDROID_DIVIDER = "android_divider";

    /**
     * Static and shared by every builder instance: extraData appends to it, and any release resets
     * it to empty.
     */
    public static String sThemeExtraData = "";

    /**
     * Created lazily on the first release; until then acquire always constructs a new builder.
     */
    private static LinkedList<SkinValueBuilder> sValueBuilderPool;

    private HashMap<String, String> mValues = new HashMap<>();

    private SkinValueBuilder() {
    }

    /**
     * Reuses a pooled builder when one is available; poll returns null on an empty pool, so a new
     * builder is created in that case.
     */
    public static SkinValueBuilder acquire() {
        SkinValueBuilder builder = null;
        if (sValueBuilderPool == null) {
            builder = new SkinValueBuilder();
        } else {
            builder = sValueBuilderPool.poll();
            if (builder == null) {
                builder = new SkinValueBuilder();
            }
        }
        return builder;
    }

    /**
     * Clears the map before pooling so a reused builder starts empty. The pool keeps at most two
     * builders; any further released builders are not kept.
     */
    public static void release(SkinValueBuilder bd) {
        bd.clear();
        sThemeExtraData = "";
        if (sValueBuilderPool == null) {
            sValueBuilderPool = new LinkedList<>();
        }
        if (sValueBuilderPool.size() < 2) {
            sValueBuilderPool.push(bd);
        }
    }

    /**
     * Each fixed-key setter follows the same pattern: it stores "id-name" under its key, so
     * background(7, "night") puts "7-night" under "background". A later call with the same key
     * replaces the earlier value. When SkinConfig.isFilterSkin reports the name, the map is left
     * unchanged.
     */
    public SkinValueBuilder background(int id, String name) {
        if (SkinConfig.isFilterSkin(name)) {
            return this;
        }
        mValues.put(BACKGROUND, buildAttrData(String.valueOf(id), name));
        return this;
    }

    public SkinValueBuilder textColor(int id, String name) {
        if (SkinConfig.isFilterSkin(name)) {
            return this;
        }
        mValues.put(TEXT_COLOR, buildAttrData(String.valueOf(id), name));
        return this;
    }

    public SkinValueBuilder androidTextColor(int id, String name) {
        if (SkinConfig.isFilterSkin(name)) {
            return this;
        }
        mValues.put(ANDROID_TEXT_COLOR, buildAttrData(String.valueOf(id), name));
        return this;
    }

    public SkinValueBuilder androidBackground(int id, String name) {
        if (SkinConfig.isFilterSkin(name)) {
            return this;
        }
        mValues.put(ANDROID_BACKGROUND, buildAttrData(String.valueOf(id), name));
        return this;
    }

    public SkinValueBuilder androidSrc(int id, String name) {
        if (SkinConfig.isFilterSkin(name)) {
            return this;
        }
        mValues.put(ANDROID_SRC, buildAttrData(String.valueOf(id), name));
        return this;
    }

    public SkinValueBuilder androidTextColorHint(int id, String name) {
        if (SkinConfig.isFilterSkin(name)) {
            return this;
        }
        mValues.put(ANDROID_TEXT_COLOR_HINT, buildAttrData(String.valueOf(id), name));
        return this;
    }

    public SkinValueBuilder androidDrawableLeft(int id, String name) {
        if (SkinConfig.isFilterSkin(name)) {
            return this;
        }
        mValues.put(ANDROID_DRAWABLE_LEFT, buildAttrData(String.valueOf(id), name));
        return this;
    }

    public SkinValueBuilder androidDrawableRight(int id, String name) {
        if (SkinConfig.isFilterSkin(name)) {
            return this;
        }
        mValues.put(ANDROID_DRAWABLE_RIGHT, buildAttrData(String.valueOf(id), name));
        return this;
    }

    public SkinValueBuilder androidDrawableTop(int id, String name) {
        if (SkinConfig.isFilterSkin(name)) {
            return this;
        }
        mValues.put(ANDROID_DRAWABLE_TOP, buildAttrData(String.valueOf(id), name));
        return this;
    }

    public SkinValueBuilder androidDrawableBottom(int id, String name) {
        if (SkinConfig.isFilterSkin(name)) {
            return this;
        }
        mValues.put(ANDROID_DRAWABLE_BOTTOM, buildAttrData(String.valueOf(id), name));
        return this;
    }

    public SkinValueBuilder androidDrawableStart(int id, String name) {
        if (SkinConfig.isFilterSkin(name)) {
            return this;
        }
        mValues.put(ANDROID_DRAWABLE_START, buildAttrData(String.valueOf(id), name));
        return this;
    }

    public SkinValueBuilder androidDrawableEnd(int id, String name) {
        if (SkinConfig.isFilterSkin(name)) {
            return this;
        }
        mValues.put(ANDROID_DRAWABLE_END, buildAttrData(String.valueOf(id), name));
        return this;
    }

    public SkinValueBuilder androidDivider(int id, String name) {
        if (SkinConfig.isFilterSkin(name)) {
            return this;
        }
        mValues.put(ANDROID_DIVIDER, buildAttrData(String.valueOf(id), name));
        return this;
    }

    public SkinValueBuilder src(int id, String name) {
        if (SkinConfig.isFilterSkin(name)) {
            return this;
        }
        mValues.put(SRC, buildAttrData(String.valueOf(id), name));
        return this;
    }

    public SkinValueBuilder textColorHint(int id, String name) {
        if (SkinConfig.isFilterSkin(name)) {
            return this;
        }
        mValues.put(TEXT_COLOR_HINT, buildAttrData(String.valueOf(id), name));
        return this;
    }


    public SkinValueBuilder secondTextColor(int id, String name) {
        if (SkinConfig.isFilterSkin(name)) {
            return this;
        }
        mValues.put(SECOND_TEXT_COLOR, buildAttrData(String.valueOf(id), name));
        return this;
    }

    /**
     * Works like the fixed setters, but the caller chooses the key.
     */
    public SkinValueBuilder custom(String attrName, int id, String name) {
        if (SkinConfig.isFilterSkin(name)) {
            return this;
        }
        mValues.put(attrName, buildAttrData(String.valueOf(id), name));
        return this;
    }

    /**
     * 根据自定义 skin 设置属性
     */
    public SkinValueBuilder custom(String attrName, String value, String name) {
        // Unlike the other setters, this one skips only a null or empty name and does not consult
        // SkinConfig.isFilterSkin.
        if (TextUtils.isEmpty(name)) {
            return this;
        }
        mValues.put(attrName, buildAttrData(String.valueOf(value), name));
        return this;
    }

    /**
     * Writes to the shared static string rather than to this builder's map, so build() does not
     * include extra data.
     */
    public SkinValueBuilder extraData(String name, int data) {
        buildExtraData(name, data);
        return this;
    }

    public String getExtraData() {
        return sThemeExtraData;
    }

    public SkinValueBuilder clear() {
        mValues.clear();
        return this;
    }

    /**
     * Splits on the pipe character (escaped because split takes a regex), then splits each part on
     * colons. Parsed entries are added to the current map rather than replacing it.
     */
    public SkinValueBuilder convertFrom(String string) {
        // 格式：key:value|key:value
        String[] strings = string.split("\\|");
        for (String str : strings) {
            String[] keyAndValueStr = str.split(":");
            // Keeps only parts with exactly one colon. For example, "background:7-night|bad"
            // yields only background -> "7-night".
            if (keyAndValueStr.length == 2) {
                mValues.put(keyAndValueStr[0].trim(), keyAndValueStr[1].trim());
            }
        }
        return this;
    }

    public boolean isEmpty() {
        return mValues.isEmpty();
    }

    /**
     * Appends "attr:data" to the shared string and adds a pipe only after existing content.
     * extraData("a", 1) followed by extraData("b", 2) gives "a:1|b:2".
     */
    private void buildExtraData(String attr, int data) {
        StringBuilder stringBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(sThemeExtraData)) {
            stringBuilder.append(sThemeExtraData);
            stringBuilder.append("|");
        }
        stringBuilder.append(attr);
        stringBuilder.append(":");
        stringBuilder.append(data);
        sThemeExtraData = stringBuilder.toString();
    }

    /**
     * Joins value and theme name with a dash, so ("12", "night") gives "12-night".
     */
    private String buildAttrData(String attrValue, String themeName) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(attrValue);
        stringBuilder.append("-");
        stringBuilder.append(themeName);
        return stringBuilder.toString();
    }

    /**
     * Entry order follows HashMap iteration, which is not fixed, so callers must not depend on the
     * order of keys. With no entries, the result is the empty string.
     */
    public String build() {
        StringBuilder stringBuilder = new StringBuilder();
        boolean first = true;
        Set<String> set = mValues.keySet();
        for (String key : set) {
            String value = mValues.get(key);
            // Skipped entries also skip their separator, because the first flag is updated only
            // after an entry is appended.
            if (TextUtils.isEmpty(value)) {
                continue;
            }
            if (!first) {
                stringBuilder.append("|");
            }
            stringBuilder.append(key);
            stringBuilder.append(":");
            stringBuilder.append(value);
            first = false;
        }
        return stringBuilder.toString();
    }

    public void release() {
        release(this);
    }
}
