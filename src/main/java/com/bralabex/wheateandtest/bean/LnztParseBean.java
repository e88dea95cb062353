/*
 * Holds one parsed response in which each entry of data is a module that carries its own list of
 * questions. Fields are mapped from JSON keys of the same names, and the Gson annotation on
 * abstractX shows that Gson does the mapping. The outer bean extends BaseBean and adds only the
 * data list; DataBean holds the module header fields; ModuleQuestionBean holds one question, its
 * options and the learner's state on it. Nothing is computed here: values stay as the JSON
 * supplies them, and absent keys leave fields at null or 0.
 */
package com.bralabex.wheateandtest.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LnztParseBean extends BaseBean implements Serializable {

    /**
     * module_part : 小麦植株发病率与发病级别
     * module_id : 2-1-1
     * module_name : ression5 测试模块5
     * abbreviations : bb
     * bewrite : 模块介绍
     * module_question : [{"ques_id":"25","ques_type":"1","ques_header_id":"0","ques_stem":"【课前线上评价】维生素D能够预防近视，促进骨骼发育。（ ）","ques_model":"正确,错误","question_score":"0.0","answer_number":0,"is_right_question":0,"correct_rate":"0.00%","difficulty":"普通","deflag":"N","abstract":"在线评价","user_selected":[],"right_answer":[{"number":"A","content":"正确"}],"analysis":"维生素D能够预防近视，促进骨骼发牙齿的发育。","question_number":"1.1.1.1","qunestion_number":"1","ques_count":0,"ques_num":1,"knows_name":["知识点名称1"],"option":[{"is_selected":0,"is_answer":1,"number":"A","content":"正确"},{"is_selected":0,"is_answer":0,"number":"B","content":"错误"}]}]
     */

    private List<DataBean> data;

    /**
     * Returns the list the bean holds, not a copy, so a caller's edits change this bean's
     * contents. It is null when the response had no data key.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * DataBean is static, so it can be created without an enclosing LnztParseBean. Each element of
     * data is one module, e.g. module_id "2-1-1" in the sample above, with its questions in
     * module_question.
     */
    public static class DataBean implements Serializable {
        private String module_part;
        private String module_id;
        private String module_name;
        private String abbreviations;
        private String bewrite;

        /**
         * Questions keep the order of the JSON array. The list is null when the key is absent and
         * empty when the JSON gives [].
         */
        private List<ModuleQuestionBean> module_question;

        public String getModule_part() {
            return module_part;
        }

        public void setModule_part(String module_part) {
            this.module_part = module_part;
        }

        public String getModule_id() {
            return module_id;
        }

        public void setModule_id(String module_id) {
            this.module_id = module_id;
        }

        public String getModule_name() {
            return module_name;
        }

        public void setModule_name(String module_name) {
            this.module_name = module_name;
        }

        public String getAbbreviations() {
            return abbreviations;
        }

        public void setAbbreviations(String abbreviations) {
            this.abbreviations = abbreviations;
        }

        public String getBewrite() {
            return bewrite;
        }

        public void setBewrite(String bewrite) {
            this.bewrite = bewrite;
        }

        public List<ModuleQuestionBean> getModule_question() {
            return module_question;
        }

        public void setModule_question(List<ModuleQuestionBean> module_question) {
            this.module_question = module_question;
        }

    }

    /**
     * ModuleQuestionBean is an inner, non-static class, so each instance holds a reference to an
     * enclosing LnztParseBean, and Java serialization of a question also writes that enclosing
     * bean. Its options reuse ParseBean.ParseData.OptionBean, so a change to that type changes how
     * option entries here are read.
     */
    public class ModuleQuestionBean implements Serializable {
        /**
         * ques_id : 25
         * ques_type : 1
         * ques_header_id : 0
         * ques_stem : 【课前线上评价】维生素D能够预防近视，促进骨骼发育。（ ）
         * ques_model : 正确,错误
         * question_score : 0.0
         * answer_number : 0
         * is_right_question : 0
         * correct_rate : 0.00%
         * difficulty : 普通
         * deflag : N
         * abstract : 在线评价
         * user_selected : []
         * right_answer : [{"number":"A","content":"正确"}]
         * analysis : 维生素D能够预防近视，促进骨骼发牙齿的发育。
         * question_number : 1.1.1.1
         * qunestion_number : 1
         * ques_count : 0
         * ques_num : 1
         * knows_name : ["知识点名称1"]
         * option : [{"is_selected":0,"is_answer":1,"number":"A","content":"正确"},{"is_selected":0,"is_answer":0,"number":"B","content":"错误"}]
         */

        private String ques_id;
        /**
         * These fields arrive as text even where the sample shows digits, e.g. ques_type "1" or
         * question_score "0.0". Compare them as strings, or parse them first.
         */
        private String ques_type;
        private String ques_header_id;
        private String ques_stem;
        private String ques_model;
        private String question_score;
        /**
         * answer_number, is_right_question, ques_count and ques_num are plain ints. A missing key
         * leaves 0, and a JSON value that is not a whole number makes parsing fail.
         */
        private int answer_number;
        private int is_right_question;
        /**
         * The percent sign is kept in the text, e.g. "0.00%", so using the value as a number means
         * stripping the sign and then parsing.
         */
        private String correct_rate;
        private String difficulty;
        private String deflag;
        /**
         * abstract is a Java keyword, so the field takes another name, and this annotation binds
         * the JSON key "abstract" to it.
         */
        @SerializedName("abstract")
        private String abstractX;
        private String user_selected;
        private String right_answer;
        private String analysis;
        private String question_number;
        private String qunestion_number;
        private int ques_count;
        private int ques_num;
        /**
         * is_favorites, module_id and group have no key in the sample payload. They stay null or 0
         * unless the JSON carries them or a setter is called.
         */
        private String is_favorites;
        private String module_id;
        private int group;
        private List<String> knows_name;
        /**
         * In the sample each option has is_selected and is_answer as 0 or 1, plus a letter number
         * and its content. How these are read depends on OptionBean.
         */
        private List<ParseBean.ParseData.OptionBean> option;

        public String getQues_type() {
            return ques_type;
        }

        public void setQues_type(String ques_type) {
            this.ques_type = ques_type;
        }

        public String getIs_favorites() {
            return is_favorites;
        }

        public void setIs_favorites(String is_favorites) {
            this.is_favorites = is_favorites;
        }

        public int getGroup() {
            return group;
        }

        public void setGroup(int group) {
            this.group = group;
        }

        public String getModule_id() {
            return module_id;
        }

        public void setModule_id(String module_id) {
            this.module_id = module_id;
        }

        public String getQues_header_id() {
            return ques_header_id;
        }

        public void setQues_header_id(String ques_header_id) {
            this.ques_header_id = ques_header_id;
        }

        public String getQuestion_score() {
            return question_score;
        }

        public void setQuestion_score(String question_score) {
            this.question_score = question_score;
        }

        public String getQues_stem() {
            return ques_stem;
        }

        public void setQues_stem(String ques_stem) {
            this.ques_stem = ques_stem;
        }

        public String getQues_model() {
            return ques_model;
        }

        public void setQues_model(String ques_model) {
            this.ques_model = ques_model;
        }

        public String getRight_answer() {
            return right_answer;
        }

        public void setRight_answer(String right_answer) {
            this.right_answer = right_answer;
        }

        public String getAnalysis() {
            return analysis;
        }

        public void setAnalysis(String analysis) {
            this.analysis = analysis;
        }

        public String getQuestion_number() {
            return question_number;
        }

        public void setQuestion_number(String question_number) {
            this.question_number = question_number;
        }

        public String getDifficulty() {
            return difficulty;
        }

        public void setDifficulty(String difficulty) {
            this.difficulty = difficulty;
        }

        public String getDeflag() {
            return deflag;
        }

        public void setDeflag(String deflag) {
            this.deflag = deflag;
        }

        public String getUser_selected() {
            return user_selected;
        }

        public void setUser_selected(String user_selected) {
            this.user_selected = user_selected;
        }

        public String getQunestion_number() {
            return qunestion_number;
        }

        public void setQunestion_number(String qunestion_number) {
            this.qunestion_number = qunestion_number;
        }

        public int getQues_num() {
            return ques_num;
        }

        public void setQues_num(int ques_num) {
            this.ques_num = ques_num;
        }

        public int getQues_count() {
            return ques_count;
        }

        public void setQues_count(int ques_count) {
            this.ques_count = ques_count;
        }


        public String getAbstractX() {
            return abstractX;
        }

        public void setAbstractX(String abstractX) {
            this.abstractX = abstractX;
        }

        public int getIs_right_question() {
            return is_right_question;
        }

        public void setIs_right_question(int is_right_question) {
            this.is_right_question = is_right_question;
        }

        public int getAnswer_number() {
            return answer_number;
        }

        public void setAnswer_number(int answer_number) {
            this.answer_number = answer_number;
        }

        public String getCorrect_rate() {
            return correct_rate;
        }

        public void setCorrect_rate(String correct_rate) {
            this.correct_rate = correct_rate;
        }

        public String getQues_id() {
            return ques_id;
        }

        public void setQues_id(String ques_id) {
            this.ques_id = ques_id;
        }

        /**
         * Returns the held list itself, so changes to its elements are seen by anyone holding this
         * question object.
         */
        public List<ParseBean.ParseData.OptionBean> getOption() {
            return option;
        }

        public void setOption(List<ParseBean.ParseData.OptionBean> option) {
            this.option = option;
        }

        public List<String> getKnows_name() {
            return knows_name;
        }

        public void setKnows_name(List<String> knows_name) {
            this.knows_name = knows_name;
        }

    }
}
