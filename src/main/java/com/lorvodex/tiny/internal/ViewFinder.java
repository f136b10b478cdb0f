package com.lorvodex.tiny.internal;

import android.content.Context;
import android.view.View;

public class ViewFinder {
    public static final FieldLookup<View> findViewById = (view, args) -> ((View) view).findViewById((Integer) args[0]);
    public static final FieldLookup<Integer> scrollY = (view, args) -> ((View) view).getScrollY();
    public static final FieldLookup<Object> keyListenerSetter = (view, args) -> {
        ((View) view).setOnKeyListener((View.OnKeyListener) args[0]);
        return null;
    };
    public static final FieldLookup<Object> touchListenerSetter = (view, args) -> {
        ((View) view).setOnTouchListener((View.OnTouchListener) args[0]);
        return null;
    };
    public static final FieldLookup<Object> clickListenerSetter = (view, args) -> {
        ((View) view).setOnClickListener((View.OnClickListener) args[0]);
        return null;
    };

    public static Context contextOf(View view) {
        return view.getContext();
    }
}
