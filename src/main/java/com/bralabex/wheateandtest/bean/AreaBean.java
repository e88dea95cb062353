/*
 * A region in EssayTestBean (a null id stands for "all").
 */
package com.bralabex.wheateandtest.bean;

import java.io.Serializable;

public class AreaBean implements Serializable {

    private String area_id;
    private String area_name;

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public String getArea_id() {
        return area_id;
    }

    public String getArea_name() {
        return area_name;
    }
}
