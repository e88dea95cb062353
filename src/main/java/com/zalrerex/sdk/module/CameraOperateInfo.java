/*
 * A moment of a recorded class when the teacher's camera went on ("start") or off ("stop"), in ms
 * from the class's start.
 */
package com.zalrerex.sdk.module;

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
