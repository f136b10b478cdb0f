/*
 * Sets a TextView's hint color from a theme attribute for the current skin. It prefers a
 * ColorStateList, falls back to a single color, and logs an unsupported-rule warning otherwise.
 */
package com.lorvodex.xhstheme.skin.handler;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import com.lorvodex.xhstheme.SkinManager;
import com.lorvodex.xhstheme.skin.base.SkinAttr;
import com.lorvodex.xhstheme.skin.helper.SkinHelper;
import com.lorvodex.xhstheme.utils.SkinResourcesUtils;

/**
 * 处理TextView原生ColorHint属性
 */
public class SkinTextColorHintHandler implements SkinHandler {

    @Override
    public void handle(SkinManager skinManager, View view, Resources.Theme theme, String attrName, SkinAttr attr) {
        if (!(view instanceof TextView)) {
            // Unlike the text color handler, a view that is not a TextView is reported rather than
            // skipped.
            SkinHelper.warnRuleNotSupport(view,attrName);
            return;
        }

        final TextView textView = (TextView) view;

        //handle color state list
        final ColorStateList colorStateList = SkinResourcesUtils.getAttrColorStateListByTheme(view.getContext(), attr.getAttrId(), skinManager.getCurrentSkin().getSkin_suffix());
        // A non-null state list wins, and the single-color lookup is not attempted.
        if (colorStateList != null) {
            textView.setHintTextColor(colorStateList);
            return;
        }

        //handle color
        final int color = SkinResourcesUtils.getAttrColorByTheme(view.getContext(), attr.getAttrId(), skinManager.getCurrentSkin().getSkin_suffix());
        // -1 means no color was found, so opaque white (also -1) is not applied.
        if (color != -1) {
            textView.setHintTextColor(color);
            return;
        }

        SkinHelper.warnRuleNotSupport(view,attrName);
    }
}
