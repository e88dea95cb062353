package com.zalrerex.sdk.module;

import java.util.List;

/**
 * 回放视频：名称、时间轴位置（开始、结束、时长，毫秒）、播放地址及其它线路地址
 */
public class VideoInfo {
    private String type;
    private int startTime;
    private int endTime;
    private int duration;
    private int currentIndex;
    private String url;
    private List<String> urlList;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    /** The index in getUrlList of the line being played. */
    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public List<String> getUrlList() {
        return urlList;
    }

    public void setUrlList(List<String> urlList) {
        this.urlList = urlList;
    }
}
