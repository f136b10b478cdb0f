/*
 * Static helpers that tie views to the skin system by keeping per-view state in view tags and
 * asking SkinManager to re-theme them. A skin value string is put in a tag, then refreshViewSkin
 * reads or creates the view's SkinCurrent tag and calls refreshTheme with its index. The theme,
 * color and drawable getters resolve attributes against the theme chosen from that same tag.
 * Static lists and a shared map record which Android, SVG and registered custom attribute names
 * may be skinned. The XML scanners detect per-view opt-out flags.
 */
package com.lorvodex.xhstheme.skin.helper;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvodex.xhstheme.R;
import com.lorvodex.xhstheme.SkinManager;
import com.lorvodex.xhstheme.skin.base.SkinCurrent;
import com.lorvodex.xhstheme.skin.base.SkinDefaultAttrProvider;
import com.lorvodex.xhstheme.skin.base.SkinThemeIndex;
import com.lorvodex.xhstheme.skin.base.SkinValueBuilder;
import com.lorvodex.xhstheme.skin.base.SkinWriter;
import com.lorvodex.xhstheme.skin.handler.SkinHandlerDecoration;
import com.lorvodex.xhstheme.utils.SkinResourcesUtils;

import java.util.Arrays;
import java.util.List;

/**
 * @desc: 换肤功能助手类
 */
public class SkinHelper {
    private static final String TAG = "SkinHelper";
    /**
     * Single builder shared by every call of setSkinValue(View, SkinWriter); it is cleared after
     * each use so the next writer starts from an empty builder.
     */
    private static SkinValueBuilder sSkinValueBuilder = SkinValueBuilder.acquire();
    private static List<String> sSkinSupportAndroidAttrNames = Arrays.asList(new String[]{"background", "textColor", "src", "textColorHint", "drawableLeft", "drawableTop", "drawableRight", "drawableBottom", "drawableStart", "drawableEnd", "divider", "style"});
    private static List<String> sSkinSupportSVGAttrNames = Arrays.asList(new String[]{"xhs_theme_svg_stroke_width", "xhs_theme_svg_stroke_color", "xhs_theme_svg_stroke_color_night", "xhs_theme_svg_fill_color", "xhs_theme_svg_fill_color_night"});
    /**
     * Attribute ids read when collecting skinnable values: eleven framework attributes followed by
     * five of this library's SVG attributes.
     */
    public static int[] sSkinBaseAttrs = new int[]{android.R.attr.textColor, android.R.attr.background, android.R.attr.src, android.R.attr.textColorHint, android.R.attr.drawableLeft, android.R.attr.drawableRight, android.R.attr.drawableTop, android.R.attr.drawableBottom, android.R.attr.drawableStart, android.R.attr.drawableEnd, android.R.attr.divider, R.attr.xhs_theme_svg_fill_color, R.attr.xhs_theme_svg_fill_color_night, R.attr.xhs_theme_svg_stroke_color, R.attr.xhs_theme_svg_stroke_color_night, R.attr.xhs_theme_svg_stroke_width};
    /**
     * Custom attributes registered through addSkinSupportCustomAttrs, keyed by attribute id with
     * the attribute name as value.
     */
    private static ArrayMap<Integer, String> sSkinCustomData = new ArrayMap();
    /**
     * Cached key array that getCustomKeyAttrs builds lazily; it stays empty until then.
     */
    private static int[] sSkinCustomAttrs = new int[0];

    public SkinHelper() {
    }

    /**
     * The map is keyed by id, so registering the same id again replaces its name, while one name
     * under two different ids yields two entries.
     */
    public static void addSkinSupportCustomAttrs(String attrName, int attrId) {
        if (TextUtils.isEmpty(attrName)) {
            // empty attribute names are ignored
        } else {
            sSkinCustomData.put(attrId, attrName);
        }
    }

    /**
     * The builder's extra data is tagged first, so it is already on the view when the built string
     * triggers the refresh.
     */
    public static void setSkinValue(View view, SkinValueBuilder builder) {
        view.setTag(R.id.xhs_theme_skin_svg_data, builder.getExtraData());

        setSkinValue(view, builder.build());
    }

    /**
     * Stores the skin value string in the view's tag and immediately re-themes the view.
     */
    public static void setSkinValue(View view, String value) {
        view.setTag(R.id.xhs_theme_skin_value, value);
        refreshViewSkin(view);
    }

    public static void setSkinValue(View view, SkinWriter writer) {
        writer.write(sSkinValueBuilder);
        setSkinValue(view, sSkinValueBuilder);
        sSkinValueBuilder.clear();
    }

    /**
     * When the view carries no SkinCurrent tag, one is built from the default manager's name and
     * current skin index and stored on the view, so later calls and the getters reuse it; with no
     * manager instance nothing happens at all.
     */
    public static void refreshViewSkin(View view) {
        SkinCurrent skinCurrent = SkinManager.getViewSkinCurrent(view);
        if (SkinManager.getInstance() == null) {
            // skin manager not initialized yet, nothing to refresh
        } else {
            if (skinCurrent == null) {
                skinCurrent = new SkinCurrent(SkinManager.getInstance().getName(), SkinManager.getInstance().getCurrentSkin().getSkin_index());
                view.setTag(R.id.xhs_theme_skin_current, skinCurrent);
            }

            SkinManager.getInstance().refreshTheme(view, skinCurrent.index);
        }
    }

