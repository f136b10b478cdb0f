package com.lorvodex.tiny.internal;

import java.lang.reflect.Field;

/** A handle on a long field; field is null when the class has no such field. */
public class LongFieldHandle {
    public final Field field;

    public LongFieldHandle(Class<?> owner, String name) {
        Field found;
        try {
            found = owner.getDeclaredField(name);
            found.setAccessible(true);
        } catch (ReflectiveOperationException | RuntimeException e) {
            found = null;
        }
        this.field = found;
    }
}
