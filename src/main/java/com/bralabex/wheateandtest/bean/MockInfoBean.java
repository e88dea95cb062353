/*
 * Answer of getMkInfo: the current mock exam (times "yyyy-MM-dd HH:mm:ss"; state "1" not started, "2" running,
 * else over; user_analog 0 not signed up, 1 signed up, 2/3 answered).
 */
package com.bralabex.wheateandtest.bean;

import java.io.Serializable;

public class MockInfoBean extends BaseBean implements Serializable {

    private MockInfoData data;

    public MockInfoData getData() {
        return data;
    }

    public static class MockInfoData implements Serializable {

        private String paper_id;
        private String paper_name;
        private String start_time;
        private String end_time;
        private String exam_explain;
        private String state;
        private int user_analog;

        public String getPaper_id() {
            return paper_id;
        }

        public String getPaper_name() {
            return paper_name;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getExam_explain() {
            return exam_explain;
        }

        public String getState() {
            return state;
        }

        public int getUser_analog() {
            return user_analog;
        }

        public void setUser_analog(int user_analog) {
            this.user_analog = user_analog;
        }
    }
}
