package com.zalrerex.sdk.module;

/**
 * 直播线路：key和显示名称
 */
public class NetItem {
    private final String key;
    private final String name;

    public NetItem(String key, String name) {
        this.key = key;
        this.name = name;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }
}
