/*
 * A paper in EssayTestBean: id and name.
 */
package com.bralabex.wheateandtest.bean;

import java.io.Serializable;

public class PaperBean implements Serializable {

    private String test_id;
    private String test_name;

    public String getTest_id() {
        return test_id;
    }

    public String getTest_name() {
        return test_name;
    }
}
