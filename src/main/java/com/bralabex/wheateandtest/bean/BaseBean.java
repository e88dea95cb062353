/*
 * Common head of every server answer: code (2000 = success) and msg.
 */
package com.bralabex.wheateandtest.bean;

import java.io.Serializable;

public class BaseBean implements Serializable {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
