package com.lorvodex.tiny.internal;

import java.util.Map;
import java.util.Set;

@SuppressWarnings({"rawtypes", "unchecked"})
public class MapAccessor {
    public static Object get(Map map, Object key) {
        return map.get(key);
    }

    public static Object put(Map map, Object key, Object value) {
        return map.put(key, value);
    }

    public static Object find(Map map, Object key) {
        return map.get(key);
    }

    public static Set entrySet(Map map) {
        return map.entrySet();
    }
}
