package com.lorvodex.tiny.internal;

/** The sensor sampler's wait state: a lock, whether it is ready, and whether its next wait is skipped. */
public class SensorSampler {
    public static final SensorSampler INSTANCE = new SensorSampler();

    public final Object stateLock = new Object();
    public boolean ready;
    public boolean skipNextWait;
}
