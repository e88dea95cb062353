package com.zalrerex.sdk.event.dispatchEvent;

import com.zalrerex.sdk.module.livein.ChatEntity;

/**
 * 聊天信息分发事件监听接口
 */
public interface HtDispatchChatMessageListener extends BasicDispatchListener {
    /**
     * 接收到聊天信息
     *
     * @param msg 聊天信息
     */
    void receiveChatMessage(ChatEntity msg);
}
