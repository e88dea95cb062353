/*
 * Carries one answer record: the user's answer, report id and times, question type and id, and a
 * number. It also holds answer_data, a list of further records of the same type, so answers can
 * nest to any depth. ProblemData extends this class, so these fields are also read from each
 * question object in a ProblemBean reply.
 */
package com.bralabex.wheateandtest.bean;

import java.io.Serializable;
import java.util.List;

public class UserAnswerBean implements Serializable {
    
    private String user_answer; //用户回答
    private String report_id; //报告id
    private String report_time; //报告时间
    private String report_sub_time; //报告上传时间
    /**
     * Every time value here is a String, so comparing or adding times needs parsing first.
     */
    private String report_time_long; //答题的时间 ?
    private String ques_type; //问题类型：
    private String ques_id; //问题id
    /**
     * The field and its accessors share the name nestion_number, which is also the key Gson
     * matches.
     */
    private String nestion_number;
    /**
     * Gson builds each nested entry as the declared UserAnswerBean, even when the enclosing object
     * is a ProblemData, so nested items carry none of the ProblemData fields; the list is null
     * when the key is absent.
     */
    private List<UserAnswerBean> answer_data;
    
    public String getQues_type() {
        return ques_type;
    }
    
    public void setQues_type(String ques_type) {
        this.ques_type = ques_type;
    }
    
    public String getQues_id() {
        return ques_id;
    }
    
    public void setQues_id(String ques_id) {
        this.ques_id = ques_id;
    }
    
    public List<UserAnswerBean> getAnswer_data() {
        return answer_data;
    }
    
    public void setAnswer_data(List<UserAnswerBean> answer_data) {
        this.answer_data = answer_data;
    }
    
    public String getUser_answer() {
        return user_answer;
    }
    
    public void setUser_answer(String user_answer) {
        this.user_answer = user_answer;
    }
    
    public String getReport_id() {
        return report_id;
    }
    
    public void setReport_id(String report_id) {
        this.report_id = report_id;
    }
    
    public String getReport_time() {
        return report_time;
    }
    
    public void setReport_time(String report_time) {
        this.report_time = report_time;
    }
    
    public String getReport_sub_time() {
        return report_sub_time;
    }
    
    public void setReport_sub_time(String report_sub_time) {
        this.report_sub_time = report_sub_time;
    }
    
    public String getReport_time_long() {
        return report_time_long;
    }
    
    public void setReport_time_long(String report_time_long) {
        this.report_time_long = report_time_long;
    }
    
    public String getNestion_number() {
        return nestion_number;
    }
    
    public void setNestion_number(String nestion_number) {
        this.nestion_number = nestion_number;
    }
}
