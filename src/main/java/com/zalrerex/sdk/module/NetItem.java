/*
 * One network line the live stream can be pulled over: its key and the name to show.
 */
package com.zalrerex.sdk.module;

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
