/*
 * A bought course in the "paid" list: cover image, title and validity period.
 */
package com.bralabex.wheateandtest.bean;

public class HavePayAllBean {

    private String imageUrl;
    private String title;
    private String timeRange;

    public HavePayAllBean(String imageUrl, String title, String timeRange) {
        this.imageUrl = imageUrl;
        this.title = title;
        this.timeRange = timeRange;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getTimeRange() {
        return timeRange;
    }
}
