package com.zalrerex.sdk.module;

/**
 * 回放中摄像头开启（start）或关闭（stop）的时刻（毫秒）
 */
public class CameraOperateInfo {
    private String type;
    private int time;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
