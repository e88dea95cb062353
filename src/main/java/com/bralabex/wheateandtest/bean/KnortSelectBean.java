/*
 * Wraps a list of papers, each KnortSelectData giving a paper id, name, year, score and question
 * count as Strings read and written through plain accessors.
 */
package com.bralabex.wheateandtest.bean;

import java.io.Serializable;
import java.util.List;

/***************
 *
 * 功能点真题Bean类
 *
 ***************************/

public class KnortSelectBean extends BaseBean implements Serializable {

    /**
     * Null until setData is called.
     */
    private List<KnortSelectData> data;

    public List<KnortSelectData> getData() {
        return data;
    }

    public void setData(List<KnortSelectData> data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so each paper entry holds a reference to its enclosing
     * KnortSelectBean, which is serialized with it.
     */
    public  class KnortSelectData implements Serializable{
      private   String paper_id;
      private  String paper_name;
      /**
       * year, paper_score and question_count are kept as Strings, so sorting them compares text,
       * not numbers: "9" sorts after "10".
       */
      private  String year;
      private  String paper_score;
      private  String question_count;

    public void setPaper_id(String paper_id) {
        this.paper_id = paper_id;
    }

    public void setPaper_name(String paper_name) {
        this.paper_name = paper_name;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public void setPaper_score(String paper_score) {
        this.paper_score = paper_score;
    }

    public void setQuestion_count(String question_count) {
        this.question_count = question_count;
    }

    public String getPaper_id() {
        return paper_id;
    }

    public String getPaper_name() {
        return paper_name;
    }

    public String getYear() {
        return year;
    }

    public String getPaper_score() {
        return paper_score;
    }

    public String getQuestion_count() {
        return question_count;
    }
}
}
