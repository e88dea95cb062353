/*
 * Describes one module in an assessment: two score Strings, the module name, a question number, an
 * int sum and a ques_data list of ComPetentBean.userAnswerReport entries.
 */
package com.bralabex.wheateandtest.bean;

import java.io.Serializable;
import java.util.List;

public class KnortAssessModelQuestion implements Serializable {
    private String d_score ;
    /**
     * Its accessors are setZ_scroe and getZ_scroe, spelled differently from the field.
     */
    private String z_score;
    private String module_name;
    private String question_number;
    private int sum;
    /**
     * Each element is an inner instance of ComPetentBean, so it can only be created through an
     * enclosing ComPetentBean. The list is null until set.
     */
    private List<ComPetentBean.userAnswerReport> ques_data;

    public String getD_score() {
        return d_score;
    }

    public void setD_score(String d_score) {
        this.d_score = d_score;
    }

    public List<ComPetentBean.userAnswerReport> getQues_data() {
        return ques_data;
    }

    public void setQues_data(List<ComPetentBean.userAnswerReport> ques_data) {
        this.ques_data = ques_data;
    }

    public void setZ_scroe(String z_scroe) {
        this.z_score = z_scroe;
    }

    public void setModule_name(String module_name) {
        this.module_name = module_name;
    }

    public void setQuestion_number(String question_number) {
        this.question_number = question_number;
    }

    public void setSum(int sum) {
        this.sum = sum;
    }

    public String getZ_scroe() {
        return z_score;
    }

    public String getModule_name() {
        return module_name;
    }

    public String getQuestion_number() {
        return question_number;
    }

    public int getSum() {
        return sum;
    }
}
