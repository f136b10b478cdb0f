package com.lorvodex.spi.loader;

import com.lorvodex.spi.service.data.MetaData;
import com.lorvodex.spi.service.data.MetaLoader;

import java.util.Map;
import java.util.Set;

/**
 * The host's service table: one putMeta line for each implementation of a service interface.
 * No class in the tree implements one yet, so the table is empty.
 */
public class ServiceMetaLoader extends MetaLoader {
    @Override
    public void load(Map<Class<?>, Set<MetaData>> services) {
    }
}
