/*
 * Resolves strings, colors, drawables and color state lists against a skin package held by
 * SkinManager, keeping the app's own value when no skinned one is found, and recolors numbered or
 * named paths inside themed vector drawables. Most skin lookups take the app resource's entry
 * name, append "_" plus the current skin suffix, and look that name up in the skin package; a zero
 * id or a caught exception leaves the app value. Theme-attribute helpers resolve into one shared
 * TypedValue and follow attribute-to-attribute references recursively. Status-bar helpers make the
 * bar transparent and switch light or dark icons, adding reflective vendor flags on two
 * manufacturer strings.
 */
package com.lorvodex.xhstheme.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.lorvodex.xhstheme.R;
import com.lorvodex.xhstheme.SkinConfig;
import com.lorvodex.xhstheme.SkinManager;
import com.lorvodex.xhstheme.skin.svg.XYThemeVectorChildFinder;
import com.lorvodex.xhstheme.skin.svg.XYThemeVectorDrawable;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Holds only static members; the private constructor prevents instances.
 */
public class SkinResourcesUtils {
    private static final String TAG = "SkinResourcesUtils";
    /**
     * Upper bound for the numbered-path loops: indices 1 through 9 are tried, giving "path1" to
     * "path9", so a tenth path is never reached.
     */
    private static final int SKIN_SVG_PATH_MAX = 10;
    /**
     * Prefix joined with the loop index, e.g. "path" + 3 gives "path3".
     */
    private static final String SKIN_SVG_PATH = "path";
    /**
     * System display metrics read once at class load; dp2px uses this density rather than any
     * per-context metrics.
     */
    private static final DisplayMetrics sMetrics = Resources.getSystem().getDisplayMetrics();

    private SkinResourcesUtils() {
    }

    /**
     * Returns the app string, replaced by the skin package's "<entry>_<suffix>" string when a
     * non-default skin is active and that name exists; if the app lookup itself throws, the empty
     * string is returned.
     */
    public static String getString(int resId) {
        String result = "";
        try {
            // The app value is fetched first so every early return below already has a usable
            // result.
            result = SkinConfig.getContext().getResources().getString(resId);
            if (SkinManager.getInstance().getResources() == null) {
                return result;
            }
            if (SkinConfig.isDefaultSkin()) {
                return result;
            }
            String resName = SkinManager.getInstance().getResources().getResourceEntryName(resId);
            if (TextUtils.isEmpty(resName)) {
                return result;
            }
            // 通过增换肤包后缀的方式来找到增换肤包的资源id
            if (!TextUtils.isEmpty(SkinManager.getInstance().getCurrentSkin().getSkin_suffix())) {
                // e.g. entry "title_home" with suffix "dark" becomes "title_home_dark"; with an
                // empty suffix the plain entry name is looked up in the skin package.
                resName = resName + "_" + SkinManager.getInstance().getCurrentSkin().getSkin_suffix();
            }
            // getIdentifier returns 0 when the skin package has no such string, which keeps the
            // app value.
            int durId = SkinManager.getInstance().getResources().getIdentifier(resName, "string",
                    SkinManager.getInstance().getPackageName());
            if (durId != 0) {
                result = SkinManager.getInstance().getResources().getString(durId);
            }
        } catch (Exception ignored) {

        }
        return result;
    }

    public static int getColor(int resId) {
        // Stays -1, which as an ARGB int is opaque white, only when the app color lookup throws;
        // otherwise it is overwritten on the next line.
        int result = -1;
        try {
            result = ContextCompat.getColor(SkinConfig.getContext(), resId);

            if (SkinManager.getInstance() == null) {
                return result;
            }
            if (SkinManager.getInstance().getResources() == null) {
                return result;
            }
            if (SkinConfig.isDefaultSkin()) {
                return result;
            }
            String colorName = SkinManager.getInstance().getResources().getResourceEntryName(resId);
            if (TextUtils.isEmpty(colorName)) {
                return result;
            }
            // 通过增换肤包后缀的方式来找到增换肤包的资源id
            if (!TextUtils.isEmpty(SkinManager.getInstance().getCurrentSkin().getSkin_suffix())) {
                colorName = colorName + "_" + SkinManager.getInstance().getCurrentSkin().getSkin_suffix();
            }
            // Looks up the suffixed name as a color in the skin package; a match replaces the app
            // color, 0 keeps it.
            int durId = SkinManager.getInstance().getResources().
                    getIdentifier(colorName, "color", SkinManager.getInstance().getPackageName());
            if (durId != 0) {
                result = SkinManager.getInstance().getResources().getColor(durId);
            }
        } catch (Exception ignored) {

        }
        return result;
    }

