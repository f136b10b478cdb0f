package com.lorvodex.tiny.internal;

public class CommonExpFlags {
    public static volatile boolean commonExp;
}
