/*
 * Wraps a list of LnztBean modules for a paper. Each module has its own ModuleQuestion list,
 * question totals, module and paper ids, names, text fields and a favourite flag. For Gson, the
 * @SerializedName annotation ties abstractX to the key "abstract".
 */
package com.bralabex.wheateandtest.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LnztData extends BaseBean implements Serializable {

    /**
     * Null until setData is called; both null and empty lists are possible.
     */
    private List<LnztBean> data;

    public List<LnztBean> getData() {
        return data;
    }

    public void setData(List<LnztBean> data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so each entry needs an enclosing LnztData and is serialized along
     * with it.
     */
    public class LnztBean implements Serializable {
        private List<ModuleQuestion> module_question;
        /**
         * The total and the done count differ in type: ques_count is a String and ques_num an int,
         * so a ratio needs Integer.parseInt first. For example, "20" and 5 give 5/20 = 0.25.
         */
        private  String ques_count;  //总题目数（模块下的）
        private  int    ques_num;//做题数(模块下的)
        private String module_id;
        private String paper_id;
        private String module_name;
        private String question_score;
        private String abbreviations;
        /**
         * abstract is a Java keyword and cannot be a field name, so the field is abstractX and the
         * annotation carries the real key.
         */
        @SerializedName("abstract")
        private String abstractX;
        private String bewrite;
        /**
         * An int flag read back by getIs_favorites; it is 0 when never set.
         */
        private int is_favorites;
        private String module_part;
        private String question_number;
        /**
         * paper_time has its accessors at the top of the class; like the other text fields, it is
         * stored unchanged.
         */
        private String paper_time;

        public String getPaper_time() {
            return paper_time;
        }

        public void setPaper_time(String paper_time) {
            this.paper_time = paper_time;
        }

        public List<ModuleQuestion> getModule_question() {
            return module_question;
        }

        public void setModule_question(List<ModuleQuestion> module_question) {
            this.module_question = module_question;
        }

        public void setModule_id(String module_id) {
            this.module_id = module_id;
        }

        public void setPaper_id(String paper_id) {
            this.paper_id = paper_id;
        }

        public void setModule_name(String module_name) {
            this.module_name = module_name;
        }

        public void setQuestion_score(String question_score) {
            this.question_score = question_score;
        }

        public void setAbbreviations(String abbreviations) {
            this.abbreviations = abbreviations;
        }

        public void setBewrite(String bewrite) {
            this.bewrite = bewrite;
        }

        public void setModule_part(String module_part) {
            this.module_part = module_part;
        }

        public void setQuestion_number(String question_number) {
            this.question_number = question_number;
        }

        public String getModule_id() {
            return module_id;
        }

        public String getPaper_id() {
            return paper_id;
        }

        public String getModule_name() {
            return module_name;
        }

        public String getQuestion_score() {
            return question_score;
        }

        public String getAbbreviations() {
            return abbreviations;
        }

        public String getBewrite() {
            return bewrite;
        }

        public String getModule_part() {
            return module_part;
        }

        public String getQuestion_number() {
            return question_number;
        }

        /**
         * These accessors use the Java name abstractX; the annotation only affects Gson's key, not
         * the method names.
         */
        public void setAbstractX(String abstractX) {
            this.abstractX = abstractX;
        }

        public void setIs_favorites(int is_favorites) {
            this.is_favorites = is_favorites;
        }

        public void setQues_num(int ques_num) {
            this.ques_num = ques_num;
        }

        public void setQues_count(String ques_count) {
            this.ques_count = ques_count;
        }

        public String getAbstractX() {
            return abstractX;
        }

        public int getIs_favorites() {
            return is_favorites;
        }

        public int getQues_num() {
            return ques_num;
        }

        public String getQues_count() {
            return ques_count;
        }
    }

}
