/*
 * Fluent builder for the per-pool task-monitor thresholds. instance() gives a fresh builder, each
 * with… call stores one value and returns the builder, and build() fills a new
 * SingleThreadPoolTaskMonitorConfig.
 */
package com.lorvodex.thread_lib.config;

public final class SingleThreadPoolTaskMonitorConfigBuilder {
    private int minMaxTaskRunTime;
    private int minAvgTaskRunTime;
    private int minTaskNum;
    private float minTaskRatio;

    /**
     * Private, so instance() is the only way to get a builder; every threshold starts at 0 until
     * set.
     */
    private SingleThreadPoolTaskMonitorConfigBuilder() {
    }

    public static SingleThreadPoolTaskMonitorConfigBuilder instance() {
        return new SingleThreadPoolTaskMonitorConfigBuilder();
    }

    public SingleThreadPoolTaskMonitorConfigBuilder withMinMaxTaskRunTime(int minMaxTaskRunTime) {
        this.minMaxTaskRunTime = minMaxTaskRunTime;
        return this;
    }

    public SingleThreadPoolTaskMonitorConfigBuilder withMinAvgTaskRunTime(int minAvgTaskRunTime) {
        this.minAvgTaskRunTime = minAvgTaskRunTime;
        return this;
    }

    public SingleThreadPoolTaskMonitorConfigBuilder withMinTaskNum(int minTaskNum) {
        this.minTaskNum = minTaskNum;
        return this;
    }

    public SingleThreadPoolTaskMonitorConfigBuilder withMinTaskRatio(float minTaskRatio) {
        this.minTaskRatio = minTaskRatio;
        return this;
    }

    /**
     * Each call creates a new config from the current fields, so a builder can be reused after
     * changing some values.
     */
    public SingleThreadPoolTaskMonitorConfig build() {
        SingleThreadPoolTaskMonitorConfig singleThreadPoolMonitorConfig = new SingleThreadPoolTaskMonitorConfig();
        singleThreadPoolMonitorConfig.setMinMaxTaskRunTime(minMaxTaskRunTime);
        singleThreadPoolMonitorConfig.setMinAvgTaskRunTime(minAvgTaskRunTime);
        singleThreadPoolMonitorConfig.setMinTaskNum(minTaskNum);
        return singleThreadPoolMonitorConfig;
    }
}
