/*
 * Sets a TextView's text color from a theme attribute for the current skin. A ColorStateList is
 * preferred, then a single color, and an unsupported-rule warning is logged if neither resolves.
 * Views that are not TextViews are skipped without a warning.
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
 * 处理TextView原生Color属性
 */
public class SkinTextColorHandler implements SkinHandler {

    private static final String TAG = "SkinTextColorHandler";

    @Override
    public void handle(SkinManager skinManager, View view, Resources.Theme theme, String attrName, SkinAttr attr) {
        if (!(view instanceof TextView)) {
            return;
        }

        final TextView textView = (TextView) view;

        //handle color state list
        final ColorStateList colorStateList = SkinResourcesUtils.getAttrColorStateListByTheme(view.getContext(), attr.getAttrId(), skinManager.getCurrentSkin().getSkin_suffix());
        // A state list is tried first so pressed and disabled colors are kept when the resource
        // defines them.
        if (colorStateList != null) {
            textView.setTextColor(colorStateList);
            return;
        }

        //handle color
        final int color = SkinResourcesUtils.getAttrColorByTheme(view.getContext(), attr.getAttrId(), skinManager.getCurrentSkin().getSkin_suffix());
        // -1 is the lookup's no-color result, so opaque white, which is also -1, ends in the
        // warning below.
        if (color != -1) {
            textView.setTextColor(color);
            return;
        }
        SkinHelper.warnRuleNotSupport(view,attrName);

    }
}
