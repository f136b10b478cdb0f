package com.lorvodex.tiny.internal;

import java.lang.reflect.Constructor;

public class ClassAccessor {
    public static final FieldLookup<String> nameHandle = (type, args) -> ((Class<?>) type).getName();

    public static Constructor<?> getConstructor(Class<?> type, Class<?>[] paramTypes) throws NoSuchMethodException {
        return type.getConstructor(paramTypes);
    }
}
