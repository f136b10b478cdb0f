/*
 * Resolves one implementation of an interface for one alias, and keeps instance caches and
 * callback lists shared by all instances. getService first tries the metas registered in
 * ServiceStore. It then falls back to an explicit default or ServiceStore's default meta, and
 * finally asks RsPluginHelper whether a plugin provides the interface. Any outcome other than a
 * local hit is reported through SPIUtil.errorCallback, while the fallback is still returned.
 * getServiceInstance creates implementations by reflection or through the meta's proxy factory,
 * falls back to a static INSTANCE field, and caches the result by cache code. Alias and
 * ignoreDefault are read during lookup, so set them first.
 */
package com.lorvodex.spi.service;

import com.lorvodex.component.common.ComponentLog;
import com.lorvodex.component.common.ComponentLogTag;
import com.lorvodex.rs.pluginsupport.IPluginStatusCallback;
import com.lorvodex.rs.pluginsupport.ISPIPluginListener;
import com.lorvodex.rs.pluginsupport.RsPluginHelper;
import com.lorvodex.service.plugin.remote.service.ServiceProxyHandler;
import com.lorvodex.spi.service.base.SPICallback;
import com.lorvodex.spi.service.data.DefaultServiceMeta;
import com.lorvodex.spi.service.data.SPIErrorCode;
import com.lorvodex.spi.service.data.ServiceErrorResult;
import com.lorvodex.spi.service.data.ServiceMeta;
import com.lorvodex.spi.service.data.ServiceResult;
import com.lorvodex.spi.service.data.ServiceStore;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 服务管理器：
 * 主要用于管理服务的各种操作，比如调用切面，缓存，服务创建
 * 服务的异步调用
 * 有默认实现
 * 对服务调用支持自定义缓存策略：单例，弱引用
 *
 */
class ServiceManager<T> {
    /**
     * getPluginNameByPkc treats the package segment right after this prefix as the plugin name.
     */
    public static final String PKG_PREFIX = "com.lorvodex.xhs.";

    /**
     * Matched by exact equality against each meta's alias; the empty string is the unaliased case.
     */
    private String alias = "";

    /**
     * When true, getService returns null instead of any default implementation.
     */
    private boolean ignoreDefault = false;

    void setAlias(String alias) {
        this.alias = alias == null ? "" : alias;
    }

    public void setIgnoreDefault(boolean ignoreDefault) {
        this.ignoreDefault = ignoreDefault;
    }

    /**
     * Gets or creates the two-level map from interface name to alias to list and writes both
     * levels back. Adding the same callback twice stores it twice.
     */
    public void setSpiCallback(SPICallback callback) {

        ConcurrentHashMap<String, CopyOnWriteArrayList<SPICallback>> allCallback = spiCallbacks.get(iClass.getName());
        CopyOnWriteArrayList<SPICallback> spiCallback = null;
        if (allCallback == null) {
            allCallback = new ConcurrentHashMap<>();
            spiCallback = null;
        } else {
            spiCallback = allCallback.get(alias);
        }

        if (spiCallback == null) {
            spiCallback = new CopyOnWriteArrayList<>();
        }

        spiCallback.add(callback);

        allCallback.put(alias, spiCallback);
        spiCallbacks.put(iClass.getName(), allCallback);

    }


    /**
     * Final key for ServiceStore lookups, the spiCallbacks map and proxy creation.
     */
    private final Class<T> iClass;

    public Class<T> getiClass() {
        return iClass;
    }

    public String getAlias() {
        return alias;
    }

    ServiceManager(Class<T> iClass) {
        this.iClass = iClass;
    }

    /**
     * Explicit fallback that takes precedence over ServiceStore's default meta; asyncService also
     * hands it to listener.onFail.
     */
    private T defaultService;
    /**
     * Built lazily by getRemoteService and then reused for this manager's lifetime.
     */
    private T serviceProxy;

