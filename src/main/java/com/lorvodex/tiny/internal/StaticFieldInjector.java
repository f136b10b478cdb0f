package com.lorvodex.tiny.internal;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Loads the named class and sets each plain static FieldSetter field of holder to the target's public
 * method of the same name. Fields marked @Scrambled name their method encoded and are left alone.
 */
public class StaticFieldInjector {
    public static Class<?> injectStaticFieldsByName(Class<?> holder, String className) {
        Class<?> target;
        try {
            target = Class.forName(className);
        } catch (ClassNotFoundException e) {
            return null;
        }
        for (Field field : holder.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers()) || field.getType() != FieldSetter.class
                    || field.isAnnotationPresent(Scrambled.class)) {
                continue;
            }
            for (Method method : target.getMethods()) {
                if (method.getName().equals(field.getName())) {
                    try {
                        field.setAccessible(true);
                        field.set(null, new FieldSetter<>(method));
                    } catch (IllegalAccessException ignored) {
                    }
                    break;
                }
            }
        }
        return target;
    }
}
