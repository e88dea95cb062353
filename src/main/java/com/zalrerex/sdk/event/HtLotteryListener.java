/*
 * Hears the lotteries the teacher draws in class.
 */
package com.zalrerex.sdk.event;

import org.json.JSONObject;

public interface HtLotteryListener {
    void receiveLottery(JSONObject lottery);
}
