/*
 * Wraps a list of essay question entries. Each EssayKnortData stores two question ids, a model
 * value, the stem, analysis, attention text and material, all as Strings passed through unchanged.
 */
package com.bralabex.wheateandtest.bean;

import java.io.Serializable;
import java.util.List;

public class EssayKnortBean extends BaseBean implements Serializable {

    /**
     * Null until setData is called.
     */
    private List<EssayKnortData> data;

    public List<EssayKnortData> getData() {
        return data;
    }

    public void setData(List<EssayKnortData> data) {
        this.data = data;
    }

    /**
     * Non-static inner Serializable class, so every entry keeps a reference to its enclosing
     * EssayKnortBean, which is serialized with it.
     */
    public class EssayKnortData implements Serializable{

        /**
         * ques_id and question_id are separate fields with separate accessors, so setting one
         * never fills the other.
         */
        private String ques_id;
        private String ques_model;
    private String question_id; //功能再通|模拟题目id
    /**
     * These text fields are stored as given; no trimming or markup handling happens in this class.
     */
    private String ques_stem;
    private String analysis;
    private String attention;
    private String material;

        public String getQues_id() {
            return ques_id;
        }

        public void setQues_id(String ques_id) {
            this.ques_id = ques_id;
        }

        public String getQues_model() {
            return ques_model;
        }

        public void setQues_model(String ques_model) {
            this.ques_model = ques_model;
        }

        public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public void setQues_stem(String ques_stem) {
        this.ques_stem = ques_stem;
    }

    public void setAnalysis(String analysis) {
        this.analysis = analysis;
    }

    public void setAttention(String attention) {
        this.attention = attention;
    }

    public void setMaterial(String material) {
        this.material = material;
    }

    public String getQuestion_id() {
        return question_id;
    }

    public String getQues_stem() {
        return ques_stem;
    }

    public String getAnalysis() {
        return analysis;
    }

    public String getAttention() {
        return attention;
    }

    public String getMaterial() {
        return material;
    }
}
}
