package com.zalrerex.sdk.event;

import org.json.JSONObject;

/**
 * 投票监听
 */
public interface HtVoteListener {
    void receiveVote(JSONObject vote);
}
