/*
 * Serves as an activity's LayoutInflater.Factory2: it builds each view through the AppCompat
 * delegate or ViewProducer, then attaches skin data and swaps TextView fonts. For views that
 * SkinHelper does not mark as opted out, getSkinValueFromAttributeSet collects resource ids into a
 * pooled SkinValueBuilder, which is then passed to SkinHelper.setSkinValue. It reads three
 * sources: the XhsThemeSkin styleable, the attributes inside a style attribute, and raw reference
 * values of supported attributes. When no view can be built, it returns null and does no skin or
 * font work.
 */
package com.lorvodex.xhstheme.skin;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.lorvodex.xhstheme.R;
import com.lorvodex.xhstheme.SkinConfig;
import com.lorvodex.xhstheme.skin.base.SkinValueBuilder;
import com.lorvodex.xhstheme.skin.base.ViewProducer;
import com.lorvodex.xhstheme.skin.helper.SkinHelper;
import com.lorvodex.xhstheme.utils.TypefaceUtils;
import com.lorvodex.xhstheme.utils.XYLangHelper;

import java.lang.ref.WeakReference;

/**
 * LayoutInflater.Factory2
 * 皮肤功能支持
 * @see LayoutInflater
 */

public class SkinInflaterFactory implements LayoutInflater.Factory2 {

    public static final String TAG = "SkinInflaterFactory";
    /**
     * Held weakly so this factory does not keep the activity reachable; once it is collected,
     * get() yields null and every tag falls back to ViewProducer.
     */
    private WeakReference<Activity> mActivityWeakReference;
    private LayoutInflater mOriginLayoutInflater;

    /**
     * Theme with no style applied, created lazily from application resources on first use and
     * reused for every later view.
     */
    private Resources.Theme mEmptyTheme;

    /**
     * Rewritten at the start of each skin pass in onCreateView, so these hold the flags of the
     * most recently created view only.
     */
    private boolean isSkinDisable = true;
    private boolean isFontDisable = true;

    /**
     * Takes an AppCompatActivity so that onCreateView can reach its AppCompatDelegate.
     */
    public SkinInflaterFactory(AppCompatActivity context, LayoutInflater delegateLayoutInflate) {
        mActivityWeakReference = new WeakReference<Activity>(context);
        mOriginLayoutInflater = delegateLayoutInflate;
    }

    /**
     * The parentless entry point forwards with a null parent, so both Factory methods share one
     * path.
     */
    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return onCreateView(null, name, context, attrs);
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        // AppCompat's delegate gets the first chance, so its widget substitutions, such as
        // AppCompatTextView for TextView, still apply.
        Activity activity = mActivityWeakReference.get();
        View view = null;
        if (activity instanceof AppCompatActivity) {
            AppCompatDelegate appCompatDelegate = ((AppCompatActivity) activity).getDelegate();
            view = appCompatDelegate.createView(parent, name, context, attrs);
        }
        // Tags the delegate does not handle, or all tags when the activity is gone, fall back to
        // ViewProducer.
        if (view == null) {
            view = ViewProducer.createViewFromTag(context, name, attrs);
        }

        // Returning null lets LayoutInflater build the view by its own means, and such views get
        // no skin data and no font swap.
        if (view == null) {
            return null;
        }

        // Opt-out flags are read with the view's own context, which may be a themed wrapper rather
        // than the activity.
        isSkinDisable = SkinHelper.isDisableThemeForView(view.getContext(), attrs);
        isFontDisable = SkinHelper.isDisableFontForView(view.getContext(), attrs);

        // Skinning needs both the global switch and no opt-out; SkinHelper is called only if at
        // least one value was found, and the pooled builder is released either way.
        if (SkinConfig.isGlobalSkinApply() && !isSkinDisable) {
            SkinValueBuilder builder = SkinValueBuilder.acquire();
            getSkinValueFromAttributeSet(view.getContext(), attrs, builder);
            if (!builder.isEmpty()) {
                SkinHelper.setSkinValue(view, builder);
            }
            SkinValueBuilder.release(builder);
        }

