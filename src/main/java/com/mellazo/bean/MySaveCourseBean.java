/*
 * Holds a list response in which each MySaveCourseData record carries course fields (id, name,
 * price, cover, sales count) and question fields (question id, stem, type, paper id), plus a
 * favourite id. The outer class extends BaseBean, so any fields declared there sit alongside data.
 * Records are reached only through getData, so callers must handle a null list before iterating.
 */
package com.mellazo.bean;

import com.bralabex.wheateandtest.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class MySaveCourseBean extends BaseBean implements Serializable {

    /**
     * Null until setData is called or a mapper fills it. An empty list and a null list are
     * different states, and callers must handle both.
     */
    private List<MySaveCourseData> data;

    public List<MySaveCourseData> getData() {
        return data;
    }

    public void setData(List<MySaveCourseData> data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so every MySaveCourseData holds a hidden reference to an enclosing
     * MySaveCourseBean. Code outside the outer class must create one as outer.new
     * MySaveCourseData(), and serializing a record also serializes that enclosing bean.
     */
    public class MySaveCourseData implements Serializable{

        private String course_id;
        private String course_name;
        private String price;
        /**
         * Sales count is an int, so an unset value reads as 0 and cannot be told apart from zero
         * sales. The other counts here are Strings and need parsing before any arithmetic.
         */
        private int sold_number_front;
        private String course_cover;
        private String course_type;//课程类型
        private String course_num;//试卷海报图
        private String ques_num;//课程试卷题目数
        private String q_id;//题目id，传递给详情
        private String ques_stem;//题目题干
        /**
         * Unlike the other question fields, ques_type is a primitive int, so a record built
         * without it reports type 0.
         */
        private int ques_type;//题目类型id
        private String paper_id;//试卷id
        private String f_id;//收藏id
        public String getF_id() {
            return f_id;
        }

        public void setF_id(String f_id) {
            this.f_id = f_id;
        }

        public String getPaper_id() {
            return paper_id;
        }

        public void setPaper_id(String paper_id) {
            this.paper_id = paper_id;
        }

        public int getQues_type() {
            return ques_type;
        }

        public void setQues_type(int ques_type) {
            this.ques_type = ques_type;
        }

        public String getCourse_type() {
            return course_type;
        }

        public void setCourse_type(String course_type) {
            this.course_type = course_type;
        }

        public String getCourse_num() {
            return course_num;
        }

        public void setCourse_num(String course_num) {
            this.course_num = course_num;
        }

        public String getQues_num() {
            return ques_num;
        }

        public void setQues_num(String ques_num) {
            this.ques_num = ques_num;
        }

        public String getQ_id() {
            return q_id;
        }

        public void setQ_id(String q_id) {
            this.q_id = q_id;
        }

        public String getQues_stem() {
            return ques_stem;
        }

        public void setQues_stem(String ques_stem) {
            this.ques_stem = ques_stem;
        }

        public void setCourse_id(String course_id) {
            this.course_id = course_id;
        }

        public void setCourse_name(String course_name) {
            this.course_name = course_name;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setSold_number_front(int sold_number_front) {
            this.sold_number_front = sold_number_front;
        }

        public void setCourse_cover(String course_cover) {
            this.course_cover = course_cover;
        }

        public String getCourse_id() {
            return course_id;
        }

        public String getCourse_name() {
            return course_name;
        }

        public String getPrice() {
            return price;
        }

        public int getSold_number_front() {
            return sold_number_front;
        }

        public String getCourse_cover() {
            return course_cover;
        }
    }
}
