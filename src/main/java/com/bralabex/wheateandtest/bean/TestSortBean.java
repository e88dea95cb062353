/*
 * Wraps a list of sort entries from a server reply. Each entry has a name, an answer count, a
 * knows_id and two question-count strings, plus a list of TestSortChildBean children, so the data
 * forms a two-level tree. The child entries carry their counts as ints.
 */
package com.bralabex.wheateandtest.bean;

import java.io.Serializable;
import java.util.List;

public class TestSortBean extends BaseBean implements Serializable {
    
    private List<TestSortData> data;
    
    public List<TestSortData> getData() {
        return data;
    }
    
    public void setData(List<TestSortData> data) {
        this.data = data;
    }
    
    /**
     * A non-static inner class, so building one by hand needs an enclosing TestSortBean.
     */
    public class TestSortData {
        
        private String name;
        /**
         * An int while both question counts are Strings, so a missing answer_count reads as 0 but
         * a missing count reads as null.
         */
        private int answer_count;
        /**
         * quesion_count and question_count are separate fields read from separate keys, each with
         * its own accessors, so filling one leaves the other untouched.
         */
        private String quesion_count;
        private String knows_id;
        private String question_count;
        
        /**
         * Null when the key is absent, so callers must check before iterating.
         */
        private List<TestSortChildBean> children;
        
        public String getQuestion_count() {
            return question_count;
        }
        
        public void setQuestion_count(String question_count) {
            this.question_count = question_count;
        }
        
        public List<TestSortChildBean> getChildren() {
            return children;
        }
        
        public void setChildren(List<TestSortChildBean> children) {
            this.children = children;
        }
        
        public void setName(String name) {
            this.name = name;
        }
        
        public void setAnswer_count(int answer_count) {
            this.answer_count = answer_count;
        }
        
        public void setQuesion_count(String quesion_count) {
            this.quesion_count = quesion_count;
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
        
        public String getQuesion_count() {
            return quesion_count;
        }
        
        public String getKnows_id() {
            return knows_id;
        }
    }
}