    /**
     * Plugin name found by the last lookup; it is included in every error result.
     */
    private String toPluginName;
    /**
     * True only when the last getService found a registered implementation, which lets
     * asyncService tell a local hit from a default.
     */
    private boolean localFound;
    private ISPIPluginListener<T> pluginListener;

    // service缓存（原始对象同步构造）
    private static final Map<Class<?>, Object> singleInstance = new ConcurrentHashMap<>();

    // service缓存（弱引用实现）
    private static final Map<Class<?>, WeakReference<Object>> weakInstance = new ConcurrentHashMap<>();


    //所有的 spiCallback
    public static Map<String, ConcurrentHashMap<String, CopyOnWriteArrayList<SPICallback>>> spiCallbacks = new ConcurrentHashMap<>();


    {
        toPluginName = null;
    }

    void setDefaultIfNull(T defaultService) {
        this.defaultService = defaultService;
    }

    /**
     * A null impl is ignored. The instance goes into singleInstance under its own class, so
     * getServiceInstance returns it directly whatever cache code was given, and interfaces sharing
     * that implementation class share the entry.
     */
    static <T> void register(Class<T> iClass, T impl, String alias, int cache) {
        if (impl == null) {
            return;
        }
        ServiceStore.addMeta(
                iClass, new ServiceMeta(impl.getClass(), cache, alias)
        );
        singleInstance.put(impl.getClass(), impl);
    }


