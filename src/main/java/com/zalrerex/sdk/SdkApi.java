package com.zalrerex.sdk;

import com.zalrerex.sdk.event.Callback;
import com.zalrerex.sdk.event.HtLotteryListener;
import com.zalrerex.sdk.event.HtMessageListener;
import com.zalrerex.sdk.event.HtVoteListener;
import com.zalrerex.sdk.event.LiveInListener;
import com.zalrerex.sdk.event.OnGetNetworkChoicesListener;
import com.zalrerex.sdk.event.OnSwitchLiveNetListener;
import com.zalrerex.sdk.event.VideoConnectListener;
import com.zalrerex.sdk.event.dispatchEvent.HtDispatchChatMessageListener;
import com.zalrerex.sdk.event.dispatchEvent.HtDispatchFlowerListener;
import com.zalrerex.sdk.event.dispatchEvent.HtDispatchMessageListener;
import com.zalrerex.sdk.event.dispatchEvent.HtDispatchNoticeListener;
import com.zalrerex.sdk.event.dispatchEvent.HtDispatchQuestionListener;
import com.zalrerex.sdk.event.dispatchEvent.HtDispatchRollAnnounceListener;
import com.zalrerex.sdk.event.dispatchEvent.HtDispatchRoomMemberNumListener;
import com.zalrerex.sdk.module.NetItem;
import com.zalrerex.sdk.module.RoomInfo;

import org.json.JSONObject;

/**
 * 直播课堂接口：发送聊天、投票、送花和消息，监听消息，切换线路，设置各监听
 */
public interface SdkApi {
    void sendVote(String voteId, String voteOption, Callback callback);

    void getVote(String voteId, Callback callback);

    void off(String eventName);

    void on(String eventName, HtMessageListener listener);

    void sendFlower();

    void emit(String event, String msg, Callback callback);

    void emit(String event, String type, String msg, Callback callback);

    void emit(JSONObject msg, Callback callback);

    void getLiveNetworkChoiceItems(OnGetNetworkChoicesListener listener);

    void switchLiveNetItem(int index, NetItem item, OnSwitchLiveNetListener listener);

    void setHtSdkListener(LiveInListener listener);

    void setVideoConnectListener(VideoConnectListener listener);

    void setHtVoteListener(HtVoteListener listener);

    void setHtLotteryListener(HtLotteryListener listener);

    void setHtDispatchMessageListener(HtDispatchMessageListener listener);

    void setHtDispatchQuestionListener(HtDispatchQuestionListener listener);

    void setHtDispatchFlowerListener(HtDispatchFlowerListener listener);

    void setHtDispatchChatMessageListener(HtDispatchChatMessageListener listener);

    void setHtDispatchNoticeListener(HtDispatchNoticeListener listener);

    void setHtDispatchRoomMemberNumListener(HtDispatchRoomMemberNumListener listener);

    void setHtDispatchRollAnnounceListener(HtDispatchRollAnnounceListener listener);

    RoomInfo getRoomInfo();
}
