/*
 * Entry point that starts all three remote helpers with the same application and process flag.
 */
package com.lorvodex.service.plugin;

import android.app.Application;

import com.lorvodex.service.plugin.remote.router.RouterCallbackProxyHelper;
import com.lorvodex.service.plugin.remote.router.RouterProxyHelper;
import com.lorvodex.service.plugin.remote.service.ServiceProxyHelper;

/**
 * 1、初始化：
 * {@link RemoteProxyHelper#initService(Application, boolean)}
 *
 * 2、调用：
 * (1) {@link RouterProxyHelper#getInstance()}{@link RouterProxyHelper#getRouterControl()}
 * (2) {@link RouterCallbackProxyHelper#getInstance()}{@link RouterCallbackProxyHelper#getCallbackControl()}
 */
public class RemoteProxyHelper {

    /**
     * Returns before the router binds finish, because each router helper binds on its own thread;
     * getRouterControl and getCallbackControl throw until the connection arrives.
     */
    public static void initService(Application application, boolean isHost) {
        ServiceProxyHelper.getInstance().initService(application, isHost);
        RouterProxyHelper.getInstance().initService(application, isHost);
        RouterCallbackProxyHelper.getInstance().initService(application, isHost);
    }
}
