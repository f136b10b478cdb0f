/*
 * Keeps a process-wide registry in two static maps: each service class maps to a set of
 * ServiceMeta and to at most one DefaultServiceMeta. init fills them, either from the host's
 * generated loaders or from a plugin loader found by reflection. After that, addMeta, removeMeta
 * and the lookups all work on those same maps. A lookup returns the stored set itself.
 */
package com.lorvodex.spi.service.data;

import android.content.Context;
import android.text.TextUtils;

import com.lorvodex.component.common.ComponentLog;
import com.lorvodex.component.common.ComponentLogTag;
import com.lorvodex.spi.loader.DefaultServiceMetaLoader;
import com.lorvodex.spi.loader.ServiceMetaLoader;
import com.lorvodex.spi.service.ServiceLoader;
import com.lorvodex.spi.service.base.IDefServiceProxy;
import com.lorvodex.spi.service.base.IServiceProxy;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ServiceStore {
    /**
     * Keyed by service class; each value is a HashSet created on the first add for that key.
     */
    private static Map<Class<?>, Set<ServiceMeta>> serviceMetas = new ConcurrentHashMap<>();
    private static Map<Class<?>, DefaultServiceMeta> defaultServiceMetas = new ConcurrentHashMap<>();


    public static void init(String componentName, Context context) {
        // An empty name or "host" loads the host's generated metadata; any other name is treated
        // as a plugin, and its boolean result is ignored here.
        if (TextUtils.isEmpty(componentName) || "host".equals(componentName)) {
            try {
                loadHost();
            } catch (NoClassDefFoundError e) {
                e.printStackTrace();
            }
        } else {
            //加载插件中的ServiceMetaLoader类
            loadPluginService(componentName, serviceMetas, context);
        }
    }

    public static Map<Class<?>, Set<ServiceMeta>> getServiceMetas() {
        return serviceMetas;
    }

    public static synchronized void loadHost() {
        //自动加载生成的文件中的内容
        ServiceMetaLoader metaLoader = new ServiceMetaLoader();
        // The raw Map cast lets the loader fill a map typed with ServiceMeta sets; the element
        // types are not checked at compile time.
        metaLoader.load((Map) serviceMetas);

        DefaultServiceMetaLoader defaultServiceMetaLoader = new DefaultServiceMetaLoader();
        defaultServiceMetaLoader.load(defaultServiceMetas);
    }


    /**
     * Synchronized so that the check for a missing set and the put of a new one happen together
     * under the class lock.
     */
    public static synchronized void addMeta(Class<?> key, ServiceMeta value) {
        Set<ServiceMeta> set = serviceMetas.get(key);
        if (set == null) {
            set = new HashSet<>(2);
            serviceMetas.put(key, set);
        }
        set.add(value);
    }

    /**
     * Finds the key by identity. If its set is empty, or holds exactly one meta with this alias,
     * the whole entry is dropped. Otherwise only the first meta with a matching alias is removed.
     * With aliases "a" and "b", removing "a" leaves {"b"}, and then removing "b" drops the key. A
     * null serviceAlias never matches a meta.
     */
    public static void removeMeta(Class<?> key, String serviceAlias) {
        Iterator<Map.Entry<Class<?>, Set<ServiceMeta>>> iterator1 = serviceMetas.entrySet().iterator();
        while (iterator1.hasNext()) {
            Map.Entry<Class<?>, Set<ServiceMeta>> entry = iterator1.next();
            if (entry.getKey() == key) {
                if (entry.getValue() != null && (entry.getValue().isEmpty() || (entry.getValue().size() == 1
                        && entry.getValue().iterator().next().getServiceAlias().equals(serviceAlias)))) {
                    iterator1.remove();
                    return;
                }
                Set<ServiceMeta> set = entry.getValue();
                Iterator<ServiceMeta> iterator2 = set.iterator();
                while (iterator2.hasNext()) {
                    ServiceMeta meta = iterator2.next();
                    if (meta.getServiceAlias().equals(serviceAlias)) {
                        // The set is changed directly rather than through the iterator, but the
                        // return that follows means the iterator is never advanced after the
                        // change.
                        set.remove(meta);
                        return;
                    }
                }
                return;
            }

        }
    }

    //更新插件相关的SPIServiceMeta;
    public static final String SPI_LOADER_PKG_PRE = "com.lorvodex.spi.loader";

    /**
     * The loader class name is built from the plugin name. For example, plugin "foo" gives
     * com.lorvodex.spi.loader.foo.ServiceMetaLoader. It needs an accessible no-arg constructor and
     * must declare load(Map) itself, because getDeclaredMethod ignores inherited methods. Returns
     * false on any failure.
     */
    private static boolean loadPluginService(String pluginName, Map serviceMetas, Context context) {
        try {
            // Defaults to the loader of this class; a non-null context switches to the loader that
            // defined the context object's own class.
            ClassLoader classLoader = ServiceStore.class.getClassLoader();
            // 如果context 不为空，使用context的ClassLoader
            if (context != null) {
                classLoader = context.getClass().getClassLoader();
            }

            Class<?> clazz = classLoader.loadClass(String.format("%s.%s.%s", SPI_LOADER_PKG_PRE, pluginName, "ServiceMetaLoader"));
            Object delegate = clazz.newInstance();
            Method loadProxy = delegate.getClass().getDeclaredMethod("load", Map.class);
            loadProxy.invoke(delegate, serviceMetas);
            return true;

        } catch (ClassNotFoundException e) {
            // A missing loader class is logged only when ServiceLoader debug is on, and returns
            // before the generic failure log.
            if (ServiceLoader.getIsDebug()) {
                ComponentLog.log(ComponentLogTag.LogLevel.ERROR, "SPI", "serviceMetaLoader not found", null);
            }
            return false;
        } catch (IllegalAccessException e) {
        } catch (InstantiationException e) {
        } catch (NoSuchMethodException e) {
        } catch (InvocationTargetException e) {
        }
        // The other four reflective failures fall through to this single log; exceptions outside
        // the caught types propagate to init.
        if (ServiceLoader.getIsDebug()) {
            ComponentLog.log(ComponentLogTag.LogLevel.ERROR, "SPI", "load service fail, pluginName = " + pluginName, null);
        }
        return false;
    }

    public static synchronized Set<ServiceMeta> getServiceMetas(Class<?> key) {
        Set<ServiceMeta> result = serviceMetas.get(key);
        if (result == null) {
            // The fresh set is not stored, so adding to it registers nothing.
            return new HashSet<>();
        } else {
            return result;
        }
    }

    public static synchronized DefaultServiceMeta getDefaultServiceMeta(Class<?> key) {
        // Returns null when no default was loaded for the key.
        return defaultServiceMetas.get(key);
    }

    /**
     * The factory takes cls, alias, cache, while the constructor takes cache before alias.
     */
    public static ServiceMeta build(Class<?> cls, String serviceAlias, int cache) {
        return new ServiceMeta(cls, cache, serviceAlias);
    }

    public static ServiceMeta build(Class<?> cls, IServiceProxy serviceProxy, String serviceAlias, int cache) {
        return new ServiceMeta(cls, serviceProxy, serviceAlias, cache);
    }

    public static DefaultServiceMeta build(Class<?> cls, IDefServiceProxy defPrxy) {
        return new DefaultServiceMeta(cls, defPrxy);
    }

}
