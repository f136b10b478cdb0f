package com.lorvodex.tiny.internal;

import java.util.List;

public class ListAccessor {
    public static Object get(List<?> list, int index) {
        return list.get(index);
    }
}