    /**
     * Removes the first cache entry holding this exact object by identity, then drops the meta for
     * the alias; if impl was never cached, only the meta is removed.
     */
    public static <T> void unRegister(Class<T> iClass, T impl, String alias) {
        Iterator<Map.Entry<Class<?>, Object>> iterator = singleInstance.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Class<?>, Object> entry = iterator.next();
            if (entry.getValue() == impl) {
                iterator.remove();
                break;
            }
        }
        ServiceStore.removeMeta(iClass, alias);
    }

    /**
     * Collects every alias-matching instance, skipping null ones; the list is empty when iClass is
     * null or nothing matches.
     */
    List<T> getAllService() {
        List<T> result = new ArrayList<>();
        if (iClass != null) {
            Set<ServiceMeta> metas = ServiceStore.getServiceMetas(iClass);
            if (metas != null) {
                for (ServiceMeta meta : metas) {
                    if (alias.equals(meta.getServiceAlias())) {
                        T service = (T) getServiceInstance(meta);
                        if (service != null) {
                            result.add(service);
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Always returns the best candidate, even when an error callback fired, so callers can receive
     * a default together with an error report.
     */
    T getService() {
        T impl = null;
        try {
            // The default is assigned before throwing, so the catch block reports it and the
            // method still returns it.
            if (iClass == null) {
                impl = ignoreDefault ? null : defaultService;
                throw new ServiceImplNotFoundExecption("interface class is null",
                        SPIErrorCode.NOT_FOUND_SERVICE);
            }
            // The before-call hook runs only for a non-null interface; the after-call hook runs
            // only on a local hit.
            SPIUtil.spiBeforeCall(iClass.getName(), alias);

            //1、本地获取
            impl = getLocalService();
            localFound = impl != null;

            //2、默认获取
            if (impl == null) {
                // ignoreDefault gives null; otherwise an explicit default beats a freshly built
                // default from ServiceStore.
                impl = ignoreDefault ? null : (defaultService != null ? defaultService : getDefaultService());

                //3.插件中获取
                //本地没有该接口的实现类时，返回失败，抛出异常
                String tmp = RsPluginHelper.getInstance().queryPluginNameBySpi(iClass.getName(), alias);
                if (tmp != null) {
                    toPluginName = tmp;
                    if (RsPluginHelper.getInstance().getPluginBridgeHelper() != null) {
                        //插件未安装时去加载插件
                        RsPluginHelper.getInstance().getPluginBridgeHelper().handlePlugin(toPluginName, null, null);
                    }
                    throw new ServiceImplNotFoundExecption("found service in plugin " + tmp + " but not install",
                            SPIErrorCode.FOUND_IN_NOT_LOADED_PLUGIN);
                }

                // With no plugin, a default yields FOUND_DEFAULT_SERVICE, while no default yields
                // NOT_FOUND_SERVICE and a null result.
                if (impl != null) {
                    throw new ServiceImplNotFoundExecption("only get the default serviceImpl", SPIErrorCode.FOUND_DEFAULT_SERVICE);
                }
                throw new ServiceImplNotFoundExecption("only get the serviceImpl you have set ", SPIErrorCode.NOT_FOUND_SERVICE);
            }
            SPIUtil.spiAfterCall(iClass.getName(), alias);
            SPIUtil.successCallback(new ServiceResult(iClass.getName(), alias, impl));
        } catch (Throwable ex) {
            if (ex instanceof ServiceImplNotFoundExecption) {
                SPIUtil.errorCallback(new ServiceErrorResult(iClass == null ? null : iClass.getName(), alias, impl, ex, toPluginName, ((ServiceImplNotFoundExecption) ex).getErrorCode()));
            } else {
                SPIUtil.errorCallback(new ServiceErrorResult(iClass == null ? null : iClass.getName(), alias, impl, ex, toPluginName, SPIErrorCode.UNKNOWN_ERROR));
            }
        }
        return impl;
    }

    /**
     * Tries two ways, each overwriting toPluginName: the package-derived name must also pass
     * isAPlugin, while the SPI lookup is checked only for loaded state. Throws
     * NullPointerException if iClass has no package.
     */
    private boolean checkPluginIsLoaded() {
        //（1）按iClass的包名推断插件名，判断该插件是否已加载
        toPluginName = getPluginNameByPkc(Objects.requireNonNull(iClass.getPackage()).getName());
        if (toPluginName != null && RsPluginHelper.getInstance().isAPlugin(toPluginName)
                && RsPluginHelper.getInstance().getPluginBridgeHelper().isPluginLoaded(toPluginName)) {
            return true;
        }

        //（2）通过spi的接口名称和别名去寻找对应的插件名称，判断是否已加载
        toPluginName = RsPluginHelper.getInstance().queryPluginNameBySpi(iClass.getName(), alias);

        return toPluginName != null && RsPluginHelper.getInstance().getPluginBridgeHelper().isPluginLoaded(toPluginName);
    }

    /**
     * 异步获取服务，必要时先加载插件
     */

    @Deprecated
    void asyncService(ISPIPluginListener<T> listener) {
        // Runs getService first so the hooks and result callbacks fire. checkPluginIsLoaded is
        // evaluated only without a local hit, and the "host" test reads the toPluginName it just
        // set.
        pluginListener = listener;
        T impl = getService();
        boolean isOk;
        if ((isOk = (impl != null && localFound))
                || checkPluginIsLoaded() ||
                "host".equals(toPluginName)) {
            // A non-local success is answered with the dynamic proxy, not the default found by
            // getService.
            if (!isOk) {
                impl = getRemoteService();
            }
            listener.onSuccess(impl);
        } else {
            // Only the explicit default is passed here; a ServiceStore default is not.
            if (toPluginName == null) {
                //没有找到目标插件,直接返回默认实现
                listener.onFail(defaultService, "没有找到目标实现，请检查！");
                return;
            }
            // Success yields the proxy and failure yields the explicit default together with the
            // plugin's error message.
            RsPluginHelper.getInstance().getPluginBridgeHelper().handlePlugin(toPluginName, new IPluginStatusCallback() {
                @Override
                public void onSuccess(String name, boolean isLoaded) {
                    listener.onSuccess(getRemoteService());
                }

                @Override
                public void onFail(String name, String errMsg) {
                    listener.onFail(defaultService, "获取服务失败：" + errMsg);
                }
            });
        }
    }


    /**
     * Returns the first alias-matching meta whose instance is non-null, following the iteration
     * order of the set ServiceStore returns.
     */
    private T getLocalService() {
        Set<ServiceMeta> metas = ServiceStore.getServiceMetas(iClass);
        T service = null;
        if (metas != null && !metas.isEmpty()) {
            for (ServiceMeta meta : metas) {
                if (!alias.equals(meta.getServiceAlias())) {
                    continue;
                }
                service = (T) getServiceInstance(meta);
                if (service != null) {
                    return service;
                }
            }
        }
        return null;
    }

    /**
     * Builds a new default instance on every call; the result is never cached.
     */
    private T getDefaultService() {
        DefaultServiceMeta meta = ServiceStore.getDefaultServiceMeta(iClass);
        if (meta == null) {
            return null;
        }
        return (T) getDefaultServiceInstance(meta);
    }

    /**
     * The alias is captured when the proxy is first built; later setAlias calls do not change it.
     */
    private T getRemoteService() {
        if (serviceProxy == null) {
            ServiceProxyHandler serviceProxyHandler = new ServiceProxyHandler(iClass.getName(), alias);

            serviceProxy = (T) Proxy.newProxyInstance(iClass.getClassLoader(), new Class[]{iClass}, serviceProxyHandler);
        }
        return serviceProxy;
    }


    /**
     * For "com.lorvodex.xhs.pay.api" the prefix is at 0, start is 17 and the next dot is at 20,
     * giving "pay"; "com.lorvodex.xhs.pay" has no following dot and yields null.
     */
    private String getPluginNameByPkc(String pkg) {
        int prefix = pkg.indexOf(PKG_PREFIX);
        if (prefix < 0) {
            return null;
        } else {
            int start = prefix + PKG_PREFIX.length();
            int endIdex = pkg.indexOf(".", start);
            if (endIdex < 0) {
                return null;
            }
            return pkg.substring(start, endIdex);
        }
    }


    /**
     * 获取服务实例，按缓存策略复用或反射创建
     */
    private Object getServiceInstance(ServiceMeta meta) {
        // Checks the strong cache, then the weak cache, then creates under a lock and checks
        // again, so one meta yields one cached instance.
        Class<?> cl = meta.getImpClass();
        if (cl == null) return null;
        Object obj = singleInstance.get(cl);

        // 弱引用缓存策略
        if (obj == null && meta.getCache() == 1) {
            if (weakInstance.containsKey(cl)) {
                // A cleared reference returns null here, which falls through to creating a new
                // instance.
                obj = weakInstance.get(cl).get();
            }
        }
        if (obj != null) {
            return obj;
        }
        // 加锁后再次检查缓存
        synchronized (meta) {
            obj = singleInstance.get(cl);
            if (obj == null && weakInstance.containsKey(cl)) {
                obj = weakInstance.get(cl).get();
            }
            if (obj != null) {
                return obj;
            }
            try {
                // 根据是否有serviceProxy选择实例化方式
                if (meta.getServiceProxy() == null) {
                    obj = meta.getImpClass().newInstance();
                } else {
                    obj = meta.getServiceProxy().newInstance(null);
                }
            } catch (IllegalAccessException | InstantiationException e) {
                if (ServiceLoader.getIsDebug()) {
                    ComponentLog.log(ComponentLogTag.LogLevel.ERROR, ServiceLoader.TAG, "reflect get instance failed ", e);
                }
                try {
                    // Fallback for classes exposing a static INSTANCE; the value must be of
                    // exactly the implementation class, so a subclass instance is rejected.
                    Field f = meta.getImpClass().getDeclaredField("INSTANCE");
                    f.setAccessible(true);
                    obj = f.get(null);
                    if (obj == null || obj.getClass() != meta.getImpClass()) {
                        // 无单例类实例化支持
                        obj = null;
                    }
                } catch (NoSuchFieldException | IllegalAccessException e2) {
                    if (ServiceLoader.getIsDebug()) {
                        ComponentLog.log(ComponentLogTag.LogLevel.ERROR, ServiceLoader.TAG, "get kotlin object instance ", e2);
                    }
                    // Printed whether or not debug logging is enabled.
                    e2.printStackTrace();
                }
            }

            // Code 2 caches strongly, code 1 caches weakly, and any other code is not cached, so a
            // new instance is created each call. Only newly created instances receive initService,
            // with ServiceLoader.context, which may be null.
            if (obj != null) {
                // 根据配置，存储单例和弱引用
                if (meta.getCache() == 2) {
                    singleInstance.put(cl, obj);
                } else if (meta.getCache() == 1) {
                    weakInstance.put(cl, new WeakReference<>(obj));
                }
                // 初始化
                if (obj instanceof IProvider) {
                    ((IProvider) obj).initService(ServiceLoader.context);
                }
            }
            return obj;
        }
    }

    /**
     * Locks on the class itself, so default creation is serialized across every interface. The
     * result is neither cached nor passed to initService.
     */
    private Object getDefaultServiceInstance(DefaultServiceMeta meta) {
        Object obj = null;
        Class<?> cl = meta.getImpClass();
        if (cl == null) return null;
        synchronized (ServiceManager.class) {
            try {
                // 根据是否有defaultServiceProxy选择实例化方式
                if (meta.getDefaultServiceProxy() == null) {
                    obj = meta.getImpClass().newInstance();
                } else {
                    obj = meta.getDefaultServiceProxy().newInstance(null);
                }
            } catch (IllegalAccessException | InstantiationException e) {
                try {
                    Field f = meta.getImpClass().getDeclaredField("INSTANCE");
                    f.setAccessible(true);
                    obj = f.get(null);
                    if (obj == null || obj.getClass() != meta.getImpClass()) {
                        // 无单例类实例化支持
                        obj = null;
                    }

                } catch (NoSuchFieldException | IllegalAccessException e2) {
                    e2.printStackTrace();
                }
                // Printed even when the INSTANCE fallback succeeded.
                e.printStackTrace();
            }
        }
        return obj;
    }


    /**
     * Matches by identity. Removing while iterating works because CopyOnWriteArrayList iterates
     * over a snapshot, and emptied lists stay in the map.
     */
    public static void deleteSpiCallback(String iClass, String alias, SPICallback callback) {
        if (spiCallbacks.containsKey(iClass)) {

            // A null alias scans every alias list and returns after the first removal, so at most
            // one occurrence is removed.
            if (alias == null) {
                ConcurrentHashMap<String, CopyOnWriteArrayList<SPICallback>> map = spiCallbacks.get(iClass);
                for (Map.Entry<String, CopyOnWriteArrayList<SPICallback>> entry : map.entrySet()) {
                    for (SPICallback spiCallback : entry.getValue()) {
                        if (spiCallback == callback) {
                            entry.getValue().remove(spiCallback);
                            if (ServiceLoader.getIsDebug()) {
                                ComponentLog.log(ComponentLogTag.LogLevel.DEBUG, ServiceLoader.TAG, "删除spiCallback" + spiCallback.toString(), null);
                            }
                            return;
                        }
                    }
                }
            } else {
                // A given alias searches only that list and removes its first matching entry.
                CopyOnWriteArrayList<SPICallback> spiCallback = spiCallbacks.get(iClass).get(alias);
                if (spiCallback != null) {
                    for (SPICallback spiCallback1 : spiCallback) {
                        if (spiCallback1 == callback) {
                            spiCallback.remove(spiCallback1);
                            if (ServiceLoader.getIsDebug()) {
                                ComponentLog.log(ComponentLogTag.LogLevel.DEBUG, ServiceLoader.TAG, "删除spiCallback" + spiCallback1.toString(), null);
                            }
                            break;
                        }
                    }
                }
            }

        }
    }

}
