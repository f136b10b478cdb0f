package com.lorvodex.tiny.internal;

import java.util.Objects;

public class ObjectsAccessor {
    public static final StaticHandle<Integer> hashHandle = args -> Objects.hash((Object[]) args[0]);
}
