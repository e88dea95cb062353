/*
 * A network line served by a CDN: the line plus the CDN source it pulls from.
 */
package com.zalrerex.sdk.module.system;

import com.zalrerex.sdk.module.NetItem;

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
