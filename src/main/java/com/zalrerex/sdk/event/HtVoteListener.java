/*
 * Hears the votes the teacher starts (and the one asked for again by examineVote).
 */
package com.zalrerex.sdk.event;

import org.json.JSONObject;

public interface HtVoteListener {
    void receiveVote(JSONObject vote);
}
