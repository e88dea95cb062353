/*
 * One child entry under a TestSortData, holding a name, a knows_id and two int counts that read as
 * 0 when their keys are missing.
 */
package com.bralabex.wheateandtest.bean;

import java.io.Serializable;

public class TestSortChildBean implements Serializable {
    
    private String name;
    private int answer_count;
    /**
     * Reached through setQuesion_count and getQuesion_count, but Gson fills it from the field's
     * own key, question_count, as an int, unlike the two String counts in TestSortData.
     */
    private int question_count;
    private String knows_id;
    
    public void setName(String name) {
        this.name = name;
    }
    
    public void setAnswer_count(int answer_count) {
        this.answer_count = answer_count;
    }
    
    public void setQuesion_count(int quesion_count) {
        this.question_count = quesion_count;
    }
    
    public void setKnows_id(String knows_id) {
        this.knows_id = knows_id;
    }
    
    public String getName() {
        return name;
    }
    
    public int getAnswer_count() {
        return answer_count;
    }
    
    public int getQuesion_count() {
        return question_count;
    }
    
    public String getKnows_id() {
        return knows_id;
    }
}
