package com.zalrerex.sdk.event.dispatchEvent;

import com.zalrerex.sdk.event.HtLotteryListener;
import com.zalrerex.sdk.event.HtVoteListener;

/**
 * 事件分发事件监听汇总接口
 */
public interface HtDispatchMessageListener extends HtLotteryListener, HtVoteListener, HtDispatchChatMessageListener, HtDispatchFlowerListener
        , HtDispatchNoticeListener, HtDispatchQuestionListener, HtDispatchRollAnnounceListener, HtDispatchRoomMemberNumListener {
}
