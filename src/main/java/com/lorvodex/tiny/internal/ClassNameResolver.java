package com.lorvodex.tiny.internal;

public class ClassNameResolver {
    public static String resolve(Object object) {
        return object.getClass().getName();
    }
}
