/*
 * Keeps BaseItem elements in ascending compareTo order, at most mMaxSize of them, so a full list
 * holds the largest items seen. A newcomer must beat the smallest item at index 0, is placed by
 * binary search, and the head is then evicted. A map from getKey() to item mirrors the list for
 * key lookups; when duplicates are allowed, it relies on each item's count to know when the last
 * copy is gone. Evicted items can be cached by key and merged into a later item with the same key.
 * Positional inserts and bulk adds throw so that the order holds.
 */
package com.lorvodex.thread_lib.data_structure;

import com.lorvodex.thread_lib.monitor.BaseItem;
import com.lorvodex.utils.adapter.XYUtilsCenter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

public class MaxSizeSortedList<T extends BaseItem<T>> extends ArrayList<T> {
    private int mMaxSize = 0;
    private boolean mCanHaveDuplicateItem = false; // 是否可以包含实质相同的元素
    private boolean mCacheRemovedItem = false; // 是否对移除的元素进行缓存
    private int mMaxCacheNumForRemovedItem = 0; // 移除元素的最大缓存量
    /**
     * Key index of the list contents; add, both removes and clear keep it in step with the list.
     */
    private HashMap<String, T> mMap = new HashMap<>();
    /**
     * Evicted items by key, stored only while fewer than mMaxCacheNumForRemovedItem are held. add
     * takes an entry back out when its key returns.
     */
    public HashMap<String, T> mRemovedItemMap = new HashMap<>();
    boolean mOpenDebug = false;


    public MaxSizeSortedList(int maxSize, boolean canHaveDuplicateItem,
                             boolean cacheRemovedItem, int maxCacheNumForRemovedItem) {
        mMaxSize = maxSize;
        mCanHaveDuplicateItem = canHaveDuplicateItem;
        mCacheRemovedItem = cacheRemovedItem;
        mMaxCacheNumForRemovedItem = maxCacheNumForRemovedItem;
    }

    public MaxSizeSortedList() {
        this(Integer.MAX_VALUE);
    }

    public MaxSizeSortedList(int maxSize){
        this(maxSize, false, false,0);
    }

    public MaxSizeSortedList(int maxSize, boolean canHaveDuplicateItem ){
        this(maxSize, canHaveDuplicateItem, false,0);
    }

    /**
     * Applies the same size test as add, without changing anything.
     */
    boolean canAddNewItem(T comparable) {
        if (mMaxSize <= 0)
            return false;

        int size = size();
        if (size < mMaxSize) {
            return true;
        }

        return comparable.compareTo(get(0)) > 0;
    }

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
            if (mMaxSize <= 0)
                return false;

            int listSize = size();
            // An empty list needs no search, so the item is counted once and indexed.
            if (listSize == 0) {
                newItem.increaseCount();
                mMap.put(newItem.getKey(), newItem);
                return super.add(newItem);
            }

            // When the list is full, index 0 holds the smallest item, so anything not strictly
            // greater would be evicted at once and is refused. E.g. with max 3 holding [2,5,7],
            // adding 2 fails, while adding 4 goes in and 2 is dropped.
            if (listSize >= mMaxSize) {
                if (newItem.compareTo(get(0)) <= 0) {
                    // WARNING: 根据业务需要设置，这里可以不加任何操作，只是只要你知道并且业务容许。
                    // 如果为了控制更新频次，这里可以做一个debounce逻辑也可以
                    return false;
                }
            }

            T oldItem;
            oldItem = mMap.get(newItem.getKey());
            // 不允许重复元素时，已存在同key元素则不添加
            if (oldItem != null && !mCanHaveDuplicateItem) {
                return false;
            }

            // 合并缓存中已移除的同key元素
            if (mCacheRemovedItem) {
                T item = mRemovedItemMap.get(newItem.getKey());
                if (item != null) {
                    // The merged item replaces newItem and is what gets inserted and indexed.
                    newItem = newItem.mergeItem(item);
                    mRemovedItemMap.remove(newItem.getKey());
                }
            }

            int index = findPosition(newItem, 0, listSize - 1);

            if (index < 0 || index > size()) {
                return false;
            }

            // For a repeated key the map keeps the first item and only its count grows; the new
            // element goes into the list but not into the map.
            if (oldItem != null) {
                oldItem.increaseCount();
            } else {
                newItem.increaseCount();
                mMap.put(newItem.getKey(), newItem);
            }

