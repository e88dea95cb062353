/*
 * Carries a list of article-style entries, each giving a date, title, excerpt, a post_ip_num
 * value, an image and a b_id. All are Strings, passed in and out unchanged.
 */
package com.mellazo.bean;

import com.bralabex.wheateandtest.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class TestDataBean extends BaseBean implements Serializable {
    private List<TestData> data;

    public List<TestData> getData() {
        return data;
    }

    public void setData(List<TestData> data) {
        this.data = data;
    }

    /**
     * Inner non-static class, so each TestData needs an enclosing TestDataBean to construct. It
     * has the same fields as TestDataClassifyBean.ArticleBean, but the two types are unrelated and
     * cannot be assigned to one another.
     */
    public class TestData implements Serializable{

        private String post_date;
        private String post_title;
        private String post_excerpt;
        /**
         * Kept as text like every field here, so parse it before any numeric use.
         */
        private String post_ip_num;
        private String image;
        private String b_id;

        public void setPost_date(String post_date) {
            this.post_date = post_date;
        }

        public void setPost_title(String post_title) {
            this.post_title = post_title;
        }

        public void setPost_excerpt(String post_excerpt) {
            this.post_excerpt = post_excerpt;
        }

        public void setPost_ip_num(String post_ip_num) {
            this.post_ip_num = post_ip_num;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setB_id(String b_id) {
            this.b_id = b_id;
        }

        public String getPost_date() {
            return post_date;
        }

        public String getPost_title() {
            return post_title;
        }

        public String getPost_excerpt() {
            return post_excerpt;
        }

        public String getPost_ip_num() {
            return post_ip_num;
        }

        public String getImage() {
            return image;
        }

        public String getB_id() {
            return b_id;
        }
    }
}
