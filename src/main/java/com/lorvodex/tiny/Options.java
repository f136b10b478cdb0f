package com.lorvodex.tiny;

import java.util.Objects;

public class Options {
    public final String appId;
    public final String channel;
    public final ExtraInfoProvider extraInfoProvider;
    public final Tiny.FileUploader fileUploader;
    public final int exceptionCatchFlag;
    public final boolean isMainProcess;
    public final boolean recordUnidbg;
    public final boolean preInstall;
    public final float threadSleepSeconds;
    public final boolean useReflectCache;
    public final boolean antiHookCrash;
    public final HostProvider hostProvider;
    public final boolean launchVmp;
    public final boolean commonExp;
    public final boolean wasmWhitelist;
    public final boolean commonExp2;
    public final boolean screenObserver;
    public final boolean inChina;
    public final float delayTest;
    public final boolean enableMMKV;
    public final float delayGid;
    public final boolean removePreSign;
    public final String host;
    public final long cloudProjectNumber;

    public Options(String appId, String channel, ExtraInfoProvider extraInfoProvider, Tiny.FileUploader fileUploader, int exceptionCatchFlag, boolean isMainProcess, boolean recordUnidbg, boolean preInstall, float threadSleepSeconds, boolean useReflectCache, boolean antiHookCrash, HostProvider hostProvider, boolean launchVmp, boolean commonExp, boolean wasmWhitelist, boolean commonExp2, boolean screenObserver, boolean inChina, float delayTest, boolean enableMMKV, float delayGid, boolean removePreSign, String host, long cloudProjectNumber) {
        this.appId = appId;
        this.channel = channel;
        this.extraInfoProvider = extraInfoProvider;
        this.fileUploader = fileUploader;
        this.exceptionCatchFlag = exceptionCatchFlag;
        this.isMainProcess = isMainProcess;
        this.recordUnidbg = recordUnidbg;
        this.preInstall = preInstall;
        this.threadSleepSeconds = threadSleepSeconds;
        this.useReflectCache = useReflectCache;
        this.antiHookCrash = antiHookCrash;
        this.hostProvider = hostProvider;
        this.launchVmp = launchVmp;
        this.commonExp = commonExp;
        this.wasmWhitelist = wasmWhitelist;
        this.commonExp2 = commonExp2;
        this.screenObserver = screenObserver;
        this.inChina = inChina;
        this.delayTest = delayTest;
        this.enableMMKV = enableMMKV;
        this.delayGid = delayGid;
        this.removePreSign = removePreSign;
        this.host = host;
        this.cloudProjectNumber = cloudProjectNumber;
    }

    public ExtraInfoProvider getExtraInfoProvider() {
        return extraInfoProvider;
    }

    public static class Builder {
        public String appId;
        public String channel;
        public ExtraInfoProvider extraInfoProvider;
        public Tiny.FileUploader fileUploader;
        public int exceptionCatchFlag = 0;
        public boolean isMainProcess = true;
        public boolean recordUnidbg = false;
        public boolean preInstall = false;
        public float threadSleepSeconds = 0.5f;
        public boolean useReflectCache = true;
        public boolean antiHookCrash = true;
        public boolean launchVmp = false;
        public boolean commonExp = false;
        public boolean wasmWhitelist = true;
        public boolean commonExp2 = false;
        public boolean screenObserver = true;
        public boolean inChina = true;
        public float delayTest = 0.0f;
        public boolean enableMMKV = false;
        public float delayGid = 0.0f;
        public boolean removePreSign = false;
        public String host = null;
        public long cloudProjectNumber = 0;
        public HostProvider hostProvider = null;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder host(String host) {
            this.host = host;
            return this;
        }

        public Builder channel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder extraInfoProvider(ExtraInfoProvider extraInfoProvider) {
            this.extraInfoProvider = extraInfoProvider;
            return this;
        }

        public Builder fileUploader(Tiny.FileUploader fileUploader) {
            this.fileUploader = fileUploader;
            return this;
        }

        public Builder exceptionCatchFlag(int exceptionCatchFlag) {
            this.exceptionCatchFlag = exceptionCatchFlag;
            return this;
        }

        public Builder isMainProcess(boolean isMainProcess) {
            this.isMainProcess = isMainProcess;
            return this;
        }

        public Builder threadSleepSeconds(float threadSleepSeconds) {
            this.threadSleepSeconds = threadSleepSeconds;
            return this;
        }

        public Builder recordUnidbg(boolean recordUnidbg) {
            this.recordUnidbg = recordUnidbg;
            return this;
        }

        public Builder cloudProjectNumber(long cloudProjectNumber) {
            this.cloudProjectNumber = cloudProjectNumber;
            return this;
        }

        public Builder preInstall(boolean preInstall) {
            this.preInstall = preInstall;
            return this;
        }

        public Builder useReflectCache(boolean useReflectCache) {
            this.useReflectCache = useReflectCache;
            return this;
        }

        public Builder antiHookCrash(boolean antiHookCrash) {
            this.antiHookCrash = antiHookCrash;
            return this;
        }

        public Builder hostProvider(HostProvider hostProvider) {
            this.hostProvider = hostProvider;
            return this;
        }

        public Builder launchVmp(boolean launchVmp) {
            this.launchVmp = launchVmp;
            return this;
        }

        public Builder commonExp(boolean commonExp) {
            this.commonExp = commonExp;
            return this;
        }

        public Builder wasmWhitelist(boolean wasmWhitelist) {
            this.wasmWhitelist = wasmWhitelist;
            return this;
        }

        public Builder commonExp2(boolean commonExp2) {
            this.commonExp2 = commonExp2;
            return this;
        }

        public Builder screenObserver(boolean value) {
            this.screenObserver = value;
            return this;
        }

        public Builder inChina(boolean value) {
            this.inChina = value;
            return this;
        }

        public Builder delayTest(float delayTest) {
            this.delayTest = delayTest;
            return this;
        }

        public Builder enableMMKV(boolean value) {
            this.enableMMKV = value;
            return this;
        }

        public Builder delayGid(float value) {
            this.delayGid = value;
            return this;
        }

        public Builder removePreSign(boolean value) {
            this.removePreSign = value;
            return this;
        }

        public Options build() {
            Objects.requireNonNull(this.appId);
            Objects.requireNonNull(this.hostProvider);
            return new Options(
                    this.appId,
                    this.channel,
                    this.extraInfoProvider,
                    this.fileUploader,
                    this.exceptionCatchFlag,
                    this.isMainProcess,
                    this.recordUnidbg,
                    this.preInstall,
                    this.threadSleepSeconds,
                    this.useReflectCache,
                    this.antiHookCrash,
                    this.hostProvider,
                    this.launchVmp,
                    this.commonExp,
                    this.wasmWhitelist,
                    this.commonExp2,
                    this.screenObserver,
                    this.inChina,
                    this.delayTest,
                    this.enableMMKV,
                    this.delayGid,
                    this.removePreSign,
                    this.host,
                    this.cloudProjectNumber
            );
        }
    }
}