            super.add(index, newItem);
            // listSize is the pre-insert size, so a full list is now one over. The head is removed
            // through remove(int), which also updates the map.
            if (listSize >= mMaxSize) {
                // 弹出第一个Item
                T firstItem = remove(0);

                if (mCacheRemovedItem && mRemovedItemMap.size() < mMaxCacheNumForRemovedItem) {
                    mRemovedItemMap.put(firstItem.getKey(), firstItem);
                }
            }
            return true;
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return false;
    }

    public synchronized void removeAndAdd(T item) {
        remove(item);
        add(item);
    }

    /**
     * Returns the insertion index. An exact match gives the slot after it, so equal items keep
     * arrival order, and an empty range gives left. E.g. for [1,3,5] and 4: mid 3 is smaller, so
     * search [2,2]; 5 is larger, so search [2,1] and return 2.
     */
    private int findPosition(T comparable, int left, int right) {
        if (right < left) {
            return left;
        }
        int index = (left + right) / 2;
        int result = comparable.compareTo(get(index));
        if (result < 0) {
            return findPosition(comparable, left, index - 1);
        } else if (result > 0) {
            return findPosition(comparable, index + 1, right);
        }
        return index + 1;
    }

    @Override
    public synchronized boolean remove(Object object) {
        if (object instanceof BaseItem) {
            // The map is keyed by getKey(), while the list removal below uses equals.
            T item = mMap.get(((BaseItem) object).getKey());
            if (item != null) {
                if (!mCanHaveDuplicateItem) {
                    mMap.remove(((BaseItem) object).getKey());
                } else {
                    // With duplicates allowed, the key stays indexed until its count reaches zero.
                    if (item.decreaseCount() <= 0) {
                        mMap.remove(((BaseItem) object).getKey());
                    }
                }
            }
        }

        return super.remove(object);
    }

    @Override
    public synchronized T remove(int index) {
        // Out-of-range indices return null instead of throwing.
        if (index < 0 || index >= size()) {
            return null;
        }

        T arrItem = get(index);
        T mapItem = mMap.get(arrItem.getKey());
        if (!mCanHaveDuplicateItem) {
            mMap.remove(mapItem.getKey());
        } else {
            // 使用计数剪枝
            if (mapItem != null && mapItem.decreaseCount() <= 0) {
                mMap.remove(mapItem.getKey());
            }
        }
        return super.remove(index);
    }

    @Override
    public synchronized MaxSizeSortedList<T> clone() {
        // super.clone leaves the copy pointing at the same maps, so both maps are cloned here to
        // give the copy its own index; the items themselves stay shared.
        MaxSizeSortedList<T> clonerList = (MaxSizeSortedList<T>) super.clone();
        clonerList.mMap = (HashMap<String, T>) mMap.clone();
        clonerList.mRemovedItemMap = (HashMap<String, T>) mRemovedItemMap.clone();
        clonerList.mMaxSize = mMaxSize;
        clonerList.mCacheRemovedItem = mCacheRemovedItem;
        clonerList.mMaxCacheNumForRemovedItem = mMaxCacheNumForRemovedItem;
        clonerList.mOpenDebug = mOpenDebug;
        return clonerList;
    }

    @Override
    public boolean addAll(int index, Collection<? extends T> c) {
        throw new UnsupportedOperationException("不支持addAll()方法");
    }

    public synchronized void setMaxSize(int maxSize) {
        if (maxSize < 0) {
            return;
        }
        // Zero empties the list and the key map, and add then refuses everything.
        if (maxSize == 0) {
            clear();
            mMaxSize = 0;
            return;
        }
        int curSize = size();
        if (curSize <= maxSize) {
            mMaxSize = maxSize;
            return;
        }
        // 若超出最大容量
        // 弹出第一个Item
        for (int i = size(); i > maxSize; i--) {
            remove(0);
        }
        mMaxSize = maxSize;
    }

    @Override
    public synchronized int size() {
        return super.size();
    }

    @Override
    public void clear() {
        super.clear();
        mMap.clear();
    }

    public boolean containsItem(T item) {
        return mMap.containsKey(item.getKey());
    }

    public boolean containsKey(String key) {
        return mMap.containsKey(key);
    }

    /**
     * For repeated keys this returns the first-added item, which is the one the map keeps.
     */
    public T get(String key) {
        return mMap.get(key);
    }


    public String toString() {
        StringBuilder builder = new StringBuilder("MaxSizeSortedList: [ ");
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

    public void printList() {
        // Prints to standard output only when XYUtilsCenter.isDebug is set.
        if (!XYUtilsCenter.isDebug) {
            return;
        }

        StringBuilder builder = new StringBuilder("------------------------------------")
                .append(" MaxSizeSortedList ")
                .append("------------------------------------\n");
        builder.append("list.size = " + size());
        builder.append("\nmap.size = " + mMap.size());

        builder.append("\nlist: [ ");
        int size = size();
        int index = 0;
        for (T comparable : this) {
            builder.append(comparable.toString());
            if (index < size - 1) {
                builder.append(", ");
            }
            index++;
        }

        builder.append(" ]\nmap: [ ");
        int mapIndex = 0;
        int mapSize = mMap.size();
        for (String key : mMap.keySet()) {
            builder.append("key-" + key + ":vaule-" + mMap.get(key) + ":count-" + mMap.get(key).getCount());
            if (mapIndex < mapSize - 1) {
                builder.append(", ");
            }
            mapIndex++;
        }

        builder.append(" ]\n-----------------------------------------------------------------------------------------\n");

        System.out.println(builder.toString());
    }
}
