package com.lorvodex.tiny.internal;

import android.webkit.WebResourceError;

public class ErrorInfo {
    public static final FieldLookup<Integer> errorCode = (error, args) -> ((WebResourceError) error).getErrorCode();
    public static final FieldLookup<CharSequence> description = (error, args) -> ((WebResourceError) error).getDescription();
}
