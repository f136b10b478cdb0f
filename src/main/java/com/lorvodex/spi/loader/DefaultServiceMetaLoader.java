package com.lorvodex.spi.loader;

import com.lorvodex.spi.service.data.DefaultServiceMeta;

import java.util.Map;

/**
 * The host's default services, one per interface. No class in the tree is one yet, so the table
 * is empty.
 */
public class DefaultServiceMetaLoader {
    public void load(Map<Class<?>, DefaultServiceMeta> services) {
    }
}
