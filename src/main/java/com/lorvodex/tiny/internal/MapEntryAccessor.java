package com.lorvodex.tiny.internal;

import java.util.Map;

public class MapEntryAccessor {
    public static Object getKey(Map.Entry<?, ?> entry) {
        return entry.getKey();
    }

    public static Object getValue(Map.Entry<?, ?> entry) {
        return entry.getValue();
    }
}
