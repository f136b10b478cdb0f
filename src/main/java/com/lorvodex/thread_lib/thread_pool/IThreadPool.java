package com.lorvodex.thread_lib.thread_pool;

import com.lorvodex.thread_lib.callback.ExceptionHandler;
import com.lorvodex.thread_lib.config.DowngradeWaterLevel;
import com.lorvodex.thread_lib.config.SingleThreadPoolConfig;
import com.lorvodex.thread_lib.reject_policy.RejectTaskListener;

/**
 * What the library reads from and sets on each of its pools (LightThreadPoolExecutor and
 * LightScheduledThreadPoolExecutor). A Java interface, so that Kotlin callers may use both the
 * getter and the property form.
 */
public interface IThreadPool {
    int getTotalTaskNum();
    int getTotalFinishedTaskCount();
    int getLargestPoolSize();
    int getPoolSize();
    int getAverageInQueueDuration();
    int getAverageInQueueDurationForAllTask();
    int getLastestAverageInQueueDuration();
    int getLastestAverageExeTime();
    int getLatelyLongQueuedTaskNum();
    int getQueuedTaskNum();
    int getLongQueuedTaskNum();
    int getVeryLongQueuedTaskNum();
    int getLargestInQueueDuration();
    int getAbortTaskNum();
    int getMaxQueueSize();
    int getQueueSize();
    int getLargestQueueSize();
    int getAverageExeTime();
    int getExecutingTaskNum();
    int getCanceledTaskNum();
    float getQueuedRatio();
    float getLongQueuedRatio();
    float getVeryLongQueuedRatio();
    float getLongTaskRatio();

    String getThreadPoolName();
    String getTaskName(Object task);
    boolean remove(Runnable task);

    void applyThreadPoolConfigAfterColdStart();
    void applyThreadPoolConfigWhenColdStart();
    void setThreadPoolConfigWhenCreateThreadPool(SingleThreadPoolConfig singleThreadPoolConfig);
    /** Stores the new parameters; applyThreadPoolConfigWhenColdStart applies them. */
    void updateThreadPoolConfig(SingleThreadPoolConfig singleThreadPoolConfig);
    void applyThreadPoolCoreSizeWhenThreadIncrease();
    void setThreadPoolCoreSizeWhenThreadIncrease(int corePoolSize, int maxPoolSize, long keepAliveTimeSeconds, DowngradeWaterLevel waterLevel);
    void resumeThreadPoolCoreSizeWhenThreadIncrease();
    SingleThreadPoolConfig getThreadPoolConfig();

    void setExceptionHandler(ExceptionHandler exceptionHandler);
    ExceptionHandler getExceptionHandler();
    void setRejectTaskListener(RejectTaskListener rejectTaskListener);
    RejectTaskListener getRejectTaskListener();
    void enableMonitorTask();
    void notifyTaskRejected(String taskName, int taskId);

    /** Only pools with the idle-thread shortcut (LightThreadPoolExecutor) read the disabled set. */
    default void setThreadCreationOpt() {
    }
}