    public static Drawable getDrawable(int resId) {
        // Fetched outside the try, so an invalid resId throws to the caller instead of being
        // swallowed.
        Drawable result = ContextCompat.getDrawable(SkinConfig.getContext(), resId);
        try {
            if (SkinManager.getInstance() == null) {
                return result;
            }
            if (SkinManager.getInstance().getResources() == null) {
                return result;
            }
            if (SkinConfig.isDefaultSkin(SkinConfig.getContext())) {
                return result;
            }
            // Unlike getString and getColor, the entry name is read from the app's resources, not
            // the skin package's.
            String resName = SkinConfig.getContext().getResources().getResourceEntryName(resId);
            if (TextUtils.isEmpty(resName)) {
                return result;
            }
            // 通过增换肤包后缀的方式来找到增换肤包的资源id
            if (!TextUtils.isEmpty(SkinManager.getInstance().getCurrentSkin().getSkin_suffix())) {
                resName = resName + "_" + SkinManager.getInstance().getCurrentSkin().getSkin_suffix();
            }
            int durId = SkinManager.getInstance().getResources().
                    getIdentifier(resName, "drawable", SkinManager.getInstance().getPackageName());
            // Search order is drawable, then mipmap, then color, so a name present in several
            // types resolves to the first.
            if (durId == 0) {
                durId = SkinManager.getInstance().getResources().
                        getIdentifier(resName, "mipmap", SkinManager.getInstance().getPackageName());
            }
            if (durId == 0) {
                durId = SkinManager.getInstance().getResources().
                        getIdentifier(resName, "color", SkinManager.getInstance().getPackageName());
            }
            // If none of the three types matched, durId is still 0, getDrawable throws, and the
            // catch returns the app drawable.
            result = SkinManager.getInstance().getResources().getDrawable(durId, null);
        } catch (Exception ignored) {
        }
        return result;
    }

    /**
     * Builds a VectorDrawableCompat from the app resource and tints it with the skinned
     * gray-level-1 color using SRC_IN, which keeps the shape's alpha but replaces every color; if
     * create fails or returns null, the catch returns the untinted ContextCompat drawable.
     */
    public static Drawable getSVGDrawable(int resId) {
        Drawable result = ContextCompat.getDrawable(SkinConfig.getContext(), resId);
        try {
            Drawable vectorDrawable = VectorDrawableCompat.create(
                    SkinConfig.getContext().getResources(), resId, SkinConfig.getContext().getTheme());
            vectorDrawable.setColorFilter(getColor(R.color.xhsTheme_colorGrayLevel1), PorterDuff.Mode.SRC_IN);
            result = vectorDrawable;
        } catch (Exception ignored) {
        }
        return result;
    }

    /**
     * Same as the one-argument form, but the tint comes from colorId through the skin-aware
     * getColor.
     */
    public static Drawable getSVGDrawable(int resId, int colorId) {
        Drawable result = ContextCompat.getDrawable(SkinConfig.getContext(), resId);
        try {
            Drawable vectorDrawable = VectorDrawableCompat.create(
                    SkinConfig.getContext().getResources(), resId, SkinConfig.getContext().getTheme());
            vectorDrawable.setColorFilter(getColor(colorId), PorterDuff.Mode.SRC_IN);
            result = vectorDrawable;
        } catch (Exception ignored) {
        }
        return result;
    }

    // 无皮肤后缀时使用 defaultColorId，否则使用 suffixColorId
    public static Drawable getSVGDrawable(int resId, int defaultColorId, int suffixColorId) {
        // Both candidate colors are read straight from the app via ContextCompat, not through the
        // skin package; the current skin only decides which of the two is used.
        Drawable result = ContextCompat.getDrawable(SkinConfig.getContext(), resId);
        try {
            Drawable vectorDrawable = VectorDrawableCompat.create(
                    SkinConfig.getContext().getResources(), resId, SkinConfig.getContext().getTheme());
            vectorDrawable.setColorFilter(TextUtils.isEmpty(SkinManager.getInstance().getCurrentSkin().
                    getSkin_suffix()) ? ContextCompat.getColor(SkinConfig.getContext(), defaultColorId) :
                    ContextCompat.getColor(SkinConfig.getContext(), suffixColorId), PorterDuff.Mode.SRC_IN);
            result = vectorDrawable;
        } catch (Exception ignored) {
        }
        return result;
    }

