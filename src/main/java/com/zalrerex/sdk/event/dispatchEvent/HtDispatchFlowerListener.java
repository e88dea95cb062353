package com.zalrerex.sdk.event.dispatchEvent;

/**
 * 鲜花分发事件监听接口
 */
public interface HtDispatchFlowerListener extends BasicDispatchListener {
    /**
     * 接收到所剩的鲜花数
     *
     * @param mNum 接收到的鲜花数
     */
    void getFlowerNum(int mNum);

    /**
     * 获取到鲜花总数
     *
     * @param totalFlower 获取到鲜花总数
     */
    void getTotalFlower(int totalFlower);

    /**
     * 送花成功
     */
    void sendSuccess(String nickname, String time, int xid, String role);

    /**
     * 获取到剩余的冷却时间
     *
     * @param cdTime 剩余的冷却时间
     */
    void getFlowerLeftTime(int cdTime);
}
