/*
 * Reads the attribute as a float from the given theme and passes it to the subclass's typed
 * handle.
 */
package com.lorvodex.xhstheme.skin.handler;

import android.content.res.Resources;
import android.view.View;

import com.lorvodex.xhstheme.SkinManager;
import com.lorvodex.xhstheme.skin.base.SkinAttr;
import com.lorvodex.xhstheme.utils.SkinResourcesUtils;

public abstract class SkinFloatHandler implements SkinHandler {

    @Override
    public final void handle(SkinManager skinManager, View view, Resources.Theme theme, String attrName, SkinAttr attr) {
        // No context is involved: the value comes from the theme alone.
        handle(view, attrName, SkinResourcesUtils.getAttrFloatValueByTheme(theme, attr.getAttrId()));
    }

    /**
     * 具体处理逻辑
     */
    protected abstract void handle(View view, String attrName, float value);

}