    /**
     * Has no try/catch and no default-skin check: the skin package is consulted only when both the
     * suffix and entry name are non-empty, a missing suffixed color falls back to the app list,
     * and any lookup exception reaches the caller.
     */
    public static ColorStateList getColorStateList(int resId) {
        ColorStateList colorStateList;
        String resourceName = SkinConfig.getContext().getResources().getResourceEntryName(resId);
        if (!TextUtils.isEmpty(SkinManager.getInstance().getCurrentSkin().getSkin_suffix()) && !TextUtils.isEmpty(resourceName)) {
            resourceName = resourceName + "_" + SkinManager.getInstance().getCurrentSkin().getSkin_suffix();
            int id = SkinManager.getInstance().getResources().getIdentifier(resourceName, "color", SkinManager.getInstance().getPackageName());
            if (id == 0) {
                colorStateList = ContextCompat.getColorStateList(SkinConfig.getContext(), resId);
            } else {
                colorStateList = SkinManager.getInstance().getResources().getColorStateList(id);
            }
        } else {
            colorStateList = ContextCompat.getColorStateList(SkinConfig.getContext(), resId);
        }
        return colorStateList;
    }

    /**
     * 默认只修改 path1 的样式
     *
     * @param imageView
     * @param svgResId
     * @param svgColorRes
     */
    public static void setImageSVGColor(ImageView imageView, int svgResId, int svgColorRes) {
        // A fillAlpha of 0 means the path's alpha is left as authored.
        setImageSVGColor(imageView, svgResId, svgColorRes, "path1", 0);
    }

    /**
     * @param imageView
     * @param svgResId
     * @param svgColorRes
     * @param path 需要修改样式的 path 名称
     */
    public static void setImageSVGColor(ImageView imageView, int svgResId, int svgColorRes, String path) {
        setImageSVGColor(imageView, svgResId, svgColorRes, path, 0);
    }

    public static void setImageSVGColor(ImageView imageView, int svgResId, int svgColorRes, String[] paths) {
        setImageSVGColor(imageView, svgResId, svgColorRes, paths, 0);
    }

    public static void setImageSVGColor(ImageView imageView, int svgResId, int svgColorRes, int fillAlpha) {
        setImageSVGColor(imageView, svgResId, svgColorRes, "path1", fillAlpha);
    }

    /**
     * Recolors each listed path with the skinned color; names the drawable lacks are skipped. A
     * color id of 0 or svgResId of -1 makes the whole call do nothing, as does an empty or null
     * path array.
     */
    public static void setImageSVGColor(ImageView imageView, int svgResId, int svgColorRes, String[] paths, int fillAlpha) {
        if (svgColorRes == 0 || svgResId == -1 || paths == null || paths.length == 0) {
            return;
        }
        XYThemeVectorChildFinder vectorChildFinder = new XYThemeVectorChildFinder(SkinConfig.getContext(), svgResId, imageView);
        for (String path : paths) {
            XYThemeVectorDrawable.VFullPath v_path = vectorChildFinder.findPathByName(path);
            if (v_path != null) {
                // getColor runs once per matched path, repeating the skin lookup each time.
                v_path.setFillColor(getColor(svgColorRes));
            }
            if (v_path != null && fillAlpha != 0) {
                v_path.setFillAlpha(fillAlpha);
            }
        }
    }

    /**
     * Walks "path1", "path2" and so on, stopping at the first missing index, so paths must be
     * numbered contiguously from 1; if path1 is absent nothing changes.
     */
    public static void setImageSVGColorAllPath(ImageView imageView, int svgResId, int svgColorRes, int fillAlpha) {
        if (svgColorRes == 0 || svgResId == -1) {
            return;
        }
        XYThemeVectorChildFinder vectorChildFinder = new XYThemeVectorChildFinder(SkinConfig.getContext(), svgResId, imageView);
        for (int i = 1; i < SKIN_SVG_PATH_MAX; i++) {
            XYThemeVectorDrawable.VFullPath v_path = vectorChildFinder.findPathByName(SKIN_SVG_PATH + i);
            if (v_path != null) {
                v_path.setFillColor(getColor(svgColorRes));
            }
            if (v_path != null && fillAlpha != 0) {
                v_path.setFillAlpha(fillAlpha);
            }
            // Returning here ends the walk at the first gap; later numbers such as path5 after a
            // missing path4 are never touched.
            if (v_path == null) {
                return;
            }
        }
    }

