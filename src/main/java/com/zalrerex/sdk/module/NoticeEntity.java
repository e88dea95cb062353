package com.zalrerex.sdk.module;

import org.json.JSONObject;

/**
 * 房间公告
 */
public class NoticeEntity {
    private final String content;

    public NoticeEntity(JSONObject args) {
        content = args.optString("content");
    }

    public String getContent() {
        return content;
    }
}
