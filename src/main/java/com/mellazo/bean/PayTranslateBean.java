/*
 * Holds eight int values named is_* and a topic_data list of topicDataBean items. OrderBean
 * extends this class, so these values travel with every order object. The class only stores the
 * values; it neither interprets the ints nor checks the list.
 */
package com.mellazo.bean;

import java.io.Serializable;
import java.util.List;

public class PayTranslateBean implements Serializable {

    /**
     * All is_* fields are primitive ints, so an object that never had them set reports 0 for each,
     * and that cannot be told apart from an explicit 0.
     */
    private int is_name;
    private int is_phone;
    private int is_sex;
    private int is_address;
    private int is_job_post;
    private int is_foundation;
    private int is_student_level;
    private int is_topic;
    /**
     * Null until set. getTopic_data returns the stored list itself, so this object sees any
     * changes a caller makes to that list.
     */
    private List<topicDataBean> topic_data;

    public List<topicDataBean> getTopic_data() {
        return topic_data;
    }

    public void setTopic_data(List<topicDataBean> topic_data) {
        this.topic_data = topic_data;
    }

    public void setIs_name(int is_name) {
        this.is_name = is_name;
    }

    public void setIs_phone(int is_phone) {
        this.is_phone = is_phone;
    }

    public void setIs_sex(int is_sex) {
        this.is_sex = is_sex;
    }

    public void setIs_address(int is_address) {
        this.is_address = is_address;
    }

    public void setIs_job_post(int is_job_post) {
        this.is_job_post = is_job_post;
    }

    public void setIs_foundation(int is_foundation) {
        this.is_foundation = is_foundation;
    }

    public void setIs_student_level(int is_student_level) {
        this.is_student_level = is_student_level;
    }

    public void setIs_topic(int is_topic) {
        this.is_topic = is_topic;
    }

    public int getIs_name() {
        return is_name;
    }

    public int getIs_phone() {
        return is_phone;
    }

    public int getIs_sex() {
        return is_sex;
    }

    public int getIs_address() {
        return is_address;
    }

    public int getIs_job_post() {
        return is_job_post;
    }

    public int getIs_foundation() {
        return is_foundation;
    }

    public int getIs_student_level() {
        return is_student_level;
    }

    public int getIs_topic() {
        return is_topic;
    }

}
