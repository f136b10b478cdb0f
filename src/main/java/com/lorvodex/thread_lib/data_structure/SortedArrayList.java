/*
 * An ArrayList kept in ascending compareTo order, where add finds the slot by binary search.
 * Index-based inserts, set and bulk adds throw, so nothing can place an item out of order. get,
 * size, add and the removals are synchronized on the list, so these calls from different threads
 * run one at a time. removeAndAdd re-sorts an item whose ordering value has changed.
 */
package com.lorvodex.thread_lib.data_structure;

import java.util.ArrayList;
import java.util.Collection;
import java.util.function.Predicate;

public class SortedArrayList<T extends Comparable<T>> extends ArrayList<T> {
    @Override
    public void add(int index, T element) {
        throw new UnsupportedOperationException("add(int index, T element)方法");
    }

    @Override
    public boolean addAll(Collection<? extends T> c) {
        throw new UnsupportedOperationException("不支持addAll()方法");
    }

    @Override
    public synchronized boolean add(T newItem) {
        try {
            if (isEmpty()) {
                return super.add(newItem);
            }
            int index = findPosition(newItem, 0, size() - 1);
            if (index < 0 || index > size()) {
                return false;
            }

            super.add(index, newItem);
            return true;
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return false;
    }

    public synchronized void removeAndAdd(T item) {
        // remove matches by equals, then add re-inserts by compareTo, moving the item to its new
        // sorted position.
        remove(item);
        add(item);
    }

    /**
     * Returns the insertion index, placing equal items after existing ones. It first handles items
     * equal to the left end or not below the right end, then bisects. E.g. for [1,3,5,7] and 4:
     * mid index 1 (3) is smaller, so recurse on [2,3]; there 4 < 5, so left 2 is returned.
     */
    private int findPosition(T comparable, int left, int right) {
        if (size() == 0) {
            return 0;
        }

        if (comparable.compareTo(get(left)) >= 0) {
            if(comparable.compareTo(get(left)) == 0){
                return left + 1;

            } else if (comparable.compareTo(get(right)) >= 0) {
                return right + 1;
            }

            if (left < right) {
                int index = (left + right) / 2;
                int result = comparable.compareTo(get(index));
                if (result > 0) {
                    return findPosition(comparable, index + 1, right);
                } else if (result < 0) {
                    return findPosition(comparable, left, index - 1);
                }
                return index + 1;
            } else {
                if (comparable.compareTo(get(left)) >= 0) {
                    return left + 1;
                }
            }
        }

        // Reached when the item sorts below get(left), so it takes that slot.
        return left;
    }

    public synchronized boolean remove(Object object) {
        return super.remove(object);
    }

    public synchronized T remove(int index) {
        // Out-of-range indices return null instead of throwing.
        if (index < 0 || index >= size()) {
            return null;
        }

        return super.remove(index);
    }



    @Override
    public synchronized SortedArrayList<T> clone() {
        // Shallow: the copy has its own array but shares the element objects.
        return (SortedArrayList<T>) super.clone();
    }

    @Override
    public boolean addAll(int index, Collection<? extends T> c) {
        throw new UnsupportedOperationException("不支持addAll()方法");
    }

    @Override
    public synchronized int size() {
        return super.size();
    }

    @Override
    public synchronized void clear() {
        super.clear();
    }

    @Override
    protected synchronized void removeRange(int fromIndex, int toIndex) {
        super.removeRange(fromIndex, toIndex);
    }

    @Override
    public synchronized boolean removeAll(Collection<?> c) {
        return super.removeAll(c);
    }

    @Override
    public synchronized boolean removeIf(Predicate<? super T> filter) {
        return super.removeIf(filter);
    }

    @Override
    public synchronized T get(int index) {
        return super.get(index);
    }

    @Override
    public synchronized T set(int index, T element) {
        throw new UnsupportedOperationException("不支持set(int index, T element)方法");
    }

    public synchronized String toString() {
        StringBuilder builder = new StringBuilder("XhsSortedList: [ ");
        int size = size();
        int index = 0;
        for (T comparable : this) {
            builder.append(comparable.toString());
            if (index < size - 1) {
                builder.append(", ");
            }
            index++;
        }
        builder.append(" ]\n");
        return builder.toString();
    }
}
