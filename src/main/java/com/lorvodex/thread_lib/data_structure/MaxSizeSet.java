/*
 * A HashSet that refuses new elements once it holds mMaxSize of them, rather than evicting any.
 * addAll goes through add one item at a time, so the same cap applies.
 */
package com.lorvodex.thread_lib.data_structure;

import java.util.Collection;
import java.util.HashSet;

public class MaxSizeSet<T> extends HashSet<T> {
    int mMaxSize = 0;

    public MaxSizeSet(int maxSize) {
        mMaxSize = maxSize;
    }

    @Override
    public synchronized boolean add(T object) {
        if (size() >= mMaxSize) {
            return false;
        }
        return super.add(object);
    }

    @Override
    public synchronized boolean addAll(Collection<? extends T> c) {
        boolean success = false;
        for (T item : c) {
            if (add(item)) {
                success = true;
            }
        }
        // True if at least one element was taken, even when later ones were refused for size or as
        // duplicates.
        return success;
    }

    @Override
    public synchronized boolean remove(Object object) {
        return super.remove(object);
    }

    @Override
    public synchronized boolean removeAll(Collection<?> c) {
        return super.removeAll(c);
    }

    @Override
    public synchronized int size() {
        return super.size();
    }
}
