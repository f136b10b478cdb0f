package com.lorvodex.tiny.internal;

import java.lang.reflect.Field;

/** Reads a binding's parameter types: null without a binding, none when it names none; encoded type names can't be read. */
public class BindingReader {
    public static Class<?>[] readParamTypes(Field field) throws NoSuchMethodException {
        ReflectBinding binding = field.getAnnotation(ReflectBinding.class);
        if (binding == null) {
            return null;
        }
        if (binding.params().length == 0) {
            return new Class<?>[0];
        }
        throw new NoSuchMethodException(field.getName());
    }
}
