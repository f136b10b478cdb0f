package com.lorvodex.tiny.internal;

public enum RecordKind {
    TIMED
}
