package com.lorvodex.tiny.internal;

import java.util.Iterator;

public class ReflectiveInvoker {
    public static boolean hasNext(Iterator<?> iterator) {
        return iterator.hasNext();
    }

    public static Object next(Iterator<?> iterator) {
        return iterator.next();
    }

    public static boolean invokeBoolean(Iterator<?> iterator) {
        return hasNext(iterator);
    }

    public static Object invokeObject(Iterator<?> iterator) {
        return next(iterator);
    }
}
