package com.lorvodex.tiny.internal;

public class StringMethods {
    /** Whether the string starts with the given prefix. */
    public static final FieldLookup<Boolean> stringTest = (text, args) -> ((String) text).startsWith((String) args[0]);
}
