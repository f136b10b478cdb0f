package com.lorvodex.thread_lib.monitor

/**
 * An item of MaxSizeSortedList: a key that identifies it and a count of the copies the list holds.
 */
abstract class BaseItem<T> : Comparable<T> {
    var count = 0
        private set

    open fun getKey(): String = toString()

    @Synchronized
    fun increaseCount() {
        count++
    }

    @Synchronized
    fun decreaseCount(): Int = --count

    /**
     * Merges an item removed earlier with the same key into this one.
     */
    @Suppress("UNCHECKED_CAST")
    open fun mergeItem(item: T): T = this as T
}
