package com.lorvodex.android.xhscomm.remote;

import android.os.IBinder;

/**
 * 远程Service管理器
 */
public interface IRemoteManager {

    /**
     * 获取远程Service,推荐使用Class
     */
    IBinder getRemoteService(Class<?> service);

    /**
     * 获取远程Service
     */
    @Deprecated
    IBinder getRemoteService(String serviceName);
}
