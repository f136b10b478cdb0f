/*
 * Registers services per module and hands out lookup builders. init stores the first Application
 * it receives, marks the module name as done and asks ServiceStore to register that module's
 * services. Repeat calls for the same name therefore return early. with() wraps a new
 * ServiceManager; the chained setters configure it, and getService or getAllServices run the
 * lookup. The static register, unRegister and deleteSpiCallback methods forward to
 * ServiceManager's process-wide caches and callback map, and the debug flag and global listener
 * are likewise shared statics.
 */
package com.lorvodex.spi.service;

import android.app.Application;

import com.lorvodex.component.common.ComponentLog;
import com.lorvodex.component.common.ComponentLogTag;
import com.lorvodex.rs.pluginsupport.IPlugin;
import com.lorvodex.spi.service.base.IService;
import com.lorvodex.spi.service.base.SPICallback;
import com.lorvodex.spi.service.base.SPIListener;
import com.lorvodex.spi.service.data.SPIErrorCode;
import com.lorvodex.spi.service.data.ServiceErrorResult;
import com.lorvodex.spi.service.data.ServiceStore;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * serviceLoader的主要入口在于：
 * init方法用于记录宿主Appcontext，以及宿主服务注册的初始化
 * with方法用于创建serviceManager
 */
public class ServiceLoader<T> implements IService<T>, IPlugin {

    /**
     * Log tag used by both this class and ServiceManager.
     */
    public static final String TAG = "SPI";
    /**
     * Module name used by init(Application) and by the constructor's lazy host registration check.
     */
    public static final String HOST_APP_NAME = "host";


    /**
     * Set only by the first init call that finds it null, so later modules cannot replace it;
     * ServiceManager passes it to IProvider.initService, and it stays null if init was never
     * called.
     */
    static Application context;

    private ServiceManager<T> serviceManager;


    // 用于标记模块是否被加载
    private static ConcurrentHashMap<String, Boolean> initedModule = new ConcurrentHashMap<>(5);

    // 控制服务是否懒加载
    public static boolean isNeedLazyLoad = true;

    /**
     * Receives onInitFinish once per module name, whether or not debug logging is on.
     */
    private static SPIListener spiGlobalListener = null;

    /**
     * Gates the debug and error logging here and in ServiceManager.
     */
    private static Boolean isDebug = false;
    public static void setIsDebug(Boolean isDebug) {
        ServiceLoader.isDebug = isDebug;
    }

    public static Boolean getIsDebug() {
        return isDebug;
    }

    public static void setSpiGlobalListener(SPIListener spiGlobalListener) {
        ServiceLoader.spiGlobalListener = spiGlobalListener;
    }

    public static SPIListener getSpiGlobalListener() {
        return spiGlobalListener;
    }


    /**
     * 初始化host模块
     */
    public static void init(Application ctx) {
        init(ctx, HOST_APP_NAME);
    }

    /**
     * 注册其它module的service内容
     * 需要手动调用, 去注册所有目标插件的serviceMeta
     *
     * @param ctx        提供全局上下文, 方便调用每个provider的initService()
     * @param moduleName 提供插件名
     */
    public static synchronized void init(Application ctx, String moduleName) {
        // Makes init idempotent per module name; the method is synchronized, so concurrent calls
        // with the same name register only once.
        if (hasInit(moduleName)) {
            return;
        }

        long start = System.currentTimeMillis();
        if (null == context) {
            context = ctx;
        }

        //向已加载插件Map中记录加载成功
        initedModule.put(moduleName, true);

        // 向serviceStore中注册内置
        ServiceStore.init(moduleName, ctx);

        // Elapsed milliseconds cast to int, e.g. start 1000 and end 1012 give a cost of 12.
        int cost = (int) (System.currentTimeMillis() - start);

        if (getIsDebug()) {
            ComponentLog.log(
                    ComponentLogTag.LogLevel.DEBUG, TAG, "register services in plugin " + moduleName + ", register cost: " + cost, null
            );
        }
        if (getSpiGlobalListener() != null) {
            getSpiGlobalListener().onInitFinish(moduleName, cost);
        }
    }

