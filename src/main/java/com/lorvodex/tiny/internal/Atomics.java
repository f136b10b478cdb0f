package com.lorvodex.tiny.internal;

import java.util.concurrent.atomic.AtomicInteger;

public class Atomics {
    public static final Atomics counter = new Atomics();

    public Integer nextValue(AtomicInteger value) {
        return value.incrementAndGet();
    }
}
