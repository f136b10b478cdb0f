/*
 * Dynamic-proxy handler that forwards every call on the proxy to the shared ServiceControl, using
 * the service name and alias fixed at construction. It throws while the helper has not yet
 * connected.
 */
package com.lorvodex.service.plugin.remote.service;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class ServiceProxyHandler implements InvocationHandler {
    private String mServiceName;
    private String mAlias;

    public ServiceProxyHandler(String serviceName, String alias) {
        mServiceName = serviceName;
        mAlias = alias;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        System.out.println("proxy invoke, proxy = " + proxy.getClass() + ", serviceName = " + mServiceName);
        return ServiceProxyHelper.getInstance().getServiceControl().invoke(mServiceName, mAlias, method, args);
    }
}
