// Stand-in for the Xiaomi MiPush SDK, which can't be had here: a push message as the push service delivers it.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;
import java.util.Map;

public class MiPushMessage implements Serializable {
    private final String content;
    private final Map<String, String> extra;
    private final String topic;
    private final String alias;

    public MiPushMessage(String content, Map<String, String> extra, String topic, String alias) {
        this.content = content;
        this.extra = extra;
        this.topic = topic;
        this.alias = alias;
    }

    public String getContent() {
        return content;
    }

    public Map<String, String> getExtra() {
        return extra;
    }

    public String getTopic() {
        return topic;
    }

    public String getAlias() {
        return alias;
    }
}
