/*
 * Reskins a LinearLayout's divider. It tries the attribute as a color for the current skin, then
 * as a drawable. It logs an unsupported-rule warning if neither resolves or if the view is not a
 * LinearLayout.
 */
package com.lorvodex.xhstheme.skin.handler;

import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import com.lorvodex.xhstheme.SkinManager;
import com.lorvodex.xhstheme.skin.base.SkinAttr;
import com.lorvodex.xhstheme.skin.helper.SkinHelper;
import com.lorvodex.xhstheme.utils.SkinResourcesUtils;

public class SkinDividerHandler implements SkinHandler {

    @Override
    public void handle(SkinManager skinManager, View view, Resources.Theme theme, String attrName, SkinAttr attr) {
        if (view instanceof LinearLayout) {

            final LinearLayout linearLayout = (LinearLayout) view;

            // 尝试颜色处理，-1 表示没有取到颜色
            final int color = SkinResourcesUtils.getAttrColorByTheme(view.getContext(), attr.getAttrId(), skinManager.getCurrentSkin().getSkin_suffix());
            // -1 is the lookup's no-color result. Opaque white (0xFFFFFFFF) is also -1 as an int,
            // so that color falls through to the drawable path.
            if (color != -1) {
                // setDividerDrawable takes only a drawable, so the color is wrapped in a
                // ColorDrawable.
                linearLayout.setDividerDrawable(new ColorDrawable(color));
                return;
            }

            // 颜色既然处理失败了,尝试drawable处理
            final Drawable drawable = SkinResourcesUtils.getAttrDrawableByTheme(view.getContext(), attr.getAttrId(), skinManager.getCurrentSkin().getSkin_suffix());
            if (drawable != null) {
                linearLayout.setDividerDrawable(drawable);
                return;
            }

            SkinHelper.warnRuleNotSupport(view, attrName);
            return;
        }


        // Reached for any view that is not a LinearLayout.
        SkinHelper.warnRuleNotSupport(view, attrName);
    }

}
