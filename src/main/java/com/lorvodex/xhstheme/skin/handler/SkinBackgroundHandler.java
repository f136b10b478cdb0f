/*
 * Reskins a view's background from a theme attribute, choosing between a plain color, an SVG
 * recolor and a drawable. The parent first parses the view's SVG tag data. The attribute's color
 * is then resolved for the current skin suffix. A negative color on a non-drawable attribute
 * becomes the background color. A drawable attribute with parsed SVG keys is recolored through
 * SkinResourcesUtils. Otherwise the resolved drawable is set, or a warning is logged when none is
 * found.
 */
package com.lorvodex.xhstheme.skin.handler;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.lorvodex.xhstheme.SkinManager;
import com.lorvodex.xhstheme.skin.base.SkinAttr;
import com.lorvodex.xhstheme.skin.helper.SkinHelper;
import com.lorvodex.xhstheme.utils.SkinResourcesUtils;

public class SkinBackgroundHandler extends SkinSVGAttrHandler {
    private static final String TAG = "SkinBackgroundHandler";

    @Override
    public void handle(SkinManager skinManager, View view, Resources.Theme theme, String attrName, SkinAttr attr) {
        // Must run before the branches below, since it refills extraSVGAttrs for drawable
        // attributes.
        super.handle(skinManager, view, theme, attrName, attr);
        final int color = SkinResourcesUtils.getAttrColorByTheme(view.getContext(), attr.getAttrId(), skinManager.getCurrentSkin().getSkin_suffix());
        if (color < 0 && !checkAttrDrawable(attr)) { //handle color
            view.setBackgroundColor(color);
        } else { //handle drawable
            if(checkAttrDrawable(attr) && !extraSVGAttrs.isEmpty()){
                handleSVGData(skinManager,view,attrName,attr.getAttrId());
            }else{
                final Drawable drawable = SkinResourcesUtils.getAttrDrawableByTheme(view.getContext(),  attr.getAttrId(), skinManager.getCurrentSkin().getSkin_suffix());
                if (drawable != null) {
                    view.setBackground(drawable);
                    // Redraws the view so the new background shows without waiting for another
                    // layout pass.
                    view.invalidate();
                } else {
                    SkinHelper.warnRuleNotSupport(view,attrName);
                }
            }
        }
    }

    private void handleSVGData(SkinManager skinManager, View view, String attrName, int attrId) {
        // Any SVG key absent from the view's tag reaches setViewSVGColorAllPath as -1, through
        // catchAttrValue.
        SkinResourcesUtils.setViewSVGColorAllPath(view,attrId,this.catchAttrValue("xhs_theme_svg_fill_color"),this.catchAttrValue("xhs_theme_svg_fill_color_night"),this.catchAttrValue("xhs_theme_svg_stroke_color"),this.catchAttrValue("xhs_theme_svg_stroke_color_night"),this.catchAttrValue("xhs_theme_svg_stroke_width"),skinManager.getCurrentSkin().getSkin_suffix());
    }
}
