package com.lorvodex.android.xhscomm.dispatcher.service;

import android.os.IBinder;
import android.os.RemoteException;

import com.lorvodex.android.xhscomm.bean.BinderBean;

/**
 * 远程Service分发管理器
 */
public interface IServiceDispatcher {
    /**
     * 注册远程Binder
     */
    void registerRemoteServiceLocked(String servName, String servToken, IBinder binder) throws RemoteException;

    /**
     * 目标进程Binder
     */
    BinderBean getTargetBinderLocked(String servName) throws RemoteException;

    /**
     * 移除Binder缓存
     */
    void removeBinderCacheLocked(String servName);
}
