package com.lorvodex.xhstheme.skin.svg;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

/**
 * Puts a fresh copy of the vector resource on the view (an ImageView's image, else its
 * background) and finds its paths by name, so each path can be recoloured on that view alone.
 */
public class XYThemeVectorChildFinder {
    private VectorDrawableCompat mDrawable;

    public XYThemeVectorChildFinder(Context context, int resId, View view) {
        try {
            mDrawable = XYThemeVectorDrawable.inflate(context.getResources(), resId, context.getTheme());
        } catch (Exception e) {
            mDrawable = null;
            return;
        }
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(mDrawable);
        } else if (view != null) {
            view.setBackground(mDrawable);
        }
    }

    public XYThemeVectorDrawable.VFullPath findPathByName(String name) {
        return mDrawable == null ? null : XYThemeVectorDrawable.findPath(mDrawable, name);
    }
}
