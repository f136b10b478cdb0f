package com.lorvodex.tiny.internal;

/** A handle on a static method: one call with args. */
public interface StaticHandle<T> {
    T invoke(Object... args) throws Throwable;
}
