package com.zalrerex.sdk.module;

import org.json.JSONObject;

/**
 * 房间信息：标题和状态（0未开始，1上课中，2已结束）
 */
public class RoomInfo {
    public static final int STATE_WAITING = 0, STATE_LIVE = 1, STATE_OVER = 2;

    private final String title;
    private final int state;

    public RoomInfo(JSONObject data) {
        title = data.optString("title");
        state = data.optInt("state");
    }

    public String getTitle() {
        return title;
    }

    public int getState() {
        return state;
    }
}
