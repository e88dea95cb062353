/*
 * One logistics step of an order. group is screen state, not server data: 1 marks the latest step,
 * which the list draws in its own style, 0 the others.
 */
package com.mellazo.bean;

import java.io.Serializable;

public class LogDataBean implements Serializable {

    private String remark;
    private int group;

    public String getRemark() {
        return remark;
    }

    public int getGroup() {
        return group;
    }

    public void setGroup(int group) {
        this.group = group;
    }
}
