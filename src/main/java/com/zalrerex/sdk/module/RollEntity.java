package com.zalrerex.sdk.module;

import org.json.JSONObject;

/**
 * 滚动公告
 */
public class RollEntity {
    private final String content;

    public RollEntity(JSONObject args) {
        content = args.optString("content");
    }

    public String getContent() {
        return content;
    }
}
