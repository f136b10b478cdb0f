package com.lorvodex.tiny.internal;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

public class ConstructorHolder<T> {
    public final Constructor<?> constructor;

    public ConstructorHolder(Class<?> targetClass, Field field) throws NoSuchMethodException {
        Class<?>[] paramTypes = BindingReader.readParamTypes(field);
        if (paramTypes == null) {
            this.constructor = ReflectConfig.findConstructor(targetClass, new Class[0]);
        } else {
            this.constructor = ReflectConfig.findConstructor(targetClass, paramTypes);
        }
        if (this.constructor == null) {
            throw new NoSuchMethodException(field.getName());
        } else {
            this.constructor.setAccessible(true);
        }
    }
}
