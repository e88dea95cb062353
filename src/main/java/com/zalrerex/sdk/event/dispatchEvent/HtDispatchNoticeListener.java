package com.zalrerex.sdk.event.dispatchEvent;

import com.zalrerex.sdk.module.NoticeEntity;

/**
 * 公告分发事件监听接口
 */
public interface HtDispatchNoticeListener extends BasicDispatchListener {
    /**
     * 接收到公告信息
     *
     * @param notice 接收到公告信息
     */
    void receiveNotice(NoticeEntity notice);
}
