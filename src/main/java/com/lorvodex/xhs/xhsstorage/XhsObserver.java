/*
 * Adapts Room's InvalidationTracker.Observer so that subclasses receive the set of invalidated
 * table names through onChange instead of overriding onInvalidated.
 */
package com.lorvodex.xhs.xhsstorage;

import androidx.room.InvalidationTracker;

import java.util.Set;

public abstract class XhsObserver extends InvalidationTracker.Observer
{
    protected XhsObserver(String firstTable, String... rest) {
        super(firstTable, rest);
    }

    protected XhsObserver(String[] tables) {
        super(tables);
    }

    @Override
    public void onInvalidated(Set<String> tables) {
        onChange(tables);
    }

    public abstract void onChange(Set<String> table);
}
