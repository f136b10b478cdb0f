package com.lorvodex.tiny.internal;

import java.lang.reflect.Field;

/**
 * Binds the @ReflectBinding handle fields of a holder class. Their method names are encoded, and nothing
 * here decodes them, so no method can be named: optional handles stay null, a required one fails.
 */
public class HandleBinder {
    public static void bind(Class<?> holder, String targetClass) {
        for (Field field : holder.getDeclaredFields()) {
            ReflectBinding binding = field.getAnnotation(ReflectBinding.class);
            if (binding != null && !binding.optional()) {
                throw new IllegalStateException(holder.getName() + "." + field.getName() + " on " + targetClass);
            }
        }
    }
}
