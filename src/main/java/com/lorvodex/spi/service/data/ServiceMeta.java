/*
 * Records one registered implementation of a service, with its class, an optional proxy, an alias
 * and a cache value; ServiceStore builds these and groups them per service key.
 */
package com.lorvodex.spi.service.data;

import com.lorvodex.spi.service.base.IServiceProxy;

public class ServiceMeta extends MetaData {
    private Class<?> impClass;
    private IServiceProxy serviceProxy;

    private String serviceAlias;
    private int cache;

    /**
     * Leaves serviceProxy null, and takes cache before alias, the reverse of the other
     * constructor.
     */
    public ServiceMeta(Class<?> cls, int cache, String alias) {
        impClass = cls;
        this.cache = cache;
        serviceAlias = alias;
    }

    public ServiceMeta(Class<?> cls, IServiceProxy proxy, String alias, int cache) {
        impClass = cls;
        serviceProxy = proxy;
        this.cache = cache;
        serviceAlias = alias;
    }

    public int getCache() {
        return cache;
    }

    public String getServiceAlias() {
        // A null alias reads as "", so the alias comparisons in ServiceStore.removeMeta never call
        // equals on null.
        return serviceAlias == null ? "" : serviceAlias;
    }

    public Class<?> getImpClass() {
        return impClass;
    }

    public IServiceProxy getServiceProxy() {
        return serviceProxy;
    }
}
