package com.lorvodex.tiny.internal;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Names, encoded, the owner and signature of the method that StaticFieldInjector would bind to a static handle field. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Scrambled {
    Encoded owner();

    Encoded[] signature();

    boolean enabled();
}
