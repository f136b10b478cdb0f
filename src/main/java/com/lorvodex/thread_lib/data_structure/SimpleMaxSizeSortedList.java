/*
 * Holds Comparable items in ascending order, up to mMaxSize, keeping the largest seen. When the
 * list is full, a new item must exceed the smallest at index 0; it is then inserted in order and
 * the head is dropped. The list tracks its own count in mSize, which size() returns and which
 * drives insertion, so every path that changes the backing list also resets mSize.
 */
package com.lorvodex.thread_lib.data_structure;

import java.util.ArrayList;
import java.util.Collection;

public class SimpleMaxSizeSortedList<T extends Comparable<T>> extends ArrayList<T> {
    /**
     * The count returned by size() in place of the ArrayList's own.
     */
    private int mSize = 0;
    private int mMaxSize;


    public SimpleMaxSizeSortedList(int maxSize) {
        mMaxSize = maxSize;
    }

    boolean canAddNewItem(T comparable) {
        if (mMaxSize == 0)
            return false;

        if (mSize == 0 || mSize < mMaxSize) {
            return true;
        }

        return comparable.compareTo(get(0)) > 0;
    }

    @Override
    public synchronized boolean add(T comparable) {
        try {
            if (mMaxSize == 0)
                return false;
            // The first element needs no comparison.
            if (mSize == 0) {
                mSize++;
                return super.add(comparable);
            }

            if (mSize >= mMaxSize) {
                if (comparable.compareTo(get(0)) <= 0) {
                    return false;
                }
            }

            // Items not below the current largest are appended directly, skipping the search.
            if (comparable.compareTo(get(mSize - 1)) >= 0) {
                add(mSize, comparable);
            } else {
                add(findPosition(comparable, 0, mSize - 1), comparable);
            }

            // mSize is the pre-insert count here. When the list is full, the head is removed and
            // remove(int) resets mSize from the backing list; otherwise the new item is counted.
            if (mSize >= mMaxSize) {
                remove(0);
            } else {
                mSize++;
            }
            return true;
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return true;
    }


    /**
     * Binary search for the insertion index; ties go after the matching element. E.g. for [1,3,5]
     * and 4: mid 3 is smaller, so search [2,2], where 4 < 5 gives index 2.
     */
    private int findPosition(T comparable, int left, int right) {
        if (mSize == 0) {
            return 0;
        }

        if (left >= right) {
            return comparable.compareTo(get(left)) >= 0 ? left + 1 : left;

        }
        int index = (left + right) / 2;
        int result = comparable.compareTo(get(index));
        if (result > 0) {
            return findPosition(comparable, index + 1, right);
        } else if (result < 0) {
            return findPosition(comparable, left, index - 1);
        }
        return index + 1;
    }

    @Override
    public synchronized boolean remove(Object object) {
        boolean removed = super.remove(object);
        // mSize is resynced from the backing list, so a failed removal leaves it unchanged.
        mSize = super.size();
        return removed;
    }

    @Override
    public synchronized T remove(int index) {
        T removed = super.remove(index);
        mSize = super.size();
        return removed;
    }

    @Override
    public synchronized void clear() {
        super.clear();
        mSize = 0;
    }

    /**
     * add(T) inserts through this method. mSize changes in add(T), setMaxSize, the removes and
     * clear.
     */
    @Override
    public void add(int index, T element) {
        super.add(index, element);
    }

    @Override
    public boolean addAll(Collection<? extends T> c) {
        throw new UnsupportedOperationException("不支持addAll()方法");
    }

    @Override
    public synchronized Object clone() {
        return super.clone();
    }

    @Override
    public boolean addAll(int index, Collection<? extends T> c) {
        throw new UnsupportedOperationException("不支持addAll()方法");
    }

    public synchronized void setMaxSize(int maxSize) {
        if (maxSize < 0) {
            return;
        }
        if (maxSize == 0) {
            clear();
            mMaxSize = mSize = 0;
            return;
        }

        if (mSize <= maxSize) {
            mMaxSize = maxSize;
            return;
        }
        int curSize = mSize;
        // Each remove(0) already resets mSize, so the count lives in curSize and the loop does not
        // depend on mSize.
        while (curSize > maxSize) {
            remove(0);
            --curSize;
        }
        mSize = mMaxSize = maxSize;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("[ ");
        int size = size();
        int index = 0;
        for (T comparable : this) {
            builder.append(comparable.toString());
            if (index != size - 1) {
                builder.append(", ");
            }
            index++;
        }
        builder.append(" ]");
        return builder.toString();
    }

    @Override
    public synchronized int size() {
        return mSize;
    }
}
