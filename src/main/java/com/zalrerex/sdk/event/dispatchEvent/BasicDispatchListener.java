package com.zalrerex.sdk.event.dispatchEvent;

/**
 * 事件分发事件监听基础接口
 */
public interface BasicDispatchListener{
}
