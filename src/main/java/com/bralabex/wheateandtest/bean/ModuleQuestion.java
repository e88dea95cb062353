/*
 * Holds one question of a training module paper: its ids, stem, type, score, analysis, difficulty
 * and options, plus module text, a favourite flag and two int fields. It extends UserAnswerBean
 * and so inherits whatever state that class holds alongside each question. Field names match the
 * JSON keys in the sample, and the abstract key is bound through an annotation. Each field has a
 * plain getter and setter, and none is derived.
 */
package com.bralabex.wheateandtest.bean;

import com.google.gson.annotations.SerializedName;
import com.bralabex.wheateandtest.bean.ParseBean.ParseData.OptionBean;

import java.io.Serializable;
import java.util.List;

/**
 * 实训模块题目
 */

public class ModuleQuestion extends UserAnswerBean implements Serializable {


    /**
     * question_id : 1
     * paper_id : 1
     * module_id : PKj4GEJ
     * question_score : 0.00
     * ques_stem : 在实际播种期，减少气肥料与种子机械混施的层间距离,有利于种子的良好分层，提高种子的出苗率。（ ）
     * ques_model : 正误型
     * analysis : 基本掌握现代农业相关知识,正确掌握播种机的使用
     * update_date :
     * question_number : 4
     * difficulty : 1
     * option : [{"option_id":"1","question_id":"1","score":"0.00","option_title":"正确","is_answer":"0"},{"option_id":"2","question_id":"1","score":"0.00","option_title":"错误","is_answer":"1"}]
     */

    private String question_id;
    private String paper_id;
    private String module_id;
    /**
     * Numbers in this block stay text, e.g. question_score "0.00" and difficulty "1" in the
     * sample, so ordering or summing them needs parsing.
     */
    private String question_score;
    private String ques_stem;
    private String ques_model;
    private String analysis;
    /**
     * update_date may be empty text rather than null, as the sample shows, so an emptiness check
     * must cover both.
     */
    private String update_date;
    private String question_number;
    private String difficulty;
    /**
     * bewrite, module_name and is_favorites have no key in the sample. They stay null unless a
     * source supplies them or a setter is called.
     */
    private String bewrite;
    private String module_name;
    private String is_favorites;

    /**
     * ques_num and group are ints, so they read 0 when never supplied or set.
     */
    private int ques_num;

    private int group;

    /**
     * abstract is a Java keyword, so this annotation binds the JSON key "abstract" to mAbstract.
     * Renaming the field keeps that binding; removing the annotation loses it.
     */
    @SerializedName("abstract")
    private String mAbstract;

    /**
     * In the sample each option carries is_answer as the text "0" or "1", with a single "1" across
     * the two options. getOption returns this list itself, not a copy.
     */
    private List<OptionBean> option;

    public int getGroup() {
        return group;
    }

    public void setGroup(int group) {
        this.group = group;
    }

    public String getmAbstract() {
        return mAbstract;
    }

    public int getQues_num() {
        return ques_num;
    }

    public void setQues_num(int ques_num) {
        this.ques_num = ques_num;
    }

    public void setmAbstract(String mAbstract) {
        this.mAbstract = mAbstract;
    }

    public String getIs_favorites() {
        return is_favorites;
    }

    public void setIs_favorites(String is_favorites) {
        this.is_favorites = is_favorites;
    }

    public List<OptionBean> getOption() {
        return option;
    }

    public void setOption(List<OptionBean> option) {
        this.option = option;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public void setPaper_id(String paper_id) {
        this.paper_id = paper_id;
    }

    public void setModule_id(String module_id) {
        this.module_id = module_id;
    }

    public void setQuestion_score(String question_score) {
        this.question_score = question_score;
    }

    public void setQues_stem(String ques_stem) {
        this.ques_stem = ques_stem;
    }

    public void setQues_model(String ques_model) {
        this.ques_model = ques_model;
    }

    public void setAnalysis(String analysis) {
        this.analysis = analysis;
    }

    public void setUpdate_date(String update_date) {
        this.update_date = update_date;
    }

    public void setQuestion_number(String question_number) {
        this.question_number = question_number;
    }

    public void setDifficulty(String difficulty) {
        this.difficulty = difficulty;
    }

    public String getQuestion_id() {
        return question_id;
    }

    public String getPaper_id() {
        return paper_id;
    }

    public String getModule_id() {
        return module_id;
    }

    public String getQuestion_score() {
        return question_score;
    }

    public String getQues_stem() {
        return ques_stem;
    }

    public String getQues_model() {
        return ques_model;
    }

    public String getAnalysis() {
        return analysis;
    }

    public String getUpdate_date() {
        return update_date;
    }

    public String getQuestion_number() {
        return question_number;
    }

    public String getDifficulty() {
        return difficulty;
    }
    public void setModule_name(String module_name) {
        this.module_name = module_name;
    }
    public void setBewrite(String bewrite) {
        this.bewrite = bewrite;
    }

    public String getModule_name() {
        return module_name;
    }

    public String getBewrite() {
        return bewrite;
    }
}
