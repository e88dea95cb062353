package com.zalrerex.sdk.event;

import org.json.JSONObject;

/**
 * 抽奖监听
 */
public interface HtLotteryListener {
    void receiveLottery(JSONObject lottery);
}
