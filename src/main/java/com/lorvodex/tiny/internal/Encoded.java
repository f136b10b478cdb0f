package com.lorvodex.tiny.internal;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** A string kept encoded in a Scrambled binding: its bytes and key. */
@Retention(RetentionPolicy.RUNTIME)
public @interface Encoded {
    byte[] data();

    byte[] key();
}
