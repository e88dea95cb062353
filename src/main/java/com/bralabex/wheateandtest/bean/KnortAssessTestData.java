/*
 * Holds four String values, KdName, KdSorc, KdNum and MySorc, set one by one through setters or
 * all at once through the four-argument constructor.
 */
package com.bralabex.wheateandtest.bean;

import java.io.Serializable;

public class KnortAssessTestData implements Serializable {
    private String KdName;
    private String KdSorc;
    private String KdNum;
    private String MySorc;

    public KnortAssessTestData() {
    }

    /**
     * Arguments are assigned in declared order. The fields begin with a capital letter, so the
     * lower-case parameters don't shadow them and no this prefix is needed.
     */
    public KnortAssessTestData(String kdName, String kdSorc, String kdNum,
                               String mySorc) {
        super();
        KdName = kdName;
        KdSorc = kdSorc;
        KdNum = kdNum;
        MySorc = mySorc;
    }

    public String getKdName() {
        return KdName;
    }

    public void setKdName(String kdName) {
        KdName = kdName;
    }

    public String getKdSorc() {
        return KdSorc;
    }

    public void setKdSorc(String kdSorc) {
        KdSorc = kdSorc;
    }

    public String getKdNum() {
        return KdNum;
    }

    public void setKdNum(String kdNum) {
        KdNum = kdNum;
    }

    public String getMySorc() {
        return MySorc;
    }

    public void setMySorc(String mySorc) {
        MySorc = mySorc;
    }

}
