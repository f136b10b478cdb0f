package com.lorvodex.tiny.internal;

import android.content.Context;
import android.view.LayoutInflater;

/** The inflater of the application's context, which the captcha overlay is inflated with. */
public class ContextWrapperAccessor {
    public static final FieldLookup<LayoutInflater> baseContextHandle = (app, args) -> LayoutInflater.from((Context) app);
}
