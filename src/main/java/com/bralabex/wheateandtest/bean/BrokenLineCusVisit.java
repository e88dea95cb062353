/*
 * A point of the line chart: the value and its x-axis label.
 */
package com.bralabex.wheateandtest.bean;

public class BrokenLineCusVisit {

    private int data;
    private String date;

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
