/*
 * Wraps a list of search hits from a server reply, each with a question id, stem text, mode,
 * matched keywords and a number. The id accessors are named ques_id but work on the field q_id, so
 * under Gson's default naming the JSON key read is q_id.
 */
package com.bralabex.wheateandtest.bean;

import java.io.Serializable;
import java.util.List;

public class SearchBean extends BaseBean implements Serializable {
    
    private List<SearchData> data;
    
    public List<SearchData> getData() {
        return data;
    }
    
    public void setData(List<SearchData> data) {
        this.data = data;
    }
    
    public class SearchData implements Serializable {
        
        private String ques_model;
        private String q_id;
        private String ques_stem_text;
        private String keywords;
        /**
         * A primitive, so a hit without this key reads as 0.
         */
        private int number;
        
        /**
         * Writes q_id, the same field that getQues_id reads, so the pair round-trips even though
         * no field is called ques_id.
         */
        public void setQues_id(String ques_id) {
            this.q_id = ques_id;
        }
        
        public void setQues_stem_text(String ques_stem_text) {
            this.ques_stem_text = ques_stem_text;
        }
        
        public void setQues_model(String ques_model) {
            this.ques_model = ques_model;
        }
        
        public void setKeywords(String keywords) {
            this.keywords = keywords;
        }
        
        public void setNumber(int number) {
            this.number = number;
        }
        
        public String getQues_id() {
            return q_id;
        }
        
        public String getQues_stem_text() {
            return ques_stem_text;
        }
        
        public String getQues_model() {
            return ques_model;
        }
        
        public String getKeywords() {
            return keywords;
        }
        
        public int getNumber() {
            return number;
        }
    }
}
