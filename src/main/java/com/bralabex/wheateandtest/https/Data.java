/*
 * Request payload ("body.data" of the jsonData envelope built by HttpUtils). Gson writes the fields by name
 * and leaves out the ones never set, so each setter's name is its JSON key. Subclasses (XmData) inherit these
 * fields and must not declare them again.
 */
package com.bralabex.wheateandtest.https;

import com.bralabex.wheateandtest.bean.UserAnswerBean;

import java.util.List;

public class Data {
    private String share_id;
    private String share_type;
    private String knows_id;
    private String report_id;
    private String report_sub_time;
    private String report_time;
    private String report_time_long;
    private String paper_id;
    private String mobile;
    private String password;
    private String ques_id;
    private String ques_type;
    private String question_id;
    private String wrong_type_value;
    private String wrong_content;
    private String smsType;
    private String smscode;
    private String area_id;
    private String user_nickname;
    private String user_password;
    private String edit_password;
    private String new_mobile;
    private String page;
    private String year;
    private String keywords;
    private String content;
    private String practice_id;
    private String test_id;
    private String android_id;
    private String course_id;
    private List<UserAnswerBean> answer_data;

    public void setShare_id(String share_id) {
        this.share_id = share_id;
    }

    public void setShare_type(String share_type) {
        this.share_type = share_type;
    }

    public void setKnows_id(String knows_id) {
        this.knows_id = knows_id;
    }

    public void setReport_id(String report_id) {
        this.report_id = report_id;
    }

    public void setReport_sub_time(String report_sub_time) {
        this.report_sub_time = report_sub_time;
    }

    public void setReport_time(String report_time) {
        this.report_time = report_time;
    }

    public void setReport_time_long(String report_time_long) {
        this.report_time_long = report_time_long;
    }

    public void setPaper_id(String paper_id) {
        this.paper_id = paper_id;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setQues_id(String ques_id) {
        this.ques_id = ques_id;
    }

    public void setQues_type(String ques_type) {
        this.ques_type = ques_type;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public void setWrong_type_value(String wrong_type_value) {
        this.wrong_type_value = wrong_type_value;
    }

    public void setWrong_content(String wrong_content) {
        this.wrong_content = wrong_content;
    }

    public void setSmsType(String smsType) {
        this.smsType = smsType;
    }

    public void setSmscode(String smscode) {
        this.smscode = smscode;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    public void setUser_password(String user_password) {
        this.user_password = user_password;
    }

    public void setEdit_password(String edit_password) {
        this.edit_password = edit_password;
    }

    public void setNew_mobile(String new_mobile) {
        this.new_mobile = new_mobile;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPractice_id(String practice_id) {
        this.practice_id = practice_id;
    }

    public void setTest_id(String test_id) {
        this.test_id = test_id;
    }

    public void setAndroid_id(String android_id) {
        this.android_id = android_id;
    }

    public void setCourse_id(String course_id) {
        this.course_id = course_id;
    }

    public void setAnswer_data(List<UserAnswerBean> answer_data) {
        this.answer_data = answer_data;
    }
}
