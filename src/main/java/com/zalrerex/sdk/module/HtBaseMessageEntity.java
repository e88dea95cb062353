package com.zalrerex.sdk.module;

import com.zalrerex.sdk.data.DisplayableEntity;

/**
 * 白板消息通道消息（聊天）的基类
 */
public abstract class HtBaseMessageEntity implements DisplayableEntity {
}
