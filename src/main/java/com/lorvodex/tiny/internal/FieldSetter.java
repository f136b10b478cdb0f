package com.lorvodex.tiny.internal;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/** A handle bound to a method: each call is one reflective invoke; what the method throws passes on unchanged. */
public class FieldSetter<T> {
    public final Method method;

    public FieldSetter(Method method) {
        this.method = method;
        method.setAccessible(true);
    }

    public static <T> FieldSetter<T> of(Class<?> owner, String name, Class<?>... params) {
        try {
            return new FieldSetter<>(owner.getMethod(name, params));
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    public T invoke(Object target, Object... args) {
        return (T) invokeRaw(target, args);
    }

    public Object invokeRaw(Object target, Object... args) {
        try {
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw sneakyThrow(e.getCause());
        } catch (IllegalAccessException e) {
            throw sneakyThrow(e);
        }
    }

    public T get(Object target) {
        return invoke(target);
    }

    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
