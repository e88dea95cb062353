/*
 * Wraps a list of question entries; each DataBean gives the paper id, question id, stem, count and
 * type of one question, and the outer class only stores and returns that list.
 */
package com.mellazo.bean;

import com.bralabex.wheateandtest.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class MySaveTestBean extends BaseBean implements Serializable {


    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested class, so entries can be created without an enclosing MySaveTestBean. Here
     * ques_num and ques_type are ints that default to 0 when unset, while the course-side record
     * keeps ques_num as a String.
     */
    public static class DataBean {

        private String paper_id;
        private String q_id;
        private int ques_num;
        private int ques_type;
        private String ques_stem;

        public String getQues_stem() {
            return ques_stem;
        }

        public void setQues_stem(String ques_stem) {
            this.ques_stem = ques_stem;
        }

        public String getPaper_id() {
            return paper_id;
        }

        public void setPaper_id(String paper_id) {
            this.paper_id = paper_id;
        }

        public String getQ_id() {
            return q_id;
        }

        public void setQ_id(String q_id) {
            this.q_id = q_id;
        }

        public int getQues_num() {
            return ques_num;
        }

        public void setQues_num(int ques_num) {
            this.ques_num = ques_num;
        }

        public int getQues_type() {
            return ques_type;
        }

        public void setQues_type(int ques_type) {
            this.ques_type = ques_type;
        }
    }
}
