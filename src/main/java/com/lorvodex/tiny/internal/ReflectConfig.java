package com.lorvodex.tiny.internal;

import android.app.Application;

import java.lang.reflect.Constructor;
import java.util.Arrays;
import java.util.concurrent.ConcurrentHashMap;

/** Constructor lookups, kept in a cache when useReflectCache is on. */
public class ReflectConfig {
    public static volatile boolean useReflectCache = true;
    public static final ConcurrentHashMap<String, Constructor<?>> constructors = new ConcurrentHashMap<>();

    public static void init(Application app) {
        constructors.clear();
    }

    public static Constructor<?> findConstructor(Class<?> type, Class<?>[] paramTypes) {
        String key = type.getName() + Arrays.toString(paramTypes);
        Constructor<?> constructor = useReflectCache ? constructors.get(key) : null;
        if (constructor == null) {
            try {
                constructor = type.getDeclaredConstructor(paramTypes);
            } catch (NoSuchMethodException e) {
                return null;
            }
            if (useReflectCache) {
                constructors.put(key, constructor);
            }
        }
        return constructor;
    }
}
