package com.zalrerex.sdk.data;

import android.content.Context;

import com.zalrerex.sdk.config.ClassStatus;
import com.zalrerex.sdk.config.MtConfig;
import com.zalrerex.sdk.event.HtLotteryListener;
import com.zalrerex.sdk.event.HtVoteListener;
import com.zalrerex.sdk.event.LiveInListener;
import com.zalrerex.sdk.event.dispatchEvent.BasicDispatchListener;
import com.zalrerex.sdk.event.dispatchEvent.HtDispatchChatMessageListener;
import com.zalrerex.sdk.event.dispatchEvent.HtDispatchFlowerListener;
import com.zalrerex.sdk.event.dispatchEvent.HtDispatchNoticeListener;
import com.zalrerex.sdk.event.dispatchEvent.HtDispatchQuestionListener;
import com.zalrerex.sdk.event.dispatchEvent.HtDispatchRollAnnounceListener;
import com.zalrerex.sdk.event.dispatchEvent.HtDispatchRoomMemberNumListener;
import com.zalrerex.sdk.module.NoticeEntity;
import com.zalrerex.sdk.module.RollEntity;
import com.zalrerex.sdk.module.RoomInfo;
import com.zalrerex.sdk.module.livein.ChatEntity;
import com.zalrerex.sdk.module.livein.QuestionEntity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 房间数据：开课时的房间信息，及课堂消息（{cmd, args}）分发给各监听：<br/>
 * chat:send | question:ask | announce:notice | announce:roll | member:total | flower:send | flower:num<br/>
 * | flower:total | flower:time:left | vote:new | lottery:result | live:start / live:stop<br/>
 * 投票按ID保存，供examineVote再次显示
 */
public class RoomDataManager {
    private final Map<String, JSONObject> votes = new HashMap<String, JSONObject>();
    private RoomInfo roomInfo;
    private HtVoteListener voteListener;
    private HtLotteryListener lotteryListener;
    private HtDispatchChatMessageListener chatListener;
    private HtDispatchQuestionListener questionListener;
    private HtDispatchFlowerListener flowerListener;
    private HtDispatchNoticeListener noticeListener;
    private HtDispatchRoomMemberNumListener memberNumListener;
    private HtDispatchRollAnnounceListener rollListener;

    public RoomDataManager(Context context) {
    }

    public void setRoomInfo(JSONObject data) {
        roomInfo = new RoomInfo(data);
    }

    public RoomInfo getRoomInfo() {
        return roomInfo;
    }

    public void handleMessage(JSONObject msg) {
        String cmd = msg.optString("cmd");
        JSONObject args = msg.optJSONObject("args");
        if (args == null) {
            args = new JSONObject();
        }
        if (cmd.equals("chat:send") && chatListener != null) {
            chatListener.receiveChatMessage(ChatEntity.onExplainChatMessage(args));
        } else if (cmd.equals("question:ask") && questionListener != null) {
            questionListener.receiveQuestion(QuestionEntity.onExplainQuestion(args));
        } else if (cmd.equals("announce:notice") && noticeListener != null) {
            noticeListener.receiveNotice(new NoticeEntity(args));
        } else if (cmd.equals("announce:roll") && rollListener != null) {
            rollListener.receiveRollAnnounce(new RollEntity(args));
        } else if (cmd.equals("member:total") && memberNumListener != null) {
            memberNumListener.updateMemberTotal(args.optInt("total"));
        } else if (cmd.startsWith("flower:") && flowerListener != null) {
            handleFlower(cmd, args);
        } else if (cmd.equals("vote:new")) {
            votes.put(args.optString("vid"), args);
            if (voteListener != null) {
                voteListener.receiveVote(args);
            }
        } else if (cmd.equals("lottery:result") && lotteryListener != null) {
            lotteryListener.receiveLottery(args);
        } else if (cmd.equals("live:start") || cmd.equals("live:stop")) {
            ClassStatus.isInClass = cmd.equals("live:start");
            MtConfig.getInstance().isPlayLive = ClassStatus.isInClass && MtConfig.getInstance().playType == 1;
        }
    }

    private void handleFlower(String cmd, JSONObject args) {
        if (cmd.equals("flower:send")) {
            flowerListener.sendSuccess(args.optString("nickname"), args.optString("time"), args.optInt("xid"),
                    args.optString("role"));
        } else if (cmd.equals("flower:num")) {
            flowerListener.getFlowerNum(args.optInt("num"));
        } else if (cmd.equals("flower:total")) {
            flowerListener.getTotalFlower(args.optInt("total"));
        } else if (cmd.equals("flower:time:left")) {
            flowerListener.getFlowerLeftTime(args.optInt("time"));
        }
    }

    /** Shows the vote of voteId again, as it was received. */
    public void examineVote(String voteId) {
        JSONObject vote = votes.get(voteId);
        if (vote != null && voteListener != null) {
            voteListener.receiveVote(vote);
        }
    }

    /** The room's start and video state reach the live listener through the SDK itself. */
    public void setLiveInListener(LiveInListener listener) {
    }

    public void setHtVoteListener(HtVoteListener listener) {
        voteListener = listener;
    }

    public void setHtLotteryListener(HtLotteryListener listener) {
        lotteryListener = listener;
    }

    /** Takes each kind of message the listener hears (it may hear all of them). */
    public void setDispatchListener(BasicDispatchListener listener) {
        if (listener instanceof HtDispatchChatMessageListener) {
            chatListener = (HtDispatchChatMessageListener) listener;
        }
        if (listener instanceof HtDispatchQuestionListener) {
            questionListener = (HtDispatchQuestionListener) listener;
        }
        if (listener instanceof HtDispatchFlowerListener) {
            flowerListener = (HtDispatchFlowerListener) listener;
        }
        if (listener instanceof HtDispatchNoticeListener) {
            noticeListener = (HtDispatchNoticeListener) listener;
        }
        if (listener instanceof HtDispatchRoomMemberNumListener) {
            memberNumListener = (HtDispatchRoomMemberNumListener) listener;
        }
        if (listener instanceof HtDispatchRollAnnounceListener) {
            rollListener = (HtDispatchRollAnnounceListener) listener;
        }
        if (listener instanceof HtVoteListener) {
            voteListener = (HtVoteListener) listener;
        }
        if (listener instanceof HtLotteryListener) {
            lotteryListener = (HtLotteryListener) listener;
        }
    }

    public void setHtDispatchQuestionListener(HtDispatchQuestionListener listener) {
        questionListener = listener;
    }

    public void setHtDispatchFlowerListener(HtDispatchFlowerListener listener) {
        flowerListener = listener;
    }

    public void setHtDispatchChatMessageListener(HtDispatchChatMessageListener listener) {
        chatListener = listener;
    }

    public void setHtDispatchNoticeListener(HtDispatchNoticeListener listener) {
        noticeListener = listener;
    }

    public void setHtDispatchRoomMemberNumListener(HtDispatchRoomMemberNumListener listener) {
        memberNumListener = listener;
    }

    public void setHtDispatchRollAnnounceListener(HtDispatchRollAnnounceListener listener) {
        rollListener = listener;
    }
}
