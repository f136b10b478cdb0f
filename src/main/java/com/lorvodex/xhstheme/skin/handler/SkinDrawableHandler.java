/*
 * Resolves the attribute to a Drawable under the given theme and passes it, unchecked, to the
 * subclass's typed handle.
 */
package com.lorvodex.xhstheme.skin.handler;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.lorvodex.xhstheme.SkinManager;
import com.lorvodex.xhstheme.skin.base.SkinAttr;
import com.lorvodex.xhstheme.utils.SkinResourcesUtils;

public abstract class SkinDrawableHandler implements SkinHandler {

    @Override
    public final void handle(SkinManager skinManager, View view, Resources.Theme theme, String attrName, SkinAttr attr) {
        // The theme overload is used here, so the current skin suffix plays no part.
        handle(view, attrName, SkinResourcesUtils.getAttrDrawableByTheme(view.getContext(), theme, attr.getAttrId()));
    }

    /**
     * 具体处理逻辑
     */
    protected abstract void handle(View view, String attrName, Drawable value);

}
