/*
 * Holds one course record. The outer bean extends BaseBean and wraps a single FaceCourseData with
 * a title, contents, description, price, sold count, image, link, address, purchase flag and two
 * time strings. Nothing is computed; every method sets or returns one field.
 */
package com.mellazo.bean;

import com.bralabex.wheateandtest.bean.BaseBean;

import java.io.Serializable;

public class FaceCourseBean extends BaseBean implements Serializable {

    /**
     * Null until setData runs. getData hands back the same FaceCourseData object, so changes made
     * through it show up in this bean.
     */
    private FaceCourseData data;


    public FaceCourseData getData() {
        return data;
    }

    public void setData(FaceCourseData data) {
        this.data = data;
    }

    /**
     * Inner, non-static class, so it must be created from an existing FaceCourseBean and holds a
     * reference to it.
     */
    public class FaceCourseData {
        private String facemanage_id;
        private String course_name;// 课程标题
        private String course_content;// 课程目录
        private String course_des;  // 课程名称
        /**
         * The price is text, so totals or comparisons need parsing first; for instance "120.00"
         * must go through Double.parseDouble or BigDecimal.
         */
        private String price;//购课金额
        private String sold_number_front;//前台显示购买人数
        private String course_image;//课程图片
        /**
         * face_url and address share one declaration but have independent accessors.
         */
        private String face_url,address;
        /**
         * Primitive int, so an unset purchase flag reads as 0.
         */
        private int is_buy;//是否购买
        /**
         * face_time and course_time are separate strings. The trailing comment names a start time,
         * but the code gives each its own getter and setter and never derives one from the other.
         */
        private String face_time,course_time;//开课时间


        public String getCourse_time() {
            return course_time;
        }

        public void setCourse_time(String course_time) {
            this.course_time = course_time;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setFacemanage_id(String facemanage_id) {
            this.facemanage_id = facemanage_id;
        }

        public void setCourse_name(String course_name) {
            this.course_name = course_name;
        }

        public void setCourse_des(String course_des) {
            this.course_des = course_des;
        }

        public void setCourse_content(String course_content) {
            this.course_content = course_content;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setSold_number_front(String sold_number_front) {
            this.sold_number_front = sold_number_front;
        }

        public void setFace_url(String face_url) {
            this.face_url = face_url;
        }

        public void setCourse_image(String course_image) {
            this.course_image = course_image;
        }

        public void setIs_buy(int is_buy) {
            this.is_buy = is_buy;
        }

        public void setFace_time(String face_time) {
            this.face_time = face_time;
        }

        public String getFacemanage_id() {
            return facemanage_id;
        }

        public String getCourse_name() {
            return course_name;
        }

        public String getCourse_des() {
            return course_des;
        }

        public String getCourse_content() {
            return course_content;
        }

        public String getPrice() {
            return price;
        }

        public String getSold_number_front() {
            return sold_number_front;
        }

        public String getFace_url() {
            return face_url;
        }

        public String getCourse_image() {
            return course_image;
        }

        public int getIs_buy() {
            return is_buy;
        }

        public String getFace_time() {
            return face_time;
        }


    }
}
