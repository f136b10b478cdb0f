package com.lorvodex.thread_lib.utils;

public class ObjectChecker {
    private ObjectChecker() {
    }

    // 单例模式：静态内部类
    public static ObjectChecker instance() {
        return InstanceHolder.INSTANCE;
    }

    private static final class InstanceHolder {
        private static final ObjectChecker INSTANCE = new ObjectChecker();
    }

    // 检查对象是否为null，如果为null，则抛出异常
    public void checkNotNull(Object obj) {
        if (obj == null) {
            throw new RuntimeException("in checkNotNull, obj is null");
        }
    }

    // 检查对象是否为null或空字符串，如果是，则抛出异常
    public void checkNotNullAndEmpty(Object obj) {
        if (obj == null) {
            throw new RuntimeException("in checkNotNullAndEmpty, obj is null");
        }
        if (obj instanceof String) {
            String str = (String) obj;
            if (str.trim().equals("")) {
                throw new RuntimeException("in checkNotNullAndEmpty, obj is empty str");
            }
        }
    }
}