    /**
     * Same numbered-path walk as the ImageView overload, for any View.
     */
    public static void setImageSVGColorAllPath(View imageView, int svgResId, int svgColorRes, int fillAlpha) {
        if (svgColorRes == 0 || svgResId == -1) {
            return;
        }
        XYThemeVectorChildFinder vectorChildFinder = new XYThemeVectorChildFinder(SkinConfig.getContext(), svgResId, imageView);
        for (int i = 1; i < SKIN_SVG_PATH_MAX; i++) {
            XYThemeVectorDrawable.VFullPath v_path = vectorChildFinder.findPathByName(SKIN_SVG_PATH + i);
            if (v_path != null) {
                v_path.setFillColor(getColor(svgColorRes));
            }
            if (v_path != null && fillAlpha != 0) {
                v_path.setFillAlpha(fillAlpha);
            }
            if (v_path == null) {
                return;
            }
        }
    }

    /**
     * Pairs paths[i] with svgColorRes[i], so the two arrays must be the same length; a mismatch
     * only logs and returns without recoloring anything.
     */
    public static void setImageSVGColor(ImageView imageView, int svgResId, int[] svgColorRes, String[] paths, int fillAlpha) {
        if (svgColorRes.length == 0 || svgResId == -1 || paths == null || paths.length == 0) {
            return;
        }
        if (svgColorRes.length != paths.length) {
            Log.d(TAG, "please setting the same color and path values.");
            return;
        }
        XYThemeVectorChildFinder vectorChildFinder = new XYThemeVectorChildFinder(SkinConfig.getContext(), svgResId, imageView);
        for (int i = 0; i < paths.length; i++) {
            XYThemeVectorDrawable.VFullPath v_path = vectorChildFinder.findPathByName(paths[i]);
            if (v_path != null) {
                v_path.setFillColor(getColor(svgColorRes[i]));
            }
            if (v_path != null && fillAlpha != 0) {
                v_path.setFillAlpha(fillAlpha);
            }
        }
    }

    /**
     * Single-path form that all the string-path overloads delegate to; an unknown path name
     * silently does nothing.
     */
    public static void setImageSVGColor(ImageView imageView, int svgResId, int svgColorRes, String path, int fillAlpha) {
        if (svgColorRes == 0 || svgResId == -1) {
            return;
        }
        XYThemeVectorChildFinder vectorChildFinder = new XYThemeVectorChildFinder(SkinConfig.getContext(), svgResId, imageView);
        XYThemeVectorDrawable.VFullPath v_path = vectorChildFinder.findPathByName(path);
        if (v_path != null) {
            v_path.setFillColor(getColor(svgColorRes));
        }
        if (v_path != null && fillAlpha != 0) {
            v_path.setFillAlpha(fillAlpha);
        }
    }

    public static void setViewSVGColor(View view, int svgResId, int svgColorRes) {
        setViewSVGColor(view, svgResId, svgColorRes, "path1", 0);
    }

    public static void setViewSVGColor(View view, int svgResId, int svgColorRes, int fillAlpha) {
        setViewSVGColor(view, svgResId, svgColorRes, "path1", fillAlpha);
    }

    /**
     * View counterpart of the single-path ImageView form, with the same 0 and -1 guards and alpha
     * rule.
     */
    public static void setViewSVGColor(View view, int svgResId, int svgColorRes, String path, int fillAlpha) {
        if (svgColorRes == 0 || svgResId == -1) {
            return;
        }
        XYThemeVectorChildFinder vectorChildFinder = new XYThemeVectorChildFinder(SkinConfig.getContext(), svgResId, view);
        XYThemeVectorDrawable.VFullPath v_path = vectorChildFinder.findPathByName(path);
        if (v_path != null) {
            v_path.setFillColor(getColor(svgColorRes));
        }
        if (v_path != null && fillAlpha != 0) {
            v_path.setFillAlpha(fillAlpha);
        }
    }

    /**
     * Returns -1 when no context has been set, else the skin-aware value of
     * R.color.xhsTheme_colorWhite.
     */
    public static int getColorPrimaryDark() {
        if (SkinConfig.getContext() == null) {
            return -1;
        }
        return getColor(R.color.xhsTheme_colorWhite);
    }

