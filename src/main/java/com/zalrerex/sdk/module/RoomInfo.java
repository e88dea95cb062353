/*
 * The room the access token opened, as the board reports it on start: its title and state
 * (0 not started, 1 in class, 2 over).
 */
package com.zalrerex.sdk.module;

import org.json.JSONObject;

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
