/*
 * Replaces one compound drawable of a TextView, chosen by the attribute name. If the view already
 * has a start or end drawable, the relative start/top/end/bottom array is edited. Otherwise the
 * absolute left/top/right/bottom array is edited. In both cases all four drawables are set back
 * with intrinsic bounds.
 */
package com.lorvodex.xhstheme.skin.handler;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lorvodex.xhstheme.SkinManager;
import com.lorvodex.xhstheme.skin.base.SkinAttr;
import com.lorvodex.xhstheme.skin.helper.SkinHelper;
import com.lorvodex.xhstheme.utils.SkinResourcesUtils;

public class SkinTextCompoundSrcHandler  extends SkinSVGAttrHandler{

    @Override
    public void handle(SkinManager skinManager, View view, Resources.Theme theme, String attrName, SkinAttr attr) {
        super.handle(skinManager, view, theme, attrName, attr);
        if (!(view instanceof TextView)) {
            SkinHelper.warnRuleNotSupport(view,attrName);
            return;
        }

        final TextView textView = (TextView) view;

        final Drawable[] compoundDrawables = textView.getCompoundDrawablesRelative();
        // For example, a view built with drawableStart has a non-null slot 0 here, so a later
        // "android_drawableStart" attribute is applied in the relative form.
        if (compoundDrawables.length == 4 && (compoundDrawables[0] != null || compoundDrawables[2] != null)) {
            formatDrawableRelative(compoundDrawables, attrName, attr.getAttrId());
            // Drawables built from a resource carry no bounds, so the intrinsic-bounds setter is
            // needed for them to be sized and drawn.
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(compoundDrawables[0], compoundDrawables[1], compoundDrawables[2], compoundDrawables[3]);
        } else {
            // Reached when neither start nor end is set, including when the view has no compound
            // drawables at all.
            final Drawable[] drawables = textView.getCompoundDrawables();
            formatDrawable(drawables, attrName, attr.getAttrId());
            textView.setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], drawables[2], drawables[3]);
        }

    }


    // drawables 顺序为 left/top/right/bottom
    private void formatDrawable(Drawable[] drawables, String attrName, int attrId) {
        // Only the Left, Top, Right and Bottom names match here. Any other name leaves the array
        // as read, and it is simply set again.
        if (drawables.length == 4) {
            if (TextUtils.equals("android_drawableLeft", attrName)) {
                // Resolved by attribute id alone, with no theme or skin suffix passed.
                drawables[0] = SkinResourcesUtils.getDrawable(attrId);
            } else if (TextUtils.equals("android_drawableTop", attrName)) {
                drawables[1] = SkinResourcesUtils.getDrawable(attrId);
            } else if (TextUtils.equals("android_drawableRight", attrName)) {
                drawables[2] = SkinResourcesUtils.getDrawable(attrId);
            } else if (TextUtils.equals("android_drawableBottom", attrName)) {
                drawables[3] = SkinResourcesUtils.getDrawable(attrId);
            }
        }
    }

    // drawables 顺序为 start/top/end/bottom
    private void formatDrawableRelative(Drawable[] drawables, String attrName, int attrId) {
        // Only the Start, Top, End and Bottom names match here, so a Left or Right attribute
        // leaves this array unchanged.
        if (TextUtils.equals("android_drawableStart", attrName)) {
            drawables[0] = SkinResourcesUtils.getDrawable(attrId);
        } else if (TextUtils.equals("android_drawableTop", attrName)) {
            drawables[1] = SkinResourcesUtils.getDrawable(attrId);
        } else if (TextUtils.equals("android_drawableEnd", attrName)) {
            drawables[2] = SkinResourcesUtils.getDrawable(attrId);
        } else if (TextUtils.equals("android_drawableBottom", attrName)) {
            drawables[3] = SkinResourcesUtils.getDrawable(attrId);
        }
    }
}
