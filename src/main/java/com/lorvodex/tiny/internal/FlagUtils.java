package com.lorvodex.tiny.internal;

import java.util.concurrent.atomic.AtomicBoolean;

public class FlagUtils {
    public static final FieldLookup<Boolean> compareAndSet =
            (flag, args) -> ((AtomicBoolean) flag).compareAndSet((Boolean) args[0], (Boolean) args[1]);

    public static void set(AtomicBoolean flag, boolean value) {
        flag.set(value);
    }
}
