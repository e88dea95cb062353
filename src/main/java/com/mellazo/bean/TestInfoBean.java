/*
 * Answer of getTestInfo: one article (title, date, summary, cover picture and the page to show).
 */
package com.mellazo.bean;

import com.bralabex.wheateandtest.bean.BaseBean;

import java.io.Serializable;

public class TestInfoBean extends BaseBean implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private String post_title;
        private String post_date;
        private String post_excerpt;
        private String article_url;
        private String image;

        public String getPost_title() {
            return post_title;
        }

        public String getPost_date() {
            return post_date;
        }

        public String getPost_excerpt() {
            return post_excerpt;
        }

        public String getArticle_url() {
            return article_url;
        }

        public String getImage() {
            return image;
        }
    }
}
