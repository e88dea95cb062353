/*
 * A scrolling announcement: its text.
 */
package com.zalrerex.sdk.module;

import org.json.JSONObject;

public class RollEntity {
    private final String content;

    public RollEntity(JSONObject args) {
        content = args.optString("content");
    }

    public String getContent() {
        return content;
    }
}
