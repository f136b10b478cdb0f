/*
 * A LinkedList with a length cap: adding past the cap drops the head first, so the list keeps the
 * most recent items.
 */
package com.lorvodex.thread_lib.data_structure;

import java.util.LinkedList;

public class MaxSizeList<T> extends LinkedList<T> {
    public int mMaxSize = 0;

    public MaxSizeList(int maxSize) {
        // The cap is clamped to at least 1, so a zero or negative size still holds one item.
        mMaxSize = Math.max(maxSize, 1);
    }

    @Override
    public synchronized boolean add(T item) {
        if (size() >= mMaxSize) {
            pollFirst();
        }
        return super.add(item);
    }

    public synchronized void setMaxSize(int maxSize) {
        if (maxSize < 0) {
            return;
        }
        // 若超出最大容量
        // 弹出第一个Item
        for (int i = size(); i > maxSize; i--) {
            pollFirst();
        }
        mMaxSize = maxSize;
    }

    @Override
    public synchronized boolean remove(Object object) {
        return super.remove(object);
    }

    @Override
    public synchronized int size() {
        return super.size();
    }
}
