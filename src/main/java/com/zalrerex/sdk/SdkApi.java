/*
 * What the live classroom offers the app beyond BasicSdk: sending to the board (chat, votes,
 * flowers, any message), listening to its messages, choosing the stream's network line, and the
 * listeners of the room's state, video and messages.
 */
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
