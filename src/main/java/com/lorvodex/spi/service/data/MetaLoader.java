/*
 * Base for loaders that fill the service registry maps: a subclass implements load and adds
 * entries through the two helpers, which both skip a null key or value.
 */
package com.lorvodex.spi.service.data;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public abstract class MetaLoader {

    public abstract void load(Map<Class<?>, Set<MetaData>> services);

    public void putMeta(Class<?> key, MetaData value, Map<Class<?>, Set<MetaData>> services) {
        if (key != null && value != null) {
            Set<MetaData> set = services.get(key);
            // The set is created on first use for a key, so later values for that key join the
            // same set.
            if (set == null) {
                set = new HashSet<>();
                services.put(key, set);
            }

            set.add(value);
        }
    }

    /**
     * Keeps one entry per key, so a later call for the same key replaces the earlier value.
     */
    public void putDefaultServiceMeta(Class<?> key, MetaData value, Map<Class<?>, MetaData> services) {
        if (key != null && value != null) {
            services.put(key, value);
        }
    }
}
