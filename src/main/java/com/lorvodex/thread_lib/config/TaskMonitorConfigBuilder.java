/*
 * Fluent builder for the overall task-monitor settings, including a map of per-pool monitor
 * configs keyed by thread pool name. The with… calls store scalar values, and build() copies them
 * into a new TaskMonitorConfig. Per-pool entries accumulate in a map created along with the
 * builder.
 */
package com.lorvodex.thread_lib.config;

import java.util.HashMap;

public final class TaskMonitorConfigBuilder {
    private int minAppUseTimeInSecForTaskMonitor;
    private int monitorTaskMinRunTime;
    private int maxMonitorTaskNumForOneThreadPool;
    private int monitorTaskRatio;
    private HashMap<String, SingleThreadPoolTaskMonitorConfig> singleThreadPoolTaskMonitorConfigMap;

    /**
     * The map exists from the start, so withSingleThreadPoolTaskMonitorConfig can be called before
     * any other setter.
     */
    private TaskMonitorConfigBuilder() {
        singleThreadPoolTaskMonitorConfigMap = new HashMap<>();
    }

    public static TaskMonitorConfigBuilder instance() {
        return new TaskMonitorConfigBuilder();
    }

    public TaskMonitorConfigBuilder withMonitorTaskRatio(int monitorTaskRatio) {
        this.monitorTaskRatio = monitorTaskRatio;
        return this;
    }

    public TaskMonitorConfigBuilder withMinAppUseTimeInSecForTaskMonitor(int minAppUseTimeInSecForTaskMonitor) {
        this.minAppUseTimeInSecForTaskMonitor = minAppUseTimeInSecForTaskMonitor;
        return this;
    }

    public TaskMonitorConfigBuilder withMonitorTaskMinRunTime(int monitorTaskMinRunTime) {
        this.monitorTaskMinRunTime = monitorTaskMinRunTime;
        return this;
    }

    public TaskMonitorConfigBuilder withMaxMonitorTaskNumForOneThreadPool(int maxMonitorTaskNumForOneThreadPool) {
        this.maxMonitorTaskNumForOneThreadPool = maxMonitorTaskNumForOneThreadPool;
        return this;
    }

    public TaskMonitorConfigBuilder withSingleThreadPoolTaskMonitorConfig(String threadPoolName, SingleThreadPoolTaskMonitorConfig singleThreadPoolTaskMonitorConfig) {
        // A HashMap put: a repeated pool name replaces the earlier config, and a null name is
        // accepted as a key.
        singleThreadPoolTaskMonitorConfigMap.put(threadPoolName, singleThreadPoolTaskMonitorConfig);
        return this;
    }

    public TaskMonitorConfig build() {
        TaskMonitorConfig taskMonitorConfig = new TaskMonitorConfig();
        taskMonitorConfig.setMonitorTaskRatio(monitorTaskRatio);
        taskMonitorConfig.setMinAppUseTimeInSecForTaskMonitor(minAppUseTimeInSecForTaskMonitor);
        taskMonitorConfig.setMonitorTaskMinRunTime(monitorTaskMinRunTime);
        taskMonitorConfig.setMaxMonitorTaskNumForOneThreadPool(maxMonitorTaskNumForOneThreadPool);
        // The builder's own map object is handed to the setter; no copy is made here.
        taskMonitorConfig.setSingleThreadPoolTaskMonitorConfigMap(singleThreadPoolTaskMonitorConfigMap);
        return taskMonitorConfig;
    }
}
