package com.zalrerex.sdk.event.dispatchEvent;

import com.zalrerex.sdk.module.RollEntity;

/**
 * 滚动公告分发事件监听接口
 */
public interface HtDispatchRollAnnounceListener extends BasicDispatchListener {
    /**
     * 接收到滚动公告信息
     *
     * @param roll 接收到滚动公告信息
     */
    void receiveRollAnnounce(RollEntity roll);
}
