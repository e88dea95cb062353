/*
 * Carries one answer report: the outer bean wraps a CompetentData with a report id, right and
 * wrong counts, timing, a correct rate and a list of per-question userAnswerReport entries.
 * userAnswerReport is nested in ComPetentBean itself, not in CompetentData, which lets
 * KnortAssessModelQuestion refer to it as ComPetentBean.userAnswerReport.
 */
package com.bralabex.wheateandtest.bean;

import java.io.Serializable;
import java.util.List;

public class ComPetentBean extends BaseBean implements Serializable {

    /**
     * Null until setData is called.
     */
    private CompetentData data;

    public CompetentData getData() {
        return data;
    }

    public void setData(CompetentData data) {
        this.data = data;
    }


    /**
     * Non-static inner class, so each instance needs an enclosing ComPetentBean and is created
     * through it.
     */
    public class CompetentData implements Serializable{

        private String report_id;
        /**
         * The two counts are ints that read 0 when never set, while answer_count is a separate
         * String. Nothing here derives one from the others.
         */
        private int wrong_count;
        private int right_count;
        private String answer_count;
        private String report_sub_time;
        private String report_time_long;
        private String correct_rate; //正确率
        /**
         * Null until set. Each entry is an inner instance tied to an enclosing ComPetentBean.
         */
        private List<userAnswerReport> user_answer_report;

        public String getCorrect_rate() {
            return correct_rate;
        }

        public void setCorrect_rate(String correct_rate) {
            this.correct_rate = correct_rate;
        }

        public List<userAnswerReport> getUser_answer_report() {
            return user_answer_report;
        }

        public void setUser_answer_report(List<userAnswerReport> user_answer_report) {
            this.user_answer_report = user_answer_report;
        }

        public void setReport_id(String report_id) {
            this.report_id = report_id;
        }

        public void setWrong_count(int wrong_count) {
            this.wrong_count = wrong_count;
        }

        public void setRight_count(int right_count) {
            this.right_count = right_count;
        }

        public void setAnswer_count(String answer_count) {
            this.answer_count = answer_count;
        }

        public void setReport_sub_time(String report_sub_time) {
            this.report_sub_time = report_sub_time;
        }

        public void setReport_time_long(String report_time_long) {
            this.report_time_long = report_time_long;
        }

        public String getReport_id() {
            return report_id;
        }

        public int getWrong_count() {
            return wrong_count;
        }

        public int getRight_count() {
            return right_count;
        }

        public String getAnswer_count() {
            return answer_count;
        }

        public String getReport_sub_time() {
            return report_sub_time;
        }

        public String getReport_time_long() {
            return report_time_long;
        }
    }

        /**
         * Being an inner class of ComPetentBean, each instance keeps a hidden reference to an
         * enclosing ComPetentBean, which Java serialization writes along with the entry.
         */
        public class userAnswerReport implements Serializable{

            private String ques_id;
            /**
             * qunestion_number (int) and question_number (String) are two independent fields with
             * their own accessors, so setting one leaves the other untouched.
             */
            private int qunestion_number;
            /**
             * An int read straight back by getIs_right; it is 0 when never set.
             */
            private int is_right;
            private String question_number;

            public String getQuestion_number() {
                return question_number;
            }

            public void setQuestion_number(String question_number) {
                this.question_number = question_number;
            }

            public String getQues_id() {
                return ques_id;
            }

            public void setQues_id(String ques_id) {
                this.ques_id = ques_id;
            }

            public void setQunestion_number(int qunestion_number) {
                this.qunestion_number = qunestion_number;
            }

            public void setIs_right(int is_right) {
                this.is_right = is_right;
            }

            public int getQunestion_number() {
                return qunestion_number;
            }

            public int getIs_right() {
                return is_right;
            }
        }
}
