/*
 * Stores one slide's name and picture value as Strings, with plain setters and getters and no
 * checks; both stay null until set.
 */
package com.bralabex.wheateandtest.bean;

import java.io.Serializable;

public class ExamImage implements Serializable {

    private String slide_name;
    private String slide_pic;

    public void setSlide_name(String slide_name) {
        this.slide_name = slide_name;
    }

    public void setSlide_pic(String slide_pic) {
        this.slide_pic = slide_pic;
    }

    public String getSlide_name() {
        return slide_name;
    }

    public String getSlide_pic() {
        return slide_pic;
    }
}
