/*
 * Models a server reply that explains questions. It holds a list of ParseData records, one per
 * question, each with its stem, correct answer, the user's choice, explanation text and a list of
 * OptionBean choices. When read with Gson's default naming, each field name is also its JSON key,
 * and @SerializedName covers the one key that cannot be a Java identifier. ParseData and
 * OptionBean are static nested classes, so they can be created without an enclosing instance.
 * ProblemBean imports OptionBean, so its fields also shape how that reply is read.
 */
package com.bralabex.wheateandtest.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 解析
 */
public class ParseBean extends BaseBean implements Serializable {
    
    /**
     * Stays null when the reply has no data key; an empty JSON array gives an empty list instead
     * of null, so callers must handle both cases.
     */
    private List<ParseData> data;
    
    public List<ParseData> getData() {
        return data;
    }
    
    public void setData(List<ParseData> data) {
        this.data = data;
    }
    
    /**
     * Static, so Gson and callers can build one without an enclosing ParseBean.
     */
    public static class ParseData implements Serializable {
        
        /**
         * The JSON key is abstract, which is a Java keyword and cannot be a field name, so the
         * annotation maps it to this field; without the annotation abstractX stays null.
         */
        @SerializedName("abstract")
        private String abstractX; //答案解析
        private String analysis; //解析
        private String deflag;
        private String ques_header_id; //父级试题id,大题id
        private String user_selected; //用户选项
        private String right_answer; //正确答案
        private String qunestion_number; //试题题号
        /**
         * Typed as Object, so Gson picks the runtime type from the JSON: a string stays a String,
         * a number arrives as a Double (3 becomes 3.0) and an object becomes a map, so callers
         * must check the type before casting.
         */
        private Object ques_number;
        /**
         * A primitive, so a missing key leaves 0 rather than null; the same holds for ques_count
         * and group.
         */
        private int ques_num; //子试题数量
        private int ques_count;
        private String ques_stem; //试题
        private String ques_model; //试题难度
        private String ques_type; //题型
        private String ques_id; //试题id
        /**
         * Kept as a String here, while ProblemData reads the same key as an int, so code that
         * copies the flag between the two types must convert it.
         */
        private String is_favorites; //是否收藏了
        private int group;
        /**
         * Null when the key is absent; ProblemData reuses this same OptionBean type for its
         * choices.
         */
        private List<OptionBean> option;
        private List<String> knows_name;
        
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
        
        public String getQues_model() {
            return ques_model;
        }
        
        public void setQues_model(String ques_model) {
            this.ques_model = ques_model;
        }
        
        public String getQues_type() {
            return ques_type;
        }
        
        public void setQues_type(String ques_type) {
            this.ques_type = ques_type;
        }
        
        public String getQues_header_id() {
            return ques_header_id;
        }
        
        public void setQues_header_id(String ques_header_id) {
            this.ques_header_id = ques_header_id;
        }
        
        public String getQues_stem() {
            return ques_stem;
        }
        
        public void setQues_stem(String ques_stem) {
            this.ques_stem = ques_stem;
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
        
        public Object getQues_number() {
            return ques_number;
        }
        
        public void setQues_number(Object ques_number) {
            this.ques_number = ques_number;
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
        
        public String getQues_id() {
            return ques_id;
        }
        
        public void setQues_id(String ques_id) {
            this.ques_id = ques_id;
        }
        
        public List<OptionBean> getOption() {
            return option;
        }
        
        public void setOption(List<OptionBean> option) {
            this.option = option;
        }
        
        public String getAbstractX() {
            return abstractX;
        }
        
        public void setAbstractX(String abstractX) {
            this.abstractX = abstractX;
        }
        
        public List<String> getKnows_name() {
            return knows_name;
        }
        
        public void setKnows_name(List<String> knows_name) {
            this.knows_name = knows_name;
        }
        
        /**
         * One answer choice with its answer and content text. is_right and is_check are int flags
         * read straight from the reply and default to 0 when their keys are absent.
         */
        public static class OptionBean implements Serializable {
            private String answer;
            private String content;
            private int is_right;
            private int is_check;
            
            public String getAnswer() {
                return answer;
            }
            
            public void setAnswer(String answer) {
                this.answer = answer;
            }
            
            public String getContent() {
                return content;
            }
            
            public void setContent(String content) {
                this.content = content;
            }
            
            public int getIs_right() {
                return is_right;
            }
            
            public void setIs_right(int is_right) {
                this.is_right = is_right;
            }
            
            public int getIs_check() {
                return is_check;
            }
            
            public void setIs_check(int is_check) {
                this.is_check = is_check;
            }
        }
    }
}
