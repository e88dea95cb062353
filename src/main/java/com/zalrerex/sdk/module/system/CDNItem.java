package com.zalrerex.sdk.module.system;

import com.zalrerex.sdk.module.NetItem;

/**
 * CDN线路：线路及其CDN来源
 */
public class CDNItem extends NetItem {
    private final String sourceName;

    public CDNItem(String key, String name, String sourceName) {
        super(key, name);
        this.sourceName = sourceName;
    }

    public String getSourceName() {
        return sourceName;
    }
}
