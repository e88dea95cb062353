/* Stand-in for the Meiqia SDK's MQMessage: one text message of the conversation. */
package com.meiqia.core.bean;

public class MQMessage {
    public static final String TYPE_FROM_CLIENT = "client";

    private final String content;
    private final String fromType;
    private boolean isRead;

    public MQMessage(String content, String fromType, boolean isRead) {
        this.content = content;
        this.fromType = fromType;
        this.isRead = isRead;
    }

    public String getContent() {
        return content;
    }

    public String getFromType() {
        return fromType;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }
}
