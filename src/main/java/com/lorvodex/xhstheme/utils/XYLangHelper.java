package com.lorvodex.xhstheme.utils;

public class XYLangHelper {
    private XYLangHelper() {
    }

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
