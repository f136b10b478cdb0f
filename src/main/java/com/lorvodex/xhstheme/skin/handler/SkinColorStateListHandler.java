/*
 * Turns the generic handler call into a typed one by resolving the attribute to a ColorStateList
 * under the given theme and passing it to the subclass's handle.
 */
package com.lorvodex.xhstheme.skin.handler;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.view.View;

import com.lorvodex.xhstheme.SkinManager;
import com.lorvodex.xhstheme.skin.base.SkinAttr;
import com.lorvodex.xhstheme.utils.SkinResourcesUtils;

public abstract class SkinColorStateListHandler implements SkinHandler {

    @Override
    public final void handle(SkinManager skinManager, View view, Resources.Theme theme, String attrName, SkinAttr attr) {
        // Resolved against the passed theme, not the current skin suffix, and whatever the lookup
        // returns is handed on unchecked.
        handle(view, attrName, SkinResourcesUtils.getAttrColorStateListByTheme(view.getContext(), theme, attr.getAttrId()));
    }

    /**
     * 具体的统一处理逻辑
     */
    protected abstract void handle(View view, String attrName, ColorStateList value);

}
