/*
 * Reskins an ImageView's source from a theme attribute, working like the background handler but
 * targeting the image. After the parent parses SVG tag data, a negative color on a non-drawable
 * attribute becomes a ColorDrawable image. A drawable attribute with SVG keys is recolored.
 * Otherwise the resolved drawable is set, or a warning is logged.
 */
package com.lorvodex.xhstheme.skin.handler;

import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.lorvodex.xhstheme.SkinManager;
import com.lorvodex.xhstheme.skin.base.SkinAttr;
import com.lorvodex.xhstheme.skin.helper.SkinHelper;
import com.lorvodex.xhstheme.utils.SkinResourcesUtils;

public class SkinSrcHandler  extends SkinSVGAttrHandler{

    private static final String TAG = "SkinSrcHandler";

    @Override
    public void handle(SkinManager skinManager, View view, Resources.Theme theme, String attrName, SkinAttr attr) {
        // Parsing happens even for non-ImageView views, before the type check below.
        super.handle(skinManager, view, theme, attrName, attr);

        // Other view types are ignored silently, with no warning.
        if (!(view instanceof ImageView)) {
            return;
        }

        final ImageView iv = (ImageView) view;

        final int color = SkinResourcesUtils.getAttrColorByTheme(view.getContext(), attr.getAttrId(), skinManager.getCurrentSkin().getSkin_suffix());
        // A negative int is a color whose alpha byte is 0x80 or more. The color is wrapped because
        // setImageDrawable needs a drawable.
        if (color < 0 && !checkAttrDrawable(attr)) { //handle color
            iv.setImageDrawable(new ColorDrawable(color));
        } else { //handle drawable
            // The SVG path is taken only when the view's tag produced at least one resolvable key.
            if(checkAttrDrawable(attr) && !extraSVGAttrs.isEmpty()){
                handleSVGData(skinManager,iv,attrName,attr.getAttrId());
            }else{
                final Drawable drawable = SkinResourcesUtils.getAttrDrawableByTheme(view.getContext(), attr.getAttrId(), skinManager.getCurrentSkin().getSkin_suffix());
                if (drawable != null) {
                    iv.setImageDrawable(drawable);
                } else {
                    SkinHelper.warnRuleNotSupport(iv,attrName);
                }
            }

        }
    }

    private void handleSVGData(SkinManager skinManager, ImageView iv, String attrName, int attrId) {
        // Each of the five keys missing from the tag is passed as -1.
        SkinResourcesUtils.setViewSVGColorAllPath(iv,attrId,this.catchAttrValue("xhs_theme_svg_fill_color"),this.catchAttrValue("xhs_theme_svg_fill_color_night"),this.catchAttrValue("xhs_theme_svg_stroke_color"),this.catchAttrValue("xhs_theme_svg_stroke_color_night"),this.catchAttrValue("xhs_theme_svg_stroke_width"),skinManager.getCurrentSkin().getSkin_suffix());
    }
}
