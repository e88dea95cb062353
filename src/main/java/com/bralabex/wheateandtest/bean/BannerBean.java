/*
 * A banner slide: picture and the link it opens.
 */
package com.bralabex.wheateandtest.bean;

import java.io.Serializable;

public class BannerBean implements Serializable {

    private String slide_pic;
    private String slide_url;

    public String getSlide_pic() {
        return slide_pic;
    }

    public String getSlide_url() {
        return slide_url;
    }
}
