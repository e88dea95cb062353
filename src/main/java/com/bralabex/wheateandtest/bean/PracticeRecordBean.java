/*
 * Carries a list of practice records from a server reply, each naming a paper, a record id, the
 * user, a type, a name and a time, plus two counts. Every record field is a String, counts
 * included, so any numeric use needs parsing first.
 */
package com.bralabex.wheateandtest.bean;

import java.io.Serializable;
import java.util.List;

public class PracticeRecordBean extends BaseBean implements Serializable {
    
    /**
     * Null when the reply has no data key.
     */
    private List<PracticeRecordData> data;
    
    public List<PracticeRecordData> getData() {
        return data;
    }
    
    public void setData(List<PracticeRecordData> data) {
        this.data = data;
    }
    
    /**
     * A non-static inner class, so code that builds one by hand needs an enclosing instance, as in
     * outer.new PracticeRecordData().
     */
    public class PracticeRecordData {
        private String paper_id; //试卷id
        private String r_id; //问题id
        private String user_id;
        private String r_type;  //类型
        private String r_name; //练习名字
        private String r_time;  //练习时间
        /**
         * Held as text: Integer.parseInt turns "10" into 10, but it throws NumberFormatException
         * for null or non-numeric text, so check before converting.
         */
        private String ques_count; //试题数量
        private String wrong_count; //错误数量
        
        public String getPaper_id() {
            return paper_id;
        }
        
        public void setPaper_id(String paper_id) {
            this.paper_id = paper_id;
        }
        
        public void setR_id(String r_id) {
            this.r_id = r_id;
        }
        
        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }
        
        public void setR_type(String r_type) {
            this.r_type = r_type;
        }
        
        public void setR_name(String r_name) {
            this.r_name = r_name;
        }
        
        public void setR_time(String r_time) {
            this.r_time = r_time;
        }
        
        public void setQues_count(String ques_count) {
            this.ques_count = ques_count;
        }
        
        /**
         * The parameter name differs from the field, but the value lands in wrong_count, which
         * getWrong_count returns.
         */
        public void setWrong_count(String wron_count) {
            this.wrong_count = wron_count;
        }
        
        public String getR_id() {
            return r_id;
        }
        
        public String getUser_id() {
            return user_id;
        }
        
        public String getR_type() {
            return r_type;
        }
        
        public String getR_name() {
            return r_name;
        }
        
        public String getR_time() {
            return r_time;
        }
        
        public String getQues_count() {
            return ques_count;
        }
        
        public String getWrong_count() {
            return wrong_count;
        }
    }
}
