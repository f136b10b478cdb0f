package com.lorvodex.thread_lib.utils;

import android.util.Log;

import java.util.Map;
import java.util.Set;

public class InnerThreadUtils {
    private static final String TAG = "robin";

    // 打印所有线程
    public static void printThread() {
        Map<Thread, StackTraceElement[]> threadMap = Thread.getAllStackTraces();
        Set<Thread> keys = threadMap.keySet();
        for (Thread key : keys) {
            StackTraceElement[] value = threadMap.get(key);
            Log.d(TAG, "---- print thread: " + key.getName() + ", key.getId() = " + key.getId());
        }
    }
}
