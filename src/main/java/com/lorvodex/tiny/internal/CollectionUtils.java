package com.lorvodex.tiny.internal;

import java.util.Collection;
import java.util.Iterator;

@SuppressWarnings({"rawtypes", "unchecked"})
public class CollectionUtils {
    public static final FieldLookup<Object> clearCall = (collection, args) -> {
        ((Collection) collection).clear();
        return null;
    };
    public static final FieldLookup<Object[]> arrayConverter =
            (collection, args) -> ((Collection) collection).toArray((Object[]) args[0]);

    public static boolean add(Collection collection, Object value) {
        return collection.add(value);
    }

    public static Iterator iterator(Iterable iterable) {
        return iterable.iterator();
    }

    public static Iterator iteratorOf(Iterable iterable) {
        return iterable.iterator();
    }

    public static boolean isEmpty(Collection collection) {
        return collection.isEmpty();
    }

    public static int size(Collection collection) {
        return collection.size();
    }
}
