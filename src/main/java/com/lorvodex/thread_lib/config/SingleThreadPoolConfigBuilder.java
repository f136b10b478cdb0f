/*
 * Fluent builder for one thread pool's settings. instance() gives a fresh builder, and each with…
 * call stores a value and returns the same builder. build() copies the values into a new
 * SingleThreadPoolConfig. Values never set stay at Java defaults, which is 0 for sizes and times,
 * except for the name and downgrade level set in the constructor. Because build() only reads
 * fields, one builder can produce several configs.
 */
package com.lorvodex.thread_lib.config;

public final class SingleThreadPoolConfigBuilder {
    private String threadPoolName;
    private int coldStartCoreSize;
    private int normalCoreSize;
    private int maxPoolSize;
    private long keepAliveTime;
    private int queueSize;
    private int downgradeCoreSize;
    private int downgradeMaxPoolSize;
    private long downgradeKeepAliveTime;
    private DowngradeWaterLevel downgradelevel;

    /**
     * Private, so instance() is the only way to get a builder. The name starts as "" rather than
     * null and the level as WATER_LEVEL_UNKNOWN, so build() passes null for neither unless a
     * caller sets it.
     */
    private SingleThreadPoolConfigBuilder() {
        threadPoolName = "";
        downgradelevel = DowngradeWaterLevel.WATER_LEVEL_UNKNOWN;
    }

    public static SingleThreadPoolConfigBuilder instance() {
        return new SingleThreadPoolConfigBuilder();
    }

    public SingleThreadPoolConfigBuilder withThreadPoolName(String threadPoolName) {
        this.threadPoolName = threadPoolName;
        return this;
    }

    public SingleThreadPoolConfigBuilder withColdStartCoreSize(int coldStartCoreSize) {
        this.coldStartCoreSize = coldStartCoreSize;
        return this;
    }

    public SingleThreadPoolConfigBuilder withNormalCoreSize(int normalCoreSize) {
        this.normalCoreSize = normalCoreSize;
        return this;
    }

    public SingleThreadPoolConfigBuilder withMaxPoolSize(int maxPoolSize) {
        this.maxPoolSize = maxPoolSize;
        return this;
    }

    public SingleThreadPoolConfigBuilder withKeepAliveTime(long keepAliveTime) {
        this.keepAliveTime = keepAliveTime;
        return this;
    }

    public SingleThreadPoolConfigBuilder withQueueSize(int queueSize) {
        this.queueSize = queueSize;
        return this;
    }

    public SingleThreadPoolConfigBuilder withDowngradeCoreSize(int downgradeCoreSize) {
        this.downgradeCoreSize = downgradeCoreSize;
        return this;
    }

    public SingleThreadPoolConfigBuilder withDowngradeMaxPoolSize(int downgradeMaxPoolSize) {
        this.downgradeMaxPoolSize = downgradeMaxPoolSize;
        return this;
    }

    public SingleThreadPoolConfigBuilder withDowngradeKeepAliveTime(long downgradeKeepAliveTime) {
        this.downgradeKeepAliveTime = downgradeKeepAliveTime;
        return this;
    }

    public SingleThreadPoolConfigBuilder withDowngradelevel(DowngradeWaterLevel downgradelevel) {
        this.downgradelevel = downgradelevel;
        return this;
    }

    public SingleThreadPoolConfig build() {
        SingleThreadPoolConfig singleThreadPoolConfig = new SingleThreadPoolConfig();
        singleThreadPoolConfig.setThreadPoolName(threadPoolName);
        singleThreadPoolConfig.setColdStartCoreSize(coldStartCoreSize);
        singleThreadPoolConfig.setNormalCoreSize(normalCoreSize);
        // Only a positive max size is applied. With 0, the unset value, or a negative number,
        // setMaxPoolSize is never called and the config keeps its own value; for example,
        // withMaxPoolSize(0) changes nothing.
        if (maxPoolSize > 0) {
            singleThreadPoolConfig.setMaxPoolSize(maxPoolSize);
        }
        singleThreadPoolConfig.setKeepAliveTime(keepAliveTime);
        singleThreadPoolConfig.setQueueSize(queueSize);
        singleThreadPoolConfig.setDowngradeCoreSize(downgradeCoreSize);
        // The same positive-only rule applies to the downgrade max size. The core sizes,
        // keep-alive times and queue size are copied even when 0.
        if (downgradeMaxPoolSize > 0) {
            singleThreadPoolConfig.setDowngradeMaxPoolSize(downgradeMaxPoolSize);
        }
        singleThreadPoolConfig.setDowngradeKeepAliveTime(downgradeKeepAliveTime);
        singleThreadPoolConfig.setDowngradelevel(downgradelevel);
        return singleThreadPoolConfig;
    }
}