    /**
     * This path passes a null context and does not record the host in initedModule, so every new
     * loader repeats it until init marks the host.
     */
    private ServiceLoader(Class<T> iClass) {
        // 1. 需要懒加载且host未初始化时,加载内置服务
        if (!hasInit(HOST_APP_NAME) && isNeedLazyLoad) {
            ServiceStore.init(HOST_APP_NAME, null);
        }

        // 2. 创建serviceManager,提供服务管理能力
        serviceManager = new ServiceManager<>(iClass);
    }


    /**
     * Each call builds a new loader and manager, so alias, default and callbacks are per call,
     * while instance caches are static and shared.
     */
    public static <T> ServiceLoader<T> with(Class<T> iClass) {
        return new ServiceLoader<>(iClass);
    }

    public ServiceLoader<T> ignoreDefault(boolean ignoreDefault) {
        serviceManager.setIgnoreDefault(ignoreDefault);
        return this;
    }

    /**
     * Call before setSpiCallback, because the callback is filed under the alias current at that
     * moment.
     */
    public ServiceLoader<T> setAlias(String alias) {
        serviceManager.setAlias(alias);
        return this;
    }

    public ServiceLoader<T> setSpiCallback(SPICallback callback) {
        serviceManager.setSpiCallback(callback);
        return this;
    }

    public ServiceLoader<T> setDefaultIfNull(T defaultService) {
        serviceManager.setDefaultIfNull(defaultService);
        return this;
    }

    public List<T> getAllServices() {
        return serviceManager.getAllService();
    }

    /**
     * Delegates to the manager; if none exists it reports CREATE_SERVICE_MANAGER_FAILED through
     * the error callback and returns null.
     */
    @Override
    public T getService() {
        System.currentTimeMillis();
        if (serviceManager != null) {
            return serviceManager.getService();
        }
        SPIUtil.errorCallback(new ServiceErrorResult(null,
                null, null, new ServiceImplNotFoundExecption("serviceManager创建失败",
                SPIErrorCode.CREATE_SERVICE_MANAGER_FAILED)
                , null, SPIErrorCode.CREATE_SERVICE_MANAGER_FAILED));
        return null;
    }

    // 手动注册
    public static <T> void register(Class<T> iClass, T impl, String alias, int cache) {
        // The cache code goes into the ServiceMeta, where 1 means weak and 2 means strong caching,
        // but impl is cached strongly here anyway.
        ServiceManager.register(iClass, impl, alias, cache);
    }

    // 手动注册, 使用默认配置
    public static <T> void register(Class<T> iClass, T impl) {
        // Uses the empty alias, which is what an unaliased loader matches, and cache code 0.
        ServiceManager.register(iClass, impl, "", 0);
    }

    // 手动注销
    public static <T> void unRegister(Class<T> iClass, T impl, String alias) {
        ServiceManager.unRegister(iClass, impl, alias);
    }

    /**
     * A null name counts as not initialized without touching the map, since ConcurrentHashMap
     * rejects null keys.
     */
    private static boolean hasInit(String module) {
        if (module == null) {
            return false;
        }
        return initedModule.get(module) != null;
    }




    /**
     * A null alias removes the callback from the first alias list that holds it.
     */
    public static void deleteSpiCallback(Class<?> iClass, SPICallback callback) {
        deleteSpiCallback(iClass, null, callback);
    }

    public static void deleteSpiCallback(Class<?> iClass, String alias, SPICallback callback) {
        if (getIsDebug()) {
            ComponentLog.log(ComponentLogTag.LogLevel.DEBUG, TAG, "用户手动删除spiCallback, 传入的callback为" + callback.toString(), null);
        }
        ServiceManager.deleteSpiCallback(iClass.getName(), alias, callback);
    }


}
