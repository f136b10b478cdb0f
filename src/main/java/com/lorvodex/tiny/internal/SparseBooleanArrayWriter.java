package com.lorvodex.tiny.internal;

import android.util.SparseBooleanArray;

public class SparseBooleanArrayWriter {
    public static final FieldLookup<Object> putHandle = (array, args) -> {
        ((SparseBooleanArray) array).put((Integer) args[0], (Boolean) args[1]);
        return null;
    };
}
