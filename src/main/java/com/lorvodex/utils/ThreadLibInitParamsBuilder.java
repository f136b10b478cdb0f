package com.lorvodex.utils;

import com.lorvodex.thread_lib.apm.ThreadLibCallback;
import com.lorvodex.thread_lib.utils.CustomLog;
import com.lorvodex.thread_lib.utils.ObjectChecker;

/**
 * Fluent builder. instance() returns a new builder every time, so settings never carry over from
 * one build to the next.
 */
public final class ThreadLibInitParamsBuilder {

    private int configFlag;
    private int expFlag;
    private String mainActivityFullName;

    private ThreadLibCallback callback;

    private boolean isDebugMode;

    private boolean isDebugApp;

    private int coldStartDuration;

    private CustomLog logImpl;

    private boolean expOptCallback;

    private ThreadLibInitParamsBuilder() {
    }

    public static ThreadLibInitParamsBuilder instance() {
        return new ThreadLibInitParamsBuilder();
    }

    public ThreadLibInitParamsBuilder withConfigFlag(int configFlag) {
        this.configFlag = configFlag;
        return this;
    }

    public ThreadLibInitParamsBuilder withExpFlag(int expFlag) {
        this.expFlag = expFlag;
        return this;
    }

    public ThreadLibInitParamsBuilder withExpOptCallbackFlag(boolean enable) {
        this.expOptCallback = enable;
        return this;
    }

    public ThreadLibInitParamsBuilder withMainActivityFullName(String mainActivityFullName) {
        this.mainActivityFullName = mainActivityFullName;
        return this;
    }

    public ThreadLibInitParamsBuilder withCallback(ThreadLibCallback callback) {
        this.callback = callback;
        return this;
    }

    public ThreadLibInitParamsBuilder withLogImpl(CustomLog logImpl) {
        this.logImpl = logImpl;
        return this;
    }

    public ThreadLibInitParamsBuilder withColdStartDuration(int duration) {
        this.coldStartDuration = duration;
        return this;
    }

    public ThreadLibInitParamsBuilder withIsDebugMode(boolean isDebugMode) {
        this.isDebugMode = isDebugMode;
        return this;
    }

    public ThreadLibInitParamsBuilder withIsDebugApp(boolean isDebugApp) {
        this.isDebugApp = isDebugApp;
        return this;
    }

    /**
     * mainActivityFullName is the only required value. It is checked before any params object is
     * made. Ints and booleans left unset pass through as 0 and false.
     */
    public ThreadLibInitParams build() {
        ObjectChecker.instance().checkNotNullAndEmpty(mainActivityFullName);
        ThreadLibInitParams params = new ThreadLibInitParams();
        params.setConfigFlag(configFlag);
        params.setExpFlag(expFlag);
        params.setMainActivityFullName(mainActivityFullName);
        params.setDebugApp(isDebugApp);
        params.setDebugMode(isDebugMode);
        params.setExpOptCallback(expOptCallback);
        // Callback and log implementation are copied only when non-null. Cold-start duration is
        // copied only when positive, so 0 or a negative value keeps what ThreadLibInitParams holds
        // by default.
        if (callback != null) {
            params.setCallback(callback);
        }
        if (logImpl != null) {
            params.setLogImpl(logImpl);
        }
        if (coldStartDuration > 0) {
            params.setColdStartDuration(coldStartDuration);
        }
        return params;
    }
}
