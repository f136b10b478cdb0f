package com.lorvodex.tiny.internal;

/** A handle on a method that takes one boolean. */
public interface BooleanHandle<T> {
    T invoke(boolean value) throws Throwable;
}
