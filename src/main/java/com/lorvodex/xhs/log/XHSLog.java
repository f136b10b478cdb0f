/*
 * Wraps XyLog in a static API: `init` passes Builder settings to XyLog. Each `v/d/i/w/e` overload
 * funnels into one private `log` method that folds any throwable into the message before
 * dispatching by level. The zip methods first flush XyLog and resolve the log root from its cache
 * path. A SalvageStrategy then picks which folder and which files go into the archive via a filter
 * given to LogFileUtil.zip. The strategy keeps per-folder remaining counts that the filter
 * consumes during one zip, so its state changes as files are accepted.
 */
package com.lorvodex.xhs.log;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.lorvodex.xhs.log.utils.LogFileUtil;
import com.lorvodex.xhs.log.utils.TimeUtil;
import com.lorvodex.xhs.xylog.LogUtils;
import com.lorvodex.xhs.xylog.XyLog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class XHSLog {

    @Deprecated
    public static void init(Boolean enabled, Application app, Long perFileMaxSize, Boolean showToConsole, LogLevel logLevel) {
        // Fixed values in XyLog.init's argument order, matching the Builder overload: max file
        // count 0, expiry -1, read logcat true, v2 false, mmap page count 0, default reporter,
        // async write off, queue size 256.
        XyLog.Companion.init(enabled, app, perFileMaxSize, 0L, -1L, showToConsole, true, logLevel.toLogLevel(), false, 0, ErrorReporter.Companion.getDEFAULT(), false, 256);
    }

    public static void init(Builder builder) {
        // The day count becomes milliseconds in long arithmetic, e.g. 7 days gives 7*24*60*60*1000
        // = 604,800,000. A negative day count stays negative. Logcat reading is requested only
        // when both readLogcat and isMainProcess are true.
        XyLog.Companion.init(builder.enabled, builder.app, builder.perFileMaxSize, builder.maxFileCount, builder.maxExpiredTime * 24 * 60 * 60 * 1000,
                builder.showToConsole,
                builder.readLogcat && builder.isMainProcess,
                builder.savedLevel.toLogLevel(),
                builder.v2,
                builder.mmapTailBufferPageCount,
                builder.reporter,
                builder.asyncWriteEnable,
                builder.asyncQueueMaxSize);
    }

    public static void reportError(Throwable throwable) {
        // Reports through whatever reporter XyLog currently holds, which init sets from the
        // Builder or the default.
        XyLog.Companion.getReporter().report(throwable);
    }

    /**
     * Overloads without a business type default to APP_LOG; the same pattern repeats for every
     * level below.
     */
    public static void v(String tag, String message) {
        v(BusinessType.APP_LOG, tag, message);
    }

    public static void v(String tag, Throwable throwable) {
        v(BusinessType.APP_LOG, tag, throwable);
    }

    public static void v(String tag, String message, Throwable throwable) {
        v(BusinessType.APP_LOG, tag, message, throwable);
    }

    public static void v(BusinessType businessType, String tag, Throwable throwable) {
        // Throwable-only overloads pass an empty message, so the text written is a newline
        // followed by the stack trace.
        log(businessType, tag, "", throwable, LogLevel.Verbose);
    }

    public static void v(BusinessType businessType, String tag, String message) {
        log(businessType, tag, message, null, LogLevel.Verbose);
    }

    public static void v(BusinessType businessType, String tag, String message, Throwable throwable) {
        log(businessType, tag, message, throwable, LogLevel.Verbose);
    }

    public static void d(String tag, String message) {
        d(BusinessType.APP_LOG, tag, message);
    }

    public static void d(String tag, Throwable throwable) {
        d(BusinessType.APP_LOG, tag, throwable);
    }

    public static void d(String tag, String message, Throwable throwable) {
        d(BusinessType.APP_LOG, tag, message, throwable);
    }

    public static void d(BusinessType businessType, String tag, Throwable throwable) {
        log(businessType, tag, "", throwable, LogLevel.DEBUG);
    }

    public static void d(BusinessType businessType, String tag, String message) {
        log(businessType, tag, message, null, LogLevel.DEBUG);
    }

    public static void d(BusinessType businessType, String tag, String message, Throwable throwable) {
        log(businessType, tag, message, throwable, LogLevel.DEBUG);
    }

    public static void i(String tag, String message) {
        i(BusinessType.APP_LOG, tag, message);
    }

    public static void i(String tag, Throwable throwable) {
        i(BusinessType.APP_LOG, tag, throwable);
    }

    public static void i(String tag, String message, Throwable throwable) {
        i(BusinessType.APP_LOG, tag, message, throwable);
    }

    public static void i(BusinessType businessType, String tag, Throwable throwable) {
        log(businessType, tag, "", throwable, LogLevel.INFO);
    }

    public static void i(BusinessType businessType, String tag, String message) {
        log(businessType, tag, message, null, LogLevel.INFO);
    }

    public static void i(BusinessType businessType, String tag, String message, Throwable throwable) {
        log(businessType, tag, message, throwable, LogLevel.INFO);
    }

    public static void w(String tag, String message) {
        w(BusinessType.APP_LOG, tag, message);
    }

    public static void w(String tag, Throwable throwable) {
        w(BusinessType.APP_LOG, tag, throwable);
    }

    public static void w(String tag, String message, Throwable throwable) {
        w(BusinessType.APP_LOG, tag, message, throwable);
    }

    public static void w(BusinessType businessType, String tag, Throwable throwable) {
        log(businessType, tag, "", throwable, LogLevel.Warn);
    }

    public static void w(BusinessType businessType, String tag, String message) {
        log(businessType, tag, message, null, LogLevel.Warn);
    }

    public static void w(BusinessType businessType, String tag, String message, Throwable throwable) {
        log(businessType, tag, message, throwable, LogLevel.Warn);
    }

    public static void e(String tag, String message) {
        e(BusinessType.APP_LOG, tag, message);
    }

    public static void e(String tag, Throwable throwable) {
        e(BusinessType.APP_LOG, tag, throwable);
    }

    public static void e(String tag, String message, Throwable throwable) {
        e(BusinessType.APP_LOG, tag, message, throwable);
    }

    public static void e(BusinessType businessType, String tag, Throwable throwable) {
        log(businessType, tag, "", throwable, LogLevel.ERROR);
    }

    public static void e(BusinessType businessType, String tag, String message) {
        log(businessType, tag, message, null, LogLevel.ERROR);
    }

    public static void e(BusinessType businessType, String tag, String message, Throwable throwable) {
        log(businessType, tag, message, throwable, LogLevel.ERROR);
    }

    /**
     * A null message becomes "", and a throwable appends "\n" plus its stack trace. A call with
     * neither message nor throwable ends up empty and writes nothing.
     */
    private static void log(BusinessType businessType, String tag, String message, Throwable throwable, LogLevel logLevel) {
        if (message == null) {
            message = "";
        }
        if (throwable != null) {
            message += "\n";
            message += Log.getStackTraceString(throwable);
        }
        if (message.isEmpty()) {
            return;
        }
        // DEBUG has no case of its own and reaches XyLog's debug call through the default branch,
        // as would any other LogLevel constant not listed.
        switch (logLevel) {
            case Verbose:
                XyLog.Companion.v(businessType.getBusinessType(), tag, message);
                break;
            case INFO:
                XyLog.Companion.i(businessType.getBusinessType(), tag, message);
                break;
            case Warn:
                XyLog.Companion.w(businessType.getBusinessType(), tag, message);
                break;
            case ERROR:
                XyLog.Companion.e(businessType.getBusinessType(), tag, message);
                break;
            default:
                XyLog.Companion.d(businessType.getBusinessType(), tag, message);
                break;
        }
    }

    public static void setLogLevelSafely(LogLevel level) {
        // The public LogLevel is converted to XyLog's own level type before being applied.
        XyLog.Companion.setLogLevelSafely(level.toLogLevel());
    }

    public static int getXylogErrorCode() {
        return XyLog.Companion.getXylogErrorCode();
    }

    public static int getSysErrorCode() {
        return XyLog.Companion.getSysErrorCode();
    }

    public static String getCallFrom() {
        return XyLog.Companion.getCallFrom();
    }

    /**
     * The log root directory (in v2, app_xylog_v2/logs, holding one folder per process); empty
     * while logging is not enabled.
     */
    public static String getLogDir(String prefix) {
        // The prefix goes straight to getCachePath; the zip and directory-listing methods in this
        // class call it with "".
        return XyLog.Companion.getCachePath(prefix);
    }

    @Deprecated
    private static File zipLogFile(String prefix) {
        // Flushes before the directory is read, so the archive is built after pending writes are
        // handed to XyLog.
        XyLog.Companion.flush(prefix == null ? "" : prefix);
        File pathFile = new File(XyLog.Companion.getCachePath(""));
        // The parent of the log root is where the "uploaded" output folder lives.
        String cacheFilePath = pathFile.getParent();
        final String logDir = getLogDir(prefix);

        //要上传日志的目录
        File midareOutFile = new File(new File(cacheFilePath, "uploaded"), new File(logDir).getName() + "_" + System.currentTimeMillis() + ".zip");
        String midareRealOutPath = midareOutFile.getAbsolutePath();
        // Accepts every file the zip offers, marks the archive as all-process and asks for zero
        // backups.
        LogFileUtil.zip(logDir, midareRealOutPath, prefix, new LogFileUtil.ZipFilter() {
            @Override
            public boolean zipEnable(File file) {
                return true;
            }

            @Override
            public int zipType() {
                return SalvageStrategy.TYPE_ALL_PROCESS;
            }

            @Override
            public int backupCount() {
                return 0;
            }
        });

        return new File(midareRealOutPath);
    }

    /**
     * zip
     *
     * @param strategy 压缩策略
     */
    public static File zipLogFile(SalvageStrategy strategy) {
        // Empty directory and name make the three-argument overload choose its default output
        // folder and file name.
        return zipLogFile("", "", strategy);
    }

    /**
     * zip
     *
     * @param targetDir zip文件输出目录
     * @param zipName   zip文件名
     * @param strategy  压缩策略
     */
    public static File zipLogFile(String targetDir, String zipName, SalvageStrategy strategy) {

        // Outside v2, or with no strategy, falls back to the all-process private zip; targetDir
        // and zipName are then ignored.
        if (!XyLog.Companion.isV2() || null == strategy) {
            return zipLogFile("");
        }

        XyLog.Companion.flush("");

        File pathFile = new File(XyLog.Companion.getCachePath(""));
        //要上传日志的uploaded目录所在的父目录
        String cacheFilePath = pathFile.getParent();
        // 日志根目录
        String defLogDir = getLogDir("");

        // 要去压缩的日志文件夹
        final String salvageDir = strategy.getLogDir(defLogDir);

        // An empty target falls back to "uploaded" beside the log root, and an empty name to the
        // root folder name plus current millis.
        targetDir = TextUtils.isEmpty(targetDir) ? new File(cacheFilePath, "uploaded").getAbsolutePath() : targetDir;
        zipName = TextUtils.isEmpty(zipName) ? new File(defLogDir).getName() + "_" + System.currentTimeMillis() + ".zip" : zipName;

        String midareRealOutPath = new File(targetDir, zipName).getAbsolutePath();

        LogFileUtil.zip(salvageDir, midareRealOutPath, "", new LogFileUtil.ZipFilter() {
            @Override
            public boolean zipEnable(File file) {

                // Only regular files pass; the filter returns false for every directory.
                if (file.isDirectory()) return false;

                String fileName = file.getName();
                //顺便也要把不符合命名规范的去掉
                final long timeStamp = TimeUtil.getTimeStamp(fileName.substring(0, fileName.lastIndexOf(".")));
                if (timeStamp == -1) {
                    //非法命名文件不压缩
                    return false;
                }

                // isAvailCount runs first because it seeds the folder's counter. The counter drops
                // only for accepted files, so each parent folder yields at most maxFileCount files
                // not newer than anchor, chosen in the order LogFileUtil visits them.
                if (strategy.isValidFile(timeStamp) && strategy.isAvailCount(file.getParent())) {
                    strategy.decrementMaxFileCount(file.getParent());
                    // Each accepted file is itself logged at debug level under APP_LOG through
                    // this class.
                    d("LogFileUtilZip", file + " is Salvaged ");
                    return true;
                }

                return false;
            }

            @Override
            public int zipType() {
                return strategy.type;
            }

            @Override
            public int backupCount() {
                // A negative backupCount is passed on as 0.
                return strategy.backupCount < 0 ? 0 : strategy.backupCount;
            }
        });

        return new File(midareRealOutPath);
    }

    /**
     * Result of getCurrentProcessDirFileNameList. The defaults (empty name, null list, -1 times)
     * remain when no process name is known or an exception occurs.
     */
    public static class LogDirInfo {
        /**
         * 进程名
         */
        public String processName = "";

        /**
         * 日志文件名对应的时间戳
         */
        public List<Long> fileNameList = null;

        /**
         * 日志文件名最早的时间
         */
        public long startTime = -1L;

        /**
         * 结束时间（找到日志时为当前时间）
         */
        public long endTime = -1L;
    }

    /**
     * 获取当前进程日志目录下的日志文件信息
     */
    public static LogDirInfo getCurrentProcessDirFileNameList(String defProcessName) {
        // Fields are written only after the scan finishes, so an exception leaves the returned
        // object at its defaults.
        LogDirInfo info = new LogDirInfo();
        try {
            String processName = LogUtils.INSTANCE.getProcessName();
            if (TextUtils.isEmpty(processName)) {
                processName = defProcessName;
            }

            if (TextUtils.isEmpty(processName)) {
                return info;
            }

            long start = -1;
            long end = System.currentTimeMillis();

            List<Long> nameMap = new ArrayList<>();
            // Same sanitizing as SalvageStrategy.getLogDir, e.g. "com.app:push" becomes
            // "com_app_push", so both address the same folder.
            String pPath = processName.replace(':', '_').replace('.', '_');
            String path = getLogDir("") + "/" + pPath;
            File dir = new File(path);
            if (dir.exists() && dir.isDirectory()) {
                File[] files = dir.listFiles();
                for (File file : files) {
                    // Only ".log" files whose names parse to a timestamp are counted; other files
                    // are skipped silently.
                    if (file.isFile() && file.getName().endsWith(".log")) {
                        String fileName = file.getName();
                        long l = TimeUtil.getTimeStamp(fileName.substring(0, fileName.lastIndexOf(".")));
                        if (l != -1) {
                            // Keeps the smallest timestamp seen; start < 0 means none has been
                            // recorded yet.
                            if (l < start || start < 0)
                                start = l;
                            nameMap.add(l);
                        }
                    }
                }
            }

            info.fileNameList = nameMap;
            // Stores the sanitized folder name, not the raw process name.
            info.processName = pPath;
            info.startTime = start;
            // endTime is the current time only when at least one valid file was found; otherwise
            // it mirrors startTime at -1.
            info.endTime = (start < 0 ? start : end);

            return info;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return info;
    }

    /**
     * Selects files for the v2 zip: which folder, an upper time bound and a per-folder file cap.
     * The cap counters live in this instance and are never cleared, so reusing one strategy across
     * zips continues from the remaining counts.
     */
    public static class SalvageStrategy {

        /**
         * 压缩所有进程的日志目录
         */
        public final static int TYPE_ALL_PROCESS = -2;
        /**
         * With this type, getLogDir uses the process field, falling back to the current process
         * when that field is empty.
         */
        public final static int TYPE_SPECIFIED_PROCESS = -1;
        /**
         * 压缩当前进程的日志目录
         */
        public final static int TYPE_DEFAULT = 0;

        @Deprecated
        private int deadLine = -1;

        /**
         * 拿什么区间内的 log（结束时间）
         */
        public long anchor = -1;
        public static final int IGNORE = -1;
        public static final int MAX_COUNT = 20;

        /**
         * Always held in 0..20 by setMaxFileCount.
         */
        private int maxFileCount;

        public int backupCount;

        public String process;

        public int type = TYPE_DEFAULT;

        /**
         * Remaining slots per parent directory path, seeded from maxFileCount on first query.
         */
        private HashMap<String, Integer> dirAvailCount = new HashMap<>();

        public SalvageStrategy() {
            setMaxFileCount(MAX_COUNT);
            anchor = -1;
        }

        /**
         * Out-of-range values are replaced by 20, e.g. 25 -> 20 and -3 -> 20. 0 is kept, and then
         * no file passes isAvailCount.
         */
        public void setMaxFileCount(int count) {
            this.maxFileCount = count;
            if (maxFileCount > 20 || maxFileCount < 0) {
                this.maxFileCount = 20;
            }
        }

        /**
         * Example: default type in process "com.app:push" returns prefix + "/com_app_push"; the
         * all-process type returns prefix unchanged.
         */
        public String getLogDir(String prefix) {
            if (type == TYPE_ALL_PROCESS) {
                return prefix;
            } else {
                final String pName;
                if (type == TYPE_SPECIFIED_PROCESS && !TextUtils.isEmpty(process)) {
                    pName = process;
                } else {
                    pName = LogUtils.INSTANCE.getProcessName();
                }
                String pPath = pName.replace(':', '_').replace('.', '_');
                return prefix + "/" + pPath;
            }
        }

        public boolean isValidFile(long timestamp) {
            // The bound is inclusive: a file stamped exactly at anchor is kept.
            return anchor == -1 || (anchor >= timestamp);
        }

        /**
         * The first call for a directory stores maxFileCount for it; later calls only read the
         * remaining count.
         */
        public boolean isAvailCount(String prefix) {
            if (maxFileCount == -1) {
                return true;
            }

            if (!dirAvailCount.containsKey(prefix)) {
                dirAvailCount.put(prefix, maxFileCount);
            }

            int l = dirAvailCount.get(prefix) == null ? 0 : dirAvailCount.get(prefix);
            return l > 0;
        }

        /**
         * Only decrements a directory already seeded by isAvailCount; unseeded directories are
         * left untouched.
         */
        public void decrementMaxFileCount(String prefix) {
            if (maxFileCount == -1) return;
            if (dirAvailCount.containsKey(prefix)) {
                int l = dirAvailCount.get(prefix) == null ? 0 : dirAvailCount.get(prefix);
                dirAvailCount.put(prefix, --l);
            }
        }

        @Override
        public String toString() {
            return "SalvageStrategy{" +
                    "deadLine=" + deadLine +
                    ", anchor=" + anchor +
                    ", maxFileCount=" + maxFileCount +
                    ", backupCount=" + backupCount +
                    ", process='" + process + '\'' +
                    ", type=" + type +
                    '}';
        }
    }

    /**
     * Collects init settings. enabled has no default and stays null unless setEnabled or
     * getDefault sets it.
     */
    public static class Builder {
        private Application app;
        private Boolean enabled;
        /**
         * 1024 * 1024 = 1,048,576 bytes per file by default.
         */
        private Long perFileMaxSize = 1024 * 1024L;
        private Long maxFileCount = 10L;
        /**
         * Days, converted to milliseconds in init.
         */
        private Long maxExpiredTime = -1L;  //日志文件过期时间,单位天

        private Boolean showToConsole = false;
        private Boolean readLogcat = false;
        private LogLevel savedLevel = LogLevel.Verbose;
        /**
         * Defaults to true, so setReadLogcat(true) alone enables logcat reading unless
         * setMainProcess(false) is also called.
         */
        private Boolean isMainProcess = true;

        private Boolean v2 = true;
        private Integer mmapTailBufferPageCount = 0;// 快速缓存空间内存页数
        private ErrorReporter reporter = ErrorReporter.Companion.getDEFAULT();

        private Boolean asyncWriteEnable = true;
        private Integer asyncQueueMaxSize = 256;

        /**
         * Shortcut for newBuilder(app).setEnabled(enabled), with every other field at its default.
         */
        public static Builder getDefault(Application application, boolean enabled) {
            return (Builder.newBuilder(application)).setEnabled(enabled);
        }

        public static Builder newBuilder(Application application) {
            return new Builder(application);
        }

        private Builder(Application application) {
            this.app = application;
        }

        /**
         * 是否启用XY-Log
         */
        public Builder setEnabled(Boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        /**
         * 每个文件的最大容量,默认为1MB
         */
        public Builder setPerFileMaxSize(Long perFileMaxSize) {
            this.perFileMaxSize = perFileMaxSize;
            return this;
        }

        /**
         * 最多保留的日志文件个数,默认为10个
         */
        public Builder setMaxFileCount(Long maxFileCount) {
            this.maxFileCount = maxFileCount;
            return this;
        }

        /**
         * 日志文件最长过期时间 单位天
         */
        public Builder setMaxExpiredTime(Long maxExpiredTime) {
            this.maxExpiredTime = maxExpiredTime;
            return this;
        }

        /**
         * 是否显示到控制台
         */
        public Builder setShowToConsole(Boolean showToConsole) {
            this.showToConsole = showToConsole;
            return this;
        }

        /**
         * 保存日志到文件的最低级别,默认为LogLevel.Verbose
         */
        public Builder setSavedLevel(LogLevel level) {
            this.savedLevel = level;
            return this;
        }

        /**
         * 是否由我们的代码来接管Logcat的日志，默认为false;只在主进程有效
         */
        public Builder setReadLogcat(Boolean readLogcat) {
            this.readLogcat = readLogcat;
            return this;
        }

        /**
         * 标记当前初始化代码是否在主进程执行
         */
        public Builder setMainProcess(Boolean mainProcess) {
            isMainProcess = mainProcess;
            return this;
        }

        public Builder setV2(Boolean v2) {
            this.v2 = v2;
            return this;
        }

        public Builder setMmapTailBufferPageCount(Integer pageCount) {
            this.mmapTailBufferPageCount = pageCount;
            return this;
        }

        public Builder setErrorReporter(ErrorReporter reporter) {
            // A null reporter is ignored and the current one, initially the default, is kept.
            if (reporter != null) {
                this.reporter = reporter;
            }
            return this;
        }

        /**
         * 是否使用异步写入，默认开启
         */
        public Builder setAsyncWriteEnable(Boolean enable) {
            asyncWriteEnable = enable;
            return this;
        }

        /**
         * xylog 日志缓存队列大小，默认为256
         */
        public Builder setAsyncQueueMaxSize(Integer queueSize) {
            asyncQueueMaxSize = queueSize;
            return this;
        }

    }
}
