package com.lorvodex.tiny.internal;

import android.view.View;
import android.view.ViewGroup;

public class ViewBinder {
    public static final FieldLookup<Object> addView = (parent, args) -> {
        ((ViewGroup) parent).addView((View) args[0], (ViewGroup.LayoutParams) args[1]);
        return null;
    };
    /** Drops the layout's child views once it has left the window. */
    public static final FieldLookup<Object> detacher = (layout, args) -> {
        ((ViewGroup) layout).removeAllViews();
        return null;
    };
    public static final FieldLookup<Object> release = detacher;
}
