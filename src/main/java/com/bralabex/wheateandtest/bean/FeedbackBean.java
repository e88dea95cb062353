/*
 * Answer of getFeedback: data is the message shown after the feedback was posted.
 */
package com.bralabex.wheateandtest.bean;

import java.io.Serializable;

public class FeedbackBean extends BaseBean implements Serializable {

    private String data;

    public String getData() {
        return data;
    }
}
