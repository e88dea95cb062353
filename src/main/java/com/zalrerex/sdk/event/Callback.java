package com.zalrerex.sdk.event;

/**
 * 发给白板的消息的回复：成功（回复的JSON文本）或失败（原因）
 */
public interface Callback {
    void success(String data);

    void failed(String msg);
}
