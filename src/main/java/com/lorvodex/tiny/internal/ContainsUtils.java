package com.lorvodex.tiny.internal;

public class ContainsUtils {
    public static final FieldLookup<String> replace =
            (text, args) -> ((String) text).replace((CharSequence) args[0], (CharSequence) args[1]);

    public static boolean contains(Object text, CharSequence part) {
        return Strings.contains(text, part);
    }
}
