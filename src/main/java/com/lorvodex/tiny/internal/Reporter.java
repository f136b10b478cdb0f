package com.lorvodex.tiny.internal;

/** Where NetworkProbe hands the DNS servers it found; nothing takes them up here. */
public class Reporter {
    public static final StaticHandle<Object> instance = args -> null;
}
