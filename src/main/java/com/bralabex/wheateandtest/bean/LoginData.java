/*
 * Holds the detailed data of one logged-in user: account names, profile, login times, status,
 * score, device data, an api token, and the user's exam id and name. Each field has one getter and
 * one setter that store or return it unchanged, so the bean carries data and enforces no rule.
 * Field names follow snake_case keys; if a name-based mapper such as Gson fills the bean, renaming
 * a field changes which key it binds to.
 */
package com.bralabex.wheateandtest.bean;

import java.io.Serializable;

/**
 * 详细登录数据
 */

public class LoginData implements Serializable {

    private String user_login;
    private String user_pass;
    private String user_nicename;
    private String user_email;
    private String user_url;
    private String avatar;
    private String sex;
    private String birthday;
    /**
     * signature and age are typed Object, so they accept whatever the source gives. When read by
     * Gson, a JSON number lands there as a Double (age 20 becomes 20.0), an object becomes a map
     * and null stays null, so readers must check the type before casting.
     */
    private Object signature;
    private String last_login_ip;
    private String last_login_time;
    private String create_time;
    private String user_activation_key;
    private String user_status;
    /**
     * score, user_status, user_type and coin stay strings even when numeric. Arithmetic or
     * ordering on them needs parsing first.
     */
    private String score;
    private String user_type;
    private String coin;
    private String mobile;
    private Object age;
    /**
     * No field is transient, so apitoken, like every other field, is written out whenever the bean
     * goes through Java serialization.
     */
    private String apitoken;
    private String deviceid;
    private String devicetype;
    private String uid;

    /**
     * user_exam_id and user_exam_name sit apart from the login fields but follow the same get/set
     * pattern. Both are null until set.
     */
    private String user_exam_id;
    private String user_exam_name;

    public String getUser_exam_name() {
        return user_exam_name;
    }

    public void setUser_exam_name(String user_exam_name) {
        this.user_exam_name = user_exam_name;
    }

    public String getUser_exam_id() {
        return user_exam_id;
    }

    public void setUser_exam_id(String user_exam_id) {
        this.user_exam_id = user_exam_id;
    }


    /**
     * Setters come first and getters after. Each setter accepts null and stores it without checks.
     */
    public void setUser_login(String user_login) {
        this.user_login = user_login;
    }

    public void setUser_pass(String user_pass) {
        this.user_pass = user_pass;
    }

    public void setUser_nicename(String user_nicename) {
        this.user_nicename = user_nicename;
    }

    public void setUser_email(String user_email) {
        this.user_email = user_email;
    }

    public void setUser_url(String user_url) {
        this.user_url = user_url;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setSignature(Object signature) {
        this.signature = signature;
    }

    public void setLast_login_ip(String last_login_ip) {
        this.last_login_ip = last_login_ip;
    }

    public void setLast_login_time(String last_login_time) {
        this.last_login_time = last_login_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setUser_activation_key(String user_activation_key) {
        this.user_activation_key = user_activation_key;
    }

    public void setUser_status(String user_status) {
        this.user_status = user_status;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setAge(Object age) {
        this.age = age;
    }

    public void setApitoken(String apitoken) {
        this.apitoken = apitoken;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public void setDevicetype(String devicetype) {
        this.devicetype = devicetype;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUser_login() {
        return user_login;
    }

    public String getUser_pass() {
        return user_pass;
    }

    public String getUser_nicename() {
        return user_nicename;
    }

    public String getUser_email() {
        return user_email;
    }

    public String getUser_url() {
        return user_url;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getSex() {
        return sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public Object getSignature() {
        return signature;
    }

    public String getLast_login_ip() {
        return last_login_ip;
    }

    public String getLast_login_time() {
        return last_login_time;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getUser_activation_key() {
        return user_activation_key;
    }

    public String getUser_status() {
        return user_status;
    }

    public String getScore() {
        return score;
    }

    public String getUser_type() {
        return user_type;
    }

    public String getCoin() {
        return coin;
    }

    public String getMobile() {
        return mobile;
    }

    public Object getAge() {
        return age;
    }

    public String getApitoken() {
        return apitoken;
    }

    public String getDeviceid() {
        return deviceid;
    }

    public String getDevicetype() {
        return devicetype;
    }

    public String getUid() {
        return uid;
    }
}
