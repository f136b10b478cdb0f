package com.lorvodex.tiny.internal;

/** A handle: one call on target with args. */
public interface FieldLookup<T> {
    T invoke(Object target, Object... args) throws Throwable;
}
