/*
 * Plain holder for four header labels, with no JSON annotations and no parent class.
 */
package com.bralabex.wheateandtest.bean;

import java.io.Serializable;

/**
 * 表头数据
 */
public class TableBean implements Serializable {
    
    private String stName;
    private String dtName;
    private String jjName;
    private String zqlName;
    
    /**
     * Leaves all four labels null until the setters run.
     */
    public TableBean() {
    }
    
    /**
     * The arguments go in order to stName, dtName, jjName and zqlName; all four are Strings, so
     * swapping two arguments compiles and silently swaps the labels.
     */
    public TableBean(String st, String dt, String jj, String zql) {
        this.stName = st;
        this.dtName = dt;
        this.jjName = jj;
        this.zqlName = zql;
    }
    
    public String getStName() {
        return stName;
    }
    
    public void setStName(String stName) {
        this.stName = stName;
    }
    
    public String getDtName() {
        return dtName;
    }
    
    public void setDtName(String dtName) {
        this.dtName = dtName;
    }
    
    public String getJjName() {
        return jjName;
    }
    
    public void setJjName(String jjName) {
        this.jjName = jjName;
    }
    
    public String getZqlName() {
        return zqlName;
    }
    
    public void setZqlName(String zqlName) {
        this.zqlName = zqlName;
    }
}
