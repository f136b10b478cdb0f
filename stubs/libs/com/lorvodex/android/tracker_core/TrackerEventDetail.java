// Stand-in for the TrackerLite SDK's event, which can't be had here (not public): the point id, biz fields and typed data the app sets.
package com.lorvodex.android.tracker_core;

import java.util.LinkedHashMap;
import java.util.Map;

public final class TrackerEventDetail {
    public enum BizAction { UNKNOWN, IMPRESSION, CLICK }

    public final int pointId;
    public final String bizPageName;
    public final String bizModule;
    public final BizAction bizAction;
    public final Map<String, Object> data;

    private TrackerEventDetail(Builder b) {
        pointId = b.pointId;
        bizPageName = b.bizPageName;
        bizModule = b.bizModule;
        bizAction = b.bizAction;
        data = new LinkedHashMap<>(b.data);
    }

    public static final class Builder {
        private int pointId;
        private String bizPageName;
        private String bizModule;
        private BizAction bizAction = BizAction.UNKNOWN;
        private final Map<String, Object> data = new LinkedHashMap<>();

        public static Builder newBuilder() {
            return new Builder();
        }

        public Builder withPointId(int value) { pointId = value; return this; }

        public Builder withBizPageName(String value) { bizPageName = value; return this; }

        public Builder withBizModule(String value) { bizModule = value; return this; }

        public Builder withBizAction(BizAction value) { bizAction = value; return this; }

        public Builder withDataString(String key, String value) { data.put(key, value); return this; }

        public Builder withDataBoolean(String key, boolean value) { data.put(key, value); return this; }

        public Builder withDataInt(String key, int value) { data.put(key, value); return this; }

        public Builder withDataLong(String key, long value) { data.put(key, value); return this; }

        public Builder withDataFloat(String key, float value) { data.put(key, value); return this; }

        public Builder withDataDouble(String key, double value) { data.put(key, value); return this; }

        public TrackerEventDetail build() {
            if (pointId <= 0) {
                throw new IllegalArgumentException("pointId is required");
            }
            return new TrackerEventDetail(this);
        }
    }
}
