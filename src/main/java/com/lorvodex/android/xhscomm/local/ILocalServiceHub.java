package com.lorvodex.android.xhscomm.local;

/**
 * 本地Service管理器
 */
public interface ILocalServiceHub {

    /**
     * 获取本地Service
     */
    Object getLocalService(String serviceName);

    /**
     * 注册本地Service
     */
    void registerService(String serviceName, Object service);

    /**
     * 注销本地Service
     */
    void unregisterService(String serviceName);
}
