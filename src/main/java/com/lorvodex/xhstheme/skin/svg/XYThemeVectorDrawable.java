package com.lorvodex.xhstheme.skin.svg;

import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.Xml;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import org.xmlpull.v1.XmlPullParser;

import java.lang.reflect.Method;

/**
 * A vector drawable whose named paths can be recoloured one by one. It is AndroidX's
 * VectorDrawableCompat, always inflated by the compat code (never handed to the platform's
 * VectorDrawable), whose path setters are package-private and are reached by reflection.
 */
public final class XYThemeVectorDrawable {

    private XYThemeVectorDrawable() {
    }

    /**
     * Inflates the vector resource; caching is off so a changed path shows on the next draw.
     */
    public static VectorDrawableCompat inflate(Resources res, int resId, Resources.Theme theme) throws Exception {
        XmlResourceParser parser = res.getXml(resId);
        try {
            int type;
            while ((type = parser.next()) != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT) {
                // skip to the root element
            }
            AttributeSet attrs = Xml.asAttributeSet(parser);
            VectorDrawableCompat drawable = VectorDrawableCompat.createFromXmlInner(res, parser, attrs, theme);
            method(VectorDrawableCompat.class, "setAllowCaching", boolean.class).invoke(drawable, false);
            return drawable;
        } finally {
            parser.close();
        }
    }

    /**
     * The path named name, or null when the drawable has no path of that name.
     */
    public static VFullPath findPath(VectorDrawableCompat drawable, String name) {
        try {
            Object target = method(VectorDrawableCompat.class, "getTargetByName", String.class).invoke(drawable, name);
            if (target == null || !target.getClass().getSimpleName().equals("VFullPath")) {
                return null;
            }
            return new VFullPath(drawable, target);
        } catch (Exception e) {
            return null;
        }
    }

    private static Method method(Class<?> clazz, String name, Class<?>... types) throws NoSuchMethodException {
        Method m = clazz.getDeclaredMethod(name, types);
        m.setAccessible(true);
        return m;
    }

    /**
     * One path of the drawable; each change redraws it.
     */
    public static class VFullPath {
        private final VectorDrawableCompat mDrawable;
        private final Object mPath;

        VFullPath(VectorDrawableCompat drawable, Object path) {
            mDrawable = drawable;
            mPath = path;
        }

        public void setFillColor(int color) {
            set("setFillColor", int.class, color);
        }

        /**
         * @param alpha 0 to 255
         */
        public void setFillAlpha(int alpha) {
            set("setFillAlpha", float.class, alpha / 255f);
        }

        public void setStrokeColor(int color) {
            set("setStrokeColor", int.class, color);
        }

        public void setStrokeWidth(int width) {
            set("setStrokeWidth", float.class, (float) width);
        }

        private void set(String setter, Class<?> type, Object value) {
            try {
                method(mPath.getClass(), setter, type).invoke(mPath, value);
            } catch (Exception e) {
                throw new IllegalStateException(setter, e);
            }
            mDrawable.invalidateSelf();
        }
    }
}
