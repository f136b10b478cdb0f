package com.lorvodex.rs.pluginsupport;

import android.content.Context;

/**
 * RsPluginHelper implements this as a fallback that reports failure for every request until init
 * installs another bridge.
 */
public interface IPluginBridgeHelper {
    /**
     *  外部调用管理插件加载的统一入口
     * @param name 插件名称
     * @param context  Context
     * @param listener 回调
     */
    void handlePlugin(String name, Context context, IRouterPluginListener listener);

    /**
     *  外部调用管理插件加载的统一入口
     * @param name 插件名称
     * @param callback 插件加载状态回调
     */
    @Deprecated
    void handlePlugin(String name, IPluginStatusCallback callback);


    /**
     * 插件是否已经被加载
     * @param name 插件名称
     * @return 插件是否被加载，true:已经加载，false：未加载
     */
    @Deprecated
    boolean isPluginLoaded(String name);

}
