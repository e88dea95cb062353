package com.zalrerex.sdk.event.dispatchEvent;

/**
 * 房间人数分发事件监听接口
 */
public interface HtDispatchRoomMemberNumListener extends BasicDispatchListener {
    /**
     * 获取到房间人数
     *
     * @param total 房间人数
     */
    void updateMemberTotal(int total);
}
