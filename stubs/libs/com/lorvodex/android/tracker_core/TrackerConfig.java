// Stand-in for the TrackerLite SDK's configuration, which can't be had here (not public): the fields the app sets, and the context callback it supplies.
package com.lorvodex.android.tracker_core;

public final class TrackerConfig {
    public enum AppMode { FOREGROUND, BACKGROUND, UNKNOWN }

    public enum NetworkType { WIFI, MOBILE, UNKNOWN }

    /** Context the SDK asks for at event time. */
    public interface IConfig {
        String getSessionId();

        String getLaunchId();

        String getUserId();

        String getUserGroupId();

        String getISPName();

        AppMode getAppMode();

        NetworkType getNetworkType();
    }

    public final int appIdBiz;
    public final int appVersionCode;
    public final String appVersionName;
    public final String channel;
    public final String deviceId;
    public final IConfig config;

    private TrackerConfig(Builder b) {
        appIdBiz = b.appIdBiz;
        appVersionCode = b.appVersionCode;
        appVersionName = b.appVersionName;
        channel = b.channel;
        deviceId = b.deviceId;
        config = b.config;
    }

    public static final class Builder {
        private int appIdBiz;
        private int appVersionCode;
        private String appVersionName;
        private String channel;
        private String deviceId;
        private IConfig config;

        public static Builder newBuilder() {
            return new Builder();
        }

        public Builder withAppIdBiz(int value) { appIdBiz = value; return this; }

        public Builder withAppVersionCode(int value) { appVersionCode = value; return this; }

        public Builder withOsVersionCode(int value) { return this; }

        public Builder withAppVersionName(String value) { appVersionName = value; return this; }

        public Builder withAppAbi(String value) { return this; }

        public Builder withDeviceAbi(String value) { return this; }

        public Builder withBrand(String value) { return this; }

        public Builder withModel(String value) { return this; }

        public Builder withChannel(String value) { channel = value; return this; }

        public Builder withDeviceId(String value) { deviceId = value; return this; }

        public Builder withOsVersionName(String value) { return this; }

        public Builder withConfig(IConfig value) { config = value; return this; }

        TrackerConfig build() {
            if (appIdBiz <= 0) {
                throw new IllegalArgumentException("appIdBiz is required");
            }
            return new TrackerConfig(this);
        }
    }
}
