/*
 * Holds one user's statistics for a paper: answer counts, average point, correct rate, lists of
 * times and points, totals, high score, ranking, a beat ratio and a knowledge breakdown. The outer
 * class extends BaseBean and wraps a single MultiData object rather than a list. Each value is
 * stored as given and read back through plain accessors; nothing is computed here.
 */
package com.bralabex.wheateandtest.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 统计结果
 */

public class MultiBean extends BaseBean implements Serializable {


    /**
     * data : {"a_id":"1","user_id":"282","paper_id":"1","right_answer_sum":"4","answer_sum":"9","avg_point":"39.5","right_rate":"75%","time":"","t_time":["080","070","080"],"t_point":["70","70","65"],"people_total":"0","examinee_avg":0,"high_score":"70","my_ranking":"0"}
     */

    private MultiData data;

    public MultiData getData() {
        return data;
    }

    public void setData(MultiData data) {
        this.data = data;
    }

    /**
     * MultiData is a non-static inner class, so each instance is tied to an enclosing MultiBean.
     */
    public class MultiData{
        /**
         * a_id : 1
         * user_id : 282
         * paper_id : 1
         * right_answer_sum : 4
         * answer_sum : 9
         * avg_point : 39.5
         * right_rate : 75%
         * time :
         * t_time : ["080","070","080"]
         * t_point : ["70","70","65"]
         * people_total : 0
         * examinee_avg : 0
         * high_score : 70
         * my_ranking : 0
         */

        private String a_id;
        /**
         * The sample also carries paper_id, which has no field here. Gson skips keys without a
         * matching field, so that value cannot be read from this class.
         */
        private String user_id;
        private String right_answer_sum;
        private String answer_sum;
        private String avg_point;
        /**
         * right_rate keeps its percent sign, e.g. "75%", and avg_point is decimal text such as
         * "39.5". Both need parsing before any arithmetic.
         */
        private String right_rate;
        private String time;
        /**
         * t_time and t_point are lists of strings in the sample's order. Keeping them as text
         * preserves leading zeros: "080" stays "080" but would become 80 if parsed.
         */
        private List<String> t_time;
        private List<String> t_point;
        private String people_total;
        /**
         * examinee_avg is the only int here, and it reads 0 when absent. Gson accepts a whole
         * number, quoted or not, but a decimal value such as 39.5 makes parsing fail.
         */
        private int examinee_avg;
        private String high_score;
        private String my_ranking;
        private String beat; //超过的用户比例


        /**
         * knows holds KnowData entries and has no key in the sample. It stays null unless the
         * response includes it or setKnows is called.
         */
        private List<KnowData> knows;


        public String getBeat() {
            return beat;
        }

        public void setBeat(String beat) {
            this.beat = beat;
        }

        public List<KnowData> getKnows() {
            return knows;
        }

        public void setKnows(List<KnowData> knows) {
            this.knows = knows;
        }

        public void setA_id(String a_id) {
            this.a_id = a_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setRight_answer_sum(String right_answer_sum) {
            this.right_answer_sum = right_answer_sum;
        }

        public void setAnswer_sum(String answer_sum) {
            this.answer_sum = answer_sum;
        }

        public void setAvg_point(String avg_point) {
            this.avg_point = avg_point;
        }

        public void setRight_rate(String right_rate) {
            this.right_rate = right_rate;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setT_time(List<String> t_time) {
            this.t_time = t_time;
        }

        public void setT_point(List<String> t_point) {
            this.t_point = t_point;
        }

        public void setPeople_total(String people_total) {
            this.people_total = people_total;
        }

        public void setExaminee_avg(int examinee_avg) {
            this.examinee_avg = examinee_avg;
        }

        public void setHigh_score(String high_score) {
            this.high_score = high_score;
        }

        public void setMy_ranking(String my_ranking) {
            this.my_ranking = my_ranking;
        }

        public String getA_id() {
            return a_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getRight_answer_sum() {
            return right_answer_sum;
        }

        public String getAnswer_sum() {
            return answer_sum;
        }

        public String getAvg_point() {
            return avg_point;
        }

        public String getRight_rate() {
            return right_rate;
        }

        public String getTime() {
            return time;
        }

        public List<String> getT_time() {
            return t_time;
        }

        public List<String> getT_point() {
            return t_point;
        }

        public String getPeople_total() {
            return people_total;
        }

        public int getExaminee_avg() {
            return examinee_avg;
        }

        public String getHigh_score() {
            return high_score;
        }

        public String getMy_ranking() {
            return my_ranking;
        }
    }

}
