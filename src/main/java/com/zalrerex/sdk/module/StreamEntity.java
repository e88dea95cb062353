/*
 * Gson model for a stream address, where each field is filled from the JSON key named in its
 * SerializedName. The nested hosts and ext objects hold one string per format, filled from keys
 * matching their field names.
 */
package com.zalrerex.sdk.module;

import com.google.gson.annotations.SerializedName;

/**
 * 流地址实体
 */
public class StreamEntity {
    @SerializedName("domain")
    public  String domain;

    @SerializedName("path")
    public String path;

    @SerializedName("query")
    public String query;

    @SerializedName("type")
    public String type;

    @SerializedName("hosts")
    public hostsData hosts;

    @SerializedName("ext")
    public extData ext;

    @SerializedName("app")
    public String app;


    public class hostsData{
        public String hls;

        public String rtmp;

        public String flv;
    }

    public class extData{
        public String m3u8;

        public String flv;
    }
}
