/*
 * Answer of getTestLib: the question-bank home page (banner slides, entry icons, recommended and free
 * courses, best-selling books).
 */
package com.bralabex.wheateandtest.bean;

import com.mellazo.bean.CourseBean;

import java.io.Serializable;
import java.util.List;

public class TestLibBean2 extends BaseBean implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private List<BannerBean> banner;
        private List<ExamImage> slide_data;
        private List<CourseBean> recommend_course;
        private List<CourseBean> free_boutique;
        private List<CourseBean> hot_book;

        public List<BannerBean> getBanner() {
            return banner;
        }

        public List<ExamImage> getSlide_data() {
            return slide_data;
        }

        public List<CourseBean> getRecommend_course() {
            return recommend_course;
        }

        public List<CourseBean> getFree_boutique() {
            return free_boutique;
        }

        public List<CourseBean> getHot_book() {
            return hot_book;
        }

        public static class BannerBean implements Serializable {

            private String slide_pic;
            private String slide_url;

            public String getSlide_pic() {
                return slide_pic;
            }

            public String getSlide_url() {
                return slide_url;
            }
        }
    }
}
