/*
 * Fluent builder for the top-level thread pool configuration. It collects two flags, a version
 * code, the task-monitor config, per-pool configs keyed by pool name, and a set of configurable
 * pool names. build() passes them all to a new ThreadPoolConfig.
 */
package com.lorvodex.thread_lib.config;

import java.util.HashMap;
import java.util.HashSet;

public final class ThreadPoolConfigBuilder {
    private boolean enableThreadRename;
    private boolean localConfigEnabled;
    private int configVersionCode;
    private TaskMonitorConfig taskMonitorConfig;
    private HashMap<String, SingleThreadPoolConfig> threadPoolConfigMap;
    private HashSet<String> configurableThreadPoolNameSet;

    /**
     * Both collections start empty and non-null, so withSingleThreadPoolConfig works without a
     * prior map.
     */
    private ThreadPoolConfigBuilder() {
        threadPoolConfigMap = new HashMap<>();
        configurableThreadPoolNameSet = new HashSet<>();
    }

    public static ThreadPoolConfigBuilder instance() {
        return new ThreadPoolConfigBuilder();
    }

    public ThreadPoolConfigBuilder withEnableThreadRename(boolean enableThreadRename) {
        this.enableThreadRename = enableThreadRename;
        return this;
    }

    public ThreadPoolConfigBuilder withLocalConfigEnabled(boolean localConfigEnabled) {
        this.localConfigEnabled = localConfigEnabled;
        return this;
    }

    public ThreadPoolConfigBuilder withConfigVersionCode(int configVersionCode) {
        this.configVersionCode = configVersionCode;
        return this;
    }

    public ThreadPoolConfigBuilder withTaskMonitorConfig(TaskMonitorConfig taskMonitorConfig) {
        this.taskMonitorConfig = taskMonitorConfig;
        return this;
    }

    public ThreadPoolConfigBuilder withSingleThreadPoolConfig(String threadPoolName, SingleThreadPoolConfig singleThreadPoolConfig) {
        // Puts into whichever map is current, which after withThreadPoolConfigMap is the caller's
        // own map; a repeated name replaces the earlier entry.
        threadPoolConfigMap.put(threadPoolName, singleThreadPoolConfig);
        return this;
    }

    public ThreadPoolConfigBuilder withThreadPoolConfigMap(HashMap<String, SingleThreadPoolConfig> threadPoolConfigMap) {
        // Replaces the map wholesale, so entries added earlier with withSingleThreadPoolConfig are
        // dropped. Passing null makes a later withSingleThreadPoolConfig throw
        // NullPointerException.
        this.threadPoolConfigMap = threadPoolConfigMap;
        return this;
    }

    public ThreadPoolConfigBuilder withConfigurableThreadPoolNameSet(HashSet<String> configurableThreadPoolNameSet) {
        // Likewise replaces the name set rather than merging into it.
        this.configurableThreadPoolNameSet = configurableThreadPoolNameSet;
        return this;
    }

    public ThreadPoolConfig build() {
        ThreadPoolConfig result = new ThreadPoolConfig();
        result.setEnableThreadRename(enableThreadRename);
        result.setLocalConfigEnabled(localConfigEnabled);
        result.setConfigVersionCode(configVersionCode);
        result.setTaskMonitorConfig(taskMonitorConfig);
        result.setThreadPoolConfigMap(threadPoolConfigMap);
        result.setConfigurableThreadPoolNameSet(configurableThreadPoolNameSet);
        return result;
    }
}
