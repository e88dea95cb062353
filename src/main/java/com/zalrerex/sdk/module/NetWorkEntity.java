package com.zalrerex.sdk.module;

import com.zalrerex.sdk.module.system.CDNItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 直播服务提供的线路列表（{cdn: [{key, name, sourceName}]}）
 */
public class NetWorkEntity {
    private final List<CDNItem> cdnItems = new ArrayList<CDNItem>();

    public NetWorkEntity(JSONObject data) {
        JSONArray cdn = data.optJSONArray("cdn");
        for (int i = 0; cdn != null && i < cdn.length(); i++) {
            JSONObject item = cdn.optJSONObject(i);
            cdnItems.add(new CDNItem(item.optString("key"), item.optString("name"), item.optString("sourceName")));
        }
    }

    public List<CDNItem> getCdnItems() {
        return cdnItems;
    }
}
