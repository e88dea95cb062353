/*
 * Holds one knowledge point with its progress figures, all as Strings, plus a LoginData value in
 * data. Unlike the list beans, it does not extend BaseBean.
 */
package com.bralabex.wheateandtest.bean;

import java.io.Serializable;

public class KnowData implements Serializable {

    private String kid;//知识点id
    private String name;//知识点名称
    /**
     * correct_rate, schedule and proficiency are raw Strings, so any numeric use needs parsing by
     * the caller.
     */
    private String correct_rate;//正确率
    /**
     * Set and read through setImage and getImage with no URL or path checks.
     */
    private String image;//角标
    private String schedule;//进度
    private String proficiency;//掌握程度
    /**
     * Null until setData is called; the object is stored by reference exactly as passed.
     */
    private LoginData data;
    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
    public LoginData getData() {
        return data;
    }

    public void setData(LoginData data) {
        this.data = data;
    }
    public void setName(String name) {
        this.name = name;
    }

    public void setKid(String kid) {
        this.kid = kid;
    }

    public void setCorrect_rate(String correct_rate) {
        this.correct_rate = correct_rate;
    }

    public void setSchedule(String schedule) {
        this.schedule = schedule;
    }

    public void setProficiency(String proficiency) {
        this.proficiency = proficiency;
    }

    public String getName() {
        return name;
    }

    public String getKid() {
        return kid;
    }

    public String getCorrect_rate() {
        return correct_rate;
    }

    public String getSchedule() {
        return schedule;
    }

    public String getProficiency() {
        return proficiency;
    }
}
