// Stand-in for a Xiaomi push message (made by PushMessageReceiver from a broadcast's extras).
package com.xiaomi.mipush.sdk;

public class MiPushMessage {
    private final String topic;
    private final String alias;
    private final String content;

    MiPushMessage(String topic, String alias, String content) {
        this.topic = topic;
        this.alias = alias;
        this.content = content;
    }

    public String getTopic() { return topic; }
    public String getAlias() { return alias; }
    public String getContent() { return content; }
}