        // Applies to TextView and all its subclasses, such as Button or EditText, independently of
        // the skin checks above.
        if (view instanceof TextView && !isFontDisable && SkinConfig.isCanChangeFont()) {
            TypefaceUtils.replaceTextViewFont((TextView) view);
        }
        return view;
    }

    /**
     * Wraps LayoutInflater.createView and turns any failure, such as an unknown class, into null.
     */
    private View createView(LayoutInflater layoutInflater, String name, String prefix, AttributeSet attrs) {
        try {
            return layoutInflater.createView(name, prefix, attrs);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Fills builder in two passes: first the XhsThemeSkin styleable read against the empty theme,
     * then each raw attribute of the XML tag.
     */
    private void getSkinValueFromAttributeSet(Context context, AttributeSet attrs, SkinValueBuilder builder) {
        if (mEmptyTheme == null) {
            mEmptyTheme = context.getApplicationContext().getResources().newTheme();
        }
        // With defStyleAttr and defStyleRes at 0 and an unstyled theme, only values written on the
        // tag itself come back, so indexCount covers just those.
        TypedArray skinArray = mEmptyTheme.obtainStyledAttributes(
                attrs, R.styleable.XhsThemeSkin, 0, 0);
        final int indexCount = skinArray.getIndexCount();
        for (int index = 0; index < indexCount; index++) {
            final int attr = skinArray.getIndex(index);
            String attrValue = skinArray.getString(attr);
            if (XYLangHelper.isNullOrEmpty(attrValue)) {
                continue;
            }
            // For example "?skin_bg" becomes "skin_bg", which is then looked up as an attr in the
            // app package; a result of 0 means no match, and the entry is skipped.
            if (attrValue.startsWith("?")) {
                attrValue = attrValue.substring(1);
            }
            int resId = context.getResources().getIdentifier(attrValue, "attr", context.getPackageName());
            if (resId == 0) {
                continue;
            }

            String attrValueType = context.getResources().getResourceTypeName(resId);
            // Styleable indices other than these five are ignored; each id is passed with its type
            // name, "attr" for ids found this way.
            if (attr == R.styleable.XhsThemeSkin_xhs_theme_skin_background) {
                builder.background(resId, attrValueType);
            } else if (attr == R.styleable.XhsThemeSkin_xhs_theme_skin_text_color) {
                builder.textColor(resId, attrValueType);
            } else if (attr == R.styleable.XhsThemeSkin_xhs_theme_skin_second_text_color) {
                builder.secondTextColor(resId, attrValueType);
            } else if (attr == R.styleable.XhsThemeSkin_xhs_theme_skin_src) {
                builder.src(resId, attrValueType);
            } else if (attr == R.styleable.XhsThemeSkin_xhs_theme_skin_text_color_hint) {
                builder.textColorHint(resId, attrValueType);
            }
        }
        skinArray.recycle();

        // getAttributeName gives the local name without namespace, for example "textColor" for
        // android:textColor.
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            String attrName = attrs.getAttributeName(i);
            String attrValue = attrs.getAttributeValue(i);
            if (!SkinHelper.isSupportAndroidAttrs(attrName) &&
                    !SkinHelper.isSupportSVGAttrs(attrName) &&
                    !SkinHelper.isSupportCustomAttrs(attrName)) {
                continue;
            }

            // A style attribute keeps its values inside the style, so they are resolved against
            // the context theme using sSkinBaseAttrs, with -1 meaning absent; indices 0 to 15
            // below must follow that array's order.
            if ("style".equals(attrName)) {
                TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, SkinHelper.sSkinBaseAttrs, 0, 0);
                int textColorId = ta.getResourceId(0, -1);
                int backgroundId = ta.getResourceId(1, -1);
                int srcId = ta.getResourceId(2, -1);
                ta.getResourceId(3, -1);
                int drawableLeftId = ta.getResourceId(4, -1);
                int drawableRightId = ta.getResourceId(5, -1);
                int drawableTopId = ta.getResourceId(6, -1);
                int drawableBottomId = ta.getResourceId(7, -1);
                int drawableStartId = ta.getResourceId(8, -1);
                int drawableEndId = ta.getResourceId(9, -1);

                int dividerId = ta.getResourceId(10, -1);

                // svg
                int svgFillColor = ta.getResourceId(11, -1);
                int svgFillColorNight = ta.getResourceId(12, -1);
                int svgStrokeColor = ta.getResourceId(13, -1);
                int svgStrokeColorNight = ta.getResourceId(14, -1);
                int svgStrokeWidth = ta.getResourceId(15, -1);

                if (textColorId != -1) {
                    builder.androidTextColor(textColorId, context.getResources().getResourceTypeName(textColorId));
                }

                if (backgroundId != -1) {
                    builder.androidBackground(backgroundId, context.getResources().getResourceTypeName(backgroundId));
                }

                if (srcId != -1) {
                    builder.androidSrc(srcId, context.getResources().getResourceTypeName(srcId));
                }

                if (drawableLeftId != -1) {
                    builder.androidDrawableLeft(drawableLeftId, context.getResources().getResourceTypeName(drawableLeftId));
                }

                if (drawableRightId != -1) {
                    builder.androidDrawableRight(drawableRightId, context.getResources().getResourceTypeName(drawableRightId));
                }

                if (drawableTopId != -1) {
                    builder.androidDrawableTop(drawableTopId, context.getResources().getResourceTypeName(drawableTopId));
                }

                if (drawableBottomId != -1) {
                    builder.androidDrawableBottom(drawableBottomId, context.getResources().getResourceTypeName(drawableBottomId));
                }

                if (drawableStartId != -1) {
                    builder.androidDrawableStart(drawableStartId, context.getResources().getResourceTypeName(drawableStartId));
                }

                if (drawableEndId != -1) {
                    builder.androidDrawableEnd(drawableEndId, context.getResources().getResourceTypeName(drawableEndId));
                }

                if (dividerId != -1) {
                    builder.androidDivider(dividerId, context.getResources().getResourceTypeName(dividerId));
                }

                // SVG values go into extraData under fixed keys rather than through typed builder
                // calls.
                if (svgFillColor != -1) {
                    builder.extraData("xhs_theme_svg_fill_color", svgFillColor);
                }

                if (svgFillColorNight != -1) {
                    builder.extraData("xhs_theme_svg_fill_color_night", svgFillColorNight);
                }

                if (svgStrokeColor != -1) {
                    builder.extraData("xhs_theme_svg_stroke_color", svgStrokeColor);
                }

                if (svgStrokeColorNight != -1) {
                    builder.extraData("xhs_theme_svg_stroke_color_night", svgStrokeColorNight);
                }

                if (svgStrokeWidth != -1) {
                    builder.extraData("xhs_theme_svg_stroke_width", svgStrokeWidth);
                }

                ta.recycle();

                // 自定义
                TypedArray taCustom = context.getTheme().obtainStyledAttributes(attrs, SkinHelper.getCustomKeyAttrs(), 0, 0);
                for (int j = 0; j < SkinHelper.getCustomKeyAttrs().length; j++) {
                    int customId = taCustom.getResourceId(j, -1);
                    if (customId != -1) {

                        String attName = (String) SkinHelper.getSkinCustomAttrs().valueAt(j);

                        builder.custom(attName,
                                customId,
                                context.getResources().getResourceTypeName(customId));
                    }
                }
                taCustom.recycle();
            }

            // The style branch does not continue, so style also reaches this parse. References
            // appear as '@' or '?' plus a decimal id, so "@2131099650" yields 2131099650; literals
            // like "#FF0000" throw NumberFormatException and are dropped by the empty catch.
            try {
                int resId = Integer.parseInt(attrValue.substring(1));
                // No resource has id 0, so such a value is skipped before getResourceTypeName is
                // called.
                if (resId == 0) {
                    continue;
                }
                String entryName = context.getResources().getResourceTypeName(resId);

                // The match tests whether the literal contains attrName, so order matters:
                // "textColor" hits this branch, while "textColorHint" is not inside
                // "android_textColor" and falls through to the hint branch.
                if ("android_textColor".contains(attrName)) {
                    builder.androidTextColor(resId, entryName);
                } else if ("android_background".contains(attrName)) {
                    builder.androidBackground(resId, entryName);
                } else if ("android_src".contains(attrName)) {
                    builder.androidSrc(resId, entryName);
                } else if ("android_textColorHint".contains(attrName)) {
                    builder.androidTextColorHint(resId, entryName);
                } else if ("android_drawableLeft".contains(attrName)) {
                    builder.androidDrawableLeft(resId, entryName);
                } else if ("android_drawableRight".contains(attrName)) {
                    builder.androidDrawableRight(resId, entryName);
                } else if ("android_drawableTop".contains(attrName)) {
                    builder.androidDrawableTop(resId, entryName);
                } else if ("android_drawableBottom".contains(attrName)) {
                    builder.androidDrawableBottom(resId, entryName);
                } else if ("android_drawableStart".contains(attrName)) {
                    builder.androidDrawableStart(resId, entryName);
                } else if ("android_drawableEnd".contains(attrName)) {
                    builder.androidDrawableEnd(resId, entryName);
                }else if ("android_divider".contains(attrName)) {
                    builder.androidDivider(resId, entryName);
                }else if (SkinHelper.isSupportCustomAttrs(attrName)) {
                    builder.custom(attrName, resId, entryName);
                } else if (SkinHelper.isSupportSVGAttrs(attrName)) {
                    builder.extraData(attrName, resId);
                }
            } catch (Exception ex) {

            }
        }
    }
}
