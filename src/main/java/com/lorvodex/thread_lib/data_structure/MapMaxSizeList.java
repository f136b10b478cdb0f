/*
 * Keeps at most mMaxSize values in insertion order and evicts the oldest when a new one arrives.
 * Two hash maps link each key to its value and each value back to its key, so an evicted value's
 * key can be dropped from the forward map too. Shrinking the limit evicts from the front until the
 * count fits.
 */
package com.lorvodex.thread_lib.data_structure;

import java.util.HashMap;
import java.util.LinkedList;

/**
 * 带Map索引的MaxSizeList
 *
 */
@kotlin.Deprecated(message = "使用LruMap代替")
public class MapMaxSizeList<K, V> {
    int mMaxSize = 0;
    LinkedList<V> mLinkedList = new LinkedList<>();
    HashMap<K, V> mItemMap = new HashMap<>();
    HashMap<V, K> mReverseItemMap = new HashMap<>();

    public MapMaxSizeList(int maxSize) {
        mMaxSize = maxSize;
    }

    public synchronized void add(K key, V item) {
        if (size() >= mMaxSize) {
            pollFirst();
        }
        mLinkedList.add(item);
        mItemMap.put(key, item);
        mReverseItemMap.put(item, key);
    }

    public void pollFirst() {
        V item = mLinkedList.pollFirst();
        // The reverse map recovers the key of the evicted value so that the forward-map entry can
        // be removed as well.
        K k = mReverseItemMap.get(item);
        mReverseItemMap.remove(item);
        if (k != null) {
            mItemMap.remove(k);
        }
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

    public synchronized int size() {
        return mLinkedList.size();
    }
}
