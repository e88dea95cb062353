/*
 * Holds an assessment report: the outer bean wraps a KnortAssessData with paper details, score
 * figures, timing and a model_question list of KnortAssessModelQuestion entries. Every value
 * passes through setters and getters unchanged.
 */
package com.bralabex.wheateandtest.bean;

import java.io.Serializable;
import java.util.List;

public class KnortAssesBean extends BaseBean implements Serializable {

    /**
     * Null until setData is called.
     */
    private KnortAssessData data;

    public KnortAssessData getData() {
        return data;
    }

    public void setData(KnortAssessData data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so each instance is tied to an enclosing KnortAssesBean and is
     * serialized together with it.
     */
    public class KnortAssessData implements Serializable {
        /**
         * Null until set. Its entries hold ComPetentBean.userAnswerReport lists, so a full report
         * spans three bean types.
         */
        private List<KnortAssessModelQuestion> model_question;

        public List<KnortAssessModelQuestion> getModel_question() {
            return model_question;
        }

        public void setModel_question(List<KnortAssessModelQuestion> model_question) {
            this.model_question = model_question;
        }

        private String  datatime;
        private String  paper_name;
        /**
         * The scores mix types: paper_score is a String, average_score an int and user_score a
         * float, so comparing them needs an explicit conversion first.
         */
        private String  paper_score;
        /**
         * answer_number (String) and answer_quantity (int) are independent fields; setting one
         * does not update the other.
         */
        private String  answer_number;
        private int     answer_quantity;
        private int     average_score;
        /**
         * The int and float fields read 0 until set, so an absent value cannot be told from a real
         * zero.
         */
        private int     beat;
        /**
         * average_time, r_time_long and datatime are kept as Strings, with no unit or format
         * applied here.
         */
        private String  average_time;
        private String  ques_count;
        private float   user_score;
        private String  r_time_long;
        private String  report_id;
        /**
         * report_id and paper_id are the two identifiers this class carries; both are plain
         * Strings and may be null.
         */
        private String paper_id;

        public void setDatatime(String datatime) {
            this.datatime = datatime;
        }

        public void setPaper_name(String paper_name) {
            this.paper_name = paper_name;
        }

        public void setPaper_score(String paper_score) {
            this.paper_score = paper_score;
        }

        public void setAnswer_number(String answer_number) {
            this.answer_number = answer_number;
        }

        public void setAnswer_quantity(int answer_quantity) {
            this.answer_quantity = answer_quantity;
        }

        public void setAverage_score(int average_score) {
            this.average_score = average_score;
        }

        public void setBeat(int beat) {
            this.beat = beat;
        }

        public void setAverage_time(String average_time) {
            this.average_time = average_time;
        }

        public void setQues_count(String ques_count) {
            this.ques_count = ques_count;
        }

        public void setUser_score(float user_score) {
            this.user_score = user_score;
        }

        public void setR_time_long(String r_time_long) {
            this.r_time_long = r_time_long;
        }

        public void setReport_id(String report_id) {
            this.report_id = report_id;
        }

        public void setPaper_id(String paper_id) {
            this.paper_id = paper_id;
        }

        public String getDatatime() {
            return datatime;
        }

        public String getPaper_name() {
            return paper_name;
        }

        public String getPaper_score() {
            return paper_score;
        }

        public String getAnswer_number() {
            return answer_number;
        }

        public int getAnswer_quantity() {
            return answer_quantity;
        }

        public int getAverage_score() {
            return average_score;
        }

        public int getBeat() {
            return beat;
        }

        public String getAverage_time() {
            return average_time;
        }

        public String getQues_count() {
            return ques_count;
        }

        public float getUser_score() {
            return user_score;
        }

        public String getR_time_long() {
            return r_time_long;
        }

        public String getReport_id() {
            return report_id;
        }

        public String getPaper_id() {
            return paper_id;
        }
    }
}
