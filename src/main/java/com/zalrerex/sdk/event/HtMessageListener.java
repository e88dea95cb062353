package com.zalrerex.sdk.event;

/**
 * 白板某一事件名的消息监听（见SdkApi.on），data为消息的JSON文本
 */
public interface HtMessageListener {
    void onMessage(String data);
}