    /**
     * setStatusBarColor needs API 21, and the window paints that color only with
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void setStatusBarBackground(Activity activity, int color) {
        if (null == activity) {
            return;
        }
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /**
     * 设置状态栏透明和或者黑暗模式
     *
     * @param activity
     */
    public static void translatorStatusBarDarkMode(Activity activity) {
        // Transparency is applied first, then the icon mode: the default skin gets light mode,
        // meaning dark status-bar icons, any other skin gets dark mode with light icons.
        if (null == activity) {
            return;
        }
        setStatusBarTransparent(activity);
        if (SkinConfig.isDefaultSkin(activity)) {
            setLightMode(activity);
        } else {
            setDarkMode(activity);
        }
    }

    public static void setStatusBarTransparent(Activity activity) {
        if (null == activity) {
            return;
        }
        // LAYOUT_FULLSCREEN with LAYOUT_STABLE lets content draw beneath the status bar, so the
        // transparent color shows the layout behind it.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    public static void setLightMode(Activity activity) {
        if (null == activity) {
            return;
        }
        // Build.MANUFACTURER is compared exactly and case-sensitively; the vendor flag is set in
        // addition to, not instead of, the platform flag below.
        String manufacturer = Build.MANUFACTURER;
        if ("Xiaomi".equals(manufacturer)) {
            setMIUIStatusBarMode(activity, true);
        } else if ("Meizu".equals(manufacturer)) {
            setMeizuStatusBarMode(activity, true);
        }
        // setSystemUiVisibility replaces the whole flag set, so LAYOUT_STABLE from
        // setStatusBarTransparent is not kept; LAYOUT_FULLSCREEN is repeated so content stays
        // under the bar.
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        );
    }


    public static void setDarkMode(Activity activity) {
        if (null == activity) {
            return;
        }
        String manufacturer = Build.MANUFACTURER;
        if ("Xiaomi".equals(manufacturer)) {
            setMIUIStatusBarMode(activity, false);
        } else if ("Meizu".equals(manufacturer)) {
            setMeizuStatusBarMode(activity, false);
        }
        // Omitting LIGHT_STATUS_BAR clears it, returning the icons to their light default.
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        );
    }

    /**
     * Reads a vendor flag constant by reflection and calls the window's setExtraFlags(value, mask)
     * with that flag as mask: passing the flag sets it for light mode, passing 0 clears it. Where
     * the class or method is absent, the exception is only printed.
     */
    private static void setMIUIStatusBarMode(Activity activity, boolean lightStatusBarMode) {
        Class<? extends Window> clazz = activity.getWindow().getClass();
        try {
            int darkModeFlag;
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            darkModeFlag = field.getInt(layoutParams);

            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            //只需要状态栏文字变黑
            extraFlagField.invoke(activity.getWindow(), lightStatusBarMode ? darkModeFlag : 0, darkModeFlag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void setMeizuStatusBarMode(Activity activity, boolean lightStatusBarMode) {
        try {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            // Both fields are looked up by name on WindowManager.LayoutParams; setAccessible lets
            // them be read and written even if not public.
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            // The bit is a static field, hence getInt(null); the current flags come from this
            // window's own attributes.
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            // e.g. bit 0x200 and value 0x001: light mode gives 0x201, dark mode gives 0x001 with
            // that bit cleared and other bits untouched.
            if (lightStatusBarMode) {
                value |= bit;
            } else {
                value &= ~bit;
            }
            meizuFlags.setInt(lp, value);
            // The edited attributes take effect only once handed back through setAttributes.
            activity.getWindow().setAttributes(lp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Adds 0.5 before truncating to round to nearest: 3dp at density 1.5 gives 4.5 + 0.5 = 5.0, so
     * 5; 16dp at 2.75 gives 44.5, so 44.
     */
    public static int dp2px(float dpValue) {
        final float scale = sMetrics != null ? sMetrics.density : 1;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * One TypedValue shared by every attribute lookup here and overwritten on each call, so its
     * fields must be read before the next lookup.
     */
    private static TypedValue sTmpValue;

    public static float getAttrFloatValueByTheme(Context c, int attr) {
        return getAttrFloatValueByTheme(c.getTheme(), attr);
    }

    /**
     * Returns 0f when the theme lacks the attribute; getFloat reinterprets data as float bits, so
     * the attribute must hold a float.
     */
    public static float getAttrFloatValueByTheme(Resources.Theme theme, int attr) {
        if (sTmpValue == null) {
            sTmpValue = new TypedValue();
        }
        boolean s = theme.resolveAttribute(attr, sTmpValue, true);
        if (!s) {
            return 0f;
        }
        return sTmpValue.getFloat();
    }

    public static int getAttrColorByTheme(Context c, int attr) {
        return getAttrColorByTheme(c.getTheme(), attr);
    }

    /**
     * resolveRefs is true, so resource references are followed; a TYPE_ATTRIBUTE result means data
     * holds another attribute id, which is resolved recursively. An unresolved attribute gives
     * Color.TRANSPARENT.
     */
    public static int getAttrColorByTheme(Resources.Theme theme, int attr) {
        if (sTmpValue == null) {
            sTmpValue = new TypedValue();
        }
        boolean s = theme.resolveAttribute(attr, sTmpValue, true);
        if (!s) {
            return Color.TRANSPARENT;
        }
        if (sTmpValue.type == TypedValue.TYPE_ATTRIBUTE) {
            return getAttrColorByTheme(theme, sTmpValue.data);
        }
        return sTmpValue.data;
    }

    // 按皮肤后缀查找对应的颜色，找不到时返回原颜色
    public static int getAttrColorByTheme(Context context, int resId, String skinSuffix) {
        // Same suffix lookup as getColor, but the suffix is passed in and the suffixed color is
        // searched in the given context's own package, not the skin package; -1 is returned only
        // if the first lookup throws.
        int result = -1;
        try {
            result = ContextCompat.getColor(context, resId);
            String colorName = context.getResources().getResourceEntryName(resId);
            if (TextUtils.isEmpty(colorName)) {
                return result;
            }
            if (SkinConfig.isDefaultSkin(context)) {
                return result;
            }
            // 通过增换肤包后缀的方式来找到增换肤包的资源id
            if (!TextUtils.isEmpty(skinSuffix)) {
                colorName = colorName + "_" + skinSuffix;
            }
            int durId = context.getResources().
                    getIdentifier(colorName, "color", context.getPackageName());
            if (durId != 0) {
                result = context.getResources().getColor(durId);
            }
        } catch (Exception ignored) {
        }
        return result;
    }

    /**
     * Resolves against the context's current theme.
     */
    public static ColorStateList getAttrColorStateListByTheme(Context c, int attr) {
        return getAttrColorStateListByTheme(c, c.getTheme(), attr);
    }

    /**
     * Color literals become single-color lists, attribute references recurse, and anything else
     * must carry a resource id, which ContextCompat loads so selector XML works; attr 0 or an
     * unresolved attribute gives null.
     */
    public static ColorStateList getAttrColorStateListByTheme(Context c, Resources.Theme theme, int attr) {
        if (attr == 0) {
            return null;
        }
        if (sTmpValue == null) {
            sTmpValue = new TypedValue();
        }
        boolean s = theme.resolveAttribute(attr, sTmpValue, true);
        if (!s) {
            return null;
        }
        if (sTmpValue.type >= TypedValue.TYPE_FIRST_COLOR_INT && sTmpValue.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return ColorStateList.valueOf(sTmpValue.data);
        }
        if (sTmpValue.type == TypedValue.TYPE_ATTRIBUTE) {
            return getAttrColorStateListByTheme(c, theme, sTmpValue.data);
        }
        // An inline value that is neither a color nor a reference has resourceId 0 and yields
        // null.
        if (sTmpValue.resourceId == 0) {
            return null;
        }
        return ContextCompat.getColorStateList(c, sTmpValue.resourceId);
    }

    // 按皮肤后缀查找对应的颜色列表，找不到时返回原颜色列表
    public static ColorStateList getAttrColorStateListByTheme(Context context, int resId, String skinSuffix) {
        // Color-state-list counterpart of the suffix overload of getAttrColorByTheme, searching
        // the context's own package; null only if the first lookup throws.
        ColorStateList colorStateList = null;
        try {
            colorStateList = ContextCompat.getColorStateList(context, resId);
            String colorName = context.getResources().getResourceEntryName(resId);
            if (TextUtils.isEmpty(colorName)) {
                return colorStateList;
            }
            if (SkinConfig.isDefaultSkin(context)) {
                return colorStateList;
            }
            // 通过增换肤包后缀的方式来找到增换肤包的资源id
            if (!TextUtils.isEmpty(skinSuffix)) {
                colorName = colorName + "_" + skinSuffix;
            }
            int durId = context.getResources().
                    getIdentifier(colorName, "color", context.getPackageName());
            if (durId != 0) {
                colorStateList = context.getResources().getColorStateList(durId);
            }
        } catch (Exception ignored) {
        }
        return colorStateList;
    }

    public static Drawable getAttrDrawableByTheme(Context context, int attr) {
        return getAttrDrawableByTheme(context, context.getTheme(), attr);
    }

    /**
     * Same resolution order as getAttrColorStateListByTheme, but a color literal becomes a
     * ColorDrawable and a resource id is loaded through XYDrawableHelper.getVectorDrawable.
     */
    public static Drawable getAttrDrawableByTheme(Context context, Resources.Theme theme, int attr) {
        if (attr == 0) {
            return null;
        }
        if (sTmpValue == null) {
            sTmpValue = new TypedValue();
        }
        boolean s = theme.resolveAttribute(attr, sTmpValue, true);
        if (!s) {
            return null;
        }
        if (sTmpValue.type >= TypedValue.TYPE_FIRST_COLOR_INT && sTmpValue.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return new ColorDrawable(sTmpValue.data);
        }
        if (sTmpValue.type == TypedValue.TYPE_ATTRIBUTE) {
            return getAttrDrawableByTheme(context, theme, sTmpValue.data);
        }
        if (sTmpValue.resourceId != 0) {
            return XYDrawableHelper.getVectorDrawable(context, sTmpValue.resourceId);
        }
        return null;
    }

    // 按皮肤后缀依次查找 drawable、mipmap、color 资源
    public static Drawable getAttrDrawableByTheme(Context context, int resId, String skinSuffix) {
        // Searches the context's own package for drawable, mipmap, then color under the suffixed
        // name; if all three miss, getDrawable(0) throws and the unsuffixed drawable is kept. This
        // first call sits outside the try, so a bad resId throws to the caller.
        Drawable result = ContextCompat.getDrawable(context, resId);
        try {
            String resName = context.getResources().getResourceEntryName(resId);
            if (TextUtils.isEmpty(resName)) {
                return result;
            }
            if (SkinConfig.isDefaultSkin(context)) {
                return result;
            }
            // 通过增换肤包后缀的方式来找到增换肤包的资源id
            if (!TextUtils.isEmpty(skinSuffix)) {
                resName = resName + "_" + skinSuffix;
            }
            int durId = context.getResources().
                    getIdentifier(resName, "drawable", context.getPackageName());
            if (durId == 0) {
                durId = context.getResources().
                        getIdentifier(resName, "mipmap", context.getPackageName());
            }
            if (durId == 0) {
                durId = context.getResources().
                        getIdentifier(resName, "color", context.getPackageName());
            }
            result = context.getResources().getDrawable(durId, null);
        } catch (Exception ignored) {
        }
        return result;
    }

    /**
     * Reads a raw TypedArray slot: an unresolved theme reference (TYPE_ATTRIBUTE) is returned as
     * null rather than followed, as is a slot with no resource id.
     */
    public static Drawable getAttrDrawableByTheme(Context context, TypedArray a, int index) {
        TypedValue value = a.peekValue(index);
        if (value == null) {
            return null;
        }
        if (value.type == TypedValue.TYPE_ATTRIBUTE) {
            return null;
        }
        if (value.resourceId != 0) {
            return XYDrawableHelper.getVectorDrawable(context, value.resourceId);
        }
        return null;
    }

    /**
     * complexToDimensionPixelSize applies the value's unit with the context's metrics, e.g. 8dp at
     * density 2 gives 16, and a non-zero size under one pixel becomes 1; an unresolved attribute
     * gives 0.
     */
    public static int getAttrDimen(Context context, int attr) {
        if (sTmpValue == null) {
            sTmpValue = new TypedValue();
        }
        boolean s = context.getTheme().resolveAttribute(attr, sTmpValue, true);
        if (!s) {
            return 0;
        }
        return TypedValue.complexToDimensionPixelSize(sTmpValue.data, XYDisplayHelper.getDisplayMetrics(context));
    }

    /**
     * Returns null when the attribute is unresolved or its value carries no string, such as a
     * color.
     */
    public static String getAttrString(Context context, int attr) {
        if (sTmpValue == null) {
            sTmpValue = new TypedValue();
        }
        boolean s = context.getTheme().resolveAttribute(attr, sTmpValue, true);
        if (!s) {
            return null;
        }
        if (sTmpValue.string == null) {
            return null;
        }
        return sTmpValue.string.toString();
    }

    /**
     * Returns the raw data field, which for integers, booleans, enums and flags is the value
     * itself.
     */
    public static int getAttrInt(Context context, int attr) {
        if (sTmpValue == null) {
            sTmpValue = new TypedValue();
        }
        context.getTheme().resolveAttribute(attr, sTmpValue, true);
        return sTmpValue.data;
    }

    // 有皮肤后缀时使用 union 颜色
    public static void setViewSVGColorAllPath(View imageView, int svgResId, int svgFillColor, int fillColorUnion, int svgStrokeColor,
                                              int strokeColorUnion, int strokeWidth, String skinSuffix) {
        // Walks "path1" upward like setImageSVGColorAllPath, stopping at the first missing index.
        // A -1 fill, stroke or width argument leaves that property as authored; a union color
        // replaces the base one only when the suffix is non-empty and the union id is not -1. e.g.
        // suffix "dark" with fillColorUnion -1 uses svgFillColor looked up as "<name>_dark". Any
        // exception ends the walk silently.
        if (svgResId == -1) {
            return;
        }
        try {
            XYThemeVectorChildFinder vectorChildFinder = new XYThemeVectorChildFinder(imageView.getContext(), svgResId, imageView);
            for (int i = 1; i < SKIN_SVG_PATH_MAX; i++) {
                XYThemeVectorDrawable.VFullPath v_path = vectorChildFinder.findPathByName(SKIN_SVG_PATH + i);
                // Colors resolve through the context-package suffix lookup, so suffixed variants
                // must exist in the view's own package.
                if (v_path != null && svgFillColor != -1) {
                    v_path.setFillColor(TextUtils.isEmpty(skinSuffix) || fillColorUnion == -1 ?
                            getAttrColorByTheme(imageView.getContext(), svgFillColor, skinSuffix) :
                            getAttrColorByTheme(imageView.getContext(), fillColorUnion, skinSuffix));
                }
                if (v_path != null && svgStrokeColor != -1) {
                    v_path.setStrokeColor(TextUtils.isEmpty(skinSuffix) || strokeColorUnion == -1 ?
                            getAttrColorByTheme(imageView.getContext(), svgStrokeColor, skinSuffix) :
                            getAttrColorByTheme(imageView.getContext(), strokeColorUnion, skinSuffix));
                }
                if (v_path != null && strokeWidth != -1) {
                    v_path.setStrokeWidth(strokeWidth);
                }
                if (v_path == null) {
                    return;
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * ImageView overload with the same walk, guards and union rule as the View version.
     */
    public static void setViewSVGColorAllPath(ImageView imageView, int svgResId, int svgFillColor, int fillColorUnion, int svgStrokeColor,
                                              int strokeColorUnion, int strokeWidth, String skinSuffix) {
        if (svgResId == -1) {
            return;
        }
        try {
            XYThemeVectorChildFinder vectorChildFinder = new XYThemeVectorChildFinder(imageView.getContext(), svgResId, imageView);
            for (int i = 1; i < SKIN_SVG_PATH_MAX; i++) {
                XYThemeVectorDrawable.VFullPath v_path = vectorChildFinder.findPathByName(SKIN_SVG_PATH + i);
                if (v_path != null && svgFillColor != -1) {
                    v_path.setFillColor(TextUtils.isEmpty(skinSuffix) || fillColorUnion == -1 ?
                            getAttrColorByTheme(imageView.getContext(), svgFillColor, skinSuffix) :
                            getAttrColorByTheme(imageView.getContext(), fillColorUnion, skinSuffix));
                }
                if (v_path != null && svgStrokeColor != -1) {
                    v_path.setStrokeColor(TextUtils.isEmpty(skinSuffix) || strokeColorUnion == -1 ?
                            getAttrColorByTheme(imageView.getContext(), svgStrokeColor, skinSuffix) :
                            getAttrColorByTheme(imageView.getContext(), strokeColorUnion, skinSuffix));
                }
                if (v_path != null && strokeWidth != -1) {
                    v_path.setStrokeWidth(strokeWidth);
                }
                if (v_path == null) {
                    return;
                }
            }
        } catch (Exception ignored) {
        }
    }
}
