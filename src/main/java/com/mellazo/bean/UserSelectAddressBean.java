/*
 * Keeps an address choice twice, as three int positions (province, city, district) and as the
 * matching text values, plus a typed detail line and a user id. Nothing here keeps the positions
 * and texts consistent, so callers update both.
 */
package com.mellazo.bean;

import java.io.Serializable;

public class UserSelectAddressBean implements Serializable {
    private String uid;
    /**
     * The three positions are ints that default to 0, so an unset selection reads the same as
     * index 0.
     */
    private int currentP;//选择省
    private int currentC;//选择市
    private int currentQ;//选择区
    private String pro;//选择的省的具体数值
    private String city;//选择的市的具体数值
    private String qx;//选择的区县的具体数值
    private String xxdz;//编辑框填写的详细地址

    public String getXxdz() {
        return xxdz;
    }

    public void setXxdz(String xxdz) {
        this.xxdz = xxdz;
    }

    public String getPro() {
        return pro;
    }

    public void setPro(String pro) {
        this.pro = pro;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getQx() {
        return qx;
    }

    public void setQx(String qx) {
        this.qx = qx;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getCurrentP() {
        return currentP;
    }

    public void setCurrentP(int currentP) {
        this.currentP = currentP;
    }

    public int getCurrentC() {
        return currentC;
    }

    public void setCurrentC(int currentC) {
        this.currentC = currentC;
    }

    public int getCurrentQ() {
        return currentQ;
    }

    public void setCurrentQ(int currentQ) {
        this.currentQ = currentQ;
    }
}
