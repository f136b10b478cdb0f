package com.lorvodex.tiny.internal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ViewInflaterHolder {
    public static final FieldLookup<View> viewInflater =
            (inflater, args) -> ((LayoutInflater) inflater).inflate((Integer) args[0], (ViewGroup) args[1]);
}
