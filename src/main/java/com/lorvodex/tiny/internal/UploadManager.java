package com.lorvodex.tiny.internal;

import com.lorvodex.tiny.Tiny;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The host's file uploader and the start times of uploads still pending, keyed by the path's key. */
public class UploadManager {
    public static volatile Tiny.FileUploader uploader;
    public static final Map<Integer, Long> pendingTimes = new ConcurrentHashMap<>();

    public static void finishUpload(String path, Long start, String url, boolean ok) {
        pendingTimes.remove(KeyEncoder.encode(ActivityUtils.toKey(path)));
    }
}
