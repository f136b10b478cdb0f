package com.lorvodex.tiny.internal;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Names the method that HandleBinder binds to a static handle field: method name and parameter types, encoded. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ReflectBinding {
    EncodedString name();

    EncodedString[] params();

    boolean optional() default false;
}
