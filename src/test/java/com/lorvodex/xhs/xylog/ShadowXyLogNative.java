// Stand-in for the native xylog library (libxylog.so, per-process mmap log files), which can't be had here: under Robolectric it takes XyLog's native calls and appends each line to one plain file per start, <root>/<yyyy-MM-dd-HH-mm-ss.SSS>.log, named as XHSLog's zip filter expects.
package com.lorvodex.xhs.xylog;

import com.lorvodex.xhs.log.utils.TimeUtil;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

@Implements(value = XyLog.class, isInAndroidSdk = false)
public class ShadowXyLogNative {
    private static File logFile;

    @Implementation
    protected static void nativeInitV2(String rootPath, long maxSizePerFile, long maxFileCount, long maxExpiredTime,
                                       boolean debug, int savedLogLevel, int mmapTailBufferPageCount,
                                       boolean asyncWriteEnable, int asyncQueueMaxSize) {
        logFile = new File(rootPath, TimeUtil.formatTimeStamp(System.currentTimeMillis()) + ".log");
    }

    @Implementation
    protected static void nativeLog(String pname, String tid, String tname, int level, String business,
                                    String tag, String content) throws IOException {
        try (FileWriter out = new FileWriter(logFile, true)) {
            out.write(pname + " " + tid + " " + tname + " " + level + " " + business + " " + tag + " " + content + "\n");
        }
    }

    @Implementation
    protected static void nativeFlush(String business) {
    }
}