    public static Resources.Theme getSkinTheme(View view) {
        SkinCurrent skinCurrent = SkinManager.getViewSkinCurrent(view);
        // A tag with index 0 or more selects that manager's theme; a missing tag or a negative
        // index such as -1 falls back to the context's own theme.
        return skinCurrent != null && skinCurrent.index >= 0 ? SkinManager.getInstance(skinCurrent.managerName, view.getContext()).getTheme(skinCurrent.index) : view.getContext().getTheme();
    }

    public static int getSkinColor(View view, int attr) {
        return SkinResourcesUtils.getAttrColorByTheme(getSkinTheme(view), attr);
    }

    public static ColorStateList getSkinColorStateList(View view, int attr) {
        Resources.Theme theme = getSkinTheme(view);
        return SkinResourcesUtils.getAttrColorStateListByTheme(view.getContext(), theme, attr);
    }

    public static Drawable getSkinDrawable(View view, int attr) {
        return SkinResourcesUtils.getAttrDrawableByTheme(view.getContext(), getSkinTheme(view), attr);
    }

    /**
     * Does nothing for a RecyclerView that has no SkinCurrent tag yet.
     */
    public static void refreshRVItemDecoration(RecyclerView recyclerView, SkinHandlerDecoration dataProvider) {
        SkinCurrent skinCurrent = SkinManager.getViewSkinCurrent(recyclerView);
        if (skinCurrent != null) {
            SkinManager.getInstance(skinCurrent.managerName, recyclerView.getContext()).refreshRecyclerDecoration(recyclerView, dataProvider, skinCurrent.index);
        }
    }

    /**
     * Views without a SkinCurrent tag report the light theme's index.
     */
    public static int getCurrentSkinIndex(View view) {
        SkinCurrent skinCurrent = SkinManager.getViewSkinCurrent(view);
        return skinCurrent != null ? skinCurrent.index : SkinThemeIndex.SKIN_THEME_LIGHT.getSkin_index();
    }

    /**
     * Copies the skin of shouldFollowerDogRun onto shouldFollowerShip through the source's
     * manager. Dispatch is skipped when the source has no tag or when both SkinCurrent values are
     * already equal.
     */
    public static void syncViewSkin(View shouldFollowerShip, View shouldFollowerDogRun) {
        SkinCurrent sourceSkinCurrent = SkinManager.getViewSkinCurrent(shouldFollowerDogRun);
        if (sourceSkinCurrent != null) {
            if (!sourceSkinCurrent.equals(SkinManager.getViewSkinCurrent(shouldFollowerShip))) {
                SkinManager.getInstance(sourceSkinCurrent.managerName, shouldFollowerShip.getContext()).dispatch(shouldFollowerShip, sourceSkinCurrent.index);
            }

        }
    }

    public static void setSkinDefaultProvider(View view, SkinDefaultAttrProvider provider) {
        view.setTag(R.id.xhs_theme_skin_default_attr_provider, provider);
    }

    public static void warnRuleNotSupport(View view, String ruleTag) {
        XYThemeLog.w("XYSkinManager", view.getClass().getSimpleName() + " does't support " + ruleTag);
    }

    /**
     * Returns true as soon as any attribute is named xhs_theme_disable with the literal value
     * "true"; a resource reference given as the value does not match.
     */
    public static boolean isDisableThemeForView(Context context, AttributeSet attrs) {
        for (int i = 0; i < attrs.getAttributeCount(); ++i) {
            if (isDisableDarkTheme(attrs.getAttributeName(i), attrs.getAttributeValue(i))) {
                return true;
            }
        }

        return false;
    }

    /**
     * Same scan as isDisableThemeForView, applied to the xhs_theme_font_disable flag.
     */
    public static boolean isDisableFontForView(Context context, AttributeSet attrs) {
        for (int i = 0; i < attrs.getAttributeCount(); ++i) {
            if (isDisableFont(attrs.getAttributeName(i), attrs.getAttributeValue(i))) {
                return true;
            }
        }

        return false;
    }

    private static boolean isDisableDarkTheme(String name, String value) {
        return "xhs_theme_disable".equals(name) && "true".equals(value);
    }

    private static boolean isDisableFont(String name, String value) {
        return "xhs_theme_font_disable".equals(name) && "true".equals(value);
    }

    public static boolean isSupportAndroidAttrs(String attrs) {
        return sSkinSupportAndroidAttrNames.contains(attrs);
    }

    public static boolean isSupportSVGAttrs(String attrs) {
        return sSkinSupportSVGAttrNames.contains(attrs);
    }

    /**
     * Matches against registered names, which are the map's values, not against attribute ids.
     */
    public static boolean isSupportCustomAttrs(String attrs) {
        return sSkinCustomData.containsValue(attrs);
    }

    /**
     * The array is built once, on the first call after at least one registration. Later calls
     * return that same array, even if more attributes are registered afterwards.
     */
    public static int[] getCustomKeyAttrs() {
        if (sSkinCustomAttrs.length <= 0 && !sSkinCustomData.isEmpty()) {
            sSkinCustomAttrs = sSkinCustomData.keySet().stream().mapToInt(i -> i).toArray();
        }

        return sSkinCustomAttrs;
    }

    private static void translatorCustomKeys() {
        try {
            if (sSkinCustomData.size() == 0) {
                return;
            }

            if (sSkinCustomData.keySet().size() == 0) {
                return;
            }

            for (int i = 0; i < sSkinCustomData.size(); ++i) {
                sSkinCustomAttrs[i] = sSkinCustomData.keyAt(i);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns the live map, so changes made by the caller alter the registered custom attributes.
     */
    public static ArrayMap<Integer, String> getSkinCustomAttrs() {
        return sSkinCustomData;
    }
}
