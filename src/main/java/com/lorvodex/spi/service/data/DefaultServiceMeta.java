/*
 * Holds an implementation class together with its default-service proxy; ServiceStore.build
 * creates these, and ServiceStore.getDefaultServiceMeta hands them back, one per service key.
 */
package com.lorvodex.spi.service.data;

import com.lorvodex.spi.service.base.IDefServiceProxy;

public class DefaultServiceMeta extends MetaData {
    private Class<?> impClass;
    private IDefServiceProxy defaultServiceProxy;

    public DefaultServiceMeta(Class<?> cls, IDefServiceProxy proxy) {
        impClass = cls;
        defaultServiceProxy = proxy;
    }


    public Class<?> getImpClass() {
        return impClass;
    }

    public IDefServiceProxy getDefaultServiceProxy() {
        return defaultServiceProxy;
    }
}
