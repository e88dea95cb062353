/*
 * Holds a list of questions from a server reply. Each ProblemData adds question text, explanation,
 * mode, numbering, timestamps and choices to the answer fields it inherits from UserAnswerBean.
 * Gson fills inherited and declared fields alike, so a single JSON object per question supplies
 * both sets of keys. Choices reuse ParseBean's OptionBean, so a change to that class changes how
 * these replies are read too.
 */
package com.bralabex.wheateandtest.bean;

import com.google.gson.annotations.SerializedName;
import com.bralabex.wheateandtest.bean.ParseBean.ParseData.OptionBean;

import java.io.Serializable;
import java.util.List;

public class ProblemBean extends BaseBean implements Serializable {
    
    private List<ProblemData> data;
    
    public List<ProblemData> getData() {
        return data;
    }
    
    public void setData(List<ProblemData> data) {
        this.data = data;
    }
    
    /**
     * Inner, not static, so building one by hand needs an enclosing ProblemBean; as a
     * UserAnswerBean it can be passed wherever that type is expected.
     */
    public class ProblemData extends UserAnswerBean implements Serializable {
        
        private String create_date; //创建时间
        private String update_date; //更新时间
        /**
         * abstract is a Java keyword, so the field takes another name and this annotation maps it
         * back to that key.
         */
        @SerializedName("abstract")
        private String mAbstract; //问题解析
        private String ques_model; //问题模式，遗忘和正常
        private String qunestion_number; //问题编号
        private String ques_stem; //问题
        private int ques_num; //子问题数量
        /**
         * A primitive, so a missing key leaves 0, which is neither of the two values listed beside
         * it.
         */
        private int is_have_tm; //是否有题目，1问题组 2没有
        /**
         * An int here, while ParseData reads the same key as a String.
         */
        private int is_favorites;
        private List<OptionBean> option; //答案
        
        public String getmAbstract() {
            return mAbstract;
        }
        
        public void setmAbstract(String mAbstract) {
            this.mAbstract = mAbstract;
        }
        
        public int getQues_num() {
            return ques_num;
        }
        
        public void setQues_num(int ques_num) {
            this.ques_num = ques_num;
        }
        
        public int getIs_have_tm() {
            return is_have_tm;
        }
        
        public void setIs_have_tm(int is_have_tm) {
            this.is_have_tm = is_have_tm;
        }
        
        public List<OptionBean> getOption() {
            return option;
        }
        
        public void setOption(List<OptionBean> option) {
            this.option = option;
        }
        
        public void setQues_model(String ques_model) {
            this.ques_model = ques_model;
        }
        
        public void setQues_stem(String ques_stem) {
            this.ques_stem = ques_stem;
        }
        
        /**
         * The parameter name differs, but the value is stored in create_date.
         */
        public void setCreate_date(String creatime) {
            this.create_date = creatime;
        }
        
        public void setUpdate_date(String update_date) {
            this.update_date = update_date;
        }
        
        public void setQunestion_number(String qunestion_number) {
            this.qunestion_number = qunestion_number;
        }
        
        public void setIs_favorites(int is_favorites) {
            this.is_favorites = is_favorites;
        }
        
        public String getQues_model() {
            return ques_model;
        }
        
        public String getQues_stem() {
            return ques_stem;
        }
        
        public String getCreate_date() {
            return create_date;
        }
        
        public String getUpdate_date() {
            return update_date;
        }
        
        public String getQunestion_number() {
            return qunestion_number;
        }
        
        public int getIs_favorites() {
            return is_favorites;
        }
    }
}
